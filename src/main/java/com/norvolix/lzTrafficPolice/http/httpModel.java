package com.norvolix.lzTrafficPolice.http;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 所有数据请求方法
 */
public class httpModel {
    /**
     * 订阅
     */
    public static void ApiSubscribe(Observable o, Observer ob) {
        // Runs the request on the IO scheduler and delivers onNext, onError and onComplete on the
        // Android main thread, so observers may update views directly. Disposal is also sent
        // upstream on the IO scheduler. Both parameters are raw types, so a mismatch between the
        // emitted type and the Observer is not caught at compile time.
        o.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ob);
    }

    /**
     * 登录
     * @param params
     * @param o
     */
    public static void login(Map<String, String> params, Observer<String> o) {
        // Every wrapper below has the same shape: get the service for a base address from
        // ApiClient, build the call, and pass it to ApiSubscribe. Nothing is returned, and results
        // and failures reach the caller only through the Observer.
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).login(params), o);
    }
    /**
     * 登录
     * @param params
     * @param o
     */
    public static void newLogin(Map<String, String> params, Observer<String> o) {
        // Takes the same kind of params map as login, but calls the separate newLogin endpoint on
        // the same address.
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).newLogin(params), o);
    }

    /**
     * 获取所有交警队信息
     * @param params
     * @param o
     */
    public static void getUnitData(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getUnitData(params), o);
    }

    /**
     * 登录
     * @param params
     * @param o
     */
    public static void dsflogin(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).dsflogin(params), o);
    }

    /**
     * 获取天气预报
     * @param cityName
     * @param o
     */
    public static void getweather(String cityName,Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getweather(cityName),o);
    }

    /**
     * 获取驾驶人信息 （根据身份证号）
     * @param data
     * @param o
     */
    public static void getIdCardDriversMessage(String data, String key,Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getIdCardDriversMessage(data,key),o);
    }


    /**
     * 获取驾驶人信息 （根据档案编号）
     * @param data
     * @param o
     */
    public static void getdriverMessage(String data, String key,Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getdriverMessage(data,key),o);
    }

    /**
     * 获取新闻列表
     * @param title
     * @param id
     * @param o
     */
    public static void getTopNewsList(String title ,String id , Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getTopNewsList( title , id), o);
    }

    /**
     * 修改个人资料
     * @param userId 用户id
     * @param nickName 昵称
     * @param telPhone 电话
     * @param oldTel 原手机号
     * @param o
     */
    public static void updateuserinfo(String userId,String nickName,String telPhone,String oldTel,Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).updateuserinfo(userId,nickName,telPhone,oldTel),o);
    }

    /**
     * 获取交通广播列表
     * @param o
     */
    public static void getTrafficBroadcastList(Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getTrafficBroadcastList(),o);
    }

    /**
     * 获取一码通验证码
     * @param o
     */
    public static void getYzm(Observer<String> o){
        // The 一码通 calls (getYzm, getBarCode, zfbPay) go to ApiClient.szaresip rather than
        // ApiClient.ip. Keep them on the same address when either one changes.
        ApiSubscribe(ApiClient.getApiService(ApiClient.szaresip).getYzm(),o);
    }

    /**
     * 获取一码通的二维码
     * @param params
     * @param o
     */
    public static void getBarCode(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.szaresip).getBarCode(params), o);
    }

    /**
     * 支付
     * @param params
     * @param o
     */
    public static void zfbPay(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.szaresip).zfbPay(params), o);
    }

    /**
     * 保存卡片申请
     * @param params
     * @param o
     */
    public static void TruckCardSaveApplyInfo(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).TruckCardSaveApplyInfo(params), o);
    }

    /**
     * 查询下拉框的值
     * @param params
     * @param o
     */
    public static void TruckSelectKeyValue(String params,Observer<String> o) {
        // Unlike its neighbours, this takes a single String rather than a params map.
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).TruckSelectKeyValue(params), o);
    }
    /**
     * 根据道路名称查询道路
     * @param params
     * @param o
     */
    public static void TruckGetRoadByRoadName(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).TruckGetRoadByRoadName(params), o);
    }
    /**
     * 货车卡申请流程
     * @param params
     * @param o
     */
    public static void TruckCardApplyProcess(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).TruckCardApplyProcess(params), o);
    }

    /**
     * 查询货车卡申请记录
     * @param params
     * @param o
     */
    public static void TruckCardDetails(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).TruckCardDetails(params), o);
    }

    /**
     * 保存货车卡
     * @param params
     * @param o
     */
    public static void SaveTruckCard(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).SaveTruckCard(params), o);
    }

    /**
     * 货车卡审核时查询申请记录
     * @param params
     * @param o
     */
    public static void TruckSeletcApplyInfo(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).TruckSeletcApplyInfo(params), o);
    }

    /**
     * 审核货车卡申请记录
     * @param params
     * @param o
     */
    public static void TruckAduitApplyInfo(Map<String, String> params, Observer<String> o) {
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).TruckAduitApplyInfo(params), o);
    }

    /**
     * 上传文件
     * @param requestBody
     * @param fileBody
     * @param o
     */
    public static void TruckCardUploadFile(RequestBody requestBody, MultipartBody.Part fileBody, Observer<String> o){
                // The plain fields travel in requestBody and the file in fileBody, sent together
                // as one multipart request. The caller builds both parts.
                ApiSubscribe(ApiClient.getApiService(ApiClient.ip).TruckCardUploadFile(requestBody,fileBody),o);
    }

    /**
     * 通行证记录查询
     * @param yhdh
     * @param o
     */
    public static void getPassCardApplyRecord(String yhdh, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getPassCardApplyRecord(yhdh),o);
    }
    /**
     * 根据yhdh和lsh查询通行证记录
     * @param yhdh
     * @param lsh
     * @param o
     */
    public static void getPassCardApplyRecordByYHDHAndLSH(String yhdh, String lsh,Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getPassCardApplyRecordByYHDHAndLSH(yhdh,lsh),o);
    }

    /**
     * 车辆违法记录查询
     * @param carNo
     * @param carType
     * @param o
     */
    public static void illegalCount(String carNo,String carType, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).illegalCount(carNo,carType),o);
    }

    /**
     * 获取学习时长
     * @param params
     * @param o
     */
    public static void getStudyTime(Map<String, String> params, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getStudyTime(params),o);
    }

    /**
     * 电动车解绑
     * @param params
     * @param o
     */
    public static void electricVehicleUnbinding(Map<String, String> params, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).electricVehicleUnbinding(params),o);
    }

    /**
     * 协警注册
     * @param params
     * @param o
     */
    public static void addAuxiliaryPolice(Map<String, String> params, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).addAuxiliaryPolice(params),o);
    }

    /**
     * 检查是否可签到
     * @param userId
     * @param o
     */
    public static void checkAppointment(String userId, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).checkAppointment(userId), o);
    }

    /**
     * 弹提示是否在支队
     * @param userId
     * @param o
     */
    public static void handleUser(String userId, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).handleUser(userId), o);
    }

    /**
     * 是否消息提醒弹框
     * @param userId
     * @param o
     */
    public static void policeLoginRemind(String userId, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).policeLoginRemind(userId), o);
    }

    /**
     * 判断是否需要轮巡
     * @param userId
     * @param o
     */
    public static void getUserStandPlan(String userId, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getUserStandPlan(userId), o);
    }

    /**
     * 是否离队弹框
     * @param userId
     * @param o
     */
    public static void policeEndRemind(String userId, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).policeEndRemind(userId), o);
    }

    /**
     * 短信验证登录
     * @param phone
     * @param erorr_code
     * @param o
     */
    public static void captchaNum(String phone, String erorr_code, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).captchaNum(phone, erorr_code), o);
    }

    /**
     * 新线上考试报名
     * @param params
     * @param o
     */
    public static void addDrivingTestStudentNew(Map<String, String> params, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).addDrivingTestStudentNew(params), o);
    }

    /**
     * 获取系统时间
     * @param o
     */
    public static void systemTime(Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).systemTime(), o);
    }

    /**
     * 查询违法
     * @param params
     * @param o
     */
    public static void illega(Map<String, String> params, Observer<String> o){
        // This violation query is the only call that uses ApiClient.ill_ip.
        ApiSubscribe(ApiClient.getApiService(ApiClient.ill_ip).illega(params), o);
    }

    /**
     * 获取验证码
     * @param params
     * @param o
     */
    public static void getBDCaptcha(Map<String, String> params, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getBDCaptcha(params), o);
    }

    /**
     * 绑定车辆
     * @param params
     * @param o
     */
    public static void bindMyCar(Map<String, String> params, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).bindMyCar(params), o);
    }

    /**
     * 上传道路施工信息
     * @param fileParts
     * @param params
     * @param o
     */
    public static void addMyRoadWork(List<MultipartBody.Part> fileParts, Map<String, Object> params, Observer<String> o){
        // The road-work calls use ApiClient.ceshi_ip and take Map<String, Object> instead of the
        // String maps used elsewhere. The file parts and the map go out in the same request.
        ApiSubscribe(ApiClient.getApiService(ApiClient.ceshi_ip).addMyRoadWork(fileParts, params), o);
    }

    /**
     * 查询道路施工信息
     * @param params
     * @param o
     */
    public static void getRoadWork(Map<String, Object> params, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ceshi_ip).getRoadWork(params), o);
    }

    /**
     * 获取验证码
     * @param phone
     * @param o
     */
    public static void sendSMS(String phone, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).sendSMS(phone), o);
    }

    /**
     * 验证码登录
     * @param phone
     * @param captchaNum
     * @param o
     */
    public static void checkLoginCaptcha(String phone,String captchaNum, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).checkLoginCaptcha(phone, captchaNum), o);
    }

    /**
     * 用户注销
     * @param id
     * @param o
     */
    public static void cancellation(String id, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).cancellation(id), o);
    }

    /**
     * 查询辖区
     * @param o
     */
    public static void selectJurisdiction(Observer<String> o){
        // The jurisdiction and attendance calls all use ApiClient.scrapIP.
        ApiSubscribe(ApiClient.getApiService(ApiClient.scrapIP).selectJurisdiction(), o);
    }

    /**
     * 根据辖区查询点位考勤信息
     * @param jurisdictionId
     * @param o
     */
    public static void selectScrapByJurisdictionId(String jurisdictionId, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.scrapIP).selectScrapByJurisdictionId(jurisdictionId), o);
    }

    /**
     * 新增或更新考勤图片
     * @param yearDateTime
     * @param file
     * @param o
     */
    public static void updateAttendancePhoto(String yearDateTime, MultipartBody.Part file, Observer<String> o){
        // The photo is sent as a single multipart part alongside yearDateTime.
        ApiSubscribe(ApiClient.getApiService(ApiClient.scrapIP).updateAttendancePhoto(yearDateTime, file), o);
    }

    /**
     * 代办数量
     * @param userId
     * @param o
     */
    public static void getUserNum(String userId, Observer<String> o){
        ApiSubscribe(ApiClient.getApiService(ApiClient.ip).getUserNum(userId), o);
    }
}
