/*
 * Implements a title bar as a RelativeLayout whose single child is inflated from head_layout. That
 * child holds a back icon, a title, and three right-side controls: a more icon, a save icon and
 * the text action tv_caozuo. Every constructor calls init, so the child references are set before
 * any setter runs. Several setters hide sibling controls while showing one, so the last call
 * decides what appears. For example, setCaozuo followed by setMoreIcon leaves iv_more visible and
 * tv_caozuo gone.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;

public class HeadLayout extends RelativeLayout{

    private View view;
    private ImageView iv_back;
    private TextView tv_name;
    private ImageView iv_more;
    private TextView tv_caozuo;
    private ImageView iv_save;

    public HeadLayout(Context context) {
        super(context);
        init();
    }

    /**
     * False uses INVISIBLE rather than GONE, so the back icon keeps its space in the layout.
     */
    public void setIvVisble(boolean bln) {
        if (bln) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            iv_back.setVisibility(View.INVISIBLE);
        }
    }

    public HeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();


    }

    public HeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    public HeadLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setBackColor(int res) {
        if (view != null) {
            // Colors the inflated child, not this RelativeLayout; res must be a color resource id,
            // not a color value.
            view.setBackgroundColor(getResources().getColor(res));
        }

    }

    private void init() {
        // Inflated without a root, so no parent layout params come from the XML. The match-parent
        // width and wrap-content height params are set explicitly before addView.
        view = LayoutInflater.from(getContext()).inflate(R.layout.head_layout,
                null, false);

        iv_back = (ImageView) view.findViewById(R.id.tv_back);
        iv_more = (ImageView) view.findViewById(R.id.iv_more);
        iv_save = (ImageView) view.findViewById(R.id.iv_save);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_caozuo = (TextView) view.findViewById(R.id.tv_caozuo);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);
    }

    public void setMoreIcon(int res) {
        tv_caozuo.setVisibility(View.GONE);
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setImageResource(res);

    }

    /**
     * Unlike setMoreIcon, this leaves tv_caozuo's visibility unchanged, so both controls can show
     * at once.
     */
    public void showMore(int res) {
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setImageResource(res);
    }

    public void setMoreOnLick(View.OnClickListener listener) {
        iv_more.setOnClickListener(listener);
    }

    /**
     * Hides the more icon and the text action, leaving the save icon as the right-side control
     * this call shows.
     */
    public void ivSaveClick(View.OnClickListener listener) {
        iv_more.setVisibility(View.GONE);
        tv_caozuo.setVisibility(View.GONE);
        iv_save.setVisibility(View.VISIBLE);
        iv_save.setOnClickListener(listener);
    }

    public void setSaveIcon(int res) {
        // Sets the background rather than the image source, so the drawable is stretched to the
        // view's bounds.
        iv_save.setBackgroundResource(res);
    }

    public void ivClick(View.OnClickListener listener) {
        iv_back.setOnClickListener(listener);
    }

    public void ivMoreClick(View.OnClickListener listener) {
        iv_more.setVisibility(View.VISIBLE);
        tv_caozuo.setVisibility(View.GONE);
        iv_more.setOnClickListener(listener);
    }

    public void caozuoClick(View.OnClickListener listener) {
        // Unlike setCaozuo, this does not hide iv_more.
        tv_caozuo.setVisibility(View.VISIBLE);
        tv_caozuo.setOnClickListener(listener);
    }

    public void setTitle(String text) {
        tv_name.setText(text);
    }

    public void setTvColor(int color) {
        tv_name.setTextColor(color);
    }

    public void setCaozuo(String text) {
        tv_caozuo.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.GONE);
        tv_caozuo.setText(text);
    }

    public String getCaozuo() {
        // Trimmed, so whitespace-only text comes back as an empty string.
        return tv_caozuo.getText().toString().trim();
    }

    public TextView getCaozuoView(){
        // Null only if head_layout has no view with that id, because init runs from every
        // constructor.
        if(tv_caozuo!=null){
            return tv_caozuo;
        }
        return null;
    }

}
