/*
 * Posts the getNoOwnerVehicleMoveRecordByNOVM_relation action to losingVehicleUrl on a background
 * thread, using the serial string given to the constructor. The raw response string becomes the
 * task result, and the execute() arguments play no part.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.os.AsyncTask;

import com.norvolix.lzTrafficPolice.util.MyAsyncTaskNoCode;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.HashMap;
import java.util.Map;

class GetDetainInfo1 extends AsyncTask<String, Integer, String>{
  private String QZCSPZStr = null;
  
  public GetDetainInfo1(String QZCSPZStr, String name){
    this.QZCSPZStr = QZCSPZStr;
  }
  
    @Override
    protected String doInBackground(String... params) {
      System.out.println("进入了异步线程AsyncTask~~~");
        String url = MyConstant.losingVehicleUrl;
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("actionType", "getNoOwnerVehicleMoveRecordByNOVM_relation");
        params2.put("noOwnerVehicleMove_relation", QZCSPZStr);//执法序列号
        return MyAsyncTaskNoCode.requestByPost(url,params2);
    }
    
}
