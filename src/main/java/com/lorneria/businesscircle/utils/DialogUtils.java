/*
 * Builds three bottom-anchored action-sheet dialogs: a photo source picker, a card type picker and
 * a share sheet. Each is inflated from its own layout and reports the user's choice to
 * DialogDismissListener.onDialogEvents as a pair of ints. Every method creates a fresh Dialog and
 * wires click or check handlers that dismiss it before calling the listener. It then sets the
 * animation, the content view and a full-width, wrap-height window pinned to the bottom edge, and
 * only then calls show(). Cancel buttons and outside touches just close the sheet and never reach
 * the listener.
 */
package com.lorneria.businesscircle.utils;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.listener.DialogDismissListener;
import com.lorneria.businesscircle.view.BorderTextView;

public class DialogUtils {

    private Context context;
    private static Dialog dialog;


    public DialogUtils(Context context) {
        this.context = context;
    }

    /**
     * Photo source picker: the camera entry reports (whichCase, 200) and the album entry
     * (whichCase, 100), as the callers read them; cancel only dismisses.
     */
    public static void showSinglerpictureDialog(Context mActivity, final DialogDismissListener listener, final int whichCase) {
        View inflate = View.inflate(mActivity, R.layout.layout_dialog_takephone, null);
        TextView album_tv = (TextView) inflate.findViewById(R.id.album_tv);
        TextView take_picute_tv = (TextView) inflate.findViewById(R.id.take_picute_tv);
        TextView cancel_tv = (TextView) inflate.findViewById(R.id.cancel_tv);
        // A new Dialog is made on each call, and the anonymous handlers capture this local final,
        // so each handler dismisses only the sheet it belongs to, not the static field of the same
        // name.
        final Dialog dialog = new Dialog(mActivity, R.style.dialog);
        dialog.setCancelable(true);
        take_picute_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means a listener that opens another screen or
                // dialog does so with this sheet already going away.
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 200);
            }
        });
        album_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(whichCase, 100);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // getWindow() is usable before setContentView because a Dialog creates its window in its
        // constructor; the animation style applies to both showing and dismissing.
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        //将属性设置给窗体
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height makes the content a
        // full-width strip along the bottom edge; zeroing the decor view padding removes any inset
        // so the sheet reaches both screen edges.
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // The edited LayoutParams take effect only once they are passed back through
        // setAttributes.
        dialog.getWindow().setAttributes(wl);
        dialog.show();
    }

    /**
     * Card type picker: checking yue_card, time_card or hour_card dismisses the sheet and reports
     * (1, 1), (1, 2) or (1, 3) respectively; the cancel text only dismisses.
     */
    public static void showSelectCardDialog(Context activity, final DialogDismissListener listener, final int whichCase) {
        View inflate = View.inflate(activity, R.layout.card_type_layout, null);
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.radio);
        TextView cancel_tv = (TextView) inflate.findViewById(R.id.tv_cancel);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCancelable(true);
        // This fires on every check change, and each of the three handled ids dismisses the sheet,
        // so one dialog reports at most one choice. Any other id, such as -1 after a clearCheck,
        // falls through the switch and leaves the dialog open.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yue_card:
                        dialog.dismiss();
                        listener.onDialogEvents(1, 1);
                        break;
                    case R.id.time_card:
                        dialog.dismiss();
                        listener.onDialogEvents(1, 2);
                        break;
                    case R.id.hour_card:
                        dialog.dismiss();
                        listener.onDialogEvents(1, 3);
                        break;
                }


            }

        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        //将属性设置给窗体
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(wl);
        dialog.show();
    }


    /**
     * Share sheet; the first argument is always 1 and the second is 0 for rl_wechat, 1 for
     * rl_wechat_circle, 2 for rl_link and 3 for rl_bussiness. A WeChat or link share then posts
     * the EventBus String "share" (share done); a re-post into the circle posts it on publishing.
     */
    public static void showShareDialog(Context activity, final DialogDismissListener listener, final int whichCase) {
        View inflate = View.inflate(activity, R.layout.layout_share_bottom, null);
        RelativeLayout wechat = (RelativeLayout) inflate.findViewById(R.id.rl_wechat);//微信
        RelativeLayout wechat_circle = (RelativeLayout) inflate.findViewById(R.id.rl_wechat_circle);//朋友圈
        RelativeLayout link = (RelativeLayout) inflate.findViewById(R.id.rl_link);//复制链接
        RelativeLayout business = (RelativeLayout) inflate.findViewById(R.id.rl_bussiness);//商圈
        BorderTextView tv_cancel = (BorderTextView) inflate.findViewById(R.id.tv_cancel);//取消

        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCancelable(true);
        business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Unlike the other three entries, this one posts no EventBus event.
                listener.onDialogEvents(1, 3);
            }
        });
        wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(1, 1);
                // The listener runs before the post, so subscribers to "share" receive it after
                // the choice has been handled.
                EventBus.getDefault().post("share");
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(1, 0);
                EventBus.getDefault().post("share");
            }
        });
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogEvents(1, 2);
                EventBus.getDefault().post("share");
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        //将属性设置给窗体
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(wl);
        dialog.show();
    }

}
