/*
 * Checks a server for a newer APK and, once the user agrees, downloads it. checkDownload runs on a
 * background thread: it skips the request when there is no network or the once-a-day rule says no.
 * Otherwise it waits for the server's JSON, builds apkinfo from it, compares version codes and
 * posts one result code to handler. handler runs on the thread that built this object, asks for
 * storage permission, then shows the notice dialog, whose download button starts
 * DownloadAsyncTask. Check and update dates live in a private SharedPreferences file, and isAccord
 * switches the progress dialog and result toasts on or off.
 */
package com.norvolix.lzTrafficPolice.network;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.IntentUtil;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.ApkInfo;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class DownloadManager {

    /**
     * Preference file name and keys shared by checkTodayUpdate and alreayCheckTodayUpdate.
     */
    interface UpdateShared {
        String SETTING_UPDATE_APK_INFO = "cbt_upgrade_setting";
        String CHECK_DATE = "checkdate";
        String UPDATE_DATE = "updatedate";
        String APK_VERSION = "apkversion";
        String APK_VERCODE = "apkvercode";
    }

    private ProgressDialog progressDialog;
    private AlertDialog noticeDialog;
    /**
     * Result codes posted from the check thread and dispatched in handler.handleMessage.
     */
    static final int CHECK_FAIL = 0;
    static final int CHECK_SUCCESS = 1;
    static final int CHECK_NOUPGRADE = 2;
    static final int CHECK_NETFAIL = 3;

    /**
     * Day-only format, so a parsed date falls at midnight and two checks on the same day give
     * equal strings.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private ApkInfo apkinfo;
    private Context mContext;
    private boolean isAccord;//是否是人手操作标记(点击检查更新) false-自动更新检查,true-人为主动检查


    public DownloadManager(Context mContext, boolean isAccord) {
        this.mContext = mContext;
        this.isAccord = isAccord;
    }

    // 检查更新
    public void checkDownload() {
        // The dialog exists only for manual checks, and handler dismisses it whatever the outcome.
        if (isAccord) {
            progressDialog = ProgressDialog.show(mContext, "", "请稍后，正在检查更新...");
        }
        // A separate thread is needed because task.get below blocks until the request finishes.
        new Thread() {
            public void run() {
                // When this is an automatic check and the day rule returns false, nothing is
                // posted at all. No dialog is left open, because manual checks always take the
                // request branch.
                if (!IntentUtil.isConnect(mContext)) {
                    handler.sendEmptyMessage(CHECK_NETFAIL);
                } else if (checkTodayUpdate() || isAccord) // 检查今天是否需要更新
                {
                    String result = "";
                    HashMap<String, String> params = new HashMap<String, String>();
                    MyAsyncTask task = new MyAsyncTask(mContext, MyConstant.apkCheckUpdateUrl, "", params);
                    try {
                        // get waits for the task's result. If it is interrupted or fails, result
                        // stays empty, JSONObject then throws, and the outcome is CHECK_FAIL.
                        result = task.execute("").get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    System.out.println("result:" + result);

                    try {
                        JSONObject jsonparam = new JSONObject(result);
                        String apkVer = jsonparam.getString("apkVersion");
                        int apkCode = jsonparam.getInt("apkVerCode");
                        String apkSize = jsonparam.getString("apkSize");
                        String apkName = jsonparam.getString("apkName");
                        // The name must resolve to a direct child of the apk folder: "app.apk"
                        // passes, while "../x.apk" or "sub/x.apk" throws and so ends in
                        // CHECK_FAIL.
                        if (!isInApkFolder(apkName)) {
                            throw new IllegalArgumentException("apkName: " + apkName);
                        }
                        String apkUrl = jsonparam.getString("apkDownloadUrl");
                        String apkLog = jsonparam.getString("apklog");
                        apkinfo = new ApkInfo(apkUrl, apkVer, apkSize, apkCode, apkName, apkLog);
                        // Today is stored as the check date only when a newer version is found;
                        // other outcomes leave the stored date alone.
                        if (apkinfo != null && checkApkVercode()) {
                            alreayCheckTodayUpdate();
                            handler.sendEmptyMessage(CHECK_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(CHECK_NOUPGRADE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(CHECK_FAIL);
                    }
                }
            }
        }.start();
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs
     * DownloadManager, which must have a Looper (normally the main thread).
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            switch (msg.what) {
                case CHECK_SUCCESS:
                    // mContext must be an Activity here. requestEach emits one Permission: if
                    // granted, the dialog opens; if denied but still askable, a toast explains why
                    // storage is needed; if denied with "never ask again", nothing happens.
                    new RxPermissions((Activity) mContext)
                            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    if (permission.granted) {
                                        // 用户已经同意该权限
                                        showNoticeDialog();
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                                        Toast.makeText(mContext, "更新APK需要下载APK到手机本地，请同意使用手机存储权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    break;
                case CHECK_FAIL:
                    if (isAccord)
                        Toast.makeText(mContext, "从服务器获取更新数据失败。", Toast.LENGTH_SHORT).show();
                    break;
                case CHECK_NOUPGRADE:
                    if (isAccord)
                        Toast.makeText(mContext, "当前版本是最新版。", Toast.LENGTH_SHORT).show();
                    break;
                case CHECK_NETFAIL:
                    if (isAccord)
                        Toast.makeText(mContext, "网络连接不正常。", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the message from the version, size and change log in apkinfo, and offers only a
     * download button.
     */
    private void showNoticeDialog() {
        StringBuffer message = new StringBuffer();
        message.append("版本号：" + apkinfo.getApkVersion() + "\n");
        message.append("文件大小：" + apkinfo.getApkSize() + "\n");
        message.append("更新日志：\n" + apkinfo.getApkLog());
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(R.drawable.download).setTitle("版本更新").setMessage(message.toString());
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The file goes under the app's external files directory in "apk/" plus the
                // server-supplied name. DownloadInstall receives the path, version name and
                // version code, and the task is run with the download URL and that same path.
                String targetPath = new File(mContext.getExternalFilesDir(null), "apk/" + apkinfo.getApkName()).getPath();
                DownloadInstall downloadinstall = new DownloadInstall(mContext, targetPath, apkinfo.getApkVersion(), apkinfo.getApkCode());
                DownloadAsyncTask download = new DownloadAsyncTask(downloadinstall);
                download.execute(new String[]{apkinfo.getDownloadUrl(), targetPath});
                dialog.dismiss();
            }
        });
        noticeDialog = builder.create();
        // Touching outside cannot close the dialog; pressing back dismisses it and also finishes
        // the host Activity.
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
        noticeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 按了取消事件 退出
                    System.out.println("dismiss  listener----------");
                    noticeDialog.dismiss();
                    ((Activity) mContext).finish();
                    // Returning false lets the back key go on to the dialog's default handling.
                    return false;
                }
                return false;
            }

        });
    }

    /**
     * On first use, when both dates are empty, it stores today as both dates plus the installed
     * version name and code, and returns true. After that it returns false if the update date is
     * under 10 days old, if the check date is today, or if parsing fails. Example: an update date
     * 12 days ago with a check date of yesterday gives true.
     */
    private boolean checkTodayUpdate() {
        SharedPreferences shared = mContext.getSharedPreferences(UpdateShared.SETTING_UPDATE_APK_INFO, Context.MODE_PRIVATE);
        String checkdate = shared.getString(UpdateShared.CHECK_DATE, "");
        String updatedate = shared.getString(UpdateShared.UPDATE_DATE, "");
        if ("".equals(checkdate) && "".equals(updatedate)) // 置值
        {
            int code = IntentUtil.getCurrentVersionCode(mContext);
            String version = IntentUtil.getCurrentVersionName(mContext);
            String now = sdf.format(new Date());
            shared.edit().putString(UpdateShared.CHECK_DATE, now).putString(UpdateShared.UPDATE_DATE, now)
                    .putString(UpdateShared.APK_VERSION, version).putInt(UpdateShared.APK_VERCODE, code).commit();
            return true;
        } else // 比较时间
        {
            long day = 0;
            try {
                // Integer division truncates, so 9 days and 23 hours counts as 9 and still blocks
                // the check.
                day = (new Date().getTime() - sdf.parse(updatedate).getTime()) / 1000 / 3600 / 24;
                if (day < 10) // 与上次更新检查时间相比是否小于10天
                    return false;
                if (checkdate.equalsIgnoreCase(sdf.format(new Date()))) // 今天是否已经检查过
                    return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
    }

    private static boolean isInApkFolder(String apkName) {
        try {
            // Canonical paths resolve "..", "." and symbolic links before the parent is compared;
            // any IOException counts as outside the folder.
            File base = new File("/sdcard/apk/").getCanonicalFile();
            File target = new File(base, apkName).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Marking today makes later calls to checkTodayUpdate on the same day return false.
     */
    private void alreayCheckTodayUpdate() {
        SharedPreferences shared = mContext.getSharedPreferences(UpdateShared.SETTING_UPDATE_APK_INFO, Context.MODE_PRIVATE);
        String now = sdf.format(new Date());
        shared.edit().putString(UpdateShared.CHECK_DATE, now).commit();
    }

    private boolean checkApkVercode() {
        int vercode = 0;
        try {
            // If the package is not found, vercode stays 0, so any positive server code counts as
            // newer.
            PackageInfo pi = mContext.getPackageManager().getPackageInfo("com.norvolix.lzTrafficPolice.activity", 0);
            vercode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("当前手机安装的软件版本：" + vercode);
        // Strictly greater: server code 12 against installed 11 gives true, while equal codes give
        // false.
        if (apkinfo.getApkCode() > vercode)
            return true;
        else
            return false;
    }

    /**
     * 判断当前安装应用是否是最新版本
     *
     * @return true|最新版本 false|不是最新版本
     */
    public boolean isLatestVersion() {
        int vercode;
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo("com.norvolix.lzTrafficPolice.activity", 0);
            vercode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            vercode = 0;
            e.printStackTrace();
        }

        // Also true when no check has filled apkinfo yet, or when the server sent code 0. apkinfo
        // is written on the check thread, so calling this before checkDownload finishes returns
        // true.
        return null == apkinfo || 0 == apkinfo.getApkCode() || apkinfo.getApkCode() <= vercode;
    }
}
