package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：从相机取帧，用 zxing 解码二维码/条码；解出后以 resultCode 110 返回，文字在 extra "value"。
 */
public class CaptureActivity extends AppCompatActivity {

    public static final int RESULT_CODE = 110;

    /** 相机：每次给出一帧画面，没有画面时返回 null */
    public interface Camera {
        Bitmap nextFrame();
    }

    private static Camera camera;

    /** 设置相机来源(设备相机或宿主提供的替身) */
    public static void setCamera(Camera c) {
        camera = c;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private ImageView preview;
    private TextView tvHint;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = camera == null ? null : camera.nextFrame();
            if (frame != null) {
                preview.setImageBitmap(frame);
                String text = decode(frame);
                if (text != null) {
                    setResult(RESULT_CODE, new Intent().putExtra("value", text));
                    finish();
                    return;
                }
            }
            handler.postDelayed(this, 200);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        preview = new ImageView(this);
        tvHint = new TextView(this);
        tvHint.setGravity(Gravity.CENTER);
        tvHint.setText(camera == null ? "无法打开相机" : "将二维码/条码放入框内，即可自动扫描");
        root.addView(preview, new LinearLayout.LayoutParams(600, 600));
        root.addView(tvHint);
        setContentView(root);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(scan);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(scan);
    }

    /** 解码一帧，解不出返回 null */
    String decode(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] pixels = new int[w * h];
        frame.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
