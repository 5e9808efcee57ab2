/*
 * Wires FragmentMain's views for ButterKnife. The constructor finds each view by id under the
 * source root and stores it in the matching fragment field. The ten views named in @OnClick also
 * get a debounced listener that calls onclick, and they are kept in private fields so unbind can
 * detach them. unbind clears every fragment field, removes each listener and then drops the
 * target; a second call throws.
 */
package com.norvolix.lzTrafficPolice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * Generic in T so that a subclass of FragmentMain can reuse this binding.
 */
public class FragmentMain_ViewBinding<T extends FragmentMain> implements Unbinder {
  protected T target;

  /**
   * These View fields exist only so unbind can remove the listeners. imgMainJjzxView,
   * imgMainZxcView, imgMainMtcView and imgMainBsddView have no matching fragment field.
   */
  private View imgMainDbView;

  private View imgMainXjrzView;

  private View rlMainTopnews1View;

  private View llMainZxView;

  private View llMainTopnews2View;

  private View llUserView;

  private View imgMainJjzxView;

  private View imgMainZxcView;

  private View imgMainMtcView;

  private View imgMainBsddView;

  /**
   * Runs on the main thread; source is the inflated layout root. findRequiredViewAsType throws
   * IllegalStateException when an id is missing or the view has the wrong type, and the quoted
   * string names the field in that message.
   */
  @UiThread
  public FragmentMain_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up untyped first, so the same View can be
    // cast into the field and also given a listener.
    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_sfz = Utils.findRequiredViewAsType(source, R.id.tv_sfz, "field 'tv_sfz'", TextView.class);
    target.tv_pm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tv_pm'", TextView.class);
    target.tv_main_date = Utils.findRequiredViewAsType(source, R.id.tv_main_date, "field 'tv_main_date'", TextView.class);
    target.tv_main_week = Utils.findRequiredViewAsType(source, R.id.tv_main_week, "field 'tv_main_week'", TextView.class);
    target.tv_main_city = Utils.findRequiredViewAsType(source, R.id.tv_main_city, "field 'tv_main_city'", TextView.class);
    target.tv_main_wether = Utils.findRequiredViewAsType(source, R.id.tv_main_wether, "field 'tv_main_wether'", TextView.class);
    target.tv_main_wind = Utils.findRequiredViewAsType(source, R.id.tv_main_wind, "field 'tv_main_wind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_main_db, "field 'img_main_db' and method 'onclick'");
    target.img_main_db = Utils.castView(view, R.id.img_main_db, "field 'img_main_db'", ImageView.class);
    imgMainDbView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed on the main thread, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onclick switches on its id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_xjrz, "field 'img_main_xjrz' and method 'onclick'");
    target.img_main_xjrz = Utils.castView(view, R.id.img_main_xjrz, "field 'img_main_xjrz'", ImageView.class);
    imgMainXjrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_topnews1, "field 'rl_main_topnews1' and method 'onclick'");
    target.rl_main_topnews1 = Utils.castView(view, R.id.rl_main_topnews1, "field 'rl_main_topnews1'", RelativeLayout.class);
    rlMainTopnews1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.img_main_topnews2 = Utils.findRequiredViewAsType(source, R.id.img_main_topnews2, "field 'img_main_topnews2'", ImageView.class);
    target.tv_main_topnews1 = Utils.findRequiredViewAsType(source, R.id.tv_main_topnews1, "field 'tv_main_topnews1'", TextView.class);
    target.tv_main_topnews2 = Utils.findRequiredViewAsType(source, R.id.tv_main_topnews2, "field 'tv_main_topnews2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_main_zx, "field 'll_main_zx' and method 'onclick'");
    target.ll_main_zx = Utils.castView(view, R.id.ll_main_zx, "field 'll_main_zx'", LinearLayout.class);
    llMainZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_topnews2, "field 'll_main_topnews2' and method 'onclick'");
    target.ll_main_topnews2 = Utils.castView(view, R.id.ll_main_topnews2, "field 'll_main_topnews2'", LinearLayout.class);
    llMainTopnews2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_pm1 = Utils.findRequiredViewAsType(source, R.id.tv_pm1, "field 'tv_pm1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'll_user' and method 'onclick'");
    target.ll_user = Utils.castView(view, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These four ids are bound only for the click method, so no field is assigned and the
    // description string names just the method.
    view = Utils.findRequiredView(source, R.id.img_main_jjzx, "method 'onclick'");
    imgMainJjzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_zxc, "method 'onclick'");
    imgMainZxcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_mtc, "method 'onclick'");
    imgMainMtcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_main_bsdd, "method 'onclick'");
    imgMainBsddView = view;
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
    // target is nulled at the end, so a repeated unbind fails here instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields are nulled first, so it holds no views once its view hierarchy is torn
    // down.
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_sfz = null;
    target.tv_pm = null;
    target.tv_main_date = null;
    target.tv_main_week = null;
    target.tv_main_city = null;
    target.tv_main_wether = null;
    target.tv_main_wind = null;
    target.img_main_db = null;
    target.img_main_xjrz = null;
    target.rl_main_topnews1 = null;
    target.img_main_topnews2 = null;
    target.tv_main_topnews1 = null;
    target.tv_main_topnews2 = null;
    target.ll_main_zx = null;
    target.ll_main_topnews2 = null;
    target.tv_pm1 = null;
    target.ll_user = null;

    // Each listener is removed before its reference is dropped. The listeners capture the target,
    // so leaving them in place would keep the fragment reachable from the views.
    imgMainDbView.setOnClickListener(null);
    imgMainDbView = null;
    imgMainXjrzView.setOnClickListener(null);
    imgMainXjrzView = null;
    rlMainTopnews1View.setOnClickListener(null);
    rlMainTopnews1View = null;
    llMainZxView.setOnClickListener(null);
    llMainZxView = null;
    llMainTopnews2View.setOnClickListener(null);
    llMainTopnews2View = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    imgMainJjzxView.setOnClickListener(null);
    imgMainJjzxView = null;
    imgMainZxcView.setOnClickListener(null);
    imgMainZxcView = null;
    imgMainMtcView.setOnClickListener(null);
    imgMainMtcView = null;
    imgMainBsddView.setOnClickListener(null);
    imgMainBsddView = null;

    this.target = null;
  }
}
