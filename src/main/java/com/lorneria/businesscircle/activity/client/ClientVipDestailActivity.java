/*
 * Fades in a toolbar, title strip and shade view as the detail page scrolls up. After the layout
 * is set up, all three backgrounds start fully transparent, and the title strip is sized to the
 * status bar height. Each scroll event turns the scroll offset into an opacity from 0 to 1, over a
 * distance equal to the gap between the header heights of 150 and 100 dp. The same event switches
 * the status bar mode depending on whether that opacity has reached 1.
 */
package com.lorneria.businesscircle.activity.client;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.utils.DensityUtil;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lorneria.businesscircle.view.TranslucentScrollView;

public class ClientVipDestailActivity extends BaseActivity implements TranslucentScrollView.OnScrollChangedListener {


    private TextView mShadeTV;
    private Toolbar mToolbar;
    private ImageView mIV;
    private TextView titleView;
    /**
     * Both header heights are in pixels, converted from dp in initMeasure; only their difference
     * is used for the fade.
     */
    private float headerHeight;
    private float minHeaderHeight;
    private int mBannerHeight;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_vip_destail;
    }

    @Override
    protected void initialize() {
        StatusBarUtil.setTranslucentForImageView(this,0, null);
        TranslucentScrollView scrollView = (TranslucentScrollView) findViewById(R.id.order_SV);
        mShadeTV = (TextView) findViewById(R.id.shade_TV);
        mIV = (ImageView) findViewById(R.id.headBg_IV);
        scrollView.setOnScrollChangedListener(this);
        titleView = (TextView) findViewById(R.id.TitleView);
        mToolbar = (Toolbar) findViewById(R.id.order_Tool);

        // The cast requires the title view's parent to be a LinearLayout. The height set here
        // makes the view exactly fill the space behind the status bar.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.height= StatusBarUtil.getStatusBarHeight(this);
        titleView.setLayoutParams(layoutParams);

        // Alpha 0 makes the bars invisible at the top, so they match the fade value for a scroll
        // offset of 0.
        titleView.setBackgroundColor(Color.argb(0, 225, 225, 225));
        mToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        mShadeTV.setBackgroundColor(Color.argb(0, 225, 225, 225));
        initMeasure();
    }

    private void initMeasure() {
        headerHeight = DensityUtil.dip2px(this, 150);
        minHeaderHeight = DensityUtil.dip2px(this, 100);
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        float y = who.getScrollY(); //Y方向移动距离
        float headerMove = headerHeight - minHeaderHeight;
        // Example: if 50 dp is 150 px and the scroll is 75 px, scale is 1 - 75/150 = 0.5, giving
        // alpha 127; any scroll of 150 px or more clamps to scale 1 and alpha 255.
        float scale = 1 - Math.max((headerMove - y) / headerMove, 0);
        mToolbar.setBackgroundColor(Color.argb((int) (255 * scale), 255, 255, 255));
        titleView.setBackgroundColor(Color.argb((int) (255 * scale), 255, 255, 255));
        // Only a fully opaque header switches the status bar mode with true; every lower scale
        // sets it with false, on each scroll event.
        if (scale == 1){
            StatuBarUtil.setImmersiveStatusBar(this, true);
        }else {
            StatuBarUtil.setImmersiveStatusBar(this, false);
        }
        // The shade fades with the same alpha but stays grey (225) while the toolbar and title
        // become white.
        mShadeTV.setBackgroundColor(Color.argb((int) (255 * scale), 225, 225, 225));

    }
}
