/*
 * Binds NotificationsActivity's annotated view fields to layout views by id and sends clicks on
 * userinfo to its onClick. unbind nulls all of these and detaches the listener. Each findRequired
 * lookup fails if its id is missing from the layout.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class NotificationsActivity_ViewBinding<T extends NotificationsActivity> extends HandFileBaseActivity_ViewBinding<T> {
  private View userinfoClickView;

  @UiThread
  public NotificationsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_clsyr = Utils.findRequiredViewAsType(source, R.id.tv_clsyr, "field 'tv_clsyr'", TextView.class);
    target.tv_cphm = Utils.findRequiredViewAsType(source, R.id.tv_cphm, "field 'tv_cphm'", TextView.class);
    target.tv_gch = Utils.findRequiredViewAsType(source, R.id.tv_gch, "field 'tv_gch'", TextView.class);
    target.tv_cllx = Utils.findRequiredViewAsType(source, R.id.tv_cllx, "field 'tv_cllx'", TextView.class);
    target.tv_zxsj = Utils.findRequiredViewAsType(source, R.id.tv_zxsj, "field 'tv_zxsj'", TextView.class);
    target.tv_jztxsj = Utils.findRequiredViewAsType(source, R.id.tv_jztxsj, "field 'tv_jztxsj'", TextView.class);
    target.tv_zxld = Utils.findRequiredViewAsType(source, R.id.tv_zxld, "field 'tv_zxld'", TextView.class);
    target.tv_yxqz = Utils.findRequiredViewAsType(source, R.id.tv_yxqz, "field 'tv_yxqz'", TextView.class);
    target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    target.img_ewm = Utils.findRequiredViewAsType(source, R.id.img_ewm, "field 'img_ewm'", ImageView.class);
    View view;
    // A single findRequiredView result is kept in view, so the same instance is cast into the
    // field, given the listener and stored for unbind.
    target.userinfo = Utils.castView(view = Utils.findRequiredView(source, R.id.userinfo, "field 'userinfo' and method 'onClick'"), R.id.userinfo, "field 'userinfo'", Button.class);
    // Kept so that unbind can detach the listener from this exact view.
    userinfoClickView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap starts only
    // one SwitchingVehiclesActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsActivity target = (NotificationsActivity) this.target;
    super.unbind();
    target.tv_title = null;
    target.tv_clsyr = null;
    target.tv_cphm = null;
    target.tv_gch = null;
    target.tv_cllx = null;
    target.tv_zxsj = null;
    target.tv_jztxsj = null;
    target.tv_zxld = null;
    target.tv_yxqz = null;
    target.tv_bz = null;
    target.img_ewm = null;
    target.userinfo = null;

    // Removing the listener stops the view from calling back into the released activity.
    userinfoClickView.setOnClickListener(null);
    userinfoClickView = null;
  }
}
