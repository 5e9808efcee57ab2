/*
 * Binds VRNavigationActivity's WebView after the base binding runs, and releases it on unbind.
 */
package com.norvolix.lzTrafficPolice.fragment_main.vrnavigation;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class VRNavigationActivity_ViewBinding<T extends VRNavigationActivity> extends HandFileBaseActivity_ViewBinding<T>{
    @UiThread
    public VRNavigationActivity_ViewBinding(T target, View view) {
        super(target, view);
        // findRequiredViewAsType throws if the layout lacks a WebView with id
        // wv_VRNavigation_navigation.
        target.wv_VRNavigation_navigation = Utils.findRequiredViewAsType(view, R.id.wv_VRNavigation_navigation, "field 'wv_VRNavigation_navigation'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        // Nulled after the base unbind so the activity drops its reference to the WebView.
        target.wv_VRNavigation_navigation= null;
    }
}
