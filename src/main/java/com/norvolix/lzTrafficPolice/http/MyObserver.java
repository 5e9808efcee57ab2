package com.norvolix.lzTrafficPolice.http;

import android.content.Context;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.dialog.CustomDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求的订阅者：请求时显示加载框，结果交给监听器
 */
public class MyObserver<T> implements Observer<T> {
    private Context context;
    private ObserverOnNextListener<T> listener;
    private String loadingText;
    private CustomDialog dialog;

    public MyObserver(Context context, ObserverOnNextListener<T> listener) {
        this(context, listener, "加载中...");
    }

    public MyObserver(Context context, ObserverOnNextListener<T> listener, String loadingText) {
        this.context = context;
        this.listener = listener;
        this.loadingText = loadingText;
    }

    @Override
    public void onSubscribe(Disposable d) {
        dialog = new CustomDialog(context, loadingText);
        dialog.show();
    }

    @Override
    public void onNext(T t) {
        try {
            listener.Next(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        dismissDialog();
        Toast.makeText(context, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
