/*
 * Shows a list of topic tags for the user to pick one, and returns the choice to the caller as an
 * activity result. initialize sets up the title bar and starts an encrypted POST request. It then
 * builds the list adapter with a header row whose text says to join no topic. When the response
 * arrives, the callback fills the shared mList and mAdapter, or shows an empty view if no tags
 * came back. Tapping a row or the header sets result code 300 with "tag" and "id" extras and
 * closes the screen. For the header, both extras are empty strings.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.bosscircle.TopicTagBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.DensityUtil;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.view.CustomProgressDialog;
import com.lorneria.businesscircle.view.HeadLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicTagListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.headLayout)
    HeadLayout headLayout;
    @BindView(R.id.et_task)
    EditText et_topic;
    /**
     * Alias of this, passed as the context to the loading dialog from initData.
     */
    private TopicTagListActivity mActivity = this;
    /**
     * Null until the response arrives, and replaced by the parsed list in onSuccess.
     */
    private List<TopicTagBean.DataBean.ListBean> mList;
    private TopicTagAdapter mAdapter;
    private View headView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_tag_list;
    }

    @Override
    protected void initialize() {
        headLayout.setTitle("选择话题");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取话题标签
        initData();
        //head
        headView = LayoutInflater.from(this).inflate(R.layout.layout_top_default, null);
        // The header row comes from a shared layout, and its text, color and icon are set in code.
        TextView tv_head = headView.findViewById(R.id.tv_head);
        tv_head.setText("不参与任何话题");
        tv_head.setTextColor(getResources().getColor(R.color.name_text));
        Drawable up = getResources().getDrawable(R.mipmap.sqf_no_selector);
        // setCompoundDrawables draws the drawable only within its bounds, so without this call the
        // icon would not appear. DensityUtil.dip2px converts the 22dp size to pixels.
        up.setBounds(0, 0, DensityUtil.dip2px(this, 22), DensityUtil.dip2px(this, 22));//必须设置图片大小
        tv_head.setCompoundDrawables(up, null, null, null);
        // This padding is in pixels, not dp.
        tv_head.setCompoundDrawablePadding(3);
        tv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("tag","");
                intent.putExtra("id","");
                // Result code 300 with empty "tag" and "id" tells the caller that no topic was
                // chosen.
                setResult(300,intent);
                finish();
            }
        });
        //recycleview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mList is usually still null here, and BaseQuickAdapter treats a null list as empty. The
        // request's callback runs later on the main thread, after this adapter exists.
        mAdapter = new TopicTagAdapter(mList);
        mAdapter.bindToRecyclerView(recyclerView);
        //添加头部
        mAdapter.setHeaderView(headView);

        et_topic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, which setNewData replaced with the server
                // list.
                List<TopicTagBean.DataBean.ListBean> list = adapter.getData();
                String label = list.get(position).getName();
                String id = list.get(position).getId();
                // Falls back to the memo when the name is null or empty. For example, name "" and
                // memo "Travel" return tag "Travel". The id is returned unchanged.
                if (TextUtils.isEmpty(label)){
                    label = list.get(position).getMemo();
                }
                Intent intent = new Intent();
                intent.putExtra("tag",label);
                intent.putExtra("id",id);
                setResult(300,intent);
                finish();
            }
        });
    }

    private void initData() {
        //获取数据
        CustomProgressDialog.showLoading(mActivity, "正在加载...");
        Map<String, String> map = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Request body: controller "topic", the account id from ShareUtils as employee_id, and
            // type 0. It is wrapped by EncryptionUtils under the action "get_group_list".
            jsonObject.put("controller", "topic")
                    .put("employee_id", ShareUtils.getAccountid())
                    .put("type", 0);
            LogUtils.e("设置话题的标签", jsonObject.toString());
            map = EncryptionUtils.getParams("get_group_list", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.<String>post(Constants.NEAR_SHOP_INFO)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response body is decrypted first. Any result containing the
                        // substring "success" is parsed with Gson as a TopicTagBean.
                        String res = EncryptionUtils.getResult(response.body());
                        if (res.contains("success")) {
                            Gson gson = new Gson();
                            TopicTagBean topicTagBean = gson.fromJson(res, TopicTagBean.class);
                            mList = topicTagBean.getData().getList();
                            // A null or empty list clears the adapter and shows the "暂无话题" empty
                            // view instead of the rows.
                            if (mList == null || mList.isEmpty()) {
                                mAdapter.getData().clear();
                                mAdapter.setEmptyView(getEmptyView(true, "暂无话题"));
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // setNewData swaps in the list and refreshes the display.
                                mAdapter.setNewData(mList);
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
                        // onFinish runs after both success and error, so the loading dialog is
                        // closed either way.
                        CustomProgressDialog.stopLoading();
                    }
                });
    }

    /**
     * Renders one row per tag from item_topic_tag, showing the tag's name and its participant
     * count.
     */
    public class TopicTagAdapter extends BaseQuickAdapter<TopicTagBean.DataBean.ListBean, BaseViewHolder> {

        public TopicTagAdapter(@Nullable List<TopicTagBean.DataBean.ListBean> data) {
            super(R.layout.item_topic_tag, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicTagBean.DataBean.ListBean item) {
            TextView tv_name = helper.getView(R.id.tv_tag_name);
            TextView tv_num = helper.getView(R.id.tv_num);
            // Shows the name even when it is empty, although a click on such a row returns the
            // memo instead.
            tv_name.setText(item.getName());
            // Appends the "人参与" suffix to the participant count, so 12 shows as "12人参与".
            tv_num.setText(item.getUser_count() + "人参与");
        }
    }
}
