/*
 * Binds and releases the activity's list field: the constructor looks up lv_consultation in the
 * source view, and unbind clears it after the superclass unbinds.
 */
package com.norvolix.lzTrafficPolice.fragment_main.Consultation.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class ConsultationActivity_ViewBinding<T extends ConsultationActivity> extends HandFileBaseActivity_ViewBinding<T> {
  @UiThread
  public ConsultationActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing or the view is not a ListView.
    target.lv_consultation = Utils.findRequiredViewAsType(source, R.id.lv_consultation, "field 'lv_consultation'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.lv_consultation = null;
  }
}
