/*
 * Connects BindingNotMyselfActivity's annotated fields and its onClick method to views in the
 * inflated layout, using Butter Knife helpers. The constructor looks up each view by id and
 * assigns the typed fields. It gives ll_hpzl, tv_yzm, ll_gx and btn_bind click listeners that all
 * call the activity's single onClick. unbind reverses this by clearing the fields and detaching
 * the listeners.
 */
package com.norvolix.lzTrafficPolice.fragment_my.registeredMotorVehicles.view.impl;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class BindingNotMyselfActivity_ViewBinding<T extends BindingNotMyselfActivity> extends HandFileBaseActivity_ViewBinding<T> {
  /**
   * Views that get click listeners, kept so unbind can detach them. ll_gx and btn_bind are held
   * only here, since the activity has no field for them.
   */
  private View view2131755360;

  private View view2131755364;

  private View view2131755367;

  private View view2131755368;

  @UiThread
  public BindingNotMyselfActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout and the annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.ll_hpzl, "field 'll_hpzl' and method 'onClick'");
    target.ll_hpzl = Utils.castView(view, R.id.ll_hpzl, "field 'll_hpzl'", LinearLayout.class);
    view2131755360 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_hpzl = Utils.findRequiredViewAsType(source, R.id.tv_hpzl, "field 'tv_hpzl'", TextView.class);
    target.tv_gx = Utils.findRequiredViewAsType(source, R.id.tv_gx, "field 'tv_gx'", TextView.class);
    target.ed_hphm = Utils.findRequiredViewAsType(source, R.id.ed_hphm, "field 'ed_hphm'", EditText.class);
    target.ed_fdjh = Utils.findRequiredViewAsType(source, R.id.ed_fdjh, "field 'ed_fdjh'", EditText.class);
    target.ed_yzm = Utils.findRequiredViewAsType(source, R.id.ed_yzm, "field 'ed_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClick'");
    target.tv_yzm = Utils.castView(view, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
    view2131755367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_gx is bound for its click only; its popup then shows the relation list.
    view = Utils.findRequiredView(source, R.id.ll_gx, "method 'onClick'");
    view2131755364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    view2131755368 = view;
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
    target.tv_hpzl = null;
    target.tv_gx = null;
    target.ed_hphm = null;
    target.ed_fdjh = null;
    target.ed_yzm = null;
    target.tv_yzm = null;

    // Removing the listeners drops their references to the activity, which reach it through
    // target.
    view2131755360.setOnClickListener(null);
    view2131755360 = null;
    view2131755367.setOnClickListener(null);
    view2131755367 = null;
    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755368.setOnClickListener(null);
    view2131755368 = null;
  }
}
