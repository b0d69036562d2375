/*
 * Displays a list of VIP card entries in a RecyclerView, one row per element of the list given at
 * construction. onCreateViewHolder inflates each row and registers the adapter as the row's click
 * listener. onClick then hands the tapped row view to an optional external listener.
 * onBindViewHolder fills the row's logo and texts from the matching list element, and getItemCount
 * reads that same list.
 */
package com.lorneria.businesscircle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.VipListBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainCardVipListAdapter extends RecyclerView.Adapter<MainCardVipListAdapter.ViewHolder> implements View.OnClickListener {

   private final Context context;
   private final List<VipListBean.DataBean> data;
   /**
    * Optional and possibly null; set via setOnCLickListener at any time, and clicks before that
    * are dropped.
    */
   private MainCardVipListAdapter.OnClickListener onCLickListener;

   public MainCardVipListAdapter(Context context, List<VipListBean.DataBean> data) {
      this.context = context;
      this.data = data;
   }

   public void setOnCLickListener(MainCardVipListAdapter.OnClickListener onCLickListener) {
      this.onCLickListener = onCLickListener;
   }

   @Override
   public void onClick(View v) {
      if (onCLickListener != null) {
         onCLickListener.click(v);
      }
   }

   public interface OnClickListener {
      void click(View v);
   }

   @Override
   public MainCardVipListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
      // passed so the layout params from the item layout apply.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_vip_list_item, parent, false);
      view.setOnClickListener(this);
      return new MainCardVipListAdapter.ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(final MainCardVipListAdapter.ViewHolder holder, int position) {
      VipListBean.DataBean dataBean = data.get(position);
      if (!TextUtils.isEmpty(dataBean.wx_card_logo)) {
         String path;
         // Any value containing "http" is loaded as-is; anything else is treated as a relative
         // path and appended to the fixed base address, e.g. "img/a.png" becomes that base
         // followed by "img/a.png".
         if (dataBean.wx_card_logo.contains("http")) {
            path = dataBean.wx_card_logo;
         } else {
            path = "http://www.shop.example/" + dataBean.wx_card_logo;
         }
         // If the download or decode fails, the placeholder drawable is shown instead.
         Picasso.with(context).load(path).error(R.drawable.sqf_icon).into(holder.ivMain);
      } else {
         // Cancelling first stops an image request started for the previous item bound to this
         // recycled holder from arriving after the clear.
         Picasso.with(context).cancelRequest(holder.ivMain);
         holder.ivMain.setImageDrawable(null);
      }
      // Each text view shows its field when non-empty and is cleared otherwise.
      if (!TextUtils.isEmpty(dataBean.name)) {
         holder.tvName.setText(dataBean.name);
      } else {
         holder.tvName.setText("");
      }
      if (!TextUtils.isEmpty(dataBean.discount)) {
         holder.tvZhekou.setText(dataBean.discount);
      } else {
         holder.tvZhekou.setText("");
      }
      if (!TextUtils.isEmpty(dataBean.ticheng)) {
         holder.tvTcbl.setText(dataBean.ticheng);
      } else {
         holder.tvTcbl.setText("");
      }
      if (!TextUtils.isEmpty(dataBean.slname)) {
         holder.tvKxfmd.setText(dataBean.slname);
      } else {
         holder.tvKxfmd.setText("");
      }
   }

   @Override
   public int getItemCount() {
      // Counts the list reference kept from the constructor, so changes to that list show up only
      // once the adapter is notified.
      return data.size();
   }

   /**
    * Looks up the row's child views once per inflated row, so rebinding does no findViewById
    * calls.
    */
   class ViewHolder extends RecyclerView.ViewHolder {

      private ImageView ivMain;
      private TextView tvName;
      private TextView tvZhekou;
      private TextView tvUpdate;
      private TextView tvType;
      private TextView tvTcbl;
      private TextView tvKxfmd;

      public ViewHolder(View itemView) {
         super(itemView);
         ivMain = itemView.findViewById(R.id.iv_main);
         tvName = itemView.findViewById(R.id.tv_name);
         tvZhekou = itemView.findViewById(R.id.tv_zhekou);
         tvUpdate = itemView.findViewById(R.id.tv_update);
         tvType = itemView.findViewById(R.id.tv_type);
         tvTcbl = itemView.findViewById(R.id.tv_tcbl);
         tvKxfmd = itemView.findViewById(R.id.tv_kxfmd);
      }
   }

}
