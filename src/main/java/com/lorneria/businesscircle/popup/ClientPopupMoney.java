/*
 * Shows an income filter as a panel of seven tappable ranges that scales in from the right edge,
 * and reports the tapped row to a registered listener. The width-and-height constructor finds the
 * RecyclerView and HeadLayout in the inflated layout and sets the title. It then fills mlist with
 * Sexbean rows and binds MyAdapter to it. A tap reads that row's Sexbean back from the adapter and
 * passes its id and label to OnSelectorListener.onselector.
 */
package com.lorneria.businesscircle.popup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.view.HeadLayout;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClientPopupMoney extends BasePopupWindow {

    private List<Sexbean> mlist = new ArrayList<>();
    private MyAdapter myAdapter;
    private String[] names={"不限","0-1000","1000-2000","2000-3000","3000-5000","4000-5000","5000以上"};
    public RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    public HeadLayout headLayout;

    /**
     * Only calls super, so mRecyclerView and headLayout stay null and mlist stays empty; the other
     * short constructors do the same.
     */
    public ClientPopupMoney(Context context) {
        super(context);


    }
    public ClientPopupMoney(Context context, int windowWidth, int windowHeight) {
        super(context, windowWidth, windowHeight);
        // These lookups rely on super(...) having already built the content view from
        // onCreateContentView.
        mRecyclerView=findViewById(R.id.recycler_sex);
        headLayout=findViewById(R.id.sex_headlayout);
        headLayout.setTitle("收入");
        linearLayoutManager=new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives mlist while it is still empty; setNewData below hands it the filled
        // list so the rows are drawn.
        myAdapter=new MyAdapter(mlist);
        myAdapter.bindToRecyclerView(mRecyclerView);
        // Each id packs a lower and upper bound as "min|max". The 不限 row spans 0 to 1000000, and
        // the last row runs from 5000 up to that same ceiling.
        Sexbean sexbean1=new Sexbean("不限","0|1000000");
        Sexbean sexbean2=new Sexbean("0-1000","0|1000");
        Sexbean sexbean3=new Sexbean("1000-2000","1000|2000");
        Sexbean sexbean4=new Sexbean("2000-3000","2000|3000");
        Sexbean sexbean5=new Sexbean("3000-4000","3000|4000");
        Sexbean sexbean6=new Sexbean("4000-5000","4000|5000");
        Sexbean sexbean7=new Sexbean("5000以上","5000|1000000");
        mlist.add(sexbean1);
        mlist.add(sexbean2);
        mlist.add(sexbean3);
        mlist.add(sexbean4);
        mlist.add(sexbean5);
        mlist.add(sexbean6);
        mlist.add(sexbean7);
        myAdapter.setNewData(mlist);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping position 2 gives onselector("1000|2000", "1000-2000").
                // mListener is called without a check, so setOnSelectorListener must run before
                // any tap.
                Sexbean sexbean=(Sexbean)adapter.getData().get(position);
                mListener.onselector(sexbean.getId(), sexbean.getName());
            }
        });


    }

    public ClientPopupMoney(Context context, int windowWidth, int windowHeight, boolean delayInit) {
        super(context, windowWidth, windowHeight, delayInit);
    }

    public ClientPopupMoney(Context context, boolean delayInit) {
        super(context, delayInit);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_drawer_sex_layout);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // X scales from 0 to 1 while Y stays at 1. The pivot is the right edge (1.0 of own width)
        // at mid-height, so the panel grows leftward, and dismissal runs the same scale in
        // reverse.
        return createScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.5f);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return createScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.5f);
    }
    Animation createScaleAnimation(float fromX, float toX, float fromY, float toY, float pivotX, float pivotY) {
        Animation anim = new ScaleAnimation(
                fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY
        );
        anim.setDuration(500);
        return anim;
    }
    /**
     * Binds each Sexbean to an item_client_text row and shows only its name; the id stays in the
     * bean for the click handler.
     */
    class MyAdapter extends BaseQuickAdapter<Sexbean, BaseViewHolder> {
        public MyAdapter(@Nullable List<Sexbean> data) {
            super(R.layout.item_client_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Sexbean item) {
            TextView tv_text=helper.getView(R.id.tv_text);
            tv_text.setText(item.getName());
        }
    }
    class Sexbean {
        String name;
        String id;
        String selected;

        Sexbean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
    private OnSelectorListener mListener;
    /**
     * The range parameter receives whatever id the tapped row holds, here an income range.
     */
    public interface OnSelectorListener{
        void onselector(String range, String name);
    }
    public void setOnSelectorListener(OnSelectorListener listener){
        this.mListener=listener;
    }


}
