/*
 * Binds the vehicle pass application screen's views to fields of the activity and sends clicks on
 * three of them to its OnClick method. The constructor applies the parent binding first, then
 * finds each required view in source, casts it to the field's widget type and stores it on target.
 * For the three clickable views it also keeps the view in a private field and attaches a
 * debouncing listener. unbind undoes this by clearing every target field and detaching those three
 * listeners.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class VehiclePassActivity_ViewBinding<T extends VehiclePassActivity> extends HandFileBaseActivity_ViewBinding<T> {
    /**
     * Must run on the main thread. If a required id is missing from source or has the wrong widget
     * type, it throws IllegalStateException and names the field in the message, so a layout change
     * that drops or retypes one of these views fails here at bind time.
     */
    @UiThread
    public VehiclePassActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The description string is used only in the error message. The one view found here serves
        // both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.ll_vehiclepass_add, "field 'll_vehiclepass_add' and method 'OnClick'");
        target.ll_vehiclepass_add = Utils.castView(view, R.id.ll_vehiclepass_add, "field 'll_vehiclepass_add'", LinearLayout.class);
        // Kept in a private field because unbind needs this view to remove its listener after
        // target's field has been set to null.
        addView = view;
        // After a click, the debouncing listener ignores further clicks until the main thread has
        // run the re-enable message it posts, so a rapid double tap reaches OnClick once. OnClick
        // gets the clicked view and can tell the three sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.sp_vehiclepass_bzlb = Utils.findRequiredViewAsType(source, R.id.sp_vehiclepass_bzlb, "field 'sp_vehiclepass_bzlb'", Spinner.class);
        target.sp_vehiclepass_bzjd = Utils.findRequiredViewAsType(source, R.id.sp_vehiclepass_bzjd, "field 'sp_vehiclepass_bzjd'", Spinner.class);
        target.lv_vehiclepass_vehicle = Utils.findRequiredViewAsType(source, R.id.lv_vehiclepass_vehicle, "field 'lv_vehiclepass_vehicle'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_vehiclepass_tj, "field 'btn_vehiclepass_tj' and method 'OnClick'");
        target.btn_vehiclepass_tj = Utils.castView(view, R.id.btn_vehiclepass_tj, "field 'btn_vehiclepass_tj'", Button.class);
        tjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vehiclepass_addfile, "field 'll_vehiclepass_addfile' and method 'OnClick'");
        // Bound as an ImageView, so the layout element with this id must be an ImageView or a
        // subclass, or castView throws.
        target.ll_vehiclepass_addfile = Utils.castView(view, R.id.ll_vehiclepass_addfile, "field 'll_vehiclepass_addfile'", ImageView.class);
        addFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ed_vehiclepass_sqr = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_sqr, "field 'ed_vehiclepass_sqr'", EditText.class);
        target.ed_vehiclepass_applyOperatorName = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_applyOperatorName, "field 'ed_vehiclepass_applyOperatorName'", EditText.class);
        // These checkboxes and text fields are bound without listeners, so no click routing for
        // them passes through this class.
        target.cb_vehiclepass_gb = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_gb, "field 'cb_vehiclepass_gb'", CheckBox.class);
        target.cb_vehiclepass_gfqyxtx = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_gfqyxtx, "field 'cb_vehiclepass_gfqyxtx'", CheckBox.class);
        target.cb_vehiclepass_hnt = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_hnt, "field 'cb_vehiclepass_hnt'", CheckBox.class);
        target.cb_vehiclepass_whp = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_whp, "field 'cb_vehiclepass_whp'", CheckBox.class);
        target.ed_vehiclepass_ysqd = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_ysqd, "field 'ed_vehiclepass_ysqd'", EditText.class);
        target.ed_vehiclepass_yszd = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_yszd, "field 'ed_vehiclepass_yszd'", EditText.class);
        target.ed_vehiclepass_lxdh = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_lxdh, "field 'ed_vehiclepass_lxdh'", EditText.class);
        target.ed_vehiclepass_sqly = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_sqly, "field 'ed_vehiclepass_sqly'", EditText.class);
        // Ten numbered checkboxes, each bound by its own id. Adding another one needs a field on
        // the activity, a line here and a matching clear in unbind.
        target.cb_vehiclepass_1 = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_1, "field 'cb_vehiclepass_1'", CheckBox.class);
        target.cb_vehiclepass_2 = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_2, "field 'cb_vehiclepass_2'", CheckBox.class);
        target.cb_vehiclepass_3 = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_3, "field 'cb_vehiclepass_3'", CheckBox.class);
        target.cb_vehiclepass_4 = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_4, "field 'cb_vehiclepass_4'", CheckBox.class);
        target.cb_vehiclepass_5 = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_5, "field 'cb_vehiclepass_5'", CheckBox.class);
        target.cb_vehiclepass_6 = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_6, "field 'cb_vehiclepass_6'", CheckBox.class);
        target.cb_vehiclepass_7 = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_7, "field 'cb_vehiclepass_7'", CheckBox.class);
        target.cb_vehiclepass_8 = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_8, "field 'cb_vehiclepass_8'", CheckBox.class);
        target.cb_vehiclepass_9 = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_9, "field 'cb_vehiclepass_9'", CheckBox.class);
        target.cb_vehiclepass_10 = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_10, "field 'cb_vehiclepass_10'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the fields can still be cleared if the parent
        // resets its target reference. Call this at most once, because a second call dereferences
        // view fields that this method has already set to null.
        VehiclePassActivity target = this.target;
        super.unbind();
        target.ll_vehiclepass_add = null;
        target.sp_vehiclepass_bzlb = null;
        target.sp_vehiclepass_bzjd = null;
        target.lv_vehiclepass_vehicle = null;
        target.btn_vehiclepass_tj = null;
        target.ll_vehiclepass_addfile = null;
        target.ed_vehiclepass_sqr = null;
        target.ed_vehiclepass_applyOperatorName = null;
        target.cb_vehiclepass_gb = null;
        target.cb_vehiclepass_gfqyxtx = null;
        target.cb_vehiclepass_hnt = null;
        target.cb_vehiclepass_whp = null;
        target.ed_vehiclepass_ysqd = null;
        target.ed_vehiclepass_yszd = null;
        target.ed_vehiclepass_lxdh = null;
        target.ed_vehiclepass_sqly = null;
        target.cb_vehiclepass_1 = null;
        target.cb_vehiclepass_2 = null;
        target.cb_vehiclepass_3 = null;
        target.cb_vehiclepass_4 = null;
        target.cb_vehiclepass_5 = null;
        target.cb_vehiclepass_6 = null;
        target.cb_vehiclepass_7 = null;
        target.cb_vehiclepass_8 = null;
        target.cb_vehiclepass_9 = null;
        target.cb_vehiclepass_10 = null;

        // Detaching the listeners stops the views from holding a reference back to target through
        // the anonymous listeners.
        addView.setOnClickListener(null);
        addView = null;
        tjView.setOnClickListener(null);
        tjView = null;
        addFileView.setOnClickListener(null);
        addFileView = null;
    }
    /**
     * The three views that carry click listeners, held only between construction and unbind.
     */
    private View addView;
    private View tjView;
    private View addFileView;
}
