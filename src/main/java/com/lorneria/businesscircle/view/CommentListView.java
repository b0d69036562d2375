/*
 * Renders a list of reply beans as child rows of this LinearLayout, each a TextView that reads the
 * replier's name, then " 回复 " and the replied-to name when one exists, then ": " and the content
 * formatted by UrlUtils. setDatas records the full count in mPageSize, keeps at most the first
 * five entries in mDatas and calls notifyDataSetChanged. That method clears every child, inflates
 * one row per kept entry and appends a footer with the total when more than five were given.
 * Colors come from the PraiseListView styleable, read once in the constructors. Row clicks and
 * long clicks reach the registered listeners with the row position, and a footer click calls
 * onItemLimitClick.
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
 * <p>
 * 评论列表（listview）
 * <p>
 */
public class CommentListView extends LinearLayout {

    /**
     * Text color for the name spans and the footer; both colors are set by initAttrs before any
     * row is built.
     */
    private int itemColor;
    /**
     * Passed as both arguments of each row's CircleMovementMethod.
     */
    private int itemSelectorColor;
    private OnItemClickListener onItemClickListener;
    private OnItemSpanClickListener onItemSpanClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private LayoutInflater           layoutInflater;
    /**
     * Entries that get rows, at most five after setDatas.
     */
    private List<CircleBean.DataBean.ListBean.ReplyBean> mDatas;
    /**
     * Size of the list that was passed in, before trimming, so a list of 8 gives five rows and
     * mPageSize 8.
     */
    private int mPageSize;

    /**
     * onItemClick receives the row index into mDatas; onItemLimitClick is called from the footer
     * row.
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
     * Null becomes an empty list and a count of 0, which leaves the layout without children. For
     * longer lists, subList returns a view backed by datas rather than a copy, so mDatas reads
     * through to the caller's list.
     */
    public void setDatas(List<CircleBean.DataBean.ListBean.ReplyBean> datas) {
        if (datas == null) {
            mDatas = new ArrayList<>();
            mPageSize =0;
        } else {
            mPageSize = datas.size();
            this.mDatas = datas;
            List<CircleBean.DataBean.ListBean.ReplyBean> subList;
            if (datas.size()>5){
                // 只显示前五条
                subList = datas.subList(0, 5);
                this.mDatas = subList;
            }else {
                this.mDatas = datas;
            }

        }
        // Children are rebuilt at once, so callers need no separate refresh.
        notifyDataSetChanged();
    }

    /**
     * Returns the rendered list, which may hold only the first five of what was set.
     */
    public List<CircleBean.DataBean.ListBean.ReplyBean> getDatas() {
        return mDatas;
    }

    public CommentListView(Context context) {
        super(context);
        initAttrs(null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Reads indices 0 and 1 of the PraiseListView styleable, falling back to the two color
     * resources when attrs is null or lacks them. recycle sits in finally so the TypedArray is
     * released even if a lookup throws.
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
     * Discards every child and inflates fresh ones, so each call costs one inflation per entry
     * plus the footer, and any per-row touch state is lost. With no data it stops after clearing,
     * leaving no footer either.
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
            // Index i keeps rows in list order; the footer below is added without an index, so it
            // lands after them.
            addView(item, i, layoutParams);

        }
        // Compares the original count, not mDatas.size(), which never exceeds five here; for
        // example 7 replies give five rows plus a footer showing 7.
        if (mPageSize>5){
            View limitViews = getLimitView();
            if (limitViews == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            addView(limitViews, layoutParams);
        }
    }

    /**
     * Creates the inflater on first use and shares it with getView. The footer text embeds
     * mPageSize, the full count.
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
                // Without a listener the footer still shows, but taps on it do nothing.
                if (onItemClickListener !=null){
                    onItemClickListener.onItemLimitClick();
                }
            }
        });
        return convertView;
    }

    /**
     * Builds one row. For example, A replying to B with "hi" gives "A 回复 B: hi", and with no reply
     * name it gives "A: hi".
     */
    private View getView(int i) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View convertView = layoutInflater.inflate(R.layout.item_comment, null, false);
        // Each row gets its own movement method, and both listeners below query that same
        // instance.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor,
                itemSelectorColor);
        TextView tv_comment = (TextView)convertView.findViewById(R.id.commentTv);
        // Copied to a final local so the anonymous listeners can capture it.
        final int position = i ;
        CircleBean.DataBean.ListBean.ReplyBean replyBean = mDatas.get(position);
        String userName = replyBean.getUser_name();
        replyBean.getId();
        String replyId ="";
        String replyName = "";
        // A null or empty reply name keeps replyName empty, which skips the reply segment below.
        if (!TextUtils.isEmpty(replyBean.getReply_user_name())){
          replyName = replyBean.getReply_user_name();
        }
        SpannableStringBuilder textStr = new SpannableStringBuilder();
        SpannableString userSpan = setClickableSpan(userName,"");
        textStr.append(userSpan);
        if (!TextUtils.isEmpty(replyName)){
            //是否有回复人
            textStr.append(" 回复 ");
            SpannableString replySpan = setClickableSpan(replyName,replyId);
            textStr.append(replySpan);
        }
        textStr.append(": ");
        // The content arrives as a SpannableString from UrlUtils.formatUrlString, and append keeps
        // any spans it carries.
        SpannableString contentSpan = UrlUtils.formatUrlString(replyBean.getContent());
        textStr.append(contentSpan);
        tv_comment.setText(textStr);
        // Without this movement method the spans in the text would not receive touches.
        tv_comment.setMovementMethod(circleMovementMethod);
        tv_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row click is forwarded only while the movement method reports isPassToTv.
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
                    // Returning true consumes the long press; returning false leaves it unhandled
                    // by this listener.
                    return true;
                }
                return false;
            }
        });
        return convertView;
    }


    /**
     * Colors the whole text with itemColor via SpannableClickable; SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text appended right after it, such as " 回复 " or ": ", outside the span.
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
