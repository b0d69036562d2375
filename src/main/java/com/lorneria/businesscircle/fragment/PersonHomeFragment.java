/*
 * Shows one account's posts as a paged list with load-more, and handles liking, commenting,
 * replying, deleting and sharing each post. Every server call builds a JSON object and wraps it
 * with EncryptionUtils.getParams under an action name. It then posts to Constants.NEAR_SHOP_INFO
 * through OkGo and treats a decrypted result that contains "success" as accepted. Paging starts
 * only when the EventBus string "refresh" arrives, which loads page one; after that the adapter's
 * load-more callback fetches the following pages. Click listeners store the target row in shared
 * fields, and the popup's send button or the share dialog's callback reads those fields later.
 */
package com.lorneria.businesscircle.fragment;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lorneria.businesscircle.bean.ConstantValues;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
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
import com.lorneria.businesscircle.view.CustomPopupForSend;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.PraiseTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestLoadMoreListener so the adapter can call onLoadMoreRequested. Implements
 * DialogDismissListener so the share dialog can report the chosen option to onDialogEvents.
 */
public class PersonHomeFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,DialogDismissListener {

    /**
     * Bundle keys used by newInstance and onCreate; the first one carries the profile account.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Profile owner's id, read from the arguments. It is sent as employee_id in the page query and
     * also passed to the adapter and to the topic list screen.
     */
    private String account;
    private String mParam2;
    private Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private FriendCircleAdapter mAdapter;
    private List<CircleBean.DataBean.ListBean> mList;
    /**
     * Next page number to request. It is set to 1 in initView and on refresh, and raised only
     * after a page loads successfully.
     */
    private int mPage;
    private View emptyView;
    /**
     * Page size sent as page_size. setData compares each returned count against it: a shorter page
     * means the list has ended.
     */
    private static int PAGE_SIZE = 10;
    /**
     * Cursor taken from info.bottom of the previous response and sent as "top" on the next
     * request; an empty string requests from the start.
     */
    private String bottomid;
    //点击获取的dynamicID；
    String dynamicId;
    /**
     * Id and name of the reply being answered, set in replyItemOnclick and sent by initReplyData
     * as reply_id and reply_user_name.
     */
    String replyId;
    String replyName;
    /**
     * Shared input popup for both comments and replies. Its send button picks the request from
     * constantValues.commentType.
     */
    private CustomPopupForSend popSendMsg;
    @BindView(R.id.rl_appraise)
    RelativeLayout rl_appraiss;
    /**
     * Holds commentType, which the comment icon sets to PUBLIC and a reply tap sets to REPLY.
     */
    private ConstantValues constantValues;
    /**
     * Adapter data list captured on a comment tap; appraiseData appends the new comment to row
     * itemposition of this list.
     */
    private List<CircleBean.DataBean.ListBean> commentList;
    /**
     * Data index of the row that the pending comment or reply belongs to.
     */
    private int itemposition;
    /**
     * Holds info.top from the latest page response; reset to empty on refresh.
     */
    private String topID;
    /**
     * Index within the tapped row's reply list of the reply being answered.
     */
    private int replyPosition;
    /**
     * Row last targeted by a reply tap or a share tap. initReplyData and shareBussiness both read
     * it, so whichever tap came last decides the row.
     */
    private CircleBean.DataBean.ListBean listBean;
    /**
     * Share payload captured from the tapped row; the share methods run later from onDialogEvents
     * and read these fields.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareId;
    public PersonHomeFragment() {
        // Required empty public constructor
    }


    /**
     * The first argument becomes account in onCreate; the second is stored in mParam2.
     */
    public static PersonHomeFragment newInstance(String param1, String param2) {
        PersonHomeFragment fragment = new PersonHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    private LinearLayoutManager linearLayoutManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, account and mParam2 stay null.
        if (getArguments() != null) {
            account = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration is attempted on every view creation and skipped when already registered,
        // while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_person_home, container, false);
        // Binds recyclerView and rl_appraiss to the inflated layout; the Unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView uses views bound in onCreateView, so it must run after that binding.
        initView();
    }

    private void initView() {
        constantValues = new ConstantValues();
        // The popup spans the full display width and wraps its content height.
        popSendMsg = new CustomPopupForSend(getActivity(), getActivity().getWindowManager().getDefaultDisplay().
                getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a single tap sends; taps routed to onFastClick do nothing.
        popSendMsg.send_appraise.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                String trim = popSendMsg.et_appraise.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and sends nothing.
                if(TextUtils.isEmpty(trim)){
                    ToastUtils.toast("评论内容为空");
                    return;
                }else {
                    // PUBLIC posts a top-level comment on dynamicId. REPLY answers the reply
                    // chosen in replyItemOnclick using the stored replyId and replyName. Any other
                    // type sends nothing.
                    if (constantValues.commentType == ConstantValues.Type.PUBLIC) {
                        appraiseData(dynamicId, trim,"");
                    } else if (constantValues.commentType == ConstantValues.Type.REPLY) {
                      initReplyData(trim);
                    }
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
        // Sets the paging start values only; no request is issued here. The first page arrives
        // when a "refresh" event reaches getDataInfo.
        mPage = 1;
        bottomid = "";
        topID ="";
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state, whether dragging or settling, hides a visible comment bar
                // and the soft keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动时收起评论输入框和键盘
                    if (rl_appraiss.getVisibility() == View.VISIBLE) {
                        rl_appraiss.setVisibility(View.GONE);
                        CommonUtils
                                .hideSoftInput(getActivity(), rl_appraiss);
                    }
                }
            }
        });
        NimUIKit.getContactProvider().getAlias(DemoCache.getAccount());
        // mList has not been assigned yet at this point; rows arrive later through setData.
        mAdapter = new FriendCircleAdapter(mList, getActivity(), account);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter.setHasStableIds(true);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEnableLoadMore(true);
        // When the list nears its end, the adapter calls onLoadMoreRequested, which loads the next
        // page with isRefresh false.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        //回复评论的点击事件
        mAdapter.setReplylistener(new FriendCircleAdapter.ReplyOnClicklistener() {
            @Override
            public void replyItemOnclick(int replyPosition, CircleBean.DataBean.ListBean itemList, int position) {
                Logger.e("点击的是哪一个===》"+account);
                dynamicId = itemList.getId();
                replyId = itemList.getReply().get(replyPosition).getId();
                replyName = itemList.getReply().get(replyPosition).getUser_name();
                constantValues.commentType = ConstantValues.Type.REPLY;
                //把第几个条目传过来。
                itemposition =position;
                // Qualified with the outer class to set the field rather than the parameter of the
                // same name.
                PersonHomeFragment.this.replyPosition =replyPosition;
                listBean =itemList;
                popSendMsg.et_appraise.setHint("回复"+replyName);
                // editViewUpdate toggles the popup, so it opens here when closed.
                editViewUpdate();
            }

            @Override
            public void replyItemLimitOnClick(CircleBean.DataBean.ListBean itemList, int position) {
                //点击进入详情页面
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                intent.putExtra("list",itemList);
                startActivity(intent);
            }

            @Override
            public void replyItemOnLongClick(int replyPosition, CircleBean.DataBean.ListBean itemList, int position) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                      // The adapter hands over a data index, used directly on getData().
                      CircleBean.DataBean.ListBean listBean = (CircleBean.DataBean.ListBean) adapter.getData().get(position);
                      Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                      intent.putExtra("list",listBean);
                      startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                List<CircleBean.DataBean.ListBean> data = adapter.getData();
                // These lookups return the row's on-screen praise views so a successful like can
                // update them without a full rebind.
                ImageView iv_prasie = (ImageView) adapter.getViewByPosition(position, R.id.iv_praise);
                TextView tv_prasie = (TextView) adapter.getViewByPosition(position, R.id.tv_praise);
                PraiseTextView praise_text = (PraiseTextView) adapter.getViewByPosition(position, R.id.praise_text);
                if(id ==R.id.iv_appraise){
                    //评论
                    constantValues.commentType = ConstantValues.Type.PUBLIC;
                    popSendMsg.et_appraise.setHint("说点什么..");
                    editViewUpdate();
                    dynamicId = data.get(position).getId();
                    commentList = data;
                    itemposition = position;
                }else if(id ==R.id.iv_praise){
                    //点赞
                    toPrasieData(data.get(position).getId(),iv_prasie,tv_prasie,position,data,praise_text);
                }else if(id == R.id.head_icon){
                    //头像
                    PersonHomeActivity.start(getActivity(),data.get(position).getSub_user_id(),0,data.get(position).getIcon(),data.get(position).getRealname());
                }else if(id ==R.id.iv_delete){
                    //删除
                    showDeleteDialog(data.get(position).getId(),position,data);
                }else if(id ==R.id.rl_share){
                    //分享
                    shareTitle = "来自"+data.get(position).getName()+"一条商友圈动态";
                    listBean =data.get(position);
                    shareContent=data.get(position).getContent();
                    shareUrl=data.get(position).getShare_url();
                    shareId =data.get(position).getId();
                    shareLogo=data.get(position).getIcon();
                    showShareDialog();

                }else if(id ==R.id.tv_topic_tag){
                    // Uses only the first entry of groups_info for the topic screen.
                    String topic_id = data.get(position).getGroups_info().get(0).getId();
                    String topic_name = data.get(position).getGroups_info().get(0).getName();
                    Intent intent = new Intent(getActivity(), TopicListActivity.class);
                    intent.putExtra("id",topic_id);
                    intent.putExtra("account",account);
                    intent.putExtra("name",topic_name);
                    startActivity(intent);
                }else if(id ==R.id.rl_shop){
                    String shopId = data.get(position).getLocation_info().getId();
                    Intent intent = new Intent(getActivity(), NearShopDetailActivity.class);
                    intent.putExtra("id",shopId);
                    startActivity(intent);
                }
            }
        });
        NIMClient.getService(UserService.class).getUserInfo(DemoCache.getAccount());
    }
    private String shareLogo;
    /**
     * Only the positive button calls deleteTopic; the negative button just closes the dialog.
     */
    private void showDeleteDialog(String topicid,int position,List<CircleBean.DataBean.ListBean> list) {
        new AlertDialog(getActivity()).builder()
                .setMsg("确定要删除此动态？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the adapter's own data list, so a successful delete removes the
                        // row from the list the adapter draws.
                        deleteTopic(topicid,position,list);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Sends the remove_topic action with the current user's id and the topic id. Only a "success"
     * result changes the list.
     */
    private void deleteTopic(String topid, int position, List<CircleBean.DataBean.ListBean> list) {
        JSONObject jo = new JSONObject();
        JSONObject put = null;
        Map<String, String> params = null;
        try {
            put = jo
                    .put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id",topid);
            LogUtils.e("朋友圈的参数", put.toString());
            params = EncryptionUtils.getParams("remove_topic",
                    put.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String mResult = EncryptionUtils.getResult(response
                                .body());
                        LogUtils.e("朋友圈的信息", mResult + "");
                        if (mResult.contains("success")) {
                            // Removes the row, then rebinds the rows after it so positions
                            // captured by listeners stay current. Example: deleting index 2 of 5
                            // leaves 4 items, and the rebind call becomes
                            // notifyItemRangeChanged(2, 4).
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
    private void showShareDialog() {
        // Request code 1; the dialog reports the chosen option through onDialogEvents.
        DialogUtils.showShareDialog(getActivity(),this,1);
    }

    @Override
    public void onDialogEvents(int mRequestCode, int mEvent) {
        // mRequestCode is not checked. Events 0 to 3 map to the four share targets, and any other
        // value does nothing.
        switch (mEvent) {
            case 0:
                sharewechat();
                break;
            case 1:
                shareCircle();
                break;
            case 2:
                shareLink();
                break;
            case 3:
                shareBussiness();
                break;
        }
    }

    /**
     * Loads one page. With isRefresh true the page replaces the list; with false it is appended.
     * The query pairs mPage with the bottomid cursor sent as "top".
     */
    private void initData(boolean isRefresh) {
        JSONObject jo = new JSONObject();
        JSONObject put = null;
        Map<String, String> params = null;
        try {
            put = jo
                    .put("controller", "topic")
                    .put("my_employee_id", ShareUtils.getAccountid())
                    .put("page",mPage)
                    .put("page_size",PAGE_SIZE)
                    .put("employee_id",account)
                    .put("top",bottomid);
            LogUtils.e("朋友圈的参数", put.toString());
            params = EncryptionUtils.getParams("topics",
                    put.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String mResult = EncryptionUtils.getResult(response
                                .body());
                        Logger.e("新的朋友圈信息===》"+mResult);
                        if(mResult.contains("success")){
                            Logger.e("朋友圈的信息=====>"+mResult);
                            // mPage advances only on success, so a failed load-more asks for the
                            // same page again.
                            mPage++;
                            com.lorneria.businesscircle.bean.bosscircle.CircleBean circleBean = new Gson().fromJson(mResult, com.lorneria.businesscircle.bean.bosscircle.CircleBean.class);
                            mList = circleBean.getData().getList();
                            // The bottom value of this page becomes the cursor for the next
                            // request.
                            bottomid = circleBean.getData().getInfo().getBottom();
                            topID =circleBean.getData().getInfo().getTop();
                            setData(isRefresh,mList);
                        }else if(!isRefresh){
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.e("出现的错误===》"+response);
                        if(!isRefresh){
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so "refresh_finish" is
                        // posted once per refresh whatever the outcome. getDataInfo receives it
                        // too and ignores it.
                        if(isRefresh){
                            EventBus.getDefault().post("refresh_finish");
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
      // Load-more always requests with the current mPage and bottomid.
      initData(false);
    }

    /**
     * Applies a page and sets the footer state. Example with PAGE_SIZE 10: a refresh with 7 items
     * replaces the data and calls loadMoreEnd(true). A load-more with 10 items appends them and
     * calls loadMoreComplete. A load-more with 0 items appends nothing and calls
     * loadMoreEnd(false).
     */
    private void setData(boolean isRefresh, List<CircleBean.DataBean.ListBean> data) {
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A null or empty first page clears the list and shows the empty view.
            if (data == null || data.isEmpty()) {
                mAdapter.getData().clear();
                mAdapter.setEmptyView(getEmptyView(isRefresh,"暂无动态"));
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }

        // A null page counts as size 0, so it also ends loading.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
             mAdapter.loadMoreComplete();
        }
    }
    /**
     * The view is inflated once and cached, so full and emptyText take effect only on the first
     * call. full uses match-parent height; otherwise the height is 100 pixels.
     */
    protected View getEmptyView(boolean full, String emptyText) {

        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_empty_layout, null);
            TextView tv_content = emptyView.findViewById(R.id.tv_content);
            RelativeLayout rl_empty = emptyView.findViewById(R.id.rl_empty);
            RelativeLayout.LayoutParams layoutParams = full ?
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT) :
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100);
            rl_empty.setLayoutParams(layoutParams);
            tv_content.setText(emptyText);
        }
        return emptyView;
    }
    /**
     * Toggles a like on topicId. The server replies with action 1 for liked or -1 for unliked,
     * plus the new count and the likes string.
     */
    private void toPrasieData(String topicId, ImageView iv_prasie, TextView tv_praise,int position, List<CircleBean.DataBean.ListBean> comment,PraiseTextView praise_text) {
        JSONObject jo = new JSONObject();
        JSONObject put = null;
        Map<String, String> params = null;
        try {
            put = jo
                    .put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id",topicId);
            LogUtils.e("点赞的参数", put.toString());
            params = EncryptionUtils.getParams("like",
                    put.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String mResult = EncryptionUtils.getResult(response
                                .body());
                        LogUtils.e("点赞的信息",mResult+"");
                        if(mResult.contains("success")){
                            com.lorneria.businesscircle.bean.bosscircle.PraiseBean praiseBean = new Gson().fromJson(mResult, com.lorneria.businesscircle.bean.bosscircle.PraiseBean.class);
                            String likes = praiseBean.getData().getLikes();
                            // If the ImageView captured at click time is no longer the one at this
                            // position, the row's views have changed. The bean is then updated and
                            // the row redrawn, with the header count added because adapter
                            // positions include headers.
                            if(iv_prasie != mAdapter.getViewByPosition(position, R.id.iv_praise)){
                                // The row's views now show another row: update the bean and redraw the row.
                                comment.get(position).setFav_count(praiseBean.getData().getCount()+"");
                                comment.get(position).setLikes(likes);
                                // Action 1 sets fav_status "1" and -1 sets "0"; any other action
                                // leaves the status unchanged.
                                if(praiseBean.getData().getAction()==1){
                                    comment.get(position).setFav_status(1+"");
                                }else if(praiseBean.getData().getAction()==-1){
                                    comment.get(position).setFav_status(0+"");
                                }
                                mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                                return;
                            }
                            // Same view, so the icon, count text and likes line are updated in
                            // place. The bean is updated too, so a later rebind shows the same
                            // state.
                            if(praiseBean.getData().getAction()==1){
                                iv_prasie.setImageResource(R.mipmap.sqf_zan_yes);
                                tv_praise.setText(praiseBean.getData().getCount()+"");
                                comment.get(position).setFav_count(praiseBean.getData().getCount()+"");
                                comment.get(position).setFav_status(1+"");
                                comment.get(position).setLikes(likes);
                                // An empty likes string hides the likes line instead of showing it
                                // blank.
                                if(!TextUtils.isEmpty(likes)){
                                    //显示点赞列表
                                    praise_text.setVisibility(View.VISIBLE);
                                    praise_text.setContent(likes);
                                }else{
                                    praise_text.setVisibility(View.GONE);
                                }
                            }else if(praiseBean.getData().getAction()==-1){
                                iv_prasie.setImageResource(R.mipmap.sqf_zan_no);
                                tv_praise.setText(praiseBean.getData().getCount()+"");
                                comment.get(position).setFav_count(praiseBean.getData().getCount()+"");
                                comment.get(position).setFav_status(0+"");
                                comment.get(position).setLikes(likes);;
                                if(!TextUtils.isEmpty(likes)){
                                    //显示点赞列表
                                    praise_text.setVisibility(View.VISIBLE);
                                    praise_text.setContent(likes);
                                }else{
                                    praise_text.setVisibility(View.GONE);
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
     * Posts a top-level comment with the reply action. On success it appends the newest returned
     * entry to the row at itemposition in commentList.
     */
    private void appraiseData(String dynamicId, String content,String replyID) {
        JSONObject jo = new JSONObject();
        JSONObject put = null;
        Map<String, String> params = null;
        try {
            put = jo
                    .put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id",dynamicId)
                    .put("content",content);
            LogUtils.e("评论的参数", put.toString());
            params = EncryptionUtils.getParams("reply",
                    put.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String mResult = EncryptionUtils.getResult(response
                                .body());
                        LogUtils.e("评论的信息",mResult+"");
                        if (mResult.contains("success")) {
                            // Clears the input, then toggles the popup, which is showing, so it
                            // closes.
                            popSendMsg.et_appraise.setText("");
                            editViewUpdate();
                            com.lorneria.businesscircle.bean.bosscircle.AppraiseBean appraiseBean = new Gson().fromJson(mResult, com.lorneria.businesscircle.bean.bosscircle.AppraiseBean.class);
                            List<com.lorneria.businesscircle.bean.bosscircle.AppraiseBean.DataBean> data = appraiseBean.getData();
                            int length = data.size();
                            // A row without a reply list gets a new one attached to it, so the
                            // append below has a target.
                            List<CircleBean.DataBean.ListBean.ReplyBean> appraiseList = commentList.get(itemposition).getReply();
                            if (appraiseList == null) {
                                appraiseList = new ArrayList<>();
                                commentList.get(itemposition).setReply(appraiseList);
                            }
                            String reply_count = commentList.get(itemposition).getReply_count();
                            // reply_count must be a decimal string; for example "3" becomes "4".
                            // It rises even when the server returns no entries.
                            commentList.get(itemposition).setReply_count((Integer.valueOf(reply_count)+1)+"");
                            CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                            // When the server returns no entries, nothing is appended or redrawn.
                            if(data.isEmpty()){
                                return;
                            }
                            // The last returned entry is taken as the new comment; with 4 entries
                            // that is index 3.
                            replyBean.setContent(appraiseBean.getData().get(length-1).getContent());
                            replyBean.setId(appraiseBean.getData().get(length-1).getId());
                            replyBean.setReply_id(appraiseBean.getData().get(length-1).getReply_id());
                            replyBean.setReply_user_id(appraiseBean.getData().get(length-1).getReply_user_id());
                            replyBean.setReply_user_name(appraiseBean.getData().get(length-1).getReply_user_name());
                            replyBean.setUser_name(appraiseBean.getData().get(length-1).getUser_name());
                            replyBean.setTopic_id(appraiseBean.getData().get(length-1).getTopic_id());
                            replyBean.setUser_id(appraiseBean.getData().get(length-1).getUser_id());
                            appraiseList.add(replyBean);
                            // Rebinds from the commented row to the end of the list.
                            mAdapter.notifyItemRangeChanged(itemposition, mAdapter.getItemCount());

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
     * Toggles the input popup. It closes it if it is showing; otherwise it shows it, focuses the
     * text field and opens the keyboard. Callers rely on the toggle: a successful send closes the
     * popup that was open.
     */
    private void editViewUpdate() {
        if (popSendMsg == null) {
            return;
        }
        if (popSendMsg.isShowing()) {
            popSendMsg.dismiss();
        } else {
            popSendMsg.showPopupWindow();
            popSendMsg.et_appraise.requestFocus();
            CommonUtils.showSoftInput(getActivity(), popSendMsg.rl_appraise);
        }
    }

    /**
     * Posts a reply to replyId on dynamicId, then replaces the row's whole reply list with the
     * list the server returns.
     */
    private void initReplyData(String replyContent) {
        JSONObject jo = new JSONObject();
        JSONObject put = null;
        Map<String, String> params = null;
        try {
            put = jo
                    .put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id",dynamicId)
                    .put("content",replyContent)
                    .put("reply_id",replyId)
                    .put("reply_user_name",replyName);
            LogUtils.e("评论的参数", put.toString());
            params = EncryptionUtils.getParams("reply",
                    put.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String mResult = EncryptionUtils.getResult(response
                                .body());
                        LogUtils.e("评论的信息",mResult+"");
                        if (mResult.contains("success")) {
                            editViewUpdate();
                            com.lorneria.businesscircle.bean.bosscircle.AppraiseBean replyBean = new Gson().fromJson(mResult, com.lorneria.businesscircle.bean.bosscircle.AppraiseBean.class);
                            List<com.lorneria.businesscircle.bean.bosscircle.AppraiseBean.DataBean> replyList = replyBean.getData();
                            // Assumed non-null here, because the tapped reply was taken from this
                            // list.
                            List<CircleBean.DataBean.ListBean.ReplyBean> rowReplies = listBean.getReply();
                            String replyCount = listBean.getReply_count();
                            listBean.setReply_count((Integer.valueOf(replyCount)+1)+"");
                            // The list is cleared before the empty check, so an empty server list
                            // leaves the row with no replies.
                            rowReplies.clear();
                            popSendMsg.et_appraise.setText("");
                            if(replyList.isEmpty()){
                                return;
                            }
                            // Copies every returned entry in server order into the row's list.
                            for(int i=0;i<replyList.size();i++){
                                CircleBean.DataBean.ListBean.ReplyBean reply = new CircleBean.DataBean.ListBean.ReplyBean();
                                reply.setContent(replyBean.getData().get(i).getContent());
                                reply.setId(replyBean.getData().get(i).getId());
                                reply.setReply_id(replyBean.getData().get(i).getReply_id());
                                reply.setReply_user_id(replyBean.getData().get(i).getReply_user_id());
                                reply.setReply_user_name(replyBean.getData().get(i).getReply_user_name());
                                reply.setUser_name(replyBean.getData().get(i).getUser_name());
                                reply.setTopic_id(replyBean.getData().get(i).getTopic_id());
                                reply.setUser_id(replyBean.getData().get(i).getUser_id());
                                rowReplies.add(reply);
                            }
                            // Rebinds from the replied row to the end of the list.
                            mAdapter.notifyItemRangeChanged(itemposition, mAdapter.getItemCount());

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
     * 收到 "refresh" 时重新加载第一页，收到 "share"（分享完成）则上报分享次数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(String msg) {
        // Any other string, including this class's own "refresh_finish", is ignored.
        if(msg.equals("refresh")){
            mPage = 1;
            bottomid="";
            topID="";
            initData(true);
        }else if(msg.equals("share")){
            getShareNum();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and the EventBus registration made in onCreateView. It also
        // closes any share progress dialog still showing.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        CustomProgressDialog.stopLoading();

    }
    private void shareBussiness() {
        // Hands the row from the latest share or reply tap to the share screen.
        Intent intent = new Intent(getActivity(),ShareTopicActivity.class);
        intent.putExtra("list",listBean);
        startActivity(intent);
    }
    private void sharewechat() {
        // The progress dialog is closed in both Glide callbacks.
        CustomProgressDialog.showLoading(getActivity(), "分享中..");
        // Loads shareLogo as a bitmap for the thumbnail; if loading fails, the page is shared with
        // a null image instead. The first argument is 0 here and 1 in shareCircle.
        Glide.with(this)
                .asBitmap()
                .load(shareLogo)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WechatShareUtils.shareWebPage(0,getActivity(),resource,shareUrl,shareTitle,shareContent);
                        CustomProgressDialog.stopLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WechatShareUtils.shareWebPage(0,getActivity(),null,shareUrl,shareTitle,shareContent);
                        CustomProgressDialog.stopLoading();

                    }
                });
    }
    private void shareCircle() {
        // Same flow as sharewechat with first argument 1, but without a progress dialog.
        Glide.with(this)
                .asBitmap()
                .load(shareLogo)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        WechatShareUtils.shareWebPage(1,getActivity(),resource,shareUrl,shareTitle,shareContent);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WechatShareUtils.shareWebPage(1,getActivity(),null,shareUrl,shareTitle,shareContent);

                    }
                });
    }

    private void shareLink() {
            ClipboardManager myClipboard;
            // Copies shareUrl to the clipboard as plain text with a fixed label, then confirms
            // with a toast.
            myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip;
            myClip = ClipData.newPlainText("商友圈", shareUrl);
            myClipboard.setPrimaryClip(myClip);
            ToastUtils.showText(getActivity(), "您已经成功复制到粘贴板");
    
    }
    /**
     * Reports one share of shareId using the fresh_share_count action. employee_id comes from
     * DemoCache, not ShareUtils, and the response is not handled.
     */
    private void getShareNum() {


        JSONObject jo = new JSONObject();
        JSONObject put = null;
        Map<String, String> params = null;
        try {
            put = jo
                    .put("controller", "topic")
                    .put("employee_id", DemoCache.getAccount())
                    .put("id",shareId);
            LogUtils.e("分享次数的参数", put.toString());
            params = EncryptionUtils.getParams("fresh_share_count",
                    put.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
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
}
