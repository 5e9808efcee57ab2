/*
 * Wires CheckAppointmentActivity's annotated fields and click handler to its layout in the form
 * ButterKnife expects. The constructor lets the parent binding run first. It then looks up the
 * four text views and both buttons, failing if a required id is missing, and routes both buttons'
 * clicks to the activity's single onClick. unbind clears the fields and listeners so the views are
 * not held after release.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.checkAppointment.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class CheckAppointmentActivity_ViewBinding<T extends CheckAppointmentActivity> extends HandFileBaseActivity_ViewBinding<T> {

    private View ewmButton;
    private View btnSubmit;

    @UiThread
    public CheckAppointmentActivity_ViewBinding(T target, View view) {
        super(target, view);
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming
        // the field in the message.
        target.tv_czName = Utils.findRequiredViewAsType(view, R.id.tv_czName, "field 'tv_czName'", TextView.class);
        target.tv_placeName = Utils.findRequiredViewAsType(view, R.id.tv_placeName, "field 'tv_placeName'", TextView.class);
        target.tv_planTime = Utils.findRequiredViewAsType(view, R.id.tv_planTime, "field 'tv_planTime'", TextView.class);
        target.tv_cphm = Utils.findRequiredViewAsType(view, R.id.tv_cphm, "field 'tv_cphm'", TextView.class);

        View view2 = Utils.findRequiredView(view, R.id.ewm_button, "method 'onClick'");
        ewmButton = view2;
        // DebouncingOnClickListener drops extra clicks that arrive before the current one has been
        // handled, so a quick double tap acts once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.btn_submit, "method 'onClick'");
        btnSubmit = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() runs, so the fields below are cleared on this reference
        // whatever the parent does to this.target.
        CheckAppointmentActivity target = (CheckAppointmentActivity) this.target;
        super.unbind();

        target.tv_czName = null;
        target.tv_placeName = null;
        target.tv_planTime = null;
        target.tv_cphm = null;
        // The button references are kept only so their listeners can be removed here.
        ewmButton.setOnClickListener(null);
        ewmButton = null;

        btnSubmit.setOnClickListener(null);
        btnSubmit = null;
    }
}
