/*
 * Binds each reply of a comment to an item_reply_list row with the replier's avatar and name, the
 * reply text and a like icon. Only the reply label is registered as a child click, so taps on the
 * like icon in these rows are not forwarded to the list owner.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.CommentListBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.view.BorderTextView;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class ReplyListAdapter extends BaseQuickAdapter<CommentListBean.ReplyListBean, BaseViewHolder> {

    public ReplyListAdapter(@Nullable List<CommentListBean.ReplyListBean> data) {
        super(R.layout.item_reply_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.ReplyListBean item) {
        HeadImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        BorderTextView tv_reply = helper.getView(R.id.tv_reply);

        GlideUtils.setAvatarNoAnimator(mContext, item.getReply_icon(), iv_head);
        tv_name.setText(item.getReply_user_name());
        tv_content.setText(item.getContent());
        // A status of 1 shows the filled icon and any other value shows the empty one. Both
        // branches set an image, so recycled rows are reset.
        if (item.getFav_status() == 1) {
            iv_zan.setImageResource(R.mipmap.sqf_zan_yes);
        } else {
            iv_zan.setImageResource(R.mipmap.sqf_zan_no);
        }
        helper.addOnClickListener(R.id.tv_reply);
    }
}
