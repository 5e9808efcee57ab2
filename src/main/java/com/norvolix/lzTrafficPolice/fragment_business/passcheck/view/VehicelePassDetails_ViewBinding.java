/*
 * Binds the views that the vehicle pass details screen's fields point to. The constructor first
 * lets the base activity binding do its own lookups, then finds each required view by id in source
 * and stores it in the matching field of target. unbind reverses this by setting those same fields
 * back to null.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class VehicelePassDetails_ViewBinding<T extends VehicelePassDetails> extends HandFileBaseActivity_ViewBinding<T> {
  @UiThread
  public VehicelePassDetails_ViewBinding(T target, View source) {
    // The base binding runs first, so the fields it owns are set before the ones below.
    super(target, source);

    // findRequiredViewAsType throws if the id is not in source or the view is not a TextView. The
    // quoted field name is used only in that error message, so a missing layout view fails at bind
    // time rather than later.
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
    // This is the only binding here that is not a TextView. It needs a ListView in the layout
    // under the lv_clxx id.
    target.lv_clxx = Utils.findRequiredViewAsType(source, R.id.lv_clxx, "field 'lv_clxx'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs. The clearing below then does not
    // depend on what the base class does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling every bound field drops the view references once unbind is called. After that, the
    // target must not touch these fields.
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
  }
}
