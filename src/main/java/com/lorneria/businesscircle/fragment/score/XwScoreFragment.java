/*
 * Board page that opens a ScoreEditPopup whenever the edit text view is tapped. The popup is as
 * wide as the display and wraps its content height, and it is built once in initialize and reused
 * for every tap.
 */
package com.lorneria.businesscircle.fragment.score;

import android.os.Bundle;
import android.view.ViewGroup;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.fragment.BaseFragment;
import com.lorneria.businesscircle.popup.ScoreEditPopup;

/**
 * 积分看板的一页（今日/本周/本月）：“编辑”打开底部的 ScoreEditPopup，同 ScoreModifyFragment。
 */
public class XwScoreFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance; nothing in this class reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public ScoreEditPopup popup;

    public static XwScoreFragment newInstance(String param1, String param2) {
        XwScoreFragment fragment = new XwScoreFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xw_score;
    }

    @Override
    protected void initialize() {
        // The width comes from the activity's default display in pixels, so the popup spans the
        // screen.
        popup = new ScoreEditPopup(getActivity(), getActivity().getWindowManager().getDefaultDisplay().getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        requireView().findViewById(R.id.tv_score_edit).setOnClickListener(v -> popup.showPopupWindow());
    }
}
