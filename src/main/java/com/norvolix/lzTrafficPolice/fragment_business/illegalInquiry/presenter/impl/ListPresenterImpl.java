/*
 * Keeps the given Context and the same object cast to ListView, and does nothing else.
 */
package com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.presenter.impl;

import android.content.Context;

import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.presenter.ListPresenter;
import com.norvolix.lzTrafficPolice.fragment_business.illegalInquiry.view.ListView;

public class ListPresenterImpl implements ListPresenter {

    Context context;
    ListView listView;

    public ListPresenterImpl(Context context) {
        this.context = context;
        // Throws ClassCastException unless the Context passed in also implements ListView.
        listView = (ListView) context;
    }
}
