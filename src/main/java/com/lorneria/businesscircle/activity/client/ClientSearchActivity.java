/*
 * Searches clients by name or phone number and lists the matches. Submitting a query resets the
 * page counter and runs one request. The request carries the keywords, page number and page size.
 * The decoded list either replaces the shown rows or, when empty, clears them and shows an empty
 * view. Tapping a client opens that client's consumption record list, passing its type_id and id
 * as the cid extra.
 */
package com.lorneria.businesscircle.activity.client;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.client.ClientListAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.VipUserListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientSearchActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private LinearLayoutManager linearLayoutManager;
    private List<VipUserListBean.DataBean.ListBean> mList;
    private ClientListAdapter mAdapter;

    /**
     * Sent to the server as page_size, and then compared with the returned count to decide whether
     * more pages may follow.
     */
    private static int PAGE_SIZE = 25;
    /**
     * The next page to ask for; a new search query starts again at 0.
     */
    private int page;

    @Override
    protected void initialize() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mList = new ArrayList<>();
        mAdapter = new ClientListAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The search view starts collapsed to its icon until the user opens it.
        searchView.setIconified(true);
        searchView.setQueryHint("输入姓名或手机号查询");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Every submitted query starts again from the first page and replaces the current
                // list.
                page = 0;
                searchData(query, true);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never triggers a search; only submitting the query does.
                return true;
            }
        });
        //列表点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VipUserListBean.DataBean.ListBean listBean= (VipUserListBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent =  new Intent(ClientSearchActivity.this, ClientPayRecordListActivity.class);
                // The client row's id is sent as cid, which the record list screen puts into its
                // own request.
                intent.putExtra("type_id", listBean.type_id).putExtra("cid", listBean.id);
                startActivity(intent);
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_search;
    }

    /**
     * 网络请求会员卡列表
     */
    private void searchData(String keywords, final boolean reset) {

        Map<String, String> params = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike the record list request, the supplier and store ids are sent here as the
            // stored strings, without parsing them to integers.
            jsonObject.put("supplier_id", ShareUtils.getSupplierId()).put("slid", ShareUtils.getSlid()).put("p", page).put("page_size",PAGE_SIZE);
            jsonObject.put("kwd",keywords);
            LogUtils.e("客户管理", jsonObject.toString());
            params = EncryptionUtils.getParams("user_cards_list", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(Constants.USER_INFO).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("积分商家", result);
                // Success is judged by the word success appearing in the decoded text; any other
                // result leaves the list unchanged.
                if (result.contains("success")) {
                    page++;
                    VipUserListBean bean = new Gson().fromJson(result, VipUserListBean.class);
                    if (bean != null) {
                        // An empty or missing list clears the rows and shows the empty view
                        // whatever reset is, so a search with no matches never keeps the previous
                        // results.
                        if (bean.data.list == null || bean.data.list.isEmpty()) {
                            mAdapter.getData().clear();
                            mAdapter.setEmptyView(getEmptyView(true, "查无数据"));
                            mAdapter.notifyDataSetChanged();
                        } else {
                            setData(reset, bean.data.list);
                        }

                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Errors change nothing on screen; the list keeps whatever it last showed.
                super.onError(response);
            }
        });

    }

    /**
     * Example: 25 returned rows are exactly one full page, so loadMoreComplete is called; 10 rows
     * gives loadMoreEnd with the reset flag.
     */
    private void setData(boolean reset, List<VipUserListBean.DataBean.ListBean> data) {
        final int size = data == null ? 0 : data.size();
        if (reset) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(reset);
        } else {
            mAdapter.loadMoreComplete();
        }
    }


}
