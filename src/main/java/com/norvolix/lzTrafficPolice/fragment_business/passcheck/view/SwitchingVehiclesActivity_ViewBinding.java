/*
 * Binds lv_switching by id when the binding is created and nulls it again in unbind. The lookup
 * fails if the layout has no view with that id.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class SwitchingVehiclesActivity_ViewBinding<T extends SwitchingVehiclesActivity> extends HandFileBaseActivity_ViewBinding<T> {
  @UiThread
  public SwitchingVehiclesActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.lv_switching = Utils.findRequiredViewAsType(source, R.id.lv_switching, "field 'lv_switching'", ListView.class);
  }

  @Override
  public void unbind() {
    SwitchingVehiclesActivity target = (SwitchingVehiclesActivity) this.target;
    super.unbind();
    target.lv_switching = null;
  }
}
