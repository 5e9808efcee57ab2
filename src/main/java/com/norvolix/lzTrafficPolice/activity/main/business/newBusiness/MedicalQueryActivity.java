package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.app.Activity;

/***
 * 医疗救护服务查询
 * 
 */
public class MedicalQueryActivity extends Activity {

}
