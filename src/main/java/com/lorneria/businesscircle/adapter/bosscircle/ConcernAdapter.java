/*
 * Binds followed users into item_fav_list rows: the real name, an avatar loaded through
 * GlideUtils, and a type line joining the name and profession name with two spaces. The signature
 * view is always hidden. Taps on the progress button reach the host only through the child-click
 * callback.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.laizexin.sdj.library.ProgressButton;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.ConcernBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class ConcernAdapter extends BaseQuickAdapter<ConcernBean.DataBean.ListBean, BaseViewHolder> {
    public ConcernAdapter(@Nullable List<ConcernBean.DataBean.ListBean> data) {
        super(R.layout.item_fav_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConcernBean.DataBean.ListBean item) {

        TextView tv_name = helper.getView(R.id.tv_name);
        HeadImageView ci_avatar = (HeadImageView) helper.getView(R.id.iv_head);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_sign = helper.getView(R.id.tv_sign);

        ProgressButton progress_button = helper.getView(R.id.progress_button);
        // The progress is reset on every bind so a recycled row does not keep the progress of an
        // earlier row.
        progress_button.setProgress(0);
        helper.addOnClickListener(R.id.progress_button);
        tv_name.setText(item.getRealname());
        // mContext here is the field inherited from BaseQuickAdapter, because this class declares
        // none.
        GlideUtils.setAvatarNoAnimator(mContext, item.getIcon(), ci_avatar);
        tv_type.setText(item.getName()+"  "+item.getProfession_name());
        tv_sign.setVisibility(View.GONE);

    }
}
