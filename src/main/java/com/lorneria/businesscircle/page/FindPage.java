/*
 * Discovery tab page: shows a set of feature entries and routes each tap to an app activity or,
 * for one entry, to a web page. initView looks up the entries, sizes a spacer to the status bar
 * height, registers this fragment as the shared click listener and builds a popup menu for the
 * plus button. onClick dispatches on the tapped view's id, while the popup's own listener
 * dispatches on the tapped entry's label text. All view fields are set in initView, which runs
 * once per onCreateView.
 */
package com.lorneria.businesscircle.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.AccountActivity;
import com.lorneria.businesscircle.activity.AddFriendActivity;
import com.lorneria.businesscircle.activity.BrowserActivity;
import com.lorneria.businesscircle.activity.CaptureActivity;
import com.lorneria.businesscircle.activity.SettingsActivity;
import com.lorneria.businesscircle.activity.StatementCenterActivity;
import com.lorneria.businesscircle.activity.WebViewActivity;
import com.lorneria.businesscircle.activity.bosscircle.BussinessCircleActivity;
import com.lorneria.businesscircle.activity.client.ClientManagerActivity;
import com.lorneria.businesscircle.activity.market.DataActivity;
import com.lorneria.businesscircle.activity.nearshop.NearShopListActivity;
import com.lorneria.businesscircle.activity.newpay.PayCodeActivity;
import com.lorneria.businesscircle.activity.order.CashierOrderActivity;
import com.lorneria.businesscircle.activity.task.TaskCenterActivity;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.HintPopupWindow;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so one onClick method handles every entry and tells them
 * apart by view id.
 */
public class FindPage extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the layout's root parameters are
        // not resolved against the container; the returned view is attached by the fragment
        // manager.
        View view = inflater.inflate(R.layout.find_page, null, false);
        initView(view);
        return view;
    }

    private LinearLayout llKhgl; //客户管理
    private LinearLayout llBbzx; // 报表中心
    private LinearLayout llYxzx; // 营销中心
    private LinearLayout llDsylm; // 第三方联盟
    /**
     * Entry that opens BrowserActivity when tapped.
     */
    private LinearLayout llGz;
    private LinearLayout llCwfx; // 财务分析
    private LinearLayout llDdgl; // 订单管理
    private LinearLayout ll_data; // 大数据
    private TextView tv_status; // 状态栏
    /**
     * Task center, nearby shops, scan and business-circle entries, each handled by its view id in
     * onClick.
     */
    private LinearLayout llRw, llFjdd, llSys, llbusiness;

    /**
     * Request codes passed to the contact selector from the popup: 1 for an ordinary group chat, 2
     * for an advanced group.
     */
    private static final int REQUEST_CODE_NORMAL = 1;
    private static final int REQUEST_CODE_ADVANCED = 2;

    /**
     * Built at the end of initView; the plus button listener checks it for null before showing it.
     */
    private HintPopupWindow hintPopupWindow;

    private void initView(View view) {
        llKhgl = view.findViewById(R.id.ll_khgl);

        llBbzx = view.findViewById(R.id.ll_bbzx);
        llYxzx = view.findViewById(R.id.ll_yxzx);
        llDsylm = view.findViewById(R.id.ll_dsylm);
        llGz = view.findViewById(R.id.ll_gz);
        llCwfx = view.findViewById(R.id.ll_cwfx);
        llDdgl = view.findViewById(R.id.ll_ddgl);
        ll_data = view.findViewById(R.id.ll_data);

        // The spacer's height is set at runtime to the status bar height, so the content below
        // starts under the bar. The cast requires the spacer's parent to be a LinearLayout; any
        // other parent yields a different LayoutParams type and a ClassCastException.
        tv_status = view.findViewById(R.id.tv_status);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_status.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        tv_status.setLayoutParams(layoutParams);

        llRw = view.findViewById(R.id.ll_rw);
        llFjdd = view.findViewById(R.id.ll_fjdd);
        llSys = view.findViewById(R.id.ll_sys);
        llbusiness = view.findViewById(R.id.ll_business);

        // Every entry uses this fragment as its listener; for an entry to react, it must be
        // registered here and also have a matching case in onClick.
        llbusiness.setOnClickListener(this);
        llFjdd.setOnClickListener(this);
        llSys.setOnClickListener(this);

        llKhgl.setOnClickListener(this);
        llBbzx.setOnClickListener(this);
        llYxzx.setOnClickListener(this);
        llDsylm.setOnClickListener(this);
        llGz.setOnClickListener(this);
        llDdgl.setOnClickListener(this);
        llCwfx.setOnClickListener(this);
        llRw.setOnClickListener(this);
        ll_data.setOnClickListener(this);

        // The plus button passes itself to showPopupWindow when tapped.
        View top_v = view.findViewById(R.id.iv_add);
        top_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hintPopupWindow != null)
                    hintPopupWindow.showPopupWindow(view);
            }
        });


        // A single label is added here; its text is the key matched by the switch in the listener
        // below.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("收款码");

        ArrayList<View.OnClickListener> listeners = new ArrayList<>();
        // Single listener for popup entries: it closes the popup, reads the tapped entry's
        // tv_content text, trims it and switches on the result. Text that matches no case does
        // nothing beyond closing the popup.
        View.OnClickListener clickLinstener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hintPopupWindow != null)
                    hintPopupWindow.gonePopupWindow();
                TextView tv_content = view.findViewById(R.id.tv_content);
                String trim = tv_content.getText().toString().trim();
                switch (trim) {
                    case "创建高级群":
                        // Both group cases build an identical option with (null, 50) and differ
                        // only in the request code passed to startContactSelector.
                        ContactSelectActivity.Option advancedTeamOption = TeamHelper.getCreateContactSelectOption(null, 50);
                        NimUIKit.startContactSelector(getActivity(), advancedTeamOption, REQUEST_CODE_ADVANCED);
                        break;
                    case "发起群聊":
                        ContactSelectActivity.Option normalTeamOption = TeamHelper.getCreateContactSelectOption(null, 50);
                        NimUIKit.startContactSelector(getActivity(), normalTeamOption, REQUEST_CODE_NORMAL);

                        break;
                    case "添加好友":
                        startActivity(new Intent(getActivity(), AddFriendActivity.class));
                        break;
                    case "扫一扫":
                        startActivity(new Intent(getActivity(), CaptureActivity.class));
                        break;
                    case "个人设置":
                        startActivity(new Intent(getActivity(), SettingsActivity.class));
                        break;
                    case "收款码":
                        startActivity(new Intent(getActivity(), PayCodeActivity.class));
                        break;
                }
            }
        };
        listeners.add(clickLinstener);
        listeners.add(clickLinstener);
        listeners.add(clickLinstener);
        listeners.add(clickLinstener);

        List<Integer> integers = new ArrayList<>();
        integers.add(R.mipmap.pop_group_chat);
        integers.add(R.mipmap.pop_addfriend);
        integers.add(R.mipmap.pop_sys);
        integers.add(R.mipmap.pop_pay);

        hintPopupWindow = new HintPopupWindow(getActivity(), strings, listeners, integers);

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id; an id with no case falls through and nothing opens.
        switch (view.getId()) {
            case R.id.ll_khgl:
                startActivity(new Intent(getActivity(), ClientManagerActivity.class));
                break;
            case R.id.ll_bbzx:
                startActivity(new Intent(getActivity(), StatementCenterActivity.class));
                break;
            case R.id.ll_yxzx:
                startActivity(new Intent(getActivity(), AccountActivity.class));
                break;
            case R.id.ll_gz:
                startActivity(new Intent(getActivity(), BrowserActivity.class));
                break;
            case R.id.ll_ddgl:
                startActivity(new Intent(getActivity(), CashierOrderActivity.class));
                break;
            case R.id.ll_cwfx: // 门店统计
                // This entry opens a web page through WebViewActivity, with a title and a fixed
                // address, instead of opening a native screen.
                WebViewActivity.start(getActivity(), "门店统计", "https://www.merchant-site.example/wap/biz.php?ctl=tongji");
                break;
            case R.id.ll_rw:
                startActivity(new Intent(getActivity(), TaskCenterActivity.class));
                break;
            case R.id.ll_data:
                startActivity(new Intent(getActivity(), DataActivity.class));
                break;
            case R.id.ll_fjdd: // 附近店铺
                startActivity(new Intent(getActivity(), NearShopListActivity.class));
                break;
            case R.id.ll_business:
                startActivity(new Intent(getActivity(), BussinessCircleActivity.class));
                break;
            // Opens the same CaptureActivity as the scan case of the popup listener.
            case R.id.ll_sys: // 扫一扫
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
        }
    }
}
