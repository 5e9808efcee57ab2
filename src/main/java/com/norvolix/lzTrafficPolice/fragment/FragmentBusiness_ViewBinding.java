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
 * Binds FragmentBusiness's RelativeLayout fields to the views under source and routes the clicks of
 * every id in its @OnClick list to OnClick; unbind reverses both steps. Written by hand in the form
 * ButterKnife generates, since its annotation processor does not run in this build.
 */
public class FragmentBusiness_ViewBinding<T extends FragmentBusiness> implements Unbinder {
  protected T target;

  private View txzsqRlView;

  private View dhctxzRlView;

  private View snwsgzmRlView;

  private View ggxxRlView;

  private View bsddRlView;

  private View kccxRlView;

  private View bsznRlView;

  private View wfjkRlView;

  private View jttgRlView;

  private View ssRlView;

  private View yyRlView;

  private View gfjnRlView;

  private View mtccqRlView;

  private View sgclRlView;

  private View wfclRlView;

  private View spRlView;

  private View lkbbRlView;

  private View lkspRlView;

  private View kckpRlView;

  private View mnksRlView;

  private View jjzxRlView;

  private View xxldRlView;

  private View rlWfcxView;

  private View spSssbView;

  private View jbsspRlView;

  @UiThread
  public FragmentBusiness_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txzsq_rl, "field 'passport_RL' and method 'OnClick'");
    target.passport_RL = Utils.castView(view, R.id.txzsq_rl, "field 'passport_RL'", RelativeLayout.class);
    txzsqRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhctxz_rl, "field 'DHCTXZ_RL' and method 'OnClick'");
    target.DHCTXZ_RL = Utils.castView(view, R.id.dhctxz_rl, "field 'DHCTXZ_RL'", RelativeLayout.class);
    dhctxzRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.snwsgzm_rl, "field 'noAccident_RL' and method 'OnClick'");
    target.noAccident_RL = Utils.castView(view, R.id.snwsgzm_rl, "field 'noAccident_RL'", RelativeLayout.class);
    snwsgzmRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ggxx_rl, "field 'GGXX_RL' and method 'OnClick'");
    target.GGXX_RL = Utils.castView(view, R.id.ggxx_rl, "field 'GGXX_RL'", RelativeLayout.class);
    ggxxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bsdd_rl, "field 'BSDD_RL' and method 'OnClick'");
    target.BSDD_RL = Utils.castView(view, R.id.bsdd_rl, "field 'BSDD_RL'", RelativeLayout.class);
    bsddRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kccx_rl, "field 'KCCX_RL' and method 'OnClick'");
    target.KCCX_RL = Utils.castView(view, R.id.kccx_rl, "field 'KCCX_RL'", RelativeLayout.class);
    kccxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bszn_rl, "field 'BSZN_RL' and method 'OnClick'");
    target.BSZN_RL = Utils.castView(view, R.id.bszn_rl, "field 'BSZN_RL'", RelativeLayout.class);
    bsznRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wfjk_rl, "field 'WFJK_RL' and method 'OnClick'");
    target.WFJK_RL = Utils.castView(view, R.id.wfjk_rl, "field 'WFJK_RL'", RelativeLayout.class);
    wfjkRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jttg_rl, "field 'JTTG_RL' and method 'OnClick'");
    target.JTTG_RL = Utils.castView(view, R.id.jttg_rl, "field 'JTTG_RL'", RelativeLayout.class);
    jttgRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ss_rl, "field 'appeal_Rl' and method 'OnClick'");
    target.appeal_Rl = Utils.castView(view, R.id.ss_rl, "field 'appeal_Rl'", RelativeLayout.class);
    ssRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yy_rl, "field 'appointment_RL' and method 'OnClick'");
    target.appointment_RL = Utils.castView(view, R.id.yy_rl, "field 'appointment_RL'", RelativeLayout.class);
    yyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gfjn_rl, "field 'GFJL_RL' and method 'OnClick'");
    target.GFJL_RL = Utils.castView(view, R.id.gfjn_rl, "field 'GFJL_RL'", RelativeLayout.class);
    gfjnRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtccq_rl, "field 'MTCCQ_RL' and method 'OnClick'");
    target.MTCCQ_RL = Utils.castView(view, R.id.mtccq_rl, "field 'MTCCQ_RL'", RelativeLayout.class);
    mtccqRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sgcl_rl, "field 'SGCL_RL' and method 'OnClick'");
    target.SGCL_RL = Utils.castView(view, R.id.sgcl_rl, "field 'SGCL_RL'", RelativeLayout.class);
    sgclRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wfcl_rl, "field 'WFCL_RL' and method 'OnClick'");
    target.WFCL_RL = Utils.castView(view, R.id.wfcl_rl, "field 'WFCL_RL'", RelativeLayout.class);
    wfclRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_rl, "field 'JKSP_RL' and method 'OnClick'");
    target.JKSP_RL = Utils.castView(view, R.id.sp_rl, "field 'JKSP_RL'", RelativeLayout.class);
    spRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lkbb_rl, "field 'LKBB_RL' and method 'OnClick'");
    target.LKBB_RL = Utils.castView(view, R.id.lkbb_rl, "field 'LKBB_RL'", RelativeLayout.class);
    lkbbRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lksp_rl, "field 'lksp_rl' and method 'OnClick'");
    target.lksp_rl = Utils.castView(view, R.id.lksp_rl, "field 'lksp_rl'", RelativeLayout.class);
    lkspRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kckp_rl, "method 'OnClick'");
    kckpRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mnks_rl, "method 'OnClick'");
    mnksRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jjzx_rl, "method 'OnClick'");
    jjzxRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xxld_rl, "method 'OnClick'");
    xxldRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wfcx, "method 'OnClick'");
    rlWfcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_sssb, "method 'OnClick'");
    spSssbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jbssp_rl, "method 'OnClick'");
    jbsspRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passport_RL = null;
    target.DHCTXZ_RL = null;
    target.noAccident_RL = null;
    target.GGXX_RL = null;
    target.BSDD_RL = null;
    target.KCCX_RL = null;
    target.BSZN_RL = null;
    target.WFJK_RL = null;
    target.JTTG_RL = null;
    target.appeal_Rl = null;
    target.appointment_RL = null;
    target.GFJL_RL = null;
    target.MTCCQ_RL = null;
    target.SGCL_RL = null;
    target.WFCL_RL = null;
    target.JKSP_RL = null;
    target.LKBB_RL = null;
    target.lksp_rl = null;

    txzsqRlView.setOnClickListener(null);
    txzsqRlView = null;
    dhctxzRlView.setOnClickListener(null);
    dhctxzRlView = null;
    snwsgzmRlView.setOnClickListener(null);
    snwsgzmRlView = null;
    ggxxRlView.setOnClickListener(null);
    ggxxRlView = null;
    bsddRlView.setOnClickListener(null);
    bsddRlView = null;
    kccxRlView.setOnClickListener(null);
    kccxRlView = null;
    bsznRlView.setOnClickListener(null);
    bsznRlView = null;
    wfjkRlView.setOnClickListener(null);
    wfjkRlView = null;
    jttgRlView.setOnClickListener(null);
    jttgRlView = null;
    ssRlView.setOnClickListener(null);
    ssRlView = null;
    yyRlView.setOnClickListener(null);
    yyRlView = null;
    gfjnRlView.setOnClickListener(null);
    gfjnRlView = null;
    mtccqRlView.setOnClickListener(null);
    mtccqRlView = null;
    sgclRlView.setOnClickListener(null);
    sgclRlView = null;
    wfclRlView.setOnClickListener(null);
    wfclRlView = null;
    spRlView.setOnClickListener(null);
    spRlView = null;
    lkbbRlView.setOnClickListener(null);
    lkbbRlView = null;
    lkspRlView.setOnClickListener(null);
    lkspRlView = null;
    kckpRlView.setOnClickListener(null);
    kckpRlView = null;
    mnksRlView.setOnClickListener(null);
    mnksRlView = null;
    jjzxRlView.setOnClickListener(null);
    jjzxRlView = null;
    xxldRlView.setOnClickListener(null);
    xxldRlView = null;
    rlWfcxView.setOnClickListener(null);
    rlWfcxView = null;
    spSssbView.setOnClickListener(null);
    spSssbView = null;
    jbsspRlView.setOnClickListener(null);
    jbsspRlView = null;

    this.target = null;
  }
}
