/*
 * Lists the places of work-place type "7" from the server under the title 体检医院 and opens a detail
 * screen for the chosen one. onCreate starts a worker thread that calls
 * getWorkPlaceFormSericeByPlaceID, which waits for the request and parses the reply into
 * WorkPlaceVO objects. The result is then handed to the main thread, which either binds it through
 * WorkPlaceAdapter or shows the no-result text. A row tap copies the selected place's fields into
 * intent extras for WorkPlaceShowActivity.
 */
package com.norvolix.lzTrafficPolice.activity.main.convenience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.convenience.officeLocation.WorkPlaceShowActivity;
import com.norvolix.lzTrafficPolice.util.MyAsyncTask;
import com.norvolix.lzTrafficPolice.util.MyConstant;
import com.norvolix.lzTrafficPolice.vo.WorkPlaceVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicalQueryActivity extends Activity {
    Button button_back;
    String typeID;
    String typeName;

    TextView menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.workplace_list_activity);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        // 标题栏
        button_back = (Button) this.findViewById(R.id.back);
        button_back.setOnClickListener(titleListener);
        menu = (TextView) this.findViewById(R.id.menu);
        menu.setText("体检医院");
        menu.setVisibility(View.VISIBLE);
        // This fixed type id is sent as workPlaceTypeID. typeName matches the title text set
        // above.
        typeID = "7";
        typeName = "体检医院";
        // The fetch runs in the background; the list is shown on the main thread once it ends.
        new Thread() {
            public void run() {
        // The list is final so that the main-thread runnable and the row click listener can both
        // capture it.
        final List<WorkPlaceVO> workPlaceList = getWorkPlaceFormSericeByPlaceID(typeID);
        runOnUiThread(new Runnable() {
            public void run() {
        // A null result (null or empty reply) and an empty list (for example after a parse
        // failure) both lead to the no-result text.
        if (workPlaceList != null && workPlaceList.size() > 0) {
            WorkPlaceAdapter workPlaceAdapter = new WorkPlaceAdapter(getApplicationContext(), R.layout.workplace,
                    workPlaceList);
            ListView listViewPlace = (ListView) findViewById(R.id.listViewPlace);
            listViewPlace.setAdapter(workPlaceAdapter);
            listViewPlace.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
                // The row position indexes workPlaceList directly, because the adapter serves
                // items in list order.
                public void onItemClick(AdapterView<?> parent, View view, int id, long rowId) {
                    Intent intent = new Intent();
                    intent.setClass(MedicalQueryActivity.this, WorkPlaceShowActivity.class);
                    intent.putExtra("placeID", workPlaceList.get(id).getWorkPlaceID());
                    intent.putExtra("placeName", workPlaceList.get(id).getWorkPlaceName());
                    intent.putExtra("placeTypeID", workPlaceList.get(id).getWorkPlaceTypeID());
                    intent.putExtra("introduction", workPlaceList.get(id).getIntroduction());
                    intent.putExtra("TEL", workPlaceList.get(id).getTel());
                    intent.putExtra("address", workPlaceList.get(id).getAddress());
                    intent.putExtra("workService", workPlaceList.get(id).getWorkService());
                    intent.putExtra("workTime", workPlaceList.get(id).getWorkTime());
                    intent.putExtra("GPS", workPlaceList.get(id).getGPS());
                    startActivity(intent);
                }
            });
        } else {
            TextView workplace_noresult = (TextView) findViewById(R.id.workplace_noresult);
            workplace_noresult.setVisibility(View.VISIBLE);
        }
            }
        });
            }
        }.start();
    }

    /**
     * Returns null for a null or empty reply, and otherwise a list. If an exception is caught, the
     * list holds only the places parsed before it and may be empty.
     */
    private List<WorkPlaceVO> getWorkPlaceFormSericeByPlaceID(String placeType) {
        List<WorkPlaceVO> workPlaceList = new ArrayList<WorkPlaceVO>();
        Map<String, String> parmsMap = new HashMap<String, String>();
        parmsMap.put("workPlaceTypeID", placeType);
        // 连接服务器
        MyAsyncTask getInfoTask = new MyAsyncTask(getApplicationContext(), MyConstant.getWorkPlaceListByType, "",
                parmsMap);
        try {
            // get() makes the calling worker thread wait until the task finishes.
            String infoResult = getInfoTask.execute("").get();
            System.out.println("办事地点" + infoResult);
            if (infoResult != null && !"".equals(infoResult)) {

                // This strips the outer brackets from a reply like [{"WorkPlace":[...]}]. If the
                // reply has no ], lastIndexOf gives -1 and substring(1, -1) throws
                // StringIndexOutOfBoundsException. That exception is caught below, so an empty
                // list comes back.
                String str = infoResult.substring(1, infoResult.lastIndexOf("]"));
                JSONObject workPlaceObject = new JSONObject(str);
                JSONArray workPlaceArray = workPlaceObject.getJSONArray("WorkPlace");
                for (int i = 0; i < workPlaceArray.length(); i++) {
                    WorkPlaceVO workPlace = new WorkPlaceVO();
                    JSONObject infoObj = new JSONObject(workPlaceArray.get(i).toString());
                    // getString throws JSONException for any missing key, which ends the loop and
                    // keeps the places added so far.
                    workPlace.setWorkPlaceID(infoObj.getString("workPlaceID"));
                    workPlace.setWorkPlaceName(infoObj.getString("workPlaceName"));
                    workPlace.setTel(infoObj.getString("tel"));
                    workPlace.setGPS(infoObj.getString("GPS"));
                    workPlace.setIntroduction(infoObj.getString("introduction"));
                    workPlace.setWorkService(infoObj.getString("workService"));
                    workPlace.setWorkTime(infoObj.getString("workTime"));
                    workPlace.setAddress(infoObj.getString("address"));
                    workPlace.setWorkPlaceTypeID(infoObj.getString("workPlaceTypeID"));
                    workPlaceList.add(workPlace);
                }
            } else {
                workPlaceList = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return workPlaceList;
    }

    // 标题栏返回按钮处理
    View.OnClickListener titleListener = new View.OnClickListener() {

        // Only the back button finishes the activity.
        public void onClick(View v) {
            // 返回按钮
            if (v.getId() == R.id.back) {
                finish();
            }

        }
    };

    /**
     * Each getView inflates a new row view from the given layout and fills only the place name.
     * The other fields reach the detail screen through the click handler.
     */
    class WorkPlaceAdapter extends BaseAdapter {
        private int mResourceId;
        private List<WorkPlaceVO> list;
        private Context context;

        public WorkPlaceAdapter(Context context, int layoutResourceId, List<WorkPlaceVO> list) {
            mResourceId = layoutResourceId;
            this.list = list;
            this.context = context;
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        /**
         * The item id is just the position.
         */
        public long getItemId(int id) {
            return id;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            WorkPlaceVO workPlaceVO = (WorkPlaceVO) getItem(position);
            LayoutInflater inflater;
            inflater =LayoutInflater.from(context);
            convertView = inflater.inflate(mResourceId, null);
            if (convertView!=null) {
                TextView name = (TextView) convertView.findViewById(R.id.palcename);
                name.setText(workPlaceVO.getWorkPlaceName());
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // The list is never null here, because the adapter is only built when the fetch
            // returned a non-empty list.
            return list.size();
        }
    }

}
