/*
 * Renders every reply in the list given to setDatas as a child row of this LinearLayout, with no
 * cap on the count. Each row is a TextView reading the user name, then " 回复 " and the replied-to
 * name when one exists, then ": " and the content formatted by UrlUtils. notifyDataSetChanged
 * clears all children and inflates one row per entry in list order. Colors are read once from the
 * PraiseListView styleable in the constructors. Row clicks and long clicks reach the registered
 * listeners with the row position when the row's movement method passes them to the TextView.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
import com.lorneria.businesscircle.spannable.CircleMovementMethod;
import com.lorneria.businesscircle.spannable.SpannableClickable;
import com.lorneria.businesscircle.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表（类似listview）
 * <p>
 */
public class CommentListView3 extends LinearLayout {

    /**
     * Color of the name spans and the footer text from getLimitView.
     */
    private int itemColor;
    /**
     * Used as both colors of each row's CircleMovementMethod.
     */
    private int itemSelectorColor;
    private OnItemClickListener onItemClickListener;
    private OnItemSpanClickListener onItemSpanClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private LayoutInflater layoutInflater;
    /**
     * The caller's list itself, or a new empty list after setDatas(null).
     */
    private List<CircleBean.DataBean.ListBean.ReplyBean> mDatas;
    /**
     * Size of the list last set, 0 for null; getLimitView writes it into its text.
     */
    private int mPageSize;
    /**
     * onItemClick gets the row index into mDatas; onItemLimitClick is the footer's callback.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);
        void onItemLimitClick();

    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemSpanClickListener {
        void onItemSpanClick(String id, String content);
    }

    public void setOnItemSpanClickListener(OnItemSpanClickListener onItemSpanClickListener) {
        this.onItemSpanClickListener = onItemSpanClickListener;
    }

    public interface OnItemLongClickListener {
        public void onItemLongClick(int position);
    }


    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    /**
     * Stores the list without trimming or copying, so every entry gets a row and getDatas returns
     * the same list. Null leaves the layout empty.
     */
    public void setDatas(List<CircleBean.DataBean.ListBean.ReplyBean> datas) {
        if (datas == null) {
            mDatas = new ArrayList<>();
            mPageSize = 0;
        } else {
            mPageSize = datas.size();
            this.mDatas = datas;
        }
        // Rows are rebuilt right away.
        notifyDataSetChanged();
    }

    public List<CircleBean.DataBean.ListBean.ReplyBean> getDatas() {
        return mDatas;
    }


    public CommentListView3(Context context) {
        super(context);
        initAttrs(null);
    }

    public CommentListView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CommentListView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Reads colors at indices 0 and 1 of the PraiseListView styleable, defaulting to the two color
     * resources, including when attrs is null; recycle runs in finally even if a lookup throws.
     */
    protected void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.PraiseListView,
                0, 0);
        try {
            itemColor = typedArray.getColor(0, getResources()
                    .getColor(R.color.praise_item_default));
            itemSelectorColor = typedArray.getColor(1, getResources()
                    .getColor(R.color.praise_item_selector_default));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Removes all children before rebuilding, so repeated calls never duplicate rows; with no data
     * the layout is left empty.
     */
    public void notifyDataSetChanged() {
        this.removeAllViews();
        if (mDatas == null || mDatas.size() == 0) return;
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            View item = getView(i);
            if (item == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // Inserting at i keeps rows in the same order as mDatas.
            addView(item, i, layoutParams);
        }
    }

    /**
     * Inflates a footer row whose text embeds mPageSize and whose click calls onItemLimitClick
     * when a listener is set; the inflater is created on first use.
     */
    private View getLimitView() {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View convertView  = layoutInflater.inflate(R.layout.item_layout_limit, null, false);
        TextView limitTextView = (TextView) convertView.findViewById(R.id.tv_comment);
        limitTextView.setText("共"+mPageSize+"条评论回复");
        limitTextView.setTextColor(itemColor);
        limitTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener !=null){
                    onItemClickListener.onItemLimitClick();
                }
            }
        });
        return convertView;
    }


    /**
     * Builds one row; for example C replying to D with "yes" gives "C 回复 D: yes", and without a
     * reply name it gives "C: yes".
     */
    private View getView(int i) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View convertView = layoutInflater.inflate(R.layout.item_comment, null, false);
        // A fresh movement method per row, shared by that row's click and long-click listeners.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor,
                itemSelectorColor);
        TextView tv_comment = (TextView)convertView.findViewById(R.id.commentTv);
        // Final copy so the anonymous listeners can capture the index.
        final int position = i ;
        CircleBean.DataBean.ListBean.ReplyBean replyBean = mDatas.get(position);
        String userName = replyBean.getUser_name();
        replyBean.getId();
        String replyName = "";
        // Null or empty reply names leave replyName empty, which drops the reply segment.
        if (!TextUtils.isEmpty(replyBean.getReply_user_name())){
            replyName = replyBean.getReply_user_name();
        }
        SpannableStringBuilder textStr = new SpannableStringBuilder();
        SpannableString userSpan = setClickableSpan(userName,"");
        textStr.append(userSpan);
        if (!TextUtils.isEmpty(replyName)){
            //是否有回复人
            textStr.append(" 回复 ");
            SpannableString replySpan = setClickableSpan(replyName,"");
            textStr.append(replySpan);
        }
        textStr.append(": ");
        // The formatted content's spans are kept when appended.
        SpannableString contentSpan = UrlUtils.formatUrlString(replyBean.getContent());
        textStr.append(contentSpan);
        tv_comment.setText(textStr);
        // Needed for the name spans to receive touches.
        tv_comment.setMovementMethod(circleMovementMethod);
        tv_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the click only when isPassToTv is true.
                if (circleMovementMethod.isPassToTv()) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            }

        });

        tv_comment.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (circleMovementMethod.isPassToTv()) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(position);
                    }
                    // true consumes the long press; false does not.
                    return true;
                }
                return false;
            }
        });
        return convertView;
    }


    /**
     * Wraps the whole text in a SpannableClickable colored itemColor; EXCLUSIVE_EXCLUSIVE keeps
     * later appended text outside the span.
     */
    @NonNull
    private SpannableString setClickableSpan(String text , final String id) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new SpannableClickable(itemColor){

            @Override
            public void onClick(View widget) {
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
