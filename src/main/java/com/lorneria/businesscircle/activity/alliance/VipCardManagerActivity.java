/*
 * Lists the supplier's member card types and opens screens to edit a type or add a new one.
 * initialize sets up the header, adapter, item click and refresh listener, and the first automatic
 * refresh calls getVipListData. That method posts the supplier id and puts the returned list into
 * the adapter, or shows the empty view. onActivityResult chooses by result code: 103 reloads the
 * list and 152 finishes this screen with result 189.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.alliance.VipCardListAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.VipListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员卡管理
 */
public class VipCardManagerActivity extends BaseActivity {

    @BindView(R.id.head)
    HeadLayout headLayout;
    LinearLayoutManager linearLayoutManager;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VipCardListAdapter mAdapter;
    /**
     * Replaced by each answer's list; it is null when the adapter is built, so the list starts
     * empty.
     */
    private List<VipListBean.DataBean> mList;

    /**
     * Opens this screen from any Context with no extras.
     */
    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, VipCardManagerActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_card_manager;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("会员卡管理");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new VipCardListAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);

        // The first load also goes through the refresh listener.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getVipListData();
            }
        });
        // 编辑会员等级
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VipListBean.DataBean bean= (VipListBean.DataBean) adapter.getData().get(position);
                // Passes the tapped card type as the "dataBean" extra with request code 109.
                startActivityForResult(new Intent(VipCardManagerActivity.this,GradeValidatyActivity.class).putExtra("dataBean",bean),109);
            }
        });
        /**
         * 新增会员卡
         * */
        headLayout.setCaozuo("添加会员卡");
        headLayout.getCaozuoView().setTextColor(getResources().getColor(R.color.app_main_bg));
        headLayout.caozuoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the create screen with request code 103.
                startActivityForResult(new Intent(VipCardManagerActivity.this, CreateVipActivity.class),103);
            }
        });
    }

    private void getVipListData() {
        String url;
        String functionName;
        JSONObject object = new JSONObject();
        Map<String, String> params = null;
        try {
            // A supplier id that is not numeric throws NumberFormatException, which this catch
            // does not handle.
            object.put("supplier_id",Integer.valueOf(ShareUtils.getSupplierId()));
            LogUtils.e("会员卡管理", object.toString());
            functionName = "user_card_type_list";
            params = EncryptionUtils.getParams(functionName, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = Constants.USER_INFO;
        OkGo.<String>post(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = EncryptionUtils.getResult(response.body());
                        LogUtils.e("消费记录", result);
                        // An answer without "success" leaves the current list untouched; onFinish
                        // still stops the indicator.
                        if (result.contains("success")) {
                            VipListBean bean = new Gson().fromJson(result, VipListBean.class);
                            if (bean != null) {
                                mList = bean.data;
                                // A null or empty list clears the adapter and shows the empty
                                // view.
                                if (mList != null && !mList.isEmpty()) {
                                    mAdapter.setNewData(mList);
                                } else {
                                    // Clears the old rows before the empty view is shown, so stale
                                    // card types do not remain.
                                    mAdapter.setNewData(null);
                                    mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                                }
                            }else {
                                mAdapter.setEmptyView(getEmptyView(true, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors only reach the base callback; the list shown stays as it was.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Checked before use because the layout may already be gone when the
                        // request finishes.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Chooses by result code, not request code, so any started screen that returns 103 reloads
        // the list.
        switch (resultCode) {
            case 103:
                refreshLayout.autoRefresh();
                break;
            case 152:
                // Passes 189 to this screen's caller before closing.
                setResult(189);
                finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
