/*
 * Exercises the wallet withdrawal page of DepositActivity against canned backend replies. Setup
 * clears the recorded requests and installs an account reply with balance 500, a maximum of 1000,
 * a fee of 2, one bank card and a payment password already set, plus a success reply for the
 * deposit call. open() starts the page with a mode extra and waits until the card name has loaded.
 * next() types an amount and taps next, and pay() types the password into the password dialog,
 * confirms, and waits for the success toast. Tests then read the parameters the server recorded
 * for the deposit call, or check the toasts shown when the input is refused.
 */
package com.velnetor.normallib.wallet.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.velnetor.normallib.R;
import com.velnetor.normallib.base.view.passwordview.GridPasswordView;
import com.velnetor.normallib.wallet.ui.DepositActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DepositFragmentTest {

    private BackendServer server;
    private ActivityController<DepositActivity> page;

    /**
     * balance, maxRedeemMoney and charge drive the limit text and the refusal checks; tests patch
     * this text with String.replace, so the replaced fragments must match it exactly.
     */
    static final String ACCOUNT = "{\"status\":\"success\",\"balance\":\"500\",\"maxRedeemMoney\":\"1000\","
            + "\"charge\":\"2\",\"redeemDesc\":\"T+1到账\",\"isSetPwd\":1,\"accountList\":[{\"bankName\":\"招商银行\","
            + "\"bankCardNoDesc\":\"6789\",\"bankCardNo\":\"6225000000006789\"}]}";

    @Before
    public void backend() {
        server = TestBackend.get();
        // Clears requests left by earlier tests, so last() only sees this test's calls.
        server.clear();
        server.put("api/wallet/account_info", ACCOUNT);
        server.put("api/wallet/deposit", "{\"status\":\"success\",\"respmsg\":\"提现申请已提交\"}");
    }

    private DepositActivity open(int mode) {
        Intent intent = new Intent().putExtra("mode", mode).putExtra("userId", "u1").putExtra("thirdToken", "tk");
        page = Robolectric.buildActivity(DepositActivity.class, intent).setup();
        DepositActivity activity = page.get();
        TextView card = activity.findViewById(R.id.tv_cardName);
        // The card name appears only after account_info has been answered, so this waits for that
        // reply to reach the page.
        TestBackend.await(() -> "招商银行".contentEquals(card.getText()));
        return activity;
    }

    private void next(DepositActivity activity, String money) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-click guard
        ((EditText) activity.findViewById(R.id.cet_get_money)).setText(money);
        activity.findViewById(R.id.btn_next).performClick();
        // Runs the main thread so the dialog or toast raised by the click exists before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withdrawalWithFeeAndPasswordReachesTheServer() {
        DepositActivity activity = open(0);
        assertEquals("尾号6789", ((TextView) activity.findViewById(R.id.tv_cardType)).getText().toString());
        assertEquals("可用余额500元，单笔最高1000元", ((TextView) activity.findViewById(R.id.tv_limit)).getText().toString());

        next(activity, "100");
        // With a fee configured, the dialog under tag input_pwd_error appears first; confirming it
        // leads to the input_pwd dialog that pay() uses.
        AlertDialog fee = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("input_pwd_error")).getDialog();
        fee.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay(activity);

        Map<String, String> sent = server.last("api/wallet/deposit").params;
        assertEquals("100", sent.get("amount"));
        // Mode 0 is expected to send type "1".
        assertEquals("1", sent.get("type"));
        assertEquals("6225000000006789", sent.get("bankCardNo"));
        assertEquals("123456", sent.get("transPwd"));
    }

    private void pay(DepositActivity activity) {
        enterPassword(activity);
        TestBackend.await(() -> ShadowToast.showedToast("提现申请已提交"));
    }

    private void enterPassword(DepositActivity activity) {
        // The dialog's views live in its own window, so they are searched from its decor view
        // rather than from the activity.
        View pwd = ((PasswordDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("input_pwd"))
                .getDialog().getWindow().getDecorView();
        find(pwd, GridPasswordView.class).setText("123456");
        Views.withText(pwd, "确定").performClick();
    }

    @Test
    public void withdrawalFailingAfterThePageIsLeftOnlyShowsTheNetworkError() {
        // A reply that is not JSON makes the deposit call fail.
        server.put("api/wallet/deposit", "服务器维护中");
        DepositActivity activity = open(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the other tests' clicks: the guard outlives a test, its clock does not
        next(activity, "100");
        ((AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("input_pwd_error"))
                .getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enterPassword(activity);
        // Destroying the page before the reply arrives checks that the late failure raises only
        // the network-error toast.
        page.pause().stop().destroy();
        TestBackend.await(() -> ShadowToast.showedToast(activity.getString(R.string.jrmf_w_net_error_l)));
    }

    @Test
    public void withdrawAllFillsTheBalanceCutToCents() {
        // 500.125 is expected to be cut, not rounded, to 500.12; half-up rounding would give
        // 500.13.
        server.put("api/wallet/account_info", ACCOUNT.replace("\"balance\":\"500\"", "\"balance\":\"500.125\""));
        DepositActivity activity = open(0);
        activity.findViewById(R.id.tv_all_money).performClick();
        assertEquals("500.12", ((EditText) activity.findViewById(R.id.cet_get_money)).getText().toString());
    }

    @Test
    public void quickWithdrawalSendsThePickedProvinceAndCity() {
        // Adds a province list to the account reply; the cities come from a separate city_list
        // reply.
        server.put("api/wallet/account_info", ACCOUNT.replace("\"isSetPwd\":1,", "\"isSetPwd\":1,\"provinceList\":[{\"provinceName\":\"浙江省\",\"provinceCode\":\"33\"}],"));
        server.put("api/wallet/city_list", "{\"status\":\"success\",\"cityList\":[{\"cityName\":\"杭州市\",\"cityCode\":\"3301\"}]}");
        DepositActivity activity = open(1);
        activity.findViewById(R.id.ll_sub_bank_province).performClick();
        AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(provinces).clickOnItem(0);
        activity.findViewById(R.id.ll_sub_bank_city).performClick();
        // The city dialog opens only after city_list has been answered, so this waits until a new
        // dialog replaces the province one.
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != provinces);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        next(activity, "100");
        pay(activity);

        Map<String, String> sent = server.last("api/wallet/deposit").params;
        assertEquals("33|浙江省|3301|杭州市", sent.get("provinceCode") + "|" + sent.get("provinceName") + "|" + sent.get("cityCode") + "|" + sent.get("cityName"));
    }

    @Test
    public void amountAboveTheBalanceOrBelowTheFeeIsRefused() {
        DepositActivity activity = open(0);
        // 600 exceeds the balance of 500, and 1.5 below is under the fee of 2; neither amount may
        // reach the server.
        next(activity, "600");
        assertTrue(ShadowToast.showedToast("提现金额超过可提现金额"));
        next(activity, "1.5");
        assertTrue(ShadowToast.showedToast("提现金额不能低于手续费"));
        assertNull(server.last("api/wallet/deposit"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
