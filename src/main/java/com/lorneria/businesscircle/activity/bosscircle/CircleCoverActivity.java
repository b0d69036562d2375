/*
 * Shows a paged list of cover images fetched from the server and lets the user pick one as the
 * friend-circle cover. Pull-to-refresh resets the page to 1 and replaces the list. Reaching the
 * end of the list fires the adapter's load-more hook, which fetches the next page and appends it.
 * Both list requests and the set request go to one endpoint with a parameter map that
 * EncryptionUtils builds from a JSON body, and each reply is decoded and checked for the text
 * "success". Tapping an item's cover button sends that image's id, and on success the screen
 * finishes with result code 100 and the image url as the "url" extra.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.bosscircle.ImageCoverAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.bosscircle.ImageCoverBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//设置朋友圈封面图
public class CircleCoverActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    ImageCoverAdapter mAdapter;
    /**
     * Next page to request. A refresh sets it to 1, and each successful fetch advances it by one.
     */
    private int mPage;
    /**
     * Sent to the server as the page size, and also used as the threshold that tells setData the
     * last page has been reached.
     */
    private static int PAGE_SIZE = 10;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager;


    /**
     * Replaced by each successful response with that page's items only.
     */
    private List<ImageCoverBean.DataBean.ListBean> mList;
    CircleCoverActivity mActivity =this;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_cover;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("封面图");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setAdapter();
    }

    private void setAdapter() {
        // mList has not been assigned yet, so the adapter is created with null and gets its rows
        // from the first refresh.
        mAdapter = new ImageCoverAdapter(mList);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.bindToRecyclerView(recyclerView);
        // Registers this activity as the load-more listener; onLoadMoreRequested then fetches the
        // next page.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // The first load goes through the refresh listener registered below, which requests page
        // 1.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getCoverList(true);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row is read from the adapter's current data by position, so it covers every
                // page appended so far.
                ImageCoverBean.DataBean.ListBean listBean = (ImageCoverBean.DataBean.ListBean) baseQuickAdapter.getData().get(position);
                // Only the cover button reacts; other child clicks in the row are ignored.
                if (view.getId() == R.id.tv_cover && listBean != null) {//设置封面图
                    setImageCover(listBean.getUrl(),listBean.getId());
                }
            }
        });

    }


    /**
     * isRefresh is true for pull-to-refresh and false for load-more. It decides whether the page
     * replaces or extends the list, and whether the refresh header or the load-more footer is
     * closed.
     */
    private void getCoverList(final boolean isRefresh) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            // Sends the current mPage. After a refresh this is 1, and after one successful fetch
            // it is 2.
            jsonObject.put("controller", "cover")
                    .put("employee_id", ShareUtils.getAccountid())//userid
                    .put("page", mPage)//页码
                    .put("page_size",PAGE_SIZE);//每页的显示条数
            LogUtils.e("朋友圈的参数", jsonObject.toString());
            // EncryptionUtils turns the JSON body into the request map under the action name
            // get_covers.
            params = EncryptionUtils.getParams("get_covers", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Tagging the request with this activity lets OkGo find or cancel it by tag.
        PostRequest request = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(params);
        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The body is decoded before the success check, so the check runs
                                // on the decoded text.
                                String result = EncryptionUtils.getResult(response.body());
                                LogUtils.e("封面图的信息", result + "");
                                if (result.contains("success")) {
                                    // The page advances only on success, so a failed load-more
                                    // asks for the same page again. For example, a refresh fetches
                                    // page 1 and sets mPage to 2, and the next load-more asks for
                                    // page 2.
                                    mPage += 1;
                                    ImageCoverBean imageCoverBean = new Gson().fromJson(result, ImageCoverBean.class);
                                    mList = imageCoverBean.getData().getList();
                                    setData(isRefresh, mList);
                                } else if (!isRefresh) {
                                    mAdapter.loadMoreFail();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                if (!isRefresh)
                                    mAdapter.loadMoreFail();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                if (isRefresh)
                                    refreshLayout.finishRefresh();
                            }
                        }
        );
    }


    /**
     * Applies one fetched page. A refresh replaces the adapter's rows, while a load-more appends
     * only non-empty pages.
     */
    private void setData(boolean isRefresh, List<ImageCoverBean.DataBean.ListBean> data) {

        // Null data counts as an empty page.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        // Fewer than PAGE_SIZE rows means there is no further page. With PAGE_SIZE 10, a page of 7
        // ends loading, while a full page of 10 keeps load-more enabled and the next scroll
        // requests the following page.
        if (size < PAGE_SIZE) {
            // isRefresh is passed through, so a short first page and a short later page end
            // loading with different arguments.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getCoverList(false);
    }

    //设置封面图
    private void setImageCover(String url,String cover) {
        JSONObject jsonObject = new JSONObject();
        Map<String, String> params = null;
        try {
            jsonObject.put("controller", "cover")
                    .put("employee_id", ShareUtils.getAccountid())//userid
                    .put("cover", cover);//图片id
            LogUtils.e("设置封面图", jsonObject.toString());
            // Uses the same endpoint as the list request, with the action set_cover.
            params = EncryptionUtils.getParams("set_cover", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        PostRequest request = OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this)
                .params(params);
        request.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String result = EncryptionUtils.getResult(response.body());
                                LogUtils.e("设置封面图", result + "");
                                // On a failed reply or an error nothing happens and the screen
                                // stays open.
                                if (result.contains("success")) {
                                   Intent intent = new Intent();
                                   intent.putExtra("url",url);
                                   // Hands result code 100 and the chosen url under "url" back to
                                   // the activity that started this one, then closes.
                                   setResult(100,intent);
                                    finish();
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
                        }
        );
    }

}
