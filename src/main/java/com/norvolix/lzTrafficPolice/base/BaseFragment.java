/*
 * Abstract base fragment that fixes the setup order for subclasses: onCreateView inflates the
 * layout named by intiLayout and binds ButterKnife views to it, onActivityCreated tints the status
 * bar and then calls intiview before intidata, and onDestroyView releases the bindings.
 */
package com.norvolix.lzTrafficPolice.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.util.StatusBarUtils;

public abstract class BaseFragment extends Fragment {
    View view;
    Unbinder unbinder;

    public abstract int intiLayout();

    public abstract void intiview();

    public abstract void intidata();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(intiLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.compat(getActivity(), R.color.main_bg_blue);
        intiview();
        intidata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
