/*
 * Binds ScrapActivity's list view and spinner to their layout views and routes clicks on the
 * select button to the activity's onClick. The constructor fills the fields; unbind clears them
 * and detaches the listener. Calling unbind twice throws IllegalStateException because target is
 * already null.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

public class ScrapActivity_ViewBinding<T extends ScrapActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same button it was set on.
   */
  private View view2131755724;

  @UiThread
  public ScrapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_scrap = Utils.findRequiredViewAsType(source, R.id.lv_scrap, "field 'lv_scrap'", ListView.class);
    target.sp_xq = Utils.findRequiredViewAsType(source, R.id.sp_xq, "field 'sp_xq'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'onClick'");
    view2131755724 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding them to onClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_scrap = null;
    target.sp_xq = null;

    view2131755724.setOnClickListener(null);
    view2131755724 = null;

    this.target = null;
  }
}
