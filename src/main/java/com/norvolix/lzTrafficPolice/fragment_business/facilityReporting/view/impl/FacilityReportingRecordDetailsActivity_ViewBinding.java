/*
 * Binds the detail activity's six text views and three image views to their layout ids when the
 * view is bound. On unbind it sets all nine fields back to null, so the activity no longer holds
 * those views.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.impl;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class FacilityReportingRecordDetailsActivity_ViewBinding<T extends FacilityReportingRecordDetailsActivity> extends HandFileBaseActivity_ViewBinding<T> {
    @UiThread
    public FacilityReportingRecordDetailsActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup finds the view by id and casts it to the field's type. A missing id or a
        // wrong type makes ButterKnife fail with the quoted field name, so the layout and these
        // ids must stay in step.
        target.tv_ld = Utils.findRequiredViewAsType(source, R.id.tv_ld, "field 'tv_ld'", TextView.class);
        target.tv_gsmc = Utils.findRequiredViewAsType(source, R.id.tv_gsmc, "field 'tv_gsmc'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_GPSStart = Utils.findRequiredViewAsType(source, R.id.tv_GPSStart, "field 'tv_GPSStart'", TextView.class);
        target.tv_GPSEnd = Utils.findRequiredViewAsType(source, R.id.tv_GPSEnd, "field 'tv_GPSEnd'", TextView.class);
        target.img_sgtp = Utils.findRequiredViewAsType(source, R.id.img_sgtp, "field 'img_sgtp'", ImageView.class);
        target.img_sgtp1 = Utils.findRequiredViewAsType(source, R.id.img_sgtp1, "field 'img_sgtp1'", ImageView.class);
        target.img_sgtp2 = Utils.findRequiredViewAsType(source, R.id.img_sgtp2, "field 'img_sgtp2'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied before super.unbind() so the fields can still be cleared once the parent binding
        // has finished.
        T target = this.target;
        super.unbind();

        // This list must match the bindings above. A field bound there but not cleared here stays
        // referenced after unbind.
        target.tv_ld = null;
        target.tv_gsmc = null;
        target.tv_phone = null;
        target.tv_time = null;
        target.tv_GPSStart = null;
        target.tv_GPSEnd = null;
        target.img_sgtp = null;
        target.img_sgtp1 = null;
        target.img_sgtp2 = null;
    }
}
