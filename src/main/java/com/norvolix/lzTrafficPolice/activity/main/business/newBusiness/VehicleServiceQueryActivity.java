package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.app.Activity;

/***
 * 车辆服务查询
 */
public class VehicleServiceQueryActivity extends Activity{

}
