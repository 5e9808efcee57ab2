package com.norvolix.lzTrafficPolice.network;

public interface DownloadCallback {

    /**
     * 下载准备
     */
    void onDownloadPreare();

    /**
     * 下载进度变化后回调
     */
    void onChangeProgress(int percent);

    /**
     * 是否取消下载
     * @return true|取消 false|继续
     */
    boolean onCancel();

    /**
     * 下载完成后回调
     * 如果下载失败errorMsg不为null
     * @param success 是否下载成功
     * @param errorMsg 错误描述
     */
    void onCompleted(boolean success, String errorMsg);
}
