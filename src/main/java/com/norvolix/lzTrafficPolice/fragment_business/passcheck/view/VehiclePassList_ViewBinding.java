/*
 * Binds the single ListView of the records screen to VehiclePassList and clears it again on
 * unbind. It adds no click listeners.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class VehiclePassList_ViewBinding<T extends VehiclePassList> extends HandFileBaseActivity_ViewBinding<T> {
    @UiThread
    public VehiclePassList_ViewBinding(final T target, View source) {
        super(target, source);

        target.lv_vehiclepass_list = Utils.findRequiredViewAsType(source, R.id.lv_vehiclepass_list, "field 'lv_vehiclepass_list'", ListView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the field can still be cleared if the parent resets its
        // target reference.
        VehiclePassList target = this.target;
        super.unbind();
        target.lv_vehiclepass_list = null;

    }
}
