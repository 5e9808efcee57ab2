/*
 * Builds the home screen: the logged-in user's summary, the weather, two top news items and a pair
 * of ranking numbers, plus a grid of shortcuts to other screens. intiview creates the presenter
 * and loads the locally stored user. intidata then shows the user fields and fires four presenter
 * requests, whose results come back through the ModelView callbacks that fill the views. Shortcut
 * taps go through onclick: some start an activity directly, and others first ask for camera and
 * storage, or coarse location, permission through RxPermissions. The face-recognition shortcut is
 * started for a result, and onActivityResult opens FragmentQrCode when the returned JSON carries
 * code 1000.
 */
package com.norvolix.lzTrafficPolice.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.AdvertisementActivity;
import com.norvolix.lzTrafficPolice.activity.main.business.inforBonding.PersonalInforVerify;
import com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation.WorkPlaceTypeListActivity;
import com.norvolix.lzTrafficPolice.activity.main.road.TrafficManageConsult;
import com.norvolix.lzTrafficPolice.activity.menuActivity.AppointmentActivity;
import com.norvolix.lzTrafficPolice.activity.rlsb.FaceRecognition;
import com.norvolix.lzTrafficPolice.base.BaseFragment;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;
import com.norvolix.lzTrafficPolice.fragment_main.Consultation.view.ConsultationActivity;
import com.norvolix.lzTrafficPolice.fragment_main.vrnavigation.VRNavigationActivity;
import com.norvolix.lzTrafficPolice.fragment_my.ddzxc.Ddzxc_select;
import com.norvolix.lzTrafficPolice.fragmentmain.bean.Wether;
import com.norvolix.lzTrafficPolice.fragmentmain.presenter.Presenter;
import com.norvolix.lzTrafficPolice.fragmentmain.presenter.presenterimpl.PresenterImpl;
import com.norvolix.lzTrafficPolice.fragmentmain.view.ModelView;
import com.norvolix.lzTrafficPolice.http.ApiClient;
import com.norvolix.lzTrafficPolice.motorNumber.MotorNumberApplication;
import com.norvolix.lzTrafficPolice.util.DataFormatUtil;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.vo.TopNews;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONObject;

public class FragmentMain extends BaseFragment implements ModelView{
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_sfz)
    TextView tv_sfz;
    @BindView(R.id.tv_main_date)
    TextView tv_main_date;
    @BindView(R.id.tv_main_week)
    TextView tv_main_week;
    @BindView(R.id.tv_main_city)
    TextView tv_main_city;
    @BindView(R.id.tv_main_wether)
    TextView tv_main_wether;
    @BindView(R.id.tv_main_wind)
    TextView tv_main_wind;
    @BindView(R.id.img_main_db)
    ImageView img_main_db;
    @BindView(R.id.img_main_xjrz)
    ImageView img_main_xjrz;
    @BindView(R.id.rl_main_topnews1)
    RelativeLayout rl_main_topnews1;
    @BindView(R.id.img_main_topnews2)
    ImageView img_main_topnews2;
    @BindView(R.id.tv_main_topnews1)
    TextView tv_main_topnews1;
    @BindView(R.id.tv_main_topnews2)
    TextView tv_main_topnews2;
    @BindView(R.id.ll_main_zx)
    LinearLayout ll_main_zx;
    @BindView(R.id.ll_main_topnews2)
    LinearLayout ll_main_topnews2;
    @BindView(R.id.tv_pm)
    TextView tv_pm;
    @BindView(R.id.tv_pm1)
    TextView tv_pm1;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    /**
     * Set in intiview, where this fragment is passed as the ModelView that receives the results.
     */
    Presenter presenter;
    /**
     * Read from local storage in intiview; intidata dereferences it for the name, phone, ID number
     * and user code.
     */
    UserVO user=null;
    /**
     * Must run before intidata, because intidata uses both presenter and user.
     */
    @Override
    public void intiview() {
        presenter=new PresenterImpl(getActivity(),this);
        user= new UserInfoDAO(getActivity().getApplicationContext()).SearchUserInfoToLocal();
    }

    /**
     * Phone and ID number pass through DataFormatUtil before display. The four presenter calls
     * answer later through the ModelView callbacks below, so the weather, news and ranking views
     * keep their layout contents until those callbacks arrive.
     */
    @Override
    public void intidata() {
        tv_name.setText("姓名："+user.getXM());
        tv_phone.setText("手机："+ DataFormatUtil.telShow(user.getSJHM()));
        tv_sfz.setText("身份证："+DataFormatUtil.IdCardShow(user.getSFZMHM()));
        presenter.getweather("getWeather");
        presenter.getIdCardDriversMessage("getDriverRegisterMessageBySFZMHM",user.getSFZMHM());
        presenter.getTopNewsList("1","2");
        presenter.getUserNum(user.getYHDH());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data can be null, for example when the started activity finishes without setting a
        // result intent, so the extra is read only when an intent exists.
        String mesage=data==null?null:data.getStringExtra("mesage");
        // Request code 10001 is the one selectStart uses to launch FaceRecognition. A different
        // result code or a missing "mesage" extra is ignored silently.
        if(requestCode==10001&&resultCode==10002&&mesage!=null){
            // The literal "error" is dropped without any message; any other value is parsed as a
            // JSON object with an int "code".
            if(!mesage.equals("error")){
                try {
                    JSONObject object=new JSONObject(mesage);
                    int code=object.getInt("code");
                    // Example: {"code":1000} opens FragmentQrCode, and {"code":5,"message":"x"}
                    // shows a long toast reading x. A missing "message" key throws JSONException
                    // and lands in the catch below.
                    if(code==1000){
                        startActivity(new Intent(getActivity(),FragmentQrCode.class));
                    }else {
                        Toast.makeText(getActivity(),object.getString("message")+"",Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    // Any parse failure ends in this fixed toast, whether the text is not JSON or
                    // the "code" key is missing.
                    Toast.makeText(getActivity(),"识别结果解析失败",Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.fragment_main;
    }

    /**
     * One handler serves all ten clickable views. The binding class routes each debounced click
     * here, and the switch picks the action by view id.
     */
    @OnClick({R.id.img_main_jjzx,R.id.img_main_zxc,R.id.img_main_mtc,R.id.img_main_db,R.id.img_main_xjrz,R.id.ll_main_zx,R.id.ll_main_topnews2,R.id.rl_main_topnews1,R.id.img_main_bsdd,R.id.ll_user})
    void onclick(View view){
        int id=view.getId();
        switch (id){
            case R.id.rl_main_topnews1:
                if(list==null||list.isEmpty()) break;
                Intent in1=new Intent(getActivity(),AdvertisementActivity.class);
                // list is assigned only in getTopNews, so this tap does nothing until the news has
                // loaded.
                in1.putExtra("newsID",list.get(0).getTopNewsID());
                startActivity(in1);
                break;
            case R.id.img_main_db:
                startActivity(new Intent(getActivity(),VRNavigationActivity.class));
                break;
            case R.id.img_main_xjrz:
                // Camera and storage must both be granted before selectStart opens
                // PersonalInforVerify.
                checkPermission("img_main_xjrz");
                break;
            case R.id.img_main_jjzx:
                startActivity(new Intent(getActivity(),TrafficManageConsult.class));
                break;
            case R.id.img_main_zxc:
                startActivity(new Intent(getActivity(),Ddzxc_select.class));
                break;
            case R.id.img_main_bsdd:
                // requestEach emits one Permission per requested name, so with a single permission
                // this consumer runs once. Only a grant opens WorkPlaceTypeListActivity; both
                // kinds of denial show the same short toast.
                new RxPermissions(getActivity()).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if(permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)){
                                Intent intent =new Intent(getActivity(),WorkPlaceTypeListActivity.class);
                                startActivity(intent);
                            }
                            // `permission.name` is granted !
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(getActivity(),"请先同意权限申请",Toast.LENGTH_SHORT).show();
                            // Denied permission without ask never again
                        } else {
                            Toast.makeText(getActivity(),"请先同意权限申请",Toast.LENGTH_SHORT).show();
                            // Denied permission with ask never again
                            // Need to go to the settings
                        }
                    }
                });


                break;
            case R.id.img_main_mtc:
                // Same permission gate as the shortcut above, leading to MotorNumberApplication.
                checkPermission("img_main_mtc");
                break;
            case R.id.ll_main_zx:
                startActivity(new Intent(getActivity(),ConsultationActivity.class));
                break;
            case R.id.ll_main_topnews2:
                // Needs at least two items because index 1 is read.
                if(list==null||list.size()<2) break;
                Intent in2=new Intent(getActivity(),AdvertisementActivity.class);
                // Works like the first news item but reads index 1.
                in2.putExtra("newsID",list.get(1).getTopNewsID());
                startActivity(in2);
                break;
            case R.id.ll_user:
                // selectStart matches the tag "tv_main_my", not the view's id name, to launch
                // FaceRecognition for a result.
                checkPermission("tv_main_my");
                break;
        }
    }

    /**
     * Dispatches on the tag string passed through checkPermission; a tag that matches no branch
     * does nothing. The "tv_main_my" branch uses request code 10001, which onActivityResult
     * checks.
     */
    void selectStart(String tag){
        if(tag.equals("tv_main_my")){
            startActivityForResult(new Intent(getActivity(),FaceRecognition.class),10001);
        }else if(tag.equals("img_main_yy")){
            new RxPermissions(getActivity()).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        if(permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)){
                            Intent intent =new Intent(getActivity(), AppointmentActivity.class);
                            startActivity(intent);
                        }
                        // `permission.name` is granted !
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Toast.makeText(getActivity(),"请先同意权限申请",Toast.LENGTH_SHORT).show();
                        // Denied permission without ask never again
                    } else {
                        Toast.makeText(getActivity(),"请先同意权限申请",Toast.LENGTH_SHORT).show();
                        // Denied permission with ask never again
                        // Need to go to the settings
                    }
                }
            });
        }else if(tag.equals("img_main_xjrz")) {
            startActivity(new Intent(getActivity(),PersonalInforVerify.class));
        }else if(tag.equals("img_main_mtc")) {
            startActivity(new Intent(getActivity(),MotorNumberApplication.class));
        }
    }
    /**
     * request emits a single Boolean that is true only when every listed permission is granted. A
     * single denial therefore shows the toast and starts nothing. The observer ignores errors and
     * completion, and it captures type, so type must stay effectively final.
     */
    void checkPermission(String type){
        new RxPermissions(getActivity()).request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if(aBoolean){
                    selectStart(type);
                }else {
                    Toast.makeText(getActivity(),"请先同意权限申请",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fills five text views. Weather and temperature share one view with a space between them, so
     * "Sunny" and "20" show as "Sunny 20".
     */
    @Override
    public void getWether(Wether weather) {
                tv_main_date.setText(weather.getDate());
                tv_main_week.setText(weather.getWeek());
                tv_main_city.setText(weather.getCity());
                tv_main_wether.setText(weather.getWeather()+" "+weather.getTemperature());
                tv_main_wind.setText(weather.getWind());
    }
    /**
     * Latest news list from getTopNews. It stays null until then, which the click handler checks
     * before reading it.
     */
    List<TopNews> list;
    @Override
    public void getTopNews(List<TopNews> list) {
        this.list=list;
        if (list.get(1).getPicPath()!=null&&!"".equals(list.get(1).getPicPath())) {
             // The picture path is appended to ApiClient.img_ip to form the URL.
             Glide.with(this).load(ApiClient.img_ip+list.get(1).getPicPath())
                    .into(img_main_topnews2);
        }
        if (list.get(0).getPicPath()!=null&&!"".equals(list.get(0).getPicPath())) {
             Glide.with(this).load(ApiClient.img_ip+list.get(0).getPicPath())
                    .asBitmap().into(new SimpleTarget<Bitmap>(rl_main_topnews1.getWidth(),rl_main_topnews1.getHeight()) {
                @Override
                public void onResourceReady( Bitmap resource,  GlideAnimation<? super Bitmap> glideAnimation) {
                    BitmapDrawable drawable=new BitmapDrawable(getResources(),resource);
                    // setBackground exists only from API 16 (JELLY_BEAN), so on older versions the
                    // bitmap is loaded but never shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rl_main_topnews1.setBackground(drawable);
                    }
                }
            });
        }
        tv_main_topnews1.setText(list.get(0).getTopNewsTitle());
        tv_main_topnews2.setText(list.get(1).getTopNewsTitle());
    }

    @Override
    public void getJSRJXXX(DriverInfoMessageVO driverInfoMessageVO) {

    }

    @Override
    public void getIdCardDriversMessageError() {

    }

    /**
     * num goes to tv_pm and total to tv_pm1, both shown exactly as received.
     */
    @Override
    public void getUserNumSuccess(String num, String total) {
        tv_pm.setText(num);
        tv_pm1.setText(total);
    }

}
