/*
 * Butter Knife binding for the query form. It assigns the plate EditText and the type Spinner to
 * the activity and puts a debouncing click listener on the query button, which calls the
 * activity's onClick. The button is kept in btnQuery so that unbind, after nulling the activity's
 * fields, can detach the listener and drop the reference.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.impl;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class QueryActivity_ViewBinding<T extends QueryActivity> extends HandFileBaseActivity_ViewBinding<T> {
  private View btnQuery;

  @UiThread
  public QueryActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.ed_hphm = Utils.findRequiredViewAsType(source, R.id.ed_hphm, "field 'ed_hphm'", EditText.class);
    target.sp_hpzl = Utils.findRequiredViewAsType(source, R.id.sp_hpzl, "field 'sp_hpzl'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onClick'");
    btnQuery = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap does not send two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QueryActivity target = this.target;
    super.unbind();

    target.ed_hphm = null;
    target.sp_hpzl = null;

    btnQuery.setOnClickListener(null);
    btnQuery = null;
  }
}
