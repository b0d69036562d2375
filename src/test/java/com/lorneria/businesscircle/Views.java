package com.lorneria.businesscircle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Reads what a screen shows: all texts under a view (RecyclerView rows after measure/layout). */
public final class Views {

    public static String text(View root) {
        if (root instanceof RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, 4000);
        }
        StringBuilder sb = new StringBuilder();
        collect(root, sb, false);
        return sb.toString();
    }

    /** The first TextView under root showing exactly this text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a view wired by a ButterKnife binding (see {@link #enableClicks}). */
    public static void click(View v) {
        enableClicks();
        v.performClick();
    }

    /**
     * ButterKnife's debouncing listener keeps a static flag that an earlier click leaves off until the
     * main looper runs again, so the flag is set on before a click.
     */
    private static void enableClicks() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lays the screen out at phone size (1080x1920 px) and returns the texts a person sees on it. */
    public static String shown(android.app.Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(layOut(activity.getWindow().getDecorView()), sb, true);
        return sb.toString();
    }

    /** Lays its screen out at phone size and taps the middle of the view as a finger does, on the whole window. */
    public static void tap(View v) {
        layOut(v.getRootView());
        enableClicks();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Forgets the screens started so far (the sign-in opens the main screen). */
    public static void forgetStarted() {
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Lays a screen's views out at phone size (1080x1920 px). */
    public static View layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static void collect(View v, StringBuilder sb, boolean shownOnly) {
        if (shownOnly && !(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0)) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb, shownOnly);
            }
        }
    }

    private Views() {
    }
}
