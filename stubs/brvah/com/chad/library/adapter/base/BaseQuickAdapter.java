// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (the library is not served
// here). A RecyclerView.Adapter over a live List<T>: inflates the row layout, calls
// convert(holder, item) for each row, and adds rows of its own around the data: one header row
// and one footer row (each a vertical stack of the views added), an empty-view row shown while the
// list is empty, and a load-more row at the end that asks the RequestLoadMoreListener for the
// next page once it is bound. Item clicks and clicks on ids registered with
// BaseViewHolder.addOnClickListener are reported with the row's position in getData().
package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    // View types of the rows that are not data rows (data rows use 0, or the item type).
    static final int TYPE_HEADER = 0x7ff00001;
    static final int TYPE_FOOTER = 0x7ff00002;
    static final int TYPE_EMPTY = 0x7ff00003;
    static final int TYPE_LOAD_MORE = 0x7ff00004;

    private static final int LOAD_IDLE = 0;    // armed: binding the load-more row asks for more
    private static final int LOAD_LOADING = 1; // asked, waiting for loadMoreComplete/End/Fail
    private static final int LOAD_FAIL = 2;    // shows "tap to retry"
    private static final int LOAD_END = 3;     // no more pages

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;

    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private int loadState = LOAD_IDLE;
    private boolean endGone;
    private int loadRequest; // bumped on every request/reset, so a stale posted request is dropped
    private Handler handler;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** The live backing list: changes to it show after a notify call. */
    public List<T> getData() {
        return mData;
    }

    /** Uses this list (not a copy) as the data, re-arms load-more and redraws. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadState = LOAD_IDLE;
        endGone = false;
        loadRequest++;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        int oldSize = mData.size();
        mData.add(item);
        dataInserted(oldSize, 1);
    }

    public void addData(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int oldSize = mData.size();
        mData.addAll(items);
        dataInserted(oldSize, items.size());
    }

    private void dataInserted(int oldSize, int count) {
        if (oldSize == 0) {
            notifyDataSetChanged(); // empty view and load-more row change too
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + oldSize, count);
        }
    }

    // ---- header, footer, empty view ----

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newStack(header.getContext());
        }
        boolean had = getHeaderLayoutCount() == 1;
        detach(header);
        headerLayout.addView(header);
        if (!had) {
            notifyDataSetChanged();
        }
    }

    /** Replaces the first header view (or adds it when there is none). */
    public void setHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            addHeaderView(header);
            return;
        }
        headerLayout.removeViewAt(0);
        detach(header);
        headerLayout.addView(header, 0);
    }

    public void addFooterView(View footer) {
        addFooterView(footer, -1);
    }

    /** Inserts at this index among the footer views; a negative or too large index appends. */
    public void addFooterView(View footer, int index) {
        if (footerLayout == null) {
            footerLayout = newStack(footer.getContext());
        }
        boolean had = footerCount() == 1;
        detach(footer);
        if (index < 0 || index > footerLayout.getChildCount()) {
            index = footerLayout.getChildCount();
        }
        footerLayout.addView(footer, index);
        if (!had) {
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View footer) {
        if (footerLayout == null || footer.getParent() != footerLayout) {
            return;
        }
        footerLayout.removeView(footer);
        if (footerLayout.getChildCount() == 0) {
            notifyDataSetChanged();
        }
    }

    /** Shown (between header and footer rows) whenever getData() is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        emptyLayout.addView(emptyView, lp != null ? new FrameLayout.LayoutParams(lp)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyLayout == null || emptyLayout.getChildCount() == 0 ? null : emptyLayout.getChildAt(0);
    }

    // ---- listeners and the RecyclerView ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        if (listener != null && recyclerView != null && recyclerView.getAdapter() == this) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (vh instanceof BaseViewHolder && isDataType(vh.getItemViewType())) {
                    wireItemClick((BaseViewHolder) vh);
                }
            }
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Sets this adapter on the RecyclerView and remembers it for getViewByPosition. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
        recyclerView.setAdapter(this);
    }

    /** The view with this id in the row at this data position, or null if that row is not laid out. */
    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        if (!(vh instanceof BaseViewHolder) || !isDataType(vh.getItemViewType())) {
            return null;
        }
        return ((BaseViewHolder) vh).getView(viewId);
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        int before = loadMoreCount();
        loadMoreListener = listener;
        loadState = LOAD_IDLE;
        endGone = false;
        loadRequest++;
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        if (mContext == null && recyclerView != null) {
            mContext = recyclerView.getContext();
        }
        loadMoreRowChanged(before);
    }

    public void setEnableLoadMore(boolean enable) {
        int before = loadMoreCount();
        loadMoreEnabled = enable;
        loadMoreRowChanged(before);
    }

    /** The page arrived: the next time the load-more row is bound, more is asked for again. */
    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE, false);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: shows "no more" at the end, or nothing when gone is true. */
    public void loadMoreEnd(boolean gone) {
        setLoadState(LOAD_END, gone);
    }

    /** The page failed: the load-more row offers a retry on tap. */
    public void loadMoreFail() {
        setLoadState(LOAD_FAIL, false);
    }

    private void setLoadState(int state, boolean gone) {
        int before = loadMoreCount();
        loadState = state;
        endGone = gone;
        loadRequest++;
        loadMoreRowChanged(before);
    }

    private int loadMoreCount() {
        if (loadMoreListener == null || !loadMoreEnabled || mData.isEmpty()) {
            return 0;
        }
        return loadState == LOAD_END && endGone ? 0 : 1;
    }

    private void loadMoreRowChanged(int before) {
        int after = loadMoreCount();
        int position = getHeaderLayoutCount() + mData.size() + footerCount();
        if (before == 1 && after == 1) {
            notifyItemChanged(position);
        } else if (before == 1) {
            notifyItemRemoved(position);
        } else if (after == 1) {
            notifyItemInserted(position);
        }
    }

    private void bindLoadMore(LoadMoreRow row) {
        if (loadState == LOAD_IDLE && loadMoreEnabled && loadMoreListener != null) {
            // Asked for after this layout pass, so the listener may change the data at once.
            loadState = LOAD_LOADING;
            final int request = ++loadRequest;
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (request == loadRequest && loadState == LOAD_LOADING && loadMoreListener != null) {
                        loadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
        row.show(loadState);
    }

    private void retryLoadMore(LoadMoreRow row) {
        if (loadState != LOAD_FAIL || loadMoreListener == null) {
            return;
        }
        loadState = LOAD_LOADING;
        loadRequest++;
        row.show(loadState);
        loadMoreListener.onLoadMoreRequested();
    }

    // ---- RecyclerView.Adapter ----

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showingEmpty() {
        return mData.isEmpty() && emptyLayout != null && emptyLayout.getChildCount() > 0;
    }

    static boolean isDataType(int viewType) {
        return viewType != TYPE_HEADER && viewType != TYPE_FOOTER && viewType != TYPE_EMPTY
                && viewType != TYPE_LOAD_MORE;
    }

    /** View type of the data row at this index of getData(); the multi-type adapter overrides it. */
    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    /** Row layout for a data view type; the multi-type adapter overrides it. */
    int layoutIdForType(int viewType) {
        return layoutResId;
    }

    /**
     * The holder's index in getData(), or -1 when it is not a data row (also used by
     * listener.OnItemClickListener).
     */
    public int positionInData(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !isDataType(holder.getItemViewType())) {
            return -1;
        }
        int index = position - getHeaderLayoutCount();
        return index >= 0 && index < mData.size() ? index : -1;
    }

    @Override
    public int getItemCount() {
        if (showingEmpty()) {
            return getHeaderLayoutCount() + 1 + footerCount();
        }
        return getHeaderLayoutCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        if (showingEmpty()) {
            return position == headers ? TYPE_EMPTY : TYPE_FOOTER;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return index - mData.size() < footerCount() ? TYPE_FOOTER : TYPE_LOAD_MORE;
    }

    /** Unique per position, for adapters that turn on stable ids. */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Inflates a row layout into the RecyclerView's parameters (without attaching it). */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        K holder;
        if (viewType == TYPE_LOAD_MORE) {
            final LoadMoreRow row = new LoadMoreRow(parent.getContext());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoadMore(row);
                }
            });
            holder = newHolder(row);
        } else if (!isDataType(viewType)) {
            // A fresh wrapper per holder; the shared header/footer/empty content moves into it on bind.
            FrameLayout wrapper = new FrameLayout(parent.getContext());
            wrapper.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewType == TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = newHolder(wrapper);
        } else {
            holder = newHolder(getItemView(layoutIdForType(viewType), parent));
            if (onItemClickListener != null) {
                wireItemClick(holder);
            }
        }
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K newHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                mount(headerLayout, holder, false);
                break;
            case TYPE_FOOTER:
                mount(footerLayout, holder, false);
                break;
            case TYPE_EMPTY:
                mount(emptyLayout, holder, true);
                break;
            case TYPE_LOAD_MORE:
                bindLoadMore((LoadMoreRow) holder.itemView);
                break;
            default:
                if (onItemClickListener != null) {
                    wireItemClick(holder);
                }
                convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Header, footer, empty and load-more rows take the full width of a grid.
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isDataType(getItemViewType(position)) ? old.getSpanSize(position) : grid.getSpanCount();
                }
            });
        }
    }

    private void wireItemClick(final BaseViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = positionInData(holder);
                if (index >= 0 && onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, index);
                }
            }
        });
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int index = positionInData(holder);
        if (index >= 0 && onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, index);
        }
    }

    private static void mount(ViewGroup content, BaseViewHolder holder, boolean fill) {
        FrameLayout wrapper = (FrameLayout) holder.itemView;
        if (content == null || content.getParent() == wrapper) {
            return;
        }
        detach(content);
        wrapper.removeAllViews();
        wrapper.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private static LinearLayout newStack(Context context) {
        LinearLayout stack = new LinearLayout(context);
        stack.setOrientation(LinearLayout.VERTICAL);
        return stack;
    }

    /** The row at the end of the list: a spinner while loading, or a short message. */
    private static final class LoadMoreRow extends LinearLayout {
        private final ProgressBar progress;
        private final TextView text;

        LoadMoreRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(progress);
            text = new TextView(context);
            text.setTextColor(Color.GRAY);
            text.setPadding(pad / 2, 0, 0, 0);
            addView(text);
        }

        void show(int state) {
            progress.setVisibility(state == LOAD_FAIL || state == LOAD_END ? GONE : VISIBLE);
            text.setText(state == LOAD_FAIL ? "加载失败，点击重试" : state == LOAD_END ? "没有更多数据了" : "正在加载…");
        }
    }
}
