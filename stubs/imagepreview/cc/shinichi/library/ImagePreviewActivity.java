// Part of the ImagePreview stand-in: the full-screen preview. A ViewPager of zoomable pages, each
// loaded from its URL with Glide, opening at the given index; an "i/n" indicator at the top when
// asked for and there is more than one image; a "保存" button (when asked for) that saves the current
// image (downloaded from its URL or copied from its file) into the app's Pictures folder. A tap (or a drag-close) ends it.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class ImagePreviewActivity extends Activity implements ZoomImageView.Host {

    private ArrayList<String> urls;
    private ViewPager pager;
    private TextView indicator;
    private ColorDrawable background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        urls = getIntent().getStringArrayListExtra(ImagePreview.EXTRA_URLS);
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        int index = getIntent().getIntExtra(ImagePreview.EXTRA_INDEX, 0);
        final boolean dragClose = getIntent().getBooleanExtra(ImagePreview.EXTRA_DRAG_CLOSE, false);
        boolean download = getIntent().getBooleanExtra(ImagePreview.EXTRA_DOWNLOAD, false);
        boolean showIndicator = getIntent().getBooleanExtra(ImagePreview.EXTRA_INDICATOR, true);

        FrameLayout root = new FrameLayout(this);
        background = new ColorDrawable(Color.BLACK);
        root.setBackground(background);

        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ZoomImageView page = new ZoomImageView(ImagePreviewActivity.this, ImagePreviewActivity.this, dragClose);
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(ImagePreviewActivity.this).load(urls.get(position))
                        .error(new ColorDrawable(Color.DKGRAY)).into(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        top.topMargin = dp(16);
        root.addView(indicator, top);
        indicator.setVisibility(showIndicator && urls.size() > 1 ? View.VISIBLE : View.GONE);

        if (download) {
            Button save = new Button(this);
            save.setText("保存");
            save.setOnClickListener(v -> saveCurrent());
            FrameLayout.LayoutParams corner = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            corner.setMargins(0, 0, dp(16), dp(16));
            root.addView(save, corner);
        }

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        setContentView(root);
        int start = Math.max(0, Math.min(index, urls.size() - 1));
        pager.setCurrentItem(start, false);
        showPosition(start);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void showPosition(int position) {
        indicator.setText((position + 1) + "/" + urls.size());
    }

    @Override
    public void onSingleTap() {
        finish();
    }

    @Override
    public void onDragProgress(float fraction) {
        background.setAlpha((int) (255 * (1f - 0.7f * fraction)));
        indicator.setAlpha(1f - fraction);
    }

    @Override
    public void onDragClose() {
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    private void saveCurrent() {
        final String url = urls.get(pager.getCurrentItem());
        final android.content.Context app = getApplicationContext();
        new Thread(() -> {
            String message;
            try {
                File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) {
                    dir = new File(app.getFilesDir(), Environment.DIRECTORY_PICTURES);
                }
                dir.mkdirs();
                Uri uri = Uri.parse(url);
                String name = uri.getLastPathSegment();
                if (name == null || name.isEmpty()) {
                    name = "image_" + System.currentTimeMillis() + ".jpg";
                }
                File target = new File(dir, name);
                String scheme = uri.getScheme();
                try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                        ? new URL(url).openStream()
                        : new FileInputStream("file".equals(scheme) ? uri.getPath() : url);
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                message = "已保存到 " + target.getAbsolutePath();
            } catch (Exception e) {
                message = "保存失败";
            }
            final String text = message;
            runOnUiThread(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
