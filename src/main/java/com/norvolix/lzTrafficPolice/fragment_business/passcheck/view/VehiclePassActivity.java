/*
 * Collects a truck pass application: text fields, two spinners, a set of checkboxes, vehicles
 * added on a child screen, and pictures from a picture chooser. Submitting checks the required
 * fields in a fixed order, then builds the form as Gson JSON and sends three kinds of request
 * through the presenter: the application JSON, a save request keyed by the user's YHDH and the
 * application number, and one multipart upload per picture. saveTruckCardSuccess and
 * saveTruckCardError are the view callbacks for the outcome. State passes between steps through
 * fields: list, image, applyNo and ApplyInfo. applyNo is set inside getjsonstr, so that method
 * must run before the other requests read it.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.PictureChooseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter.VehiclePassAdapter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiclePassPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl.VehiclePassPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.VehiclePassUtli;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehiclePassView;
import com.norvolix.lzTrafficPolice.util.photoScrollActivity;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VehiclePassActivity  extends HandFileBaseActivity implements VehiclePassView {
    @BindView(R.id.lv_vehiclepass_vehicle)
    ListView lv_vehiclepass_vehicle;

    @BindView(R.id.sp_vehiclepass_bzlb)
    Spinner sp_vehiclepass_bzlb;

    @BindView(R.id.sp_vehiclepass_bzjd)
    Spinner sp_vehiclepass_bzjd;

    @BindView(R.id.btn_vehiclepass_tj)
    Button btn_vehiclepass_tj;

    @BindView(R.id.ll_vehiclepass_addfile)
    ImageView ll_vehiclepass_addfile;

    @BindView(R.id.ed_vehiclepass_applyOperatorName)
    EditText ed_vehiclepass_applyOperatorName;

    @BindView(R.id.ed_vehiclepass_sqr)
    EditText ed_vehiclepass_sqr;

    @BindView(R.id.cb_vehiclepass_gb)
    CheckBox cb_vehiclepass_gb;

    @BindView(R.id.cb_vehiclepass_gfqyxtx)
    CheckBox cb_vehiclepass_gfqyxtx;

    @BindView(R.id.cb_vehiclepass_hnt)
    CheckBox cb_vehiclepass_hnt;


    @BindView(R.id.cb_vehiclepass_1)
    CheckBox cb_vehiclepass_1;

    @BindView(R.id.cb_vehiclepass_2)
    CheckBox cb_vehiclepass_2;

    @BindView(R.id.cb_vehiclepass_3)
    CheckBox cb_vehiclepass_3;

    @BindView(R.id.cb_vehiclepass_4)
    CheckBox cb_vehiclepass_4;

    @BindView(R.id.cb_vehiclepass_5)
    CheckBox cb_vehiclepass_5;

    @BindView(R.id.cb_vehiclepass_6)
    CheckBox cb_vehiclepass_6;

    @BindView(R.id.cb_vehiclepass_7)
    CheckBox cb_vehiclepass_7;

    @BindView(R.id.cb_vehiclepass_8)
    CheckBox cb_vehiclepass_8;

    @BindView(R.id.cb_vehiclepass_9)
    CheckBox cb_vehiclepass_9;

    @BindView(R.id.cb_vehiclepass_10)
    CheckBox cb_vehiclepass_10;


    @BindView(R.id.cb_vehiclepass_whp)
    CheckBox cb_vehiclepass_whp;

    @BindView(R.id.ed_vehiclepass_ysqd)
    EditText ed_vehiclepass_ysqd;

    @BindView(R.id.ed_vehiclepass_yszd)
    EditText ed_vehiclepass_yszd;

    @BindView(R.id.ed_vehiclepass_lxdh)
    EditText ed_vehiclepass_lxdh;

    @BindView(R.id.ed_vehiclepass_sqly)
    EditText ed_vehiclepass_sqly;

    @BindView(R.id.ll_vehiclepass_add)
    LinearLayout ll_vehiclepass_add;

    /**
     * Set in initdata; initView uses it to inflate one gallery item per picture.
     */
    private LayoutInflater mInflater;

    /**
     * Built in intiview with this activity as its view; every submit request goes through it.
     */
    VehiclePassPresenter vehiclePassPresenter;

    /**
     * Read from local storage in intiview; uploadApplyInfo reads its YHDH for the save request.
     */
    UserVO user;

        /**
         * Picture file paths in the order they were added; the gallery and the uploads both walk
         * this list by index.
         */
        List<String> image = new ArrayList<>();
       /**
        * The vehicles returned by AddVehicleActiivity; each result replaces the whole list, and
        * its size is sent as applyCarNumber.
        */
       List<VehicleBean> list = new ArrayList<VehicleBean>();
    List<File> filelist = new ArrayList<>();
    /**
     * The ten numbered checkboxes in order 1 to 10, filled in initdata and read by
     * getCheckBoxString.
     */
    List<CheckBox> cblist = new ArrayList<CheckBox>();

    /**
     * ApplyInfo keeps the JSON from the latest submit for AcceptanceDocumentActivity. applyNo is
     * regenerated on every getjsonstr call.
     */
    String ApplyInfo; String applyNo; String filepath;
    /**
     * A scratch field for the loop in initView; after a rebuild it holds the last path decoded.
     */
    private String path;
    @Override
    public void intiview() {

        vehiclePassPresenter = new VehiclePassPresenterImpl(this);
        UserInfoDAO userInfodao = new UserInfoDAO(this);

        user=userInfodao.SearchUserInfoToLocal();
    }

    @Override
    public void initdata() {
        mInflater = LayoutInflater.from(this);

        // These are added in order 1 to 10, so getCheckBoxString sees the boxes in that order.
        cblist.add(cb_vehiclepass_1);
        cblist.add(cb_vehiclepass_2);
        cblist.add(cb_vehiclepass_3);
        cblist.add(cb_vehiclepass_4);
        cblist.add(cb_vehiclepass_5);
        cblist.add(cb_vehiclepass_6);
        cblist.add(cb_vehiclepass_7);
        cblist.add(cb_vehiclepass_8);
        cblist.add(cb_vehiclepass_9);
        cblist.add(cb_vehiclepass_10);

        // The season list feeds sp_vehiclepass_bzjd and the bzlb list feeds sp_vehiclepass_bzlb.
        // getjsonstr reads them back as applyTypeSeason and applyType, so each array must stay
        // paired with its spinner.
        String[] ss = VehiclePassUtli.getapplyTypeSeason();
        String[] ss1 = VehiclePassUtli.getbzlb();
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.sp_vehiclepass_item, ss);
        ArrayAdapter adapter1 = new ArrayAdapter(this, R.layout.sp_vehiclepass_item, ss1);

        sp_vehiclepass_bzjd.setAdapter(adapter);
        sp_vehiclepass_bzlb.setAdapter(adapter1);
    }

    /**
     * Request code 1001 (vehicles) and 100 (pictures) are matched again in onActivityResult.
     */
    @OnClick({R.id.ll_vehiclepass_add,R.id.btn_vehiclepass_tj,R.id.ll_vehiclepass_addfile})
            void OnClick(View view){
        switch ((view.getId())){
            case R.id.ll_vehiclepass_add:
                Intent i =new Intent(this,AddVehicleActiivity.class);

                startActivityForResult (i,1001);
                break;
            case R.id.ll_vehiclepass_addfile:

                selectImage();
                break;
            // Submitting goes through validation first and never calls uploadApplyInfo directly.
            case R.id.btn_vehiclepass_tj:
                selectuploadfield();
                break;
        }

    }
    /**
     * Checks the fields in a fixed order and shows a toast only for the first empty one, then
     * stops. Example: applicant filled but operator empty shows the operator toast and sends
     * nothing. Only an exactly empty string fails, so text made only of spaces passes.
     */
    private void selectuploadfield(){


        Log.i("info",ed_vehiclepass_ysqd.getText().toString()+"...");
        if ("".equals(ed_vehiclepass_sqr.getText().toString())){
            Toast.makeText(this,"申请联系人不能为空",Toast.LENGTH_SHORT).show();
    }else if ("".equals(ed_vehiclepass_applyOperatorName.getText().toString())){
            Toast.makeText(this,"经办人不能为空",Toast.LENGTH_SHORT).show();
        }else if ("".equals(ed_vehiclepass_lxdh.getText().toString())){
            Toast.makeText(this,"联系电话",Toast.LENGTH_SHORT).show();
        }else if ("".equals(ed_vehiclepass_sqly.getText().toString())){
            Toast.makeText(this,"申请理由",Toast.LENGTH_SHORT).show();
        }else if ("".equals(ed_vehiclepass_ysqd.getText().toString())){
            Toast.makeText(this,"运输起点",Toast.LENGTH_SHORT).show();
        }else if ("".equals(ed_vehiclepass_yszd.getText().toString())){
            Toast.makeText(this,"运输终点",Toast.LENGTH_SHORT).show();
        }else  if (list==null||list.size()==0  ){
            Toast.makeText(this,"车辆信息不能为空，请添加车辆",Toast.LENGTH_SHORT).show();
        }else {

        uploadApplyInfo();
           }

    }

    private void selectImage() {

        // The chooser's reply comes back under request code 100 and is accepted only with result
        // code 20.
        Intent intent = new Intent(this, PictureChooseActivity.class);
        startActivityForResult(intent, 100);
    }



    /**
     * Sends three kinds of request one after another. getjsonstr runs first because it sets the
     * applyNo that the save request and every upload reuse.
     */
    public void uploadApplyInfo(){

        ApplyInfo =  getjsonstr();
        Map<String,String> map = new HashMap<>();
        map.put("type","1");
        map.put("license","YOUR_LICENSE_KEY");
        map.put("jsonStr",ApplyInfo);
        vehiclePassPresenter.TruckCardSaveApplyInfo(map);

        Map<String,String> map1 = new HashMap<>();
            // The save request sends the plate fields HPZL and HPHM as empty strings.
            map1.put("YHDH",user.getYHDH());
            map1.put("LSH",applyNo);
            map1.put("HPZL","");
            map1.put("HPHM","");
        vehiclePassPresenter.SaveTruckCard(map1);

        // Sends one upload per picture, each with its own applyNo part but the same number: three
        // pictures give three TruckCardUploadFile calls.
        if (image!=null&&image.size()>0){
            for (int i=0;i<image.size();i++){
                RequestBody applyNoBody = RequestBody.create(MediaType.parse("multipart/form-data"), applyNo);
                vehiclePassPresenter.TruckCardUploadFile(applyNoBody,filesToMultipartBodyParts(new File(image.get(i))));
            }
        }

    }
    /**
     * Wraps one file as a form part named "file". The part uses the file's own name and sends the
     * bytes as octet-stream.
     */
    public static MultipartBody.Part filesToMultipartBodyParts(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    }

    /**
     * Side effect: each call generates a new applyNo, so calling it twice gives two different
     * application numbers.
     */
    public String  getjsonstr(){
        applyNo= VehiclePassUtli.getapplyNo();
        int unguib;
        // flagUnguib is the opposite of flagIsguib: if panduan returns 1, the pair is (1, 0); if
        // it returns 0, the pair is (0, 1). Any other result also sets flagUnguib to 1.
        unguib  = VehiclePassUtli.panduan(cb_vehiclepass_gb);
        if ( 1 == unguib){
            unguib  = 0;
        }else {
            unguib  = 1;
        }
        Map<String,Object> map  = new HashMap<>();
        map.put("applyNo",applyNo);
        map.put("applyCompany",ed_vehiclepass_sqr.getText().toString());
        map.put("applyOperatorName",ed_vehiclepass_applyOperatorName.getText().toString());
        map.put("applyOperatorTel",ed_vehiclepass_lxdh.getText().toString());
        // Both spinners need a selection, because getSelectedItem() returns null on an empty
        // spinner.
        map.put("applyType",sp_vehiclepass_bzlb.getSelectedItem().toString());
        map.put("applyTypeSeason",sp_vehiclepass_bzjd.getSelectedItem().toString());
        map.put("applyReason",ed_vehiclepass_sqly.getText().toString());
        map.put("flagIsguib", VehiclePassUtli.panduan(cb_vehiclepass_gb));
        map.put("flagUnguib", unguib);
        map.put("flagUnnumber", VehiclePassUtli.panduan(cb_vehiclepass_whp));
        map.put("flagBusytime", VehiclePassUtli.panduan(cb_vehiclepass_gfqyxtx));
        map.put("flagBeton", VehiclePassUtli.panduan(cb_vehiclepass_hnt));
        map.put("applyDoc", VehiclePassUtli.getCheckBoxString(cblist));
        map.put("applyStartPlace",ed_vehiclepass_ysqd.getText().toString());
        map.put("applyEndPlace",ed_vehiclepass_yszd.getText().toString());
        // Integer values in this map are written as JSON numbers. Example: two vehicles give
        // "applyCarNumber":2.
        map.put("applyCarNumber", list.size());
        map.put("applyExpectEndDate", VehiclePassUtli.getapplyExpectEndDate());
        map.put("branchCheckerInfo","");
        // Gson writes the vehicles as a nested array of VehicleBean objects inside the same JSON.
        map.put("list", list);
        return  new Gson().toJson(map);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 from the vehicle screen counts. The list is replaced rather than
        // merged, and a new adapter is built for it.
        if (requestCode==1001&&resultCode==1002){

            list= (List<VehicleBean>) data.getSerializableExtra("list");

            VehiclePassAdapter vehiclePassAdapter  =new VehiclePassAdapter(this,list);
            lv_vehiclepass_vehicle.setAdapter(vehiclePassAdapter);

        }else if (requestCode == 100) {
            if (resultCode == 20 && data != null) {
                ArrayList<String> paths = data.getExtras().getStringArrayList(PictureChooseActivity.PICTURE);

                if (!paths.isEmpty()){
                    for (int a = 0;a < paths.size();a++){
                        image.add(paths.get(a));
                    }
                }
                // Rebuilds the whole gallery so it matches image after each addition.
                initView();
            }
        }
    }



    /**
     * Clears the gallery and inflates one thumbnail per path in image. Because each change to
     * image calls this again, every listener's position stays in step with the list.
     */
    private void initView() {

        LinearLayout gallery = (LinearLayout) findViewById(R.id.gallery_LinearLayout);
        gallery.removeAllViews();

        for (int i=0;i<image.size();i++) {
            path = image.get(i);
            View view = mInflater.inflate(R.layout.activity_index_gallery_item, gallery, false);

            final ImageView imageView = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
            BitmapFactory.Options opts = new BitmapFactory.Options();//解析图片的配置信息
            // An inSampleSize of 4 decodes each side at a quarter of its size: a 4000x3000 photo
            // becomes 1000x750, which is 1/16 of the pixels.
            opts.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            imageView.setImageBitmap(bitmap);

            // The listeners index the activity's image list through this copy.
            final int position =i;

            imageView.setOnClickListener(new  View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Intent intent = new Intent(VehiclePassActivity.this,photoScrollActivity.class);
                    Bundle bundle = new Bundle();
                    // position was fixed when the gallery was built, so it is valid only until the
                    // next rebuild.
                    bundle.putString("path",image.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            //长按删除该张
            imageView.setOnLongClickListener(new View.OnLongClickListener()
            {
                public boolean onLongClick(View v)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(VehiclePassActivity.this);
                    final AlertDialog dialog = builder.create();
                    dialog.setIcon(R.drawable.goh);
                    dialog.setTitle("移除？");
                    dialog.setMessage("确定要移除照片吗？");
                    dialog.setButton("确定", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // This removes by value, so if the same path was added twice the first
                            // copy goes; the rebuild that follows re-indexes everything.
                            image.remove(image.get(position));
                            initView();
                        }
                    });
                    dialog.show();
                    // Returning true marks the long press as handled, so the tap listener does not
                    // also open the viewer.
                    return true;
                }
            });
            gallery.addView(view);
        }

    }

    @Override
    public void saveTruckCardSuccess() {
        // Passes on the exact JSON that was submitted, stored in ApplyInfo by uploadApplyInfo.
        Intent intent =new Intent(this,AcceptanceDocumentActivity.class);
        intent.putExtra("ApplyInfo",ApplyInfo);
        startActivity(intent);
    }

    @Override
    public void saveTruckCardError(String error) {

        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }



    @Override
    protected int  initlayout() {
        // The base activity inflates this layout; it must contain every id bound above and
        // gallery_LinearLayout.
        return R.layout.vehiclepassactivity;
    }
    @Override
    protected String inittitle() {
        return "大货车通行证";
    }
}
