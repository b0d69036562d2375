// Part of the ImagePreview stand-in: one page of the preview. Pinch or double tap zooms (1x-4x),
// a drag pans the zoomed image, a single tap asks the host to close, and (if enabled) a vertical
// drag of the unzoomed image moves it and closes the preview past a quarter of the height.
package cc.shinichi.library;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * A page here is a plain ImageView whose scale and translation are changed, so zooming only
 * enlarges the bitmap Glide loaded, and the limits are fixed at 1x to 4x with 2.5x on a double
 * tap. The library instead shows pages through SubsamplingScaleImageView, which decodes large
 * images in tiles at the detail the zoom needs.
 */
final class ZoomImageView extends ImageView {

    interface Host {
        void onSingleTap();

        /** 0 = in place, 1 = dragged a full quarter of the height or more. */
        void onDragProgress(float fraction);

        void onDragClose();
    }

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Host host;
    private final boolean dragClose;
    private final int touchSlop;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;
    private float downRawX, downRawY, lastRawX, lastRawY;
    private boolean dragging;

    ZoomImageView(Context context, Host host, boolean dragClose) {
        super(context);
        this.host = host;
        this.dragClose = dragClose;
        setScaleType(ScaleType.FIT_CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                ZoomImageView.this.host.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setZoom(scale > 1f ? 1f : DOUBLE_TAP_SCALE);
                return true;
            }
        });
    }

    float getZoom() {
        return scale;
    }

    void setZoom(float s) {
        scale = Math.max(1f, Math.min(MAX_SCALE, s));
        setScaleX(scale);
        setScaleY(scale);
        panBy(0f, 0f);
    }

    private void panBy(float dx, float dy) {
        float maxX = getWidth() * (scale - 1f) / 2f;
        float maxY = getHeight() * (scale - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    if (scale > 1f) {
                        panBy(rawX - lastRawX, rawY - lastRawY);
                    } else if (dragClose) {
                        float totalY = rawY - downRawY;
                        if (!dragging && Math.abs(totalY) > touchSlop
                                && Math.abs(totalY) > Math.abs(rawX - downRawX)) {
                            dragging = true;
                        }
                        if (dragging) {
                            setTranslationY(totalY);
                            host.onDragProgress(Math.min(1f, Math.abs(totalY) / (getHeight() / 4f + 1f)));
                        }
                    }
                }
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (Math.abs(getTranslationY()) > getHeight() / 4f) {
                        host.onDragClose();
                    } else {
                        animate().translationY(0f).setDuration(150).start();
                        host.onDragProgress(0f);
                    }
                }
                break;
            default:
                break;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            // While zoomed or drag-closing, the pager must not take the gesture for a page swipe.
            parent.requestDisallowInterceptTouchEvent(scale > 1f || dragging || event.getPointerCount() > 1);
        }
        return true;
    }
}
