/*
 * Declares the Retrofit endpoints the app calls, each returning an Observable of the response body
 * as a plain string. Paths resolve against the base URL chosen in ApiClient.getApiService, so one
 * interface serves several servers. The endpoints use @Query and @QueryMap rather than a body, so
 * even POST requests carry their parameters in the URL query string, after any fixed query written
 * in the path. Only the multipart endpoints send a body. getStudyTime's path starts with a slash,
 * so Retrofit resolves it from the host root and drops any path in the base URL.
 */
package com.norvolix.lzTrafficPolice.http;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * Sends whatever fields the caller puts in the map; functionName=DengLu is fixed in the path
     * and travels alongside them.
     */
    @POST("JingMinTongServer/loginServlet.do?functionName=DengLu")
    Observable<String> login(@QueryMap Map<String, String> options);
    //货车出证登记保存
    @POST("JingMinTongServer/applyPassCardServlet.do?actionType=addPassCardApplyRecord")
    Observable<String> SaveTruckCard(@QueryMap Map<String, String> options);
    /**
     * This method, TruckCardApplyProcess, TruckCardDetails, TruckGetRoadByRoadName,
     * TruckSeletcApplyInfo, TruckSelectKeyValue and the GET variant all target
     * actionType=aresPassCardApply. The server can tell them apart only by the parameters the
     * caller supplies.
     */
    @POST("JingMinTongServer/applyPassCardServlet.do?actionType=aresPassCardApply")
    Observable<String> TruckAduitApplyInfo(@QueryMap Map<String, String> options);
    //货车出证办理进度
    @POST("JingMinTongServer/applyPassCardServlet.do?actionType=aresPassCardApply")
    Observable<String> TruckCardApplyProcess(@QueryMap Map<String, String> options);
    //货车证件证件明细
    @POST("JingMinTongServer/applyPassCardServlet.do?actionType=aresPassCardApply")
    Observable<String> TruckCardDetails(@QueryMap Map<String, String> options);
    /**
     * Same servlet and actionType as the POST variants, but sent as GET; the map entries still
     * travel as query parameters.
     */
    @GET("JingMinTongServer/applyPassCardServlet.do?actionType=aresPassCardApply")
    Observable<String> TruckCardSaveApplyInfo(@QueryMap Map<String, String> options);
    //保存出证材料
    @Multipart
    @POST("JingMinTongServer/applyPassCardServlet.do?actionType=aresPassCardApplyFile")
    Observable<String> TruckCardUploadFile(@Part("applyinfoId") RequestBody applyinfoId, @Part MultipartBody.Part map);
    //查询公路信息
    @POST("JingMinTongServer/applyPassCardServlet.do?actionType=aresPassCardApply")
    Observable<String> TruckGetRoadByRoadName(@QueryMap Map<String, String> options);
    //通过key值查询出证信息
    @POST("JingMinTongServer/applyPassCardServlet.do?actionType=aresPassCardApply&license=YOUR_LICENSE_KEY&type=4")
    Observable<String> TruckSelectKeyValue(@Query("jsonStr") String keyValue);
    //货车出证申请进度查询
    @POST("JingMinTongServer/applyPassCardServlet.do?actionType=aresPassCardApply")
    Observable<String> TruckSeletcApplyInfo(@QueryMap Map<String, String> options);
    /**
     * Sends the user number YHDH as the only parameter after the fixed actionType
     * getUserStandPlan.
     */
    @POST("JingMinTongServer/drivingTestStudentServlet.do?actionType=getUserStandPlan")
    Observable<String> getUserStandPlan(@Query("YHDH") String YHDH);
    //发送短信
    @POST("JingMinTongServer/captchaServlet.do?actionType=getLoginCaptcha")
    Observable<String> sendSMS(@Query("SJHM") String SJHM);
    //验证码验证
    @POST("JingMinTongServer/captchaServlet.do?actionType=checkLoginCaptcha")
    Observable<String> checkLoginCaptcha(@Query("SJHM") String SJHM, @Query("captchaNum") String captchaNum);
    /**
     * Sends XLH as the only parameter to the vehicle-inspection servlet's findUserByXLH action.
     */
    @POST("JingMinTongServer/vehicleInspServlet.do?actionType=findUserByXLH")
    Observable<String> checkAppointment(@Query("XLH") String XLH);
    //检测类登录
    @POST("JingMinTongServer/vehicleInspServlet.do?actionType=handleUser")
    Observable<String> handleUser(@Query("appointmentID") String appointmentID);
    //更新用户信息
    @POST("JingMinTongServer/userServlet.do?actionType=updateAppUserMsg")
    Observable<String> updateuserinfo(@Query("SFZHM") String SFZHM, @Query("XM") String XM, @Query("TEL") String TEL, @Query("oldTEL") String oldTEL);
    //获取天气
    @POST("JingMinTongServer/weatherServlet.do")
    Observable<String> getweather(@Query("actionType") String actionType);
    //根据身份证号查询驾驶人信息
    @POST("JingMinTongServer/driverRegisterServlet.do")
    Observable<String> getIdCardDriversMessage(@Query("actionType") String actionType, @Query("SFZMHM") String SFZMHM);
    /**
     * Second step of the driver lookup. PresenterImpl passes the ID-card number and DABH4W, the
     * last four characters of the archive number from getIdCardDriversMessage's response.
     */
    @POST("JingMinTongServer/driverMessageServlet.do?actionType=getDriverMessageByKey")
    Observable<String> getdriverMessage(@Query("SFZMHM") String SFZMHM, @Query("DABH4W") String DABH4W);

    /**
     * Once decrypted, the response is a JSON object whose userRankNum and userCountNum fields
     * PresenterImpl reads.
     */
    @POST("JingMinTongServer/userServlet.do?actionType=getUserNum")
    Observable<String> getUserNum(@Query("YHDH") String YHDH);
    //新登录
    @POST("JingMinTongServer/newloginServlet.do")
    Observable<String> newLogin(@QueryMap Map<String, String> options);
    //获取交通广播列表
    @POST("JingMinTongServer/trafficBroadcastServlet.do?actionType=getTrafficBroadcastList")
    Observable<String> getTrafficBroadcastList();
    //上传照片
    @Multipart
    @POST("updateAttendancePhoto")
    Observable<String> updateAttendancePhoto(@Query("scrap_id") String scrap_id, @Part MultipartBody.Part file);

    /**
     * This path has no server-application prefix, so it resolves directly under whatever base URL
     * the caller passed to getApiService.
     */
    @POST("selectJurisdiction")
    Observable<String> selectJurisdiction();

    //根据辖区id找到报废人员列表
    @POST("selectScrapByJurisdictionId")
    Observable<String> selectScrapByJurisdictionId(@Query("jurisdiction_id") String jurisdiction_id);

    /**
     * Sends every map entry as a query parameter to the addDrivingTestStudentNew action.
     */
    @POST("JingMinTongServer/drivingTestStudentServlet.do?actionType=addDrivingTestStudentNew")
    Observable<String> addDrivingTestStudentNew(@QueryMap Map<String, String> options);
    //获取在线培训时间
    @POST("/JingMinTongServer/Learningvoucher.do")
    Observable<String> getStudyTime(@QueryMap Map<String, String> options);
    //消息头条查询
    @POST("JingMinTongServer/topNewsServlet.do?actionType=getTopNewsList&topNewsType=1")
    Observable<String> getTopNewsList(@Query("pageCount") String pageCount, @Query("pageSize") String pageSize);
    /**
     * The file parts form the multipart body, while the options map goes into the URL query, each
     * Object value converted to its string form.
     */
    @Multipart
    @POST("RoadWork/addMyRoadWork")
    Observable<String> addMyRoadWork(@Part List<MultipartBody.Part> partList, @QueryMap Map<String, Object> options);
    /**
     * Same RoadWork path prefix as addMyRoadWork, but it sends only query parameters and no body.
     */
    @POST("RoadWork/getRoadWork")
    Observable<String> getRoadWork(@QueryMap Map<String, Object> options);
    //绑定车辆
    @POST("JingMinTongServer/vehicleRegisterServlet.do?actionType=fastBDVehicleInformationNew")
    Observable<String> bindMyCar(@QueryMap Map<String, String> options);
    //获取违章数量
    @POST("JingMinTongServer/illegalInformationServlet.do?actionType=IllegalCount")
    Observable<String> illegalCount(@Query("HPHM")String HPHM,@Query("HPZL") String HPZL);
    /**
     * Targets the LZKouCheServer application instead of JingMinTongServer. No action is fixed in
     * the path, so any action must come from the map.
     */
    @POST("LZKouCheServer/unitServlet.do")
    Observable<String> getUnitData(@QueryMap Map<String, String> options);
    //根据申请人查询当前用户受理列表
    @POST("JingMinTongServer/applyPassCardServlet.do?actionType=getPassCardApplyRecord")
    Observable<String> getPassCardApplyRecord(@Query("YHDH") String YHDH);
    //根据申请人和流水号查询受理记录
    @POST("JingMinTongServer/applyPassCardServlet.do?actionType=getPassCardApplyRecordByYHDHAndLSH")
    Observable<String> getPassCardApplyRecordByYHDHAndLSH(@Query("YHDH") String YHDH, @Query("LSH") String LSH);
    //获取验证码
    @POST("LiuZhouFees/YZM")
    Observable<String> getYzm();
    //获取条码
    @POST("LiuZhouFees/BarCodeServlet")
    Observable<String> getBarCode(@QueryMap Map<String, String> options);
    //支付宝支付
    @POST("LiuZhouFees/ZFB_APP_PayServlet")
    Observable<String> zfbPay(@QueryMap Map<String, String> options);
    //违章缴款办理状态查询
    @POST("AresInterface/SettlingIllegaServlet.do")
    Observable<String> illega(@QueryMap Map<String, String> options);
    //获取系统时间
    @POST("JingMinTongServer/captchaServlet.do?actionType=SystemTime")
    Observable<String> systemTime();
    //获取绑定验证码
    @POST("JingMinTongServer/captchaServlet.do?actionType=getBDCaptcha")
    Observable<String> getBDCaptcha(@QueryMap Map<String, String> options);
    //警务登录提醒
    @POST("JingMinTongServer/captchaServlet.do?actionType=policeLoginRemind")
    Observable<String> policeLoginRemind(@Query("tel") String tel);
    //警务结束提醒
    @POST("JingMinTongServer/captchaServlet.do?actionType=policeEndRemind")
    Observable<String> policeEndRemind(@Query("tel") String tel);
    //校验警务结束提醒验证码
    @POST("JingMinTongServer/captchaServlet.do?actionType=checkPoliceEndRemind")
    Observable<String> captchaNum(@Query("tel") String tel,@Query("captchaNum") String captchaNum);
    //电动车绑定
    @POST("JingMinTongServer/Electricbicycle.do")
    Observable<String> addAuxiliaryPolice(@QueryMap Map<String, String> options);

    //电动车解绑
    @POST("JingMinTongServer/Electricbicycle.do")
    Observable<String> electricVehicleUnbinding(@QueryMap Map<String, String> options);
    //第三方登录
    @POST("JingMinTongServer/thirdLoginServlet.do")
    Observable<String> dsflogin(@QueryMap Map<String, String> options);
    //注销用户
    @POST("JingMinTongServer/userServlet.do?actionType=cancelUser")
    Observable<String> cancellation(@Query("YHDH") String userNumber);
}
