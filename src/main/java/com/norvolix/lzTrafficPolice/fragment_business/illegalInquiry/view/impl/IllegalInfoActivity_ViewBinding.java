/*
 * Butter Knife binding for the detail screen. On construction it finds each of the eight text
 * views in the source view by id, type-checks it as a TextView and assigns it to the matching
 * field of the target activity. unbind lets the superclass release its own bindings first and then
 * nulls those eight fields, so the activity keeps no references to the view tree.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.impl;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class IllegalInfoActivity_ViewBinding<T extends IllegalInfoActivity> extends HandFileBaseActivity_ViewBinding<T> {
  @UiThread
  public IllegalInfoActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view is
    // not a TextView, and the error message names the field given here.
    target.CPHM = Utils.findRequiredViewAsType(source, R.id.CPHM, "field 'CPHM'", TextView.class);
    target.WFSJ = Utils.findRequiredViewAsType(source, R.id.WFSJ, "field 'WFSJ'", TextView.class);
    target.CJJGMC = Utils.findRequiredViewAsType(source, R.id.CJJGMC, "field 'CJJGMC'", TextView.class);
    target.WFDZ = Utils.findRequiredViewAsType(source, R.id.WFDZ, "field 'WFDZ'", TextView.class);
    target.WFXW = Utils.findRequiredViewAsType(source, R.id.WFXW, "field 'WFXW'", TextView.class);
    target.WFJFS = Utils.findRequiredViewAsType(source, R.id.WFJFS, "field 'WFJFS'", TextView.class);
    target.FJ = Utils.findRequiredViewAsType(source, R.id.FJ, "field 'FJ'", TextView.class);
    target.JDSBH = Utils.findRequiredViewAsType(source, R.id.JDSBH, "field 'JDSBH'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so the fields can still be cleared
    // after the superclass has finished with its own reference.
    IllegalInfoActivity target = this.target;
    super.unbind();

    target.CPHM = null;
    target.WFSJ = null;
    target.CJJGMC = null;
    target.WFDZ = null;
    target.WFXW = null;
    target.WFJFS = null;
    target.FJ = null;
    target.JDSBH = null;
  }
}
