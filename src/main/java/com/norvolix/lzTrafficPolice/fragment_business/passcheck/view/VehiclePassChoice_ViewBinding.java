/*
 * Connects the three rows of the menu screen to fields of VehiclePassChoice and sends taps on each
 * of them to its single OnClick method. Each row is found in source, cast to LinearLayout, stored
 * both on target and in a private field, and given a debouncing listener. unbind clears the target
 * fields, then detaches and drops the listeners.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class VehiclePassChoice_ViewBinding<T extends VehiclePassChoice> extends HandFileBaseActivity_ViewBinding<T> {
    /**
     * Throws IllegalStateException if any of the three ids is missing from source or is not a
     * LinearLayout, so the layout must contain all three.
     */
    @UiThread
    public VehiclePassChoice_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_vehiclepasschoice_sq, "field 'll_vehiclepasschoice_sq' and method 'OnClick'");
        target.ll_vehiclepasschoice_sq = Utils.castView(view, R.id.ll_vehiclepasschoice_sq, "field 'll_vehiclepasschoice_sq'", LinearLayout.class);
        sqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vehiclepasschoice_hz, "field 'll_vehiclepasschoice_hz' and method 'OnClick'");
        target.ll_vehiclepasschoice_hz = Utils.castView(view, R.id.ll_vehiclepasschoice_hz, "field 'll_vehiclepasschoice_hz'", LinearLayout.class);
        hzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vehiclepasschoice_sqjl, "field 'll_vehiclepasschoice_sqjl' and method 'OnClick'");
        target.ll_vehiclepasschoice_sqjl = Utils.castView(view, R.id.ll_vehiclepasschoice_sqjl, "field 'll_vehiclepasschoice_sqjl'", LinearLayout.class);
        sqjlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taken before super.unbind() so the fields can still be cleared if the parent resets its
        // reference. A second unbind call would dereference the view fields that are already null.
        VehiclePassChoice target = this.target;
        super.unbind();
        target.ll_vehiclepasschoice_sq = null;
        target.ll_vehiclepasschoice_hz = null;
        target.ll_vehiclepasschoice_sqjl = null;

        sqView.setOnClickListener(null);
        sqView = null;
        hzView.setOnClickListener(null);
        hzView = null;
        sqjlView.setOnClickListener(null);
        sqjlView = null;
    }
    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View sqView;
    private View hzView;
    private View sqjlView;
}
