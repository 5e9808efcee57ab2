/*
 * Connects seventeen RelativeLayout rows of a FragmentConvenience layout to the fragment's fields
 * and sends a click on any of them to the fragment's OnClic method, using the ButterKnife library.
 * The constructor looks up each view by id in the given source view and casts it. It stores the
 * view in the matching target field, keeps a private reference and attaches a debounced click
 * listener. unbind reverses all of that: it nulls the target's fields, detaches every listener and
 * then drops the target. unbind may be called only once; a second call throws.
 */
package com.norvolix.lzTrafficPolice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

/**
 * Implements Unbinder so the owner can keep the returned object and release all bindings through
 * one unbind call.
 */
public class FragmentConvenience_ViewBinding<T extends FragmentConvenience> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Each private View field below holds the same object written into the matching target field. It
   * is kept here so unbind can still remove the click listener after the target's field has been
   * nulled.
   */
  private View kckpRlView;

  private View ddcmlRlView;

  private View zxczldRlView;

  private View xxldRlView;

  private View gjRlView;

  private View tlhbRlView;

  private View tcwcxRlView;

  private View zhyldRlView;

  private View qcwxbydRlView;

  private View dzjcfbdRlView;

  private View jxjsRlView;

  private View mnksRlView;

  private View jjzxRlView;

  private View sgspRlView;

  private View lkRlView;

  private View rlDtqfView;

  private View rlJzjjView;

  @UiThread
  public FragmentConvenience_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found,
    // naming both the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.kckp_rl, "field 'kckp_rl' and method 'OnClic'");
    // castView checks that the found view is a RelativeLayout, and throws with the field name if
    // the layout uses another type instead of failing with a bare ClassCastException.
    target.kckp_rl = Utils.castView(view, R.id.kckp_rl, "field 'kckp_rl'", RelativeLayout.class);
    kckpRlView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap on a row reaches OnClic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every row forwards to the same OnClic and passes the clicked view, so OnClic must tell
        // the rows apart from that view.
        target.OnClic(clicked);
      }
    });
    // Each remaining block repeats the same four steps: find the view, cast it into the target
    // field, remember it here, and attach a listener that forwards to OnClic.
    view = Utils.findRequiredView(source, R.id.ddcml_rl, "field 'ddcml_rl' and method 'OnClic'");
    target.ddcml_rl = Utils.castView(view, R.id.ddcml_rl, "field 'ddcml_rl'", RelativeLayout.class);
    ddcmlRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxczld_rl, "field 'zxczld_rl' and method 'OnClic'");
    target.zxczld_rl = Utils.castView(view, R.id.zxczld_rl, "field 'zxczld_rl'", RelativeLayout.class);
    zxczldRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxld_rl, "field 'xxld_rl' and method 'OnClic'");
    target.xxld_rl = Utils.castView(view, R.id.xxld_rl, "field 'xxld_rl'", RelativeLayout.class);
    xxldRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gj_rl, "field 'gj_rl' and method 'OnClic'");
    target.gj_rl = Utils.castView(view, R.id.gj_rl, "field 'gj_rl'", RelativeLayout.class);
    gjRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tlhb_rl, "field 'tlhb_rl' and method 'OnClic'");
    target.tlhb_rl = Utils.castView(view, R.id.tlhb_rl, "field 'tlhb_rl'", RelativeLayout.class);
    tlhbRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tcwcx_rl, "field 'tcwcx_rl' and method 'OnClic'");
    target.tcwcx_rl = Utils.castView(view, R.id.tcwcx_rl, "field 'tcwcx_rl'", RelativeLayout.class);
    tcwcxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhyld_rl, "field 'zhyld_rl' and method 'OnClic'");
    target.zhyld_rl = Utils.castView(view, R.id.zhyld_rl, "field 'zhyld_rl'", RelativeLayout.class);
    zhyldRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qcwxbyd_rl, "field 'qcwxbyd_rl' and method 'OnClic'");
    target.qcwxbyd_rl = Utils.castView(view, R.id.qcwxbyd_rl, "field 'qcwxbyd_rl'", RelativeLayout.class);
    qcwxbydRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dzjcfbd_rl, "field 'dzjcfbd_rl' and method 'OnClic'");
    target.dzjcfbd_rl = Utils.castView(view, R.id.dzjcfbd_rl, "field 'dzjcfbd_rl'", RelativeLayout.class);
    dzjcfbdRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jxjs_rl, "field 'jxjs_rl' and method 'OnClic'");
    target.jxjs_rl = Utils.castView(view, R.id.jxjs_rl, "field 'jxjs_rl'", RelativeLayout.class);
    jxjsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mnks_rl, "field 'mnks_rl' and method 'OnClic'");
    target.mnks_rl = Utils.castView(view, R.id.mnks_rl, "field 'mnks_rl'", RelativeLayout.class);
    mnksRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jjzx_rl, "field 'jjzx_rl' and method 'OnClic'");
    target.jjzx_rl = Utils.castView(view, R.id.jjzx_rl, "field 'jjzx_rl'", RelativeLayout.class);
    jjzxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgsp_rl, "field 'sgsp_rl' and method 'OnClic'");
    target.sgsp_rl = Utils.castView(view, R.id.sgsp_rl, "field 'sgsp_rl'", RelativeLayout.class);
    sgspRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lk_rl, "field 'lk_rl' and method 'OnClic'");
    target.lk_rl = Utils.castView(view, R.id.lk_rl, "field 'lk_rl'", RelativeLayout.class);
    lkRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    // The last two rows use ids with the rl_ prefix first, but they are bound exactly like the
    // others and share the same click handler.
    view = Utils.findRequiredView(source, R.id.rl_dtqf, "field 'rl_dtqf' and method 'OnClic'");
    target.rl_dtqf = Utils.castView(view, R.id.rl_dtqf, "field 'rl_dtqf'", RelativeLayout.class);
    rlDtqfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jzjj, "field 'rl_jzjj' and method 'OnClic'");
    target.rl_jzjj = Utils.castView(view, R.id.rl_jzjj, "field 'rl_jzjj'", RelativeLayout.class);
    rlJzjjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClic(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set up; because of CallSuper, a subclass that overrides
   * this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can be cleared through it while this.target is nulled only
    // at the very end.
    T target = this.target;
    // A second unbind finds the target already null and fails here, before it reaches the view
    // fields below that were nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code in the fragment that reads these fields sees null instead of a view from a
    // released layout.
    target.kckp_rl = null;
    target.ddcml_rl = null;
    target.zxczld_rl = null;
    target.xxld_rl = null;
    target.gj_rl = null;
    target.tlhb_rl = null;
    target.tcwcx_rl = null;
    target.zhyld_rl = null;
    target.qcwxbyd_rl = null;
    target.dzjcfbd_rl = null;
    target.jxjs_rl = null;
    target.mnks_rl = null;
    target.jjzx_rl = null;
    target.sgsp_rl = null;
    target.lk_rl = null;
    target.rl_dtqf = null;
    target.rl_jzjj = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable. The field is then nulled so this binding holds no views either.
    kckpRlView.setOnClickListener(null);
    kckpRlView = null;
    ddcmlRlView.setOnClickListener(null);
    ddcmlRlView = null;
    zxczldRlView.setOnClickListener(null);
    zxczldRlView = null;
    xxldRlView.setOnClickListener(null);
    xxldRlView = null;
    gjRlView.setOnClickListener(null);
    gjRlView = null;
    tlhbRlView.setOnClickListener(null);
    tlhbRlView = null;
    tcwcxRlView.setOnClickListener(null);
    tcwcxRlView = null;
    zhyldRlView.setOnClickListener(null);
    zhyldRlView = null;
    qcwxbydRlView.setOnClickListener(null);
    qcwxbydRlView = null;
    dzjcfbdRlView.setOnClickListener(null);
    dzjcfbdRlView = null;
    jxjsRlView.setOnClickListener(null);
    jxjsRlView = null;
    mnksRlView.setOnClickListener(null);
    mnksRlView = null;
    jjzxRlView.setOnClickListener(null);
    jjzxRlView = null;
    sgspRlView.setOnClickListener(null);
    sgspRlView = null;
    lkRlView.setOnClickListener(null);
    lkRlView = null;
    rlDtqfView.setOnClickListener(null);
    rlDtqfView = null;
    rlJzjjView.setOnClickListener(null);
    rlJzjjView = null;

    // Nulled last, so the guard at the top rejects a repeat call only after every release above
    // has finished.
    this.target = null;
  }
}
