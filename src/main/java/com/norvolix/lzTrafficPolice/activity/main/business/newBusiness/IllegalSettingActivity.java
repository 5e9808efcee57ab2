package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

/***
 * 违法设置
 */
public class IllegalSettingActivity {

}
