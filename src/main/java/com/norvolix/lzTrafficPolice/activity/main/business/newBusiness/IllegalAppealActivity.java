package com.norvolix.lzTrafficPolice.activity.main.business.newBusiness;

/***
 * 违法申诉
 */
public class IllegalAppealActivity {

}
