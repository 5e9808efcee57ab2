/*
 * Holds and releases the ButterKnife view bindings for SelectAuxiliaryPoliceDialog. The
 * constructor looks up the title, the list and the two buttons in the given source view. unbind
 * nulls them and drops the target, after which a second unbind throws.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.R;

public class SelectAuxiliaryPoliceDialog_ViewBinding<T extends SelectAuxiliaryPoliceDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SelectAuxiliaryPoliceDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_dialog_select = Utils.findRequiredViewAsType(source, R.id.tv_dialog_select, "field 'tv_dialog_select'", TextView.class);
    // The ListView is found under the id rv_dialog_selectPolice, so the layout must use that id
    // even though the field is named lv_dialog_selectPolice.
    target.lv_dialog_selectPolice = Utils.findRequiredViewAsType(source, R.id.rv_dialog_selectPolice, "field 'lv_dialog_selectPolice'", ListView.class);
    target.btn_dialog_no = Utils.findRequiredViewAsType(source, R.id.btn_dialog_no, "field 'btn_dialog_no'", Button.class);
    target.btn_dialog_ok = Utils.findRequiredViewAsType(source, R.id.btn_dialog_ok, "field 'btn_dialog_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and the exception reports the repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_dialog_select = null;
    target.lv_dialog_selectPolice = null;
    target.btn_dialog_no = null;
    target.btn_dialog_ok = null;

    // Clearing target releases the dialog and marks this binding as used up.
    this.target = null;
  }
}
