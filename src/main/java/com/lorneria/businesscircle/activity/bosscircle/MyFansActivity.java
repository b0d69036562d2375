/*
 * Shows a pull-to-refresh list of fans for the account id held by ShareUtils. initialize sets up
 * the header, the list adapter and a row-button click listener, then starts a refresh whose
 * listener calls initData. initData posts an encrypted "my_fans" request, then either hands the
 * decrypted list to the adapter or shows an empty view. concernData posts a "follow" request for
 * one account and, on a success reply, updates that row's ProgressButton and the bean's is_follow
 * flag. The inner adapter's convert draws each row, including the follow-state button, from a
 * ListBean.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.laizexin.sdj.library.ProgressButton;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.bosscircle.FansBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.GlideUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFansActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    /**
     * Created once in initialize; initData and the click listener both work through this adapter
     * and its data list.
     */
    private MyFansListAdapter mAdapter;
    /**
     * Holds the list parsed by the latest successful initData reply; it is still null when the
     * adapter is built.
     */
    private List<FansBean.DataBean.ListBean> mList;

    @Override
    protected void initialize() {

        headLayout.setTitle("我的粉丝");  // 设置标题
        // The header's back arrow closes the screen.
        headLayout.ivClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        headLayout.getCaozuoView().setBackgroundResource(R.mipmap.sqf_add_friend);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mList is null at this point, and BaseQuickAdapter treats a null list as an empty one, so
        // the list starts with no rows.
        mAdapter = new MyFansListAdapter(mList);
        // Binding the adapter to the RecyclerView is what lets the click listener below look up a
        // row's view with getViewByPosition.
        mAdapter.bindToRecyclerView(recyclerView);

        // Receives clicks only from child views that convert registers with addOnClickListener,
        // which here is the progress button.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //关注
                FansBean.DataBean.ListBean listbean = (FansBean.DataBean.ListBean) adapter.getData().get(position);
                ProgressButton tv_concern = (ProgressButton) adapter.getViewByPosition(position, R.id.progress_button);
                switch (view.getId()) {
                    case R.id.progress_button:
                        int statue = listbean.getIs_follow();
                        break;
                }
            }
        });

        // The listener attached just below turns each refresh into an initData call, and that
        // includes this automatic first refresh.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

    }


    /**
     * Builds {"controller":"follow","employee_id":<account id>}, turns it into form params with
     * EncryptionUtils.getParams under the action "my_fans", and posts them to NEAR_SHOP_INFO with
     * the request tagged by this activity.
     */
    private void initData() {
        JSONObject object = new JSONObject();
        Map<String, String> map = null;
        try {

            object.put("controller", "follow")
                    .put("employee_id", ShareUtils.getAccountid());
            LogUtils.e("关注的参数", object.toString());
            map = EncryptionUtils.getParams("my_fans", object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response body is decrypted before anything is read from it.
                        String body = EncryptionUtils.getResult(response.body());
                        Logger.e("粉丝的信息====>" + body);
                        // A reply counts as successful only when the decrypted text contains
                        // "success". Any other reply leaves the list as it was, and onFinish then
                        // just stops the refresh.
                        if (body.contains("success")) {
                            FansBean fansBean = new Gson().fromJson(body, FansBean.class);
                            mList = fansBean.getData().getList();

                            // An empty or missing list clears the adapter's own data in place and
                            // shows the empty view, so rows from an earlier load disappear.
                            if (mList == null || mList.isEmpty()) {
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                mAdapter.notifyDataSetChanged();

                            } else {
                                // setNewData makes mList the adapter's backing list and redraws
                                // all rows.
                                mAdapter.setNewData(mList);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The empty view appears only when nothing has loaded yet, so fans shown
                        // by an earlier load stay visible after a failed refresh.
                        if (mAdapter.getData().isEmpty()) {
                            mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                        }
                        Toast.makeText(MyFansActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either success or error, so the refresh spinner
                        // always stops here.
                        refreshLayout.finishRefresh();
                    }

                });
    }


    /**
     * Sets the button to 50 while the request runs, then posts employee_id, accid and type as the
     * encrypted "follow" action. On a success reply, type "1" moves the button to 100 with its
     * complete text and sets is_follow to 1. Type "0" moves it back to 0 with its normal text and
     * sets is_follow to 2. The bean is changed in place, so the next time convert runs it draws
     * the same state.
     */
    private void concernData(final String type, final ProgressButton tv_concern, String accid, final FansBean.DataBean.ListBean listbean) {
        tv_concern.setProgress(50);
        JSONObject object = new JSONObject();
        Map<String, String> map = null;
        try {
            object.put("controller", "follow");
            object.put("employee_id", ShareUtils.getAccountid());
            object.put("accid", accid);
            object.put("type", type);
            Logger.e("请求关注的参数==》" + object.toString());
            map = EncryptionUtils.getParams("follow", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = EncryptionUtils.getResult(response.body());
                        Logger.e("请求关注的结果==》" + body);

                        if (body.contains("success")) {
                            if (type.equals("1")) {
                                tv_concern.setProgress(100);
                                tv_concern.setmCompleteText("互相关注");
                                listbean.setIs_follow(1);

                            } else if (type.equals("0")) {
                                tv_concern.setProgress(0);
                                listbean.setIs_follow(2);
                                tv_concern.setmNormalText("回粉");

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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }


    /**
     * Row adapter that draws each fan with the item_fav_list layout.
     */
    private class MyFansListAdapter extends BaseQuickAdapter<FansBean.DataBean.ListBean, BaseViewHolder> {

        public MyFansListAdapter(@Nullable List<FansBean.DataBean.ListBean> data) {
            super(R.layout.item_fav_list, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, FansBean.DataBean.ListBean item) {
            TextView tv_name = holder.getView(R.id.tv_name);
            HeadImageView img_head = holder.getView(R.id.iv_head);
            TextView tv_type = holder.getView(R.id.tv_type);
            TextView tv_sign = holder.getView(R.id.tv_sign);
            ProgressButton progressButton = holder.getView(R.id.progress_button);
            tv_sign.setVisibility(View.GONE);
            // Both labels are set on every bind because row views are recycled. Which label shows
            // depends on the progress set below.
            progressButton.setmNormalText("回粉");
            progressButton.setmCompleteText("互相关注");

            GlideUtils.setAvatarNoAnimator(mContext, item.getIcon(), img_head);

            tv_name.setText(item.getRealname());
            // TextUtils.isEmpty covers both null and "". For example, name "A" with realname "B"
            // gives "A  B", and an empty name gives just "B".
            if (TextUtils.isEmpty(item.getName())) {
                tv_type.setText(item.getRealname());

            } else {
                tv_type.setText(item.getName() + "  " + item.getRealname());

            }

            // Only is_follow 1 puts the button in its complete state. Any other value, such as the
            // 2 that concernData sets, shows the normal state at 0.
            if (item.getIs_follow() == 1) {
                progressButton.setProgress(100);
            } else {
                progressButton.setProgress(0);
            }

            // Registers the button so that clicking it reaches the OnItemChildClickListener set up
            // in initialize.
            holder.addOnClickListener(R.id.progress_button);
        }
    }
}
