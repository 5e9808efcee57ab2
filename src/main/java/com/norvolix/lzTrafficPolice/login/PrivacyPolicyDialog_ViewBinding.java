/*
 * Connects PrivacyPolicyDialog's annotated fields and its onClick method to views found under a
 * given root, and undoes this in unbind. The constructor looks up the web view and the image by
 * id. For each of the three clickable views it keeps a reference and installs a listener that
 * forwards to target.onClick. unbind clears the fields and listeners and then drops the target, so
 * a second call throws.
 */
package com.norvolix.lzTrafficPolice.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

public class PrivacyPolicyDialog_ViewBinding<T extends PrivacyPolicyDialog> implements Unbinder {
  protected T target;

  /**
   * Kept, together with the next two fields, so unbind can detach the listeners from btn_submit,
   * ll_login_rememberPassWord and btn_dismiss.
   */
  private View view2131755140;

  private View view2131756126;

  private View view2131756129;

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or has the wrong type; the quoted text names the field in that
    // error.
    target.wv_privacyPolicy = Utils.findRequiredViewAsType(source, R.id.wv_privacyPolicy, "field 'wv_privacyPolicy'", WebView.class);
    target.img_login_rememberPassWord = Utils.findRequiredViewAsType(source, R.id.img_login_rememberPassWord, "field 'img_login_rememberPassWord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131755140 = view;
    // The debouncing listener ignores repeat clicks until the current one has been handled, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_rememberPassWord, "method 'onClick'");
    view2131756126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onClick'");
    view2131756129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, which makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_privacyPolicy = null;
    target.img_login_rememberPassWord = null;

    // The listener is removed before the reference is dropped, so the view can no longer call into
    // a discarded dialog.
    view2131755140.setOnClickListener(null);
    view2131755140 = null;
    view2131756126.setOnClickListener(null);
    view2131756126 = null;
    view2131756129.setOnClickListener(null);
    view2131756129 = null;

    this.target = null;
  }
}
