/*
 * Requests the move records linked to a detention serial. doInBackground posts
 * getNoOwnerVehicleMoveRecordByNOVM_relation with the stored string to losingVehicleUrl, and the
 * unparsed response string is the task's result.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.os.AsyncTask;

import com.norvolix.lzTrafficPolice.util.MyAsyncTaskNoCode;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.HashMap;
import java.util.Map;

class GetDetaininfor extends AsyncTask<String, Integer, String>{
  private String QZCSPZStr = null;
  
  public GetDetaininfor(String QZCSPZStr, String name){
    this.QZCSPZStr = QZCSPZStr;
  }
  
    @Override
    protected String doInBackground(String... params) {
      System.out.println("进入了异步线程AsyncTask~~~");
        String url = MyConstant.losingVehicleUrl;
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("actionType", "getNoOwnerVehicleMoveRecordByNOVM_relation");//查询无主车转移记录
        params2.put("noOwnerVehicleMove_relation", QZCSPZStr);//扣车序列号
        return MyAsyncTaskNoCode.requestByPost(url,params2);
    }
    
}
