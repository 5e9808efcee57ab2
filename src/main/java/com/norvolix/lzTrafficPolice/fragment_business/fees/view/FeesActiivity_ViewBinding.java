/*
 * Butter Knife binding for FeesActiivity: the constructor assigns the annotated view fields from
 * the inflated layout and routes clicks on the select button to onClick. unbind undoes both.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class FeesActiivity_ViewBinding<T extends FeesActiivity> extends HandFileBaseActivity_ViewBinding<T> {
  private View btnSelectView;

  @UiThread
  public FeesActiivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.ed_lsh = Utils.findRequiredViewAsType(source, R.id.ed_lsh, "field 'ed_lsh'", EditText.class);
    target.ed_yzm = Utils.findRequiredViewAsType(source, R.id.ed_yzm, "field 'ed_yzm'", EditText.class);
    // findRequiredView throws if the ID is absent, so the layout must contain every bound view.
    View view = Utils.findRequiredView(source, R.id.btn_select, "field 'btn_select' and method 'onClick'");
    target.btn_select = Utils.castView(view, R.id.btn_select, "field 'btn_select'", Button.class);
    btnSelectView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, then forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_fees_yzm = Utils.findRequiredViewAsType(source, R.id.img_fees_yzm, "field 'img_fees_yzm'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeesActiivity target = (FeesActiivity) this.target;
    super.unbind();

    target.ed_lsh = null;
    target.ed_yzm = null;
    target.btn_select = null;
    target.img_fees_yzm = null;

    // The listener is detached through the kept view reference so the view no longer calls back
    // into the activity.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
