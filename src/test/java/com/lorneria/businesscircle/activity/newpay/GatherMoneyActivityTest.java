/*
 * Robolectric tests for the cashier keypad and its scan-to-collect flow. Amounts typed on the
 * keypad are checked for two decimals and a one-cent minimum. The "收款" key starts CaptureActivity,
 * which is fed a synthetic NV21 preview frame containing a QR code. The scan result is then
 * delivered back to the keypad, which posts the barcode and price to jiesuan and, on success,
 * opens MoneyStatusActivity with the amount.
 */
package com.lorneria.businesscircle.activity.newpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.Views;
import com.lorneria.businesscircle.activity.CaptureActivity;
import com.lorneria.businesscircle.activity.balance.MoneyStatusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GatherMoneyActivityTest {

    private GatherMoneyActivity keypad;

    @Before
    public void open() {
        TestBackend.signIn();
        Views.forgetStarted();
        keypad = Robolectric.buildActivity(GatherMoneyActivity.class).setup().get();
    }

    /** One NV21 preview frame (640x480, the camera's preview size) showing the QR code of text. */
    public static byte[] frame(String text) throws Exception {
        // A 300x300 module matrix; get(x, y) is true for dark modules.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // An NV21 frame is one luma byte per pixel (640*480) followed by half as many interleaved
        // chroma bytes, 460800 bytes in total.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 255);
        // Chroma at 128 is neutral, so the frame is plain grey levels taken from the luma plane.
        java.util.Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Dark modules become luma 0, offset by 170 columns and 90 rows. That centres the
                // 300-pixel square: (640-300)/2 = 170 and (480-300)/2 = 90.
                if (code.get(x, y)) nv21[(y + 90) * 640 + x + 170] = 0;
            }
        }
        return nv21;
    }

    private void press(String... keys) {
        for (String key : keys) {
            // Keys are found by their exact label, so "收款" is the collect key rather than a digit.
            Views.withText(keypad.getWindow().getDecorView(), key).performClick();
        }
    }

    private String amount() {
        return ((TextView) keypad.findViewById(R.id.txtMoney)).getText().toString();
    }

    @Test
    public void amountThenScannedPayCodeThenSettlement() throws Exception {
        // Typing 1, 2, '.', 5 builds 12.5, which is later sent as price and passed on as the money
        // extra.
        press("1", "2", ".", "5");
        press("收款");
        Intent scan = shadowOf(keypad).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // Camera permission is granted before CaptureActivity's setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Setting the calling activity gives the capture screen a caller to return its result to.
        shadowOf(capture).setCallingActivity(keypad.getComponentName());
        capture.onPreviewFrame(frame("134567890123456789"), Camera.open());
        assertTrue(capture.isFinishing());
        // A decoded frame finishes the capture screen with RESULT_CODE and the code text in the
        // result Intent.
        assertEquals(CaptureActivity.RESULT_CODE, shadowOf(capture).getResultCode());
        Intent scanned = shadowOf(capture).getResultIntent();

        TestBackend.get().put("jiesuan", "{\"status\":\"success\",\"msg\":\"\",\"data\":{\"msg\":\"收款成功\"}}");
        // Delivers the scan result to the keypad as if it came back from the started capture
        // screen; this triggers the jiesuan request.
        shadowOf(keypad).receiveResult(scan, CaptureActivity.RESULT_CODE, scanned);
        TestBackend.await(() -> shadowOf(keypad).peekNextStartedActivity() != null);

        String sent = TestBackend.get().last("jiesuan").json;
        assertTrue(sent, sent.contains("\"barcode\":\"134567890123456789\"") && sent.contains("\"price\":\"12.5\""));
        Intent status = shadowOf(keypad).getNextStartedActivity();
        assertEquals(MoneyStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("12.5", status.getStringExtra("money"));
    }

    @Test
    public void keepsTwoDecimalsAndRefusesLessThanOneCent() {
        // The third decimal is dropped, so typing 0.009 shows "0.00".
        press("0", ".", "0", "0", "9");
        assertEquals("0.00", amount());

        press("收款");
        // Runs queued main-thread work so the toast has been shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("至少0.01收款"));
        assertNull(shadowOf(keypad).getNextStartedActivity());
    }

    @Test
    public void aFailedSettlementShowsTheServersMessage() {
        press("8");
        TestBackend.get().put("jiesuan", "{\"status\":\"fail\",\"msg\":\"\",\"data\":{\"msg\":\"付款码已失效\"}}");
        // Calls the collect step directly with a barcode, skipping the scan.
        keypad.gatherMoney("134567890123456789");
        // The toast shows data.msg from the fail reply; the top-level msg is empty.
        TestBackend.await(() -> ShadowToast.showedToast("付款码已失效"));
        assertNull(shadowOf(keypad).getNextStartedActivity());
    }
}
