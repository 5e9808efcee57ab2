/*
 * Sends clicks from the submit and dismiss buttons to CancellationDialog.onClick, which tells them
 * apart by id. No fields are bound, so unbind only detaches both listeners and clears target.
 */
package com.norvolix.lzTrafficPolice.fragment_system.cancellation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

public class CancellationDialog_ViewBinding<T extends CancellationDialog> implements Unbinder {
  protected T target;

  /**
   * Each button is kept so that unbind can detach its listener.
   */
  private View view2131755140;

  private View view2131756115;

  @UiThread
  public CancellationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if their id is missing from the dialog's layout.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131755140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dis, "method 'onClick'");
    view2131756115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131755140.setOnClickListener(null);
    view2131755140 = null;
    view2131756115.setOnClickListener(null);
    view2131756115 = null;

    this.target = null;
  }
}
