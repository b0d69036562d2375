/*
 * Robolectric test for the shop's payment-code screen. It decodes the QR bitmap shown in iv_main
 * with ZXing and expects the text from ShareUtils.getQrCode(). It then saves the image twice:
 * first with no output stream registered for the media URI, and then with one registered,
 * expecting the success toast and written bytes.
 */
package com.lorneria.businesscircle.activity.newpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.TestBackend;
import com.lorneria.businesscircle.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PayCodeActivityTest {

    @Test
    public void showsTheShopsPaymentCodeAndSavesIt() throws Exception {
        TestBackend.signIn();
        PayCodeActivity activity = Robolectric.buildActivity(PayCodeActivity.class).setup().get();

        // Assumes the code is shown as a BitmapDrawable.
        Bitmap code = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_main)).getDrawable()).getBitmap();
        int w = code.getWidth(), h = code.getHeight();
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        // ARGB pixels go through RGBLuminanceSource and HybridBinarizer. decode throws when no
        // code is found, which fails the test.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals(ShareUtils.getQrCode(), text);

        // Storage permission is granted so the save attempt is made at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Nothing can be written to the gallery yet, so success is not claimed.
        activity.findViewById(R.id.tv_save).performClick();
        assertFalse(ShadowToast.showedToast("保存成功"));

        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // The failed try took image id 1, so the next one is 2.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2"), stored);
        activity.findViewById(R.id.tv_save).performClick();
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The image bytes reached the registered stream.
        assertTrue(stored.size() > 0);
    }
}
