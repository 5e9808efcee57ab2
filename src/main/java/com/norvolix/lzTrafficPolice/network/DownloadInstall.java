package com.norvolix.lzTrafficPolice.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下载新版本APK时显示进度，下载完成后记录更新信息并打开安装界面
 */
public class DownloadInstall implements DownloadCallback {
    private Context mContext;
    private String targetPath;
    private String apkVersion;
    private int apkCode;
    private ProgressDialog progressDialog;
    private volatile boolean cancel = false;

    public DownloadInstall(Context mContext, String targetPath, String apkVersion, int apkCode) {
        this.mContext = mContext;
        this.targetPath = targetPath;
        this.apkVersion = apkVersion;
        this.apkCode = apkCode;
    }

    @Override
    public void onDownloadPreare() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("版本更新");
        progressDialog.setMessage("正在下载新版本 " + apkVersion);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                cancel = true;
            }
        });
        progressDialog.show();
    }

    @Override
    public void onChangeProgress(int percent) {
        if (progressDialog != null) {
            progressDialog.setProgress(percent);
        }
    }

    @Override
    public boolean onCancel() {
        return cancel;
    }

    @Override
    public void onCompleted(boolean success, String errorMsg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!success) {
            Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        // 记录本次更新，10天内不再自动检查
        SharedPreferences shared = mContext.getSharedPreferences(DownloadManager.UpdateShared.SETTING_UPDATE_APK_INFO, Context.MODE_PRIVATE);
        String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        shared.edit().putString(DownloadManager.UpdateShared.UPDATE_DATE, now)
                .putString(DownloadManager.UpdateShared.APK_VERSION, apkVersion)
                .putInt(DownloadManager.UpdateShared.APK_VERCODE, apkCode).commit();
        // 打开安装界面
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(targetPath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
