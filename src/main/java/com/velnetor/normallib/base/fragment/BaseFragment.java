/*
 * Gives subclasses the host activity and the inflated root as public fields. activity is set in
 * onAttach and rootView in onCreateView, so both are ready when initView runs.
 */
package com.velnetor.normallib.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The wallet's fragment base: inflates getLayoutId(), then initView, initListener and initData(arguments). */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    public FragmentActivity activity;

    public abstract int getLayoutId();

    public abstract void initView();

    public void initListener() {
    }

    protected void initData(Bundle bundle) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view itself.
        // initView runs right after, so it can find its views through rootView.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initListener();
        // getArguments() returns null when no arguments were set, so initData overrides must
        // accept a null bundle.
        initData(getArguments());
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }
}
