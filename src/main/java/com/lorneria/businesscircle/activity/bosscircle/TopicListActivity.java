/*
 * Shows one topic's feed of posts as a paged, pull-to-refresh list, and lets the user follow the
 * topic, like, comment on, reply to, delete and share posts, and upload a picked or captured
 * picture as a cover. initialize reads the account, topic id and name from the launching Intent.
 * initView then wires the header, the comment bar, the adapter and the upload callback, and starts
 * a refresh whose listener calls initData, while setTopicCover fills the header. Each server call
 * builds a JSON body, turns it into parameters with EncryptionUtils.getParams and an action name,
 * and posts it to Constants.NEAR_SHOP_INFO tagged with this activity; most treat a decoded body
 * containing "success" as success. Click handlers store state such as commentType, dynamicId,
 * replyId, itemposition, listBean and the share fields, and later callbacks read it, so the tap on
 * a post must come before the send or share action that uses it.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.laizexin.sdj.library.ProgressButton;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.nearshop.NearShopDetailActivity;
import com.lorneria.businesscircle.activity.user.PersonHomeActivity;
import com.lorneria.businesscircle.adapter.bosscircle.FriendCircleAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.ConstantValues;
import com.lorneria.businesscircle.bean.bosscircle.AppraiseBean;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
import com.lorneria.businesscircle.bean.bosscircle.PraiseBean;
import com.lorneria.businesscircle.bean.bosscircle.TopicCoverBean;
import com.lorneria.businesscircle.bean.bosscircle.TopicTagBean;
import com.lorneria.businesscircle.bean.bosscircle.UploadEntity;
import com.lorneria.businesscircle.listener.DialogDismissListener;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonUtils;
import com.lorneria.businesscircle.utils.CustomOnClickListener;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.DialogUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.Glide4Engine;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OssUpLoadUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's load-more listener, as the reply listener that FriendCircleAdapter calls
 * back into, and as a DialogDismissListener whose onDialogEvents handles the share options.
 */
public class TopicListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, FriendCircleAdapter.ReplyOnClicklistener, DialogDismissListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds commentType. The comment icon sets it to PUBLIC and a reply tap sets it to REPLY, and
     * the send button reads it to choose between appraiseData and initReplyData.
     */
    private ConstantValues constantValues;

    @BindView(R.id.progress_button)
    ProgressButton progressButton;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.friends_image_view)
    ImageView friends_image_view;

    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private FriendCircleAdapter mAdapter;
    /**
     * Holds the page most recently returned by initData. It is reassigned on each successful
     * response, so it holds only the newest page, while the adapter keeps the accumulated rows.
     */
    private List<CircleBean.DataBean.ListBean> mList;
    /**
     * Page number sent with each feed request. A pull-to-refresh resets it to 1 and each
     * successful response increments it, so after a refresh and one load-more the next request
     * asks for page 3.
     */
    private int mPage;
    /**
     * Page size sent to the server, and also the threshold in setData: a page with fewer rows than
     * this ends loading more.
     */
    private static int PAGE_SIZE = 10;
    private int mOffset = 0;
    private int mScrollY = 0;

    @BindView(R.id.tv_attention)
    TextView tv_attention;
    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Alias for the activity, used inside anonymous listeners where "this" would name the listener
     * object.
     */
    private TopicListActivity mActivity = this;
    /**
     * Bottom marker from the last response's info, sent back as "top" on the next feed request. A
     * refresh clears it to an empty string before page 1 is requested.
     */
    private String bottomid;
    /**
     * Top marker from the last response; a refresh clears it together with bottomid.
     */
    private String topID;

    /**
     * Topic group id from the Intent's "id" extra. It is sent as group_id by the feed and detail
     * requests and as id by the follow request, and is passed on to ImageUploadActivity.
     */
    private String topicId;
    private String topicName;
    /**
     * Id of the post being commented on, set by the comment icon or by a reply tap, and sent as
     * topic_id when the comment or reply is posted.
     */
    String dynamicId;
    /**
     * Account from the Intent's "account" extra. It is handed to the adapter and sent as accid
     * when the cover is requested.
     */
    private String account;
    /**
     * replyId and replyName identify the reply being answered; replyItemOnclick sets them and
     * initReplyData sends them.
     */
    String replyId;
    String replyName;
    /**
     * The adapter's data list, captured when the comment icon is tapped; appraiseData appends the
     * new reply to commentList.get(itemposition).
     */
    private List<CircleBean.DataBean.ListBean> commentList;
    @BindView(R.id.et_appraise)
    EditText et_appraise;

    @BindView(R.id.send_appraise)
    TextView send_appraise;

    @BindView(R.id.rl_appraise)
    RelativeLayout rl_appraiss;

    @BindView(R.id.fl_take_photo)
    FloatingActionButton fl_take_photo;

    @BindView(R.id.take_photo)
    Button bt_take_photo;

    private Uri photoUri;
    /**
     * Files handed to OssUpLoadUtils.getOsskey. Each album or camera result replaces the list with
     * a new one.
     */
    private List<UploadEntity> mPathList = new ArrayList<>();

    private int replyPosition;
    /**
     * Adapter position of the post whose replies change; it is used to read the post and for
     * notifyItemChanged after a comment succeeds.
     */
    private int itemposition;
    /**
     * Post answered by the pending reply; initReplyData rebuilds its reply list in place.
     */
    private CircleBean.DataBean.ListBean listBean;
    /**
     * Follow state as text. "1" shows the button at progress 100 and any other value shows 0. A
     * click sends 1 (follow) when the state is "0" and 0 (unfollow) otherwise.
     */
    private String concernStatus;
    private String topicFollow;
    private String topicDetail;
    private String topicFollowNum;
    /**
     * The share fields are filled from the tapped post when its share area is clicked, and read by
     * the share callbacks; getShareNum also sends shareId.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareId;
    private String shareLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list;
    }

    @Override
    protected void initialize() {
        // Registered before anything else, so the String events handled by getDataInfo reach this
        // instance; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The extras are read before initView, which uses account for the adapter and the cover
        // request and topicName for the header.
        account = getIntent().getStringExtra("account");
        topicId = getIntent().getStringExtra("id");
        topicName = getIntent().getStringExtra("name");
        StatuBarUtil.setImmersiveStatusBar(this, true);
        initView();
        // Requests the topic detail; its response overwrites the header name, description and
        // count that initView set from the Intent.
        setTopicCover();
    }

    /**
     * Fetches the user's topic groups with type 0, finds the entry whose id equals topicId, and
     * copies its follow status, description, follower count and name into fields. The labelled
     * break stops at the first match; if nothing matches, the fields keep their values. The
     * loading dialog shown here is closed in onFinish, which runs after success and failure alike.
     */
    private void initTagData() {
        CustomProgressDialog.showLoading(mActivity, "正在加载...");
        JSONObject json = new JSONObject();
        Map<String, String> map = null;

        try {
            json.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid()).put("type", 0);
            LogUtils.e("设置话题的标签", json.toString());
            map = EncryptionUtils.getParams("get_group_list", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String decodeStr = EncryptionUtils.getResult(response.body());
                if (decodeStr.contains("success")) {
                    TopicTagBean topicTagBean = new Gson().fromJson(decodeStr, TopicTagBean.class);
                    List<TopicTagBean.DataBean.ListBean> tagsList = topicTagBean.getData().getList();
                    // A missing or empty list leaves every copied field as it was.
                    if (tagsList == null || tagsList.isEmpty()) {
                        return;
                    }
                    // The label lets break leave the for loop as soon as the topic is found, so
                    // later entries with the same id are never read.
                    OUT_LOCK:
                    for (TopicTagBean.DataBean.ListBean listBean : tagsList) {
                        if (listBean.getId().equals(topicId)) {
                            concernStatus = listBean.getFollow();
                            topicDetail = listBean.getMemo();
                            topicFollowNum = listBean.getBusiness_user_count();
                            topicName = listBean.getName();
                            break OUT_LOCK;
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
                CustomProgressDialog.stopLoading();
            }
        });

    }

    /**
     * Copies the fields that initTagData fills into the header views. The follower count is shown
     * with a fixed suffix, so "12" is displayed as 12 followed by that text; concernStatus "1"
     * maps to progress 100 and any other value to 0.
     */
    private void initTopicContent() {
        tv_name.setText(topicName);
        tv_sign.setText(topicDetail);
        tv_attention.setText(topicFollowNum + "人已关注");
        if (concernStatus.equals("1")) {
            //此时是已经关注的状态
            progressButton.setProgress(100);
        } else {
            progressButton.setProgress(0);
        }

    }

    /**
     * Sets up the follow button, toolbar, upload button, comment bar, refresh handling, feed
     * adapter, click handlers and upload callback, and starts the first refresh.
     */
    private void initView() {
        constantValues = new ConstantValues();
        // Only onSingleClick acts. onFastClick is left empty, so a click that
        // CustomOnClickListener classes as fast sends no follow request.
        progressButton.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                // A state of "0" asks to follow with 1; any other value, including "1", asks to
                // unfollow with 0.
                if (concernStatus.equals("0")) {
                    concernTopic(1);
                } else {
                    concernTopic(0);
                }

            }

            @Override
            protected void onFastClick() {

            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_view);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setSupportActionBar has to run first, because until then getSupportActionBar has no
        // toolbar to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fl_take_photo.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                // Opens the upload screen with the "upload" extra set to 20 and the topic's name
                // and id. Request code 200 comes back through onActivityResult, where a result
                // code of 100 triggers a refresh.
                Intent intent = new Intent(TopicListActivity.this, ImageUploadActivity.class);
                intent.putExtra("upload", 20);
                intent.putExtra("name", topicName);
                intent.putExtra("id", topicId);
                startActivityForResult(intent, 200);
            }

            @Override
            protected void onFastClick() {
            }
        });

        send_appraise.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                // The text is trimmed first, so input that is only spaces counts as empty and
                // nothing is sent.
                String appraise = et_appraise.getText().toString().trim();
                if (TextUtils.isEmpty(appraise)) {
                    ToastUtils.toast("评论内容为空");
                    return;
                }
                // PUBLIC posts a comment on the post in dynamicId, and REPLY answers replyId
                // through initReplyData; any other type sends nothing.
                if (constantValues.commentType == ConstantValues.Type.PUBLIC) {
                    appraiseData(dynamicId, appraise, "");
                } else if (constantValues.commentType == ConstantValues.Type.REPLY) {
                    initReplyData(appraise);
                }
            }

            @Override
            protected void onFastClick() {
            }
        });
        bt_take_photo.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {

            }
        });

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // The first load goes through the refresh animation instead of a direct initData call, so
        // the spinner shows while page 1 loads.
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts paging: page 1 with empty markers, and initData(true)
                // replaces the adapter's rows instead of appending to them.
                mPage = 1;
                bottomid = "";
                topID = "";
                initData(true);
            }
        });


        tv_name.setText(topicName);

        // The toolbar is transparent over the collapsing header. The back arrow is tinted black
        // with SRC_ATOP, which keeps the arrow's shape and replaces its colour.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        if (upArrow != null) {
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
        }


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int vericalOffset) {

                // Black at alpha 200 of 255, used for the collapsed title.
                int titleColor = Color.argb(200, 0x00, 0x00, 0x00);
                collapsingToolbar.setCollapsedTitleTextColor(titleColor);

                // The bar counts as fully collapsed once the offset reaches the whole scroll
                // range, for example an offset of -300 with a range of 300; then the toolbar shows
                // the title, and otherwise both titles are cleared. The follow button is set GONE
                // in both states.
                if (Math.abs(vericalOffset) >= appBarLayout.getTotalScrollRange()) {
                    toolbar.setTitle("话题");
                    progressButton.setVisibility(View.GONE);

                } else {
                    toolbar.setTitle("");
                    collapsingToolbar.setTitle("");
                    progressButton.setVisibility(View.GONE);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or fling closes an open comment bar and its keyboard, so the bar does
                // not stay over a list that has moved.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (rl_appraiss.getVisibility() == View.VISIBLE) {
                        rl_appraiss.setVisibility(View.GONE);
                        CommonUtils.hideSoftInput(mActivity, rl_appraiss);
                    }
                }
            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        // At this point no response has filled mList; the first refresh supplies the rows through
        // setNewData.
        mAdapter = new FriendCircleAdapter(mList, mActivity, account);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // bindToRecyclerView gives the adapter its RecyclerView, which getViewByPosition in the
        // child click handler needs to find item views.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEnableLoadMore(true);

        // Reaching the end calls onLoadMoreRequested, which asks for the next page with
        // initData(false).
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        bt_take_photo.setVisibility(View.GONE);

        mAdapter.setReplylistener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens the post's detail screen with the whole post as the "list"
                // extra, so the item class has to be Serializable or Parcelable for putExtra to
                // accept it.
                CircleBean.DataBean.ListBean listBean = (CircleBean.DataBean.ListBean) adapter
                        .getData().get(position);
                Intent intent = new Intent(mActivity, DynamicDetailActivity.class);
                intent.putExtra("list", listBean);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                List<CircleBean.DataBean.ListBean> data = adapter.getData();
                // The like icon, count and liker views of the row are looked up on every child
                // click, but only the like branch uses them.
                ImageView item_prasie = (ImageView) adapter.getViewByPosition(position, R.id.iv_praise);
                TextView tv_praise = (TextView) adapter.getViewByPosition(position, R.id.tv_praise);
                PraiseTextView praiseTextView = (PraiseTextView) adapter.getViewByPosition(position, R.id.praise_text);
                // Switches to a public comment on this post and remembers the data list and
                // position, so that appraiseData can attach the reply to the right post when the
                // server answers.
                if (id == R.id.iv_appraise) {
                    constantValues.commentType = ConstantValues.Type.PUBLIC;
                    et_appraise.setHint("说点什么..");
                    editViewUpdate();
                    dynamicId = data.get(position).getId();
                    commentList = data;
                    itemposition = position;
                } else if (id == R.id.iv_praise) {

                    // Passes the row's views and the data list so the response can update both the
                    // screen and the post object.
                    toPrasieData(data.get(position).getId(), item_prasie, tv_praise, position, data, praiseTextView);
                } else if (id == R.id.head_icon) {
                    // Opens the author's home page with the author's id, icon and real name.
                    PersonHomeActivity.start(getActivity(), data.get(position).getSub_user_id(), 0
                            , data.get(position).getIcon(), data.get(position).getRealname());
                } else if (id == R.id.iv_delete) {
                    // The post is deleted only after the user confirms.
                    showDeleteDialog(data.get(position).getId(), position, data);
                } else if (id == R.id.rl_share) {
                    //在这里进行分享跳转
                    shareTitle = "来自" + data.get(position).getName() + "一条商友圈动态";
                    // The share fields are set just before the dialog opens, and the share
                    // callbacks read them.
                    shareContent = data.get(position).getContent();
                    shareUrl = data.get(position).getShare_url();
                    shareLogo = data.get(position).getIcon();
                    shareId = data.get(position).getId();
                    showShareDialog();
                } else if (id == R.id.rl_shop) {
                    //进入商户详情
                    String shopId = data.get(position).getLocation_info().getId();
                    Intent intent = new Intent(getActivity(), NearShopDetailActivity.class);
                    intent.putExtra("id", shopId);
                    startActivity(intent);
                }
            }
        });
        // Requests the cover for the account from the Intent.
        initCoverData();
        // When a picked or captured picture finishes uploading, its address becomes the new cover
        // through updateCover. runOnUiThread moves the dialog and the request onto the main
        // thread, whatever thread the uploader calls back on.
        OssUpLoadUtils.setUpLoadListener(new OssUpLoadUtils.UplaodImagListener() {
            @Override
            public void upLoadSuccess(String imagpath) {
                Log.i("图片的地址", imagpath);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.stopLoading();
                        updateCover(imagpath);

                    }
                });

            }

            @Override
            public void upLoadFail() {
                CustomProgressDialog.stopLoading();
            }
        });
    }

    private void showShareDialog() {
        // Opens the share sheet with this activity, which implements DialogDismissListener. The
        // share fields must already hold the tapped post's values, which the rl_share click sets
        // just before this call.
        DialogUtils.showShareDialog(this, this, 1);
    }

    /**
     * Sends set_cover with the uploaded image address for the current employee. The loading dialog
     * opened here is closed in onFinish on success and on failure.
     */
    private void updateCover(String url) {
        CustomProgressDialog.showLoading(mActivity, "正在修改封面");
        JSONObject json = new JSONObject();
        Map<String, String> map = null;

        try {
            json.put("controller", "cover")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("cover", url);
            LogUtils.e("设置封面图", json.toString());
            map = EncryptionUtils.getParams("set_cover", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String decodeStr = EncryptionUtils.getResult(response.body());
                LogUtils.e("设置封面图", decodeStr + "");
                if (decodeStr.contains("success")) {

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                CustomProgressDialog.stopLoading();
            }
        });
    }

    @OnClick(R.id.friends_image_view)
    public void setCircleCover() {
    }

    /**
     * Only the positive button calls deleteTopic; the cancel button just closes the dialog.
     */
    private void showDeleteDialog(String topicid, int position, List<CircleBean.DataBean.ListBean> data) {
        new AlertDialog(mActivity).builder().setMsg("确定要删除此动态？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTopic(topicid, position, data);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    /**
     * Deletes a post on the server, then removes it from the adapter's list at the same position.
     */
    private void deleteTopic(String topicid, int position, List<CircleBean.DataBean.ListBean> data) {
        JSONObject json = new JSONObject();
        Map<String, String> map = null;

        try {
            json.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid()).put("topic_id", topicid);
            LogUtils.e("朋友圈的参数", json.toString());
            map = EncryptionUtils.getParams("remove_topic", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String decodeStr = EncryptionUtils.getResult(response.body());
                LogUtils.e("朋友圈的信息", "" + decodeStr);
                if (decodeStr.contains("success")) {
                    // data is the list that adapter.getData returned, so removing from it changes
                    // the adapter's rows. The range notification rebinds the rows below so their
                    // positions stay current: removing index 2 when getItemCount then returns 9
                    // rebinds 7 rows starting at index 2.
                    data.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount() - position);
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
     * Requests one page of the topic's posts. The body carries the group id, page, page size, the
     * stored bottom marker as "top", type 1 and the viewer's id; on success the page counter and
     * markers advance before setData shows the rows.
     */
    private void initData(boolean isRefresh) {
        JSONObject json = new JSONObject();
        Map<String, String> map = null;

        try {
            json.put("controller", "topic")
                    .put("group_id",
                            topicId)
                    .put("page", mPage).put("page_size", PAGE_SIZE)
                    .put("top", bottomid)
                    .put("type", 1)
                    .put("my_employee_id", ShareUtils.getAccountid());
            LogUtils.e("朋友圈的参数", json.toString());
            map = EncryptionUtils.getParams("topics", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String decodeStr = EncryptionUtils.getResult(response.body());
                Logger.e("朋友圈的信息===>" + decodeStr);
                if (decodeStr.contains("success")) {
                    // mPage advances only on success, so a failed load-more asks for the same page
                    // again.
                    mPage++;
                    CircleBean circleBean = new Gson().fromJson(decodeStr, CircleBean.class);
                    mList = circleBean.getData().getList();
                    // The new markers replace the old ones, and the next load-more sends this
                    // bottom value as "top".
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
                if (!isRefresh) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // finishRefresh is in onFinish so the spinner stops after both success and error.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        initData(false);
    }

    /**
     * A refresh replaces the rows and a load-more appends them. A page with fewer rows than
     * PAGE_SIZE ends paging: with 7 rows loadMoreEnd(isRefresh) runs, and on a refresh the true
     * argument hides the end footer. Exactly 10 rows keep load-more open, so the next request can
     * return 0 rows and end paging then.
     */
    private void setData(boolean isRefresh, List<CircleBean.DataBean.ListBean> data) {
        // A null page counts as zero rows, so it ends paging without adding anything.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Toggles a like on the server, which reports the result as an action. Action 1 shows the
     * liked icon and stores fav_status "1", and -1 shows the other icon and stores "0". Both store
     * the returned count and liker text on the post object, so a later rebind shows the same
     * state; any other action changes nothing.
     */
    private void toPrasieData(String id, ImageView item_prasie, TextView tv_praise, int position, List<CircleBean.DataBean.ListBean> data, PraiseTextView praiseTextView) {
        JSONObject json = new JSONObject();
        Map<String, String> map = null;

        try {
            json.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid()).put("topic_id",
                    id);
            LogUtils.e("点赞的参数", json.toString());
            map = EncryptionUtils.getParams("like", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String decodeStr = EncryptionUtils.getResult(response.body());
                LogUtils.e("点赞的信息", decodeStr + "");
                if (decodeStr.contains("success")) {
                    PraiseBean praiseBean = new Gson().fromJson(decodeStr, PraiseBean.class);
                    // likes is the liker text shown under the post. Empty text hides that view,
                    // and any other text is shown.
                    String likes = praiseBean.getData().getLikes();
                    if (praiseBean.getData().getAction() == 1) {
                        item_prasie.setImageResource(R.mipmap.sqf_zan_yes);
                        tv_praise.setText(praiseBean.getData().getCount() + "");
                        data.get(position).setFav_count(praiseBean.getData().getCount() + "");
                        data.get(position).setFav_status("1");
                        data.get(position).setLikes(likes);
                        if (!TextUtils.isEmpty(likes)) {
                            praiseTextView.setVisibility(View.VISIBLE);
                            praiseTextView.setContent(likes);
                        } else {
                            praiseTextView.setVisibility(View.GONE);
                        }

                    } else if (praiseBean.getData().getAction() == -1) {
                        item_prasie.setImageResource(R.mipmap.sqf_zan_no);
                        tv_praise.setText(praiseBean.getData().getCount() + "");
                        data.get(position).setFav_count(praiseBean.getData().getCount() + "");
                        data.get(position).setFav_status("0");
                        data.get(position).setLikes(likes);
                        if (!TextUtils.isEmpty(likes)) {
                            praiseTextView.setVisibility(View.VISIBLE);
                            praiseTextView.setContent(likes);
                        } else {
                            praiseTextView.setVisibility(View.GONE);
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
     * Posts a public comment on a post. On success it clears and closes the comment bar and adds
     * the returned comment to the post captured in commentList at itemposition.
     */
    private void appraiseData(String topicid, String content, String replyid) {
        JSONObject json = new JSONObject();
        Map<String, String> map = null;

        try {
            json.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid()).put("topic_id", topicid)
                    .put("content", content);
            LogUtils.e("评论的参数", json.toString());
            map = EncryptionUtils.getParams("reply", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String decodeStr = EncryptionUtils.getResult(response.body());
                LogUtils.e("评论的信息", decodeStr + "");
                if (decodeStr.contains("success")) {
                    // The input is cleared and the bar toggled before parsing, so they reset even
                    // when the list update below stops early.
                    et_appraise.setText("");
                    editViewUpdate();
                    AppraiseBean appraiseBean = new Gson().fromJson(decodeStr, AppraiseBean.class);
                    List<AppraiseBean.DataBean> dataBeans = appraiseBean.getData();
                    int dataCount = dataBeans.size();
                    // A missing reply list is created and stored on the post first, so the append
                    // below always has a list.
                    List<CircleBean.DataBean.ListBean.ReplyBean> replyBeans = commentList.get(itemposition).getReply();
                    if (replyBeans == null) {
                        replyBeans = new ArrayList<>();
                        commentList.get(itemposition).setReply(replyBeans);
                    }
                    String replyCount = commentList.get(itemposition).getReply_count();
                    // The reply count is kept as text and rises by one, so "3" becomes "4". This
                    // happens before the empty check, so an empty data list still raises the count
                    // without adding a row.
                    commentList.get(itemposition).setReply_count((Integer.valueOf(replyCount) + 1) + "");
                    CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                    if (dataBeans.isEmpty()) {
                        return;
                    }
                    // Only the last returned entry is added; with 5 entries, index 4 becomes the
                    // new reply.
                    replyBean.setContent(appraiseBean.getData().get(dataCount - 1).getContent());
                    replyBean.setId(appraiseBean.getData().get(dataCount - 1).getId());
                    replyBean.setReply_id(appraiseBean.getData().get(dataCount - 1).getReply_id());
                    replyBean.setReply_user_id(appraiseBean.getData().get(dataCount - 1).getReply_user_id());
                    replyBean.setReply_user_name(appraiseBean.getData().get(dataCount - 1).getReply_user_name());
                    replyBean.setUser_name(appraiseBean.getData().get(dataCount - 1).getUser_name());
                    replyBean.setTopic_id(appraiseBean.getData().get(dataCount - 1).getTopic_id());
                    replyBean.setUser_id(appraiseBean.getData().get(dataCount - 1).getUser_id());
                    replyBeans.add(replyBean);
                    // Only the changed post's row is rebound.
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
     * Toggles the comment bar. A visible bar is hidden with its keyboard, and a hidden one is
     * shown, focused and given the keyboard. Because it toggles, a tap on a comment icon while the
     * bar is open closes it.
     */
    private void editViewUpdate() {
        if (rl_appraiss.getVisibility() == View.VISIBLE) {
            rl_appraiss.setVisibility(View.GONE);
            CommonUtils.hideSoftInput(this, rl_appraiss);
        } else {
            rl_appraiss.setVisibility(View.VISIBLE);
            et_appraise.requestFocus();
            CommonUtils.showSoftInput(this, rl_appraiss);
        }
    }

    //回复回复
    @Override
    public void replyItemOnclick(int position, CircleBean.DataBean.ListBean listBean, int itemPosition) {
        // Records the reply being answered: its index in the post's reply list, the post itself,
        // and the post's adapter position itemPosition. It then opens the bar with a hint naming
        // that user.
        dynamicId = listBean.getId();
        replyId = listBean.getReply().get(position).getId();
        replyName = listBean.getReply().get(position).getUser_name();
        constantValues.commentType = ConstantValues.Type.REPLY;
        itemposition = itemPosition;
        replyPosition = position;
        this.listBean = listBean;
        et_appraise.setHint("回复" + replyName);
        editViewUpdate();

    }

    @Override
    public void replyItemOnLongClick(int position, CircleBean.DataBean.ListBean replyBeanList, int itemposition) {

    }

    @Override
    public void replyItemLimitOnClick(CircleBean.DataBean.ListBean replyBeanList, int itemposition) {
        // Opens the detail screen for the post that the adapter passes in, the same way a row tap
        // does.
        Intent intent = new Intent(this, DynamicDetailActivity.class);
        intent.putExtra("list", replyBeanList);
        startActivity(intent);
    }

    /**
     * Posts a reply to replyId on the post in dynamicId and also sends the answered user's name.
     * On success the server's data list replaces the post's reply list entirely instead of adding
     * one entry.
     */
    private void initReplyData(String appraise) {
        //回复回复

        JSONObject json = new JSONObject();
        Map<String, String> map = null;
        try {
            json.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid()).put("topic_id", dynamicId)
                    .put("content", appraise).put("reply_id", replyId).put("reply_user_name", replyName);
            LogUtils.e("评论的参数", json.toString());
            map = EncryptionUtils.getParams("reply", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String decodeStr = EncryptionUtils.getResult(response.body());
                LogUtils.e("评论的信息", decodeStr + "");
                if (decodeStr.contains("success")) {
                    editViewUpdate();
                    AppraiseBean appraiseBean = new Gson().fromJson(decodeStr, AppraiseBean.class);
                    List<AppraiseBean.DataBean> dataBeans = appraiseBean.getData();
                    List<CircleBean.DataBean.ListBean.ReplyBean> replyBeans = listBean.getReply();
                    String replyCount = listBean.getReply_count();
                    // The count text rises by one, so "3" becomes "4", before the response list is
                    // checked.
                    listBean.setReply_count((Integer.valueOf(replyCount) + 1) + "");
                    // The list is cleared before the empty check, so an empty response leaves the
                    // post with no replies shown.
                    replyBeans.clear();
                    et_appraise.setText("");

                    if (dataBeans.isEmpty()) {
                        return;
                    }
                    // Each returned entry becomes a ReplyBean, in the server's order.
                    for (int i = 0; i < dataBeans.size(); i++) {
                        CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                        replyBean.setContent(appraiseBean.getData().get(i).getContent());
                        replyBean.setId(appraiseBean.getData().get(i).getId());
                        replyBean.setReply_id(appraiseBean.getData().get(i).getReply_id());
                        replyBean.setReply_user_id(appraiseBean.getData().get(i).getReply_user_id());
                        replyBean.setReply_user_name(appraiseBean.getData().get(i).getReply_user_name());
                        replyBean.setUser_name(appraiseBean.getData().get(i).getUser_name());
                        replyBean.setTopic_id(appraiseBean.getData().get(i).getTopic_id());
                        replyBean.setUser_id(appraiseBean.getData().get(i).getUser_id());
                        replyBeans.add(replyBean);
                    }

                    // Rebinds only the answered post's row.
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

    @Override
    protected void onDestroy() {
        // Unregisters the EventBus subscription made in initialize and closes any loading dialog
        // that is still open, so neither outlives the activity.
        super.onDestroy();
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(this);
        CustomProgressDialog.stopLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 is the Matisse picker from pickPicture; the paths chosen there are uploaded.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            handleCustomAlbum(pathList);
            // 原图或者压缩图片
            LogUtils.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));

        }

        // Code 1 is the camera started in launchCamera. It is handled only with RESULT_OK, so a
        // cancelled capture is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            handleCameraBack(data);
        }

        if (data != null && resultCode == 100) {
            String url = data.getStringExtra("url");
        }
        // A result code of 100, whatever the request code, starts a pull-to-refresh that reloads
        // page 1.
        if (resultCode == 100) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }

    }

    /**
     * The String event "share" (a share done) reports a share of the last item chosen for sharing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(String name) {
        // Any other String event is ignored.
        if ("share".equals(name)) getShareNum();
    }

    /**
     * Starts the camera with an output file in TAKE_PICTURE_PATH, named from the current time, and
     * keeps its URI in photoUri for handleCameraBack. Without mounted external storage only a
     * toast is shown.
     */
    private void launchCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File outDir = new File(ConstantValues.TAKE_PICTURE_PATH);
            if (!outDir.exists()) {
                // The directory is created when missing, so the camera has a place to write the
                // file.
                outDir.mkdirs();
            }
            try {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                /*
                 * 下面这句指定调用相机拍照后的照片存储的路径
                 */
                DateFormat df = new DateFormat();
                // The name is the formatted time, down to seconds, followed by ".jpg".
                String name = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                photoUri = Uri.fromFile(new File(outDir, name));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the Matisse picker for one image, without in-picker capture, with the original-image
     * option limited to 10 MB. The result comes back to onActivityResult with request code 100.
     */
    private void pickPicture() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .capture(false)
                .showSingleMediaType(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        LogUtils.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })

                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        LogUtils.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(100);
    }

    /**
     * 上传文件
     */
    private void handleCustomAlbum(List<String> pathList) {
        mPathList = new ArrayList<>();
        // Each path is added to a new mPathList and the whole list is handed to the uploader, once
        // per path picked.
        for (String path : pathList) {
            // The file name is the text after the last slash: "/a/b/c.jpg" gives "c.jpg", and a
            // path with no slash is used whole because lastIndexOf returns -1.
            String filename = path.substring(path.lastIndexOf("/") + 1, path.length());
            File file = new File(path);
            // File.length and lastModified return 0 for a missing file, so size and date fall to 0
            // instead of throwing.
            long size = file.length();
            long fileDate = file.lastModified();
            // Empty paths are skipped.
            if (!TextUtils.isEmpty(path)) {
                UploadEntity uploadEntity = new UploadEntity();
                uploadEntity.setVideo(false);
                uploadEntity.setPath(path);
                uploadEntity.setFileName(filename);
                uploadEntity.setFileSize(size);
                uploadEntity.setFileDate(fileDate);
                mPathList.add(uploadEntity);
            }

            if (mPathList != null && !mPathList.isEmpty()) {
                OssUpLoadUtils.getOsskey(mPathList, mActivity);
            } else {
                return;
            }
        }

    }

    /*
     *
     * 功能描述：拍照返回对业务代码处理
     *
     * @param data 回调intent
     *
     */
    private void handleCameraBack(Intent data) {
        // 拍照返回，通过拍照时保存地址，查询照相地址，获取图片
        // Without a URI from launchCamera there is nothing to scan or upload.
        if (photoUri == null) {
            return;
        }
        // The file name comes from the URI's last segment, the same name launchCamera built.
        String name = photoUri.getLastPathSegment();
        String filePath = photoUri.getPath();
        File pictureFile = new File(filePath);
        LogUtils.e("原图的地址", pictureFile.getAbsolutePath());
        Intent mIntent = new Intent();
        // The media scan broadcast asks the system to index the new photo so that it shows up in
        // gallery apps.
        mIntent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mIntent.setData(photoUri);
        sendBroadcast(mIntent);
        String path = getRealFilePath(this, photoUri);
        LogUtils.e("真正的地址是", path);
        mPathList = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            UploadEntity uploadEntity = new UploadEntity();
            uploadEntity.setVideo(false);
            uploadEntity.setPath(path);
            uploadEntity.setFileName(name);
            uploadEntity.setFileSize(pictureFile.length());
            mPathList.add(uploadEntity);
        }

        // mPathList was started anew above, so only the new photo is sent for upload.
        if (mPathList != null && !mPathList.isEmpty()) {
            OssUpLoadUtils.getOsskey(mPathList, mActivity);
        } else {
            return;
        }

    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Asks for the cover of the account from the Intent and reads data.url from a successful
     * response.
     */
    private void initCoverData() {
        JSONObject json = new JSONObject();
        Map<String, String> map = null;

        try {
            json.put("controller", "cover").put("accid", account);
            LogUtils.e("评论的参数", json.toString());
            map = EncryptionUtils.getParams("get_cover", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String decodeStr = EncryptionUtils.getResult(response.body());
                LogUtils.e("获取封面信息", decodeStr + "");
                if (decodeStr.contains("success")) {
                    try {
                        JSONObject obj = new JSONObject(decodeStr.toString());
                        // getJSONObject and getString throw JSONException when a key is missing,
                        // and the catch below handles it.
                        JSONObject data = obj.getJSONObject("data");
                        String url = data.getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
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
     * requestCode is not consulted. Only event types 0, 1 and 2 act; any other value does nothing.
     */
    @Override
    public void onDialogEvents(int requestCode, int eventType) {
        switch (eventType) {
            //分享给好友
            case 0:
                sharewechat();
                break;
            //分享到朋友圈
            case 1:
                shareCircle();
                break;
            //分享链接
            case 2:
                shareLink();
                break;
        }
    }

    /**
     * Loads shareLogo as a bitmap with Glide, then shares the page with scene 0, the value dialog
     * case 0 uses. If loading fails, the page is shared with a null image instead, so the share
     * still goes out; both paths close the loading dialog.
     */
    private void sharewechat() {
        CustomProgressDialog.showLoading(this, "分享中..");
        Glide.with(this)
                .asBitmap()
                .load(shareLogo)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        WechatShareUtils.shareWebPage(0, mActivity, resource, shareUrl, shareTitle, shareContent);
                        CustomProgressDialog.stopLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WechatShareUtils.shareWebPage(0, mActivity, null, shareUrl, shareTitle, shareContent);
                        CustomProgressDialog.stopLoading();
                    }
                });


    }

    /**
     * Does the same as sharewechat with scene 1 and no loading dialog.
     */
    private void shareCircle() {
        Glide.with(this)
                .asBitmap()
                .load(shareLogo)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        WechatShareUtils.shareWebPage(1, mActivity, resource, shareUrl, shareTitle, shareContent);

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        WechatShareUtils.shareWebPage(1, mActivity, null, shareUrl, shareTitle, shareContent);
                    }
                });

    }

    private void shareLink() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        //创建普通字符型ClipData
        ClipData clipData = ClipData.newPlainText("商友圈", shareUrl);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(clipData);
        ToastUtils.showText(this, "您已经成功复制到粘贴板");
    }

    /**
     * Reports one share of the post in shareId, using DemoCache.getAccount as the employee id. The
     * response body is not read.
     */
    private void getShareNum() {
        JSONObject json = new JSONObject();
        Map<String, String> map = null;

        try {
            json.put("controller", "topic")
                    .put("employee_id", DemoCache.getAccount())
                    .put("id", shareId);
            LogUtils.e("分享次数的参数", json.toString());
            map = EncryptionUtils.getParams("fresh_share_count", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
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

    /**
     * Sends type 1 to follow and 0 to unfollow. The parameter shadows the field, so the callbacks
     * use TopicListActivity.this.concernStatus to reach the stored "1" or "0" text.
     */
    private void concernTopic(int concernStatus) {
        // Progress 50 shows the button as busy while the request runs. When it ends, onFinish
        // sets it back from the follow status, which only a successful response changes.
        progressButton.setProgress(50);
        JSONObject json = new JSONObject();
        Map<String, String> map = null;

        try {
            json.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid()).put("id", topicId)
                    .put("type", concernStatus);
            LogUtils.e("关注话题", json.toString());
            map = EncryptionUtils.getParams("follow_topic_group", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String decodeStr = EncryptionUtils.getResult(response.body());
                LogUtils.e("关注话题取消话题", decodeStr + "");
                if (decodeStr.contains("success")) {
                    //请求成功
                    if (concernStatus == 1) {
                        // Only a successful response changes the stored status, and onFinish then
                        // repeats the matching progress.
                        progressButton.setProgress(100);
                        TopicListActivity.this.concernStatus = "1";
                    } else {
                        progressButton.setProgress(0);
                        TopicListActivity.this.concernStatus = "0";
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
                progressButton.setProgress(TopicListActivity.this.concernStatus.equals("1") ? 100 : 0);
            }
        });
    }

    /**
     * Fetches the topic detail by group id and fills the header name, description and participant
     * count. If the request fails, the name set from the Intent stays.
     */
    private void setTopicCover() {
        JSONObject json = new JSONObject();
        Map<String, String> map = null;

        try {
            json.put("controller", "topic")
                    .put("group_id", topicId);
            LogUtils.e("关注话题", json.toString());
            map = EncryptionUtils.getParams("getGroupDetail", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> request = OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this);
        request.params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String decodeStr = EncryptionUtils.getResult(response.body());
                Logger.e("话题的封面===》" + decodeStr);
                if (decodeStr.contains("success")) {
                    TopicCoverBean coverBean = new Gson().fromJson(decodeStr, TopicCoverBean.class);
                    tv_name.setText(coverBean.getData().getName());
                    tv_sign.setText(coverBean.getData().getMemo());
                    tv_attention.setText(coverBean.getData().getBusiness_user_count() + "人已参与");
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


}
