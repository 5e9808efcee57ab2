/*
 * Looks up each view of VehiceleReplacementActivity in the source view by resource id, casts it to
 * its widget type and stores it in the activity's matching field, after the base binding has bound
 * its own views. Three of these views also get a debouncing click listener that forwards to the
 * activity's onClick. The binding keeps its own references to those three views so that unbind()
 * can detach the listeners. Call unbind() at most once after the constructor: it dereferences the
 * three saved views on entry and sets them to null at the end.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

/**
 * Binds the views of VehiceleReplacementActivity on top of what the base binding already binds,
 * and wires btn_cx, btn_vehiclepass_tj and ll_vehiclepass_addfile to the activity's onClick. unbind() reverses every assignment made here.
 */
public class VehiceleReplacementActivity_ViewBinding<T extends VehiceleReplacementActivity> extends HandFileBaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind() can detach the listener set in the constructor; the activity's btn_cx
   * field holds the same view cast to Button.
   */
  private View btnCxView;
  /**
   * Same role as btnCxView, for the submit-button view.
   */
  private View btnVehiclepassTjView;
  /**
   * Same role as btnCxView, for the add-file layout, which the activity stores as a LinearLayout.
   */
  private View llVehiclepassAddfileView;

  /**
   * Building the binding reads and changes views, so it has to run on the main thread.
   */
  @UiThread
  public VehiceleReplacementActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so its views are set on target before any field below.
    super(target, source);

    // findRequiredViewAsType throws if the layout lacks the id or the view is not an EditText. The
    // message names 'field car', so a layout mismatch shows up at bind time rather than as a null
    // field later.
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", EditText.class);
    target.ed_applyNo = Utils.findRequiredViewAsType(source, R.id.ed_applyNo, "field 'ed_applyNo'", EditText.class);
    // One temporary serves all three clickable views: each is found untyped, cast for the field,
    // remembered for unbind(), and then given a listener.
    View view;
    // The description names both the field and onClick, so the error for a missing view points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_cx, "field 'btn_cx' and method 'onClick'");
    target.btn_cx = Utils.castView(view, R.id.btn_cx, "field 'btn_cx'", Button.class);
    btnCxView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so one quick double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same onClick, so the activity has to tell them apart
        // by the view's id.
        target.onClick(v);
      }
    });
    // This layout is only assigned to a field; the binding attaches no click listener to it.
    target.ll_vehiclepass_add = Utils.findRequiredViewAsType(source, R.id.ll_vehiclepass_add, "field 'll_vehiclepass_add'", LinearLayout.class);
    target.sp_vehiclepass_bzlb = Utils.findRequiredViewAsType(source, R.id.sp_vehiclepass_bzlb, "field 'sp_vehiclepass_bzlb'", Spinner.class);
    target.sp_vehiclepass_bzjd = Utils.findRequiredViewAsType(source, R.id.sp_vehiclepass_bzjd, "field 'sp_vehiclepass_bzjd'", Spinner.class);
    target.lv_clxx = Utils.findRequiredViewAsType(source, R.id.lv_clxx, "field 'lv_clxx'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_vehiclepass_tj, "field 'btn_vehiclepass_tj' and method 'onClick'");
    target.btn_vehiclepass_tj = Utils.castView(view, R.id.btn_vehiclepass_tj, "field 'btn_vehiclepass_tj'", Button.class);
    btnVehiclepassTjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vehiclepass_addfile, "field 'll_vehiclepass_addfile' and method 'onClick'");
    target.ll_vehiclepass_addfile = Utils.castView(view, R.id.ll_vehiclepass_addfile, "field 'll_vehiclepass_addfile'", LinearLayout.class);
    llVehiclepassAddfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ed_vehiclepass_sqr = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_sqr, "field 'ed_vehiclepass_sqr'", EditText.class);
    target.cb_vehiclepass_gb = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_gb, "field 'cb_vehiclepass_gb'", CheckBox.class);
    target.cb_vehiclepass_gfqyxtx = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_gfqyxtx, "field 'cb_vehiclepass_gfqyxtx'", CheckBox.class);
    target.cb_vehiclepass_hnt = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_hnt, "field 'cb_vehiclepass_hnt'", CheckBox.class);
    target.cb_vehiclepass_whp = Utils.findRequiredViewAsType(source, R.id.cb_vehiclepass_whp, "field 'cb_vehiclepass_whp'", CheckBox.class);
    target.ed_vehiclepass_ysqd = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_ysqd, "field 'ed_vehiclepass_ysqd'", EditText.class);
    target.ed_vehiclepass_yszd = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_yszd, "field 'ed_vehiclepass_yszd'", EditText.class);
    target.ed_vehiclepass_lxdh = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_lxdh, "field 'ed_vehiclepass_lxdh'", EditText.class);
    target.ed_vehiclepass_sqly = Utils.findRequiredViewAsType(source, R.id.ed_vehiclepass_sqly, "field 'ed_vehiclepass_sqly'", EditText.class);
    target.lv_vehiclepass_file = Utils.findRequiredViewAsType(source, R.id.lv_vehiclepass_file, "field 'lv_vehiclepass_file'", ListView.class);
    // The ten numbered checkboxes are looked up one by one; no lookup depends on another, so their
    // order here does not matter.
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
    // The target is read into a local before super.unbind() runs, and every field below is cleared
    // through this local.
    VehiceleReplacementActivity target = (VehiceleReplacementActivity) this.target;

    // The base releases its own views before this class clears its fields.
    super.unbind();

    target.car = null;
    target.ed_applyNo = null;
    target.btn_cx = null;
    target.ll_vehiclepass_add = null;
    target.sp_vehiclepass_bzlb = null;
    target.sp_vehiclepass_bzjd = null;
    target.lv_clxx = null;
    target.btn_vehiclepass_tj = null;
    target.ll_vehiclepass_addfile = null;
    target.ed_vehiclepass_sqr = null;
    target.cb_vehiclepass_gb = null;
    target.cb_vehiclepass_gfqyxtx = null;
    target.cb_vehiclepass_hnt = null;
    target.cb_vehiclepass_whp = null;
    target.ed_vehiclepass_ysqd = null;
    target.ed_vehiclepass_yszd = null;
    target.ed_vehiclepass_lxdh = null;
    target.ed_vehiclepass_sqly = null;
    target.lv_vehiclepass_file = null;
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

    // Each listener captures target, so detaching it stops the view from holding the activity and
    // from calling onClick after unbind.
    btnCxView.setOnClickListener(null);
    btnCxView = null;
    btnVehiclepassTjView.setOnClickListener(null);
    btnVehiclepassTjView = null;
    llVehiclepassAddfileView.setOnClickListener(null);
    llVehiclepassAddfileView = null;
  }
}
