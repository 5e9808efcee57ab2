/*
 * Binds ZwdlActivity's button to its field and forwards its clicks to onclick, and unbind undoes
 * both.
 */
package com.norvolix.lzTrafficPolice.fragment_system.Zwdl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

public class ZwdlActivity_ViewBinding<T extends ZwdlActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the click listener.
   */
  private View view2131757223;

  @UiThread
  public ZwdlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if btn_zwdl is missing from the given view.
    view = Utils.findRequiredView(source, R.id.btn_zwdl, "field 'btn_zwdl' and method 'onclick'");
    target.btn_zwdl = Utils.castView(view, R.id.btn_zwdl, "field 'btn_zwdl'", Button.class);
    view2131757223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_zwdl = null;

    view2131757223.setOnClickListener(null);
    view2131757223 = null;

    // A null target marks these bindings as cleared.
    this.target = null;
  }
}
