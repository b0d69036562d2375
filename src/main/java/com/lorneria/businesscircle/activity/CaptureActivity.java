/*
 * Scans QR codes and barcodes from the live camera preview. onResume checks camera permission and
 * opens the camera, and startPreview attaches it to the TextureView once its surface exists.
 * onPreviewFrame decodes every frame with zxing until the first success, and the done flag stops
 * later frames from producing a second result. onPause detaches the callback and releases the
 * camera so a later onResume can open it again. How the decoded text is delivered depends on
 * whether a caller is waiting for a result.
 */
package com.lorneria.businesscircle.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：从相机预览取帧，用 zxing 解码二维码/条码；解出后以 resultCode 110 返回，文字在 extra "value"；
 * 没有页面等结果时，网址(http/https)用 WebViewActivity 打开，其他文字用对话框显示。
 */
public class CaptureActivity extends AppCompatActivity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener {

    public static final int RESULT_CODE = 110;

    /**
     * One reader serves every frame; its hints are set once in onCreate and its state is reset
     * after each decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private TextureView preview;
    private TextView tvHint;
    private Camera camera;
    /**
     * Set after the first permission request because returning from the permission dialog calls
     * onResume again, which would otherwise ask in a loop.
     */
    private boolean asked;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        preview = new TextureView(this);
        preview.setSurfaceTextureListener(this);
        tvHint = new TextView(this);
        tvHint.setGravity(Gravity.CENTER);
        // The preview view is a fixed 600 by 600 pixel square, but decoding uses the camera's full
        // preview size, not this view size.
        root.addView(preview, new LinearLayout.LayoutParams(600, 600));
        root.addView(tvHint);
        setContentView(root);
        // CHARACTER_SET makes text without its own encoding decode as UTF-8, and TRY_HARDER trades
        // speed for more successful reads.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            tvHint.setText("无法打开相机");
            if (!asked) {
                asked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
            return;
        }
        // Camera.open() throws a RuntimeException when the camera is busy or unavailable, and
        // returns null when there is no back-facing camera; both cases end in the same message.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            tvHint.setText("无法打开相机");
            return;
        }
        tvHint.setText("将二维码/条码放入框内，即可自动扫描");
        // The callback is registered before the preview starts so the first frames are delivered.
        camera.setPreviewCallback(this);
        // On the first resume the surface may not exist yet; in that case
        // onSurfaceTextureAvailable starts the preview later.
        if (preview.isAvailable()) {
            startPreview(preview.getSurfaceTexture());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before release so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview(SurfaceTexture surface) {
        // This covers the surface becoming available while the camera could not be opened or was
        // already released in onPause.
        if (camera == null) return;
        try {
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException e) {
            tvHint.setText("无法打开相机");
        }
    }

    /** 每一帧预览(NV21)：解出就返回结果，没有页面等结果就显示 */
    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        if (done) return;
        // The frame size is read from the camera parameters on every frame rather than taken from
        // the view.
        Camera.Size size = previewCamera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text == null) return;
        // Set before any navigation so frames already queued behind this one are ignored.
        done = true;
        // getCallingActivity is non-null only when this screen was started for a result; then the
        // text goes back to that caller and no page is opened here.
        if (getCallingActivity() != null) {
            setResult(RESULT_CODE, new Intent().putExtra("value", text));
            finish();
        } else if (text.matches("(?i)https?://.+")) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("url", text));
            finish();
        } else {
            // The activity stays open under the dialog and finishes however the dialog is
            // dismissed.
            new AlertDialog.Builder(this).setTitle("扫描结果").setMessage(text).setPositiveButton("确定", null)
                    .setOnDismissListener(d -> finish()).show();
        }
    }

    /** 解码一帧的亮度平面，解不出返回 null */
    String decode(byte[] data, int width, int height) {
        // An NV21 frame begins with the full luminance plane of width*height bytes, so shorter
        // data cannot hold it; 640x480 needs at least 307200 bytes.
        if (data == null || data.length < width * height) return null;
        try {
            // Only the luminance plane is read: the crop covers the whole frame from offset 0,0
            // and the image is not mirrored.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            // reset runs after success and failure alike, so no reader state carries into the next
            // frame.
            reader.reset();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the system release the SurfaceTexture; the camera itself is released
        // in onPause.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
