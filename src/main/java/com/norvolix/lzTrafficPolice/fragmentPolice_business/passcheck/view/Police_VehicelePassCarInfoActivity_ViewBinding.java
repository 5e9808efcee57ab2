/*
 * Extends the base activity's binding so it also looks up the eight detail TextViews by id. The
 * superclass constructor runs first with the same target and source. unbind lets the base class
 * clear its own part and then nulls these eight fields through a local copy of the target.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class Police_VehicelePassCarInfoActivity_ViewBinding<T extends Police_VehicelePassCarInfoActivity> extends HandFileBaseActivity_ViewBinding<T> {

  @UiThread
  public Police_VehicelePassCarInfoActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each required lookup throws IllegalStateException naming the field if the view is missing
    // from the layout or is not a TextView.
    target.tv_vehiclepassdetails_hphm = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_hphm, "field 'tv_vehiclepassdetails_hphm'", TextView.class);
    target.tv_vehiclepassdetails_hpzl = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_hpzl, "field 'tv_vehiclepassdetails_hpzl'", TextView.class);
    target.tv_vehiclepassdetails_qsrq = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_qsrq, "field 'tv_vehiclepassdetails_qsrq'", TextView.class);
    target.tv_vehiclepassdetails_jsrq = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_jsrq, "field 'tv_vehiclepassdetails_jsrq'", TextView.class);
    target.tv_vehiclepassdetails_zzl = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_zzl, "field 'tv_vehiclepassdetails_zzl'", TextView.class);
    target.tv_vehiclepassdetails_cltxld = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_cltxld, "field 'tv_vehiclepassdetails_cltxld'", TextView.class);
    target.tv_vehiclepassdetails_txzlb = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_txzlb, "field 'tv_vehiclepassdetails_txzlb'", TextView.class);
    target.tv_vehiclepassdetails_txsd = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassdetails_txsd, "field 'tv_vehiclepassdetails_txsd'", TextView.class);
  }

  @Override
  public void unbind() {
    // keep the target before the base class clears it
    T target = this.target;
    super.unbind();

    // These assignments use the local copy taken before super.unbind, so they still reach the
    // activity after the base class has cleared its reference.
    target.tv_vehiclepassdetails_hphm = null;
    target.tv_vehiclepassdetails_hpzl = null;
    target.tv_vehiclepassdetails_qsrq = null;
    target.tv_vehiclepassdetails_jsrq = null;
    target.tv_vehiclepassdetails_zzl = null;
    target.tv_vehiclepassdetails_cltxld = null;
    target.tv_vehiclepassdetails_txzlb = null;
    target.tv_vehiclepassdetails_txsd = null;
  }
}
