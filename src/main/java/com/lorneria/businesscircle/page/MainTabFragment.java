/*
 * Base for main-page tabs. onCreateView picks the layout by matching the fragment's container id
 * against MainTab. onCurrent runs the subclass's onInit exactly once, the first time the page
 * becomes current after its view exists.
 */
package com.lorneria.businesscircle.page;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.fragment.TabFragment;

/**
 * 主页标签页：布局取自容器对应的 MainTab，第一次成为当前页时调用 onInit()。
 */
public abstract class MainTabFragment extends TabFragment {

    private boolean inited;

    protected abstract void onInit();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        for (MainTab tab : MainTab.values()) {
            if (tab.fragmentId == getContainerId()) {
                return inflater.inflate(tab.layoutId, container, false);
            }
        }
        // Any container not listed in MainTab, which currently means anything but main_container,
        // fails here.
        throw new IllegalStateException("no MainTab for container " + getContainerId());
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        if (!inited && getView() != null) {
            inited = true;
            onInit();
        }
    }
}
