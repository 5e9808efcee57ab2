/*
 * ButterKnife binding for AcceptanceDocumentActivity. It finds each annotated view by id in the
 * source view and assigns it to the activity's field, and it sets those fields back to null on
 * unbind. The base binding handles HandFileBaseActivity's own views first.
 */
package com.norvolix.lzTrafficPolice.fragment_business.passcheck.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norvolix.lzTrafficPolice.activity.HandFileBaseActivity_ViewBinding;
import com.norvolix.lzTrafficPolice.activity.R;

public class AcceptanceDocumentActivity_ViewBinding<T extends AcceptanceDocumentActivity> extends HandFileBaseActivity_ViewBinding<T> {
    @UiThread
    public AcceptanceDocumentActivity_ViewBinding(T target, View source) {
        // Binds the base activity's views before this class's own fields.
        super(target, source);
        // findRequiredViewAsType throws if the id is missing from the layout or the view is the
        // wrong type. The quoted field name appears in that error message.
        target.tv_bjmc = Utils.findRequiredViewAsType(source, R.id.tv_bjmc, "field 'tv_bjmc'", TextView.class);
        target.tv_lsh = Utils.findRequiredViewAsType(source, R.id.tv_lsh, "field 'tv_lsh'", TextView.class);
        target.tv_slsj = Utils.findRequiredViewAsType(source, R.id.tv_slsj, "field 'tv_slsj'", TextView.class);
        target.tv_clbjr = Utils.findRequiredViewAsType(source, R.id.tv_clbjr, "field 'tv_clbjr'", TextView.class);
        target.tv_sqdw = Utils.findRequiredViewAsType(source, R.id.tv_sqdw, "field 'tv_sqdw'", TextView.class);
        target.tv_sqr = Utils.findRequiredViewAsType(source, R.id.tv_sqr, "field 'tv_sqr'", TextView.class);
        target.tv_lxdh = Utils.findRequiredViewAsType(source, R.id.tv_lxdh, "field 'tv_lxdh'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.lv_cl = Utils.findRequiredViewAsType(source, R.id.lv_cl, "field 'lv_cl'", ListView.class);
    }

    @Override
    public void unbind() {
        // Keeps a local reference because the base unbind may clear this.target before the fields
        // here are set to null.
        T target = this.target;
        super.unbind();
        // Setting each view field to null stops the activity from holding views after unbinding.
        target.tv_bjmc = null;
        target.tv_lsh = null;
        target.tv_slsj = null;
        target.tv_clbjr = null;
        target.tv_sqdw = null;
        target.tv_sqr = null;
        target.tv_lxdh = null;
        target.tv_date = null;
        target.lv_cl = null;
    }
}
