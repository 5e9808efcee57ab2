/*
 * Wires the details activity's views to its fields and its button to onClick, and undoes both on
 * unbind. The constructor looks up each view by id in source and casts it to the field's type. The
 * button is looked up once, kept in view2131755678 and given a debouncing listener that forwards
 * to target.onClick. unbind clears every field and removes that listener.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class Police_VehicelePassDetailsActivity_ViewBinding<T extends Police_VehicelePassDetailsActivity> extends HandFileBaseActivity_ViewBinding<T> {
    /**
     * Kept so that unbind can remove the click listener from the same button view.
     */
    private View view2131755678;

    @UiThread
    public Police_VehicelePassDetailsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws an exception naming the field if the id is absent from the
        // layout or the view has another type, so the layout must hold every id bound here.
        target.tv_vehiclepassdetails_lsh = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_lsh, "field 'tv_vehiclepassdetails_lsh'", TextView.class);
        target.tv_vehiclepassdetails_sqr = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_sqr, "field 'tv_vehiclepassdetails_sqr'", TextView.class);
        target.tv_vehiclepassdetails_lxdh = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_lxdh, "field 'tv_vehiclepassdetails_lxdh'", TextView.class);
        target.tv_vehiclepassdetails_bzlb = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_bzlb, "field 'tv_vehiclepassdetails_bzlb'", TextView.class);
        target.tv_vehiclepassdetails_bzjd = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_bzjd, "field 'tv_vehiclepassdetails_bzjd'", TextView.class);
        target.tv_vehiclepassdetails_sqly = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_sqly, "field 'tv_vehiclepassdetails_sqly'", TextView.class);
        target.tv_vehiclepassdetails_gfqyxtx = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_gfqyxtx, "field 'tv_vehiclepassdetails_gfqyxtx'", TextView.class);
        target.tv_vehiclepassdetails_hnt = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_hnt, "field 'tv_vehiclepassdetails_hnt'", TextView.class);
        target.tv_vehiclepassdetails_tjclxx = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_tjclxx, "field 'tv_vehiclepassdetails_tjclxx'", TextView.class);
        target.tv_vehiclepassdetails_ysqd = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_ysqd, "field 'tv_vehiclepassdetails_ysqd'", TextView.class);
        target.tv_vehiclepassdetails_lyzd = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_lyzd, "field 'tv_vehiclepassdetails_lyzd'", TextView.class);
        target.lv_clxx = Utils.findRequiredViewAsType(source, R.id.lv_clxx, "field 'lv_clxx'", ListView.class);
        // findRequiredView followed by castView is used because the untyped view is also needed
        // for the listener; the description names both the field and the method for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.btn_sh, "field 'btn_sh' and method 'onClick'");
        target.btn_sh = Utils.castView(view, R.id.btn_sh, "field 'btn_sh'", Button.class);
        view2131755678 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so the fields can still be cleared if
        // the base class resets its reference.
        T target = this.target;
        super.unbind();

        target.tv_vehiclepassdetails_lsh = null;
        target.tv_vehiclepassdetails_sqr = null;
        target.tv_vehiclepassdetails_lxdh = null;
        target.tv_vehiclepassdetails_bzlb = null;
        target.tv_vehiclepassdetails_bzjd = null;
        target.tv_vehiclepassdetails_sqly = null;
        target.tv_vehiclepassdetails_gfqyxtx = null;
        target.tv_vehiclepassdetails_hnt = null;
        target.tv_vehiclepassdetails_tjclxx = null;
        target.tv_vehiclepassdetails_ysqd = null;
        target.tv_vehiclepassdetails_lyzd = null;
        target.lv_clxx = null;
        target.btn_sh = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // into the unbound activity.
        view2131755678.setOnClickListener(null);
        view2131755678 = null;
    }
}
