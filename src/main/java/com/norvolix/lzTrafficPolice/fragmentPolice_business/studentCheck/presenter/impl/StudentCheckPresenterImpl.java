/*
 * Sends student-check requests through static httpModel calls and turns each String response into
 * calls on a StudentCheckView. Every method builds an anonymous ObserverOnNextListener, wraps it
 * with the Context in a MyObserver, and hands that to the matching httpModel method. Results
 * therefore arrive later in Next, not as return values. The view and the context are the same
 * object, because the constructor casts the Context. policeEndRemind ignores its response body, so
 * the view hears nothing back from that request.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.bean.AppointmentInfoBean;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.presenter.StudentCheckPresenter;
import com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.view.StudentCheckView;
import com.norvolix.lzTrafficPolice.http.MyObserver;
import com.norvolix.lzTrafficPolice.http.ObserverOnNextListener;
import com.norvolix.lzTrafficPolice.http.httpModel;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentCheckPresenterImpl implements StudentCheckPresenter {
    /**
     * This is the same object as context, cast once at construction. Each Next callback reports
     * through this reference.
     */
    StudentCheckView studentCheckView;
    Context context;

    /**
     * Precondition: the context must implement StudentCheckView, or the cast below throws
     * ClassCastException at construction rather than later inside a callback.
     */
    public StudentCheckPresenterImpl(Context context) {
        this.context = context;
        studentCheckView = (StudentCheckView) context;
    }

    @Override
    public void getUserStandPlan(String id) {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String body) throws Exception {
                // A null body or the literal "[]" reports an error. Otherwise only the first
                // element with state 0 is delivered and the method returns. If no element has
                // state 0, an error is reported.
                if (body != null && !body.equals("[]")) {
                    Gson gson = new Gson();
                    JSONArray jsonArray = new JSONArray(body);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getInt throws JSONException when an element lacks a numeric state. Next
                        // then exits without calling either view method.
                        switch (jsonObject.getInt("state")) {
                            case 0:
                                // Gson maps the element's keys onto AppointmentInfoBean fields by
                                // name (jxmc, state and the nested plan.placeName) and skips keys
                                // with no matching field. Example: for
                                // [{"state":1},{"state":0,"jxmc":"A"}] the second element is the
                                // one delivered.
                                AppointmentInfoBean appointmentInfoBean = gson.fromJson(jsonObject.toString(), AppointmentInfoBean.class);
                                studentCheckView.getUserStandPlanSuccess(appointmentInfoBean);
                                return;
                        }
                    }
                    studentCheckView.getUserStandPlanError();
                } else {
                    studentCheckView.getUserStandPlanError();
                }
            }
        };
        httpModel.getUserStandPlan(id, new MyObserver<String>(context, observerOnNextListener));
    }

    @Override
    public void policeEndRemind(String id) {
        // The listener body is empty, so whatever the server returns is discarded and no view
        // method is called.
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String body) throws Exception {

            }
        };
        httpModel.policeEndRemind(id, new MyObserver<String>(context, observerOnNextListener));
    }

    @Override
    public void captchaNum(String id, String captchaNum) {
        ObserverOnNextListener<String> observerOnNextListener=new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                // Only the exact text "error" counts as failure. Any other body, including an
                // empty one, reports success.
                if(!s.equals("error")){
                    studentCheckView.captchaNumSuccess();;
                }else {
                    studentCheckView.captchaNumError();
                }
            }
        };
        httpModel.captchaNum(id,captchaNum,new MyObserver<String>(context,observerOnNextListener));

    }

    @Override
    public void systemTime() {
        ObserverOnNextListener<String> observerOnNextListener = new ObserverOnNextListener<String>() {
            @Override
            public void Next(String s) throws Exception {
                // A null or empty body reports an error; any other body must be a JSON object.
                if (s != null && !"".equals(s)) {
                    JSONObject jsonObject = new JSONObject(s);
                    // The value goes to the view as a raw string, unparsed. If the key is missing,
                    // getString throws and neither callback runs.
                    String time = jsonObject.getString("systemTime");
                    studentCheckView.systemTimeSuccess(time);
                } else {
                    studentCheckView.systemTimeError();
                }
            }
        };
        httpModel.systemTime(new MyObserver<String>(context, observerOnNextListener));

    }
}
