/*
 * Binds MessageActivity's list view after the base binding runs, and releases it on unbind.
 */
package com.norvolix.lzTrafficPolice.fragment_main.message.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class MessageActivity_ViewBinding <T extends MessageActivity> extends HandFileBaseActivity_ViewBinding<T>{
    @UiThread
    public MessageActivity_ViewBinding(T target, View view) {
        super(target, view);
        // findRequiredViewAsType throws if the layout has no lv_message view of type ListView.
        target.lv_message = Utils.findRequiredViewAsType(view, R.id.lv_message, "field 'lv_message'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        // Cleared after the base unbind so the activity no longer references the list.
        target.lv_message= null;
    }
}
