/*
 * Hosts the app's five main pages behind a bottom tab bar built in code. addTab creates each tab
 * and records its page and label at the same index, onCreate adds every page to the container
 * hidden, and select shows one page while hiding the previous. A static instance lets other
 * screens reach this activity, for example to click the order tab. It also starts the foreground
 * service, location and push registration, and turns contact-picker results for request codes 1
 * and 2 into new NIM teams.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.push.service.ForegroundLiveService;
import com.lorneria.businesscircle.service.MyLocationService;
import com.lorneria.businesscircle.utils.ActivityManager;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lorneria.businesscircle.fragment.order.OrderHomeFragment;
import com.lorneria.businesscircle.fragment.order.OrderListFragment;
import com.lorneria.businesscircle.page.ContactListFragment;
import com.lorneria.businesscircle.page.FindPage;
import com.lorneria.businesscircle.page.NewMinePage;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.fragment.TabFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页：底部标签栏切换各个页面。
 */
public class Main2Activity extends UI implements View.OnClickListener {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points to this object, so a newer
     * instance created before the old one is destroyed stays reachable. It is null when no main
     * screen exists.
     */
    private static Main2Activity instance;

    /** 收款记录(订单列表)标签，其他页面用 performClick() 切换到它 */
    public LinearLayout llContact;

    private LinearLayout tabBar;
    /**
     * pages and labels are parallel lists; a tab's tag is its index in both.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private final List<TextView> labels = new ArrayList<>();
    /**
     * The value -1 means nothing is shown yet, so the first select(0) has no page to hide.
     */
    private int current = -1;

    public static Main2Activity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        instance = this;
        ActivityManager.getInstance().addActivity(this);
        tabBar = findViewById(R.id.ll_tab_bar);
        addTab("首页", OrderHomeFragment.newInstance("", ""));
        llContact = addTab("订单", OrderListFragment.newInstance("", ""));
        addTab("通讯录", new ContactListFragment());
        addTab("发现", new FindPage());
        addTab("我的", new NewMinePage());
        // 五个页面一起创建(首页的最新交易由订单页填写)，再显示首页
        FragmentTransaction all = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            // Each page is added and hidden at once, so every page is created a single time and
            // switching tabs only toggles visibility, which keeps page state.
            all.add(R.id.main_container, page).hide(page);
        }
        // commitNow applies the additions synchronously, so select(0) can show the home page in a
        // following transaction.
        all.commitNow();
        select(0);
        // 常驻通知、定位和推送注册随主页启动
        startService(new Intent(this, ForegroundLiveService.class));
        MyLocationService.getConnect(this);
        registerPush();
    }

    /** 通讯录、发现的发起群聊(1)与创建高级群(2)：用选中的好友建群，再打开该类群的列表 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, missing data, and request codes other than 1 and 2.
        if (resultCode != RESULT_OK || data == null || (requestCode != 1 && requestCode != 2)) {
            return;
        }
        final boolean advanced = requestCode == 2;
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, advanced ? "高级群" : "讨论组");
        // Members come from the picker's RESULT_DATA extra; the team gets a fixed name that
        // depends on its type.
        NIMClient.getService(TeamService.class).createTeam(fields, advanced ? TeamTypeEnum.Advanced : TeamTypeEnum.Normal, "",
                data.getStringArrayListExtra(ContactSelectActivity.RESULT_DATA)).setCallback(new RequestCallbackWrapper<CreateTeamResult>() {
            @Override
            public void onResult(int code, CreateTeamResult result, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS) {
                    // Only on success does it open the team list for the matching type.
                    TeamListActivity.start(Main2Activity.this, advanced ? TeamListActivity.TYPE_ADVANCED : TeamListActivity.TYPE_NORMAL);
                } else {
                    ToastUtils.toast("创建失败");
                }
            }
        });
    }

    /** 向服务器登记本机的推送 id(push_appid) */
    private void registerPush() {
        try {
            JSONObject json = new JSONObject().put("appid", ShareUtils.getAppId()).put("uname", ShareUtils.getSno())
                    .put("isdisable", "0").put("slid", ShareUtils.getSlid()).put("type", "android");
            // tag(this) links the request to this activity; the success callback does nothing with
            // the reply.
            OkGo.<String>post(Constants.USER_INFO).tag(this)
                    .params(EncryptionUtils.getParams("push_appid", json.toString()))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private LinearLayout addTab(String title, Fragment page) {
        LinearLayout tab = new LinearLayout(this);
        tab.setGravity(Gravity.CENTER);
        // The tag is the index the page is about to take, read before pages.add, so the third tab
        // gets tag 2.
        tab.setTag(pages.size());
        tab.setOnClickListener(this);
        TextView label = new TextView(this);
        label.setText(title);
        tab.addView(label);
        // Width 0 with weight 1 splits the bar evenly across however many tabs are added.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        pages.add(page);
        labels.add(label);
        return tab;
    }

    @Override
    public void onClick(View v) {
        select((Integer) v.getTag());
    }

    private void select(int index) {
        // Tapping the tab already shown does not switch pages; a page that is a TabFragment gets
        // onCurrentTabClicked instead.
        if (index == current) {
            if (pages.get(index) instanceof TabFragment) {
                ((TabFragment) pages.get(index)).onCurrentTabClicked();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages.get(current));
            // User-visible hints are set by hand because hide and show alone do not change them,
            // so a page reading the hint knows whether it is on screen.
            pages.get(current).setUserVisibleHint(false);
        }
        Fragment page = pages.get(index);
        transaction.show(page);
        transaction.commitNow();
        // Set after commitNow, so the page is already shown when it is told it is visible.
        page.setUserVisibleHint(true);
        current = index;
        // Every label is recoloured, so only the selected tab uses the main color.
        for (int i = 0; i < labels.size(); i++) {
            labels.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.main : R.color.tab_normal));
        }
    }

    @Override
    protected void onDestroy() {
        // Removed from the activity list before the superclass teardown.
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
