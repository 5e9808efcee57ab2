/*
 * Butterknife binding that finds lv_studyTime after the base class binds its own views, and clears
 * that field again on unbind.
 */
package com.norvolix.lzTrafficPolice.fragment_my.ddzxc.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class StudyTimeActivity_ViewBinding<T extends StudyTimeActivity> extends HandFileBaseActivity_ViewBinding<T> {
  @UiThread
  public StudyTimeActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout has no view with this id, or if that view is not a ListView.
    target.lv_studyTime = Utils.findRequiredViewAsType(source, R.id.lv_studyTime, "field 'lv_studyTime'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind() so the field can still be cleared once
    // the base binding is released.
    T target = this.target;

    super.unbind();

    target.lv_studyTime = null;
  }
}
