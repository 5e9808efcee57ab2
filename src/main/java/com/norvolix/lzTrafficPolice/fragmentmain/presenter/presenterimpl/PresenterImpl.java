/*
 * Fetches the main screen's data and hands each result to a ModelView. Each method builds a
 * one-off listener, wraps it in a MyObserver with the context and passes it to the matching
 * httpModel call. The listener parses the response and calls one ModelView method. Responses are
 * DES-decrypted with the shared key before parsing, except the news list, which is parsed as plain
 * JSON. getIdCardDriversMessage chains into getdriverMessage, so a successful ID-card lookup
 * triggers a second request before the view hears anything.
 */
package com.norvolix.lzTrafficPolice.fragmentmain.presenter.presenterimpl;

import android.content.Context;
import android.util.Log;

import com.norvolix.lzTrafficPolice.fragmentmain.bean.Wether;
import com.norvolix.lzTrafficPolice.fragmentmain.presenter.Presenter;
import com.norvolix.lzTrafficPolice.fragmentmain.utli.util;
import com.norvolix.lzTrafficPolice.fragmentmain.view.ModelView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.norvolix.lzTrafficPolice.util.DESKey;
import com.norvolix.lzTrafficPolice.util.DesUtil;
import com.norvolix.lzTrafficPolice.vo.DriverInfoMessageVO;
import com.norvolix.lzTrafficPolice.vo.TopNews;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PresenterImpl implements Presenter {
    Context context;
    ModelView modelView;

    public PresenterImpl( Context context, ModelView modelView) {
        this.context = context;
        this.modelView = modelView;
    }

    @Override
    public void getweather(String actionType) {
        final ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                Log.i("info", s);
                String str=DesUtil.decrypt(s, DESKey.getKey());
                // Round-trips the decrypted text through UTF-8 bytes and the default charset,
                // which leaves it unchanged on Android.
                String jsonData=new String(str.getBytes("UTF-8"));
                Gson gson = new Gson();
                Wether wether = gson.fromJson(jsonData, Wether.class);
                // The week comes from util.getweek() on the device rather than from the response,
                // and the server's date is reformatted before the view sees it.
                wether.setWeek(util.getweek());
                wether.setDate(util.getDateformat(wether.getDate()));
                modelView.getWether(wether);
                Log.i("info", jsonData);
            }
        };
        httpModel.getweather(actionType, new MyObserver<String>(context, observerOnNextListener));
    }

    @Override
    public void getIdCardDriversMessage(String actionType,String SFZMHM) {
        final ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                String str=DesUtil.decrypt(s, DESKey.getKey());
                String jsonData=new String(str.getBytes("UTF-8"));
                // Expected shape: a JSON array whose first object holds an array SQ_HLWZCYHBDJSZXX
                // of records. An empty top-level array makes get(0) throw instead of reaching the
                // error callback.
                JSONArray jsonArray = new JSONArray(jsonData);
                JSONObject js=new JSONObject(jsonArray.get(0).toString());
                JSONArray JBXXX =js.getJSONArray("SQ_HLWZCYHBDJSZXX");
                // An empty record array is the only case reported through
                // getIdCardDriversMessageError.
                if (JBXXX.toString().equals("[]")){
                    modelView.getIdCardDriversMessageError();
                    return;
                }
                JSONObject json = new JSONObject(JBXXX.get(0).toString());
                String DABH=json.getString("DABH").trim();
                // 取档案编号后四位
                String DABH4W=DABH.substring(DABH.length()-4, DABH.length());
                // Starts the second request with the caller's ID number and these four characters;
                // that request's own listener delivers the driver details.
                getdriverMessage(SFZMHM,DABH4W);
            }
        };
        httpModel.getIdCardDriversMessage(actionType,SFZMHM,new MyObserver<String>(context, observerOnNextListener));
    }

    @Override
    public void getdriverMessage(String Idcard, String archives) {
        final ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                String str=DesUtil.decrypt(s, DESKey.getKey());
                String jsonData=new String(str.getBytes("UTF-8"));
                DriverInfoMessageVO driverInfoMessageVO = new DriverInfoMessageVO();
                // Takes the first JSRJXXX record inside the first array element, and Gson maps
                // that record's fields onto a DriverInfoMessageVO for the view.
                JSONObject JSRJXXX = new JSONArray(jsonData).getJSONObject(0).getJSONArray("JSRJXXX").getJSONObject(0);
                Gson gson = new Gson();
                driverInfoMessageVO = gson.fromJson(JSRJXXX.toString(), DriverInfoMessageVO.class);
                modelView.getJSRJXXX(driverInfoMessageVO);
            }
        };
        httpModel.getdriverMessage(Idcard, archives, new MyObserver<String>(context, observerOnNextListener));
    }

    @Override
    public void getTopNewsList(String pagecount, String pagesize) {
        final ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                List<TopNews > topNewsList = new ArrayList<>();
                // The news response is parsed without decryption. Each entry of the first
                // element's TopNews array is converted in server order, and an empty TopNews array
                // gives the view an empty list.
                JSONArray jsonArray = new JSONArray(s);
                JSONObject js = jsonArray.getJSONObject(0);
                JSONArray newList = js.getJSONArray("TopNews");
                Gson gson = new Gson();
                for (int i = 0; i < newList.length(); i++) {
                    JSONObject object = newList.getJSONObject(i);
                    topNewsList.add(gson.fromJson(object.toString(), TopNews.class));
                }
                modelView.getTopNews(topNewsList);
            }
        };
        httpModel.getTopNewsList(pagecount, pagesize, new MyObserver<String>(context, observerOnNextListener));
    }

    @Override
    public void getUserNum(String YHDH) {
        final ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                String str=DesUtil.decrypt(s, DESKey.getKey());
                // Expects a single JSON object, not an array. getString also returns numeric
                // values as text, and the view receives rank first, then count.
                JSONObject js = new JSONObject(str);
                Log.i("info", str);
                String Ranknum=js.getString("userRankNum");
                String Cuntnum=js.getString("userCountNum");
                Log.i("info", Ranknum + "..." + Cuntnum);
                modelView.getUserNumSuccess(Ranknum, Cuntnum);
            }
        };
        httpModel.getUserNum(YHDH, new MyObserver<String>(context, observerOnNextListener));
    }
}
