/*
 * Turns a list of liker beans into one spannable text, joining the names with a full-width comma
 * and wrapping each name in a clickable span. A tap reports the name's list index to the one
 * registered listener. The list is kept, so a caller can map that index back to a bean through
 * getDatas.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
import com.lorneria.businesscircle.spannable.SpannableClickable;

import java.util.List;

/** The likers of a post as a line of tappable names; a tap reports the liker's position. */
public class PraiseListView extends TextView {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * The link colour is read once in the constructor from the first PraiseListView attribute,
     * falling back to praise_item_default.
     */
    private int itemColor;
    private List<CircleBean.DataBean.ListBean.FavIdNameBean> datas;
    private OnItemClickListener onItemClickListener;

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            // Recycling in finally returns the TypedArray even if reading the colour throws.
            itemColor = a.getColor(0, getResources().getColor(R.color.praise_item_default));
        } finally {
            a.recycle();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<CircleBean.DataBean.ListBean.FavIdNameBean> datas) {
        this.datas = datas;
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (i > 0) {
                    text.append("，");
                }
                // Captured on each pass so each span reports its own index. start marks where this
                // name begins, after any separator.
                final int position = i;
                int start = text.length();
                String name = datas.get(i).getName();
                text.append(name == null ? "" : name);
                text.setSpan(new SpannableClickable(itemColor) {
                    @Override
                    public void onClick(View widget) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClick(position);
                        }
                    }
                }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
        // LinkMovementMethod routes touches to the clickable spans; without it, taps on names do
        // nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public List<CircleBean.DataBean.ListBean.FavIdNameBean> getDatas() {
        return datas;
    }
}
