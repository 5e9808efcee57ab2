/*
 * Posts getDetainVehicleRecordByQZCSPZ to detainUrl off the main thread, passing the constructor's
 * string as QZCSPZ. The server's response string is returned unparsed as the task result, so
 * callers read it through get().
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.os.AsyncTask;

import com.norvolix.lzTrafficPolice.util.MyAsyncTaskNoCode;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.HashMap;
import java.util.Map;

class GetDetaininfo extends AsyncTask<String, Integer, String>{
  private String QZCSPZStr = null;
  
  public GetDetaininfo(String QZCSPZStr){
    this.QZCSPZStr = QZCSPZStr;
  }
  
    @Override
    protected String doInBackground(String... params) {
      System.out.println("进入了异步线程AsyncTask~~~");
        String url = MyConstant.detainUrl;
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("actionType", "getDetainVehicleRecordByQZCSPZ");
        params2.put("QZCSPZ", QZCSPZStr);//序列号
        return MyAsyncTaskNoCode.requestByPost(url,params2);
    }
    
}
