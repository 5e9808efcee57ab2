/*
 * Sends a single binding request through httpModel.bindMyCar, the same call
 * BindingNotMyselfPresenterImpl uses, decrypts the reply with the DESKey key and maps it to a
 * success or error callback on the view. The Context passed in must also implement
 * BindingOneselfView, because the constructor casts it.
 */
package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.presneter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.presneter.BindingOneselfPresenter;
import com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.BindingOneselfView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;

import java.util.Map;

public class BindingOneselfPresenterImpl implements BindingOneselfPresenter {

    Context context;
    BindingOneselfView bindingOneselfView;

    public BindingOneselfPresenterImpl(Context context){
        this.context = context;
        bindingOneselfView = (BindingOneselfView) context;
    }


    @Override
    public void bindMyCar(Map<String, String> map) {
        ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String content) throws Exception {
                // Only success and failed1 through failed7 are recognised; failed8 or any other
                // decrypted text produces no view callback.
                String result = DesUtil.decrypt(content, DESKey.getKey());
                if (result.equals("success")){
                    bindingOneselfView.bindMyCarSuccess();
                }else if (result.equals("failed1")){
                    // Unlike in the other presenter, failed1 here reports that the user has
                    // already bound a vehicle.
                    bindingOneselfView.bindMyCarError("用户已绑定车辆");
                }else if (result.equals("failed2")){
                    bindingOneselfView.bindMyCarError("添加信息错误");
                }else if (result.equals("failed3")){
                    bindingOneselfView.bindMyCarError("传入参数为空，查询失败");
                }else if (result.equals("failed4")){
                    bindingOneselfView.bindMyCarError("不存在该车辆");
                }else if (result.equals("failed5")){
                    bindingOneselfView.bindMyCarError("车主信息不符合");
                }else if (result.equals("failed6")){
                    bindingOneselfView.bindMyCarError("已存在3人绑定改车辆");
                }else if (result.equals("failed7")){
                    bindingOneselfView.bindMyCarError("验证码错误");
                }
            }
        };
        // Each call creates a new listener and MyObserver, so repeated calls send independent
        // requests.
        httpModel.bindMyCar(map,new MyObserver(context,observerOnNextListener,"数据加载中"));
    }
}
