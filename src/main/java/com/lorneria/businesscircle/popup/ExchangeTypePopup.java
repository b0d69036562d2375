/*
 * Shows a centred dialog with two choices, bank card and WeChat, and forwards a tap on either to
 * an ExchangeInterface. The constructor finds both TextViews in layout_exchange and routes their
 * clicks to onClick. onClick switches on the view id and calls the matching interface method. The
 * interface is stored by setpassEditInterface, which must be called before a tap.
 */
package com.lorneria.businesscircle.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lorneria.businesscircle.R;

import razerdp.basepopup.BasePopupWindow;

public class ExchangeTypePopup extends BasePopupWindow implements View.OnClickListener{

    private TextView mBankCard;
    private TextView mWechat;
    private ExchangeInterface mInterface;

    public ExchangeTypePopup(Context context) {
        super(context);
        mBankCard=findViewById(R.id.tv_bank_card);
        mWechat=findViewById(R.id.tv_wechat);
        setClipChildren(false);
        setPopupGravity(Gravity.CENTER);
        bindEvent();
    }
    private void bindEvent() {
        mBankCard.setOnClickListener(this);
        mWechat.setOnClickListener(this);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Returns null for the view Animation hooks, so entry and exit come from the Animator
        // overrides below.
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @Override
    public Animator onCreateShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_exchange);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // On API 11 and up this slides the content 250 px down over 400 ms while fading alpha to
        // 0.4 over 375 ms. If there is no display view, the set stays empty, and below API 11 it
        // returns null.
        AnimatorSet set = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            set = new AnimatorSet();
            if (getDisplayAnimateView()!=null){
                ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 0, 250)
                        .setDuration(400);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1.f, 0.4f)
                        .setDuration(375);
                set.playTogether(animator, alpha);
            }

        }
        return set;
    }

    @Override
    public void onClick(View view) {
        // A view id matching neither case does nothing. The popup is not dismissed here, which is
        // left to the interface.
        switch (view.getId()){
            case R.id.tv_bank_card:
                mInterface.onBankCard();
                break;
            case R.id.tv_wechat:
                mInterface.onWechat();
                break;
        }
    }
    public interface ExchangeInterface{
        void onBankCard();
        void onWechat();

    }
    public void setpassEditInterface(ExchangeInterface anInterface){
        this.mInterface=anInterface;
        }
}
