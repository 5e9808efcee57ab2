/*
 * Connects LoginActivity's layout views to its fields and sends every click on the seven clickable
 * views to target.onclick(v). The constructor looks up each view by id in source, stores the typed
 * view on the target, keeps its own reference, and attaches a debouncing listener. unbind()
 * reverses this: it nulls the target's fields, removes each listener, and drops the target. The
 * constructor must run before unbind(), and unbind() may succeed only once.
 */
package com.norvolix.lzTrafficPolice.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind(); a null value is how a second
   * unbind() call is detected.
   */
  protected T target;

  /**
   * Each clickable view is also held here so unbind() can remove its listener after the target's
   * own field has been nulled.
   */
  private View buttonLoginView;

  private View buttonRegisterView;

  private View forgetpasswordView;

  private View imgQqView;

  private View imgWeiboView;

  private View imgWeixinView;

  private View tvYinsiView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw, and the quoted description
    // names the failing field in the message.
    target.inputUserName = Utils.findRequiredViewAsType(source, R.id.inputUserName, "field 'inputUserName'", EditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.inputPassword, "field 'inputPassword'", EditText.class);
    // The view is looked up once. It then serves three purposes: cast and stored on the target,
    // kept in buttonLoginView, and given the click listener.
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'onclick'");
    target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the main loop re-enables
    // them, so a fast double tap triggers onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onclick, so LoginActivity must tell the views apart by
        // v.getId().
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRegister, "field 'buttonRegister' and method 'onclick'");
    target.buttonRegister = Utils.castView(view, R.id.buttonRegister, "field 'buttonRegister'", TextView.class);
    buttonRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpassword, "field 'forgetpassword' and method 'onclick'");
    target.forgetpassword = Utils.castView(view, R.id.forgetpassword, "field 'forgetpassword'", TextView.class);
    forgetpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "field 'img_qq' and method 'onclick'");
    target.img_qq = Utils.castView(view, R.id.img_qq, "field 'img_qq'", ImageView.class);
    imgQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weibo, "field 'img_weibo' and method 'onclick'");
    target.img_weibo = Utils.castView(view, R.id.img_weibo, "field 'img_weibo'", ImageView.class);
    imgWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weixin, "field 'img_weixin' and method 'onclick'");
    target.img_weixin = Utils.castView(view, R.id.img_weixin, "field 'img_weixin'", ImageView.class);
    imgWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // tv_yinsi has no field on the target, so only its click is bound, and tvYinsiView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onclick'");
    tvYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws here instead of failing on the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputUserName = null;
    target.inputPassword = null;
    target.buttonLogin = null;
    target.buttonRegister = null;
    target.forgetpassword = null;
    target.img_qq = null;
    target.img_weibo = null;
    target.img_weixin = null;

    // Removing the listener drops the view's link to the anonymous listener, which holds the
    // target activity.
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;
    forgetpasswordView.setOnClickListener(null);
    forgetpasswordView = null;
    imgQqView.setOnClickListener(null);
    imgQqView = null;
    imgWeiboView.setOnClickListener(null);
    imgWeiboView = null;
    imgWeixinView.setOnClickListener(null);
    imgWeixinView = null;
    tvYinsiView.setOnClickListener(null);
    tvYinsiView = null;

    // This is cleared last, so the guard above treats the bindings as live until every field and
    // listener has been reset.
    this.target = null;
  }
}
