/*
 * Binds the list activity's ListView field to its view by id and clears that field on unbind.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class Police_VehiclePassListActivity_ViewBinding<T extends Police_VehiclePassListActivity> extends HandFileBaseActivity_ViewBinding<T> {
    @UiThread
    public Police_VehiclePassListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws an exception naming lv_vehiclePass if the layout lacks that id or the view is not
        // a ListView.
        target.lv_vehiclePass = Utils.findRequiredViewAsType(source, R.id.lv_vehiclePass, "field 'lv_vehiclePass'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        target.lv_vehiclePass = null;
    }
}
