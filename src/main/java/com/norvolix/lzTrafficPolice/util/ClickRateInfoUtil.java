/*
 * Holds a fixed, in-memory table of 32 main-menu entries and lets callers find one entry by
 * numeric ID, by label or by code. The table is built once in the static initializer when the
 * class is first loaded, and every instance shares it. The three lookup methods are instance
 * methods that only read the table, so a caller creates an instance and may call them in any
 * order. Each lookup scans the whole list and returns the matching entry, or null when none
 * matches.
 */
package com.norvolix.lzTrafficPolice.util;

import com.norvolix.lzTrafficPolice.vo.ClickRateInfo;

import java.util.ArrayList;
import java.util.List;

public class ClickRateInfoUtil {

    /**
     * Static, so all instances see the same list. It is filled only by the static block below and
     * is not changed anywhere else in this class, so it keeps 32 entries in insertion order.
     */
    private static List<ClickRateInfo> clickList = new ArrayList<ClickRateInfo>();   //封装菜单点击信息的集合

    /**
     * 用于初始化菜单信息
     */
    static {
        // Each entry is built from six arguments in a fixed order: an integer, a Chinese menu
        // label, an uppercase code, a string beginning with main_menu_, a class-name string and a
        // boolean. The integers run from 1 to 32 in the order the entries are declared, and no
        // value repeats.
        ClickRateInfo txzsq = new ClickRateInfo(1, "通行证申请", "TXZSQ", "main_menu_txzsq", "com.norvolix.lzTrafficPolice.passport.activity.MyTruckGuideHistoryActivity", true);
        ClickRateInfo wsgzm = new ClickRateInfo(2, "无事故证明", "WSGZM", "main_menu_wsgzm", "com.norvolix.lzTrafficPolice.activity.main.noAccident.NoAccidentActivity", true);
        // This entry and four others pass an empty string where most entries pass a class name.
        ClickRateInfo ggxx = new ClickRateInfo(3, "公告信息", "GGXX", "main_menu_ggxx", "", false);
        ClickRateInfo kccx = new ClickRateInfo(4, "扣车查询", "KCCX", "main_menu_kccx", "com.norvolix.lzTrafficPolice.activity.main.business.DetainInfoQureyActivity", true);
        ClickRateInfo bszn = new ClickRateInfo(5, "办事指南", "BSZN", "main_menu_bszn", "com.norvolix.lzTrafficPolice.activity.menuActivity.BusinessGuideActivity", false);
        ClickRateInfo bsdd = new ClickRateInfo(6, "办事地点", "BSDD", "main_menu_bsdd", "com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation.WorkPlaceTypeListActivity", false);
        ClickRateInfo wfjk = new ClickRateInfo(7, "违法缴款", "WFJK", "main_menu_wfjk", "com.norvolix.lzTrafficPolice.activity.main.business.SettlingIllegalActivity", false);
        ClickRateInfo jttg = new ClickRateInfo(8, "交管通告", "JTTG", "main_menu_jttg", "com.norvolix.lzTrafficPolice.activity.main.road.TrafficInforListActivity", false);
        ClickRateInfo sssp = new ClickRateInfo(9, "实时视频", "SSSP", "main_menu_sssp", "video.LoginInVideoActivity", false);
        ClickRateInfo lksp = new ClickRateInfo(10, "路况视频", "LKSP", "main_menu_lksp", "", false);
        ClickRateInfo sgsp = new ClickRateInfo(11, "事故视频", "SGSP", "main_menu_sgsp", "com.norvolix.lzTrafficPolice.activity.main.video.VideoListActivity", true);
        ClickRateInfo mtccq = new ClickRateInfo(12, "摩托车抽签", "MTCCQ", "main_menu_mtccq", "com.norvolix.lzTrafficPolice.motorNumber.MotorNumberApplication", true);
        ClickRateInfo tpcsacs = new ClickRateInfo(13, "套牌车受案初审", "TPCSACS", "main_menu_tpcsacs", "com.norvolix.lzTrafficPolice.activity.mainpage.AppealActivityList", true);
        ClickRateInfo yy = new ClickRateInfo(14, "预约", "YY", "main_menu_yy", "com.norvolix.lzTrafficPolice.activity.menuActivity.AppointmentActivity", true);
        ClickRateInfo sgkckp = new ClickRateInfo(15, "事故快处快赔", "SGKCKP", "main_menu_sgkckp", "com.norvolix.lzTrafficPolice.activity.main.theMoment.KCKP.AccidentMenu", true);
        ClickRateInfo lkbb = new ClickRateInfo(16, "路况播报", "LKBB", "main_menu_lkbb", "com.norvolix.lzTrafficPolice.activity.main.road.RoadBroadcastActivity", false);
        ClickRateInfo jbssp = new ClickRateInfo(17, "举报随手拍", "JBSSP", "main_menu_jbssp", "com.norvolix.lzTrafficPolice.activity.main.theMoment.report.ReportActivity", true);
        ClickRateInfo kckpd = new ClickRateInfo(18, "快处快赔点", "KCKPD", "main_menu_kckpd", "com.norvolix.lzTrafficPolice.activity.main.convenience.SettingAndPayActivity", false);
        ClickRateInfo ddcml = new ClickRateInfo(19, "电动车目录", "DDCML", "main_menu_ddcml", "com.norvolix.lzTrafficPolice.activity.main.convenience.MotorcyclesDirectoryActivity", false);
        ClickRateInfo zxczld = new ClickRateInfo(20, "自行车租赁点", "ZXCZLD", "main_menu_zxczld", "com.norvolix.lzTrafficPolice.activity.main.convenience.BicycleParking", false);
        ClickRateInfo xxld = new ClickRateInfo(21, "限行路段", "XXLD", "main_menu_xxld", "com.norvolix.lzTrafficPolice.activity.main.road.ForbiddenRoad", false);
        ClickRateInfo gg = new ClickRateInfo(22, "公交", "GJ", "main_menu_gg", "", false);
        ClickRateInfo tlhb = new ClickRateInfo(23, "铁路、航班", "TLHB", "main_menu_tlhb", "", false);
        ClickRateInfo zdzrx = new ClickRateInfo(24, "支队长热线", "ZDZRX", "main_menu_zdzrx", "com.norvolix.lzTrafficPolice.activity.main.business.newBusiness.AnswerQuestionsListActivity", false);
        ClickRateInfo tcwcx = new ClickRateInfo(25, "停车位查询", "TCWCX", "main_menu_tcwcx", "com.norvolix.lzTrafficPolice.parking.ParkingMenu", false);
        ClickRateInfo tjyy = new ClickRateInfo(26, "体检医院", "TJYY", "main_menu_tjyy", "com.norvolix.lzTrafficPolice.activity.main.convenience.MedicalQueryActivity", false);
        ClickRateInfo jdcdljy = new ClickRateInfo(27, "机动车道路救援", "JDCDLJY", "main_menu_jdcdljy", "com.norvolix.lzTrafficPolice.activity.main.convenience.VehicleRoadRescueActivity", false);
        ClickRateInfo djfbd = new ClickRateInfo(28, "电警分布点", "DJFBD", "main_menu_djfbd", "", false);
        ClickRateInfo jxjs = new ClickRateInfo(29, "驾校介绍", "JXJS", "main_menu_jxjs", "com.norvolix.lzTrafficPolice.activity.drivingSchool.DrivingSchoolListActivity", false);
        ClickRateInfo mnks = new ClickRateInfo(30, "模拟考试", "MNKS", "main_menu_mnks", "com.norvolix.lzTrafficPolice.activity.main.business.ExamActivity", true);
        ClickRateInfo jjzx = new ClickRateInfo(31, "交警资讯", "JJZX", "main_menu_jjzx", "com.norvolix.lzTrafficPolice.activity.main.road.TrafficManageConsult", false);
        ClickRateInfo sslk = new ClickRateInfo(32, "实时路况", "SSLK", "main_menu_sslk", "com.norvolix.lzTrafficPolice.activity.main.baidu_map.map_traffic.TrafficOnlineFullScreen", false);


        //添加到集合中
        clickList.add(txzsq);
        // Entries are added in declaration order, so the one built with integer n sits at index n
        // - 1; for example, the entry built with 4 lands at index 3. The lookups below do not rely
        // on this and compare by value instead.
        clickList.add(wsgzm);
        clickList.add(ggxx);
        clickList.add(kccx);
        clickList.add(bszn);
        clickList.add(bsdd);
        clickList.add(wfjk);
        clickList.add(jttg);
        clickList.add(sssp);
        clickList.add(lksp);
        clickList.add(sgsp);
        clickList.add(mtccq);
        clickList.add(tpcsacs);
        clickList.add(yy);
        clickList.add(sgkckp);
        clickList.add(lkbb);
        clickList.add(jbssp);
        clickList.add(kckpd);
        clickList.add(ddcml);
        clickList.add(zxczld);
        clickList.add(xxld);
        clickList.add(gg);
        clickList.add(tlhb);
        clickList.add(zdzrx);
        clickList.add(tcwcx);
        clickList.add(tjyy);
        clickList.add(jdcdljy);
        clickList.add(djfbd);
        clickList.add(jxjs);
        clickList.add(mnks);
        clickList.add(jjzx);
        clickList.add(sslk);
    }

    /**
     * 根据传入的ID，返回当前ID对应的功能
     *
     * @param clickType 功能ID
     */
    public ClickRateInfo getClickRateInfoByID(int clickType) {
        // Starts as null, so an ID that no entry carries returns null and callers must check for
        // it. The loop does not break on a match, so every call visits the whole list; if two
        // entries shared an ID, the one added later would be returned.
        ClickRateInfo clickRateInfo = null;
        for (ClickRateInfo info : clickList) {
            if (info.getClickID() == clickType) {
                clickRateInfo = info;
            }
        }
        return clickRateInfo;
    }

    /**
     * 根据传入的按钮名称，返回当前按钮对应的功能
     *
     * @param buttonName 按钮名称
     */
    public ClickRateInfo getClickRateInfoByName(String buttonName) {
        // Uses String.equals, so matching is exact and case-sensitive with no trimming; an
        // argument that differs by one character or an extra space returns null. As in the ID
        // lookup, the last matching entry wins.
        ClickRateInfo clickRateInfo = null;
        for (ClickRateInfo info : clickList) {
            if (info.getButtonName().equals(buttonName)) {
                clickRateInfo = info;
            }
        }
        return clickRateInfo;
    }

    /**
     * 根据传入的功能代码，返回当前代码对应的功能
     *
     * @param functionCode 功能代码
     */
    public ClickRateInfo getClickRateInfoByCode(String functionCode) {
        // Writes the requested code to standard output, and writes "yes" once for each match. The
        // result comes from the same full scan, with exact, case-sensitive matching and null when
        // nothing matches.
        System.out.println("code:" + functionCode);
        ClickRateInfo clickRateInfo = null;
        for (ClickRateInfo info : clickList) {
            if (info.getFunctionCode().equals(functionCode)) {
                System.out.println("yes");
                clickRateInfo = info;
            }
        }
        return clickRateInfo;
    }

}
