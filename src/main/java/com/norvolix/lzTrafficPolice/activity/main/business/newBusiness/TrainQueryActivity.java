package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

import android.app.Activity;

/***
 * 培训查询
 */
public class TrainQueryActivity extends Activity{

}
