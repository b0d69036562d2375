/*
 * Shows an age filter as a right-edge drawer of six tappable ranges and reports the tapped row to
 * a registered listener. Only the width-and-height constructor builds the rows. It takes each
 * label from names and pairs it with a "min|max" id, then binds MyAdapter to the list. A tap
 * passes that row's id and label to OnSelectorListener.onselector, so setOnSelectorListener must
 * be called before the popup is used.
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

public class ClientPopupOld extends BasePopupWindow {


    private List<Sexbean> mlist = new ArrayList<>();
    private MyAdapter myAdapter;
    private String[] names={"不限","18-24","25-30","31-35","36-40","40以上"};
    public RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    public HeadLayout headLayout;

    /**
     * Leaves the views unlooked-up and the list empty; the same holds for both delayInit
     * constructors.
     */
    public ClientPopupOld(Context context) {
        super(context);
    }

    public ClientPopupOld(Context context, int windowWidth, int windowHeight) {
        super(context, windowWidth, windowHeight);
        // The content view already exists here, because super(...) inflated it through
        // onCreateContentView.
        mRecyclerView=findViewById(R.id.recycler_sex);
        headLayout=findViewById(R.id.sex_headlayout);
        headLayout.setTitle("年龄");
        linearLayoutManager=new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        myAdapter=new MyAdapter(mlist);
        myAdapter.bindToRecyclerView(mRecyclerView);
        // Labels come from names by index, so names must keep these six entries in this order. 不限
        // maps to the full span "0|120".
        Sexbean sexbean1=new Sexbean(names[0],"0|120");
        Sexbean sexbean2=new Sexbean(names[1],"18|24");
        Sexbean sexbean3=new Sexbean(names[2],"25|30");
        Sexbean sexbean4=new Sexbean(names[3],"31|35");
        Sexbean sexbean5=new Sexbean(names[4],"36|40");
        // The last row's id "40|120" starts at 40, the same value that ends the row before it.
        Sexbean sexbean=new Sexbean(names[5],"40|120");
        mlist.add(sexbean1);
        mlist.add(sexbean2);
        mlist.add(sexbean3);
        mlist.add(sexbean4);
        mlist.add(sexbean5);
        mlist.add(sexbean);
        myAdapter.setNewData(mlist);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping position 2 yields onselector("25|30", "25-30"). mListener is
                // used unchecked, so it must be set first.
                Sexbean sexbean=(Sexbean)adapter.getData().get(position);
                mListener.onselector(sexbean.getId(), sexbean.getName());
            }
        });
    }

    public ClientPopupOld(Context context, int windowWidth, int windowHeight, boolean delayInit) {
        super(context, windowWidth, windowHeight, delayInit);
    }

    public ClientPopupOld(Context context, boolean delayInit) {
        super(context, delayInit);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_drawer_sex_layout);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales only X, from 0 to 1, about the right edge at mid-height over 500 ms, so the panel
        // opens leftward; dismissal reverses it.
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
     * Each row shows only the bean's name in tv_text of item_client_text.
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
    public interface OnSelectorListener{
        void onselector(String range, String name);
    }
    public void setOnSelectorListener(OnSelectorListener listener){
        this.mListener=listener;
    }
}
