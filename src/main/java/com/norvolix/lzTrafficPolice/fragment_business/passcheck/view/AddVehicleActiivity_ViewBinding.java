/*
 * Connects AddVehicleActiivity's annotated fields to the views in its layout and routes clicks to
 * the activity's OnClick method. The constructor looks up each view by id; a view that is missing
 * or of the wrong type fails with a message naming the field. The four clickable views each get a
 * debouncing listener that passes the clicked view to target.OnClick. Those four views are also
 * kept in private fields, so that unbind can detach their listeners after it clears every bound
 * field on the target.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class AddVehicleActiivity_ViewBinding<T extends AddVehicleActiivity> extends HandFileBaseActivity_ViewBinding<T> {
    /**
     * Each of these four fields holds one clickable view from the constructor until unbind
     * detaches its listener and clears it.
     */
    private View view2131755928;
    private View view2131755920;
    private View view2131755918;
    private View view2131755929;
    @UiThread
    public AddVehicleActiivity_ViewBinding(final T target, View source) {
        // The base binding runs first and binds whatever the parent activity declares, before this
        // class's own fields.
        super(target, source);

        // Reused for each clickable view. The view is found untyped first so the same reference
        // can be cast into the field and also kept for unbind.
        View view;
        target.sp_addvehicle_hpzl = Utils.findRequiredViewAsType(source, R.id.sp_addvehicle_hpzl, "field 'sp_addvehicle_hpzl'", Spinner.class);
        target.ed_addvehicle_cphh = Utils.findRequiredViewAsType(source, R.id.ed_addvehicle_cphh, "field 'ed_addvehicle_cphh'", EditText.class);
        target.tv_addvehicle_starttime = Utils.findRequiredViewAsType(source, R.id.tv_addvehicle_starttime, "field 'tv_addvehicle_starttime'", TextView.class);
        target.ed_addvehicle_zzl = Utils.findRequiredViewAsType(source, R.id.ed_addvehicle_zzl, "field 'ed_addvehicle_zzl'", EditText.class);
        target.tv_addvehicle_endtime = Utils.findRequiredViewAsType(source, R.id.tv_addvehicle_endtime, "field 'tv_addvehicle_endtime'", TextView.class);
        target.sp_addvehicle_txzlb = Utils.findRequiredViewAsType(source, R.id.sp_addvehicle_txzlb, "field 'sp_addvehicle_txzlb'", Spinner.class);
        target.sp_addvehicle_txsd = Utils.findRequiredViewAsType(source, R.id.sp_addvehicle_txsd, "field 'sp_addvehicle_txsd'", Spinner.class);

        view = Utils.findRequiredView(source, R.id.ll_addvehicle_next, "field 'll_addvehicle_next' and method 'OnClick'");
        target.ll_addvehicle_next = Utils.castView(view, R.id.ll_addvehicle_next, "field 'll_addvehicle_next'", LinearLayout.class);
        view2131755928 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners pass on the clicked view itself, and OnClick tells them apart
                // by its id.
                target.OnClick(p0);
            }
        });
        target.sp_addvehicle_txld = Utils.findRequiredViewAsType(source, R.id.sp_addvehicle_txld, "field 'sp_addvehicle_txld'", Spinner.class);

        view = Utils.findRequiredView(source, R.id.btn_addvehicle_wc, "field 'btn_addvehicle_wc' and method 'OnClick'");
        target.btn_addvehicle_wc = Utils.castView(view, R.id.btn_addvehicle_wc, "field 'btn_addvehicle_wc'", Button.class);
        view2131755929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.lv_addvehicle_txld = Utils.findRequiredViewAsType(source, R.id.lv_addvehicle_txld, "field 'lv_addvehicle_txld'", ListView.class);

        view = Utils.findRequiredView(source, R.id.ll_addvehicle_endtime, "field 'll_addvehicle_endtime' and method 'OnClick'");
        target.ll_addvehicle_endtime = Utils.castView(view, R.id.ll_addvehicle_endtime, "field 'll_addvehicle_endtime'", LinearLayout.class);
        view2131755920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_addvehicle_starttime, "field 'll_addvehicle_starttime' and method 'OnClick'");
        target.ll_addvehicle_starttime = Utils.castView(view, R.id.ll_addvehicle_starttime, "field 'll_addvehicle_starttime'", LinearLayout.class);
        view2131755918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.tv_addvehicle_ts = Utils.findRequiredViewAsType(source, R.id.tv_addvehicle_ts, "field 'tv_addvehicle_ts'", TextView.class);
    }


    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so this class's fields can still
        // be cleared after the base class finishes.
        T target = this.target;
        super.unbind();
        // Nulling the fields releases the views; the activity must not touch them after this.
        target.sp_addvehicle_hpzl = null;
        target.ed_addvehicle_cphh = null;
        target.tv_addvehicle_starttime = null;
        target.ed_addvehicle_zzl = null;
        target.tv_addvehicle_endtime = null;
        target.sp_addvehicle_txzlb = null;
        target.sp_addvehicle_txsd = null;
        target.ll_addvehicle_next = null;
        target.sp_addvehicle_txld = null;
        target.btn_addvehicle_wc = null;
        target.lv_addvehicle_txld = null;
        target.ll_addvehicle_endtime = null;
        target.ll_addvehicle_starttime = null;
        target.tv_addvehicle_ts = null;


        // Detaching each listener removes its reference to target. These fields are then nulled,
        // so a second call to unbind would throw a NullPointerException.
        view2131755928.setOnClickListener(null);
        view2131755928 = null;

        view2131755929.setOnClickListener(null);
        view2131755929 = null;

        view2131755920.setOnClickListener(null);
        view2131755920 = null;

        view2131755918.setOnClickListener(null);
        view2131755918 = null;

    }
}
