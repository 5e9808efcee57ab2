/*
 * Holds one appointment record: a jxmc string, an integer state and a nested Plan carrying a place
 * name. StudentCheckPresenterImpl fills it with Gson, which matches JSON keys to these field
 * names.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.studentCheck.bean;

public class AppointmentInfoBean {

    String jxmc;
    Plan plan;
    /**
     * StudentCheckPresenterImpl only passes on records whose state is 0, so beans that reach the
     * view hold 0 here.
     */
    int state;

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public String getJxmc() {
        return jxmc;
    }

    public void setJxmc(String jxmc) {
        this.jxmc = jxmc;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
    public class Plan{
        String placeName;

        public String getPlaceName() {
            return placeName;
        }

        public void setPlaceName(String placeName) {
            this.placeName = placeName;
        }
    }

}
