package com.norvolix.lzTrafficPolice.vo;

/**
 * 服务器上最新APK的信息
 */
public class ApkInfo {
    private String downloadUrl;
    private String apkVersion;
    private String apkSize;
    private int apkCode;
    private String apkName;
    private String apkLog;

    public ApkInfo(String apkUrl, String apkVer, String apkSize, int apkCode, String apkName, String apkLog) {
        this.downloadUrl = apkUrl;
        this.apkVersion = apkVer;
        this.apkSize = apkSize;
        this.apkCode = apkCode;
        this.apkName = apkName;
        this.apkLog = apkLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getApkSize() {
        return apkSize;
    }

    public int getApkCode() {
        return apkCode;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkLog() {
        return apkLog;
    }
}
