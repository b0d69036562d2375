/*
 * Asks for a password in a centred dialog with an EditText and cancel and complete buttons, then
 * hands the text to an EditPassInterface. The constructor finds the three views in
 * layout_center_edit, asks for the keyboard to show automatically for the EditText and routes both
 * button clicks to onClick. Cancel dismisses the popup, and complete reads the input and calls
 * onSure. setpassEditInterface must be called before complete is tapped.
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
import android.widget.Button;
import android.widget.EditText;

import com.lorneria.businesscircle.R;

import razerdp.basepopup.BasePopupWindow;

public class PassEditPopup extends BasePopupWindow implements View.OnClickListener {
    private Button mCancelButton;
    private Button mCompeleteButton;
    private EditText mInputEdittext;
    private EditPassInterface mInterface;

    public PassEditPopup(Context context) {
        super(context);
        mCancelButton=findViewById(R.id.btn_cancel);
        mCompeleteButton=findViewById(R.id.btn_Compelete);
        mInputEdittext = findViewById(R.id.et_pass);
        setClipChildren(false);
        // Requests that the soft keyboard open on the input field when the popup shows.
        setAutoShowInputMethod(mInputEdittext,true);
        setPopupGravity(Gravity.CENTER);
        bindEvent();
    }
    /**
     * Exposes the input field so callers can read, clear or preset it.
     */
    public EditText getInputEdittext(){
        return mInputEdittext;
    }
    private void bindEvent() {
        mCancelButton.setOnClickListener(this);
        mCompeleteButton.setOnClickListener(this);
    }

    @Override
    protected Animation onCreateShowAnimation() {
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
        return createPopupById(R.layout.layout_center_edit);
    }

    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet set = null;
        // The exit animator moves the content 250 px down over 400 ms and fades it to 0.4 alpha
        // over 375 ms. When no display view exists, the set is empty, and below API 11 the method
        // returns null.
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
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_Compelete:
                // Surrounding spaces are removed, so "  1234 " becomes "1234" and blank input
                // becomes "". The popup stays open; dismissing after onSure is up to the caller.
                String pass=mInputEdittext.getText().toString().trim();
                mInterface.onSure(pass);
                break;
        }
    }
    public interface EditPassInterface{
        void onSure(String pass);

    }
    public void setpassEditInterface(EditPassInterface anInterface){
        this.mInterface=anInterface;
        }
}
