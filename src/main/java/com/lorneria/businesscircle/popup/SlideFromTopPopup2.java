/*
 * Shows a list of Locationbean items in a panel that drops in from above and reports the id of the
 * tapped item. The constructor stores the given list, sets up the RecyclerView with
 * InnerPopupAdapter and attaches a click handler. That handler reads the tapped bean from the
 * adapter and passes its id to OnClicklistener.getLoginid. setOnClicklistener must be called
 * before any tap, since the handler uses the listener without a check.
 */
package com.lorneria.businesscircle.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.order.Locationbean;
import com.lorneria.businesscircle.utils.CommonsUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromTopPopup2 extends BasePopupWindow {
    public  List<Locationbean> mList;
    OnClicklistener onClicklistener;
    public interface  OnClicklistener{
        void getLoginid(String id);
    }
    public void setOnClicklistener(OnClicklistener onClicklistener){
        this.onClicklistener=onClicklistener;
    }



    public SlideFromTopPopup2(Context context,  List<Locationbean> list) {
        super(context);
        this.mList=list;
        // The RecyclerView is found in popup_select_from_top2, which super(...) has already
        // inflated through onCreateContentView.
        RecyclerView rcv = findViewById(R.id.rcv_content);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        InnerPopupAdapter adapter=new InnerPopupAdapter(mList);
        rcv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping position 0 sends list.get(0).getId() to the listener; the name
                // is used only for display.
                Locationbean locationBean=(Locationbean)adapter.getData().get(position);
                onClicklistener.getLoginid(locationBean.getId());
            }
        });
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Slides from 350 dp above the resting spot to 0 over 450 ms. With overshoot tension 1.0
        // the interpolated value peaks near 1.037 at about two-thirds of the run, so the panel
        // passes its rest point by about 13 dp and then settles.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, -CommonsUtils.dp2px(getContext(),350), Animation.ABSOLUTE, 0f);
        ta.setDuration(450);
        ta.setInterpolator(new OvershootInterpolator(1.0f));
        return ta;
    }




    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation ta = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -CommonsUtils.dp2px(getContext(),350));
        ta.setDuration(450);
        // Negative tension makes the start run backwards. At 10% of the 450 ms the interpolated
        // value is about -0.05, so the panel first dips about 18 dp down, then rises to 350 dp
        // above rest.
        ta.setInterpolator(new OvershootInterpolator(-4.0f));
        return ta;
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_select_from_top2);
    }


    /**
     * Puts each Locationbean's name into item_tx of an item_popup_list row.
     */
    private static class InnerPopupAdapter extends BaseQuickAdapter<Locationbean, BaseViewHolder> {

        public InnerPopupAdapter(@NonNull List<Locationbean> data) {
            super(R.layout.item_popup_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Locationbean item) {
            TextView item_tx=helper.getView(R.id.item_tx);
            item_tx.setText(item.getName());
        }
    }
}
