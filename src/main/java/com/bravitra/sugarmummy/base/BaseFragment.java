/*
 * Base for fragments. It keeps the host activity from onCreate and builds the view through the
 * subclass's initView, binding ButterKnife fields to it. Once the activity is created it runs
 * preInitData and then initData, and it unbinds those fields when the view is destroyed.
 */
package com.bravitra.sugarmummy.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    public View mView;
    public Activity mActivity;
    private Unbinder bind;
    public LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater is stored before initView runs, so initView can inflate its layout with it.
        this.inflater = inflater;
        View view = initView();
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        preInitData();
        initData();
    }

    public void preInitData() {

    }

    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind was set in onCreateView, which the framework runs before onDestroyView.
        bind.unbind();
    }

    public abstract View initView();

}
