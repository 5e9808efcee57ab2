/*
 * Declares two no-argument callbacks that report success or failure of a photo submission.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view.interfaceview;

public interface ScrapDetailsView {
    /**
     * 任务完成提交检车照片成功
     */
    void updateAttendancePhotoSuccess();
    /**
     * 任务完成提交检车照片失败
     */
    void updateAttendancePhotoError();

}
