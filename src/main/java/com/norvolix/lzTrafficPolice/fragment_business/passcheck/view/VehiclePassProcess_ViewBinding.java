/*
 * Binds VehiclePassProcess's annotated fields to views found by id in source, and routes clicks on
 * R.id.userinfo to target.onClick through a debouncing listener. The base binding is built first
 * and unbound first. unbind then clears every field set here and detaches the click listener, so
 * the activity stops holding references to its views.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

/**
 * T lets this binding serve VehiclePassProcess and its subclasses. It extends the base activity's
 * binding, which binds that class's own fields.
 */
public class VehiclePassProcess_ViewBinding<T extends VehiclePassProcess> extends HandFileBaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener; target.userinfo is cleared separately, so this
   * is the only remaining handle on the view.
   */
  private View userinfoView;

  /**
   * Must run on the main thread, since it touches views and sets listeners.
   */
  @UiThread
  public VehiclePassProcess_ViewBinding(final T target, View source) {
    // Runs first so the base class's fields are bound and the target stored before this subclass's
    // fields are set.
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.tv_vehiclepassprocess_lsh = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_lsh, "field 'tv_vehiclepassprocess_lsh'", TextView.class);
    target.tv_vehiclepassprocess_sqr = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_sqr, "field 'tv_vehiclepassprocess_sqr'", TextView.class);
    target.tv_vehiclepassprocess_lxdh = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_lxdh, "field 'tv_vehiclepassprocess_lxdh'", TextView.class);
    target.tv_vehiclepassprocess_cphm = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_cphm, "field 'tv_vehiclepassprocess_cphm'", TextView.class);
    target.tv_vehiclepassprocess_hpzt = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_hpzt, "field 'tv_vehiclepassprocess_hpzt'", TextView.class);
    target.tv_vehiclepassprocess_zxkldspxm = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_zxkldspxm, "field 'tv_vehiclepassprocess_zxkldspxm'", TextView.class);
    target.tv_vehiclepassprocess_zxkldspsj = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_zxkldspsj, "field 'tv_vehiclepassprocess_zxkldspsj'", TextView.class);
    target.tv_vehiclepassprocess_zxkldspyj = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_zxkldspyj, "field 'tv_vehiclepassprocess_zxkldspyj'", TextView.class);
    target.tv_vehiclepassprocess_cnblrq = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_cnblrq, "field 'tv_vehiclepassprocess_cnblrq'", TextView.class);
    target.tv_vehiclepassprocess_fgldshxm = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_fgldshxm, "field 'tv_vehiclepassprocess_fgldshxm'", TextView.class);
    target.tv_vehiclepassprocess_fgldshsj = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_fgldshsj, "field 'tv_vehiclepassprocess_fgldshsj'", TextView.class);
    target.tv_vehiclepassprocess_fgldshyj = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_fgldshyj, "field 'tv_vehiclepassprocess_fgldshyj'", TextView.class);
    target.tv_vehiclepassprocess_zdzshrxm = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_zdzshrxm, "field 'tv_vehiclepassprocess_zdzshrxm'", TextView.class);
    target.tv_vehiclepassprocess_zdzshsj = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_zdzshsj, "field 'tv_vehiclepassprocess_zdzshsj'", TextView.class);
    target.tv_vehiclepassprocess_zdzshyj = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_zdzshyj, "field 'tv_vehiclepassprocess_zdzshyj'", TextView.class);
    target.tv_vehiclepassprocess_bdczryxm = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_bdczryxm, "field 'tv_vehiclepassprocess_bdczryxm'", TextView.class);
    target.tv_vehiclepassprocess_bdsj = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_bdsj, "field 'tv_vehiclepassprocess_bdsj'", TextView.class);
    target.tv_vehiclepassprocess_bdczlr = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_bdczlr, "field 'tv_vehiclepassprocess_bdczlr'", TextView.class);
    target.tv_vehiclepassprocess_hfrxm = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_hfrxm, "field 'tv_vehiclepassprocess_hfrxm'", TextView.class);
    target.tv_vehiclepassprocess_hfryj = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_hfryj, "field 'tv_vehiclepassprocess_hfryj'", TextView.class);
    target.tv_vehiclepassprocess_hfsj = Utils.findRequiredViewAsType(source, R.id.tv_vehiclepassprocess_hfsj, "field 'tv_vehiclepassprocess_hfsj'", TextView.class);
    target.ll_vehicepass = Utils.findRequiredViewAsType(source, R.id.ll_vehicepass, "field 'll_vehicepass'", LinearLayout.class);
    // Looked up and cast in two steps because the same view backs both a field and a click method;
    // the description names both for the error message.
    View view = Utils.findRequiredView(source, R.id.userinfo, "field 'userinfo' and method 'onClick'");
    target.userinfo = Utils.castView(view, R.id.userinfo, "field 'userinfo'", Button.class);
    userinfoView = view;
    // The debouncing listener ignores a second click that arrives before the first has finished
    // being dispatched, so a quick double tap does not start NotificationsActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is captured before super.unbind() runs, so the fields below can still be cleared
    // after the base binding has finished its own cleanup.
    VehiclePassProcess target = this.target;
    super.unbind();

    // Once these are null, any view access on the activity after unbind fails fast instead of
    // touching destroyed views.
    target.tv_vehiclepassprocess_lsh = null;
    target.tv_vehiclepassprocess_sqr = null;
    target.tv_vehiclepassprocess_lxdh = null;
    target.tv_vehiclepassprocess_cphm = null;
    target.tv_vehiclepassprocess_hpzt = null;
    target.tv_vehiclepassprocess_zxkldspxm = null;
    target.tv_vehiclepassprocess_zxkldspsj = null;
    target.tv_vehiclepassprocess_zxkldspyj = null;
    target.tv_vehiclepassprocess_cnblrq = null;
    target.tv_vehiclepassprocess_fgldshxm = null;
    target.tv_vehiclepassprocess_fgldshsj = null;
    target.tv_vehiclepassprocess_fgldshyj = null;
    target.tv_vehiclepassprocess_zdzshrxm = null;
    target.tv_vehiclepassprocess_zdzshsj = null;
    target.tv_vehiclepassprocess_zdzshyj = null;
    target.tv_vehiclepassprocess_bdczryxm = null;
    target.tv_vehiclepassprocess_bdsj = null;
    target.tv_vehiclepassprocess_bdczlr = null;
    target.tv_vehiclepassprocess_hfrxm = null;
    target.tv_vehiclepassprocess_hfryj = null;
    target.tv_vehiclepassprocess_hfsj = null;
    target.ll_vehicepass = null;
    target.userinfo = null;

    // The listener holds a reference to target, so removing it lets the activity be released even
    // if the button view outlives it.
    userinfoView.setOnClickListener(null);
    userinfoView = null;
  }
}
