/*
 * Home tab page: shows the store's receiving QR code, the store name and one further stored value,
 * and turns taps on four entries into navigation. initView runs once per onCreateView: it binds
 * the views, attaches one listener per entry and fills the displayed data from ShareUtils. The
 * page therefore shows whatever ShareUtils holds at the moment the view is created and does not
 * refresh afterwards.
 */
package com.lorneria.businesscircle.page;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.newpay.GatherMoneyActivity;
import com.lorneria.businesscircle.activity.MainCardActivity;
import com.lorneria.businesscircle.activity.OtherWebLoadActivity;
import com.lorneria.businesscircle.utils.QRCodeUtil;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.SystemUtils;

public class HomePage extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_page, null, false);
        initView(view);
        return view;
    }

    private TextView tvYxm; // 营销码
    private TextView tvStoreName; // 门店名称
    private TextView tvSyy;
    /**
     * Created in initView with a loading message and set so that touching outside does not dismiss
     * it.
     */
    private ProgressDialog progressDialog;

    private ImageView ivMain; // 收钱码

    private LinearLayout llShoukuan; // 收款
    private LinearLayout llFkxf; // 付卡消费
    private LinearLayout llTixian; // 余额提现

    private void initView(View view) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);

        llTixian = view.findViewById(R.id.ll_tixian);
        tvYxm = view.findViewById(R.id.tv_yxm);
        tvStoreName = view.findViewById(R.id.tv_store_name);
        tvSyy = view.findViewById(R.id.tv_syy);
        ivMain = view.findViewById(R.id.iv_main);
        llShoukuan = view.findViewById(R.id.ll_shoukuan);
        llFkxf = view.findViewById(R.id.ll_fkxf);

        // The collect entry opens GatherMoneyActivity. The code text and the withdraw entry
        // instead open OtherWebLoadActivity, passing a fixed page address in the "url" extra.
        llShoukuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), GatherMoneyActivity.class));
            }
        });
        tvYxm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), OtherWebLoadActivity.class).putExtra("url", "http://www.store-portal.example/wap/biz.php?ctl=shop_verify&act=qrcode"));
            }
        });
        llTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), OtherWebLoadActivity.class).putExtra("url", "https://www.store-portal.example/wap/biz.php?ctl=money_index"));
            }
        });
        llFkxf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MainCardActivity.class));
            }
        });
        // The QR bitmap is rendered from ShareUtils.getQrCode() at 500 dp converted by
        // SystemUtils.dp2px. It is skipped when the fragment has no activity, because the
        // conversion needs that context.
        if (getActivity() != null) {
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(ShareUtils.getQrCode(), SystemUtils.dp2px(getActivity(), 500));
            ivMain.setImageBitmap(bitmap);
        }
        tvStoreName.setText(ShareUtils.getShopName());
        // The stored value is wrapped in parentheses, so a value A is shown as (A).
        tvSyy.setText("(" + ShareUtils.getSYY() + ")");
    }
}
