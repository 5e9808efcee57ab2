/*
 * Connects the activity's annotated fields and click handler to views in the inflated layout. The
 * constructor looks up each required view by id and stores it on the target. It sets debouncing
 * click listeners on the submit, image and userinfo buttons, and all three call target.onClick.
 * unbind clears those fields and listeners so the activity no longer holds the views.
 */
package com.norvolix.lzTrafficPolice.fragment_business.facilityReporting.view.impl;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class FacilityReportingActivity_ViewBinding<T extends FacilityReportingActivity> extends HandFileBaseActivity_ViewBinding<T> {
  private View view2131757125;
  private View view2131755423;
  private View view2131755414;

  @UiThread
  public FacilityReportingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each lookup fails at once if the layout lacks the id, and the quoted name identifies the
    // field in that error.
    target.ed_roads = Utils.findRequiredViewAsType(source, R.id.ed_roads, "field 'ed_roads'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_companyName = Utils.findRequiredViewAsType(source, R.id.ed_companyName, "field 'ed_companyName'", EditText.class);
    target.ed_time = Utils.findRequiredViewAsType(source, R.id.ed_time, "field 'ed_time'", EditText.class);
    target.ed_gpsStart = Utils.findRequiredViewAsType(source, R.id.ed_gpsStart, "field 'ed_gpsStart'", EditText.class);
    target.ed_gpsEnd = Utils.findRequiredViewAsType(source, R.id.ed_gpsEnd, "field 'ed_gpsEnd'", EditText.class);
    // userinfo is both a bound field and a click source, so it is found once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.userinfo, "field 'userinfo' and method 'onClick'");
    target.userinfo = Utils.castView(view, R.id.userinfo, "field 'userinfo'", Button.class);
    // The view is kept so that unbind can remove its listener later.
    view2131757125 = view;
    // All three listeners pass the clicked view to the same target.onClick, which tells them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lv_gpsStart = Utils.findRequiredViewAsType(source, R.id.lv_gpsStart, "field 'lv_gpsStart'", ListView.class);
    target.lv_endStart = Utils.findRequiredViewAsType(source, R.id.lv_endStart, "field 'lv_endStart'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_subimt, "method 'onClick'");
    view2131755423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagebutton, "method 'onClick'");
    view2131755414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls every field set in the constructor and removes each listener it added, matching the
   * constructor one for one.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.ed_roads = null;
    target.ed_phone = null;
    target.ed_companyName = null;
    target.ed_time = null;
    target.ed_gpsStart = null;
    target.ed_gpsEnd = null;
    target.userinfo = null;
    target.lv_gpsStart = null;
    target.lv_endStart = null;

    view2131757125.setOnClickListener(null);
    view2131757125 = null;
    view2131755423.setOnClickListener(null);
    view2131755423 = null;
    view2131755414.setOnClickListener(null);
    view2131755414 = null;
  }
}
