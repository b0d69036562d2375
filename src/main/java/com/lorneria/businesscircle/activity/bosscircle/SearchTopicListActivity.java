/*
 * Searches circle posts: the keyboard search action on et_search loads matching posts page by page
 * into a FriendCircleAdapter list, and the adapter's load-more callback fetches the following
 * pages. Taps inside a row lead to liking, commenting, replying to a comment, sharing, deleting,
 * or opening the author, topic or shop screen. Every server call is an OkGo POST to
 * Constants.NEAR_SHOP_INFO whose params come from EncryptionUtils.getParams with an action name
 * and a JSON object with controller "topic". Each reply is decoded by EncryptionUtils.getResult
 * and accepted only if it contains "success". Fields such as dynamicId, itemposition, listBean and
 * the share fields carry the row picked by a tap to the later send, dialog or EventBus callback
 * that acts on it.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.nearshop.NearShopDetailActivity;
import com.lorneria.businesscircle.activity.user.PersonHomeActivity;
import com.lorneria.businesscircle.adapter.bosscircle.FriendCircleAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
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
 *
 * Description ：搜索商友圈
 *
 */

public class SearchTopicListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, DialogDismissListener {
    /**
     * Page size sent with every search request, and the threshold setData compares each returned
     * page against: a page shorter than this ends load-more.
     */
    private static int PAGE_SIZE = 10;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds only the page most recently returned by initData, not everything on screen; the
     * adapter keeps the full list that rows are bound from.
     */
    private List<CircleBean.DataBean.ListBean> mList;
    private FriendCircleAdapter mAdapter;
    /**
     * Next page number to ask for. A new search resets it to 1, and it is raised only after a
     * successful response, so a failed page is requested again on the next load-more.
     */
    private int mPage;
    @BindView(R.id.send_appraise)
    TextView send_appraise;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.et_appraise)
    EditText et_appraise;
    /**
     * Comment input bar. It is hidden when the list starts scrolling and shown or hidden by
     * editViewUpdate.
     */
    @BindView(R.id.rl_appraise)
    RelativeLayout rl_appraiss;
    /**
     * Id of the post being commented on or replied to. It is set by the comment tap or the reply
     * tap and read only when the send button is pressed.
     */
    String dynamicId;
    /**
     * Its commentType decides what the send button posts: a top-level comment (PUBLIC) or a reply
     * to an existing comment (REPLY).
     */
    private ConstantValues constantValues;
    /**
     * The adapter's own data list, captured on a comment tap; appraiseData edits the item at
     * itemposition in it, so the change shows when that row is rebound.
     */
    private List<CircleBean.DataBean.ListBean> commentList;
    String replyId;//点击回复的id
    /**
     * Adapter position of the post whose reply list changes after a send; both send callbacks pass
     * it to notifyItemChanged.
     */
    private int itemposition;
    /**
     * Author of the comment being replied to. It is shown in the input hint and sent as
     * reply_user_name.
     */
    String replyName;
    private int replyPosition;
    /**
     * Written by both the reply tap and the share tap, so it holds the post of whichever came
     * last; initReplyData and shareBussiness read it.
     */
    private CircleBean.DataBean.ListBean listBean;
    /**
     * The share fields are copied from a post when its share button is tapped, so the dialog
     * callbacks and the later "share" event can still use them after the dialog closes.
     */
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private String shareLogo;
    private String shareCount;
    private String shareId;
    private int sharePosition;
    private int type;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Keyword of the last search action, reused by every load-more request so later pages match
     * the same query.
     */
    private String searchContent;
    /**
     * Set from the bottom value of the latest page's info in initData; emptied for each new
     * search.
     */
    private String bottomid;
    private String topID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_topic_list;
    }

    @Override
    protected void initialize() {
        constantValues = new ConstantValues();
        // Pairs with the unregister in onDestroy; while registered, getDataInfo receives String
        // events posted on the default bus.
        EventBus.getDefault().register(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Only the keyboard's search action runs a search; for other editor actions the listener
        // returns false, so default handling goes on.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(SearchTopicListActivity.this);
                    String keyword = et_search.getText().toString().trim();
                    // Stored before the empty check, so load-more always repeats exactly what was
                    // last submitted.
                    searchContent = keyword;
                    if(TextUtils.isEmpty(keyword)){
                        ToastUtils.showText(SearchTopicListActivity.this, "请输入要搜索的内容");
                    }else {
                        // A new search restarts paging with page 1 and empty markers, and
                        // isRefresh true makes setData replace the list instead of appending to
                        // it.
                        mPage = 1;
                        bottomid = "";
                        topID = "";
                        initData(true, keyword);
                    }

                    return true;
                }
                return false;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel first closes an open keyboard; only a tap made while the keyboard is
                // hidden closes the screen.
                if (KeyboardUtils.isSoftInputVisible(SearchTopicListActivity.this)) { // 键盘显示时先隐藏键盘，否则退出
                    KeyboardUtils.hideSoftInput(SearchTopicListActivity.this);
                }else {
                    SearchTopicListActivity.this.finish();
                }
            }
        });

        // The send logic lives in onSingleClick; onFastClick is left empty, so only that path
        // posts anything.
        send_appraise.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                String content = et_appraise.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.toast("评论内容为空");
                    return;
                }

                // PUBLIC posts a top-level comment to dynamicId. REPLY posts a reply using replyId
                // and replyName from the last reply tap. Both ignore an empty or blank input,
                // which is caught above after trimming.
                if (constantValues.commentType == ConstantValues.Type.PUBLIC) {
                    appraiseData(dynamicId, content, "");
                } else if (constantValues.commentType == ConstantValues.Type.REPLY) {
                    initReplyData(content);
                }
            }

            @Override
            protected void onFastClick() {

            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or fling hides an open comment bar together with its keyboard, so the
                // input does not stay over rows that are moving.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (rl_appraiss.getVisibility() == View.VISIBLE) {
                        rl_appraiss.setVisibility(View.GONE);
                        CommonUtils.hideSoftInput(getActivity(), rl_appraiss);
                    }
                }

            }
        });

        mAdapter = new FriendCircleAdapter(mList, getActivity(), DemoCache.getAccount());
        // Binding the adapter to the RecyclerView lets getViewByPosition in the child-click
        // handler find views inside a row. Load-more then calls onLoadMoreRequested on this
        // activity.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        mAdapter.setReplylistener(new FriendCircleAdapter.ReplyOnClicklistener() {
            @Override
            public void replyItemOnclick(int position, CircleBean.DataBean.ListBean item, int itemPosition) {

                Logger.e("点击的是哪一个===》" + type);
                dynamicId = item.getId();
                replyId = item.getReply().get(position).getId();
                replyName = item.getReply().get(position).getUser_name();
                constantValues.commentType = ConstantValues.Type.REPLY;
                itemposition = itemPosition;
                replyPosition = position;
                listBean = item;
                et_appraise.setHint("回复" + replyName);
                editViewUpdate();
            }

            @Override
            public void replyItemOnLongClick(int position, CircleBean.DataBean.ListBean item, int itemPosition) {

            }

            @Override
            public void replyItemLimitOnClick(CircleBean.DataBean.ListBean item, int position) {
                // Tapping the limit entry of a reply list opens the detail screen with the whole
                // post passed as the "list" extra.
                Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                intent.putExtra("list", item);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                int viewId = view.getId();
                List data = adapter.getData();
                ImageView iv_appraise = (ImageView) adapter.getViewByPosition(position, R.id.iv_praise);
                TextView tv_praise = (TextView) adapter.getViewByPosition(position, R.id.tv_praise);
                PraiseTextView praise_text = (PraiseTextView) adapter.getViewByPosition(position, R.id.praise_text);

                if (viewId == R.id.iv_appraise) {
                    //评论
                    constantValues.commentType = ConstantValues.Type.PUBLIC;
                    et_appraise.setHint("说点什么..");
                    editViewUpdate();
                    dynamicId = ((CircleBean.DataBean.ListBean) data.get(position)).getId();
                    commentList = data;
                    itemposition = position;
                } else if (viewId == R.id.iv_praise) {
                    //点赞
                    toPrasieData(((CircleBean.DataBean.ListBean) data.get(position)).getId(), iv_appraise, tv_praise, position, data,praise_text);
                }else if (viewId == R.id.head_icon) {
                    PersonHomeActivity.start(getActivity(),((CircleBean.DataBean.ListBean) data.get(position)).getSub_user_id()
                            ,0
                            ,((CircleBean.DataBean.ListBean) data.get(position)).getIcon()
                            ,((CircleBean.DataBean.ListBean) data.get(position)).getRealname());
                }else if (viewId == R.id.rl_share) {
                    //分享
                    shareTitle = "来自" + ((CircleBean.DataBean.ListBean) data.get(position)).getName() + "一条商友圈动态";
                    listBean = ((CircleBean.DataBean.ListBean) data.get(position));
                    shareContent = ((CircleBean.DataBean.ListBean) data.get(position)).getContent();
                    shareUrl = ((CircleBean.DataBean.ListBean) data.get(position)).getShare_url();
                    shareId = ((CircleBean.DataBean.ListBean) data.get(position)).getId();
                    shareLogo = ((CircleBean.DataBean.ListBean) data.get(position)).getIcon();
                    shareCount = ((CircleBean.DataBean.ListBean) data.get(position)).getShare_count();
                    sharePosition = position;

                    showShareDialog();
                } else if (viewId == R.id.iv_delete) {
                    //删除动态
                    showDeleteDialog(((CircleBean.DataBean.ListBean) data.get(position)).getId(), position, data);

                }else if (viewId == R.id.tv_topic_tag) {
                    // Only the first group of the post is used; an empty groups list makes get(0)
                    // throw.
                    String id = ((CircleBean.DataBean.ListBean) data.get(position)).getGroups_info().get(0).getId();
                    String name = ((CircleBean.DataBean.ListBean) data.get(position)).getGroups_info().get(0).getName();
                    Intent intent = new Intent(getActivity(),TopicListActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("account",DemoCache.getAccount());
                    intent.putExtra("name",name);
                    startActivity(intent);
                }else if(viewId == R.id.rl_shop){
                    // The shop screen gets the id of the post's location info as its "id" extra.
                    String id = ((CircleBean.DataBean.ListBean) data.get(position)).getLocation_info().getId();
                    Intent intent = new Intent(getActivity(),NearShopDetailActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }


            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在获得焦点的输入框纵向范围之外
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop); //获取控件在窗体中的x，y坐标 get the location in the window
            //获取输入框当前的location位置
            int left = leftTop[0];//左边
            int top = leftTop[1];//顶边
            int bottom = top + v.getHeight();//底边
            int right = left + v.getWidth() ;//右边
            if (event.getY() <= top || event.getY() >= bottom ) {
                // 点击在输入框之外，隐藏键盘
                return true;
            } else {
                return false;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * Asks for confirmation. Only the positive button sends the delete; the negative button just
     * closes the dialog.
     */
    private void showDeleteDialog(String id, int position, List<CircleBean.DataBean.ListBean> list) {
        new AlertDialog(getActivity()).builder().setMsg("确定要删除此动态？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTopic(id,position,list);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * Sends remove_topic for the post id. On success it removes the row from the passed list,
     * which is the adapter's data, and notifies the adapter. A failed or non-success response
     * leaves the list as it is.
     */
    private void deleteTopic(String id,int position,List<CircleBean.DataBean.ListBean> list) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params;
        try {
            jsonObject.put("controller", "topic").put("employee_id", ShareUtils.getAccountid()).put("topic_id",id);
            LogUtils.e("朋友圈的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("remove_topic", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)//
                .tag(this)//
                .params(params)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String results = EncryptionUtils.getResult(response.body());
                        LogUtils.e("朋友圈的信息", "" + results);
                        if (results.contains("success")) {
                            // The removal comes before the notifications, so the adapter sees the
                            // shorter list. Example: with 5 rows, deleting row 2 leaves 4, and
                            // rows from 2 onward are rebound with their new positions.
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
        // Opens the share dialog with this activity as listener and request code 1; the chosen
        // option comes back through onDialogEvents.
        DialogUtils.showShareDialog(getActivity(), this, 1);
    }

    @Override
    public void onDialogEvents(int requestCode, int which) {
        switch (which) {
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
            default:
                break;
        }
    }

    /**
     * Loads one page of posts matching searchContent. isRefresh is true for the first page of a
     * new search and false for load-more; that flag decides whether results replace or extend the
     * list and how a failure is shown.
     */
    private void initData(boolean isRefresh, String searchContent) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params;
        try {
            // The request carries mPage for paging and bottomid as "top"; a new search resets
            // both, so the first page goes out with page 1 and an empty "top" value. The page size
            // sent is PAGE_SIZE, which setData also compares the returned count against to decide
            // whether more pages exist.
            jsonObject.put("controller", "topic").put("my_employee_id", ShareUtils.getAccountid()).put("page", mPage).put("page_size", PAGE_SIZE).put("top", bottomid).put("content",searchContent).put("type", 1);
            LogUtils.e("朋友圈的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("topics", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)//
                .tag(this)//
                .params(params)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String results = EncryptionUtils.getResult(response.body());
                        LogUtils.e("朋友圈的信息", "" + results);
                        if (results.contains("success")) {
                            // mPage is raised before parsing, so the next load-more asks for the
                            // following page. The info markers are saved so the next request can
                            // continue from this page.
                            mPage++;
                            CircleBean circleBean = new Gson().fromJson(results, CircleBean.class);
                            mList = circleBean.getData().getList();
                            bottomid = circleBean.getData().getInfo().getBottom();
                            topID = circleBean.getData().getInfo().getTop();

                            if (isRefresh) {
                                // An empty first page clears whatever an earlier search left,
                                // shows the "暂无搜索结果" empty view, and redraws; a non-empty page
                                // goes to setData.
                                if (mList == null || mList.isEmpty()) {
                                    mAdapter.getData().clear();
                                    mAdapter.setEmptyView(getEmptyView(true, "暂无搜索结果"));
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    setData(isRefresh, mList);
                                }
                            } else {
                                setData(isRefresh, mList);
                            }


                        } else if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error always shows a toast, and only a load-more also marks
                        // the footer as failed.
                        super.onError(response);
                        ToastUtils.showText(getActivity(), "网络连接错误！");
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        initData(false,searchContent);
    }

    private void setData(boolean isRefresh, List<CircleBean.DataBean.ListBean> data) {
        // A null page counts as 0 items. A refresh replaces the adapter data, and load-more
        // appends only when items arrived. Example: 7 items is fewer than 10, so
        // loadMoreEnd(isRefresh) stops paging; 10 items gives loadMoreComplete, so scrolling can
        // request another page.
        int size = data == null ? 0 : data.size();

        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isRefresh);

        } else {
            mAdapter.loadMoreComplete();
        }

    }

    /**
     * Sends a like request for the post. The server's action value says which state results: 1
     * liked, -1 not liked. Any other value, or a non-success reply, changes nothing.
     */
    private void toPrasieData(String topic_id, ImageView iv_prasie, TextView tv_praise, int position, List<CircleBean.DataBean.ListBean> itemList,PraiseTextView praise_listview) {

        JSONObject jsonObject = new JSONObject();
        Map<String, String> params;
        try {
            jsonObject.put("controller", "topic").put("employee_id", ShareUtils.getAccountid()).put("topic_id", topic_id);
            LogUtils.e("点赞的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("like", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)//
                .tag(this)//
                .params(params)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String results = EncryptionUtils.getResult(response.body());
                        LogUtils.e("点赞的信息", "" + results);
                        if (results.contains("success")) {
                            PraiseBean praiseBean = new Gson().fromJson(results, PraiseBean.class);
                            String likes = praiseBean.getData().getLikes();
                            if (praiseBean.getData().getAction() == 1) {
                                //点赞
                                iv_prasie.setImageResource(R.mipmap.sqf_zan_yes);
                                tv_praise.setText("" + praiseBean.getData().getCount());
                                itemList.get(position).setFav_count("" + praiseBean.getData().getCount());
                                itemList.get(position).setFav_status("1");
                                itemList.get(position).setLikes(likes);

                                // The line of liked names is shown only when the server returns a
                                // non-empty likes string.
                                if(!TextUtils.isEmpty(likes)){
                                    praise_listview.setVisibility(View.VISIBLE);
                                    praise_listview.setContent(likes);
                                }else {
                                    praise_listview.setVisibility(View.GONE);
                                }
                            } else if (praiseBean.getData().getAction() == -1) {
                                //取消点赞
                                iv_prasie.setImageResource(R.mipmap.sqf_zan_no);
                                tv_praise.setText("" + praiseBean.getData().getCount());
                                itemList.get(position).setFav_count("" + praiseBean.getData().getCount());
                                itemList.get(position).setFav_status("0");
                                itemList.get(position).setLikes(likes);

                                if(!TextUtils.isEmpty(likes)){
                                    praise_listview.setVisibility(View.VISIBLE);
                                    praise_listview.setContent(likes);
                                }else {
                                    praise_listview.setVisibility(View.GONE);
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
     * Posts a top-level comment to the post. On success it clears and toggles the input bar,
     * raises the reply count of the post at itemposition in commentList, and appends the last
     * entry of the returned list to that post's replies.
     */
    private void appraiseData(String topic_id, String content, String employee_id) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params;
        try {
            jsonObject.put("controller", "topic").put("employee_id", ShareUtils.getAccountid()).put("topic_id", topic_id).put("content", content);
            LogUtils.e("评论的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("reply", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)//
                .tag(this)//
                .params(params)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String results = EncryptionUtils.getResult(response.body());
                        LogUtils.e("评论的信息", "" + results);
                        if (results.contains("success")) {
                            et_appraise.setText("");
                            editViewUpdate();
                            AppraiseBean appraiseBean = new Gson().fromJson(results, AppraiseBean.class);
                            List<AppraiseBean.DataBean> data = appraiseBean.getData();
                            // The last element of the returned reply list is taken as the new
                            // comment; lastIndex is -1 when the list is empty, which is why the
                            // empty check must come before any get(lastIndex).
                            int lastIndex = data.size() - 1;
                            // A post with no reply list gets a new empty list attached first, so
                            // the add below has a list to go into.
                            List<CircleBean.DataBean.ListBean.ReplyBean> replies = commentList.get(itemposition).getReply();
                            if (replies == null) {
                                replies = new ArrayList<>();
                                commentList.get(itemposition).setReply(replies);
                            }


                            String reply_count = commentList.get(itemposition).getReply_count();
                            // reply_count is kept as a string, so it is parsed, raised by one and
                            // stored back: "3" becomes "4". A non-numeric value makes
                            // Integer.valueOf throw. The count rises before the empty check, so it
                            // changes even when no reply data comes back.
                            commentList.get(itemposition).setReply_count((Integer.valueOf(reply_count) + 1) + "");

                            CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                            if (data.isEmpty()) {
                                return;
                            }
                            replyBean.setContent(appraiseBean.getData().get(lastIndex).getContent());
                            replyBean.setId(appraiseBean.getData().get(lastIndex).getId());
                            replyBean.setReply_id(appraiseBean.getData().get(lastIndex).getReply_id());
                            replyBean.setReply_user_id(appraiseBean.getData().get(lastIndex).getReply_user_id());
                            replyBean.setReply_user_name(appraiseBean.getData().get(lastIndex).getReply_user_name());
                            replyBean.setUser_name(appraiseBean.getData().get(lastIndex).getUser_name());
                            replyBean.setTopic_id(appraiseBean.getData().get(lastIndex).getTopic_id());
                            replyBean.setUser_id(appraiseBean.getData().get(lastIndex).getUser_id());

                            replies.add(replyBean);

                            // Only this row is rebound; the adapter reads the new reply from the
                            // same item object that was edited above.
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

    /***
     * 评论输入框显示/隐藏切换
     */
    private void editViewUpdate() {

        if (rl_appraiss.getVisibility() == View.VISIBLE) {
            rl_appraiss.setVisibility(View.GONE);
            CommonUtils.hideSoftInput(getActivity(), rl_appraiss);
        }else {
            rl_appraiss.setVisibility(View.VISIBLE);
            et_appraise.requestFocus();
            CommonUtils.showSoftInput(getActivity(), rl_appraiss);
        }
    }

    /**
     * Sends a reply to comment replyId in post dynamicId. On success the returned list replaces
     * listBean's replies in full, cleared and then refilled in server order. listBean's reply list
     * is non-null here because the reply tap read a comment from it.
     */
    private void initReplyData(String content) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params;
        try {
            jsonObject.put("controller", "topic").put("employee_id", ShareUtils.getAccountid()).put("topic_id", dynamicId).put("content", content).put("reply_id", replyId).put("reply_user_name", replyName);
            LogUtils.e("评论的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("reply", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)//
                .tag(this)//
                .params(params)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String results = EncryptionUtils.getResult(response.body());
                        LogUtils.e("评论的信息", "" + results);
                        if (results.contains("success")) {
                            editViewUpdate();
                            AppraiseBean appraiseBean = new Gson().fromJson(results, AppraiseBean.class);
                            List<AppraiseBean.DataBean> data = appraiseBean.getData();
                            List<CircleBean.DataBean.ListBean.ReplyBean> replies = listBean.getReply();
                            String reply_count = listBean.getReply_count();
                            listBean.setReply_count((Integer.valueOf(reply_count) + 1) + "");
                            // The list is cleared before the empty check, so an empty response
                            // leaves the post with no replies shown while its count still rises by
                            // one.
                            replies.clear();
                            et_appraise.setText("");
                            if (data.isEmpty()) {
                                return;
                            }
                            for (int i = 0; i < data.size(); i++) {
                                CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();

                                replyBean.setContent(appraiseBean.getData().get(i).getContent());
                                replyBean.setId(appraiseBean.getData().get(i).getId());
                                replyBean.setReply_id(appraiseBean.getData().get(i).getReply_id());
                                replyBean.setReply_user_id(appraiseBean.getData().get(i).getReply_user_id());
                                replyBean.setReply_user_name(appraiseBean.getData().get(i).getReply_user_name());
                                replyBean.setUser_name(appraiseBean.getData().get(i).getUser_name());
                                replyBean.setTopic_id(appraiseBean.getData().get(i).getTopic_id());
                                replyBean.setUser_id(appraiseBean.getData().get(i).getUser_id());

                                replies.add(replyBean);
                            }

                            // itemposition is the row index recorded by the reply tap, so the row
                            // that was replied to is rebound.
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

    /**
     * The String event "share" (a share done) refreshes the share count of shareId, the last item
     * chosen for sharing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(String value) {
        Logger.e("eventbus====>" + value);
        if ("share".equals(value)) getShareNum();
    }

    @Override
    public void onDestroy() {
        // Unregistering matches the register in initialize; stopLoading closes any loading dialog
        // still open, such as the one sharewechat shows while the logo loads.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CustomProgressDialog.stopLoading();
    }

    private void shareBussiness() {
        // Passes the post stored in listBean, from the last share or reply tap, as the "list"
        // extra.
        Intent intent = new Intent(getActivity(), ShareTopicActivity.class);
        intent.putExtra("list", listBean);
        startActivity(intent);
    }

    private void sharewechat() {
        // Shows a loading dialog and loads the logo as a bitmap before sharing. Whether the image
        // loads or fails, the page is shared, with a null bitmap on failure, and the dialog closes
        // in both callbacks.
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

    private void shareCircle() {
        // Same load-then-share flow as sharewechat, but with 1 as the first argument and no
        // loading dialog.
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

    private void shareLink() {
        // Puts shareUrl on the clipboard as plain text labeled 商友圈 and confirms with a toast.
        ClipboardManager systemService = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("商友圈", shareUrl);
        systemService.setPrimaryClip(mClipData);
        ToastUtils.showText(getActivity(), "您已经成功复制到粘贴板");
    }

    /**
     * Reports a share of post shareId through fresh_share_count. The response body is not read, so
     * nothing on screen changes. Unlike the other requests, employee_id here comes from
     * DemoCache.getAccount().
     */
    private void getShareNum() {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params;
        try {
            jsonObject.put("controller", "topic").put("employee_id", DemoCache.getAccount()).put("id", shareId);
            LogUtils.e("分享次数的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("fresh_share_count", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)//
                .tag(this)//
                .params(params)//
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

    private void searchContent(String content) {
    }

}
