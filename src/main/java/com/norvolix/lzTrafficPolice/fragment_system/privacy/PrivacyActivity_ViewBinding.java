/*
 * Binds PrivacyActivity's wv_privacy field to the view with id wv_privacy after the base class has
 * bound its own views, and clears that field again on unbind.
 */
package com.norvolix.lzTrafficPolice.fragment_system.privacy;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class PrivacyActivity_ViewBinding<T extends PrivacyActivity> extends HandFileBaseActivity_ViewBinding<T > {
    @UiThread
    public PrivacyActivity_ViewBinding(T target, View source) {
        super(target, source);
        // findRequiredViewAsType fails if the layout has no such view or if that view is not a
        // WebView.
        target.wv_privacy= Utils.findRequiredViewAsType(source, R.id.wv_privacy, "field 'wv_privacy'", WebView.class);
    }

    @Override
    public void unbind() {
        PrivacyActivity target = (PrivacyActivity) this.target;
        super.unbind();
        target.wv_privacy=null;
    }
}
