/*
 * Builds a fragment screen whose rows each open another screen when tapped. onCreateView inflates
 * the mine_page layout, and initView looks up one text view and nine row layouts and registers the
 * fragment itself as the click listener for all ten. onClick then switches on the tapped view's id
 * to start the matching activity. Five rows open OtherWebLoadActivity with a page address in the
 * "url" extra, and the other five start their own activity with no extras.
 */
package com.lorneria.businesscircle.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.AccountActivity;
import com.lorneria.businesscircle.activity.HylbActivity;
import com.lorneria.businesscircle.activity.LmszActivity;
import com.lorneria.businesscircle.activity.OtherWebLoadActivity;
import com.lorneria.businesscircle.activity.SetActivity;
import com.lorneria.businesscircle.activity.VipListActivity;

/**
 * 我的
 */
public class MinePage extends Fragment implements View.OnClickListener {


    /**
     * Widgets from mine_page, bound once per onCreateView call in initView. Each one's view id
     * picks its destination in onClick.
     */
    private TextView tvSet;
    private LinearLayout llVip;
    private LinearLayout llTixian;
    private LinearLayout llYxzh;
    private LinearLayout llDdgl;
    private LinearLayout llPjgl;
    private LinearLayout llYytj;
    private LinearLayout llLmsz;
    private LinearLayout llMessage;
    private LinearLayout llHylb;

    /**
     * Must run on the freshly inflated view. Each findViewById result is cast without a null
     * check, so an id missing from the layout fails at the setOnClickListener calls below.
     */
    private void initView(View view) {
        llVip = (LinearLayout) view.findViewById(R.id.ll_vip);
        tvSet = (TextView) view.findViewById(R.id.tv_set);
        llTixian = (LinearLayout) view.findViewById(R.id.ll_tixian);
        llYxzh = (LinearLayout) view.findViewById(R.id.ll_yxzh);
        llDdgl = (LinearLayout) view.findViewById(R.id.ll_ddgl);
        llPjgl = (LinearLayout) view.findViewById(R.id.ll_pjgl);
        llYytj = (LinearLayout) view.findViewById(R.id.ll_yytj);
        llLmsz = (LinearLayout) view.findViewById(R.id.ll_lmsz);
        llMessage = (LinearLayout) view.findViewById(R.id.ll_message);
        llHylb = (LinearLayout) view.findViewById(R.id.ll_hylb);


        // One listener serves all ten widgets, so onClick has to tell them apart by view id alone.
        tvSet.setOnClickListener(this);
        llTixian.setOnClickListener(this);
        llYxzh.setOnClickListener(this);
        llDdgl.setOnClickListener(this);
        llPjgl.setOnClickListener(this);
        llYytj.setOnClickListener(this);

        llVip.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llLmsz.setOnClickListener(this);
        llHylb.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        // Inflated without attaching to container. The returned view is what the framework places
        // in the fragment's container.
        View view = inflater.inflate(R.layout.mine_page, null, false);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // An id not listed here falls through and starts nothing. getActivity() supplies the
        // Context for each Intent and is non-null only while the fragment is attached.
        switch (v.getId()) {
            case R.id.tv_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.ll_ddgl:
                // OtherWebLoadActivity takes the page to show from the "url" extra. The web-backed
                // rows share one address and differ only in the ctl query value, plus act for one
                // row.
                startActivity(new Intent(getActivity(), OtherWebLoadActivity.class).putExtra("url", "http://www.merchant.example/wap/biz.php?ctl=manage"));
                break;
            case R.id.ll_hylb:

                startActivity(new Intent(getActivity(), HylbActivity.class));
                break;
            case R.id.ll_lmsz:

                startActivity(new Intent(getActivity(), LmszActivity.class));

                break;
            case R.id.ll_message:
                startActivity(new Intent(getActivity(), OtherWebLoadActivity.class).putExtra("url", "http://www.merchant.example/wap/biz.php?ctl=msg"));
                break;
            case R.id.ll_pjgl:

                startActivity(new Intent(getActivity(), OtherWebLoadActivity.class).putExtra("url", "http://www.merchant.example/wap/biz.php?ctl=dealr"));

                break;
            case R.id.ll_tixian:

                // Unlike the other web rows, this address uses https.
                startActivity(new Intent(getActivity(), OtherWebLoadActivity.class).putExtra("url", "https://www.merchant.example/wap/biz.php?ctl=money_index"));

                break;
            case R.id.ll_vip:

                startActivity(new Intent(getActivity(), VipListActivity.class));


                break;
            case R.id.ll_yxzh:
                startActivity(new Intent(getActivity(), AccountActivity.class));


                break;
            case R.id.ll_yytj:
                // Here a second query parameter, act, is sent alongside ctl.
                startActivity(new Intent(getActivity(), OtherWebLoadActivity.class).putExtra("url", "http://www.merchant.example/wap/biz.php?ctl=balance&act=order"));
                break;

        }
    }
}
