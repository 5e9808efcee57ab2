/*
 * Fills the base activity hooks with layout id 0, no view or data setup and a null title, and adds
 * nothing else.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;

public class Police_VehiclePassActivity extends HandFileBaseActivity {
    @Override
    protected int initlayout() {
        return 0;
    }

    @Override
    public void intiview() {

    }

    @Override
    public void initdata() {

    }

    @Override
    protected String inittitle() {
        return null;
    }
}
