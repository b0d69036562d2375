/*
 * Stand-in for BasePopup 2.x's razerdp.basepopup.BasePopupWindow (BasePopup is not served for
 * android.support): a popup over android.widget.PopupWindow. The window covers the screen with a
 * dim mask (none after setBackground(0)) and holds the subclass's onCreateContentView() at the
 * given size, placed by the popup gravity, or under (TOP: above) an anchor view. The show and
 * dismiss Animation (or, when that is null, Animator) is played on the content; the window is
 * removed when the dismiss animation's time is over, and isShowing() is false from the moment
 * dismiss() starts. A tap on the mask outside the content and the back key dismiss it; the
 * OnDismissListener may veto in onBeforeDismiss() and hears onDismiss() once the window is gone.
 */
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private static final int MASK_COLOR = 0x99000000;

    /** Where a popup shown at an anchor is placed (kept for callers that name it). */
    public enum GravityMode {
        /**
         * Nothing in this stub reads these values, and it has no method that takes them, so
         * anchored placement always follows Root.onLayout. In BasePopup they go with a popup
         * gravity into setPopupGravity to choose how the popup lines up against its anchor.
         */
        RELATIVE_TO_ANCHOR,
        ALIGN_TO_ANCHOR_SIDE
    }

    /** Told before the popup goes (return false to keep it) and after it has gone. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    private final Context context;
    private final int width;
    private final int height;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Root root;
    private View contentView;
    private InnerPopupWindow window;
    private int gravity = Gravity.CENTER;
    private View anchor;
    private OnDismissListener dismissListener;
    private boolean dismissing;
    private EditText autoShowInputView;
    private final Runnable finishDismiss = new Runnable() {
        @Override
        public void run() {
            dismissing = false;
            if (contentView != null) {
                contentView.clearAnimation();
            }
            if (window != null && window.isShowing()) {
                window.dismissNow();
            }
        }
    };

    public BasePopupWindow(Context context) {
        this(context, 0, 0, false);
    }

    public BasePopupWindow(Context context, boolean delayInit) {
        this(context, 0, 0, delayInit);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this(context, width, height, false);
    }

    /** width/height: pixels or a ViewGroup.LayoutParams constant; 0 keeps the content's own size. */
    public BasePopupWindow(Context context, int width, int height, boolean delayInit) {
        this.context = context;
        this.width = width;
        this.height = height;
        if (!delayInit) {
            init();
        }
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public Animator onCreateShowAnimator() {
        return null;
    }

    public Animator onCreateDismissAnimator() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    /** Inflates a layout keeping its root layout size. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        init();
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    /** The view the show/dismiss animations move: the content. */
    public View getDisplayAnimateView() {
        return contentView;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        if (contentView != null && anchor == null) {
            ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
            contentView.requestLayout();
        }
        return this;
    }

    /** A drawable resource for the mask; 0 leaves the screen around the content clear. */
    public BasePopupWindow setBackground(int drawableRes) {
        init();
        if (drawableRes == 0) {
            root.setBackgroundColor(Color.TRANSPARENT);
        } else {
            root.setBackgroundResource(drawableRes);
        }
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clipChildren) {
        init();
        root.setClipChildren(clipChildren);
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).setClipChildren(clipChildren);
        }
        return this;
    }

    /** Focuses the field and opens the soft keyboard each time the popup shows. */
    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean autoShow) {
        autoShowInputView = autoShow ? editText : null;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /** Slides vertically by fractions of the content's own height. */
    public Animation getTranslateVerticalAnimation(float fromY, float toY, int durationMillis) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(durationMillis);
        return animation;
    }

    /** Rises 250 px into place while fading in from 0.4. */
    public Animator getDefaultSlideFromBottomAnimationSet() {
        AnimatorSet set = new AnimatorSet();
        View target = getDisplayAnimateView();
        if (target != null) {
            set.playTogether(
                    ObjectAnimator.ofFloat(target, "translationY", 250, 0).setDuration(400),
                    ObjectAnimator.ofFloat(target, "alpha", 0.4f, 1f).setDuration(375));
        }
        return set;
    }

    public boolean isShowing() {
        return window != null && window.isShowing() && !dismissing;
    }

    public void showPopupWindow() {
        show(null);
    }

    public void showPopupWindow(int anchorViewResId) {
        Activity activity = activity();
        View view = activity == null ? null : activity.findViewById(anchorViewResId);
        show(view);
    }

    public void showPopupWindow(View anchorView) {
        show(anchorView);
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        if (dismissListener != null && !dismissListener.onBeforeDismiss()) {
            return;
        }
        dismissing = true;
        hideKeyboard();
        long duration = 0;
        Animation animation = onCreateDismissAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
            animation.setFillAfter(true);
            duration = animation.getStartOffset() + animation.getDuration();
        } else {
            Animator animator = onCreateDismissAnimator();
            if (animator != null) {
                animator.start();
                duration = Math.max(0, animator.getTotalDuration());
            }
        }
        if (duration > 0) {
            handler.postDelayed(finishDismiss, duration);
        } else {
            finishDismiss.run();
        }
    }

    private void init() {
        if (root != null) {
            return;
        }
        root = new Root(context);
        root.setBackgroundColor(MASK_COLOR);
        contentView = onCreateContentView();
        if (contentView == null) {
            throw new IllegalStateException("onCreateContentView() returned no view");
        }
        ViewGroup.LayoutParams own = contentView.getLayoutParams();
        int w = width != 0 ? width : own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = height != 0 ? height : own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h, gravity);
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        root.addView(contentView, lp);
        window = new InnerPopupWindow(root);
    }

    private void show(final View anchorView) {
        init();
        Activity activity = activity();
        final View parent = anchorView != null ? anchorView
                : activity != null ? activity.getWindow().getDecorView() : null;
        if (parent == null) {
            throw new IllegalStateException("BasePopupWindow needs an Activity context to show");
        }
        if (parent.getWindowToken() == null) {
            // not attached yet (e.g. called in onCreate): show once it is
            parent.post(new Runnable() {
                @Override
                public void run() {
                    show(anchorView);
                }
            });
            return;
        }
        handler.removeCallbacks(finishDismiss);
        dismissing = false;
        contentView.clearAnimation();
        contentView.setTranslationY(0);
        contentView.setAlpha(1f);
        anchor = anchorView;
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = anchor == null ? gravity : Gravity.NO_GRAVITY;
        if (!window.isShowing()) {
            window.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        } else {
            root.requestLayout();
        }
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        } else {
            Animator animator = onCreateShowAnimator();
            if (animator != null) {
                animator.start();
            }
        }
        if (autoShowInputView != null) {
            final EditText input = autoShowInputView;
            input.requestFocus();
            input.post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && root.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
    }

    private Activity activity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The full-screen window; any dismissal (back key included) goes through dismiss(). */
    private class InnerPopupWindow extends PopupWindow {
        InnerPopupWindow(View view) {
            super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            super.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
        }

        @Override
        public void dismiss() {
            BasePopupWindow.this.dismiss();
        }

        void dismissNow() {
            super.dismiss();
        }
    }

    /** The mask: places the content (at the anchor when there is one) and dismisses on taps outside it. */
    private class Root extends FrameLayout {
        private final Rect contentRect = new Rect();

        Root(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (anchor != null && contentView.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                int[] a = anchorInRoot();
                int below = Math.max(0, getMeasuredHeight() - a[1] - anchor.getHeight());
                contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(below, MeasureSpec.EXACTLY));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (anchor == null) {
                return;
            }
            int[] a = anchorInRoot();
            int w = contentView.getMeasuredWidth();
            int h = contentView.getMeasuredHeight();
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int x;
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                x = a[0] + (anchor.getWidth() - w) / 2;
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = a[0] + anchor.getWidth() - w;
            } else {
                x = a[0];
            }
            x = Math.max(0, Math.min(x, getWidth() - w));
            int y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? a[1] - h : a[1] + anchor.getHeight();
            contentView.layout(x, y, x + w, y + h);
        }

        private int[] anchorInRoot() {
            int[] a = new int[2];
            int[] r = new int[2];
            anchor.getLocationOnScreen(a);
            getLocationOnScreen(r);
            a[0] -= r[0];
            a[1] -= r[1];
            return a;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                contentView.getHitRect(contentRect);
                if (!contentRect.contains((int) event.getX(), (int) event.getY())) {
                    BasePopupWindow.this.dismiss();
                }
            }
            return true;
        }
    }
}
