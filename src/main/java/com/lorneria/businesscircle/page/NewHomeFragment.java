/*
 * Inflates the fm_main_home layout and binds its text, image and layout views to fields through
 * initView, which onCreateView calls before returning the view. Three panels, shop_sk, vip_xf and
 * code_sk, get the fragment itself as their click listener. onClick then dispatches on the tapped
 * view's id. The remaining fields are only looked up here and are not written to by this class.
 */
package com.lorneria.businesscircle.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;

public class NewHomeFragment extends Fragment implements View.OnClickListener{
    /**
     * References into the inflated layout, reassigned each time onCreateView runs. Only shopSk,
     * vipXf and codeSk get a listener from this class.
     */
    private TextView tvSname;
    private ImageView imageView4;
    private RelativeLayout shopSk;
    private RelativeLayout vipXf;
    private RelativeLayout codeSk;
    private TextView tvNowMoney;
    private TextView textView4;
    private LinearLayout layT;
    private TextView tvYesterdayTotal;
    private TextView tvRateSheng;
    private LinearLayout layNum;
    private TextView tvTodayNum;
    private LinearLayout layMap;
    private ImageView imgZr;
    private TextView tvYesterdayNumb;
    private ImageView imgSheng;
    private TextView tvRateShengYes;
    private ImageView imageView5;
    private ImageView imageView6;
    private TextView tvXiaoshou;
    private TextView tvWx;
    private TextView tvZfb;
    private TextView tvJf;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and passed to initView before it is returned, so every field
        // is bound by the time the framework shows the view.
        View view = inflater.inflate(R.layout.fm_main_home, null, false);
        initView(view);
        return view;
    }

    /**
     * Each lookup is cast to the widget type expected for that id. If the layout declares a
     * different type under that id, a ClassCastException is raised here.
     */
    private void initView(View view) {
        tvSname = (TextView) view.findViewById(R.id.tv_sname);
        imageView4 = (ImageView) view.findViewById(R.id.imageView4);
        shopSk = (RelativeLayout) view.findViewById(R.id.shop_sk);
        vipXf = (RelativeLayout) view.findViewById(R.id.vip_xf);
        codeSk = (RelativeLayout) view.findViewById(R.id.code_sk);
        tvNowMoney = (TextView) view.findViewById(R.id.tv_now_money);
        textView4 = (TextView) view.findViewById(R.id.textView4);
        layT = (LinearLayout) view.findViewById(R.id.lay_t);
        tvYesterdayTotal = (TextView) view.findViewById(R.id.tv_yesterday_total);
        tvRateSheng = (TextView) view.findViewById(R.id.tv_rate_sheng);
        layNum = (LinearLayout) view.findViewById(R.id.lay_num);
        tvTodayNum = (TextView) view.findViewById(R.id.tv_today_num);
        layMap = (LinearLayout) view.findViewById(R.id.lay_map);
        imgZr = (ImageView) view.findViewById(R.id.img_zr);
        tvYesterdayNumb = (TextView) view.findViewById(R.id.tv_yesterday_numb);
        imgSheng = (ImageView) view.findViewById(R.id.img_sheng);
        tvRateShengYes = (TextView) view.findViewById(R.id.tv_rate_sheng_yes);
        imageView5 = (ImageView) view.findViewById(R.id.imageView5);
        imageView6 = (ImageView) view.findViewById(R.id.imageView6);
        tvXiaoshou = (TextView) view.findViewById(R.id.tv_xiaoshou);
        tvWx = (TextView) view.findViewById(R.id.tv_wx);
        tvZfb = (TextView) view.findViewById(R.id.tv_zfb);
        tvJf = (TextView) view.findViewById(R.id.tv_jf);

        // These three panels are the only views that report clicks to this fragment. The other
        // fields get no listener here.
        shopSk.setOnClickListener(this);
        vipXf.setOnClickListener(this);
        codeSk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
// Dispatches by view id. Of the three registered panels, only shop_sk has a case, and that case
// goes straight to break.
switch (v.getId()){
    case R.id.shop_sk:
        break;

}
    }
}
