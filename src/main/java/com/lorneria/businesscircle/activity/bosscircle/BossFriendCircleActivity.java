/*
 * Shows a paged feed of circle posts in a RecyclerView, under a collapsing header with the user's
 * name, signature, avatar and a cover image. Pull-to-refresh and the adapter's load-more both call
 * initData, which posts encrypted parameters to Constants.NEAR_SHOP_INFO and passes the parsed
 * page to setData. Each response's bottom cursor is sent as "top" on the next request. Likes,
 * comments and replies post to the same endpoint and patch the tapped item's bean in place before
 * notifying its row. Clicks store the target post in fields such as dynamicId, itemposition,
 * listBean and the share fields, and the later send or share action reads them, so the click must
 * happen first.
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
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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
import android.widget.LinearLayout;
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
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.activity.user.UserInfoActivity;
import com.lorneria.businesscircle.adapter.bosscircle.CircleShopAdapter;
import com.lorneria.businesscircle.bean.ConstantValues;
import com.lorneria.businesscircle.bean.bosscircle.AppraiseBean;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
import com.lorneria.businesscircle.bean.bosscircle.PraiseBean;
import com.lorneria.businesscircle.bean.bosscircle.UploadEntity;
import com.lorneria.businesscircle.listener.DialogDismissListener;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonUtils;
import com.lorneria.businesscircle.utils.CustomOnClickListener;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.DialogUtils;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.Glide4Engine;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.OssUpLoadUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.utils.WechatShareUtils;
import com.lorneria.businesscircle.view.ActionSheetDialog;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.PraiseListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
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
 * Serves as the adapter's load-more listener, as its reply-click listener and as the share
 * dialog's event listener. The adapter and DialogUtils call back into onLoadMoreRequested, the
 * replyItem methods and onDialogEvents below.
 */
public class BossFriendCircleActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, CircleShopAdapter.ReplyOnClicklistener, DialogDismissListener {

    /**
     * Sends the trimmed text of et_appraise either as a public comment or as a reply, depending on
     * the commentType that the last click stored in constantValues.
     */
    @BindView(R.id.send_appraise)
    TextView send_appraise;
    //评论的输入框
    @BindView(R.id.et_appraise)
    EditText et_appraise;
    //输入框
    @BindView(R.id.rl_appraise)
    RelativeLayout rl_appraiss;
    //拍照按钮
    @BindView(R.id.take_photo)
    Button bt_take_photo;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;

    private int mOffset = 0;
    private int mScrollY = 0;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The adapter owns the displayed list. setNewData replaces that list on refresh and addData
     * appends to it on load-more.
     */
    private CircleShopAdapter mAdapter;
    /**
     * Holds only the most recent page parsed in initData, not every row shown. The adapter is
     * built while this is still null, and each later page replaces it.
     */
    private List<CircleBean.DataBean.ListBean> mList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position of the post being commented on. The comment icon click or replyItemOnclick
     * sets it, and the comment and reply responses read it to choose which row to notify.
     */
    private int itemposition;
    /**
     * The adapter's data list as captured at the comment-icon click. appraiseData reads the post
     * at itemposition from it, so the row changes are made on the same list the adapter draws.
     */
    private List<CircleBean.DataBean.ListBean> commentList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * initData asks the server for pages of this size, and setData compares each page against it.
     */
    private static int PAGE_SIZE = 10;
    /**
     * Page number sent with each feed request. A refresh resets it to 1, and each successful
     * response adds one, so after two load-mores on top of a refresh the next request asks for
     * page 4.
     */
    private int mPage;

    @BindView(R.id.friends_image_view)
    ImageView friends_image_view;

    @BindView(R.id.image1)
    ImageView headView;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private BossFriendCircleActivity mActivity = this;
    /**
     * Holds commentType, which tells the send button whether the open input bar is for a public
     * comment or for a reply.
     */
    private ConstantValues constantValues;
    /*
     * 评论的动态id
     * */
    String dynamicId;
    /**
     * Paging cursor copied from info.bottom of the last feed response and sent as "top" on the
     * next request. A refresh resets it to an empty string together with mPage.
     */
    private String bottomid;
    private String topID;
    /*
     * 回复ID
     * */
    String replyId;
    /*
     * 回复名称
     * */
    String replyName;
    /**
     * Index of the tapped reply inside its post's reply list. replyItemOnclick sets it.
     */
    private int replyPosition;
    @BindView(R.id.ll_avatar)
    LinearLayout ll_avatar;

    /**
     * Filled from the tapped post when its share area is clicked. The share action that the dialog
     * reports then reads these values, and getShareNum sends shareId.
     */
    private String shareTitle, shareContent, shareUrl, shareLogo, shareId;
    /**
     * Shared by two flows: the share click stores the post here for shareBussiness, and
     * replyItemOnclick stores the post whose reply list initReplyData rebuilds. Whichever click
     * came last decides which post is used.
     */
    private CircleBean.DataBean.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boss_friend_circle);
        // Registers for the String events that getDataInfo handles. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Binding must come before initView, because initView sets listeners on the bound views at
        // once.
        ButterKnife.bind(this);
        StatuBarUtil.setImmersiveStatusBar(this, true);
        initView();
    }

    /**
     * Wires the toolbar, header, list, adapter callbacks, profile observer and upload listener,
     * then requests the cover. The feed itself loads through the refresh listener.
     */
    private void initView() {
        constantValues = new ConstantValues();
        final Toolbar toolbar = findViewById(R.id.toolbar_view);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above installs the toolbar, so getSupportActionBar
        // returns it here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /*发表评论*/
        send_appraise.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                String appraise = et_appraise.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(appraise)) {
                    ToastUtils.toast("评论内容为空");
                } else {
                    /*公开评论数据*/
                    if (constantValues.commentType == ConstantValues.Type.PUBLIC) {
                        // A public comment goes to the post stored in dynamicId. The empty third
                        // argument is not added to the request body by appraiseData.
                        appraiseData(dynamicId, appraise, "");
                    } else if (constantValues.commentType == ConstantValues.Type.REPLY) {
                        // Uses dynamicId, replyId and replyName, which replyItemOnclick stored
                        // when the reply was tapped.
                        initReplyData(appraise);
                    }
                }
            }

            @Override
            protected void onFastClick() {

            }
        });

        headView.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                // The header avatar always opens the profile of the signed-in account.
                UserInfoActivity.start(BossFriendCircleActivity.this, DemoCache.getAccount(), 0);
            }

            @Override
            protected void onFastClick() {

            }
        });

        /*拍照*/
        bt_take_photo.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(BossFriendCircleActivity.this, ImageUploadActivity.class);
                // Request code 200. onActivityResult refreshes the feed when this request returns,
                // whatever its result code, so a new post shows up after the upload screen closes.
                startActivityForResult(intent, 200);
            }

            @Override
            protected void onFastClick() {
            }
        });

// 初始化CollapsingToolbarLayout和Toolbar
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Starting over means page 1 and an empty cursor. Otherwise the server would
                // continue from the last loaded position.
                mPage = 1;
                bottomid = "";
                topID = "";
                // true marks this as a refresh: setData replaces the list and onFinish stops the
                // refresh indicator.
                initData(true);
            }
        });
        toolbar.setBackgroundColor(Color.TRANSPARENT);

// 设置返回按钮颜色
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(drawable);
            }
        }
// 监听AppBarLayout的滚动
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A black title colour at alpha 200 of 255, applied to the collapsed title on
                // every offset change.
                final int color = Color.argb(200, 0, 0, 0);
                collapsingToolbar.setCollapsedTitleTextColor(color);
                // The bar counts as fully collapsed when the offset reaches the total scroll
                // range. For example, with a range of 300 an offset of -300 shows the title and
                // hides the avatar block, and -299 does the reverse.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    toolbar.setTitle("商友圈");
                    ll_avatar.setVisibility(View.GONE);
                } else {
                    toolbar.setTitle("");
                    collapsingToolbar.setTitle("");
                    ll_avatar.setVisibility(View.VISIBLE);
                }
            }
        });

        /*滑动列表时将评论布局隐藏*/
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state, whether dragging or settling, closes an open comment bar and
                // its keyboard.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (rl_appraiss.getVisibility() == View.VISIBLE) {
                        rl_appraiss.setVisibility(View.GONE);
                        CommonUtils.hideSoftInput(BossFriendCircleActivity.this, rl_appraiss);
                    }
                }
            }
        });
        // 设置ToolBar的导航监听
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Looks up the same view ID that ButterKnife already bound to this field.
        recyclerView = findViewById(R.id.recycler_view);
        String accId = DemoCache.getAccount();
        // Passes the alias stored for the signed-in account to the adapter.
        String alias = NimUIKit.getContactProvider().getAlias(accId);
        mAdapter = new CircleShopAdapter(mList, this, alias);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.bindToRecyclerView(recyclerView);
        // With load-more on, the adapter calls onLoadMoreRequested when the list nears its end.
        // setData then reports the result through loadMoreComplete, loadMoreEnd or loadMoreFail.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setReplylistener(this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped post bean goes to the detail screen as the "list" extra.
                CircleBean.DataBean.ListBean item = (CircleBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(BossFriendCircleActivity.this, DynamicDetailActivity.class);
                intent.putExtra("list", item);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                int id = view.getId();
                final List data = adapter.getData();
                // These child views are looked up by row position so that toPrasieData can update
                // the like icon, count and liker list of that row directly.
                ImageView zan = (ImageView) adapter.getViewByPosition(position, R.id.iv_praise);
                TextView tv_praise = (TextView) adapter.getViewByPosition(position, R.id.tv_praise);
                PraiseListView praiseListView = (PraiseListView) adapter.getViewByPosition(position, R.id.praise_text);
                /*发表评论*/
                if (id == R.id.iv_appraise) {
                    /*弹出输入框，记录回复的id*/
                    /*公开评论*/
                    constantValues.commentType = ConstantValues.Type.PUBLIC;
                    et_appraise.setHint("说点什么..");
                    // editViewUpdate toggles the bar: if it is already open, this tap closes it
                    // instead of opening it again.
                    editViewUpdate();
                    dynamicId = ((CircleBean.DataBean.ListBean) data.get(position)).getId();
                    // Keeps the adapter's own list and the row index, so the comment response can
                    // update the bean that this row draws.
                    commentList = data;
                    itemposition = position;
                } else if (id == R.id.iv_praise) {
                    // Sends a like toggle for the tapped post, along with the row's views and the
                    // adapter list, so the result can be drawn without rebinding.
                    toPrasieData(((CircleBean.DataBean.ListBean) data.get(position)).getId(), zan, tv_praise, position, data, praiseListView);
                } else if (id == R.id.ci_avatar) {
                    UserInfoActivity.start(BossFriendCircleActivity.this, ((CircleBean.DataBean.ListBean) data.get(position)).getAccid(), 0);
                } else if (id == R.id.rl_share) {
                    // Every share field is taken from the same post, so the share dialog that
                    // opens next acts on this post.
                    shareTitle = "来自" + ((CircleBean.DataBean.ListBean) data.get(position)).getName() + "一条商友圈动态";
                    listBean = ((CircleBean.DataBean.ListBean) data.get(position));
                    shareContent = ((CircleBean.DataBean.ListBean) data.get(position)).getContent();
                    shareUrl = ((CircleBean.DataBean.ListBean) data.get(position)).getShare_url();
                    shareId = ((CircleBean.DataBean.ListBean) data.get(position)).getId();
                    shareLogo = ((CircleBean.DataBean.ListBean) data.get(position)).getIcon();
                    showShareDialog();
                }
            }
        });
        //获取个人信息
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(DemoCache.getAccount());//获取自己
        if (userInfo != null) {
            tv_name.setText(userInfo.getName());
            tv_sign.setText(userInfo.getSignature());
            GlideUtils.setImageAvatar(mActivity, userInfo.getAvatar(), headView);
        }
        //监听用户资料变更
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, true);
        //封面图上传成功后更新商圈封面
        OssUpLoadUtils.setUpLoadListener(new OssUpLoadUtils.UplaodImagListener() {
            @Override
            public void upLoadSuccess(final String imageUrl) {
                Log.i("图片的地址", imageUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.stopLoading();
                        updateCover(imageUrl);
                    }
                });
            }

            @Override
            public void upLoadFail() {
                CustomProgressDialog.stopLoading();
            }
        });
        // Loads the stored cover as soon as the screen opens, independent of the feed request.
        initCoverData();
    }

    private void showShareDialog() {
        // The second argument makes this activity the dialog's listener, so the chosen option
        // arrives in onDialogEvents.
        DialogUtils.showShareDialog(this, this, 1);
    }

    /*更新商圈的封面*/
    private void updateCover(final String cover_url) {
        CustomProgressDialog.showLoading(mActivity, "正在修改封面");
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "cover")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("cover", cover_url);
            LogUtils.e("设置封面图", jsonObject.toString());
            // Each request in this class builds its form parameters the same way: a JSON body with
            // a controller field, wrapped by EncryptionUtils.getParams together with an action
            // name.
            params = EncryptionUtils.getParams("set_cover", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is decoded by EncryptionUtils.getResult. In every handler of
                        // this class, success is detected by the substring "success" in the
                        // decoded text.
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("设置封面图", "" + result);
                        if (result.contains("success")) {
                            GlideUtils.setImageSimpleNoImage(mActivity, cover_url, friends_image_view);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the loading dialog closes
                        // either way.
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    @OnClick(R.id.friends_image_view)
    public void setCircleCover() {
        new ActionSheetDialog(mActivity)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        launchCamera();
                    }
                }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                pickPicture();
            }
        }).addSheetItem("从图库选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(mActivity, CircleCoverActivity.class);
                // The gallery screen sends its choice back with result code 100 and a "url" extra.
                // onActivityResult checks for that result code.
                startActivityForResult(intent, 90);
            }
        }).show();
    }

    /**
     * 用户基本信息变更通知
     */
    private Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> userInfos) {
            for (NimUserInfo info : userInfos) {
                if (info.getAccount().equals(DemoCache.getAccount())) {
                    setContent(info);
                    return;
                }
            }
        }
    };

    /**
     * Refreshes the header name, signature and avatar. A null user leaves them unchanged.
     */
    private void setContent(NimUserInfo user) {
        if (user == null) {
            return;
        }
        tv_name.setText(user.getName());
        tv_sign.setText(user.getSignature());
        GlideUtils.setImageAvatar(mActivity, user.getAvatar(), headView);
    }

    /**
     * Requests one feed page. refresh tells the callbacks whether the page replaces the list and
     * ends the refresh indicator, or is appended and settles load-more.
     */
    private void initData(final boolean refresh) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("page", mPage).put("page_size", PAGE_SIZE)
                    .put("type", 1)
                    .put("top", bottomid);//查询结束位置
            LogUtils.e("朋友圈的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("topics", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("朋友圈的信息", "" + result);
                        if (result.contains("success")) {
                            // The page number advances only on a success response. A failed
                            // load-more therefore retries the same page.
                            mPage++;
                            try {
                                // Any exception while parsing or in setData is caught and dropped.
                                // In that case neither setData's load-more calls nor loadMoreFail
                                // run for this response.
                                CircleBean circleBean = new Gson().fromJson(result, CircleBean.class);
                                mList = circleBean.getData().getList();
                                // Both cursors come from the response's info block. Only bottomid
                                // is sent on the next request.
                                bottomid = circleBean.getData().getInfo().getBottom();
                                topID = circleBean.getData().getInfo().getTop();
                                setData(refresh, mList);
                            } catch (Exception e) {

                            }

                        } else if (!refresh) {
                            // A non-success reply fails only a load-more. A failed refresh keeps
                            // the current rows, and onFinish stops the indicator.
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!refresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only a pull-to-refresh request stops the refresh indicator. Load-more
                        // state is settled in setData, or by loadMoreFail when the load fails.
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more requests use refresh = false, which makes setData append the page.
        initData(false);
    }

    /**
     * Puts a page into the adapter and decides whether more pages may follow, judging only by the
     * page size.
     */
    private void setData(boolean isRefresh, List data) {
        // A null page counts as zero items. On refresh, setNewData still receives the null.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                // An empty load-more page adds nothing but still reaches the end check below.
                mAdapter.addData(data);
            }
        }
        // A short page marks the end. For example, 7 items with PAGE_SIZE 10 call loadMoreEnd; 10
        // items call loadMoreComplete. On refresh, true is passed, and per the existing note the
        // end view stays hidden for a short first page.
        if (size < PAGE_SIZE) {
            /*第一页如果不够一页就不显示没有更多数据布局*/
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /*点赞*/
    private void toPrasieData(final String item_id, final ImageView iv_prasie, final TextView tv_praise, final int itemposition, final List<CircleBean.DataBean.ListBean> mList, final PraiseListView praiseListView) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id", item_id);
            LogUtils.e("点赞的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("like", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("点赞的信息", "" + result);
                        if (result.contains("success")) {
                            PraiseBean praiseBean = new Gson().fromJson(result, PraiseBean.class);
                            List<PraiseBean.DataBean.ListBean> praiseList = praiseBean.getData().getList();
                            // The item's liker list is cleared and rebuilt from the response in
                            // place, so the bean keeps matching what the row shows when it is
                            // rebound.
                            List<CircleBean.DataBean.ListBean.FavIdNameBean> fav_id_name = mList.get(itemposition).getFav_id_name();
                            fav_id_name.clear();
                            // Action 1 means the post is now liked: filled icon, new count,
                            // fav_status "1". The liker view is made visible once the list has
                            // entries.
                            if (praiseBean.getData().getAction() == 1) {
                                iv_prasie.setImageResource(R.mipmap.sqf_zan_yes);
                                tv_praise.setText(praiseBean.getData().getCount() + "");
                                mList.get(itemposition).setFav_count(praiseBean.getData().getCount() + "");
                                mList.get(itemposition).setFav_status("1");
                                for (int i = 0; i < praiseList.size(); i++) {
                                    CircleBean.DataBean.ListBean.FavIdNameBean favIdNameBean = new CircleBean.DataBean.ListBean.FavIdNameBean();
                                    favIdNameBean.setName(praiseList.get(i).getName());
                                    favIdNameBean.setEmployee_id(praiseList.get(i).getEmployee_id());
                                    favIdNameBean.setUser_id(praiseList.get(i).getUser_id());
                                    favIdNameBean.setAccid(praiseList.get(i).getAccid());
                                    fav_id_name.add(favIdNameBean);
                                }
                                if (!fav_id_name.isEmpty()) {
                                    // Made visible only when there is at least one liker. An empty
                                    // list leaves its visibility unchanged.
                                    praiseListView.setVisibility(View.VISIBLE);
                                }
                                praiseListView.setDatas(fav_id_name);
                            } else if (praiseBean.getData().getAction() == -1) {
                                iv_prasie.setImageResource(R.mipmap.sqf_zan_no);
                                tv_praise.setText(praiseBean.getData().getCount() + "");
                                mList.get(itemposition).setFav_count(praiseBean.getData().getCount() + "");
                                mList.get(itemposition).setFav_status("0");
                                for (int i = 0; i < praiseList.size(); i++) {
                                    CircleBean.DataBean.ListBean.FavIdNameBean favIdNameBean = new CircleBean.DataBean.ListBean.FavIdNameBean();
                                    favIdNameBean.setName(praiseList.get(i).getName());
                                    favIdNameBean.setEmployee_id(praiseList.get(i).getEmployee_id());
                                    favIdNameBean.setUser_id(praiseList.get(i).getUser_id());
                                    favIdNameBean.setAccid(praiseList.get(i).getAccid());
                                    fav_id_name.add(favIdNameBean);
                                }
                                praiseListView.setDatas(fav_id_name);
                                if (fav_id_name.isEmpty()) {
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

    /*评论*/
    private void appraiseData(String topic_id, String content, String reply_id) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id", topic_id)
                    .put("content", content);
            LogUtils.e("评论的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("reply", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("评论的信息", "" + result);
                        if (result.contains("success")) {
                            et_appraise.setText("");
                            // The bar is open while the user types, so this toggle closes it and
                            // the keyboard after a successful send.
                            editViewUpdate();
                            AppraiseBean appraiseBean = new Gson().fromJson(result, AppraiseBean.class);
                            List<AppraiseBean.DataBean> dataBeans = appraiseBean.getData();
                            int listSize = dataBeans.size();
                            // The count is stored as a string and parsed here, so "3" becomes "4".
                            // Integer.valueOf throws on a non-numeric value.
                            List<CircleBean.DataBean.ListBean.ReplyBean> reply = commentList.get(itemposition).getReply();
                            String reply_count = commentList.get(itemposition).getReply_count();
                            int count = Integer.valueOf(reply_count);
                            count++;
                            commentList.get(itemposition).setReply_count(count + "");
                            CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                            // The count has already been raised when the response carries no
                            // entries. In that case no reply is appended and the row is not
                            // notified.
                            if (dataBeans.isEmpty()) {
                                return;
                            }
                            // Only the last element of the response is appended. For a response
                            // with 5 entries, index 4 becomes the new reply.
                            replyBean.setContent(appraiseBean.getData().get(listSize - 1).getContent());//评论内容
                            replyBean.setId(appraiseBean.getData().get(listSize - 1).getId());
                            replyBean.setReply_id(appraiseBean.getData().get(listSize - 1).getReply_id());
                            replyBean.setReply_user_id(appraiseBean.getData().get(listSize - 1).getReply_user_id());
                            replyBean.setReply_user_name(appraiseBean.getData().get(listSize - 1).getReply_user_name());
                            replyBean.setUser_name(appraiseBean.getData().get(listSize - 1).getUser_name());
                            replyBean.setTopic_id(appraiseBean.getData().get(listSize - 1).getTopic_id());
                            replyBean.setUser_id(appraiseBean.getData().get(listSize - 1).getUser_id());
                            reply.add(replyBean);
                            // Rebinding the single row redraws its reply list and count from the
                            // updated bean.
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

    /*评论的输入框的显隐与隐藏隐藏*/
    private void editViewUpdate() {
        if (rl_appraiss.getVisibility() == View.VISIBLE) {
            rl_appraiss.setVisibility(View.GONE);
            CommonUtils.hideSoftInput(BossFriendCircleActivity.this, rl_appraiss);
        } else {
            rl_appraiss.setVisibility(View.VISIBLE);
            et_appraise.requestFocus();
            CommonUtils.showSoftInput(BossFriendCircleActivity.this, rl_appraiss);
        }
    }

    /*回复内容的Item的点击事件*/
    @Override
    public void replyItemOnclick(int position, CircleBean.DataBean.ListBean list, int itemposition) {
        dynamicId = list.getId();
        replyId = list.getReply().get(position).getId();
        replyName = list.getReply().get(position).getUser_name();
        constantValues.commentType = ConstantValues.Type.REPLY;
        this.itemposition = itemposition;
        replyPosition = position;
        this.listBean = list;
        et_appraise.setHint("回复" + replyName);
        editViewUpdate();
    }

    /*回复内容的Item的长按事件*/
    @Override
    public void replyItemOnLongClick(int position, CircleBean.DataBean.ListBean list, int itemPos) {

    }

    @Override
    public void replyItemLimitOnClick(CircleBean.DataBean.ListBean list, int itemposition) {
        // Opens the detail screen with the whole post, in the same way as a normal row tap.
        Intent intent = new Intent(this, DynamicDetailActivity.class);
        intent.putExtra("list", list);
        startActivity(intent);
    }

    /**
     * Sends a reply to replyId on dynamicId. Unlike appraiseData, it replaces the post's entire
     * reply list with the one the server returns, and it works on listBean rather than
     * commentList.
     */
    private void initReplyData(String content) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id", dynamicId)
                    .put("content", content).put("reply_id", replyId)
                    .put("reply_user_name", replyName);
            LogUtils.e("评论的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("reply", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("评论的信息", "" + result);
                        if (result.contains("success")) {
                            editViewUpdate();
                            AppraiseBean appraiseBean = new Gson().fromJson(result, AppraiseBean.class);
                            List<AppraiseBean.DataBean> dataBeans = appraiseBean.getData();
                            // listBean is the post stored by the most recent reply or share click.
                            List<CircleBean.DataBean.ListBean.ReplyBean> reply = listBean.getReply();
                            String reply_count = listBean.getReply_count();
                            int count = Integer.valueOf(reply_count);
                            count++;
                            listBean.setReply_count(count + "");
                            // The list is cleared before the empty check. If the response has no
                            // entries, the post keeps an empty reply list and the row is not
                            // notified.
                            reply.clear();
                            et_appraise.setText("");
                            if (dataBeans.isEmpty()) {
                                return;
                            }
                            for (int i = 0; i < dataBeans.size(); i++) {
                                CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                                replyBean.setContent(appraiseBean.getData().get(i).getContent());//评论内容
                                replyBean.setId(appraiseBean.getData().get(i).getId());
                                replyBean.setReply_id(appraiseBean.getData().get(i).getReply_id());
                                replyBean.setReply_user_id(appraiseBean.getData().get(i).getReply_user_id());
                                replyBean.setReply_user_name(appraiseBean.getData().get(i).getReply_user_name());
                                replyBean.setUser_name(appraiseBean.getData().get(i).getUser_name());
                                replyBean.setTopic_id(appraiseBean.getData().get(i).getTopic_id());
                                replyBean.setUser_id(appraiseBean.getData().get(i).getUser_id());
                                reply.add(replyBean);
                            }
                            // Notifies the row stored in itemposition, so listBean and
                            // itemposition must both come from the same replyItemOnclick.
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
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //取消监听用户资料变更
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, false);
        ButterKnife.bind(this).unbind();
        CustomProgressDialog.stopLoading();
    }

    /**
     * Upload batch for the upload helper. Each pick or capture replaces it with a new list before
     * filling it.
     */
    private List<UploadEntity> mPathList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> pathList;
        // Request 100 is the album pick in pickPicture. Matisse returns the selected file paths.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            pathList = Matisse.obtainPathResult(data);
            handleCustomAlbum(pathList);
            LogUtils.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
        // 1 is the camera capture started in launchCamera. It is handled only with RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //如果是拍照将文件通知媒体库
            handleCameraBack(data);
        }
        if (data != null) {
            // Checked on the result code, not the request code. The cover gallery answers with
            // 100, while the album pick above returns RESULT_OK, so the two do not collide.
            if (resultCode == 100) {
                String url = data.getStringExtra("url");
                GlideUtils.setImageCoverNoAnimator(mActivity, url, friends_image_view);
            }
        }
        if (requestCode == 200) {
            // Request 200 is the upload screen. Any result triggers a refresh.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Set by launchCamera before the camera starts, and read in handleCameraBack.
     */
    private Uri cameraUri;

//初始化摄像头
    private void launchCamera() {
        // Without mounted external storage, only a toast is shown and the camera is not started.
        boolean mediaMounted = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (!mediaMounted) {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        } else {
            try {
                File cameraFile = new File(ConstantValues.TAKE_PICTURE_PATH);

                // Creates the directory tree for the photo if needed, because the camera writes
                // straight to the file given in EXTRA_OUTPUT.
                if (!cameraFile.exists()) cameraFile.mkdirs();
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                DateFormat format = new DateFormat();
                // hh is the 12-hour field, so a capture at 15:05:09 gets the suffix _030509.jpg.
                String name = format.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // cameraUri is kept in a field so handleCameraBack can find the captured file after
                // the camera returns.
                cameraUri = Uri.fromFile(new File(cameraFile, name));

                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                // Request code 1. The result is handled by handleCameraBack.
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the picker for one still image in portrait. The paths arrive in onActivityResult under
     * request 100.
     */
    private void pickPicture() {
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .capture(false)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
                .maxSelectable(1)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())    // for glide-V4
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
     * Turns picked paths into upload entities, then hands them to the upload helper, whose success
     * callback sets the cover.
     */
    private void handleCustomAlbum(List<String> pathList) {
        mPathList = new ArrayList<>();
        for (String path : pathList) {
            // Takes the part after the last slash: "/a/b/c.jpg" gives "c.jpg". A path with no
            // slash gives lastIndexOf -1, so the whole path is kept.
            String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
            File file = new File(path);
            long fileSize = file.length();
            long fileDate = file.lastModified();
            // An empty path is skipped, so it is not uploaded.
            if (!TextUtils.isEmpty(path)) {
                // 图片路径
                UploadEntity entity = new UploadEntity();
                entity.setVideo(false);
                entity.setPath(path);
                entity.setFileName(fileName);
                entity.setFileSize(fileSize);
                entity.setFileDate(fileDate);
                // mPathList starts empty for each pick, so only this pick is passed to getOsskey.
                mPathList.add(entity);
            }

            if (mPathList == null || mPathList.isEmpty()) {
                return;
            }
            OssUpLoadUtils.getOsskey(mPathList, mActivity);
        }
    }

    /**
     * The returned intent is not read. The photo is found through cameraUri because the camera
     * wrote to that file. Nothing happens if launchCamera did not set it.
     */
    private void handleCameraBack(Intent data) {
        if (cameraUri == null) {
            return;
        }
        // The name is taken from the file launchCamera handed to the camera. It is used only for
        // the entity's file name and size.
        String name = cameraUri.getLastPathSegment();
        String pathString = cameraUri.getPath();
        File file = new File(pathString);
        LogUtils.e("原图的地址", file.getAbsolutePath());
        Intent intent = new Intent();
        // Broadcasts a media scan request for the new file.
        intent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(cameraUri);
        sendBroadcast(intent);
        // cameraUri is a file URI, so getRealFilePath returns its plain path.
        String path = getRealFilePath(mActivity, cameraUri);
        LogUtils.e("真正的地址是", path);
        mPathList = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            // 图片路径
            UploadEntity entity = new UploadEntity();
            entity.setVideo(false);
            entity.setPath(path);
            entity.setFileName(name);
            entity.setFileSize(file.length());
            mPathList.add(entity);
        }
        if (mPathList == null || mPathList.isEmpty()) {
            return;
        }
        OssUpLoadUtils.getOsskey(mPathList, mActivity);
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                // An empty cursor or a missing DATA column leaves the result null.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }

                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 加载商圈封面图
     */
    private void initCoverData() {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "cover")
                    .put("accid", DemoCache.getAccount());
            LogUtils.e("评论的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("get_cover", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("获取封面信息", "" + result);
                        if (result.contains("success")) {
                            try {
                                // The cover URL is read from data.url. A missing key throws
                                // JSONException, which is caught, and the current image stays.
                                JSONObject jsonObject = new JSONObject(result.toString());
                                JSONObject data = jsonObject.getJSONObject("data");
                                final String url = data.getString("url");
                                GlideUtils.setImageSimpleNoImage(mActivity, url, friends_image_view);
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

    /*分享的对话框*/
    @Override
    public void onDialogEvents(int dialog, int event) {
        switch (event) {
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

    private void sharewechat() {
        // A loading dialog is shown only for this share action. Both Glide outcomes close it.
        CustomProgressDialog.showLoading(this, "分享中..");
        // The post's icon is loaded as a bitmap to serve as the page thumbnail. If loading fails,
        // the page is shared without an image.
        Glide.with(this).asBitmap().load(shareLogo)//传递图片的地址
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

    private void shareCircle() {
        // Same as sharewechat except for the first argument 1 and the absence of a loading dialog.
        Glide.with(this).asBitmap().load(shareLogo)//传递图片的地址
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

    private void shareBussiness() {
        // Sends the stored post as the "list" extra. That is the post from the last share or reply
        // click.
        Intent intent = new Intent(this, ShareTopicActivity.class);
        intent.putExtra("list", listBean);
        startActivity(intent);
    }

    private void shareLink() {
        // Copies only the share URL to the clipboard, labelled with the circle name.
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("商友圈", shareUrl));
        ToastUtils.showText(this, "您已经成功复制到粘贴板");

    }

    /**
     * The String "share" (a share done) triggers a share-count refresh for shareId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(String data) {
        // Any other String posted on the bus is ignored.
        if ("share".equals(data)) getShareNum();
    }

    /**
     * Reports the share of shareId to the server. It sends the account ID as employee_id, where
     * other requests send ShareUtils.getAccountid().
     */
    private void getShareNum() {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", DemoCache.getAccount()).put("id", shareId);
            LogUtils.e("分享次数的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("fresh_share_count", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    // The response is not read and no view changes.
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
