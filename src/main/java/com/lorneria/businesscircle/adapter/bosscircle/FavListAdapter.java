/*
 * Fills each row of a follow list from InteractBean.DataBean with the real name, the avatar, a
 * subtitle line and a progress button whose fill shows follow status. Taps on the button are
 * registered as child clicks for the list owner to handle, and the sign text is hidden on every
 * bind.
 */
package com.lorneria.businesscircle.adapter.bosscircle;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.laizexin.sdj.library.ProgressButton;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.InteractBean;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class FavListAdapter extends BaseQuickAdapter<InteractBean.DataBean, BaseViewHolder> {
//关注列表适配器
    public FavListAdapter(List<InteractBean.DataBean> data) {
        super(R.layout.item_fav_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractBean.DataBean item) {
        ProgressButton progress_button = helper.getView(R.id.progress_button);
        int progress = 0;
        TextView realname = helper.getView(R.id.tv_name);
        HeadImageView icon = helper.getView(R.id.iv_head);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_sign = helper.getView(R.id.tv_sign);
        tv_sign.setVisibility(View.GONE);
        progress_button.setProgress(progress);
        helper.addOnClickListener(R.id.progress_button);

        realname.setText(item.getRealname());

        GlideUtils.setAvatarNoAnimator(mContext,item.getIcon(),icon);
        // The subtitle falls back to the profession name when the name is null or empty. Otherwise
        // it joins the name and the real name with two spaces, so "A" and "B" give "A  B".
        if(TextUtils.isEmpty(item.getName())){
            tv_type.setText(item.getProfession_name());
        }else{
            tv_type.setText(item.getName() + "  " + item.getRealname());
        }
        // An is_guan of 1 fills the button to 100 and any other value leaves it at 0, so a
        // recycled row does not keep the previous person's state.
        if(item.getIs_guan() == 1){
            progress_button.setProgress(100);
        }else{
            progress_button.setProgress(progress);
        }

    }



}
