/*
 * Binds the record list activity's ListView to its field when the view is bound, and sets that
 * field back to null on unbind after the parent binding has run.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.impl;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class FacilityReportingRecordActivity_ViewBinding<T extends FacilityReportingRecordActivity> extends HandFileBaseActivity_ViewBinding<T> {
    @UiThread
    public FacilityReportingRecordActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Finds the view by id and casts it to ListView. ButterKnife fails with the quoted field
        // name if the layout lacks it.
        target.lv_facilityReporting = Utils.findRequiredViewAsType(source, R.id.lv_facilityReporting, "field 'lv_facilityReporting'", ListView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so its field can still be cleared
        // afterwards.
        T target = this.target;
        super.unbind();

        target.lv_facilityReporting = null;
    }
}
