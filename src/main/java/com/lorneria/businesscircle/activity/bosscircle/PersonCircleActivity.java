/*
 * Shows one account's feed of business-circle posts under a collapsing header that holds the
 * account's name, signature, avatar and cover image, and lets the viewer like, comment on, reply
 * to, delete and share posts. Every server call follows the same path: it builds a JSON payload,
 * passes it with an action name to EncryptionUtils.getParams, posts the returned map to
 * Constants.NEAR_SHOP_INFO through OkGo, and treats a decrypted result that contains "success" as
 * success. Paging state (mPage, bottomid) carries over from one initData call to the next. The
 * comment-bar state (commentType, dynamicId, itemposition, listBean) is written by click handlers
 * before the send button reads it. A new cover comes from the camera, the Matisse picker or a
 * gallery screen; camera and picker images are uploaded through OssUpLoadUtils, and the upload
 * listener then calls updateCover.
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
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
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
import com.lorneria.businesscircle.activity.user.PersonHomeActivity;
import com.lorneria.businesscircle.adapter.bosscircle.FriendCircleAdapter;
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
import com.lorneria.businesscircle.view.AlertDialog;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.PraiseTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
 * Acts as the adapter's load-more listener, the adapter's reply click listener and the share
 * dialog's DialogDismissListener, so all of those callbacks land in methods of this activity and
 * share its fields.
 */
@SuppressWarnings("unchecked")
public class PersonCircleActivity extends AppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, FriendCircleAdapter.ReplyOnClicklistener,DialogDismissListener {

    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    /**
     * Looked up with findViewById in initView rather than bound by ButterKnife; the code changes
     * only its title and collapsed title colour.
     */
    private CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.image1)
    ImageView headView;

    private int mOffset = 0;
    private int mScrollY = 0;
    /**
     * Threshold used by setData: a page with fewer items than this ends load-more. initData sends
     * it as page_size.
     */
    private static int PAGE_SIZE = 10;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    /**
     * Id of the account whose feed is shown, read from the "account" intent extra. Comparing it
     * with DemoCache.getAccount() decides whether the viewer owns the page, which controls cover
     * editing and the new-post button.
     */
    private String account;
    /**
     * bottomid is the paging cursor that initData sends as "top". A refresh clears both values,
     * and each successful response replaces them from its info block.
     */
    private String topID, bottomid;
    /**
     * Next page number to request. A refresh resets it to 1 and it goes up only after a successful
     * load, so a failed request asks for the same page again next time.
     */
    private int mPage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private PersonCircleActivity mActivity = this;
    @BindView(R.id.take_photo)
    Button bt_take_photo;

    @BindView(R.id.et_appraise)
    EditText et_appraise;
    @BindView(R.id.send_appraise)
    TextView send_appraise;
    /**
     * Id of the post the comment bar targets; set either by the comment icon click or by
     * replyItemOnclick.
     */
    String dynamicId;
    private FriendCircleAdapter mAdapter;
    /**
     * Holds commentType, which the send button reads to choose between a top-level comment
     * (PUBLIC) and a reply (REPLY).
     */
    private ConstantValues constantValues;
    /**
     * Id and user name of the comment being answered; set in replyItemOnclick and sent by
     * initReplyData.
     */
    String replyId, replyName;
    /**
     * mList holds the last page returned by initData. commentList is the adapter's data list
     * captured when a comment icon is tapped, and appraiseData indexes it with itemposition.
     */
    private List<CircleBean.DataBean.ListBean> mList, commentList;
    /**
     * Adapter position of the post the comment bar is working on; notifyItemChanged uses it after
     * a comment or reply succeeds.
     */
    private int itemposition;
    /**
     * Index of the tapped reply within its post; replyItemOnclick stores it alongside
     * itemposition.
     */
    private int replyPosition;
    /**
     * Post whose reply was tapped; initReplyData updates this bean's reply list and count
     * directly.
     */
    private CircleBean.DataBean.ListBean listBean;
    /**
     * Images queued for upload. handleCustomAlbum and handleCameraBack append to it, and the whole
     * list is handed to OssUpLoadUtils.getOsskey; each of them starts a new list first.
     */
    private List<UploadEntity> mPathList = new ArrayList<>();

    /**
     * Opens a three-choice sheet for changing the cover: the camera (request code 1), the Matisse
     * picker (REQUEST_CODE_CHOOSE) or CircleCoverActivity (request code 90). Camera and picker
     * images are uploaded and end in updateCover, while the gallery screen hands back a url that
     * onActivityResult shows directly.
     */
    @OnClick(R.id.ll_avatar)
    public void setCircleCover(){
        //如果是本人，才能设置封面
        if (!account.equals(DemoCache.getAccount())){
            return;
        }
        new ActionSheetDialog(mActivity).builder().setCancelable(false).
                setCanceledOnTouchOutside(false).
                addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                               launchCamera();
                            }
                        }).
                addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                               pickPicture();
                            }
                        }).
                addSheetItem("从图库选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(mActivity, CircleCoverActivity.class);
                                startActivityForResult(intent,90);
                            }
                        }).show();
    }

    @BindView(R.id.ll_avatar)
    LinearLayout ll_avatar;
    @BindView(R.id.friends_image_view)
    ImageView friends_image_view;


    @BindView(R.id.rl_appraise)
    RelativeLayout rl_appraiss;
    /**
     * 拍照回来的相片URI
     */
    private Uri cameraImageUri;

    /**
     * Registers with EventBus so that getDataInfo can receive events, binds the views, and reads
     * the account extra before initView runs, because initView needs the account for its ownership
     * checks and header lookup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_circle);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        account = getIntent().getStringExtra("account");
        StatuBarUtil.setImmersiveStatusBar(this, true);
        initView();
    }

    /**
     * Wires every listener, builds the adapter, fills the header from the NIM user cache and
     * starts the first loads: autoRefresh for posts and initCoverData for the cover.
     */
    private void initView() {
        //评论初始化
        constantValues = new ConstantValues();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_view);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The work happens in onSingleClick; onFastClick does nothing. Text that is empty or only
        // whitespace just shows a toast. Otherwise commentType decides whether appraiseData posts
        // a new comment on dynamicId or initReplyData answers replyId.
        send_appraise.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                String text = et_appraise.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.toast("评论内容为空");
                } else {
                    if (constantValues.commentType == ConstantValues.Type.PUBLIC) {
                        appraiseData(dynamicId, text ,"");
                    }else if(constantValues.commentType == ConstantValues.Type.REPLY){
                        initReplyData(text);
                    }
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
        // Opens ImageUploadActivity with request code 200 to create a post. When that request
        // returns, onActivityResult refreshes the feed whatever the result code.
        bt_take_photo.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
                Intent intent = new Intent(PersonCircleActivity.this, ImageUploadActivity.class);
                startActivityForResult(intent, 200);
            }

            @Override
            protected void onFastClick() {

            }
        });

        headView.setOnClickListener(new CustomOnClickListener() {
            @Override
            protected void onSingleClick() {
            }

            @Override
            protected void onFastClick() {

            }
        });
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        refreshLayout.autoRefresh();
        // Every pull-to-refresh restarts paging at page 1 with empty cursors, and initData(true)
        // then replaces the adapter data instead of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                bottomid = "";
                topID = "";
                initData(true);
            }
        });
        // A transparent toolbar lets the header image show through.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        //改变Toolbar返回键的颜色
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // If the stock arrow drawable or the action bar is missing, the default up indicator stays
        // in place.
        if (upArrow != null) {
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                int color = Color.argb(200, 0, 0, 0);
                collapsingToolbar.setCollapsedTitleTextColor(color);
                // The bar counts as collapsed once the absolute offset reaches the total scroll
                // range. With a range of 400 px, an offset of -400 shows the title and hides the
                // avatar block, and -399 brings the expanded look back.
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
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list starts moving, by drag or fling, while the comment bar is open,
                // the bar is closed and the keyboard hidden.
                if (newState != RecyclerView.SCROLL_STATE_IDLE &&
                        rl_appraiss.getVisibility() == View.VISIBLE) {
                    rl_appraiss.setVisibility(View.GONE);
                    CommonUtils.hideSoftInput(PersonCircleActivity.this, rl_appraiss);
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // mList has no page loaded yet at this point; rows reach the adapter later through
        // setData. The viewed account is passed to the adapter as well.
        mAdapter = new FriendCircleAdapter(mList, this, account);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEnableLoadMore(true);
        // Reaching the end of the list calls onLoadMoreRequested, which fetches the next page with
        // the cursor left by the previous response.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // Only the owner of the page sees the button for posting a new entry.
        if (account.equals(DemoCache.getAccount())) {
            bt_take_photo.setVisibility(View.VISIBLE);
        } else {
            bt_take_photo.setVisibility(View.GONE);
        }
        mAdapter.setReplylistener(this);
        // Tapping a row opens DynamicDetailActivity with the whole post bean under the "list"
        // extra; replyItemLimitOnClick opens the same screen the same way.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleBean.DataBean.ListBean listBean = (CircleBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(PersonCircleActivity.this, DynamicDetailActivity.class);
                intent.putExtra("list", listBean);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                List<CircleBean.DataBean.ListBean> adapterData = adapter.getData();
                // The like icon, count and liker strip for the row are fetched on every child
                // click, but only the iv_praise branch uses them.
                ImageView ivPrasie = (ImageView) adapter.getViewByPosition(position, R.id.iv_praise);
                TextView tvPraise = (TextView) adapter.getViewByPosition(position, R.id.tv_praise);
                PraiseTextView lvPraise = (PraiseTextView) adapter.getViewByPosition(position,R.id.praise_text);
                if (id == R.id.iv_appraise) {

                    // Switches to PUBLIC mode, then records the post id, the adapter's data list
                    // and the position that appraiseData updates later. editViewUpdate toggles the
                    // bar, so tapping the icon again while the bar is open closes it.
                    constantValues.commentType = ConstantValues.Type.PUBLIC;
                    et_appraise.setHint("说点什么..");
                    editViewUpdate();
                    dynamicId = adapterData.get(position).getId();
                    commentList = adapterData;
                    itemposition = position;
                } else if (id == R.id.iv_praise) {
                    // Sends a like toggle; toPrasieData updates both this row's views and the bean
                    // from the server reply.
                    toPrasieData(adapterData.get(position).getId(), ivPrasie, tvPraise,position,adapterData,lvPraise);

                }else if(id == R.id.head_icon){
                    // Opens the poster's home page with the post's sub user id, 0, icon and real
                    // name.
                    PersonHomeActivity.start(PersonCircleActivity.this,
                            adapterData.get(position).getSub_user_id(),0,
                            adapterData.get(position).getIcon(),adapterData.get(position).getRealname()
                    );
                }else if(id == R.id.iv_delete){
                    // Deletion waits for confirmation; the id, position and list are captured now
                    // and used once the user confirms.
                    showDeleteDialog(adapterData.get(position).getId(),position,adapterData);
                }else if(id == R.id.rl_share){
                    //分享
                    shareTitle =  "来自"+adapterData.get(position).getName()+"一条商友圈动态";
                    // The share fields live on the activity because the dialog reports the choice
                    // later through onDialogEvents, and getShareNum reads shareId after that.
                    shareContent = adapterData.get(position).getContent();
                    shareUrl = adapterData.get(position).getShare_url();
                    shareLogo = adapterData.get(position).getIcon();
                    shareId = adapterData.get(position).getId();
                    showShareDialog();
                }


            }

        });
        // The header shows the friend alias only when another account is viewed and the alias is
        // not empty; the owner's page always shows the NIM name. When the NIM service returns no
        // user info for the account, the header stays empty until userInfoUpdateObserver receives
        // an update.
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        String displayName = NimUIKit.getContactProvider().getAlias(account);//好友备注
        if (user != null) {
            if (!TextUtils.isEmpty(displayName) && !account.equals(DemoCache.getAccount())){
                tv_name.setText(displayName);
            }else{
                tv_name.setText(user.getName());
            }
            tv_sign.setText(user.getSignature());
            GlideUtils.setImageAvatar(mActivity, user.getAvatar(), headView);
        }
        // Starts the observer that keeps the header current; onDestroy stops it by passing false.
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, true);

        //朋友圈封面数据
        initCoverData();

        //上传图片的监听
        OssUpLoadUtils.setUpLoadListener(new OssUpLoadUtils.UplaodImagListener() {
            // runOnUiThread moves the follow-up onto the main thread whatever thread the listener
            // is called on. The upload spinner is stopped first, and then updateCover opens its
            // own spinner for the cover request.
            @Override
            public void upLoadSuccess(String url) {
                Log.i("图片的地址", url);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //去更新地址
                        CustomProgressDialog.stopLoading();
                        updateCover(url);
                    }
                });
            }

            // On failure only the spinner is stopped, and the cover stays as it was.
            @Override
            public void upLoadFail() {
                //图片上传失败
                CustomProgressDialog.stopLoading();
            }
        });


    }
    //微信分享
    private void showShareDialog() {
        // Passes this activity as the listener, so the user's choice comes back through
        // onDialogEvents; the last argument is 1.
        DialogUtils.showShareDialog(this,this,1);
    }

    /**
     * Share data for the post whose share button was tapped last; read by the three share methods
     * and by getShareNum.
     */
    private String shareTitle,shareContent,shareUrl,shareLogo,shareId;

    /**
     * Sends set_cover with the employee id and the uploaded url. Only a success result puts the
     * new url on the cover view, and onFinish closes the spinner on success and on error alike.
     */
    private void updateCover(String url) {
        CustomProgressDialog.showLoading(mActivity,"正在修改封面");
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "cover")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("cover",url);
            LogUtils.e("设置封面图",jsonObject.toString());
            params = EncryptionUtils.getParams("set_cover", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> post = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this);
        post.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("设置封面图",""+result);
                if (result.contains("success")) {
                    GlideUtils.setImageSimpleNoImage(mActivity,url,friends_image_view);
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
     * Only the positive button calls deleteTopic; the negative button just dismisses the dialog.
     */
    private void showDeleteDialog(final String topicid, final int position, final List<CircleBean.DataBean.ListBean> list){
        new AlertDialog(mActivity).builder().setMsg("确定要删除此动态？").
                setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteTopic(topicid,position,list);//删除朋友圈
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
    /**
     * 删除朋友圈
     */
    private void deleteTopic(String topicId,final int position,final List<CircleBean.DataBean.ListBean> list){
        // Sends remove_topic for the post. After a success the entry at position is removed and
        // the whole list is redrawn.
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id", topicId);
            LogUtils.e("朋友圈的参数",jsonObject.toString());
            params = EncryptionUtils.getParams("remove_topic", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> post = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this);
        post.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("朋友圈的信息",""+result);
                if (result.contains("success")) {
                    // list is the adapter's own data list, so removing from it is enough before
                    // notifyDataSetChanged. position is the one captured when the dialog opened.
                    list.remove(position);
                    mAdapter.notifyDataSetChanged();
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
     * Called by userInfoUpdateObserver. Unlike initView, it always shows the NIM name and ignores
     * any alias; a null user leaves the header unchanged.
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
     * 获取商友圈列表
     */
    private void initData(final boolean init) {

        // The payload carries page = mPage, page_size = PAGE_SIZE and top = bottomid. For
        // example, the first refresh sends page 1 with an empty top.
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("accid", account)
                    .put("page", mPage)
                    .put("page_size", PAGE_SIZE)
                    .put("top", bottomid);
            LogUtils.e("朋友圈的参数",jsonObject.toString());
            params = EncryptionUtils.getParams("topics", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> post = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this);
        post.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("朋友圈的信息",""+result);
                // On success the page counter goes up and both cursors are replaced. Tracing it:
                // if a refresh returns ten posts, mPage becomes 2 and loadMoreComplete keeps
                // paging open. If the next load-more, sent with the new bottom cursor, returns
                // four posts, they are appended and loadMoreEnd closes paging.
                if (result.contains("success")) {
                    mPage++;
                    CircleBean circleBean = new Gson().fromJson(result, CircleBean.class);
                    mList = circleBean.getData().getList();
                    bottomid = circleBean.getData().getInfo().getBottom();
                    topID = circleBean.getData().getInfo().getTop();
                    setData(init,mList);



                } else if (!init) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!init) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only refresh calls stop the refresh animation; for load-more calls, setData sets
                // the adapter's load-more state, or loadMoreFail does when the load fails.
                if (init){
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
     * A null list counts as zero items. A refresh replaces the data even when the list is empty,
     * while load-more appends only a non-empty list. Fewer than PAGE_SIZE items calls loadMoreEnd
     * with isRefresh as its argument; a full page calls loadMoreComplete.
     */
    private void setData(boolean isRefresh, List<CircleBean.DataBean.ListBean> data) {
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
     * Toggles a like on a post. The server answers with an action (1 for now liked, -1 for now
     * unliked), the new count and the full list of likers. The passed-in row views are updated
     * directly and the bean is changed too, so a later rebind of the row shows the same state.
     */
    private void toPrasieData(final String id, final ImageView ivPrasie, final TextView tvPraise, final int position,final List<CircleBean.DataBean.ListBean> itemList, final PraiseTextView prasieList) {

        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id", id);
            LogUtils.e("点赞的参数",jsonObject.toString());
            params = EncryptionUtils.getParams("like", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> post = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this);
        post.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("点赞的信息",""+result);
                if (result.contains("success")) {
                    PraiseBean prasieBean = new Gson().fromJson(result, PraiseBean.class);
                    List<PraiseBean.DataBean.ListBean> prasielist = prasieBean.getData().getList();
                    List<CircleBean.DataBean.ListBean.FavIdNameBean> fav_id_name = itemList.get(position).getFav_id_name();
                    // The liker list is cleared before the action is checked, so any action value
                    // empties it; only the two branches below refill it from prasielist.
                    fav_id_name.clear();
                    // Action 1: liked icon, new count, fav_status "1". The liker strip is made
                    // visible only when at least one liker came back.
                    if (prasieBean.getData().getAction() == 1) {
                        ivPrasie.setImageResource(R.mipmap.sqf_zan_yes);
                        tvPraise.setText(prasieBean.getData().getCount()+"");
                        itemList.get(position).setFav_count(prasieBean.getData().getCount()+"");
                        itemList.get(position).setFav_status("1");//点赞了
                        for (int i = 0; i < prasielist.size(); i++) {
                            CircleBean.DataBean.ListBean.FavIdNameBean favIdNameBean = new CircleBean.DataBean.ListBean.FavIdNameBean();
                            favIdNameBean.setName(prasielist.get(i).getName());
                            favIdNameBean.setEmployee_id(prasielist.get(i).getEmployee_id());
                            favIdNameBean.setUser_id(prasielist.get(i).getUser_id());
                            favIdNameBean.setAccid(prasielist.get(i).getAccid());
                            fav_id_name.add(favIdNameBean);

                        }
                        if (!fav_id_name.isEmpty()){
                            prasieList.setVisibility(View.VISIBLE);
                        }
                        itemList.get(position).setLikes(prasieBean.getData().getLikes());
                        prasieList.setContent(prasieBean.getData().getLikes());


                    } else if (prasieBean.getData().getAction() == -1) {
                        //没有点赞，去掉点赞
                        ivPrasie.setImageResource(R.mipmap.sqf_zan_no);
                        tvPraise.setText(prasieBean.getData().getCount()+"");
                        itemList.get(position).setFav_count(prasieBean.getData().getCount()+"");
                        itemList.get(position).setFav_status("0");
                        for (int i = 0; i < prasielist.size(); i++) {
                            CircleBean.DataBean.ListBean.FavIdNameBean favIdNameBean = new CircleBean.DataBean.ListBean.FavIdNameBean();
                            favIdNameBean.setName(prasielist.get(i).getName());
                            favIdNameBean.setEmployee_id(prasielist.get(i).getEmployee_id());
                            favIdNameBean.setUser_id(prasielist.get(i).getUser_id());
                            favIdNameBean.setAccid(prasielist.get(i).getAccid());
                            fav_id_name.add(favIdNameBean);

                        }
                        // Action -1: the strip is refilled first and hidden only when no likers
                        // remain.
                        itemList.get(position).setLikes(prasieBean.getData().getLikes());
                        prasieList.setContent(prasieBean.getData().getLikes());
                        if (fav_id_name.isEmpty()){
                            prasieList.setVisibility(View.GONE);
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
     * Posts a top-level comment using the reply action with just topic_id and content. On success
     * it appends the newest comment to the post at itemposition in commentList.
     */
    private void appraiseData(String id, final String content ,String replyid) {
        JSONObject jsonObject = new JSONObject();
        Map<?, ?> maps = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id", id)
                    .put("content", content);
            LogUtils.e("评论的参数",jsonObject.toString());
            maps = EncryptionUtils.getParams("reply", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> post = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this);
        post.params((Map<String, String>) maps).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("评论的信息",""+result);
                if (result.contains("success")) {
                    // The bar was open to send this comment, so editViewUpdate closes it here.
                    et_appraise.setText("");
                    editViewUpdate();
                    AppraiseBean appraiseBean = new Gson().fromJson(result, AppraiseBean.class);
                    List<AppraiseBean.DataBean> data = appraiseBean.getData();
                    int size = data.size();
                    List<CircleBean.DataBean.ListBean.ReplyBean> reply = commentList.get(itemposition).getReply();
                    if (reply == null) {
                        reply = new ArrayList<>();
                        commentList.get(itemposition).setReply(reply);
                    }
                    String reply_count = commentList.get(itemposition).getReply_count();//更新后替代这个的评论数量
                    // reply_count must hold a decimal integer string; "3" becomes "4". The count
                    // is raised before the returned data is checked, so an empty data list still
                    // raises the count while no reply row is added.
                    commentList.get(itemposition).setReply_count(""+ (Integer.valueOf(reply_count) + 1));
                    CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                    if (data.isEmpty()){
                        return;
                    }
                    // Only the last returned entry is added; with five entries, size-1 picks index
                    // 4.
                    replyBean.setContent(appraiseBean.getData().get(size-1).getContent());
                    replyBean.setId(appraiseBean.getData().get(size-1).getId());
                    replyBean.setReply_id(appraiseBean.getData().get(size-1).getReply_id());
                    replyBean.setReply_user_id(appraiseBean.getData().get(size-1).getReply_user_id());
                    replyBean.setReply_user_name(appraiseBean.getData().get(size-1).getReply_user_name());
                    replyBean.setUser_name(appraiseBean.getData().get(size-1).getUser_name());
                    replyBean.setTopic_id(appraiseBean.getData().get(size-1).getTopic_id());
                    replyBean.setUser_id(appraiseBean.getData().get(size-1).getUser_id());
                    reply.add(replyBean);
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
     * Toggles the comment bar. Opening it requests focus for the text field before the keyboard is
     * shown, and closing it hides the keyboard.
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

    @Override
    public void replyItemOnclick(int position, CircleBean.DataBean.ListBean itemData, int itemPosition) {
        dynamicId = itemData.getId();
        replyId = itemData.getReply().get(position).getId();
        replyName = itemData.getReply().get(position).getUser_name();
        constantValues.commentType = ConstantValues.Type.REPLY;
        itemposition = itemPosition;
        replyPosition = position;
        listBean = itemData;
        et_appraise.setHint("回复" + replyName);
        editViewUpdate();
    }

    @Override
    public void replyItemOnLongClick(int position, CircleBean.DataBean.ListBean itemData, int itemPosition) {

    }

    @Override
    public void replyItemLimitOnClick(CircleBean.DataBean.ListBean itemData, int position) {
        Intent intent = new Intent(this, DynamicDetailActivity.class);
        intent.putExtra("list", itemData);
        startActivity(intent);
    }
    /**
     * NIM reports changed users in batches; only the first entry that matches the viewed account
     * updates the header.
     */
    private  Observer<List<NimUserInfo>> userInfoUpdateObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> users) {
            for (NimUserInfo user : users) {
                if (user.getAccount().equals(account)) {
                    setContent(user);
                    return;
                }
            }
        }
    };

    /**
     * Sends a reply that adds reply_id and reply_user_name to the comment payload. The returned
     * data is treated as the post's complete reply list: listBean's replies are cleared and
     * refilled with every returned entry, in order.
     */
    private void initReplyData(String content) {
        JSONObject jsonObject = new JSONObject();
        Map<?, ?> maps = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id", dynamicId)
                    .put("content", content)
                    .put("reply_id", replyId)
                    .put("reply_user_name", replyName);
            LogUtils.e("评论的参数",jsonObject.toString());
            maps = EncryptionUtils.getParams("reply", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> post = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this);
        post.params((Map<String, String>) maps).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("评论的信息",""+result);
                if (result.contains("success")) {
                    editViewUpdate();
                    AppraiseBean appraiseBean = new Gson().fromJson(result, AppraiseBean.class);
                    List<AppraiseBean.DataBean> list = appraiseBean.getData();
                    List<CircleBean.DataBean.ListBean.ReplyBean> reply = listBean.getReply();
                    String reply_count = listBean.getReply_count();
                    // Same count rule as appraiseData: the string must parse as an integer and
                    // goes up by one.
                    listBean.setReply_count(""+ (Integer.valueOf(reply_count) + 1));
                    // The replies are cleared before the empty check, so an empty server list
                    // leaves the post with no reply rows.
                    reply.clear();
                    et_appraise.setText("");
                    if (list.isEmpty()){
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                        replyBean.setContent(appraiseBean.getData().get(i).getContent());
                        replyBean.setId(appraiseBean.getData().get(i).getId());
                        replyBean.setReply_id(appraiseBean.getData().get(i).getReply_id());
                        replyBean.setReply_user_id(appraiseBean.getData().get(i).getReply_user_id());
                        replyBean.setReply_user_name(appraiseBean.getData().get(i).getReply_user_name());
                        replyBean.setUser_name(appraiseBean.getData().get(i).getUser_name());
                        replyBean.setTopic_id(appraiseBean.getData().get(i).getTopic_id());
                        replyBean.setUser_id(appraiseBean.getData().get(i).getUser_id());
                        reply.add(replyBean);
                    }
                    // Redraws the row at the adapter position that replyItemOnclick stored.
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
        // Stops the NIM observer started in initView. The EventBus unregister matches the register
        // in onCreate, and stopLoading closes any spinner still showing.
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, false);
        ButterKnife.bind(this).unbind();
        EventBus.getDefault().unregister(this);
        CustomProgressDialog.stopLoading();
    }

    /**
     * Request code for the Matisse picker. It has the same value as the result code that
     * onActivityResult checks for the gallery screen, but the two checks are separate.
     */
    private static final int REQUEST_CODE_CHOOSE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are independent ifs, not else-ifs. The gallery case is keyed on result
        // code 100 rather than a request code: CircleCoverActivity, started with 90, returning 100
        // with a "url" extra puts that url straight on the cover without calling updateCover. The
        // camera branch runs for request 1 only with RESULT_OK, and request 200 refreshes the
        // feed.
        super.onActivityResult(requestCode, resultCode, data);
        //选择相册回来
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            handleCustomAlbum(Matisse.obtainPathResult(data));
            LogUtils.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
        //相机回来
        if (requestCode == 1 && resultCode == RESULT_OK) {
            handleCameraBack(data);
        }
        //如果从图库回来走这一步
        if (data != null && resultCode == 100) {
            String url = data.getStringExtra("url");
            GlideUtils.setImageCoverNoAnimator(mActivity,url,friends_image_view);
        }
        if (requestCode == 200) {
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDataInfo(String info) {
        if ("share".equals(info)) getShareNum();
    }

    /**
     * 启动相机
     */
    private void launchCamera() {
        // Needs mounted external storage and creates TAKE_PICTURE_PATH when it is missing. The
        // camera writes to a file whose uri is stored in cameraImageUri, so that handleCameraBack
        // can find it.
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                //用于保存调用相机拍照后所生成的文件
                File savedir = new File(ConstantValues.TAKE_PICTURE_PATH);
                //如果目录不存在就创建
                if (!savedir.exists()) {
                    savedir.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // "hh" is the 12-hour field, so a photo taken at 14:05:09 gets a name whose time
                // part is "020509".
                String pathName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                cameraImageUri = Uri.fromFile(new File(savedir, pathName));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 选择相册
     */
    private void pickPicture() {
        // Opens the picker for images only, with one selection, portrait orientation and
        // Glide4Engine thumbnails. The selected and checked listeners only log. The result comes
        // back to onActivityResult under REQUEST_CODE_CHOOSE and goes on to handleCustomAlbum.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .capture(false)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"))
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
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 相册单双选的返回路径
     */
    private void handleCustomAlbum(List<String> list) {
        mPathList = new ArrayList<>();

        // For each picked path, the name is the text after the last "/". For "dir/sub/pic.jpg",
        // lastIndexOf gives 7 and substring(8) gives "pic.jpg"; a path with no slash gives -1, so
        // the whole path becomes the name.
        for (String path : list) {
            String fileName;//文件名
            long fileSize;//文件大小
            long fileDate;//文件创建日期

            int index = path.lastIndexOf("/");
            fileName = path.substring(index + 1, path.length());
            File file = new File(path);
            fileSize = file.length();
            fileDate = file.lastModified();

                // Empty paths are skipped. The upload call sits inside the loop and sends the
                // whole mPathList; maxSelectable(1) in pickPicture keeps this to a single pass.
                if (!TextUtils.isEmpty(path)) {
                    UploadEntity oItem = new UploadEntity();
                    oItem.setVideo(false);
                    oItem.setPath(path);
                    oItem.setFileName(fileName);
                    oItem.setFileSize(fileSize);
                    oItem.setFileDate(fileDate);
                    mPathList.add(oItem);
                }
            if (mPathList == null || mPathList.isEmpty()) {
                return;
            }
            //去上传图片
            OssUpLoadUtils.getOsskey(mPathList, mActivity);
        }

    }

    /**
     * 相机返回的路径
     */
    private void handleCameraBack(Intent data) {
        // The name is taken from the file that launchCamera handed to the camera, and is used for
        // the upload entry's file name and for photoFile.
        if (cameraImageUri == null) {
            return;
        }
        String fileName = cameraImageUri.getLastPathSegment();
        String filePath = cameraImageUri.getPath();
        File photoFile = new File(filePath);
        LogUtils.e("原图的地址", photoFile.getAbsolutePath());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Without a stored camera uri nothing happens. Otherwise the file is announced to the
        // media scanner, its path is resolved through getRealFilePath, and it is queued and
        // uploaded like a picked image.
        if (cameraImageUri == null) {
            return;
        }
        intent.setData(cameraImageUri);
        sendBroadcast(intent);
        String realFilePath = getRealFilePath(this, cameraImageUri);
        LogUtils.e("真正的地址是", realFilePath);
        mPathList = new ArrayList<>();
        if (!TextUtils.isEmpty(realFilePath)) {
            UploadEntity oItem = new UploadEntity();
            oItem.setVideo(false);
            oItem.setPath(realFilePath);
            oItem.setFileName(fileName);
            oItem.setFileSize(photoFile.length());
            mPathList.add(oItem);
        }
        if (mPathList == null || mPathList.isEmpty()) {
            return;
        }
        //去上传图片
        OssUpLoadUtils.getOsskey(mPathList, mActivity);

    }

    /**
     * Turns a uri into a file path. A uri with no scheme or a file scheme yields its path
     * component. A content uri is queried for the MediaStore DATA column of its first row, and the
     * cursor is closed either way. Any other scheme, an empty cursor or a missing column returns
     * null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (null == uri) return null;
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
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 初始化朋友圈封面数据
     */
    private void initCoverData(){

        // Sends get_cover with only the accid, so any viewer loads the shown account's cover. The
        // url is read from data.url; if that key is missing, the JSONException is caught and
        // logged and the cover stays unchanged.
        JSONObject jsonObject = new JSONObject();
        Map<?, ?> maps = null;
        try {
            jsonObject.put("controller", "cover")
                    .put("accid", account);
            LogUtils.e("评论的参数",jsonObject.toString());
            maps = EncryptionUtils.getParams("get_cover", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> post = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this);
        post.params((Map<String, String>) maps).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("获取封面信息",""+result);
                if (result.contains("success")) {
                    try {
                        JSONObject resultJson = new JSONObject(result.toString());
                        JSONObject data = resultJson.getJSONObject("data");
                        String url = data.getString("url");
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

    /**
     *底部分享的回调
     */
    @Override
    public void onDialogEvents(int i, int i1) {
        // Only the second argument is read: 0 shares through sharewechat, 1 through shareCircle
        // and 2 copies the link. Any other value does nothing.
        switch (i1) {
            case 0:
                sharewechat();
                break;
            case 2:
                shareLink();
                break;
            case 1:
                shareCircle();
                break;
        }
    }
    /**
     * Loads the post icon as a bitmap before sharing with scene 0. If loading fails, the share
     * still goes out with a null bitmap, and the spinner is stopped on both paths.
     */
    private void sharewechat() {
        CustomProgressDialog.showLoading(this,"分享中..");
        Glide.with(this)
                .asBitmap()
                .load(shareLogo)
                .into(new SimpleTarget<Bitmap>() {


                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //数据加载完成
                        WechatShareUtils.shareWebPage(0, mActivity,resource,shareUrl,shareTitle,shareContent);
                        CustomProgressDialog.stopLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        //数据加载失败
                        super.onLoadFailed(errorDrawable);
                        WechatShareUtils.shareWebPage(0, mActivity,null,shareUrl,shareTitle,shareContent);
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * 分享商友圈
     */
    private void shareCircle(){
        // Same flow as sharewechat but with scene 1, and no spinner is shown.
        Glide.with(this)
                .asBitmap()
                .load(shareLogo)
                .into(new SimpleTarget<Bitmap>() {


                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //数据加载完成
                        WechatShareUtils.shareWebPage(1, mActivity,resource,shareUrl,shareTitle,shareContent);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        //数据加载失败
                        super.onLoadFailed(errorDrawable);
                        WechatShareUtils.shareWebPage(1, mActivity,null,shareUrl,shareTitle,shareContent);
                    }
                });
    }

    /**
     * Puts shareUrl on the system clipboard as plain text, using the business-circle name as the
     * clip label.
     */
    private void shareLink(){
        //3.底部复制连接
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("商友圈", shareUrl); //复制内容
        cm.setPrimaryClip(clipData); //设置粘贴板数据
        ToastUtils.showText(this, "您已经成功复制到粘贴板");
    }

    /**
     * 获取分享次数
     */
    private void getShareNum() {
        // Sends fresh_share_count for shareId. Unlike the other calls, it uses
        // DemoCache.getAccount() as employee_id instead of ShareUtils.getAccountid(). The response
        // body is not read.
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "topic")
                    .put("employee_id", DemoCache.getAccount())
                    .put("id", shareId);
            LogUtils.e("分享次数的参数", jsonObject.toString());
            params = EncryptionUtils.getParams("fresh_share_count", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> post = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this);
        post.params(params).execute(new StringCallback() {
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
