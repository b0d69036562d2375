/*
 * Binds each comment in a list of CommentListBean to an item_circle_appraise row. The avatar,
 * name, text and like count come from the bean, the comment's replies go to an embedded
 * CommentListView2, and the like icon follows the bean's status. Taps on the reply label and the
 * like icon are registered as child clicks, so the list owner's item-child-click listener handles
 * them, not this class.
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
import com.lorneria.businesscircle.view.CommentListView2;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class DetailCommentAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {

    public DetailCommentAdapter(@Nullable List<CommentListBean> data) {
        super(R.layout.item_circle_appraise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean item) {
        HeadImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_num = helper.getView(R.id.tv_num);
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        TextView tv_content = helper.getView(R.id.tv_content);
        BorderTextView tv_reply = helper.getView(R.id.tv_reply);
        CommentListView2 comment_tv = helper.getView(R.id.comment_tv);

        GlideUtils.setAvatarNoAnimator(mContext, item.getIcon(), iv_head);
        tv_name.setText(item.getUser_name());
        tv_content.setText(item.getContent());
        tv_num.setText(item.getFav_count());
        // This registration only makes the library forward the tap; the owner tells the two
        // targets apart by view id.
        helper.addOnClickListener(R.id.tv_reply);
        helper.addOnClickListener(R.id.iv_zan);
        List<CommentListBean.ReplyListBean> repltlist = item.getRepltlist();
        comment_tv.setDatas(repltlist);
        // Only a status of exactly 1 shows the filled icon, and any other value shows the empty
        // one. Both branches set an image, so a recycled row never keeps the previous comment's
        // like state.
        if (item.getFav_status() == 1) {
            iv_zan.setImageResource(R.mipmap.sqf_zan_yes);
        } else {
            iv_zan.setImageResource(R.mipmap.sqf_zan_no);
        }

    }
}
