/*
 * Wires PoliceLoginDialog's annotated fields and click handler to its views. The constructor finds
 * the code field and the submit button in the source view, keeps the button, and routes its clicks
 * through a debouncing listener to the dialog's onClick. unbind undoes all of this and works once;
 * a second call throws, because the target has already been cleared.
 */
package com.norvolix.lzTrafficPolice.login.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

public class PoliceLoginDialog_ViewBinding<T extends PoliceLoginDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this button.
   */
  private View view2131755140;

  @UiThread
  public PoliceLoginDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ed_yzm = Utils.findRequiredViewAsType(source, R.id.ed_yzm, "field 'ed_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131755140 = view;
    // The debouncing listener ignores taps that follow right after one it has passed on, so a
    // quick double tap submits only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_yzm = null;
    target.btn_submit = null;

    view2131755140.setOnClickListener(null);
    view2131755140 = null;

    this.target = null;
  }
}
