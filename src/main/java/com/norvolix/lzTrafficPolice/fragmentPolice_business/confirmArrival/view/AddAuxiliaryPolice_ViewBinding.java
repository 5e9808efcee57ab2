/*
 * Butterknife view binding for AddAuxiliaryPolice. The constructor finds the three input fields
 * and the add button in the source view and assigns them to the activity's fields. It also
 * installs a debouncing click listener that forwards to the activity's onClick. unbind reverses
 * this by nulling those fields and removing the listener, after the base class binding has run its
 * own unbind.
 */
package com.norvolix.lzTrafficPolice.fragmentPolice_business.confirmArrival.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class AddAuxiliaryPolice_ViewBinding<T extends AddAuxiliaryPolice> extends HandFileBaseActivity_ViewBinding<T> {
  /**
   * Held separately so unbind can still detach the listener after the activity's button field has
   * been set to null.
   */
  private View btnAddAuxiliaryPoliceView;

  @UiThread
  public AddAuxiliaryPolice_ViewBinding(T target, View source) {
    super(target, source);

    target.ed_userName = Utils.findRequiredViewAsType(source, R.id.ed_userName, "field 'ed_userName'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_idCard = Utils.findRequiredViewAsType(source, R.id.ed_idCard, "field 'ed_idCard'", EditText.class);
    View view;
    // The required lookup fails with an error naming the field and method when the layout lacks
    // this id, rather than returning null.
    view = Utils.findRequiredView(source, R.id.btn_addAuxiliaryPolice, "field 'btn_addAuxiliaryPolice' and method 'onClick'");
    target.btn_addAuxiliaryPolice = Utils.castView(view, R.id.btn_addAuxiliaryPolice, "field 'btn_addAuxiliaryPolice'", Button.class);
    btnAddAuxiliaryPoliceView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the local still refers to the activity even if the base class
    // clears its own reference.
    T target = this.target;
    super.unbind();

    target.ed_userName = null;
    target.ed_phone = null;
    target.ed_idCard = null;
    target.btn_addAuxiliaryPolice = null;

    btnAddAuxiliaryPoliceView.setOnClickListener(null);
    btnAddAuxiliaryPoliceView = null;
  }
}
