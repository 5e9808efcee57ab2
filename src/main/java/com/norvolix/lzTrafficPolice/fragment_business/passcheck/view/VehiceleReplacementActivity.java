/*
 * Runs the truck pass renewal screen. The user looks up an earlier application by serial number or
 * plate, and the screen fills the form only if a second query returns records for the logged-in
 * user. It then submits a new application with attached documents. Work goes through the
 * presenter: onClick starts the lookup, getDetailsSuccess keeps the results in list and asks for
 * the user's records, and getPassCardApplyRecordSuccess fills the form and the vehicle list.
 * Submitting validates the form, builds JSON, and starts save, link and upload requests;
 * saveTruckCardSuccess opens the acceptance screen with that JSON.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.adapter.VehicelePassCarInfoAdapter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view.Police_VehicelePassCarInfoActivity;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.adapter.VehiclePassAdapter_File;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.ApplyInfoBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.bean.VehicleLsjlBean;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.VehiceleReplacementPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.presenter.presenterimpl.VehiceleReplacementPresenterImpl;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.utli.VehiclePassUtli;
import com.norvolix.lzTrafficPolice.fragment_business.passcheck.view.interfaceview.VehiceleReplacementView;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VehiceleReplacementActivity extends HandFileBaseActivity implements VehiceleReplacementView {
    /**
     * This is created in intiview with this activity as its view. Each request below goes through
     * it, and it reports back through the VehiceleReplacementView callbacks further down.
     */
    VehiceleReplacementPresenter vehiceleReplacementPresenter;
    /**
     * This is read from local storage when the view is set up. Its YHDH code is sent with both the
     * ownership lookup and the submission, so those paths need it to be non-null.
     */
    UserVO user;
    @BindView(R.id.ed_applyNo)
    EditText ed_applyNo;
    @BindView(R.id.btn_cx)
    Button btn_cx;
    @BindView(R.id.car)
    EditText car;
    @BindView(R.id.lv_clxx)
    ListView lv_clxx;
    @BindView(R.id.ed_vehiclepass_sqr)
    EditText ed_vehiclepass_sqr;
    @BindView(R.id.ed_vehiclepass_lxdh)
    EditText ed_vehiclepass_lxdh;
    @BindView(R.id.sp_vehiclepass_bzlb)
    Spinner sp_vehiclepass_bzlb;
    @BindView(R.id.sp_vehiclepass_bzjd)
    Spinner sp_vehiclepass_bzjd;
    @BindView(R.id.ed_vehiclepass_sqly)
    EditText ed_vehiclepass_sqly;
    @BindView(R.id.cb_vehiclepass_gb)
    CheckBox cb_vehiclepass_gb;
    @BindView(R.id.cb_vehiclepass_whp)
    CheckBox cb_vehiclepass_whp;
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
    @BindView(R.id.ll_vehiclepass_add)
    LinearLayout ll_vehiclepass_add;
    @BindView(R.id.ll_vehiclepass_addfile)
    LinearLayout ll_vehiclepass_addfile;
    @BindView(R.id.lv_vehiclepass_file)
    ListView lv_vehiclepass_file;
    @BindView(R.id.ed_vehiclepass_ysqd)
    EditText ed_vehiclepass_ysqd;
    @BindView(R.id.ed_vehiclepass_yszd)
    EditText ed_vehiclepass_yszd;
    @BindView(R.id.btn_vehiclepass_tj)
    Button btn_vehiclepass_tj;
    /**
     * This is set to a new value by each getjsonstr call. uploadApplyInfo then reuses it for the
     * link request and for each file upload, which is why the JSON must be built first.
     */
    String applyNo;
    String filepath;
    /**
     * These are copies of the chosen documents in the cache directory. Each one is uploaded as its
     * own request on submit.
     */
    List<File> filelist=new ArrayList<>();
    List<CheckBox> cblist=new ArrayList<>();
    /**
     * This is rebuilt from list by setData. It is sent as the application's vehicle list, and its
     * size becomes applyCarNumber.
     */
    List<VehicleBean> vehicleBeanList=new ArrayList<>();
    @Override
    public void intiview() {
        // The presenter and user are set here, before any click can use them.
        vehiceleReplacementPresenter=new VehiceleReplacementPresenterImpl(this);
        user=new UserInfoDAO(this).SearchUserInfoToLocal();
    }
    @Override
    public void initdata() {
    }

    @Override
    protected int initlayout() {
        return R.layout.activity_vehicelereplacement;
    }

    @Override
    protected String inittitle() {
        return "大货车通行证换证";
    }

    /**
     * One handler serves three controls and tells them apart by view id.
     */
    @OnClick({R.id.ll_vehiclepass_addfile, R.id.btn_cx, R.id.btn_vehiclepass_tj})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_vehiclepass_addfile://添加附件
                selectfile_doc();
                break;
            case R.id.btn_cx://查询
                // The lookup needs at least one of the two inputs. If both are empty, a toast is
                // shown and no request is sent.
                if("".equals(car.getText().toString())&&"".equals(ed_applyNo.getText().toString())){
                    Toast.makeText(this,"请输入车牌号码或者输入流水号",Toast.LENGTH_SHORT).show();
                    return;
                }
                String carNo="";
                // The plate prefix is added only when a plate was typed. For example, "A12345"
                // becomes "桂A12345", while an empty plate leaves carNo as "" so the query relies
                // on the serial number alone.
                if(!"".equals(car.getText().toString())){
                    carNo="桂"+car.getText().toString();
                }
                // The button stays disabled until getDetailsSuccess turns it back on, which blocks
                // repeated queries while one is pending.
                btn_cx.setEnabled(false);
                Map<String,String> map1=new HashMap<>();
                map1.put("type","3");
                map1.put("license","YOUR_LICENSE_KEY");
                map1.put("jsonStr",VehiclePassUtli.StringToJson_applyinfo(ed_applyNo.getText().toString(),carNo));
                vehiceleReplacementPresenter.TruckCardDetails(map1);
                break;
            case R.id.btn_vehiclepass_tj://点击提交按钮
                selectuploadfield();//判断提交的申请信息是不是有数据；
                break;
        }
    }

    /**
     * Fields are checked in a fixed order, and only the first empty one is reported before
     * returning.
     */
    private void selectuploadfield() {//判断提交的申请信息是不是有数据
        Log.i("info",ed_vehiclepass_ysqd.getText().toString()+"...");
        if("".equals(ed_vehiclepass_sqr.getText().toString())){
            Toast.makeText(this,"申请联系人不能为空",Toast.LENGTH_SHORT).show();
            return;
        }else if("".equals(ed_vehiclepass_lxdh.getText().toString())){
            Toast.makeText(this,"联系电话",Toast.LENGTH_SHORT).show();
            return;
        }else if("".equals(ed_vehiclepass_sqly.getText().toString())){
            Toast.makeText(this,"申请理由",Toast.LENGTH_SHORT).show();
            return;
        }else if("".equals(ed_vehiclepass_ysqd.getText().toString())){
            Toast.makeText(this,"运输起点",Toast.LENGTH_SHORT).show();
            return;
        }else if("".equals(ed_vehiclepass_yszd.getText().toString())){
            Toast.makeText(this,"运输终点",Toast.LENGTH_SHORT).show();
            return;
        }else if(list==null||list.size()==0){
            Toast.makeText(this,"车辆信息不能为空，请添加车辆",Toast.LENGTH_SHORT).show();
            return;
        }
        uploadApplyInfo();
    }

    String ApplyInfo;
    /*上传申请信息*/
    public void uploadApplyInfo(){
         // getjsonstr must run before map1 below is built, because it sets the applyNo that map1
         // and the uploads read.
         ApplyInfo=getjsonstr();
        Map<String,String> map=new HashMap<>();
        map.put("type","1");
        map.put("license","YOUR_LICENSE_KEY");
        map.put("jsonStr",ApplyInfo);
        // The save, link and upload requests are started one after another in the same call. None
        // of them waits for the others to finish.
        vehiceleReplacementPresenter.TruckCardSaveApplyInfo(map);
        Map<String,String> map1=new HashMap<>();
        map1.put("YHDH",user.getYHDH());
        map1.put("LSH",applyNo);
        // Plate type and plate number are sent empty, so only the user code and serial number
        // identify the record.
        map1.put("HPZL","");
        map1.put("HPHM","");
        vehiceleReplacementPresenter.SaveTruckCard(map1);
        // There is one upload per attached file. Each carries the applyNo as its form part, so the
        // server can match it to the new application.
        if(filelist!=null&&filelist.size()>0){
            for(int i=0;i<filelist.size();i++){
                RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"),applyNo);
                MultipartBody.Part body = VehiclePassActivity.filesToMultipartBodyParts(filelist.get(i));
                vehiceleReplacementPresenter.TruckCardUploadFile(description,body);
            }
        }
    }
    /*返回申请信息的josn*/
    public String getjsonstr(){
        // A new serial number is generated each time this JSON is built. Submitting twice
        // therefore produces two different applyNo values.
        applyNo=VehiclePassUtli.getapplyNo();
        // This is the inverse of the flag sent as flagIsguib: when panduan returns 1 this becomes
        // 0, and for any other result it becomes 1.
        int flagUnguib=VehiclePassUtli.panduan(cb_vehiclepass_gb)==1?0:1;
        Map<String,Object> map=new HashMap<>();
        map.put("applyNo",applyNo);
        map.put("applyCompany",ed_vehiclepass_sqr.getText().toString());
        map.put("applyOperatorName","");
        map.put("applyOperatorTel",ed_vehiclepass_lxdh.getText().toString());
        map.put("applyType",sp_vehiclepass_bzlb.getSelectedItem().toString());
        map.put("applyTypeSeason",sp_vehiclepass_bzjd.getSelectedItem().toString());
        map.put("applyReason",ed_vehiclepass_sqly.getText().toString());
        map.put("flagIsguib",VehiclePassUtli.panduan(cb_vehiclepass_gb));
        map.put("flagUnguib",flagUnguib);
        map.put("flagUnnumber",VehiclePassUtli.panduan(cb_vehiclepass_whp));
        map.put("flagBusytime",VehiclePassUtli.panduan(cb_vehiclepass_gfqyxtx));
        map.put("flagBeton",VehiclePassUtli.panduan(cb_vehiclepass_hnt));
        // cblist is empty unless something adds to it. In that case getCheckBoxString receives an
        // empty list.
        map.put("applyDoc",VehiclePassUtli.getCheckBoxString(cblist));
        map.put("applyStartPlace",ed_vehiclepass_ysqd.getText().toString());
        map.put("applyEndPlace",ed_vehiclepass_yszd.getText().toString());
        map.put("applyCarNumber",vehicleBeanList.size());
        map.put("applyExpectEndDate",VehiclePassUtli.getapplyExpectEndDate());
        map.put("branchCheckerInfo","");
        // Gson writes this map, including the VehicleBean list, into a single JSON string.
        map.put("list",vehicleBeanList);
        return new Gson().toJson(map);
    }

    private void selectfile_doc(){
        String [] mimeTypes =
                {"application/pdf", //.pdf
                        "application/msword",//.doc
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                };
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            }
        } else {
            // On older APIs the types are joined with "|" and the trailing "|" is removed. This
            // gives "application/pdf|application/msword|…" as a single type string.
            String mimeTypesStr = "";
            for (String mimeType : mimeTypes) {
                mimeTypesStr += mimeType + "|";
            }
            intent.setType(mimeTypesStr.substring(0,mimeTypesStr.length() - 1));
        }

        // Request code 1000 is what onActivityResult checks to recognise this picker's result.
        startActivityForResult(intent, 1000);
    }

    /*选中的申请材料：复制为本地文件，加入附件列表*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the picker succeeded and returned a URI. Cancelling, or
        // any other request code, leaves filelist as it was.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The copy is named after the last segment of the URI path. Picking two documents that
            // share that name overwrites the first copy, and the same path is added to filelist
            // twice.
            File file = new File(getCacheDir(), new File(data.getData().getPath()).getName());
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop. Only the n bytes actually
                // read are written each time.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // If the copy fails, the file is not added to filelist. The try-with-resources
                // block has already closed both streams.
                Toast.makeText(this, "附件读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            filepath = file.getPath();
            filelist.add(file);
            // The adapter is rebuilt from the whole list after each addition, so the list view
            // always shows every attachment.
            lv_vehiclepass_file.setAdapter(new VehiclePassAdapter_File(this, filelist));
        }
    }

        /*查询申请信息成功返回数据*/
    List<ApplyInfoBean>list;
    @Override
    public void getDetailsSuccess(List<ApplyInfoBean> list) {
        // An empty or null result leaves the previous list untouched and shows only a toast.
        if(list!=null&&list.size()>0){
            this.list=list;
            // Only the first record's applyNo is checked against the user. Its result arrives in
            // getPassCardApplyRecordSuccess, which decides whether the form is filled.
            vehiceleReplacementPresenter.getPassCardApplyRecordByYHDHAndLSH(user.getYHDH(),list.get(0).getApplyNo());
            btn_cx.setEnabled(true);
        }else{
            btn_cx.setEnabled(true);
            Toast.makeText(this,"未找到申请信息",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The text fields are filled from the first record only. The vehicle rows come from every
     * record, through setData.
     */
    void setView(){
        ApplyInfoBean bean=list.get(0);
        ed_vehiclepass_sqr.setText(bean.getApplyCompany());
        ed_vehiclepass_lxdh.setText(bean.getApplyOperatorTel());
        ed_vehiclepass_sqly.setText( bean.getApplyReason());
        ed_vehiclepass_ysqd.setText(bean.getApplyStartPlace());
        ed_vehiclepass_yszd.setText(bean.getApplyEndPlace());
        String[] ss=VehiclePassUtli.getapplyTypeSeason();
        String[] ss1=VehiclePassUtli.getrebzlb();
        // Both spinners get fresh adapters from fixed arrays, so any earlier selection is replaced
        // by the first item.
        ArrayAdapter adapter=new ArrayAdapter(this,R.layout.sp_vehiclepass_item, ss);
        ArrayAdapter adapter1=new ArrayAdapter(this,R.layout.sp_vehiclepass_item, ss1);
        sp_vehiclepass_bzjd.setAdapter(adapter);
        sp_vehiclepass_bzlb.setAdapter(adapter1);
        setData();
    }
    /*转换为可以上传的bean*/
    private void setData() {
        // Each ApplyInfoBean becomes one VehicleBean, with only the car fields copied across.
        // Replacing vehicleBeanList as a whole means a new lookup discards vehicles from the
        // previous one.
        List<VehicleBean> vehicleBeans=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            ApplyInfoBean bean=list.get(i);
            VehicleBean vehicleBean=new VehicleBean();
            vehicleBean.setCarEndValidity(bean.getCarEndValidity());
            vehicleBean.setCarNo(bean.getCarNo());
            vehicleBean.setCarStartValidity(bean.getCarStartValidity());
            vehicleBean.setCarEndValidity(bean.getCarEndValidity());
            vehicleBean.setCarPasscardDate(bean.getCarPasscardDate());
            vehicleBean.setCarWeight(bean.getCarWeight());
            vehicleBean.setCarRoadLine(bean.getCarRoadLine());
            vehicleBeans.add(vehicleBean);
        }
        vehicleBeanList=vehicleBeans;
    }

    @Override
    public void saveTruckCardSuccess() {
        // ApplyInfo holds the JSON from the last uploadApplyInfo call. This success callback
        // therefore forwards exactly what was submitted.
        Intent intent=new Intent(this, AcceptanceDocumentActivity.class);
        intent.putExtra("ApplyInfo", ApplyInfo);
        startActivity(intent);
    }

    @Override
    public void saveTruckCardError(String errorMsg) {

    }

    @Override
    public void getPassCardApplyRecordSuccess(List<VehicleLsjlBean> list) {
        // The returned records are only checked for emptiness. The screen itself shows this.list,
        // the application records from getDetailsSuccess.
        if(list!=null&&list.size()>0){
            setView();
            VehicelePassCarInfoAdapter adapter=new VehicelePassCarInfoAdapter(this,this.list);
            lv_clxx.setAdapter(adapter);
            lv_clxx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(VehiceleReplacementActivity.this, Police_VehicelePassCarInfoActivity.class);
                    // The bean is read from this.list at click time, so the row position must
                    // match that list.
                    intent.putExtra("applyInfoBean", VehiceleReplacementActivity.this.list.get(position));
                    startActivity(intent);
                }
            });
        }else{
            // Clearing list and the adapter stops a record that failed the ownership check from
            // passing the list check in selectuploadfield.
            this.list=null;
            lv_clxx.setAdapter(null);
            Toast.makeText(this,"只有在本账号申请的才能进行换证",Toast.LENGTH_LONG).show();
            return;
        }
    }
}
