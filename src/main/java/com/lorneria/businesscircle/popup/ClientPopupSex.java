/*
 * Shows a sex filter with four choices in a right-edge drawer and reports the tapped choice to a
 * registered listener. The width-and-height constructor finds the list and header, sets the title
 * and adds one Sexbean per choice. It then binds MyAdapter so each row displays its name. Tapping
 * a row sends that bean's id and name to OnSelectorListener.onselector.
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

public class ClientPopupSex extends BasePopupWindow {

    private List<Sexbean> mlist = new ArrayList<>();
    private MyAdapter myAdapter;
    private String[] names={"不限","男","女","未知"};
    public RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
   public HeadLayout headLayout;

    /**
     * Does no setup, so the popup built this way shows no rows and no title; both delayInit
     * constructors behave the same.
     */
    public ClientPopupSex(Context context) {
        super(context);
    }

    public ClientPopupSex(Context context, int windowWidth, int windowHeight) {
        super(context, windowWidth, windowHeight);
        // Works only because super(...) has already inflated layout_drawer_sex_layout through
        // onCreateContentView.
        mRecyclerView=findViewById(R.id.recycler_sex);
        headLayout=findViewById(R.id.sex_headlayout);
        headLayout.setTitle("性别");
        linearLayoutManager=new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        myAdapter=new MyAdapter(mlist);
        myAdapter.bindToRecyclerView(mRecyclerView);
        // The ids sent to the listener are "-1", "1", "0" and "-1". Both 不限 and 未知 carry "-1", so
        // a listener can tell them apart only by the name argument.
        Sexbean sexbean1=new Sexbean("不限","-1");
        Sexbean sexbean2=new Sexbean("男","1");
        Sexbean sexbean3=new Sexbean("女","0");
        Sexbean sexbean4=new Sexbean("未知","-1");
        mlist.add(sexbean1);
        mlist.add(sexbean2);
        mlist.add(sexbean3);
        mlist.add(sexbean4);
        myAdapter.setNewData(mlist);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping position 1 yields onselector("1", "男"). mListener is called
                // without a check, so setOnSelectorListener must come first.
                Sexbean sexbean=(Sexbean)adapter.getData().get(position);
                mListener.onselector(sexbean.getId(), sexbean.getName());
            }
        });
    }

    public ClientPopupSex(Context context, int windowWidth, int windowHeight, boolean delayInit) {
        super(context, windowWidth, windowHeight, delayInit);
    }

    public ClientPopupSex(Context context, boolean delayInit) {
        super(context, delayInit);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_drawer_sex_layout);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows X from 0 to 1 about the right edge at half height over 500 ms; dismissal shrinks
        // it back the same way.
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
        void onselector(String sex, String name);
    }
    public void setOnSelectorListener(OnSelectorListener listener){
        this.mListener=listener;
    }

}
