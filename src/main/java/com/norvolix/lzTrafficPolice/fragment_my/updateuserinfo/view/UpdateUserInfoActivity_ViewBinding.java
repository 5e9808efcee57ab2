/*
 * Wires the activity's views to their layout ids and routes update-button clicks to onclick. The
 * parent binding handles the base activity's views first, and unbind clears this class's fields
 * and the click listener.
 */
package com.norvolix.lzTrafficPolice.fragment_my.updateuserinfo.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class UpdateUserInfoActivity_ViewBinding<T extends UpdateUserInfoActivity> extends HandFileBaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the listener set on it.
   */
  private View view2131755175;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tv_updateuserinfo_sfzhm = Utils.findRequiredViewAsType(source, R.id.tv_updateuserinfo_sfzhm, "field 'tv_updateuserinfo_sfzhm'", TextView.class);
    target.ed_updateuserinfo_username = Utils.findRequiredViewAsType(source, R.id.ed_updateuserinfo_username, "field 'ed_updateuserinfo_username'", EditText.class);
    target.ed_updateuserinfo_tel = Utils.findRequiredViewAsType(source, R.id.ed_updateuserinfo_tel, "field 'ed_updateuserinfo_tel'", EditText.class);
    // Required lookups throw when the id is missing from the layout, so a layout change breaks
    // binding when it is created.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onclick'");
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
    view2131755175 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tv_updateuserinfo_sfzhm = null;
    target.ed_updateuserinfo_username = null;
    target.ed_updateuserinfo_tel = null;
    target.btn_update = null;

    // Detaching the listener releases its reference to the activity.
    view2131755175.setOnClickListener(null);
    view2131755175 = null;
  }
}
