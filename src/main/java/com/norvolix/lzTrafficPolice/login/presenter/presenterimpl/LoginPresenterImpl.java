/*
 * Sends each login step as a request through httpModel, with a MyObserver whose listener handles
 * the reply and reports to the LoginView. That view is the constructor's context, cast, so the two
 * must be the same object. login decrypts its reply and stores the police record, the current user
 * and, through getUnitData, that user's unit locally. It then tells the view that the login
 * succeeded or that a text message check is needed. checkLoginCaptcha decrypts its reply the same
 * way, while dsflogin and getUnitData read a plain JSON array and store its first unit.
 */
package com.norvolix.lzTrafficPolice.login.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.dao.UnitDAO;
import com.norvolix.lzTrafficPolice.dao.detainCar.UserInfoDAO;
import com.norvolix.lzTrafficPolice.dao.user.PoliceInformationDAO;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.login.presenter.LoginPresenter;
import com.norvolix.lzTrafficPolice.login.view.LoginView;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.vo.PoliceInformationVO;
import com.norvolix.lzTrafficPolice.vo.UnitVO;
import com.norvolix.lzTrafficPolice.vo.UserVO;
import com.norvolix.lzTrafficPolice.vo.detainVehicle.KCPTUserVO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter{

    Context context;
    LoginView loginView;


    public LoginPresenterImpl(Context context) {
        this.context = context;
        // This throws unless the context implements LoginView; every callback below reports
        // through this reference.
        loginView = (LoginView)context;
    }

    @Override
    public void login(Map<String, String> loginDto) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {

                // The reply comes encrypted and is decrypted with the shared DESKey key before
                // parsing. A decrypt or parse failure throws out of Next.
                String deStr= DesUtil.decrypt(s,DESKey.getKey()); //用密钥解码
                byte[] b = deStr.getBytes("UTF-8");
                String result = new String(b);

                Gson gson = new Gson();
                JSONObject jsonObject = new JSONObject(result);

                // Code "1" means logged in and "-4" means a text message check is still needed;
                // both carry user data. Any other code passes the server's message to loginerror.
                if(jsonObject.getString("code").equals("1") || jsonObject.getString("code").equals("-4")){
                    String data = jsonObject.getString("data");
                    // When data mentions lastLocation, it is read as an object holding police,
                    // kcPTUser and user. Otherwise data itself is the user JSON. Example:
                    // {"police":{...},"kcPTUser":{...},"user":{...}} leaves data as the user part
                    // once this block ends.
                    if(data.contains("lastLocation")){
                        JSONObject newJSON = new JSONObject(data);
                        PoliceInformationVO policeInformationVO = gson.fromJson(newJSON.getString("police"),PoliceInformationVO.class);
                        JSONObject jsonObjectLast = new JSONObject(newJSON.getString("police"));
                        // lastLocation and policeNum are copied from the raw police JSON after the
                        // Gson mapping.
                        policeInformationVO.setLastLocation(jsonObjectLast.getString("lastLocation"));
                        policeInformationVO.setPoliceNumber(jsonObjectLast.getString("policeNum"));
                        new PoliceInformationDAO(context).addPoliceInformation(policeInformationVO);

                        //当前登陆用户
                        String kcptUserString = newJSON.getString("kcPTUser");
                        // The server may send an empty string or the text "null" when there is no
                        // current user; in that case the local user table and unit are left as
                        // they were.
                        if(kcptUserString!=null && !"".equals(kcptUserString) && !"null".equals(kcptUserString)){
                            KCPTUserVO kcptUserVO = gson.fromJson(kcptUserString,KCPTUserVO.class);

                            UserInfoDAO userInfoDAO =new UserInfoDAO(context);
                            // Deleting first keeps only the latest logged-in user in the local
                            // table.
                            userInfoDAO.deleteLocalUser(); //每次的后台登录都更新本地kcPTUser表
                            userInfoDAO.addUserInfoToLocal(kcptUserVO);


                            //根据unitID查单位名字
                            Map<String,String> mapUnit = new HashMap<>();
                            mapUnit.put("actionType","findUnitByUnitID");
                            mapUnit.put("unitID",kcptUserVO.getUnitID());
                            // This starts a separate request. Its unit is saved whenever that
                            // reply arrives, which may be after the view has already been told
                            // about the login below.
                            getUnitData(mapUnit);

                        }
                        data = newJSON.getString("user");
                    }
                    // The list always holds exactly one user, whichever branch filled data.
                    UserVO userVO = gson.fromJson(data,UserVO.class);
                    List<UserVO> list =new ArrayList<>();
                    list.add(userVO);

                    if(jsonObject.getString("code").equals("1")){
                        loginView.loginsuccess(list);
                    }else if(jsonObject.getString("code").equals("-4")){
                        loginView.smsVerification(list);
                    }

                }else{
                    loginView.loginerror(jsonObject.getString("message"));
                }

            }
        };
        MyObserver<String> myObserver = new MyObserver<>(context, observerOnNextListener,"正在登录中...");
        httpModel.newLogin(loginDto, myObserver);
    }

    @Override
    public void dsflogin(Map<String, String> dsfLoginDto) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws  Exception {
                Log.i("info",s);
                if(s!=null){
                    // The view gets the raw reply first, including the markers noUser, noRecord
                    // and error1.
                    loginView.dsfloginsuccess(s);
                    // Nothing is stored for these three markers. Any other reply is read as a JSON
                    // array whose first element is a unit, saved locally; an empty array throws at
                    // getJSONObject(0).
                    if(!s.equals("noUser")&&!s.equals("noRecord")&&!s.equals("error1")){//单位未在此设置，不做处理
                        Gson gson=new Gson();
                        JSONArray jsonArray=new JSONArray(s);
                        JSONObject jsonObject=jsonArray.getJSONObject(0);
                        UnitVO unitVO=new UnitVO();
                        unitVO=gson.fromJson(jsonObject.toString(),UnitVO.class);
                        UnitDAO unitDAO=new UnitDAO(context);
                        unitDAO.addUnitData(unitVO);
                    }


                }

            }
        };
        MyObserver<String> myObserver = new MyObserver<>(context, observerOnNextListener);
        httpModel.dsflogin(dsfLoginDto, myObserver);
    }

    @Override
    public void policeLoginRemind(String sjhm) {

        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {

            }
        };
        // The reply is ignored; only the request itself matters.
        httpModel.policeLoginRemind(sjhm,new MyObserver<String>(context,observerOnNextListener));
    }

    @Override
    public void sendSMS(String sjhm) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {

                String deStr= DesUtil.decrypt(s,DESKey.getKey()); //用密钥解码
                byte[] b = deStr.getBytes("UTF-8");
                String result = new String(b);

            }
        };
        MyObserver<String> myObserver = new MyObserver<>(context, observerOnNextListener);
        httpModel.sendSMS(sjhm, myObserver);
    }

    @Override
    public void checkLoginCaptcha(String sjhm, String yzm) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                String deStr= DesUtil.decrypt(s,DESKey.getKey()); //用密钥解码
                byte[] b = deStr.getBytes("UTF-8");
                String result = new String(b);
                // Only a decrypted reply of exactly "error" counts as a wrong code. Any other
                // text, an empty one included, is treated as success.
                if(!result.equals("error")){
                    loginView.checkLoginCaptchaSuccess();
                }else{
                    loginView.checkLoginCaptchaError("验证码输入有误");
                }
            }
        };
        MyObserver<String> myObserver = new MyObserver<>(context, observerOnNextListener);
        httpModel.checkLoginCaptcha(sjhm,yzm,myObserver);
    }
    /**
     * login also calls this to look up a unit by unitID. It expects a JSON array and stores only
     * the first element, so an empty array throws before anything is saved.
     */
    public void getUnitData(Map<String, String> unitDto) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                Log.i("info",s);
                if(s!=null){
                    Gson gson=new Gson();
                    JSONArray jsonArray=new JSONArray(s);
                    JSONObject jsonObject=jsonArray.getJSONObject(0);
                    UnitVO unitVO=new UnitVO();
                    unitVO=gson.fromJson(jsonObject.toString(),UnitVO.class);
                    UnitDAO unitDAO=new UnitDAO(context);
                    unitDAO.addUnitData(unitVO);

                }
            }
        };
        MyObserver<String> myObserver = new MyObserver<>(context, observerOnNextListener);
        httpModel.getUnitData(unitDto, myObserver);
    }


}
