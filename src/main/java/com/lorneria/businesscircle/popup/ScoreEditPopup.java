/*
 * Shows layout_score_edit as a bottom-centred popup that slides up into place and back down on
 * dismissal. Both constructors apply the gravity, and the content comes from onCreateContentView.
 * The show and dismiss hooks each take a 350 ms vertical translation from the library helper.
 */
package com.lorneria.businesscircle.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.order.Locationbean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ScoreEditPopup extends BasePopupWindow {
    public  List<Locationbean> mList;
    OnClicklistener onClicklistener;
    public interface OnClicklistener{
        void getLoginid(String id);
    }
    public void setOnClicklistener(OnClicklistener onClicklistener){
        this.onClicklistener=onClicklistener;
    }
    public int gravity = Gravity.BOTTOM;
    public GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    public ScoreEditPopup(Context context) {
        super(context);
        // Anchors the popup at the bottom and centres it horizontally; the other constructor sets
        // the same gravity.
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


    }

    public ScoreEditPopup(Context context, int windowWidth, int windowHeight) {
        super(context, windowWidth, windowHeight);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_score_edit);

    }

    /**
     * Offsets are fractions of the view's own size. A call with fromY 1 and toY 0 would slide it
     * up by one full height over 500 ms, slowing as it arrives.
     */
    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }
    @Override
    protected Animation onCreateShowAnimation() {
        // Moves from 1 to 0 on the vertical axis for entry, and from 0 to 1 for exit.
        return getTranslateVerticalAnimation(1.f, 0f, 350);
    }
    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1.f, 350);
    }
}
