/*
 * Sends an account-cancellation request for a user number and reports the outcome to a
 * CancellationView. The response arrives as a string, is DES-decrypted with the shared key, and
 * Gson parses it into a Result. The Result's code picks the view callback: "1" means success, and
 * any other code passes the server's message to cancellationError.
 */
package com.norvolix.lzTrafficPolice.fragment_system.cancellation.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_system.cancellation.CancellationView;
import com.norvolix.lzTrafficPolice.fragment_system.cancellation.presenter.CancellationPresenter;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.vo.Result;
import com.google.gson.Gson;

public class CancellationPresenterImpl implements CancellationPresenter {
    Context context;
    CancellationView cancellationView;

    public CancellationPresenterImpl(Context context, CancellationView cancellationView) {
        this.context = context;
        this.cancellationView = cancellationView;
    }

    @Override
    public void cancellation(String userNumber) {
        final ObserverOnNextListener<String> observerOnNextListener=new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                String str=DesUtil.decrypt(s, DESKey.getKey());
                // Encodes the decrypted text as UTF-8 and decodes it with the default charset,
                // which is UTF-8 on Android, so the text passes through unchanged.
                String jsonData=new String(str.getBytes("UTF-8"));
                Gson gson=new Gson();
                Result result=gson.fromJson(jsonData,Result.class);
                if (result.getCode().equals("1")){
                    cancellationView.cancellationSuccess();
                }else{
                    cancellationView.cancellationError(result.getMessage());
                }

            }
        };
        // The listener is wrapped in a MyObserver together with the context and handed to
        // httpModel, which issues the request. The view is updated only from Next.
        httpModel.cancellation(userNumber,new MyObserver<String>(context,observerOnNextListener));
    }
}
