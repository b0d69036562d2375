/*
 * Robolectric tests for editing a member card type and for reaching the card list. Before each
 * test a sign-in runs and a canned `user_card_type_list` reply with one card is registered (id 3,
 * type 2, upgrade flag 1). `editFirstCard` opens the list, taps the first row's edit button and
 * returns the edit screen once its data has loaded. The tests then submit that form and read the
 * JSON body the backend recorded.
 */
package com.lorneria.businesscircle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.activity.client.ClientManagerActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VipListActivityTest {

    private BackendServer server;

    @Before
    public void signIn() {
        server = TestBackend.get();
        TestBackend.signIn();
        // The card's fields are all strings in this reply; the submit test expects `type` and
        // `is_update` to go back out as numbers.
        server.put("user_card_type_list", "{\"status\":\"success\",\"msg\":\"ok\",\"data\":[{\"id\":\"3\",\"name\":\"金卡\","
                + "\"type\":\"2\",\"is_update\":\"1\",\"discount\":\"0.8\",\"score_cfg\":\"1\",\"upval\":\"100\",\"money_expiry_day\":\"365\","
                + "\"score_expiry_day\":\"90\",\"local_score_expiry_day\":\"30\",\"mpass\":\"200\",\"ticheng\":\"0.1\",\"money\":\"500\"}]}");
    }

    private AddVipActivity editFirstCard() {
        // The edit screen loads shop locations, so that reply is registered before the screen is
        // opened.
        server.put("get_supplier_locations", "{\"status\":\"success\",\"msg\":\"ok\",\"data\":[{\"name\":\"一号门店\"}]}");
        VipListActivity list = Robolectric.buildActivity(VipListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_main);
        // Rows arrive asynchronously, so this waits until the adapter exists and holds at least
        // one item.
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ClientManagerActivityTest.layout(rows);
        // `findViewHolderForAdapterPosition` only finds holders of rows that are laid out, which
        // is why the layout call comes first.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        AddVipActivity activity = Robolectric.buildActivity(AddVipActivity.class, edit).setup().get();
        // The edit screen's setup is finished only once the locations request was sent and its
        // list adapter is set.
        TestBackend.await(() -> server.last("get_supplier_locations") != null);
        TestBackend.await(() -> ((RecyclerView) activity.findViewById(R.id.rv_main)).getAdapter() != null);
        // Toasts from loading are dropped so the tests' `showedToast` checks only see toasts from
        // their own taps.
        ShadowToast.reset();
        return activity;
    }

    @Test
    public void editingACardKeepsItsTypeAndUpgradeFlag() {
        AddVipActivity activity = editFirstCard();
        // Both radio buttons start checked, matching the loaded card's type 2 and upgrade flag 1.
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_ck)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_qy)).isChecked());

        activity.findViewById(R.id.tv_commit).performClick();
        TestBackend.await(() -> server.last("user_card_type_add") != null);
        String sent = server.last("user_card_type_add").json;
        // The edited card is resubmitted with its id 3 sent as `sid`, and with `type` and
        // `is_update` as numbers rather than the strings received.
        assertTrue(sent, sent.contains("\"type\":2") && sent.contains("\"is_update\":1") && sent.contains("\"sid\":\"3\""));
    }

    @Test
    public void discountThatIsNoNumberOrAboveOneIsRefused() {
        AddVipActivity activity = editFirstCard();
        ((EditText) activity.findViewById(R.id.et_jfzk)).setText(".");
        // A lone "." does not parse as a number, so the first tap is refused with the
        // number-format toast.
        activity.findViewById(R.id.tv_commit).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("请输入正确的数字"));

        ((EditText) activity.findViewById(R.id.et_jfzk)).setText("1.5");
        // 1.5 parses but exceeds 1, so the second tap gets the discount-limit toast instead.
        activity.findViewById(R.id.tv_commit).performClick();
        TestBackend.await(() -> ShadowToast.showedToast("优惠折扣不能大于1"));

        // Neither refused tap sent a card save.
        assertNull(server.last("user_card_type_add"));
    }

    @Test
    public void mainScreensMemberButtonOpensTheCardList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_vip).performClick();
        assertEquals(VipListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
