/*
 * Activity that supplies only its layout resource; it returns a null title and leaves view and
 * data setup empty, so everything else comes from HandFileBaseActivity.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.view;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity;
import com.norvolix.lzTrafficPolice.activity.R;

public class ConfirmArrivalFirst extends HandFileBaseActivity {

    @Override
    protected int initlayout() {
        return R.layout.activity_confirmarrivalfirst;
    }

    @Override
    protected String inittitle() {
        return null;
    }

    @Override
    public void intiview() {
    }

    @Override
    public void initdata() {
    }
}
