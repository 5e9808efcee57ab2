/*
 * Screen where a user fills in a road-facility report, attaches photos and submits it. Typing in
 * the start or end location field sends a place-suggestion query. The shared listener fills
 * whichever field flag points at with the first result, records that result's point in gpsStart or
 * gpsEnd, and fills both drop-down lists. Photos chosen in PictureChooseActivity land in
 * fileContent, which showImage draws as thumbnails. Submitting checks four text fields in order,
 * builds multipart parts and a field map, and hands them to the presenter, whose callbacks either
 * open the record screen or show a toast.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.impl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.adapter.SimpleBaseAdapter;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.presenter.FacilityReportingPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.presenter.impl.FacilityReportingPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.FacilityReportingView;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FacilityReportingActivity extends HandFileBaseActivity implements FacilityReportingView {


    /**
     * Request code used when the photo picker is opened; onActivityResult checks only the result
     * code, not this value.
     */
    public static final int TO_SELECT_PHOTO = 3;
    /**
     * File paths of the attached photos in display order; showImage, photoscroll and upload all
     * index into this list.
     */
    public List<String> fileContent=new ArrayList<>();

    @BindView(R.id.ed_roads)
    EditText ed_roads;
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.ed_companyName)
    EditText ed_companyName;
    @BindView(R.id.ed_time)
    EditText ed_time;
    @BindView(R.id.ed_gpsStart)
    EditText ed_gpsStart;
    @BindView(R.id.ed_gpsEnd)
    EditText ed_gpsEnd;
    @BindView(R.id.userinfo)
    Button userinfo;
    @BindView(R.id.lv_gpsStart)
    ListView lv_gpsStart;
    @BindView(R.id.lv_endStart)
    ListView lv_endStart;
    /**
     * User record read from local storage in intiview; its YHDH value is sent with each upload.
     */
    UserVO user;

    private LayoutInflater mInflater;
    SuggestionSearch mSuggestionSearch;
    /**
     * Holds the path being decoded in showImage; it is overwritten on each pass of the loop.
     */
    private String path;

    FacilityReportingPresenter facilityReportingPresenter;

    @Override
    public void intiview() {
        // The presenter casts this activity to FacilityReportingView, which it implements.
        facilityReportingPresenter=new FacilityReportingPresenterImpl(this);
        user = new UserInfoDAO(this).SearchUserInfoToLocal();
        mInflater = LayoutInflater.from(this);
        userinfo.setVisibility(View.VISIBLE);
        userinfo.setText("上传记录");
        // mSuggestionSearch must exist before the text watchers added in initdata fire, since both
        // of them call it.
        mSuggestionSearch = SuggestionSearch.newInstance();
        // 设置建议搜索的结果监听
        mSuggestionSearch
                .setOnGetSuggestionResultListener(listener);
    }

    @Override
    public void initdata() {
        ed_gpsStart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: a result fills ed_gpsStart with the first suggestion, and that setText
                // calls this method again; returning here keeps it from querying the filled text
                // and looping.
                if (fillingSuggestion) {
                    return;
                }
                // flag false sends the next suggestion result to the start field and gpsStart.
                flag = false;
                // Each change sends a query limited to a fixed city; the results arrive later in
                // listener.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .city("柳州市")
                        .keyword(charSequence.toString()));
                // Only the start list is shown, so the results appear under the field being
                // edited.
                lv_gpsStart.setVisibility(View.VISIBLE);
                lv_endStart.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ed_gpsEnd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (fillingSuggestion) {
                    return;
                }
                // flag true makes the end field the target of the next suggestion result.
                flag = true;
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .city("柳州市")
                        .keyword(charSequence.toString()));
                lv_gpsStart.setVisibility(View.GONE);
                lv_endStart.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showImage() {

        // The gallery is emptied and rebuilt from fileContent on every call, so each thumbnail's
        // index matches its position in the list.
        LinearLayout gallery = (LinearLayout) findViewById(R.id.gallery_LinearLayout);
        gallery.removeAllViewsInLayout();
        for(int i=0;i<fileContent.size();i++){
            path=fileContent.get(i);
            // Final copy of i, captured by the tap and long-press handlers below.
            final int index=i;
            View view = mInflater.inflate(R.layout.activity_index_gallery_item, gallery, false);
            ImageView image = (ImageView)view.findViewById(R.id.id_index_gallery_item_image);

            BitmapFactory.Options options = new BitmapFactory.Options();
//      圖片寬高都為原來的四分之一，即圖片為原來的1/16
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            image.setImageBitmap(bitmap);

            // A tap opens this photo in the full-screen viewer.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    photoscroll(index);
                }
            });
            // A long press asks for confirmation before the photo is removed from fileContent.
            image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // 创建移除对话框
                    AlertDialog removeDialog = new AlertDialog.Builder(FacilityReportingActivity.this).create();
                    // 设置对话框标题
                    removeDialog.setIcon(R.drawable.goh);
                    removeDialog.setTitle("移除？");
                    // 设置对话框消息
                    removeDialog.setMessage("确定要移除照片吗？");
                    // 添加选择按钮并注册监听
                    removeDialog.setButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Removes the first entry equal to this path, then redraws so the
                            // remaining thumbnails get new indices; for example, removing index 1
                            // of three moves the old third photo to index 1.
                            fileContent.remove(fileContent.get(index));
                            showImage();

                        }
                    });
                    // 显示对话框
                    removeDialog.show();

                    // Returning true consumes the long press, so releasing does not fire the
                    // click handler.
                    return true;
                }
            });
            gallery.addView(view);
        }
    }
    /**
     * Opens the full-size viewer and passes the photo's path under the key path.
     */
    private void photoscroll(int index){
        Intent intent = new Intent(FacilityReportingActivity.this, photoScrollActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", fileContent.get(index));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 20 is handled; any other result, such as a cancelled picker (code 0),
        // leaves the current photos as they are.
        if (resultCode==20) {
            if (data != null) {
                BitmapFactory.Options options=new BitmapFactory.Options();
                options.inSampleSize=4;
                ArrayList<String> bitmapPathList = data.getExtras().getStringArrayList(
                        PictureChooseActivity.PICTURE);

                // The picker's list replaces the earlier selection rather than adding to it, and
                // an empty list clears all thumbnails.
                fileContent.clear();
                if (!bitmapPathList.isEmpty()) {
                    for (int i = 0; i < bitmapPathList.size(); i++) {
                        fileContent.add(bitmapPathList.get(i));
                    }
                }
                showImage();
            }
        }
    }

    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(final SuggestionResult suggestionResult) {


            final List<String> roads = new ArrayList<>();
            // Labels join city, district and key with hyphens; roads keeps the order of
            // getAllSuggestions, so row i in either list maps to suggestion i for its point.
            for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions())
                roads.add(info.city + "-" + info.district + "-" + info.key);
            // With no suggestions nothing changes: the fields, the points and the list adapters
            // stay as they were.
            if (roads.size() > 0) {
                SimpleBaseAdapter startAdapter = new SimpleBaseAdapter(roads, FacilityReportingActivity.this);
                lv_gpsStart.setAdapter(startAdapter);
                lv_gpsStart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                        ed_gpsStart.setText(roads.get(i));
                        lv_gpsStart.setVisibility(View.GONE);
                        // Picking a row replaces the auto-filled start point with that
                        // suggestion's point as text.
                        gpsStart = suggestionResult.getAllSuggestions().get(i).pt.toString();

                    }
                });
                // The guard is on while this listener writes into a field, so the watcher skips
                // the text change that this setText causes.
                fillingSuggestion = true;
                // flag names the field typed in last; that field's text is replaced with the first
                // suggestion, and its point is set from the same suggestion.
                if (flag) {
                    ed_gpsEnd.setText(roads.get(0));
                    gpsEnd = suggestionResult.getAllSuggestions().get(0).pt.toString();
                } else {
                    ed_gpsStart.setText(roads.get(0));
                    gpsStart = suggestionResult.getAllSuggestions().get(0).pt.toString();
                }
                fillingSuggestion = false;

                // Both lists get the same result set; only the one the watcher made visible is
                // seen.
                SimpleBaseAdapter endAdapter = new SimpleBaseAdapter(roads, FacilityReportingActivity.this);
                lv_endStart.setAdapter(endAdapter);
                lv_endStart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                        ed_gpsEnd.setText(roads.get(i));
                        lv_endStart.setVisibility(View.GONE);
                        gpsEnd = suggestionResult.getAllSuggestions().get(i).pt.toString();


                    }
                });
            }
        }
    };

    /**
     * Handles the three bound buttons: submit validates and then uploads, the image button opens
     * the picker, and the userinfo button, relabelled in intiview, opens the record list.
     */
    @OnClick({R.id.btn_subimt,R.id.imagebutton,R.id.userinfo})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_subimt:
                judgeName();
                break;
            case R.id.imagebutton:
                Intent intent = new Intent(this, PictureChooseActivity.class);
                startActivityForResult(intent, TO_SELECT_PHOTO);
                break;
            case R.id.userinfo:
                startFacilityReportingRecordActivity();
                break;
        }
    }

    private void startFacilityReportingRecordActivity(){
        Intent intent=new Intent(this,FacilityReportingRecordActivity.class);
        startActivity(intent);
    }
    private void judgeName(){
        // The checks run in this order and stop at the first empty field with one toast; only
        // empty text is tested, so whitespace passes, and photos and points are not required.
        if ("".equals(ed_roads.getText().toString())){
            Toast.makeText(this, "施工路段不能为空", Toast.LENGTH_SHORT).show();
        }else if ("".equals(ed_phone.getText().toString())){
            Toast.makeText(this, "联系人电话不能为空", Toast.LENGTH_SHORT).show();
        }else if ("".equals(ed_time.getText().toString())){
            Toast.makeText(this, "施工时长不能为空", Toast.LENGTH_SHORT).show();
        }else if ("".equals(ed_companyName.getText().toString())){
            Toast.makeText(this, "公司名称不能为空", Toast.LENGTH_SHORT).show();
        }else {
            upload();
        }
    }

    private void upload(){
        // One part per attached photo under the form name files; with no photos the list is empty.
        List<MultipartBody.Part> parts = FacilityReportingActivity.imagesToMultipartBodyParts("files",fileContent);
        Map<String,Object> map=new HashMap<>();
        map.put("roads",ed_roads.getText().toString());
        map.put("phone",ed_phone.getText().toString());
        // Needs user to be non-null, as loaded in intiview.
        map.put("yhdh",user.getYHDH());
        map.put("time",ed_time.getText().toString());
        map.put("companyName",ed_companyName.getText().toString());
        // gpsStart and gpsEnd stay null until a suggestion fills that field or a row is picked for
        // it.
        map.put("GPS1",gpsStart);
        map.put("GPS2",gpsEnd);
        facilityReportingPresenter.upload(parts,map);
    }

    @Override
    public void uploadSuccess() {
        // On success the record list opens on top of this screen, and the form is not cleared.
        startFacilityReportingRecordActivity();
    }

    @Override
    public void uploadError(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int initlayout() {
        return R.layout.activity_facilityreporting;
    }

    @Override
    protected String inittitle() {
        return "道路设施上报";
    }

    @NonNull
    public static List<MultipartBody.Part> imagesToMultipartBodyParts(@NonNull String name, @NonNull List<String> filesList){
        // Every file is labelled image/png whatever its real format.
        return filesToMultipartBodyParts(name, MediaType.parse("image/png"),filesList);
    }
    @NonNull
    public static List<MultipartBody.Part> filesToMultipartBodyParts(@NonNull String name, @Nullable MediaType contentType, @NonNull List<String> filesList){
        List<MultipartBody.Part> parts = new ArrayList<>(filesList.size());
        // Each path becomes one form-data part that shares the given name and uses the file's own
        // name as the filename, in the order of filesList.
        for (String path : filesList) {
            File file = new File(path);
            // OkHttp reads the file when the request body is written, not here, so a path that no
            // longer exists fails at send time.
            RequestBody requestBody = RequestBody.create(contentType, file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(name, file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }
    /**
     * Chooses which field the next suggestion result fills: false for the start field, true for
     * the end field.
     */
    boolean flag = false;
    /**
     * true while a suggestion is being filled in, so the text watchers do not query again.
     */
    boolean fillingSuggestion = false;
    /**
     * Points of the chosen start and end places, kept as the point's toString text and sent as
     * GPS1 and GPS2.
     */
    String gpsStart, gpsEnd;
}
