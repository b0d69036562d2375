/*
 * Connects a MarketDetailActivity to its header view. The activity's single headLayout field is
 * set from a root view and later cleared by unbind, which works only once.
 */
package com.lorneria.businesscircle.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

public class MarketDetailActivity_ViewBinding implements Unbinder {
    private MarketDetailActivity target;

    @UiThread
    public MarketDetailActivity_ViewBinding(MarketDetailActivity target) {
        // Uses the window decor view as the root, so the activity's layout must already be in
        // place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketDetailActivity_ViewBinding(MarketDetailActivity target, View source) {
        this.target = target;

        // Throws if head_layout is missing or is not a HeadLayout, so the activity can use
        // headLayout without a null check.
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", HeadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketDetailActivity target = this.target;
        // unbind nulls target before clearing the field, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headLayout = null;
    }
}
