// Stand-in for BigImageViewPager's ImagePreview (the library is not served for android.support):
// a chained builder that opens ImagePreviewActivity, a full-screen pager of the given image URLs
// loaded with Glide, starting at the given index. After start() the builder is back to defaults.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class ImagePreview {

    static final String EXTRA_URLS = "image_preview_urls";
    static final String EXTRA_INDEX = "image_preview_index";
    static final String EXTRA_DRAG_CLOSE = "image_preview_drag_close";
    static final String EXTRA_DOWNLOAD = "image_preview_download";
    static final String EXTRA_INDICATOR = "image_preview_indicator";

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private boolean enableDragClose;
    private boolean showDownButton;
    private boolean showIndicator;
    private final ArrayList<String> imageList = new ArrayList<>();

    private ImagePreview() {
        reset();
    }

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    private void reset() {
        context = null;
        index = 0;
        enableDragClose = false;
        showDownButton = true;
        showIndicator = true;
        imageList.clear();
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** Page shown first (0-based). */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /** A vertical drag of the unzoomed image closes the preview. */
    public ImagePreview setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    /** A button that saves the current image to the app's Pictures folder. */
    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    /** A "2/9" page indicator at the top (shown when there is more than one image). */
    public ImagePreview setShowIndicator(boolean show) {
        this.showIndicator = show;
        return this;
    }

    public ImagePreview setImageList(List<String> urls) {
        imageList.clear();
        if (urls != null) {
            imageList.addAll(urls);
        }
        return this;
    }

    public void start() {
        if (context == null) {
            throw new IllegalStateException("ImagePreview: call setContext before start");
        }
        if (imageList.isEmpty()) {
            reset();
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<>(imageList));
        intent.putExtra(EXTRA_INDEX, Math.max(0, Math.min(index, imageList.size() - 1)));
        intent.putExtra(EXTRA_DRAG_CLOSE, enableDragClose);
        intent.putExtra(EXTRA_DOWNLOAD, showDownButton);
        intent.putExtra(EXTRA_INDICATOR, showIndicator);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Context from = context;
        reset();
        from.startActivity(intent);
    }
}
