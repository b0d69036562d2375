/*
 * Shows one circle post, passed in as a serialized list item, as a header view above a
 * RecyclerView of comments. initialize reads the item and fills the top bar, then calls initView,
 * which binds the header views, sets up the adapter and hands off to initHeadContent for text,
 * topic, images and liker avatars. A scroll listener swaps the top bar between a centered title
 * and a compact user bar as the header scrolls away. Follow toggles and new comments go out as
 * encrypted POSTs to one endpoint, and concernStatus holds the follow state that both follow
 * buttons read.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.laizexin.sdj.library.ProgressButton;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.bosscircle.CircleImageCircleAdapter;
import com.lorneria.businesscircle.adapter.bosscircle.DetailCommentAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.bosscircle.AppraiseBean;
import com.lorneria.businesscircle.bean.bosscircle.CircleBean;
import com.lorneria.businesscircle.bean.bosscircle.CommentListBean;
import com.lorneria.businesscircle.fragment.bosscircle.ReplyListFragment;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.CommonsUtils;
import com.lorneria.businesscircle.utils.DemoCache;
import com.lorneria.businesscircle.utils.DensityUtil;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.CommentListView3;
import com.lorneria.businesscircle.view.PileAvertView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDetailActivity extends BaseActivity{
    /**
     * The post being shown, read once from the "list" intent extra; the header views and both
     * requests take their text and ids from it.
     */
    private CircleBean.DataBean.ListBean listBean;
    /**
     * Follow button inside the header view; head_corcern is the copy in the top bar, and initView
     * and a successful follow request set both to the same progress.
     */
    private ProgressButton tv_concern;
    private HeadImageView iv_avatar;
    private TextView tv_share_name;
    private TextView tv_shareContent;
    private TextView tv_share_count;
    private ImageView iv_single_img;
    private GridView grid_view;
    private FrameLayout fl_img;
    private LinearLayout ll_share_content;
    private TextView tv_praise_num;
    private PileAvertView pile_view;
    private TextView tv_zan_more;
    private TextView tv_name;
    private HeadImageView defaulthead;
    private TextView tv_profession;
    private TextView tv_content;
    private TextView tv_location;
    private TextView tv_topic;
    private TextView tv_time;
    private TextView tv_appraise_num;
    /**
     * Shared with the scroll listener, which asks it for the view at adapter position 1 and for
     * the first fully visible position.
     */
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.head_corcern)
    ProgressButton head_corcern;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_center_title)
    TextView tv_center_title;
    @BindView(R.id.top_head_view)
    HeadImageView headImageView;
    @BindView(R.id.headLayout)
    RelativeLayout headlayout;
    @BindView(R.id.rl_center)
    RelativeLayout rl_center;
    @BindView(R.id.et_appraise)
    EditText et_appraise;
    /**
     * Post header handed to the adapter with addHeaderView, so it sits at adapter position 0 and
     * comments start at position 1.
     */
    private View headView;
    private float titleHeight;
    private float minheight;
    private CommentListView3 commentListView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private DetailCommentAdapter mAdapter;
    private List<CommentListBean> mList;
    /**
     * Follow state as a string: "1" means followed, and the click handlers and onFinish treat any
     * other value as not followed.
     */
    private String concernStatus;
    /**
     * Author account of the post; it is the target of follow requests and hides both follow
     * buttons when it equals the logged-in account.
     */
    private String accid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }
    @Override
    protected void initialize() {
        // The caller must put a CircleBean.DataBean.ListBean under "list"; without it the cast
        // yields null and the next line throws.
        listBean = (CircleBean.DataBean.ListBean) getIntent().getSerializableExtra("list");
        concernStatus = listBean.getFollow_status();
        accid = listBean.getAccid();
        titleHeight = DensityUtil.dip2px(this,150);
        minheight  = DensityUtil.dip2px(this,100);
        // Top bar text is name, a ▪ separator, location, one space, then profession.
        tv_title.setText(listBean.getName()+"▪"+listBean.getLocation_name()+" "+listBean.getUser_profession_name());
        GlideUtils.setAvatarNoAnimator(this,listBean.getIcon(),headImageView);
        // Puts the top follow button in its normal zero state; initView runs after this and sets
        // the real follow state, so this order matters.
        head_corcern.setProgress(0);
        head_corcern.completeToNormal();
        // initView relies on concernStatus and accid set above, and it looks up the header views
        // before initHeadContent fills them.
        initView();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 头部内容滑出后显示顶部用户栏，否则显示标题
                View firstVisibleItem = linearLayoutManager.findViewByPosition(1);
                int first = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItem!=null){
                   Rect frame = new Rect();

                    // frame.top is the row's top edge in screen pixels, so it shrinks as the list
                    // scrolls up.
                    firstVisibleItem.getGlobalVisibleRect(frame);

                    Logger.e("头部的高度===》" + frame.top);
                    // Half the top edge is compared with 120dp, so the user bar appears once the
                    // first comment rises above about 240dp; with density 3 the limit is 360px,
                    // and a top of 700px gives 350 < 360, so rl_center shows.
                    if (frame.top/2 < DensityUtil.dip2px(DynamicDetailActivity.this,120)){
                        rl_center.setVisibility(View.VISIBLE);
                        tv_center_title.setVisibility(View.GONE);
                    }else {
                        rl_center.setVisibility(View.GONE);
                        tv_center_title.setVisibility(View.VISIBLE);
                    }
                }else {
                    // With no laid-out comment row, fall back to the first fully visible position:
                    // any position past 1 means the header is off screen, while -1, 0 or 1 keep
                    // the title.
                    if (first>1){
                        rl_center.setVisibility(View.VISIBLE);
                        tv_center_title.setVisibility(View.GONE);
                    }else {
                        rl_center.setVisibility(View.GONE);
                        tv_center_title.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Pressing Enter in the comment box sends the comment through onKeyListener.
        et_appraise.setOnKeyListener(onKeyListener);

    }

    private void initView() {
        // Inflated without a parent; it is attached only when addHeaderView runs further down.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_detail_head,null);
       commentListView = headView.findViewById(R.id.comment_tv);

        iv_avatar = (HeadImageView) headView.findViewById(R.id.iv_avatar);
        tv_share_count = (TextView) headView.findViewById(R.id.tv_share_num);

        iv_single_img =headView.findViewById(R.id.iv_single_img);
        fl_img = headView.findViewById(R.id.fl_img);

        tv_name = headView.findViewById(R.id.tv_name);
        tv_concern = headView.findViewById(R.id.tv_concern);
        tv_profession = headView.findViewById(R.id.tv_type);
        tv_content = headView.findViewById(R.id.tv_content);
        grid_view = headView.findViewById(R.id.grid_view);
        tv_location = headView.findViewById(R.id.tv_location);
        tv_topic = headView.findViewById(R.id.tv_topic_tag);

        tv_time = headView.findViewById(R.id.tv_time);

        tv_praise_num = headView.findViewById(R.id.tv_praise_num);
        pile_view = headView.findViewById(R.id.pile_avertview);
        tv_zan_more = headView.findViewById(R.id.tv_zan_more);

        // Any value other than "1" (case ignored) gives the unfollowed look: progress 100 is
        // followed, 0 is normal. concernStatus must be non-null here.
        if (concernStatus.equalsIgnoreCase("1")){
            Logger.e("关注的状态==》"+concernStatus);
            tv_concern.setProgress(100);
            head_corcern.setProgress(100);
        }else {
            Logger.e("关注的状态===》"+concernStatus);
            tv_concern.setProgress(0);
            head_corcern.setProgress(0);
        }
        // Share count reads as 已分享N次, e.g. a count of 3 gives 已分享3次.
        tv_share_count.setText("已分享"+listBean.getShare_count()+"次");
        tv_zan_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // InteracActivity is started without extras, so it gets no post id from here.
                Intent intent  = new Intent(DynamicDetailActivity.this,InteracActivity.class);
                startActivity(intent);
            }
        });

        tv_appraise_num = (TextView) headView.findViewById(R.id.tv_prasise_num);
        defaulthead = (HeadImageView) headView.findViewById(R.id.head_default);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets mList, the same list that setNewData hands over below.
        mAdapter = new DetailCommentAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.head_default://默认头像
                        break;
                    case R.id.iv_delete:
                        break;
                    case R.id.tv_content:
                        break;
                    case  R.id.rl_sum:
                        break;

                }
            }
        });

        // The header takes position 0, which the scroll listener's position 1 lookup relies on.
        mAdapter.addHeaderView(headView);
        mAdapter.setNewData(mList);

        // Authors viewing their own post get no follow buttons; accid must be non-null for this
        // equals call.
        if (accid.equals(DemoCache.getAccount())) {
            tv_concern.setVisibility(View.GONE);
            head_corcern.setVisibility(View.GONE);
        }else {
            tv_concern.setVisibility(View.VISIBLE);
            head_corcern.setVisibility(View.VISIBLE);
        }
        // Runs only after every header view has been looked up above, since it writes to all of
        // them.
        initHeadContent();


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped comment opens in a ReplyListFragment dialog tagged "reply", with an
                // empty second argument.
                CommentListBean  commentListBean = (CommentListBean) adapter.getData().get(position);
                ReplyListFragment.newInstance(commentListBean,"").show(getSupportFragmentManager(),"reply");
            }
        });

        tv_concern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both follow buttons send the opposite of the current state: "1" sends "0" to
                // unfollow, anything else sends "1". concernStatus changes only when the server
                // answers with success.
                if (concernStatus.equals("1")){
                    concernData("0");
                }else {
                    concernData("1");
                }
            }
        });
        head_corcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (concernStatus.equals("1")){
                    concernData("0");
                }else {
                    concernData("1");
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void initHeadContent(){
        GlideUtils.setAvatarNoAnimator(this,listBean.getIcon(),iv_avatar);
        commentListView.setDatas(listBean.getReply());
        tv_content.setText(listBean.getContent());
        NimUIKit.getContactProvider().getAlias(listBean.getAccid());
        tv_name.setText(listBean.getRealname());
        // Without a location the profession stands alone; otherwise location and profession are
        // joined by two spaces.
        if(TextUtils.isEmpty(listBean.getLocation_name())){
            tv_profession.setText(listBean.getUser_profession_name());
        }else{
            tv_profession.setText(listBean.getLocation_name()+"  "+listBean.getUser_profession_name());
        }

        List<CircleBean.DataBean.ListBean.Groups_infoBean> groups_info = listBean.getGroups_info();

        // Only the first group is shown as the topic tag; a null or empty list hides it.
        if (groups_info != null && !listBean.getGroups_info().isEmpty()) {
            tv_topic.setVisibility(View.VISIBLE);
            tv_topic.setText(listBean.getGroups_info().get(0).getName());
            Drawable topic_tag = getResources().getDrawable(R.mipmap.sqf_topic_tag);
            // setCompoundDrawables draws the icon at the bounds set here, so it shows as a 15dp
            // square; without setBounds it would have no size.
            topic_tag.setBounds(0, 0, CommonsUtils.dp2px(this, 15), CommonsUtils.dp2px(this, 15));
            tv_topic.setCompoundDrawables(topic_tag, null, null, null);
            tv_topic.setCompoundDrawablePadding(10);

            tv_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group is read again at click time, and its id, its name and the current
                    // account go to TopicListActivity.
                    String topic = listBean.getGroups_info().get(0).getId();
                    String name = listBean.getGroups_info().get(0).getName();

                    Intent intent = new Intent(getActivity(), TopicListActivity.class);
                    intent.putExtra("id", topic);
                    intent.putExtra("account", DemoCache.getAccount());
                    intent.putExtra("name", name);
                    startActivity(intent);
                }
            });
        } else {

            tv_topic.setVisibility(View.GONE);
        }
        tv_time.setText(listBean.getCreate_time_format());
        tv_praise_num.setText(listBean.getFav_count()+"个人点赞");
        // The location line hides when the address is empty, but its text is still set either way.
        tv_location.setVisibility(TextUtils.isEmpty(listBean.getAddress()) ? View.GONE : View.VISIBLE);
        tv_location.setText(listBean.getAddress());
        tv_appraise_num.setText("全部"+listBean.getReply_count()+"条评价");
        List<CircleBean.DataBean.ListBean.ImageListBean> image_list = listBean.getImage_list();
        final  List<String> bigImage = new ArrayList<>();
        final  List<String> largeList = new ArrayList<>();
        // Each image adds its o_path to bigImage and its path to largeList; only largeList feeds
        // the previews below.
        if (image_list != null && !image_list.isEmpty()){

            for (int i = 0; i < image_list.size(); i++) {
                bigImage.add(image_list.get(i).getO_path());
                largeList.add(image_list.get(i).getPath());
            }
            // Two or more images use the grid; exactly one uses iv_single_img, sized to that
            // image.
            if (image_list.size() > 1){
                iv_single_img.setVisibility(View.GONE);
                grid_view.setVisibility(View.VISIBLE);
                CircleImageCircleAdapter   adapter = new CircleImageCircleAdapter(this,image_list);
                grid_view.setAdapter(adapter);
                grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Preview opens at the tapped grid index over largeList, with
                        // drag-to-close, an indicator and no download button.
                        ImagePreview.getInstance()
                                .setContext(DynamicDetailActivity.this)
                                .setIndex(i)
                                .setEnableDragClose(true)
                                .setShowDownButton(false)
                                .setShowIndicator(true)
                                .setImageList(largeList)
                                .start();
                    }
                });
            }else {
                grid_view.setVisibility(View.GONE);
                iv_single_img.setVisibility(View.VISIBLE);
                String w = image_list.get(0).getWidth();
                String h = image_list.get(0).getHeight();
                // A width or height of "0" counts as missing, the same as an empty string.
                if (TextUtils.isEmpty(w) || TextUtils.isEmpty(h) || w.equals("0") || h.equals("0") ) {

                    // 没有尺寸信息时，按加载出的图片实际尺寸显示
                    MultiTransformation multi = new MultiTransformation(new RoundedCorners(7));
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.mipmap.img_loading);
                    options.error(R.mipmap.img_loading);
                    options.dontAnimate();
                    // Loads the original o_path with 7px rounded corners, and the loading image
                    // serves as both placeholder and error drawable.
                    Glide.with(this).asBitmap().load(image_list.get(0).getO_path())
                            .apply(RequestOptions.bitmapTransform(multi)).apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            // A null resource hides the single image instead of sizing it.
                            if (resource == null) {
                                iv_single_img.setVisibility(View.GONE);
                                return;
                            }

                            int w = resource.getWidth();
                            int h = resource.getHeight();

                            Logger.e("高是===》" + h + "   宽是===》" + w);
                            ViewGroup.LayoutParams lp = iv_single_img.getLayoutParams();
                            // The view takes the bitmap's pixel size as it is, e.g. a 1080x720
                            // bitmap makes the view 1080 wide and 720 high, with no scaling to the
                            // screen here.
                            lp.height = h;
                            lp.width = w;
                            iv_single_img.setLayoutParams(lp);
                            iv_single_img.setImageBitmap(resource);

                        }
                    });
                } else {
                    // With a size from the server, CommonsUtils.getImageSize returns display
                    // dimensions under the "width" and "height" keys, which the casts need to be
                    // Integers, and CENTER_CROP fills that box.
                    Map imageSize = CommonsUtils.getImageSize(w, h);
                    int width = (int) imageSize.get("width");
                    int height = (int)imageSize.get("height");
                    ViewGroup.LayoutParams lp = iv_single_img.getLayoutParams();
                    Logger.e("高是===》"+height+"   宽是===》"+width);

                    lp.height = height;
                    lp.width = width;
                    iv_single_img.setLayoutParams(lp);
                    iv_single_img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    GlideUtils.setImageCoverNoAnimator(this, image_list.get(0).getO_path(), iv_single_img);
                }
                iv_single_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single-image preview always opens at index 0 over largeList and leaves
                        // out the indicator that the grid preview turns on.
                        ImagePreview.getInstance()
                                .setContext(DynamicDetailActivity.this)
                                .setIndex(0)
                                .setEnableDragClose(true)
                                .setShowDownButton(false)
                                .setImageList(largeList)
                                .start();
                    }
                });

            }

        }else {
            // With no images the image frame is hidden.
            fl_img.setVisibility(View.GONE);

        }
        List<String> list = new ArrayList<>();
        // fav_id_name is looped over without a null check, so the post must carry a non-null liker
        // list; each liker's icon feeds the stacked avatars in list order.
        List<CircleBean.DataBean.ListBean.FavIdNameBean> fav_id_name = listBean.getFav_id_name();
        for (int i = 0; i < fav_id_name.size();++i){
            String icon = fav_id_name.get(i).getIcon();
            list.add(icon);
        }
        pile_view.setAvertImages(list);

    }


    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // Keys other than Enter return false, so the EditText handles typing as usual; Enter
            // returns true for both down and up, so the EditText never handles Enter itself.
            if (i == KeyEvent.KEYCODE_ENTER) {
                // 回车的按下和抬起各触发一次，只在按下时发送
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    String content = et_appraise.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // Text that is empty or only whitespace sends nothing; otherwise the post
                        // id goes in as topic id, with an empty reply id.
                        appraiseData(listBean.getId(), content, "");
                    }
                }
                return true;
            }
            return false;
        }
    };



    private void editViewUpdate() {
    }

    /**
     * type "1" follows and "0" unfollows the author in accid; tv_concern shows progress 50 as the
     * loading state while the request runs.
     */
    private void concernData(final String type){
        tv_concern.setProgress(50);
        JSONObject data = new JSONObject();
        Map<String,String> params = null;

        try {
            data.put("controller", "follow");
            data.put("employee_id", ShareUtils.getAccountid());
            data.put("accid", accid);
            data.put("type", type);
            Logger.e("请求关注的参数==》"+data.toString());
            // If building the body throws, the exception is only printed and params is still null
            // when the request below is sent.
            params = EncryptionUtils.getParams("follow", data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tagging with the activity lets OkGo cancel this request by tag.
        PostRequest request = OkGo.post(Constants.NEAR_SHOP_INFO).tag(this);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String results = EncryptionUtils.getResult(response.body());
                Logger.e("请求关注的结果==》"+results);

                // Success means the decoded body contains "success"; only then do both buttons and
                // concernStatus change, and a "concern" string is posted on EventBus to its String
                // subscribers.
                if (results.contains("success")){
                    if (type.equals("1")){
                        tv_concern.setProgress(100);
                        head_corcern.setProgress(100);
                        concernStatus="1";
                    }else if (type.equals("0")){
                        tv_concern.setProgress(0);
                        head_corcern.setProgress(0);
                        concernStatus = "0";
                    }
                    EventBus.getDefault().post("concern");
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure and sets tv_concern back to match concernStatus,
                // which undoes the loading state on failure: status "0", tap, server error gives
                // 0, then 50, then 0.
                tv_concern.setProgress(concernStatus.equals("1") ? 100 : 0);

            }
        });

    }

    /**
     * Turns the post's flat reply list into comments with nested replies: entries with reply_id
     * "0" become comments, and each other entry is attached to every comment whose id equals its
     * reply_id. Example: {id 5, reply_id 0}, {id 6, reply_id 5}, {id 7, reply_id 9} gives one
     * comment 5 holding reply 6, and entry 7 matches no comment and is dropped.
     */
    private List<CommentListBean> commentDataList(CircleBean.DataBean.ListBean listBean){
        List<CircleBean.DataBean.ListBean.ReplyBean> reply = listBean.getReply();
        List<CommentListBean> commentList = new ArrayList<>();
        // A null reply list gives an empty list rather than null.
        if (reply == null) return  commentList;
        // 先把评论和回复分开，reply_id 为 "0" 的是评论
        List<CommentListBean.ReplyListBean> ReplyList = new ArrayList<>();
        for (int i = 0; i < reply.size(); i++) {
            // Every entry needs a non-null reply_id, since equals is called on it.
            if (reply.get(i).getReply_id().equals("0")){
                CommentListBean comment = new CommentListBean();
                List<CommentListBean.ReplyListBean> replyList = new ArrayList<>();
                comment.setContent(reply.get(i).getContent());
                comment.setId(reply.get(i).getId());
                comment.setRepltlist(replyList);
                comment.setUser_name(reply.get(i).getUser_name());
                commentList.add(comment);
            }else {
                CommentListBean.ReplyListBean comment = new CommentListBean.ReplyListBean();
                comment.setReply_id(reply.get(i).getReply_id());
                comment.setReply_user_name(reply.get(i).getReply_user_name());
                comment.setContent(reply.get(i).getContent());
                ReplyList.add(comment);
            }
        }
        // With no top-level comments no reply could be attached, so the list returns early.
        if (commentList.isEmpty()) return commentList;
        for (int i = 0; i < commentList.size(); i++) {
            if (!ReplyList.isEmpty()) {
                for (CommentListBean.ReplyListBean replyBean : ReplyList) {
                    // Matching is by string equality and goes one level deep: a reply whose
                    // reply_id points at another reply instead of a comment is never attached.
                    if (replyBean.getReply_id().equals(commentList.get(i).getId())) {
                        commentList.get(i).getRepltlist().add(replyBean);
                    }
                }
            }
        }
        return commentList;
    }
    /**
     * Posts content as a new comment on topicId through the "reply" action and clears the input
     * box when the server answers with success.
     */
    private void appraiseData(String topicId,final String content,final String replyId) {
        JSONObject data = new JSONObject();
        Map<String, String> params = null;
        try {
            data.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("topic_id", topicId)
                    .put("content", content);
            LogUtils.e("评论的参数",data.toString());
            // Same envelope as the follow request: a JSON body with a controller name, turned into
            // request params by EncryptionUtils under an action name.
            params = EncryptionUtils.getParams("reply", data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PostRequest request = OkGo.post(Constants.NEAR_SHOP_INFO).tag(this);

        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String results = EncryptionUtils.getResult(response.body());

                Logger.e("评论的信息===>"+results);
                if (results.contains("success")){
                    et_appraise.setText("");
                    editViewUpdate();

                    // The decoded body is parsed with Gson into AppraiseBean, and the fields of
                    // the last entry in its data list are copied into a ReplyBean.
                    AppraiseBean appraiseBean =new Gson().fromJson(results, AppraiseBean.class);
                    List<AppraiseBean.DataBean> data = appraiseBean.getData();
                    int size = data.size();
                    CircleBean.DataBean.ListBean.ReplyBean replyBean = new CircleBean.DataBean.ListBean.ReplyBean();
                    // This check has to come before the size-1 indexing, which would be -1 on an
                    // empty list.
                    if (data.isEmpty()){
                        return;
                    }
                    replyBean.setContent(appraiseBean.getData().get(size-1).getContent());
                    replyBean.setId(appraiseBean.getData().get(size-1).getId());
                    replyBean.setReply_id(appraiseBean.getData().get(size-1).getReply_id());
                    replyBean.setReply_user_id(appraiseBean.getData().get(size-1).getReply_user_id());
                    replyBean.setReply_user_name(appraiseBean.getData().get(size-1).getReply_user_name());
                    replyBean.setUser_name(appraiseBean.getData().get(size-1).getUser_name());
                    replyBean.setTopic_id(appraiseBean.getData().get(size-1).getTopic_id());
                    replyBean.setUser_id(appraiseBean.getData().get(size-1).getUser_id());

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
    private void addPraiseData(List<AppraiseBean.DataBean> list){
    }

}
