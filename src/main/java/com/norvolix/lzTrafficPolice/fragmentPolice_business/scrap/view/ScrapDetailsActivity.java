/*
 * Shows one scrap record passed from the list and lets the user confirm attendance with a photo.
 * The image button opens PictureChooseActivity for a result, and the first returned path is stored
 * in image and previewed. The confirm button then uploads that file, together with the record's
 * scrap id, through the presenter. On success the presenter's callback shows a toast and closes
 * the screen; on error it shows a toast and leaves the screen open for another try. image is the
 * only state shared between picking and uploading.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.BaseActivity;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.bean.ScrapBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.presenter.ScrapDetailsPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.presenter.impl.ScrapDetailsPresenterImpl;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view.interfaceview.ScrapDetailsView;
import com.norvolix.lzTrafficPolice.http.ApiClient;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ScrapDetailsActivity extends BaseActivity implements ScrapDetailsView {
    @BindView(R.id.tv_scrap_hphm)
    TextView tv_scrap_hphm;
    @BindView(R.id.tv_scrap_hpzl)
    TextView tv_scrap_hpzl;
    @BindView(R.id.tv_scrap_address)
    TextView tv_scrap_address;
    @BindView(R.id.tv_scrap_jurisdictionName)
    TextView tv_scrap_jurisdictionName;
    @BindView(R.id.tv_scrap_addtime)
    TextView tv_scrap_addtime;
    @BindView(R.id.img_driving_photo)
    ImageView img_driving_photo;
    @BindView(R.id.img_idcard_photo)
    ImageView img_idcard_photo;
    @BindView(R.id.img_car_photo)
    ImageView img_car_photo;
    @BindView(R.id.imagebutton)
    ImageButton imagebutton;
    /**
     * Read from the "scrap" intent extra that ScrapAdapter sets; setView dereferences it, so this
     * screen must be started with that extra.
     */
    ScrapBean scrapBean;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult to
     * recognise the picker's reply.
     */
    public static final int TO_SELECT_PHOTO = 3;
    @BindView(R.id.img_select)
    ImageView img_select;
    /**
     * Local path of the chosen photo; it stays null until a pick succeeds, and while it is null
     * upload stops with a toast.
     */
    String image;
    ScrapDetailsPresenter scrapDetailsPresenter;
    @Override
    protected int initlayout() {
        return R.layout.activity_scrapdetails;
    }

    @Override
    public void initdata() {

    }

    @Override
    public void intiview() {
        scrapDetailsPresenter=new ScrapDetailsPresenterImpl(this);
        scrapBean=(ScrapBean) getIntent().getSerializableExtra("scrap");
        setView();
    }

    private void setView() {
        tv_scrap_hphm.setText(scrapBean.getHphm());
        tv_scrap_hpzl.setText(scrapBean.getHpzl());
        tv_scrap_address.setText(scrapBean.getAddress());
        tv_scrap_jurisdictionName.setText(scrapBean.getJurisdiction_name());
        tv_scrap_addtime.setText(scrapBean.getAddtime());
        // Each photo URL is ApiClient.scrapIP plus "/image/" plus the stored file name; for a car
        // photo named c.png, the URL ends in "/image/c.png".
        Glide.with(this).load(ApiClient.scrapIP + "/image/" + scrapBean.getDriving_photo()).into(img_driving_photo);
        Glide.with(this).load(ApiClient.scrapIP + "/image/" + scrapBean.getIdcard_photo()).into(img_idcard_photo);
        Glide.with(this).load(ApiClient.scrapIP + "/image/" + scrapBean.getCar_photo()).into(img_car_photo);
    }

    @OnClick({R.id.imagebutton, R.id.btn_sh})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.imagebutton:
                Intent intentPhoto = new Intent(this, PictureChooseActivity.class);
                intentPhoto.putExtra("type","1");
                startActivityForResult(intentPhoto, TO_SELECT_PHOTO);
                break;
            case R.id.btn_sh:
                upload();
                break;
        }
    }
    private void upload() {
        if (image == null) {
            Toast.makeText(this,"请先选择照片",Toast.LENGTH_SHORT).show();
            return;
        }
        scrapDetailsPresenter.updateAttendancePhoto(scrapBean.getScrap_id(),filesToMultipartBodyParts(new File(image)));
    }
    /**
     * The part is named attendancePhoto and is always typed image/png, with the file's own name as
     * the upload file name.
     */
    public static MultipartBody.Part filesToMultipartBodyParts(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        return MultipartBody.Part.createFormData("attendancePhoto", file.getName(), requestBody);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_SELECT_PHOTO) {
            // Only result code 20 from the picker is handled; other codes leave image unchanged.
            if(resultCode==20) {
                if(data!=null) {
                    Bundle bundle = data.getExtras();
                    ArrayList<String> mSelectPath = bundle.getStringArrayList(PictureChooseActivity.PICTURE);
                    // An empty selection keeps the earlier image, and the preview below then
                    // reloads that earlier path, or null when nothing was picked.
                    if (!mSelectPath.isEmpty()) {
                        image=mSelectPath.get(0);
                    }
                    Glide.with(this).load(image).into(img_select);
                }
            }
        }
    }
    @Override
    public void updateAttendancePhotoSuccess() {
        Toast.makeText(this,"确认到场成功",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void updateAttendancePhotoError() {
        Toast.makeText(this,"确认到场失败，请稍后重试",Toast.LENGTH_SHORT).show();
    }
}
