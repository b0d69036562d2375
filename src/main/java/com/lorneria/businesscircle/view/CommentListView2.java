/*
 * Renders a list of CommentListBean.ReplyListBean entries as child rows of this LinearLayout, each
 * a TextView reading the name returned by CommonsUtils.getAlais, then ": " and the content
 * formatted by UrlUtils. setDatas records the full count in mPageSize, keeps at most the first
 * five entries and calls notifyDataSetChanged. That method clears all children, inflates one row
 * per kept entry and adds a footer with the total when more than five were given. Tapping a name
 * calls OnItemSpanClickListener with the reply_accid and the displayed name. Row clicks and long
 * clicks that the movement method passes to the TextView report the row position, and a footer tap
 * calls onItemLimitClick.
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
import com.lorneria.businesscircle.bean.bosscircle.CommentListBean;
import com.lorneria.businesscircle.spannable.CircleMovementMethod;
import com.lorneria.businesscircle.spannable.SpannableClickable;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 评论列表（listview）
 * <p>
 */
public class CommentListView2 extends LinearLayout {

    /**
     * Color of the name spans and the footer text; itemSelectorColor goes to each row's
     * CircleMovementMethod.
     */
    private int itemColor;
    private int itemSelectorColor;
    private OnItemClickListener onItemClickListener;
    private OnItemSpanClickListener onItemSpanClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private LayoutInflater layoutInflater;
    /**
     * Rows actually shown, capped at five by setDatas.
     */
    private List<CommentListBean.ReplyListBean> mDatas;
    /**
     * Count of the list given to setDatas, before the cap; it decides whether a footer appears and
     * is the number it shows.
     */
    private int mPageSize;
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

    /**
     * Receives the id and displayed text of a tapped name span.
     */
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
     * Null yields an empty list and a count of 0, so no rows are drawn. With more than five
     * entries mDatas becomes a subList view over the first five of datas, backed by the caller's
     * list rather than copied.
     */
    public void setDatas(List<CommentListBean.ReplyListBean> datas) {
        if (datas == null) {
            mDatas = new ArrayList<>();
            mPageSize = 0;
        } else {
            mPageSize = datas.size();
            this.mDatas = datas;
            List<CommentListBean.ReplyListBean> subList;
            if (datas.size()>5){
                // 只显示前五条
                subList = datas.subList(0, 5);
                this.mDatas = subList;
            }else {
                this.mDatas = datas;
            }

        }
        // Rebuilds the children immediately from the new data.
        notifyDataSetChanged();
    }

    /**
     * Gives back the possibly trimmed list, not the full one.
     */
    public List<CommentListBean.ReplyListBean> getDatas() {
        return mDatas;
    }


    public CommentListView2(Context context) {
        super(context);
        initAttrs(null);
    }

    public CommentListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CommentListView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Takes colors from indices 0 and 1 of the PraiseListView styleable, with the two color
     * resources as defaults, including when attrs is null. The finally block returns the
     * TypedArray even when a lookup fails.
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
     * Clears and re-inflates every row on each call; an empty or null list returns right after
     * clearing, so not even a footer remains.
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
            // Rows go in at index i, matching list order; the footer is appended after them.
            addView(item, i, layoutParams);

        }

        // Uses the untrimmed count because mDatas holds five at most here; 12 replies give five
        // rows and a footer showing 12.
        if (mPageSize>5){
            View limitViews = getLimitView();
            if (limitViews == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            addView(limitViews, layoutParams);
        }
    }

    /**
     * Inflates the footer, creating the shared inflater if getView has not yet done so, and writes
     * mPageSize into its text.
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
                // A footer tap is ignored when no listener is registered.
                if (onItemClickListener !=null){
                    onItemClickListener.onItemLimitClick();
                }
            }
        });
        return convertView;
    }


    /**
     * Builds one row as "name: content"; for example a name of "Lee" and content "ok" give "Lee:
     * ok".
     */
    private View getView(int i) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View convertView = layoutInflater.inflate(R.layout.item_comment, null, false);
        // A separate movement method per row, consulted by both the click and long-click listeners
        // below.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor,
                itemSelectorColor);
        TextView tv_comment = (TextView)convertView.findViewById(R.id.commentTv);
        // Final copy of the index for capture by the anonymous listeners.
        final int position = i ;
        CommentListBean.ReplyListBean replyBean = mDatas.get(position);
        // The name shown is whatever CommonsUtils.getAlais returns for the reply_accid and
        // reply_user_name pair.
        String alais = CommonsUtils.getAlais(replyBean.getReply_accid(), replyBean.getReply_user_name());
        String replyName = "";
        if (!TextUtils.isEmpty(replyBean.getReply_user_name())){
            replyName = CommonsUtils.getAlais(replyBean.getReply_accid(), replyBean.getReply_user_name()) ;
        }
        SpannableStringBuilder textStr = new SpannableStringBuilder();
        // The accid becomes the span's id, so a tap on the name reports the account id along with
        // the displayed name.
        SpannableString nameSpan = setClickableSpan(alais,replyBean.getReply_accid());
        textStr.append(nameSpan);

        textStr.append(": ");
        // Any spans in the formatted content survive the append.
        SpannableString contentSpan = UrlUtils.formatUrlString(replyBean.getContent());
        textStr.append(contentSpan);
        tv_comment.setText(textStr);
        // Lets the name span receive touches.
        tv_comment.setMovementMethod(circleMovementMethod);
        tv_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the row click only when isPassToTv is true.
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
                    // true marks the long press as consumed; false leaves it to other handling.
                    return true;
                }
                return false;
            }
        });
        return convertView;
    }


    /**
     * Colors the whole text with itemColor; a tap calls onItemSpanClickListener with id and the
     * text, and does nothing when no listener is set. EXCLUSIVE_EXCLUSIVE keeps the following ": "
     * outside the span.
     */
    @NonNull
    private SpannableString setClickableSpan(final String textStr , final String id) {
        SpannableString spannableString = new SpannableString(textStr);
        spannableString.setSpan(new SpannableClickable(itemColor){
            @Override
            public void onClick(View widget) {
                if (onItemSpanClickListener !=null){
                   onItemSpanClickListener.onItemSpanClick(id,textStr);
                }
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
