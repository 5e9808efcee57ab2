/*
 * Binds ScrapDetailsActivity's text, image and button fields to their layout views. Clicks on the
 * image button and on the confirm button go to the activity's single onClick, which tells them
 * apart by view id. The constructor performs all lookups and listener setup. unbind nulls every
 * field, removes both listeners and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.scrap.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

public class ScrapDetailsActivity_ViewBinding<T extends ScrapDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the next hold the two clicked views, so unbind can detach their listeners after
   * the activity's fields are cleared.
   */
  private View view2131755414;

  private View view2131755678;

  @UiThread
  public ScrapDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_scrap_hphm = Utils.findRequiredViewAsType(source, R.id.tv_scrap_hphm, "field 'tv_scrap_hphm'", TextView.class);
    target.tv_scrap_hpzl = Utils.findRequiredViewAsType(source, R.id.tv_scrap_hpzl, "field 'tv_scrap_hpzl'", TextView.class);
    target.tv_scrap_address = Utils.findRequiredViewAsType(source, R.id.tv_scrap_address, "field 'tv_scrap_address'", TextView.class);
    target.tv_scrap_jurisdictionName = Utils.findRequiredViewAsType(source, R.id.tv_scrap_jurisdictionName, "field 'tv_scrap_jurisdictionName'", TextView.class);
    target.tv_scrap_addtime = Utils.findRequiredViewAsType(source, R.id.tv_scrap_addtime, "field 'tv_scrap_addtime'", TextView.class);
    target.img_driving_photo = Utils.findRequiredViewAsType(source, R.id.img_driving_photo, "field 'img_driving_photo'", ImageView.class);
    target.img_idcard_photo = Utils.findRequiredViewAsType(source, R.id.img_idcard_photo, "field 'img_idcard_photo'", ImageView.class);
    target.img_car_photo = Utils.findRequiredViewAsType(source, R.id.img_car_photo, "field 'img_car_photo'", ImageView.class);
    // The image button is both a bound field and a click target, so it is found once as a plain
    // View and then cast to ImageButton, sharing one lookup.
    view = Utils.findRequiredView(source, R.id.imagebutton, "field 'imagebutton' and method 'onClick'");
    target.imagebutton = Utils.castView(view, R.id.imagebutton, "field 'imagebutton'", ImageButton.class);
    view2131755414 = view;
    // Debouncing listeners suppress rapid repeated taps before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    // The confirm button is only a click target, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_sh, "method 'onClick'");
    view2131755678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_scrap_hphm = null;
    target.tv_scrap_hpzl = null;
    target.tv_scrap_address = null;
    target.tv_scrap_jurisdictionName = null;
    target.tv_scrap_addtime = null;
    target.img_driving_photo = null;
    target.img_idcard_photo = null;
    target.img_car_photo = null;
    target.imagebutton = null;
    target.img_select = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a released activity.
    view2131755414.setOnClickListener(null);
    view2131755414 = null;
    view2131755678.setOnClickListener(null);
    view2131755678 = null;

    this.target = null;
  }
}
