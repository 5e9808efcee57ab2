/*
 * Binds the dialog's three text fields and its button by id, and routes button clicks to the
 * dialog's onClick through a debouncing listener. Each required lookup throws
 * IllegalStateException if the view is missing or has the wrong type, and the message names the
 * field. unbind nulls every bound field, detaches the listener and clears the target, so a second
 * unbind call throws.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

public class TruckPassApprovalDialog_ViewBinding<T extends TruckPassApprovalDialog> implements Unbinder {
  protected T target;

  private View btnShView;

  @UiThread
  public TruckPassApprovalDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ed_zdzxm = Utils.findRequiredViewAsType(source, R.id.ed_zdzxm, "field 'ed_zdzxm'", EditText.class);
    target.ed_zdzsqyj = Utils.findRequiredViewAsType(source, R.id.ed_zdzsqyj, "field 'ed_zdzsqyj'", EditText.class);
    target.ed_sqbzxx = Utils.findRequiredViewAsType(source, R.id.ed_sqbzxx, "field 'ed_sqbzxx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sh, "field 'btn_sh' and method 'onClick'");
    target.btn_sh = Utils.castView(view, R.id.btn_sh, "field 'btn_sh'", Button.class);
    // The button view is kept in this field so unbind can detach the click listener later.
    btnShView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, which makes a repeated call fail here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_zdzxm = null;
    target.ed_zdzsqyj = null;
    target.ed_sqbzxx = null;
    target.btn_sh = null;

    btnShView.setOnClickListener(null);
    btnShView = null;

    this.target = null;
  }
}
