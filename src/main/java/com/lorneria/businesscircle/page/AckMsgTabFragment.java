/*
 * Receipt-detail tab page whose view is a new, empty ListView; attachTabData only stores which
 * AckMsgTab the page stands for.
 */
package com.lorneria.businesscircle.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorneria.businesscircle.model.AckMsgTab;
import com.netease.nim.uikit.common.fragment.TabFragment;

/**
 * 群消息回执详情的一页(未读或已读，见 AckMsgTab)，内容是成员列表。
 */
public class AckMsgTabFragment extends TabFragment {

    private AckMsgTab tab;

    public void attachTabData(AckMsgTab tab) {
        this.tab = tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No adapter is set on the list here.
        return new ListView(inflater.getContext());
    }
}
