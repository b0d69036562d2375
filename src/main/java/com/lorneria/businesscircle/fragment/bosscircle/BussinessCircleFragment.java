/*
 * Shows a paged, pull-to-refresh feed of posts and lets the user like, comment on, reply to,
 * delete and share them. Every request is a POST to Constants.NEAR_SHOP_INFO whose parameters
 * EncryptionUtils builds and whose response it unwraps, and each one is tagged with the fragment
 * and cancelled in onDestroy. initView wires the refresh layout, the adapter's load-more hook and
 * the click callbacks. initData loads a page and setData merges it into FriendCircleAdapter, whose
 * data list is the copy the other handlers read and edit by position. Taps store their target post
 * in fields that the send button, the share dialog callback and the EventBus handler read later,
 * so a tap must come before its matching send or dialog choice.
 */
package com.lorneria.businesscircle.fragment.bosscircle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.bosscircle.DynamicDetailActivity;
import com.lorneria.businesscircle.activity.bosscircle.ShareTopicActivity;
import com.lorneria.businesscircle.activity.bosscircle.TopicListActivity;
import com.lorneria.businesscircle.activity.nearshop.NearShopDetailActivity;
import com.lorneria.businesscircle.activity.user.PersonHomeActivity;
import com.lorneria.businesscircle.adapter.bosscircle.FriendCircleAdapter;
import com.lorneria.businesscircle.app.MyApp;
import com.lorneria.businesscircle.bean.ConstantValues;
import com.lorneria.businesscircle.bean.bosscircle.AppraiseBean;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
import com.lorneria.businesscircle.bean.bosscircle.PraiseBean;
import com.lorneria.businesscircle.listener.DialogDismissListener;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonUtils;
import com.lorneria.businesscircle.utils.CustomOnClickListener;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.DialogUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.utils.WechatShareUtils;
import com.lorneria.businesscircle.view.AlertDialog;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.PraiseTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BussinessCircleFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BussinessCircleFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        DialogDismissListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the int under ARG_PARAM1
     * becomes type, which picks the request filters in initData.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Feed mode from the arguments. initData adds different filter fields for 100, 200, 300 and
     * 400, and any other value sends only the common fields.
     */
    private int type;
    private String mParam2;
    private Unbinder unbinder;
    /**
     * Bottom bar holding et_appraise and send_appraise. editViewUpdate opens and closes it, and
     * the scroll listener closes it.
     */
    @BindView(R.id.rl_appraise)
    RelativeLayout rl_appraiss;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView((R.id.recycler))
    RecyclerView recyclerView;
    @BindView(R.id.et_appraise)
    EditText et_appraise;
    /**
     * Target of the next send. A comment or reply tap sets it, and the send button reads it when
     * it posts.
     */
    String dynamicId;
    String replyId;
    String replyName;
    @BindView(R.id.send_appraise)
    TextView send_appraise;

    /**
     * Its getData() list is the live feed. Positions passed to the click callbacks index into it,
     * and deletes, likes and replies edit it in place.
     */
    private FriendCircleAdapter mAdapter;
    /**
     * Holds only the most recent page parsed in initData. setData copies it into the adapter, so
     * this field never holds the whole feed.
     */
    private List<CircleBean.DataBean.ListBean> mList;
    private List<CircleBean.DataBean.ListBean> commentList;
    /**
     * Post whose reply was tapped. initReplyData updates this same object's count and reply list
     * after the server answers.
     */
    private CircleBean.DataBean.ListBean listBean;
    private CircleBean.DataBean.ListBean shareBean;

    /**
     * Reset to 1 on pull-to-refresh and raised by one after each successful response, so it always
     * names the next page to request.
     */
    private int mPage;// 请求页
    private static int PAGE_SIZE = 10;// 必须和服务器的请求分页公用
    private LinearLayoutManager linearLayoutManager;
    private ConstantValues constantValues;
    private String topID;
    /**
     * Paging marker taken from the last response's info block and sent under the key "top" in the
     * next request. A refresh clears it so the first page goes out with an empty marker.
     */
    private String bottomid;
    /**
     * Built once by getEmptyView and reused for every later empty refresh.
     */
    private View emptyView;
    private int replyPosition;//回复第几项
    /**
     * Row index captured by a comment or reply tap. initReplyData redraws this row when its
     * request succeeds.
     */
    private int itemposition;//第几项列表
    //分享的参数
    private String shareUrl;
    /**
     * These share fields are copied from the tapped post on a share tap, then read by the dialog
     * handlers and by the "share" EventBus event.
     */
    private String shareTitle;
    private String shareContent;
    private String shareLogo;
    private String shareCount;
    private int sharePosition;
    private String shareId;
    /**
     * Row opened by the last item click, or -1 for none. The "concern" event toggles follow status
     * at this index, and onResume resets it.
     */
    private int concernPosition = -1;//关注的位置

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BussinessCircleFragment.
     */
    public static BussinessCircleFragment newInstance(int param1, String param2) {
        // Arguments travel in a Bundle so they are still there when the system recreates the
        // fragment through the empty constructor.
        BussinessCircleFragment fragment = new BussinessCircleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public BussinessCircleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0 and matches none of the mode branches in initData.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_bussiness_circle, container, false);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses the ButterKnife fields, so it must run after the bind in onCreateView.
        initView();
    }

    private void initView() {
        // Its commentType is set by comment taps (PUBLIC) and reply taps (REPLY). The send button
        // reads it to choose which request to post.
        constantValues = new ConstantValues();
        send_appraise.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                // Trimming makes whitespace-only input count as empty, which shows a toast and
                // sends nothing. In PUBLIC mode the text goes to dynamicId through appraiseData;
                // in REPLY mode it goes out with the reply fields stored by replyItemOnclick
                // through initReplyData.
                String content = et_appraise.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.toast("评论内容为空");
                } else {
                    if (constantValues.commentType == ConstantValues.Type.PUBLIC) {
                        appraiseData(dynamicId, content, "");
                    } else if (constantValues.commentType == ConstantValues.Type.REPLY) {
                        initReplyData(content);

                    }
                }
            }

            // Clicks that CustomOnClickListener routes here as fast clicks do nothing.
            @Override
            protected void onFastClick() {

            }
        });


        // autoRefresh shows the refresh header and runs the refresh listener registered below,
        // which performs the first load.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 and empty markers make initData fetch the newest posts. Passing true
                // makes setData replace the list instead of appending to it.
                mPage = 1;
                bottomid = "";
                topID = "";
                initData(true);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or fling closes an open comment bar and its keyboard, so the input does
                // not sit over rows that are moving.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (rl_appraiss.getVisibility() == View.VISIBLE) {
                        rl_appraiss.setVisibility(View.GONE);
                        CommonUtils.hideSoftInput(getActivity(), rl_appraiss);
                    }
                }
            }
        });

        NimUIKit.getContactProvider().getAlias(DemoCache.getAccount());
        mAdapter = new FriendCircleAdapter(mList, getActivity(), DemoCache.getAccount());

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // After binding, the adapter calls onLoadMoreRequested on this fragment when the user
        // nears the end of the list.
        recyclerView.setHasFixedSize(true);
        mAdapter.setHasStableIds(true);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setReplylistener(new FriendCircleAdapter.ReplyOnClicklistener() {
            @Override
            public void replyItemOnclick(int position, CircleBean.DataBean.ListBean bean, int itemposition) {
                Logger.e("点击的是哪一个===》" + type);
                // Stores the post id plus the tapped reply's id and author for initReplyData, and
                // switches to REPLY mode. The bean and row index are kept so that row's replies
                // can be rebuilt and redrawn later. Unlike a comment tap, this always toggles the
                // bar, so tapping a reply while the bar is open closes it.
                dynamicId = bean.getId();
                replyId = bean.getReply().get(position).getId();
                replyName = bean.getReply().get(position).getUser_name();
                constantValues.commentType = ConstantValues.Type.REPLY;
                BussinessCircleFragment.this.itemposition = itemposition;
                replyPosition = position;
                listBean = bean;
                et_appraise.setHint("回复" + replyName);
                editViewUpdate();

            }

            @Override
            public void replyItemLimitOnClick(CircleBean.DataBean.ListBean bean, int itemposition) {
                // Opens the detail screen with the whole post bean as the "list" extra.
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                intent.putExtra("list", bean);
                startActivity(intent);
            }

            @Override
            public void replyItemOnLongClick(int position, CircleBean.DataBean.ListBean bean, int itemposition) {

            }


        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is remembered before the detail screen opens, so a later
                // "concern" event can update that row's follow status.
                CircleBean.DataBean.ListBean user_info = (CircleBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                intent.putExtra("list", user_info);
                concernPosition = position;
                startActivity(intent);

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int viewid = view.getId();
                final List<CircleBean.DataBean.ListBean> itemList = adapter.getData();
                // These views are looked up by position and handed to toPrasieData, which updates
                // them directly when the like request succeeds.
                final ImageView iv_prasie = (ImageView) adapter.getViewByPosition(position, R.id.iv_praise);
                final TextView tv_praise = (TextView) adapter.getViewByPosition(position, R.id.tv_praise);
                PraiseTextView praiseListView = (PraiseTextView) adapter.getViewByPosition(position, R.id.praise_text);


                // A comment tap sets PUBLIC mode and stores the post id that appraiseData looks up
                // after the server replies. A second tap on the same post closes the bar; a tap on
                // another post keeps it open for that post.
                if (viewid == R.id.iv_appraise) {
                    if (rl_appraiss.getVisibility() != View.VISIBLE || constantValues.commentType == ConstantValues.Type.PUBLIC
                            && TextUtils.equals(dynamicId, itemList.get(position).getId())) {
                        editViewUpdate();
                    }
                    constantValues.commentType = ConstantValues.Type.PUBLIC;
                    et_appraise.setHint("说点什么..");
                    dynamicId = itemList.get(position).getId();
                    commentList = itemList;
                    itemposition = position;
                } else if (viewid == R.id.iv_praise) {
                    // The tap only sends the post id; the server's reply decides whether this is a
                    // like or an unlike.
                    String praiseId = itemList.get(position).getId();
                    toPrasieData(praiseId, iv_prasie, tv_praise, position, itemList, praiseListView);

                } else if (viewid == R.id.head_icon) {//个人信息
                    // Opens the author's profile with the post's sub_user_id, icon and realname.
                    PersonHomeActivity.start(getActivity(), itemList.get(position).getSub_user_id(), 0, itemList.get(position).getIcon(), itemList.get(position).getRealname());
                } else if (viewid == R.id.rl_share) {// 分享

                    // Copies everything the share actions need from this post into fields, because
                    // the dialog reports the user's choice later through onDialogEvents.
                    shareTitle = "来自" + itemList.get(position).getName() + "一条商友圈动态";
                    shareBean = itemList.get(position);
                    shareContent = itemList.get(position).getContent();
                    shareUrl = itemList.get(position).getShare_url();
                    shareId = itemList.get(position).getId();
                    shareLogo = itemList.get(position).getIcon();
                    shareCount = itemList.get(position).getShare_count();
                    sharePosition = position;
                    showShareDialog();
                } else if (viewid == R.id.iv_delete) {
                    // Deletion only asks for confirmation here; the request is sent from the
                    // dialog's positive button.
                    showDeleteDialog(itemList.get(position).getId(), position, itemList);
                } else if (viewid == R.id.tv_topic_tag) {
                    // The topic link always uses the first entry of groups_info.
                    String topicid = itemList.get(position).getGroups_info().get(0).getId();
                    String name = itemList.get(position).getGroups_info().get(0).getName();
                    Intent intent = new Intent(getActivity(), TopicListActivity.class);
                    intent.putExtra("id", topicid);
                    intent.putExtra("account", DemoCache.getAccount());
                    intent.putExtra("name", name);
                    startActivity(intent);
                } else if (viewid == R.id.rl_shop) {//跳转到店铺
                    // Opens the shop from the post's location_info id.
                    String shopid = itemList.get(position).getLocation_info().getId();
                    Intent intent = new Intent(getActivity(), NearShopDetailActivity.class);
                    intent.putExtra("id", shopid);
                    startActivity(intent);
                }
            }
        });
        NIMClient.getService(UserService.class).getUserInfo(DemoCache.getAccount());

    }

    //显示删除弹窗
    private void showDeleteDialog(final String topicid, final int position, final List<CircleBean.DataBean.ListBean> list) {

        // Only the positive button sends the delete request. The negative handler is empty, so
        // cancelling just closes the dialog.
        new AlertDialog(getActivity()).builder()
                .setMsg("确定要删除此动态？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteTopic(topicid, position, list);

                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();


    }

    //删除话题
    private void deleteTopic(String topicId, final int position, final List<CircleBean.DataBean.ListBean> list) {
        JSONObject jsonObject = new JSONObject();
        Map params = null;
        try {
            // The payload carries the account id and the post id; "remove_topic" names the action
            // for EncryptionUtils.getParams.
            jsonObject.put("controller", "topic").put("employee_id", ShareUtils.getAccountid()).put("topic_id", topicId);


            LogUtils.e("朋友圈的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("remove_topic", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this) // 请求方式和请求url
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("朋友圈的信息", "" + result);
                        // Success is detected by a substring match on the unwrapped text. The list
                        // is the adapter's own data list from the click callback, so removing from
                        // it changes what the adapter holds. notifyItemRangeChanged then rebinds
                        // the rows after the gap, so the positions they report match their new
                        // indexes.
                        if (result.contains("success")) {
                            list.remove(position);
                            mAdapter.notifyItemRemoved(position);
                            mAdapter.notifyItemRangeChanged(position, list.size());

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();


                    }

                });
    }

    //显示分享弹窗
    private void showShareDialog() {

        // Passes this fragment as the listener, so the user's choice arrives in onDialogEvents;
        // requestCode 1 is not read there.
        DialogUtils.showShareDialog(getActivity(), this, 1);
    }


    @Override
    public void onDialogEvents(int requestCode, int event) {
        // 0 and 1 both share a web page through WechatShareUtils with that scene number, 2 copies
        // the link and 3 opens ShareTopicActivity. Any other event code does nothing.
        switch (event) {
            case 0:
                sharewechat();
                break;
            case 1://分享到商友圈

                shareCircle();
                break;
            case 2://复制链接 shareLink
                shareLink();
                break;
            case 3://分享到商家
                shareBussiness();
                break;
        }
    }

    private void initData(final boolean isRefresh) {


        JSONObject jsonObject = new JSONObject();
        Map params = null;
        try {
            // Fields sent in every mode. The "top" key carries bottomid: after page 1 returns a
            // bottom marker of "B", the next load-more request sends page 2 and top "B".
            jsonObject.put("controller", "topic").put("page", mPage).put("page_size", PAGE_SIZE).put("my_employee_id",
                    ShareUtils.getAccountid()).put("top", bottomid);


            // 100 adds the user's own id as employee_id, 200 adds type and follow, 400 adds type
            // only, and 300 adds type plus the two coordinates stored in ShareUtils.
            if (type == 100) {

                jsonObject.put("employee_id", ShareUtils.getAccountid());
            } else if (type == 200) {//关注
                jsonObject.put("type", 1).put("follow", 1);
            } else if (type == 400) {
                jsonObject.put("type", 1);
            } else if (type == 300) {//同城
                jsonObject.put("type", 1);
                jsonObject.put("xpoint", ShareUtils.getlongtide());
                jsonObject.put("ypoint", ShareUtils.getLautide());

                LogUtils.e("坐标===》", "x===>" + ShareUtils.getLautide() + "y+++>"
                        + ShareUtils.getlongtide());
            }

            Log.e("朋友圈的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("topics", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this) // 请求方式和请求url
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("朋友圈数据====>", result);
                        // On success the page counter and both markers advance before setData
                        // runs. A failed or unsuccessful load-more calls loadMoreFail so the
                        // footer reports the failure, while a failed refresh leaves the current
                        // list on screen.
                        if (result.contains("success")) {

                            mPage++;
                            CircleBean circleBean = new Gson().fromJson(result, CircleBean.class);

                            mList = circleBean.getData().getList();
                            bottomid = circleBean.getData().getInfo().getBottom();
                            topID = circleBean.getData().getInfo().getTop();
                            setData(isRefresh, mList);


                        } else if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showText(getActivity(), "网络连接错误！");
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the refresh header always
                        // stops. The null check covers a callback arriving after ButterKnife's
                        // unbind has cleared the bound fields.
                        if (isRefresh && refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }

                    }

                });
    }


    @Override
    public void onLoadMoreRequested() {
        // Appends the next page using the mPage and bottomid left by the previous successful load.
        initData(false);
    }

    private void setData(final boolean isRefresh, final List<CircleBean.DataBean.ListBean> data) {
        // A null page is counted as 0 items, so it takes the same paths as an empty one.
        int size;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            // An empty refresh clears the adapter's list in place and shows the empty view; a
            // non-empty refresh replaces the data with the new page.
            if (data == null || data.isEmpty()) {
                mAdapter.getData().clear();
                mAdapter.setEmptyView(getEmptyView(isRefresh, "暂无动态"));

                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.setNewData(data);

            }
        } else if (size > 0) {
            // Load-more pages are appended only when non-empty. For example, a refresh that
            // returns 7 items hits loadMoreEnd(true), and a load-more that returns 10 hits
            // loadMoreComplete.
            mAdapter.addData(data);
        }
        // The request asks for PAGE_SIZE rows, so a shorter page is read as the last one.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The view is inflated only on the first call. Later calls return the same view and ignore
     * their arguments, so the text and height from the first call stay. isRefresh true makes it
     * fill the parent; false gives it a 100-pixel height.
     */
    protected View getEmptyView(boolean isRefresh, String emptyText) {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tvContent = (TextView) emptyView.findViewById(R.id.tv_content);
            RelativeLayout rlEmpty= (RelativeLayout) emptyView.findViewById(R.id.rl_empty);

            RelativeLayout.LayoutParams layoutParams = isRefresh ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT) :
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100);
            rlEmpty.setLayoutParams(layoutParams);
            tvContent.setText(emptyText);
        }
        return emptyView;
    }


    /**
     * Toggles the like on a post and mirrors the result both in the row's visible views and in its
     * bean inside the adapter's list.
     */
    private void toPrasieData(String topId, final ImageView iv_prasie, final TextView tv_praise, final int position, final List<CircleBean.DataBean.ListBean> wenzhangbean, final PraiseTextView praiseListView) {

        JSONObject jsonObject = new JSONObject();
        Map params = null;
        try {
            jsonObject.put("controller", "topic").put("employee_id", ShareUtils.getAccountid()).put("topic_id", topId);


            LogUtils.e("点赞的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("like", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this) // 请求方式和请求url
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("点赞的信息", "" + result);
                        if (result.contains("success")) {

                            PraiseBean priaseBean = new Gson().fromJson(result, PraiseBean.class);
                            String likes = priaseBean.getData().getLikes();

                            // Action 1 means liked and -1 means unliked; any other action value
                            // changes nothing. In both cases the shown count, fav_count,
                            // fav_status ("1" or "0") and likes are all taken from the response
                            // rather than computed locally.
                            if (priaseBean.getData().getAction() == 1) {//点赞
                                iv_prasie.setImageResource(R.mipmap.sqf_zan_yes);
                                tv_praise.setText(priaseBean.getData().getCount() + "");
                                wenzhangbean.get(position).setFav_count(priaseBean.getData().getCount() + "");
                                wenzhangbean.get(position).setFav_status("1");
                                wenzhangbean.get(position).setLikes(likes);
                                //刷新这个view
                                if (!TextUtils.isEmpty(likes)) {
                                    praiseListView.setVisibility(View.VISIBLE);
                                    praiseListView.setContent(likes);
                                } else {
                                    praiseListView.setVisibility(View.GONE);
                                }

                            } else if (priaseBean.getData().getAction() == -1) {//取消点赞
                                iv_prasie.setImageResource(R.mipmap.sqf_zan_no);
                                tv_praise.setText(priaseBean.getData().getCount() + "");
                                wenzhangbean.get(position).setFav_count(priaseBean.getData().getCount() + "");
                                wenzhangbean.get(position).setFav_status("0");
                                wenzhangbean.get(position).setLikes(likes);
                                //刷新这个view
                                if (!TextUtils.isEmpty(likes)) {
                                    praiseListView.setVisibility(View.VISIBLE);
                                    praiseListView.setContent(likes);
                                } else {
                                    praiseListView.setVisibility(View.GONE);
                                }


                            }
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();


                    }

                });
    }

    /**
     * Posts a top-level comment. The third parameter is not added to the payload.
     */
    private void appraiseData(final String topicdId, String content, String replyId) {
        JSONObject jsonObject = new JSONObject();
        Map params = null;
        try {
            jsonObject.put("controller", "topic").put("employee_id", ShareUtils.getAccountid()).put("topic_id",
                    topicdId).put("content", content);


            LogUtils.e("评论的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("reply", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this) // 请求方式和请求url
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("评论的信息", "" + result);
                        if (result.contains("success")) {

                            // The input is cleared and the bar toggled, which closes it because it
                            // was open for sending, before the response is parsed.
                            et_appraise.setText("");
                            editViewUpdate();
                            AppraiseBean appraise = new Gson().fromJson(result, AppraiseBean.class);
                            List<AppraiseBean.DataBean> dataBeans = appraise.getData();
                            int size = dataBeans.size();
                            // The post is found again by id rather than by stored row, because a
                            // refresh or delete may have moved it while the request was in flight.
                            // If it is gone, nothing more is updated.
                            int position = findPosition(topicdId);
                            if (position < 0) {
                                return;
                            }
                            CircleBean.DataBean.ListBean bean = mAdapter.getData().get(position);
                            List<CircleBean.DataBean.ListBean.ReplyBean> replyBeansList = bean.getReply();
                            if (replyBeansList == null) {
                                replyBeansList = new ArrayList<>();
                                bean.setReply(replyBeansList);
                            }
                            //刷新评论数量

                            String pinglunCount = bean.getReply_count();
                            // reply_count is a numeric string that is parsed and incremented, so
                            // "3" becomes "4". This happens before the empty-data check, so the
                            // count rises even when no reply is added.
                            bean.setReply_count((Integer.valueOf(pinglunCount) + 1) + "");

                            CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                            if (dataBeans.isEmpty()) {
                                return;
                            }

                            // Only the last entry of the response becomes the new reply. With 5
                            // entries returned, index 4 is copied and appended.
                            replyBean.setContent(appraise.getData().get(size - 1).getContent());
                            replyBean.setId(appraise.getData().get(size - 1).getId());
                            replyBean.setReply_id(appraise.getData().get(size - 1).getReply_id());
                            replyBean.setReply_user_id(appraise.getData().get(size - 1).getReply_user_id());
                            replyBean.setReply_user_name(appraise.getData().get(size - 1).getReply_user_name());
                            replyBean.setUser_name(appraise.getData().get(size - 1).getUser_name());
                            replyBean.setTopic_id(appraise.getData().get(size - 1).getTopic_id());
                            replyBean.setUser_id(appraise.getData().get(size - 1).getUser_id());
                            replyBeansList.add(replyBean);
                            // A single-row notify redraws the post with its new count and reply.
                            mAdapter.notifyItemChanged(position);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();


                    }

                });
    }

    /**
     * Toggles the comment bar. Focus is requested before the keyboard is shown so the keyboard
     * targets et_appraise.
     */
    private void editViewUpdate() {
        // 评论输入框变化
        if (rl_appraiss.getVisibility() == View.VISIBLE) {
            rl_appraiss.setVisibility(View.GONE);
            // 隐藏软键盘
            CommonUtils.hideSoftInput(getActivity(), rl_appraiss);
        } else {
            rl_appraiss.setVisibility(View.VISIBLE);
            et_appraise.requestFocus();
            // 显示软键盘
            CommonUtils.showSoftInput(getActivity(), rl_appraiss);

        }
    }


    /**
     * Posts a reply to another reply, using dynamicId, replyId and replyName stored by
     * replyItemOnclick, so it depends on that tap having happened first.
     */
    private void initReplyData(String content) {

        JSONObject jsonObject = new JSONObject();
        Map params = null;
        try {
            jsonObject.put("controller", "topic").put("employee_id", ShareUtils.getAccountid()).put("topic_id", dynamicId).put("content", content)
                    .put("reply_id", replyId).put("reply_user_name", replyName);


            LogUtils.e("评论的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("reply", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this) // 请求方式和请求url
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("评论的信息", "" + result);
                        if (result.contains("success")) {
                            editViewUpdate();

                            AppraiseBean appraise = new Gson().fromJson(result, AppraiseBean.class);
                            List<AppraiseBean.DataBean> dataBeans = appraise.getData();
                            List<CircleBean.DataBean.ListBean.ReplyBean> replyBeansList = listBean.getReply();
                            String pinglunCount = listBean.getReply_count();
                            // The count rises by one, then the stored post's reply list is cleared
                            // and refilled with every returned entry in order, so the response
                            // replaces the shown replies. If the response holds no entries, the
                            // list is left empty and no redraw is issued.
                            listBean.setReply_count((Integer.valueOf(pinglunCount) + 1) + "");
                            replyBeansList.clear();
                            et_appraise.setText("");

                            if (dataBeans.isEmpty()) {
                                return;
                            }
                            for (int i = 0; i < dataBeans.size(); i++) {
                                CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                                replyBean.setContent(appraise.getData().get(i).getContent());
                                replyBean.setId(appraise.getData().get(i).getId());
                                replyBean.setReply_id(appraise.getData().get(i).getReply_id());
                                replyBean.setReply_user_id(appraise.getData().get(i).getReply_user_id());
                                replyBean.setReply_user_name(appraise.getData().get(i).getReply_user_name());
                                replyBean.setUser_name(appraise.getData().get(i).getUser_name());
                                replyBean.setTopic_id(appraise.getData().get(i).getTopic_id());
                                replyBean.setUser_id(appraise.getData().get(i).getUser_id());
                                replyBeansList.add(replyBean);
                            }


                            // Redraws the row index captured at tap time.
                            mAdapter.notifyItemChanged(itemposition);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();


                    }

                });
    }

    //返回来刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(String string) {
        // Runs on the main thread, so it can touch views. It handles the strings "publish",
        // "concern" and "share"; any other string is only logged.
        Logger.e("eventbus====>" + string);
        if (string.equals("publish")) {
            if (refreshLayout != null) {
                // Reloads from page 1, exactly as a pull-to-refresh would.
                refreshLayout.autoRefresh();

            }
        } else if (string.equals("concern")) {// 关注
            // The range check drops events when no row was opened (-1) or when the list has since
            // shrunk.
            if (concernPosition < 0 || concernPosition >= mAdapter.getData().size()) {
                return;
            }
            // Toggles follow_status between "0" and "1"; any value other than "0" becomes "0".
            // Only the bean changes, and no notify is issued here.
            if (mAdapter.getData().get(concernPosition).getFollow_status().equals("0")) {
                mAdapter.getData().get(concernPosition).setFollow_status("1");
            } else {
                mAdapter.getData().get(concernPosition).setFollow_status("0");
            }
        } else if (string.equals("share")) {
            // Reports the share to the server, then adds one to the local count. The field
            // shareCount only gates the update; the value incremented is the adapter's current
            // count at sharePosition, so "4" becomes "5".
            if (!TextUtils.isEmpty(shareId)) {
                //成功分享之后分享次数+1
                getShareNum();
                if (!TextUtils.isEmpty(shareCount)) {
                    String shareCount = mAdapter.getData().get(sharePosition).getShare_count();
                    mAdapter.getData().get(sharePosition).setShare_count((Integer.valueOf(shareCount) + 1) + "");
                }

            }
        }
    }



    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the row remembered by the last item click. A "concern" event that arrives after
        // this fails the range check instead of toggling an old row.
        concernPosition = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged requests first stops their callbacks from reaching views that
        // unbind is about to clear. Then the EventBus subscription ends and any loading dialog is
        // closed.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        CustomProgressDialog.stopLoading();
    }

    /*
     * 分享到商家
     * */
    private void shareBussiness() {
        // Hands the whole stored post bean to ShareTopicActivity as the "list" extra.
        Intent intent = new Intent(getActivity(), ShareTopicActivity.class);
        intent.putExtra("list", shareBean);
        startActivity(intent);


    }


    //分享微信
    private void sharewechat() {

        // The loading dialog stays up while Glide fetches the logo. The page is shared with the
        // bitmap on success and with a null bitmap on failure, and the dialog is stopped on both
        // paths.
        CustomProgressDialog.showLoading(getActivity(), "分享中..");
        Glide.with(this).asBitmap().load(shareLogo).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WechatShareUtils.shareWebPage(0, getActivity(), resource, shareUrl, shareTitle, shareContent);
                CustomProgressDialog.stopLoading();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                WechatShareUtils.shareWebPage(0, getActivity(), null, shareUrl, shareTitle, shareContent);
                CustomProgressDialog.stopLoading();
            }
        });

    }

    //分享朋友
    private void shareCircle() {


        // Same flow as sharewechat with scene 1, except that no loading dialog is shown.
        Glide.with(this).asBitmap().load(shareLogo).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WechatShareUtils.shareWebPage(1, getActivity(), resource, shareUrl, shareTitle, shareContent);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                WechatShareUtils.shareWebPage(1, getActivity(), null, shareUrl, shareTitle, shareContent);
            }
        });

    }

    /*
     * 复制链接
     * */
    private void shareLink() {
        // Puts the stored share URL on the system clipboard as plain text and confirms it with a
        // toast.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("商友圈", shareUrl);
        cm.setPrimaryClip(clipData);
        ToastUtils.showText(getActivity(), "您已经成功复制到粘贴板");


    }

    /*
     * 分享成功之后请求分享次数
     * */
    private void getShareNum() {
        // Reports one share of shareId. The account sent here comes from DemoCache rather than
        // ShareUtils, and the response is not read; the local count is raised by the "share" event
        // handler instead.
        JSONObject jsonObject = new JSONObject();
        Map params = null;
        try {
            jsonObject.put("controller", "topic").put("employee_id", DemoCache.getAccount()).put("id", shareId);


            LogUtils.e("分享次数的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("fresh_share_count", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this) // 请求方式和请求url
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();


                    }

                });
    }

    private SpannableString setImageSpan() {
        SpannableString spanString = new SpannableString("  ");
        ImageSpan imgSpan = new ImageSpan(MyApp.getApp(), R.mipmap.sqf_zan_no, ImageSpan.ALIGN_BOTTOM);
        spanString.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    private void setPraiseTextContent(TextView tvLike, String likes){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(setImageSpan());
        builder.append(likes);
        tvLike.setText(builder.toString());
    }

    /**
     * Linear scan of the adapter's list for the first post with this id. Returns its index, or -1
     * when no post matches.
     */
    private int findPosition(String topicId) {
        List<CircleBean.DataBean.ListBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getId(), topicId)) {
                return i;
            }
        }
        return -1;
    }

    private void dataCommentList() {
    }
}
