/*
 * Holds the app's server endpoint strings and a few settings as static fields with no methods.
 * Four bases, ip, lzkc, aresip and faceIp, come from ServerSetting.address. Most other fields join
 * one of those bases to a servlet path, often with a fixed actionType query parameter already
 * attached. Java runs these initializers once, in text order, when the class is first used, so
 * each derived string keeps whatever its base held at that moment. Callers read a field and add
 * their own parameters.
 */
package com.norvolix.lzTrafficPolice.util;

import android.os.Environment;

/**
 * Static-only holder read as MyConstant.field. Fields declared final cannot be reassigned. The
 * non-final ones can be overwritten by any code, and every later reader sees the new value.
 */
public class MyConstant {

    /**
     * Not final, so code that overwrites this changes what every later reader gets.
     */
    public static String adminIDKey = "Admin00";// 默认管理员用户名

    /**
     * Passed straight through ServerSetting.address instead of being built on ip, so changing ip
     * does not move this endpoint.
     */
    public static final String facerecongnition = ServerSetting.address("http://192.168.3.14:8080/TextWebService/text");//人脸识别


    /**
     * Built from its own literal rather than from aresip, so repointing aresip leaves this string
     * unchanged.
     */
    public static final String qf = ServerSetting.address("http://vendor-server.example:8080/AppletInterface/DriverAndVeh");

    /**
     * Ends in "servicePlaceID=", so callers append the ID value directly. For example, appending 7
     * yields a URL that ends "servicePlaceID=7". Appending nothing sends the parameter with an
     * empty value.
     */
    public static final String DrivingSchoolShow = ServerSetting.address("http://police-portal.example:28080/LZChangDiShow/ceshiindexServlet.do?actionType=getIndex&servicePlaceID=");

    /**
     * Held as a String, not a number, so any ordering check must parse it first. A plain string
     * comparison would rank "4" above "32" because '4' sorts after '3'.
     */
    public static String versionNumber = "32";

    /**
     * Evaluated once, when the class initializes. It holds the external storage directory's path
     * as text and is not refreshed if that location changes afterwards.
     */
    public static String sdcard = Environment.getExternalStorageDirectory().toString();

    /**
     * Most fields below concatenate this base, so it must stay above them. Java rejects a
     * simple-name forward reference in a static initializer, and a qualified MyConstant.ip
     * reference placed earlier would read null and produce strings starting with "null/". Because
     * each concatenation runs only once, reassigning ip later does not rebuild the derived URLs.
     */
    public static String ip = ServerSetting.address("http://police-portal.example:28080");//服务器地址
    /**
     * Same literal as ip, but kept as a separate field so the LZKouCheServer endpoints near the
     * end can point elsewhere. Those fields read lzkc, not ip.
     */
    public static String lzkc = ServerSetting.address("http://police-portal.example:28080");//扣车服务器地址
    /**
     * The literal here ends with a slash, and the paths joined to aresip below start without one,
     * as in aresip + "AppletInterface/Illegalinquiries". The ip-based paths instead start with "/"
     * because ip's literal has no trailing slash. Mixing the two conventions would produce a
     * double slash or a missing one.
     */
    public static String aresip = ServerSetting.address("http://vendor-server.example:8080/");

    /**
     * Follows the same trailing-slash convention as aresip. In this class, only Update_Face is
     * built on it.
     */
    public static String faceIp = ServerSetting.address("http://vendor-server.example:9598/");

    /**
     * Nothing in this class concatenates this base.
     */
    public static String videoIP = ServerSetting.address("http://203.0.113.87:8081");//兰州视频

    /**
     * Selects its operation with a functionName parameter rather than actionType. Callers adding
     * more parameters must join them with "&".
     */
    public static String loginUrl = ip + "/JingMinTongServer/loginServlet.do?functionName=DengLu"; // 登陆接口

    /**
     * Carries no query string, so whatever parameters the request needs must come from the caller.
     */
    public static final String apkCheckUpdateUrl = ip + "/JingMinTongServer/appUpdateForLZJJServlet.do";//版本更新接口

    /**
     * This field and the next two meeting-notice fields hold identical strings. The operation is
     * chosen only by the parameters callers add, so editing one of them without the others makes
     * them diverge.
     */
    public static final String getMeetingNotice = ip + "/JingMinTongServer/meetingNoticeUserServlet.do"; //获取会议信息


    public static final String checkMeetingNotice = ip + "/JingMinTongServer/meetingNoticeUserServlet.do"; //查看当前会议信息

    public static final String replyMeetingNotice = ip + "/JingMinTongServer/meetingNoticeUserServlet.do"; //回复会议信息

    /**
     * Same string as noaccident further down.
     */
    public static final String noAccidentProof = ip + "/JingMinTongServer/noAccidentProofServlet.do"; //无责证明认定查询

    /**
     * Same string as uploadCopyData further down.
     */
    public static final String clonePlateCar = ip + "/JingMinTongServer/clonePlateCarAppealServlet.do"; //套牌车申诉


    /**
     * This field and the next two are fixed literals that do not go through ServerSetting.address
     * or any base, so changing the server settings has no effect on them.
     */
    public static String vehicleNoticeUrl = "http://gg.jdcsww.com/ggnew/"; // 机动车以及驾驶人车辆公告

    public static String bankUrl = "http://life.ccb.com/cn/payment/bill_item/2012032220302669969577.html";

    public static String vehicleStateUrl = "http://gab.122.gov.cn/views/inquiryjyqz.html"; // 机动车交易状态查询

    /**
     * Shares captchaServlet with registerCheckCodeUrl, and only the actionType value tells the two
     * apart. A misspelled actionType still compiles and only shows up when the server answers.
     */
    public static String getRegisterCaptchaUrl = ip + "/JingMinTongServer/captchaServlet.do?actionType=getRegisterLZJJCaptcha"; // 注册获取验证码接口

    public static String registerCheckCodeUrl = ip + "/JingMinTongServer/captchaServlet.do?actionType=checkRegisterCaptcha"; //检查验证码

    /**
     * Identical to personalInfoPicVerify and Update_phone_photon, so all three reach the same
     * upload servlet.
     */
    public static String uploadRegisterPictureUrl = ip + "/JingMinTongServer/registerUserFileServlet.do"; // 兰州交警注册接口：图片

    /**
     * Fixes actionType=registerUser. personalInfoDataVerify targets the same servlet without any
     * actionType, leaving that choice to its caller.
     */
    public static String uploadRegisterDataUrl = ip + "/JingMinTongServer/registerUserServlet.do?actionType=registerUser"; // 兰州交警注册接口：数据

    /**
     * No actionType here, while vehicleListByIDCardUrl uses the same servlet with one fixed.
     * Callers of this field must pick the action themselves.
     */
    public static String vehicleQueryUrl = ip + "/JingMinTongServer/vehicleInformationServlet.do"; // 查询驾驶证车档综合接口

    public static String vehicleListByIDCardUrl = ip + "/JingMinTongServer/vehicleInformationServlet.do?actionType=getVehicleInformationByIDCard"; // 车辆绑定通过身份证明号码获取驾驶人车辆绑定接口

    public static String driverMessageUrl = ip + "/JingMinTongServer/driverMessageServlet.do?actionType=getDriverMessageByKey"; // 驾驶人信息查询

    /**
     * Served under ip. NewsVehicleIllQueryUrl reaches a similar query through aresip, so the two
     * can end up on different hosts.
     */
    public static String VehicleIllQueryUrl = ip + "/JingMinTongServer/illegalInformationServlet.do?actionType=getIllegalInformationServletByKey";// 车辆违法信息


    /**
     * Built on aresip, so repointing ip leaves this query where it is.
     */
    public static String NewsVehicleIllQueryUrl = aresip + "AppletInterface/Illegalinquiries";//违法查询

    public static String workPlaceUrl = ip + "/JingMinTongServer/workPlaceServlet.do?actionType=getWorkPlaceList";//办事大厅

    /**
     * Same string as getWorkPlaceListByType further down.
     */
    public static String workPlaceUrlByTypeID = ip + "/JingMinTongServer/workPlaceServlet.do?actionType=getWorkPlaceListByType";//办事大厅

    public static String trafficOnlineDataUrl = ip + "/JingMinTongServer/trafficFlowServlet.do?actionType=getTrafficFlowMessageList";//车流量信息

    public static String trafficGPSDataUrl = ip + "/JingMinTongServer/trafficFlowServlet.do?actionType=getRoadHighwayValueByRoadID";//路况信息

    public static String resetPasswordUrl = ip + "/JingMinTongServer/userServlet.do?actionType=changeUserPassword";//修改密码

    /**
     * Differs from resetPasswordUrl only in actionType: the user action versus the police action
     * on the same servlet.
     */
    public static String resetPasswordForPoliceUrl = ip + "/JingMinTongServer/userServlet.do?actionType=changePolicePassword";//修改密码

    /**
     * This field and the next two share userServlet and differ only in their actionType values.
     */
    public static String forgetPasswordGetDXYZM = ip + "/JingMinTongServer/userServlet.do?actionType=getFindPasswordUserCaptcha";//忘记密码获取短信验证码

    public static String forgetPasswordGetUserInfor = ip + "/JingMinTongServer/userServlet.do?actionType=getFindPasswordUserBySJHM";//忘记密码获取用户信息

    public static String forgetPasswordUrl = ip + "/JingMinTongServer/userServlet.do?actionType=findForgetPasswordToChange";//忘记密码

    /**
     * Goes to the detain servlet under ip's JingMinTongServer path. The detain fields near the end
     * use lzkc and the LZKouCheServer path instead.
     */
    public static String detainInfoQueryUrl = ip + "/JingMinTongServer/detainVehicleInfoServlet.do?actionType=getDetainVehicleRecordByQZCSPZ";//扣留车

    /**
     * A servlet with the same name as unitUrl, but under a different base and server path.
     */
    public static String UnitDataUrl = ip + "/JingMinTongServer/unitServlet.do";//扣车、失车拖车码头列表

    public static String DataUrl = ip + "/JingMinTongServer/workGuideServlet.do?actionType=findWorkGuideList";//办事指南列表

    public static String DataUrlByID = ip + "/JingMinTongServer/workGuideServlet.do?actionType=findWorkGuideByID";//办事指南各个栏目详情

    public static String NewsUrl = ip + "/JingMinTongServer/fastNewsServlet.do?actionType=getFastNewsALLList";//新闻动态列表


    public static String getNewsByIDUrl = ip + "/JingMinTongServer/fastNewsServlet.do?actionType=findFastNewsByID";//新闻详情

    public static String personalInfoPicVerify = ip + "/JingMinTongServer/registerUserFileServlet.do";//个人信息信息校验图片上传

    public static String personalInfoDataVerify = ip + "/JingMinTongServer/registerUserServlet.do";//个人信息校验信息上传

    public static String VehicleBondingMoreUrl = ip + "/JingMinTongServer/vehicleRegisterServlet.do?actionType=generalBDVehicleInformation";//一般绑定

    public static String VehicleBondingUrl = ip + "/JingMinTongServer/vehicleRegisterServlet.do?actionType=fastBDVehicleInformation";//快速绑定

    public static String VehicleDeleteURl = ip + "/JingMinTongServer/vehicleRegisterServlet.do?actionType=removeBDVehicleInformation";//删除绑定车辆

    public static String VehicleBondingPicUrl = ip + "/JingMinTongServer/vehicleRegisterFileServlet.do"; //车辆绑定图片上传

    public static String getLicenceByIDCardUrl = ip + "/JingMinTongServer/driverRegisterServlet.do"; //根据身份证号码获取初驾标志、被处罚标志、学习信息、事故频次

    public static String updateLicenceInfor = ip + "/JingMinTongServer/sqbgDriverInformationServlet.do"; //修改驾驶人信息

    public static String updateVehicleInfor = ip + "/JingMinTongServer/sqbgVehicleInformationServlet.do"; //修改车辆信息

    public static String LicenceBondingPicUrl = ip + "/JingMinTongServer/driverRegisterFileServlet.do"; //驾驶人绑定图片上传

    public static String LicenceBondingMoreUrl = ip + "/JingMinTongServer/driverRegisterServlet.do?actionType=generalBDDriverInformation";//一般绑定

    public static String LicenceBondingFastUrl = ip + "/JingMinTongServer/driverRegisterServlet.do?actionType=fastBDDriverInformation";//快速绑定

    public static String VehicleListByYHDHUrl = ip + "/JingMinTongServer/vehicleRegisterServlet.do?actionType=getBDVehicleInformationListByYHDH";//根据用户代号获取绑定车辆列表

    public static String getImageUploadDataUrl = ip + "/JingMinTongServer/phoneAppImageServlet.do";//手机图片上传data,然后拿返回的businessID 再做处理

    public static String RoadBroadcast = ip + "/JingMinTongServer/trafficBroadcastServlet.do?actionType=getTrafficBroadcastList";//每日路况广播列表

    public static String GetRoadBroadcastByID = ip + "/JingMinTongServer/trafficBroadcastServlet.do?actionType=findTrafficBroadcastByID";//每日路况详情

    /**
     * Uses ip with the ExamSystem path rather than JingMinTongServer, so it reaches a different
     * application on the same base.
     */
    public static String examUrl = ip + "/ExamSystem/loginServlet.do";//模拟考试用户登录url

    public static String PoliceExamUrl = ip + "/ExamSystem/loginServlet_police.do";//模拟考试，交警登录

    public static String getTrafficManagerDataUrl = ip + "/JingMinTongServer/trafficManagementInformationServlet.do?actionType=getTrafficManagementInformationList";//交通信息列表

    public static String getTrafficManagerDataByID = ip + "/JingMinTongServer/trafficManagementInformationServlet.do?actionType=findTrafficManagementInformationByID";//交通信息详情

    public static String bicyclePlaceURL = ip + "/JingMinTongServer/bicyclePlaceServlet.do?actionType=findBicyclePlaceAllList";//驾驶培训场地

    /**
     * This field and the next two use the "ByAdmin" actions on servlets that user-facing fields
     * call with "ByKey" actions.
     */
    public static String JDCXXCX = ip + "/JingMinTongServer/vehicleInformationServlet.do?actionType=findVehicleInformationListByAdmin";//机动车登记信息查

    public static String JSYXXCX = ip + "/JingMinTongServer/driverMessageServlet.do?actionType=getDriverMessageByAdmin";//驾驶员信息查

    public static String JDCWFCX = ip + "/JingMinTongServer/illegalInformationServlet.do?actionType=getIllegalInformationServletByAdmin";//机动车违法信息查

    public static String getMyYearReservationUrl = ip + "/JingMinTongServer/vehicleCheckAppointmentUserServlet.do?actionType=findVehicleCheckAppointmentUserByYHDH"; //我的预约记录

    /**
     * Year-inspection plans are listed through the plan servlet. Booking, lookup and cancellation
     * go through the user servlet in the fields that follow.
     */
    public static String getYearAppiontmentPlanListByTime = ip + "/JingMinTongServer/vehicleCheckAppointmentPlanServlet.do?actionType=getVehicleCheckAppointmentPlanListByPlanDate";

    public static String getCJYYHandleBusiness = ip + "/JingMinTongServer/vehicleCheckAppointmentPlanServlet.do?actionType=findCJYYHandleBusiness";//让用户选择业务类型的请求

    /**
     * From here on many fields are final, so they stay fixed once the class has initialized.
     */
    public final static String yearAppointmentRegisterUrl = ip + "/JingMinTongServer/vehicleCheckAppointmentUserServlet.do?actionType=addVehicleCheckAppointmentUser"; //机动车年检预约提交

    public final static String getYearAppiontmentPlanByPlanID = ip + "/JingMinTongServer/vehicleCheckAppointmentPlanServlet.do?actionType=findVehicleCheckAppointmentPlanByPlanID"; //机动车年检预约获取预约计划实体

    public final static String getYearAppiontmentByID = ip + "/JingMinTongServer/vehicleCheckAppointmentUserServlet.do?actionType=findVehicleCheckAppointmentUserByAppointmentID"; //机动车预约年检信息详情

    public final static String cancelUserYearAppiontment = ip + "/JingMinTongServer/vehicleCheckAppointmentUserServlet.do?actionType=cancelVehicleCheckAppointmentUser"; //机动车预约年检管理取消预约

    /**
     * Booking records for this appointment type are looked up by YHDH. The plan list, plan-by-ID,
     * registration and cancellation fields that follow split between the plan servlet and the user
     * servlet.
     */
    public final static String getMyCGSYWAppointmentUrl = ip + "/JingMinTongServer/cgsywAppointmentUserServlet.do?actionType=findCGSYWAppointmentUserByYHDH"; //我的预约记录

    public final static String getCGSAppiontmentPlanListByConditions = ip + "/JingMinTongServer/cgsywAppointmentPlanServlet.do?actionType=getCGSYWAppointmentPlanListByConditions"; //常规业务预约获取计划列表

    public final static String cancelUserCGSAppiontment = ip + "/JingMinTongServer/cgsywAppointmentUserServlet.do?actionType=cancelCGSYWAppointmentUser"; //取消CGS预约

    public final static String getCGSAppiontmentByID = ip + "/JingMinTongServer/cgsywAppointmentUserServlet.do?actionType=findCGSYWAppointmentUserByAppointmentID";

    public final static String CGSAppointmentRegisterUrl = ip + "/JingMinTongServer/cgsywAppointmentUserServlet.do?actionType=addCGSYWAppointmentUser";
    /**
     * Shares the plan servlet with getCGSAppiontmentPlanListByConditions and CGSType, differing
     * only in actionType.
     */
    public final static String getCGSAppiontmentPlanByPlanID = ip + "/JingMinTongServer/cgsywAppointmentPlanServlet.do?actionType=findCGSYWAppointmentPlanByPlanID";

    /**
     * Like the other ip-based fields, fixed at class initialization.
     */
    public final static String getDeviceIDUrl = ip + "/JingMinTongServer/deviceRecordServlet.do?actionType=getDeviceID";

    public final static String CGSType = ip + "/JingMinTongServer/cgsywAppointmentPlanServlet.do?actionType=findAllHandleBusiness"; //让用户选择业务类型的请求(常规CGS)


    public final static String motorCompanyUrl = ip + "/JingMinTongServer/electricBicycleServlet.do?actionType=getElectricBicycleBrandAllList";//厂商列表

    public final static String motorCompanyByName = ip + "/JingMinTongServer/electricBicycleServlet.do?actionType=getElectricBicycleBrandByName";//根据名字查找厂商

    public final static String motorInforByCompanyID = ip + "/JingMinTongServer/electricBicycleServlet.do?actionType=getElectricBicycleListByBrand";//根据ID查找厂商车型

    public final static String checkBDVehicleInformation = ip + "/JingMinTongServer/vehicleRegisterServlet.do?actionType=checkBDVehicleInformation";//验证是否能绑定这辆车

    public final static String checkDriverInformation = ip + "/JingMinTongServer/driverRegisterServlet.do?actionType=checkDriverInformation";//判断是否能报名驾校


    public final static String workPlaceTypeUrl = ip + "/JingMinTongServer/workPlaceServlet.do?actionType=findAllWorkPlaceType";//办事大厅 顶部菜单

    /**
     * Same string as workPlaceUrlByTypeID.
     */
    public final static String getWorkPlaceListByType = ip + "/JingMinTongServer/workPlaceServlet.do?actionType=getWorkPlaceListByType";//根据类型，获取办事大厅列表

    /**
     * The notice type is not part of the URL, so the caller must supply it.
     */
    public final static String notice = ip + "/JingMinTongServer/appointmentNoticeServlet.do?actionType=getAppointmentNoticeByType";//根据办事类型获取预约须知

    public final static String suggestionUrl = ip + "/JingMinTongServer/feedbackServlet.do?actionType=addFeedback";//意见反馈

    /**
     * Opens the electric-bicycle appointment group, which follows the same plan-servlet and
     * user-servlet split as the other appointment groups.
     */
    public final static String getMyEleAppointmentUrl = ip + "/JingMinTongServer/eleBicycleAppointmentUserServlet.do?actionType=findEleBicycleAppointmentUserByYHDH"; //我的预约记录

    public final static String getEleAppiontmentPlanListByConditions = ip + "/JingMinTongServer/eleBicycleAppointmentPlanServlet.do?actionType=getEleBicycleAppointmentPlanListByConditions"; //电动自行车考试预约获取计划列表

    /**
     * This field and the next two ask three different plan servlets for remaining capacity per
     * place name. Each one counts only its own appointment type.
     */
    public final static String getElePlaceListCountByConditions = ip + "/JingMinTongServer/eleBicycleAppointmentPlanServlet.do?actionType=countEleBicycleAppointmentPlanByPlaceName";//根据场地名称查询各个场地剩余的名额

    public final static String getCGSPlaceListCountByConditions = ip + "/JingMinTongServer/cgsywAppointmentPlanServlet.do?actionType=countCGSYWAppointmentPlanByPlaceName";//获取常规CGS的考试场地的剩余名额

    /**
     * The only count endpoint of the three without a trailing comment. It counts through the
     * SYJYXX plan servlet.
     */
    public final static String getEDUPlaceListCountByConditions = ip + "/JingMinTongServer/syjyxxAppointmentPlanServlet.do?actionType=countSYJYXXAppointmentPlanByPlaceName";

    public final static String cancelUserEleAppiontment = ip + "/JingMinTongServer/eleBicycleAppointmentUserServlet.do?actionType=cancelEleBicycleAppointmentUser"; //取消Ele预约

    /**
     * Fetches one booking by its appointment ID, whereas getMyEleAppointmentUrl lists bookings by
     * YHDH.
     */
    public final static String getEleAppiontmentByID = ip + "/JingMinTongServer/eleBicycleAppointmentUserServlet.do?actionType=findEleBicycleAppointmentUserByAppointmentID";

    public final static String EleAppointmentRegisterUrl = ip + "/JingMinTongServer/eleBicycleAppointmentUserServlet.do?actionType=addEleBicycleAppointmentUser";

    public final static String getEleAppiontmentPlanByPlanID = ip + "/JingMinTongServer/eleBicycleAppointmentPlanServlet.do?actionType=findEleBicycleAppointmentPlanByPlanID";

    public final static String EleType = ip + "/JingMinTongServer/eleBicycleAppointmentPlanServlet.do?actionType=findEleBicycleHandleBusiness"; //让用户选择业务类型的请求 （电动自行车）

    public final static String getMyEduAppointmentUrl = ip + "/JingMinTongServer/syjyxxAppointmentUserServlet.do?actionType=findSYJYXXAppointmentUserByYHDH"; //我的预约记录

    public final static String getEduAppiontmentPlanListByConditions = ip + "/JingMinTongServer/syjyxxAppointmentPlanServlet.do?actionType=getSYJYXXAppointmentPlanListByConditions"; //审验教育预约获取计划列表

    public final static String cancelUserEduAppiontment = ip + "/JingMinTongServer/syjyxxAppointmentUserServlet.do?actionType=cancelSYJYXXAppointmentUser"; //取消审验教育预约

    public final static String getEduAppiontmentByID = ip + "/JingMinTongServer/syjyxxAppointmentUserServlet.do?actionType=findSYJYXXAppointmentUserByAppointmentID";

    public final static String EduAppointmentRegisterUrl = ip + "/JingMinTongServer/syjyxxAppointmentUserServlet.do?actionType=addSYJYXXAppointmentUser";

    public final static String getEduAppiontmentPlanByPlanID = ip + "/JingMinTongServer/syjyxxAppointmentPlanServlet.do?actionType=findSYJYXXAppointmentPlanByPlanID";

    /**
     * Checks a driver by key on the user servlet, separately from registration through
     * EduAppointmentRegisterUrl.
     */
    public final static String EduAppiontmentRightCheck = ip + "/JingMinTongServer/syjyxxAppointmentUserServlet.do?actionType=checkDriverSYByKey";

    public final static String businessGuideType = ip + "/JingMinTongServer/cgsywAppointmentPlanServlet.do?actionType=findHandleBusinessByHandleBusinessType"; //常规业务办理指南

    public final static String EduType = ip + "/JingMinTongServer/syjyxxAppointmentPlanServlet.do?actionType=findSYJYXXHandleBusiness";  //让用户选择业务类型的请求（审验教育）


    /**
     * This field and the next three read from examAppointmentXMLMsgServlet, apart from the
     * examAppointmentPlanServlet and examAppointmentUserServlet fields that follow.
     */
    public final static String ZKZQuery = ip + "/JingMinTongServer/examAppointmentXMLMsgServlet.do?actionType=getDrv_zkzByConditions"; //准考证查询
    public final static String getDrivelSchool = ip + "/JingMinTongServer/examAppointmentXMLMsgServlet.do?actionType=getDrv_schoolinfoByFZJG"; //获取驾校
    public final static String examPlace = ip + "/JingMinTongServer/examAppointmentXMLMsgServlet.do?actionType=getDrv_examination_siteByConditions"; //根据条件查询考试场地
    public final static String examAppointInfor = ip + "/JingMinTongServer/examAppointmentXMLMsgServlet.do?actionType=getDrv_preasignByConditions"; //预约考试信息查询

    /**
     * Not final. Holds the same string as getExamAppiontmentPlanListByTime.
     */
    public static String getExamAppiontmentPlanListByConditions = ip + "/JingMinTongServer/examAppointmentPlanServlet.do?actionType=getExamAppointmentPlanListByConditions";

    public static String getExamAppiontmentUserByUserID = ip + "/JingMinTongServer/examAppointmentUserServlet.do?actionType=findExamAppointmentUserByYHDH";

    public static String examRegisterUrl = ip + "/JingMinTongServer/examAppointmentUserServlet.do?actionType=addExamAppointmentUser";

    public static String getExamAppiontmentPlanByPlanID = ip + "/JingMinTongServer/examAppointmentPlanServlet.do?actionType=findExamAppointmentPlanByPlanID";

    public static String getExamAppiontmentByID = ip + "/JingMinTongServer/examAppointmentUserServlet.do?actionType=findExamAppointmentUserByAppointmentID";

    /**
     * Not final, so a reassignment of this field affects every later cancellation request.
     */
    public static String cancelUserExamAppiontment = ip + "/JingMinTongServer/examAppointmentUserServlet.do?actionType=cancelExamAppointmentUser";

    /**
     * Opens a group of fields that all target chinaPostAgencyServlet, with actionType choosing
     * between adding, listing, lookup and cancelling.
     */
    public static String postalServiceAdd = ip + "/JingMinTongServer/chinaPostAgencyServlet.do?actionType=addChinaPostAgency"; //添加邮政代办

    public static String getMyPostalServiceByTel = ip + "/JingMinTongServer/chinaPostAgencyServlet.do?actionType=findChinaPostAgencyListByTel";// 根据电话号码查询我的邮政代办列表

    public static String getMyPostalServiceByOrderNo = ip + "/JingMinTongServer/chinaPostAgencyServlet.do?actionType=findChinaPostAgencyByOrderNo";  // 根据订单单号查询

    public static String cancelChinaPostAgency = ip + "/JingMinTongServer/chinaPostAgencyServlet.do?actionType=cancelChinaPostAgency";  // 根据订单单号取消

    /**
     * The business type is not in the URL, so the caller supplies it.
     */
    public static String postalServiceTypeName = ip + "/JingMinTongServer/chinaPostAgencyServlet.do?actionType=getChinaPostAgencyBusinessByType";

    public static String orderHisoryRecord = ip + "/JingMinTongServer/chinaPostAgencyServlet.do?actionType=findChinaPostStateRecordListByOrderNo";

    /**
     * Confirms an order by its actionType alone, so the order being confirmed must come from the
     * caller's parameters.
     */
    public static String confirmOrder = ip + "/JingMinTongServer/chinaPostAgencyServlet.do?actionType=confirmOrder";


    public final static String drivingSchool = ip + "/JingMinTongServer/drivingSchoolServlet.do?actionType=getAllDrivingSchoolList"; //获取驾校列表

    public final static String getExamByUser = ip + "/JingMinTongServer/examAppointmentPlanServlet.do?actionType=getExamUserByUserMsg"; //获取是否能报考

    /**
     * Same string as getExamAppiontmentPlanListByConditions.
     */
    public final static String getExamAppiontmentPlanListByTime = ip + "/JingMinTongServer/examAppointmentPlanServlet.do?actionType=getExamAppointmentPlanListByConditions"; //考试预约获取计划列表

    /**
     * This field and the next two act on temporarily saved electric-bicycle entries (add, delete,
     * find by YHDH), separately from the final booking through EleAppointmentRegisterUrl.
     */
    public final static String addEleUser = ip + "/JingMinTongServer/eleBicycleAppointmentUserServlet.do?actionType=addEleBicycleAptUser_save"; //电动车暂存

    public final static String deleteEleBicycleAptUser_save = ip + "/JingMinTongServer/eleBicycleAppointmentUserServlet.do?actionType=deleteEleBicycleAptUser_save"; //删除电动车暂存

    public final static String getEleBicycleUser = ip + "/JingMinTongServer/eleBicycleAppointmentUserServlet.do?actionType=findEleBicycleAptUser_saveByYHDH"; //电动车暂存

    public final static String getTopNews = ip + "/JingMinTongServer/topNewsServlet.do";//视频新闻

    /**
     * Shares policeLocationServlet with uploadLocation. One reads nearby locations and the other
     * sends the device's location.
     */
    public static String getNearBy = ip + "/JingMinTongServer/policeLocationServlet.do?actionType=nearbyPoliceLocation";//附近的警察

    public final static String hotLineUrl = ip + "/JingMinTongServer/captainHotlineServlet.do";//警长热线

    /**
     * Targets accidentServlet. The party details in uploadAccidentPeopleInfo go to
     * accidentPeopleServlet.
     */
    public static String uploadAccident = ip + "/JingMinTongServer/accidentServlet.do?actionType=addAccident"; // 事故信息

    /**
     * Photo uploads use their own servlet, apart from the record itself in uploadAccident.
     */
    public static String uploadAccidentPicture = ip + "/JingMinTongServer/uploadAccidentPhotoServlet.do"; // 事故信息

    public static String uploadCopyPicture = ip + "/JingMinTongServer/uploadClonePlateCarAppealPhotoServlet.do"; // 套牌图片上传

    public static String uploadCopyData = ip + "/JingMinTongServer/clonePlateCarAppealServlet.do"; // 套牌车申诉

    public static String uploadTrafficPictrue = ip + "/JingMinTongServer/uploadTrafficInfoReportPhotoServlet.do"; // 交通信息上传图片

    public static String uploadTrafficData = ip + "/JingMinTongServer/trafficInfoReportServlet.do"; // 交通信息上传数据

    /**
     * Sends the same kind of party data that accidentPeopleUpdate later edits through the same
     * servlet.
     */
    public static String uploadAccidentPeopleInfo = ip + "/JingMinTongServer/accidentPeopleServlet.do?actionType=addAccidentPeople";//事故当事人信息

    /**
     * Sign-in data is split between a photo servlet here and a record servlet in uploadSignData.
     */
    public static String uploadSignpicture = ip + "/JingMinTongServer/uploadLocationCheckPhotoServlet.do"; // 签到信息上传图片

    public static String uploadSignData = ip + "/JingMinTongServer/locationCheckRecordServlet.do"; // 签到信息上传数据

    public static String uploadAdvicePicture = ip + "/JingMinTongServer/uploadTrafficFacilitiesSuggestionPhotoServlet.do"; // 交通设施建议上传图片

    public static String uploadAdviceData = ip + "/JingMinTongServer/trafficFacilitiesSuggestionServlet.do"; // 交通设施建议上传数据

    /**
     * Lists records by SJHM. findAccidentRecordById fetches a single record.
     */
    public static String getAllAccidentRecord = ip + "/JingMinTongServer/accidentServlet.do?actionType=findAllAccidentRecordBySJHM"; // 查询所有事故记录

    public static String findAccidentRecordById = ip + "/JingMinTongServer/accidentServlet.do?actionType=findAccidentRecordById";

    public static String uploadChecking = ip + "/JingMinTongServer/checkingServlet.do?actionType=addCheckingRecord";// 勤务签到

    /**
     * Same string as passportData, so query and submission differ only in what callers send.
     */
    public final static String getApplyPassCard = ip + "/JingMinTongServer/applyPassCardServlet.do"; //我的通行证申请查询

    public final static String weatherUrl = ip + "/JingMinTongServer/weatherServlet.do";//天气及路况信息

    public final static String passportPictureUpload = ip + "/JingMinTongServer/uploadApplyPassCardPhotoServlet.do"; //申请我的通行证上传图片

    /**
     * Photos go through passportPictureUpload, separately from the data sent here.
     */
    public final static String passportData = ip + "/JingMinTongServer/applyPassCardServlet.do"; //申请我的通行证资料

    public final static String uploadOffencePicture = ip + "/JingMinTongServer/uploadOffencePhotoServlet.do"; //交通违章信息图片上传

    public final static String uploadOffenceInfo = ip + "/JingMinTongServer/offenceServlet.do?actionType=addOffence"; //交通违章信息文字上传

    /**
     * Without a query string, this servlet needs the caller to pick the action.
     */
    public final static String getOffenceInfo = ip + "/JingMinTongServer/offenceServlet.do"; //交通违章信息获取

    /**
     * Same string as noAccidentProof.
     */
    public final static String noaccident = ip + "/JingMinTongServer/noAccidentProofServlet.do"; //无责证明


    // 扣车
    public final static String detainUrl = lzkc + "/LZKouCheServer/detainVehicleInfoServlet.do";
    /**
     * This field and the rest of the LZKouCheServer group are built on lzkc, so they follow lzkc
     * rather than ip.
     */
    public final static String DetainVehiclePictureUrl = lzkc + "/LZKouCheServer/uploadDetainVehiclePictureServlet.do"; //扣车图片上传
    public final static String UpdateDetainVehicleInfoUrl = lzkc + "/LZKouCheServer/detainVehicleInfoServlet.do?actionType=updateDetainVehicleInfo";//扣车记录修改
    public final static String AddDetainVehicleInfoUrl = lzkc + "/LZKouCheServer/detainVehicleInfoServlet.do?actionType=addDetainVehicleInfo";//扣车信息添加
    public final static String losingVehicleUrl = lzkc + "/LZKouCheServer/noOwnerVehicleMoveInfoServlet.do";//失车拖车查询
    public final static String losingVehiclePicUploadUrl = lzkc + "/LZKouCheServer/uploadNoOwnerVehicleMovePictureServlet.do";//失车拖车图片上传
    public final static String AddLosingVehicleDateUrl = lzkc + "/LZKouCheServer/noOwnerVehicleMoveInfoServlet.do?actionType=addNoOwnerVehicleMoveInfo";//失车拖车信息提交
    public final static String UpdateLosingVehicleDateUploadUrl = lzkc + "/LZKouCheServer/noOwnerVehicleMoveInfoServlet.do?actionType=updateNoOwnerVehicleMoveInfo";//失车拖车信息修改
    /**
     * Same string as the unnumbered detainUrl just above, so the two reach one servlet.
     */
    public final static String rankingUrl = lzkc + "/LZKouCheServer/detainVehicleInfoServlet.do";//兰州车辆扣留码头列表
    /**
     * The rk and ck actions in this field and the next three record moving a vehicle in and out,
     * for detained and for ownerless vehicles.
     */
    public final static String UpdateDetainVehicleInfoINUrl = lzkc + "/LZKouCheServer/detainVehicleInfoServlet.do?actionType=rkDetainVehicleRecord";//扣车入库
    public final static String UpdateDetainVehicleInfoOUTUrl = lzkc + "/LZKouCheServer/detainVehicleInfoServlet.do?actionType=ckDetainVehicleRecord";//扣车出库
    public final static String UpdateLosingVehicleInfoINUrl = lzkc + "/LZKouCheServer/noOwnerVehicleMoveInfoServlet.do?actionType=rkNoOwnerVehicleMoveRecord";//失车拖车入库
    public final static String UpdateLosingVehicleInfoOUTUrl = lzkc + "/LZKouCheServer/noOwnerVehicleMoveInfoServlet.do?actionType=ckNoOwnerVehicleMoveRecord";//失车拖车出库
    public final static String unitUrl = lzkc + "/LZKouCheServer/unitServlet.do";
    /**
     * A login for the detain server, separate from loginUrl, which sits on ip's JingMinTongServer
     * path.
     */
    public final static String detainLogin = lzkc + "/LZKouCheServer/loginServlet.do";

    /**
     * Checks the captcha that getMessage requests, both on accidentPeopleServlet.
     */
    public final static String accidentVerify = ip + "/JingMinTongServer/accidentPeopleServlet.do?actionType=checkAccidentPeopleCaptcha";// 数据校验
    public final static String getMessage = ip + "/JingMinTongServer/accidentPeopleServlet.do?actionType=getAccidentPeopleCaptcha";//获取短信验证码
    public final static String studentCheck = ip + "/JingMinTongServer/drivingTestStudentServlet.do?actionType=addDrivingTestStudentNew"; //考试签到
    /**
     * Sign-in records can be listed by SFZMHM here, by police ID in policeCheckQuery, or as places
     * by unit in studentCheckPlace.
     */
    public final static String studentCheckQuery = ip + "/JingMinTongServer/drivingTestStudentServlet.do?actionType=getDrivingTestStudentListBySFZMHM"; // 签到记录查询
    public final static String policeCheckQuery = ip + "/JingMinTongServer/drivingTestStudentServlet.do?actionType=getDrivingTestStudentListByPoliceID"; //按民警查询考试签到记录
    public final static String studentCheckPlace = ip + "/JingMinTongServer/drivingTestStudentServlet.do?actionType=getDrivingTestStudentPlaceByUintID";  //同单位签到地点

    /**
     * Shares policeLocationServlet with getNearBy.
     */
    public final static String uploadLocation = ip + "/JingMinTongServer/policeLocationServlet.do?actionType=uploadLocationMsg";
    public final static String contacts = ip + "/JingMinTongServer/policeInformationServlet.do?actionType=getPoliceInformationByJHXM";

    /**
     * Looks a user up by SFZMHM on driverRegisterServlet, the same servlet used for the
     * licence-binding actions.
     */
    public final static String UserInforQueryBySFZMHM = ip + "/JingMinTongServer/driverRegisterServlet.do?actionType=getDriverRegisterMessageBySFZMHM"; //根据身份证明号码自动生成信息
    public final static String AccidentDeleteURl = ip + "/JingMinTongServer/accidentServlet.do?actionType=deleteAccidentRecord"; //删除事故信息

    public final static String accidentPeopleUpdate = ip + "/JingMinTongServer/accidentPeopleServlet.do?actionType=updateAccidentPeople"; //修改事故当事人信息
    /**
     * Updates the accident record through accidentPeopleServlet, the same servlet as
     * accidentPeopleUpdate, with a different actionType.
     */
    public final static String accidentRecordUpdate = ip + "/JingMinTongServer/accidentPeopleServlet.do?actionType=updateAccidentRecord"; // 修改事故信息


    //摩托车收集信息
    public final static String MotorcycleDraw = ip + "/JingMinTongServer/motorcycleDrawServlet.do"; //摩托车收集信息获取
    /**
     * Photos go to their own servlet, separate from MotorcycleDraw.
     */
    public final static String MotorcycleUploadPicture = ip + "/JingMinTongServer/uploadMotorcycleDrawServlet.do"; //摩托车收集信息图片上传

    //兰州禁行路段
    public final static String Road = ip + "/JingMinTongServer/forbiddenRoadServlet.do"; //禁行路段信息获取

    //兰州拖车公司
    public final static String policeRescue = ip + "/JingMinTongServer/policeRescueServlet.do"; //拖车公司信息

    //预约申办通行证
    public final static String PassCardAppointment = ip + "/JingMinTongServer/applyPassCardAppointmentPlanServlet.do"; //通行证预约日期信息
    /**
     * Submits the application, while PassCardAppointment holds the dates offered.
     */
    public final static String PassCardAppointmentUser = ip + "/JingMinTongServer/applyPassCardAppointmentUserServlet.do"; //通行证申办
    //举报车辆
    public final static String uploadMassesPicture = ip + "/JingMinTongServer/uploadReportVehicleDriverPhotoServlet.do"; // 举报信息上传图片
    /**
     * Built on reportVehicleDriverServlet, which the next three fields also use, with actionType
     * choosing add, list by YHDH, delete or lookup by ID.
     */
    public final static String uploadMassesData = ip + "/JingMinTongServer/reportVehicleDriverServlet.do?actionType=addReportVehicleDriver"; // 举报信息上传数据
    public final static String getAllReportRecordByYHDH = ip + "/JingMinTongServer/reportVehicleDriverServlet.do?actionType=getReportVehicleDriverByYHDH"; // 查询所有举报记录
    public final static String ReportDeleteURl = ip + "/JingMinTongServer/reportVehicleDriverServlet.do?actionType=deleteReportVehicleDriver"; //删除举报信息
    public final static String findReportRecordById = ip + "/JingMinTongServer/reportVehicleDriverServlet.do?actionType=getReportVehicleDriverById";

    public final static String getAccidentVideoAllList = ip + "/JingMinTongServer/accidentVideoServlet.do?actionType=getAccidentVideoAllList"; // 事故视频列表
    public final static String getAccidentVideoByID = ip + "/JingMinTongServer/accidentVideoServlet.do?actionType=getAccidentVideoByID";// 事故视频详情
    /**
     * A separate action from getAccidentVideoByID, returning a web view of the same record.
     */
    public final static String getWebAccidentVideoByID = ip + "/JingMinTongServer/accidentVideoServlet.do?actionType=getAccidentVideoByIDView";//事故视频详情(web)
    public final static String uploadAppFunctionCount = ip + "/JingMinTongServer/appFunctionCountServlet.do?actionType=addAppFunctionCount"; // 上传功能按钮点击次数
    /**
     * The count ranking comes back from the same servlet that uploadAppFunctionCount writes to.
     */
    public final static String getAppFunctionCount = ip + "/JingMinTongServer/appFunctionCountServlet.do?actionType=getAppFunctionCountPX"; // 获得功能按钮点击次数排序

    public final static String getAllMotorPlace = ip + "/JingMinTongServer/lzChangDiServicePlaceServlet.do?actionType=findLZChangDiServicePlaceByType";//场地信息获取

    /**
     * Same string as getAllMotorPlace. The place type is supplied by the caller.
     */
    public final static String getDrivingSchoolUrl = ip + "/JingMinTongServer/lzChangDiServicePlaceServlet.do?actionType=findLZChangDiServicePlaceByType";

    //获取兰州市注册用户数量
    public final static String registerCountUrl = ip + "/JingMinTongServer/userServlet.do?actionType=getUserNum";//用户注册数量

    //视频点位
    public final static String intersectionVideo = ip + "/JingMinTongServer/trafficVideoServlet.do?actionType=getTrafficVideoList";//点位

    //中奖
    public final static String get_traffic_Url = ip + "/JingMinTongServer/marketingAPPUserServlet.do?actionType=addMarketingAPPUser";//反馈

    /**
     * Reads back by YHDH what get_traffic_Url submits, both through marketingAPPUserServlet.
     */
    public final static String trafficRecodeUrl = ip + "/JingMinTongServer/marketingAPPUserServlet.do?actionType=getMarketingAPPUserByYHDH";//查询反馈

    public final static String usernameUpdate = ip + "/JingMinTongServer/userServlet.do?actionType=changeUserXM";//修改用户名

    public final static String DailyLoginLog = ip + "/JingMinTongServer/userLoginDayLogServlet.do?actionType=getUserLoginDayLogList";//登陆日志

    /**
     * Shares userServlet with endStudentType, differing only in actionType.
     */
    public final static String updateStudentType = ip + "/JingMinTongServer/userServlet.do?actionType=updateStudentType";//申请正式会员

    public final static String endStudentType = ip + "/JingMinTongServer/userServlet.do?actionType=endStudentType";//申请注销会员

    /**
     * Uses the LZJiaoJing path under ip instead of JingMinTongServer.
     */
    public final static String noAccidentPrint = ip + "/LZJiaoJing/noAccidentProofServlet.do?actionType=doShowPrintPage";//无责证明打印

    public final static String updateUserTelCaptcha = ip + "/JingMinTongServer/userServlet.do?actionType=updateUserTelCaptcha";//校验手机号

    /**
     * Shares userServlet with updateUserTelCaptcha, which checks the phone number through its own
     * actionType.
     */
    public final static String updateTelNumber = ip + "/JingMinTongServer/userServlet.do?actionType=updateUserTel";//修改手机号

    public final static String wfjkurl = ip + "/JingMinTongServer/WfjkServlet.do";//交警违法接口接口

    /**
     * Ends in mobile_service, without the .do suffix used by most paths here.
     */
    public final static String wfjkghurk = ip + "/JingMinTongServer/mobile_service";//违法接口接口

    //酒驾
    public final static String jj_img = ip +"/JingMinTongServer/uploadDrinkDrivingServlet.do";//酒驾提交图片

    /**
     * Uses actionType addDrivingTestRecord on drinkDrivingServlet, whose lookups follow in
     * jj_select and jj_selectByPoliceNum.
     */
    public final static String jj_save = ip +"/JingMinTongServer/drinkDrivingServlet.do?actionType=addDrivingTestRecord";//酒驾提交

    public final static String jj_select = ip +"/JingMinTongServer/drinkDrivingServlet.do?actionType=getDrinkDrivingListBySFZMHM";//酒驾记录查询

    public final static String jj_selectByPoliceNum = ip +"/JingMinTongServer/drinkDrivingServlet.do?actionType=getDrinkDrivingListByPoliceNum";//酒驾记录查询

    /**
     * Without a query string, this servlet needs the caller to pick the action.
     */
    public final static String dt_selecttk =ip +"/JingMinTongServer/answerSortingServlet.do" ;//答题查询题库

    /**
     * Same string as checkUserInfor, so submitting scores and querying the user differ only in the
     * caller's parameters.
     */
    public final static String dt_jifen =ip +"/JingMinTongServer/integralServlet.do" ;//答题提交分数

    public final static String LoginbyToken =ip+"/JingMinTongServer/thirdLoginServlet.do";/// 第三方登录

    /**
     * Not final, unlike LoginbyToken. Shares captchaServlet with dl_checkThirdLoginCaptcha, and
     * actionType selects get or check.
     */
    public static String dt_Captcha =ip+"/JingMinTongServer/captchaServlet.do?actionType=getThirdLoginCaptcha";//验证码

    public static String dl_checkThirdLoginCaptcha =ip+"/JingMinTongServer/captchaServlet.do?actionType=checkThirdLoginCaptcha";//验证码

    public final static String Update_phone_photon =ip + "/JingMinTongServer/registerUserFileServlet.do";// 图片上传

    /**
     * Shares userServlet with the other phone-number fields and selects the action that changes
     * the number by SFZM.
     */
    public final static String Update_phone_upload =ip + "/JingMinTongServer/userServlet.do?actionType=addUpdateUserTelBySFZM";// 根据身份证明修改手机号

    /**
     * A nested path with no .do suffix, unlike the servlet-style paths around it.
     */
    public final static String Upload_jzjj =ip + "/JingMinTongServer/upload/medicalAssistance";//救助证明

    public final static String checkUserInfor = ip+"/JingMinTongServer/integralServlet.do";/// 	查询用户

    /**
     * Identical to dzzj_jsz, so both requests reach one aresip endpoint and differ only in their
     * parameters.
     */
    public final static String dzzj_xsz = aresip+"AppletInterface/dzzj_jsz_xsz";

    public final static String dzzj_jsz = aresip+"AppletInterface/dzzj_jsz_xsz";

    /**
     * This field and the next two are .do paths directly under JingMinTongServer, with no Servlet
     * suffix.
     */
    public final static String ddzxc_dzzj_exam = ip+"/JingMinTongServer/Ddzxc_exam.do";//考试保存

    public final static String ddzxc_dzzj_xxpz = ip+"/JingMinTongServer/Learningvoucher.do";//学习保存

    public final static String ddzxc_dzzj_ddzxc = ip+"/JingMinTongServer/Electricbicycle.do";//参与保存

    /**
     * Built on aresip like dzzj_xsz, so repointing ip does not move it.
     */
    public final static String ddzxc_dzzj_xxpz_zp =aresip +"AppletInterface/ddzxc_xsz";//学习上传图片

    /**
     * The only field in this class built on faceIp.
     */
    public final static String Update_Face = faceIp+"face/updateIDCardImage";

    /**
     * Shares userServlet and selects the IMEI-binding action through actionType.
     */
    public final static String BindIMEI = ip+"/JingMinTongServer/userServlet.do?actionType=addPoliceIMEI";
}
