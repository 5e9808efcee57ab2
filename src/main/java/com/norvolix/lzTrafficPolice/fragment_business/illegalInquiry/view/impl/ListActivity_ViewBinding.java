/*
 * Butter Knife binding that finds the ListView with id illegaList in the source view and assigns
 * it to the activity's field. On unbind it clears that field after the superclass has released its
 * own bindings.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.impl;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class ListActivity_ViewBinding<T extends ListActivity> extends HandFileBaseActivity_ViewBinding<T> {
  @UiThread
  public ListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.illegaList = Utils.findRequiredViewAsType(source, R.id.illegaList, "field 'illegaList'", ListView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its field can still be nulled after super.unbind() returns.
    ListActivity target = this.target;
    super.unbind();

    target.illegaList = null;
  }
}
