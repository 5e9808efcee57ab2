/*
 * Looks up a unit by its ID. doInBackground posts findUnitByUnitID with the constructor's unitID
 * to unitUrl and returns the response string unparsed, and the execute() arguments are ignored.
 */
package com.norvolix.lzTrafficPolice.activity.detainVehicle;

import android.os.AsyncTask;

import com.norvolix.lzTrafficPolice.util.MyAsyncTaskNoCode;
import com.norvolix.lzTrafficPolice.util.MyConstant;

import java.util.HashMap;
import java.util.Map;

class GetUntiData extends AsyncTask<String, Integer, String>{
  private String unitID = null;
  
  public GetUntiData(String unitID){
    this.unitID = unitID;
  }
  
    @Override
    protected String doInBackground(String... params) {
        String url = MyConstant.unitUrl;
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("actionType", "findUnitByUnitID");//查询单位名字
        params2.put("unitID", unitID);//单位编号
        return MyAsyncTaskNoCode.requestByPost(url,params2);
    }
    
}
