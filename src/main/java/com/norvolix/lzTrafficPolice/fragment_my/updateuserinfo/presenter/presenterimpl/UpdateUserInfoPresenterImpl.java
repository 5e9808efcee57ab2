/*
 * Sends a profile update through httpModel and turns the encrypted reply into a callback on the
 * view. The constructor uses one Context both as the observer's context and, by a cast, as the
 * UpdateUserInfoView that gets the results. Each updateuserinfo call builds a new listener. That
 * listener decrypts the reply with DesUtil, using the key from DESKey, and reports success only
 * when the plain text is exactly "true".
 */
package com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.presenter.UpdateUserInfoPresenter;
import com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.view.UpdateUserInfoView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;

public class UpdateUserInfoPresenterImpl implements UpdateUserInfoPresenter {

    Context context;
    UpdateUserInfoView updateUserInfoView;

    public UpdateUserInfoPresenterImpl(Context context) {
        this.context = context;
        // The context must implement UpdateUserInfoView, or this cast throws ClassCastException at
        // construction.
        updateUserInfoView = (UpdateUserInfoView) context;
    }

    @Override
    public void updateuserinfo(String sfz, String nickName, String telPhone, String sj) {
        ObserverOnNextListener<String> onNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String result) throws Exception {
                Log.i("info",result);
               String key= DESKey.getKey();
                result= DesUtil.decrypt(result,key);
                // Turns the decrypted text into UTF-8 bytes and back, using the platform default
                // charset; the check below works on this copy.
                String json=new String(result.getBytes("UTF-8"));
                // Any other text, such as "exists", goes to updateerror, while a decryption
                // exception is thrown out of Next and never reaches updateerror.
                if (json.equals("true")){
                    updateUserInfoView.updatesuccess(json);
                }else {
                    updateUserInfoView.updateerror(json);
                }
                Log.i("info",json);


            }
        };
        httpModel.updateuserinfo(sfz,nickName,telPhone,sj,new MyObserver<>(context, onNextListener));
    }
}
