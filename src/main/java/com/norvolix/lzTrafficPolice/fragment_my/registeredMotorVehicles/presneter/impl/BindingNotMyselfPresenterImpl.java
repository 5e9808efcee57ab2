/*
 * Sends the verification-code and binding requests through httpModel and turns each server reply
 * code into a call on the view, either a success callback or an error callback with a fixed
 * Chinese message. The view is the same object as the Context, so the hosting screen must
 * implement BindingNotMyselfView. Each request builds a fresh listener and wraps it in a
 * MyObserver together with the context and a loading label.
 */
package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.presneter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.presneter.BindingNotMyselfPresenter;
import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.BindingNotMyselfView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;

import java.util.Map;

public class BindingNotMyselfPresenterImpl implements BindingNotMyselfPresenter {

    Context context;
    BindingNotMyselfView bindingNotMyselfView;

    /**
     * The cast throws ClassCastException at construction if the context does not implement
     * BindingNotMyselfView.
     */
    public BindingNotMyselfPresenterImpl(Context context){
        this.context = context;
        bindingNotMyselfView = (BindingNotMyselfView) context;
    }


    @Override
    public void getBDCaptcha(Map<String, String> map) {
        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String content) throws Exception {
                // The code reply is compared as plain text, while bindMyCar decrypts its reply
                // first; a reply outside these four values triggers no view callback.
                if (content.equals("success")){
                    bindingNotMyselfView.getBDCaptchaSuccess();
                }else if (content.equals("exists")){
                    bindingNotMyselfView.getBDCaptchaError("已绑定");
                }else if (content.equals("failed1")){
                    bindingNotMyselfView.getBDCaptchaError("机动车不存在");
                }else if (content.equals("failed")){
                    bindingNotMyselfView.getBDCaptchaError("短信发送失败");
                }
            }
        };
        httpModel.getBDCaptcha(map,new MyObserver(context,observerOnNextListener,"短信发送中"));
    }

    @Override
    public void bindMyCar(Map<String, String> map) {
        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String content) throws Exception {
                // The reply is decrypted with the DESKey key before any matching, and an exception
                // from decrypt is not caught here, so it leaves Next.
                String result = DesUtil.decrypt(content, DESKey.getKey());
                if (result.equals("success")){
                    bindingNotMyselfView.bindMyCarSuccess();
                }else if (result.equals("failed1")){
                    bindingNotMyselfView.bindMyCarError("用户已绑定用户");
                }else if (result.equals("failed2")){
                    bindingNotMyselfView.bindMyCarError("添加信息错误");
                }else if (result.equals("failed3")){
                    bindingNotMyselfView.bindMyCarError("传入参数为空，查询失败");
                }else if (result.equals("failed4")){
                    bindingNotMyselfView.bindMyCarError("不存在该车辆");
                }else if (result.equals("failed5")){
                    bindingNotMyselfView.bindMyCarError("车主信息不符合");
                }else if (result.equals("failed6")){
                    bindingNotMyselfView.bindMyCarError("已存在3人绑定改车辆");
                }else if (result.equals("failed7")){
                    bindingNotMyselfView.bindMyCarError("验证码错误");
                }else if (result.equals("failed8")){
                    bindingNotMyselfView.bindMyCarError("已绑定三辆非本人车辆");
                }
            }
        };
        httpModel.bindMyCar(map,new MyObserver(context,observerOnNextListener,"数据加载中"));
    }
}
