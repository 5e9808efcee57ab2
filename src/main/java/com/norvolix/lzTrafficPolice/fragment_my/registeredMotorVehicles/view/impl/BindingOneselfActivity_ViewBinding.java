/*
 * Connects BindingOneselfActivity's annotated fields and its onClick method to views in the
 * inflated layout, using Butter Knife helpers. The constructor looks up each view by id, assigns
 * the typed fields, and gives ll_hpzl, btn_bind and btn_bindingNotMyself listeners that all call
 * the single onClick. unbind clears the fields and detaches those listeners.
 */
package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.impl;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class BindingOneselfActivity_ViewBinding<T extends BindingOneselfActivity> extends HandFileBaseActivity_ViewBinding<T> {
  /**
   * Views with click listeners, kept so unbind can detach them. btn_bindingNotMyself is held only
   * here.
   */
  private View view2131755360;

  private View view2131755368;

  private View view2131755369;

  @UiThread
  public BindingOneselfActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // keep every id used here.
    view = Utils.findRequiredView(source, R.id.ll_hpzl, "field 'll_hpzl' and method 'onClick'");
    target.ll_hpzl = Utils.castView(view, R.id.ll_hpzl, "field 'll_hpzl'", LinearLayout.class);
    view2131755360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ed_hphm = Utils.findRequiredViewAsType(source, R.id.ed_hphm, "field 'ed_hphm'", EditText.class);
    // btn_bind serves both as a click source and as the field the activity passes to
    // setPopupWindow.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onClick'");
    target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
    view2131755368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_hpzl = Utils.findRequiredViewAsType(source, R.id.tv_hpzl, "field 'tv_hpzl'", TextView.class);
    // ed_fdjh is cast to TextView to match the field's declared type.
    target.ed_fdjh = Utils.findRequiredViewAsType(source, R.id.ed_fdjh, "field 'ed_fdjh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bindingNotMyself, "method 'onClick'");
    view2131755369 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a double tap opens the second screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first, so the clearing below does not depend on what
    // super.unbind() does to this.target.
    T target = this.target;
    super.unbind();

    target.ll_hpzl = null;
    target.ed_hphm = null;
    target.btn_bind = null;
    target.tv_hpzl = null;
    target.ed_fdjh = null;

    // Detaching the listeners drops their references to the activity, which reach it through
    // target.
    view2131755360.setOnClickListener(null);
    view2131755360 = null;
    view2131755368.setOnClickListener(null);
    view2131755368 = null;
    view2131755369.setOnClickListener(null);
    view2131755369 = null;
  }
}
