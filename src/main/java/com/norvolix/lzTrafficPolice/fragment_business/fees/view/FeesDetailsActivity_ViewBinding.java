/*
 * Butter Knife binding for FeesDetailsActivity: the constructor looks up the pay button, the
 * detail text views and the fee item list by ID and forwards pay button clicks to onClick. unbind
 * clears those fields and detaches the listener.
 */
package com.norvolix.lzTrafficPolice.fragment_business.fees.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class FeesDetailsActivity_ViewBinding<T extends FeesDetailsActivity> extends HandFileBaseActivity_ViewBinding<T> {
  private View btnPayZfbView;

  @UiThread
  public FeesDetailsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The button is fetched as a plain View first so the same reference serves the field, the
    // click listener and later unbinding.
    View view = Utils.findRequiredView(source, R.id.btn_pay_zfb, "field 'btn_pay_zfb' and method 'onClick'");
    target.btn_pay_zfb = Utils.castView(view, R.id.btn_pay_zfb, "field 'btn_pay_zfb'", Button.class);
    btnPayZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_feesdetails_lsh = Utils.findRequiredViewAsType(source, R.id.tv_feesdetails_lsh, "field 'tv_feesdetails_lsh'", TextView.class);
    target.tv_feesdetails_jszh = Utils.findRequiredViewAsType(source, R.id.tv_feesdetails_jszh, "field 'tv_feesdetails_jszh'", TextView.class);
    target.tv_feesdetails_xm = Utils.findRequiredViewAsType(source, R.id.tv_feesdetails_xm, "field 'tv_feesdetails_xm'", TextView.class);
    target.tv_feesdetails_zjcx = Utils.findRequiredViewAsType(source, R.id.tv_feesdetails_zjcx, "field 'tv_feesdetails_zjcx'", TextView.class);
    target.tv_feesdetails_ywlx = Utils.findRequiredViewAsType(source, R.id.tv_feesdetails_ywlx, "field 'tv_feesdetails_ywlx'", TextView.class);
    // Only fields annotated with @BindView are assigned. tv_feesdetails_hjjedx has no annotation
    // and is not set here.
    target.tv_feesdetails_hjjexx = Utils.findRequiredViewAsType(source, R.id.tv_feesdetails_hjjexx, "field 'tv_feesdetails_hjjexx'", TextView.class);
    target.lv_fees_jfxm = Utils.findRequiredViewAsType(source, R.id.lv_fees_jfxm, "field 'lv_fees_jfxm'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs. Its fields are nulled afterwards
    // so the activity keeps no view references once unbound.
    FeesDetailsActivity target = (FeesDetailsActivity) this.target;
    super.unbind();

    target.btn_pay_zfb = null;
    target.tv_feesdetails_lsh = null;
    target.tv_feesdetails_jszh = null;
    target.tv_feesdetails_xm = null;
    target.tv_feesdetails_zjcx = null;
    target.tv_feesdetails_ywlx = null;
    target.tv_feesdetails_hjjexx = null;
    target.lv_fees_jfxm = null;

    // Removing the listener stops later clicks from reaching the activity through this binding.
    btnPayZfbView.setOnClickListener(null);
    btnPayZfbView = null;
  }
}
