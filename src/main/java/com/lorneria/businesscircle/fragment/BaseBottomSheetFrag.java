/*
 * Base for bottom-sheet dialogs. onCreateDialog inflates the subclass layout and sizes it to a
 * share of the screen height. It then sets the sheet's peek height to the same value and finally
 * hands the view to initView.
 */
package com.lorneria.businesscircle.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.view.ViewGroup;

/**
 * 底部弹出页基类：加载 getLayoutResId() 的布局，交给 initView()，高度占屏幕的 getheightRatio()。
 */
public abstract class BaseBottomSheetFrag extends BottomSheetDialogFragment {

    public abstract int getLayoutResId();

    public abstract void initView(View view);

    /** 弹出高度占屏幕高度的比例 */
    public float getheightRatio() {
        return 0.5f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), getLayoutResId(), null);
        // Example: on a 1920-pixel-high screen, the default ratio 0.5 gives 960 pixels, used for
        // both the content height and the peek height.
        int height = (int) (getResources().getDisplayMetrics().heightPixels * getheightRatio());
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // view.getParent() is the sheet container only after setContentView, so this line must
        // stay after that call.
        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(height);
        initView(view);
        return dialog;
    }
}
