package com.lorneria.businesscircle.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.AddFriendActivity;
import com.lorneria.businesscircle.activity.Main2Activity;
import com.netease.nimlib.sdk.NimLocalStore;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The tabs of the main screen, as sign-in opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private Main2Activity main;

    @Before
    public void signIn() {
        TestBackend.signIn();
    }

    private void open() {
        main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(String title) {
        ViewGroup bar = main.findViewById(R.id.ll_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View tab = bar.getChildAt(i);
            if (texts(tab).contains(title)) {
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.measure(0, 0);
            group.layout(0, 0, 1080, 4000);
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    @Test
    public void contactsShowTheFriendsFunctionRowsAndThePlusMenu() {
        NimLocalStore.get().saveUser("4001", "李老板", null, GenderEnum.MALE, null);
        NimLocalStore.get().addFriend("4001", true);
        open();
        tab("通讯录");

        List<String> shown = texts(main.findViewById(R.id.contact_fragment));
        assertTrue(shown.toString(), shown.contains("李老板") && shown.contains("验证提醒"));

        main.findViewById(R.id.iv_add).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> entries = texts(menu.getContentView());
        assertEquals(4, ((ViewGroup) menu.getContentView()).getChildCount());
        ViewGroup rows = (ViewGroup) menu.getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("添加好友")) rows.getChildAt(i).performClick();
        }
        assertTrue(entries.toString(), entries.contains("扫一扫") && entries.contains("收款码"));
        assertEquals(AddFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private String opened(int id) {
        View row = main.findViewById(id);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName().replace("com.lorneria.businesscircle.activity.", "");
    }

    @Test
    public void findOpensTheScreenOfEachRowAndThePlusMenuOpensThePaymentCode() {
        open();
        tab("发现");
        assertEquals("client.ClientManagerActivity", opened(R.id.ll_khgl));
        assertEquals("StatementCenterActivity", opened(R.id.ll_bbzx));
        assertEquals("AccountActivity", opened(R.id.ll_yxzx));
        assertEquals("BrowserActivity", opened(R.id.ll_gz));
        assertEquals("order.CashierOrderActivity", opened(R.id.ll_ddgl));
        assertEquals("WebViewActivity", opened(R.id.ll_cwfx));
        assertEquals("task.TaskCenterActivity", opened(R.id.ll_rw));
        assertEquals("market.DataActivity", opened(R.id.ll_data));
        assertEquals("nearshop.NearShopListActivity", opened(R.id.ll_fjdd));
        assertEquals("bosscircle.BussinessCircleActivity", opened(R.id.ll_business));
        assertEquals("CaptureActivity", opened(R.id.ll_sys));

        main.findViewById(R.id.iv_add).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.getChildAt(0).performClick();
        assertEquals("newpay.PayCodeActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName().replace("com.lorneria.businesscircle.activity.", ""));
    }

}
