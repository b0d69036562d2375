/*
 * Lets the user search nearby stores by keyword, with hot keywords and saved history offered as
 * chips. initView wires the result list, the cancel button and a text watcher, then loads hot
 * keywords from the server and history rows stored with LitePal. Every text change in the search
 * box posts a search with the saved location, and the reply replaces the result list. Tapping a
 * chip only writes its text into the box, which reaches the server through the same watcher.
 * Tapping a result saves its name as history, redraws the history chips and opens the store detail
 * screen.
 */
package com.lorneria.businesscircle.activity.nearshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.BaseActivity;
import com.lorneria.businesscircle.adapter.nearshop.SearchAdapter;
import com.lorneria.businesscircle.bean.nearshop.HistoryBean;
import com.lorneria.businesscircle.bean.nearshop.SearchListBean;
import com.lorneria.businesscircle.bean.nearshop.TagListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.EncryptionUtils;
import com.lorneria.businesscircle.utils.LogUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.StatuBarUtil;
import com.lorneria.businesscircle.utils.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 附近的门店的搜索的页面
 * */
public class SearchActivity extends BaseActivity {

    /**
     * Lets the anonymous listeners below use the activity as their context.
     */
    private SearchActivity mActivity = this;
    @BindView(R.id.cancel)
    TextView tv_cancel;
    @BindView(R.id.et_search)
    EditText et_search;    //搜索框
    @BindView(R.id.history_search)
    TagFlowLayout history_flow;  //历史搜索
    @BindView(R.id.hot_layout)
    TagFlowLayout hot_flow;  //热门搜索
    @BindView(R.id.iv_change)
    ImageView iv_change;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.search_content)
    RelativeLayout search_content;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Only read by getTagList, which asks for this page of hot keywords.
     */
    private int tagPage = 1;
    /**
     * Last list of hot keywords; the hot chip click handler indexes it by chip position, so it
     * must stay the list given to the chip adapter.
     */
    private List<String> taglist;
    /**
     * All saved history rows as last read by initHistoryData; history chip positions index into
     * it.
     */
    private List<HistoryBean> historylist;
    private SearchAdapter searchAdapter;
    /**
     * Never assigned here, so the adapter starts with null and receives its data through
     * setNewData.
     */
    private List<SearchListBean.DataBean> mList;
    private LinearLayoutManager linearLayoutManager;

    String lautitude,longtitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView because the bound views are looked up in the window's
        // view tree.
        ButterKnife.bind(this);
        StatuBarUtil.setImmersiveStatusBar(this,true);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),1);
        initView();
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(SearchActivity.this);
        recycler.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchAdapter(mList);
        searchAdapter.bindToRecyclerView(recycler);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel works in two steps: while results are shown it only hides them; once they
                // are hidden it closes the screen.
                if (recycler.getVisibility() == View.VISIBLE){
                    recycler.setVisibility(View.GONE);
                }else {
                    finish();
                }

            }
        });

        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchListBean.DataBean listBean = (SearchListBean.DataBean) adapter.getData().get(position);
                String name = listBean.getName();
                // A new row is saved on every tap without looking for an existing name, so a
                // keyword tapped twice is stored and shown twice.
                HistoryBean bean = new HistoryBean();
                bean.setName(name);
                bean.save();
                // Reloads history from the database so the new name appears as a chip at once.
                initHistoryData();

                Intent intent = new Intent(mActivity, NearShopDetailActivity.class);
                intent.putExtra("id",listBean.getId());
                startActivity(intent);


            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.e("关键字onTextChanged","这些"+charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.e("关键字","这些"+editable.toString());
                // An empty box hides the list, but the check below shows it again straight away.
                // The list is hidden again only when the reply for the empty keyword reaches
                // initSearchData.
                if (editable.toString().equals("")){
                    recycler.setVisibility(View.GONE);
                }
                // Sends a request on every change, including the empty string left after the box
                // is cleared.
                initSearchData(editable.toString());
                if (recycler.getVisibility() == View.GONE){

                    recycler.setVisibility(View.VISIBLE);
                }
            }
        });


        // Hot keywords arrive asynchronously, while history is read immediately from local
        // storage.
        getTagList();
        initHistoryData();

    }
    private void getTagList() {
        Map<String,String> params = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Asks for up to 8 hot keywords on page tagPage, sent under the action name
            // "get_hot_keywords".
            jsonObject.put("controller","stores").put("page",tagPage).put("page_size",8);
            LogUtils.e("热门标签",jsonObject.toString());
            params = EncryptionUtils.getParams("get_hot_keywords",jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("热门标签",result);
                if (result.contains("success")){
                    TagListBean tagListBean = new Gson().fromJson(result, TagListBean.class);
                    // No chips are built when parsing yields null.
                    if (tagListBean == null){
                        return;
                    }
                    taglist = tagListBean.getData().getList();
                    initTagContent();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void initTagContent() {

        hot_flow.setAdapter(new TagAdapter<String>(taglist) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // history_flow only supplies layout parameters here because attach is false, so
                // each chip is returned unattached for the hot flow to add.
                View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_flow_layout, history_flow, false);
                TextView tv_type = inflate.findViewById(R.id.tv_type);
                tv_type.setText(o);
                return inflate;
            }
        });
        hot_flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text fires afterTextChanged, so tapping a hot keyword runs a search
                // for it.
                et_search.requestFocus();
                et_search.setText(taglist.get(position));
                return true;
            }
        });
        hot_flow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Selected positions are only echoed into the activity title, as in "choose:[2]".
                setTitle("choose:" + selectPosSet.toString());
            }
        });
    }
    private void initHistoryData() {
        // Reads every stored history row on each call; an empty table hides the history area
        // entirely.
        historylist = LitePal.findAll(HistoryBean.class);
        if (historylist == null || historylist.isEmpty()){
            history_flow.setVisibility(View.GONE);

        }else {
            history_flow.setVisibility(View.VISIBLE);
            // The adapter and listeners are rebuilt on each call, replacing earlier ones with ones
            // tied to the fresh list.
            history_flow.setAdapter(new TagAdapter<HistoryBean>(historylist) {
                @Override
                public View getView(FlowLayout parent, int position, HistoryBean o) {
                    View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_flow_layout, history_flow, false);
                    TextView tv_type = inflate.findViewById(R.id.tv_type);
                    tv_type.setText(o.getName());
                    return inflate;
                }
            });
            history_flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Shows the name briefly; then, as with hot keywords, writing it into the box
                    // triggers the search.
                    Toast.makeText(mActivity, historylist.get(position).getName(), Toast.LENGTH_SHORT).show();
                    et_search.requestFocus();
                    et_search.setText(historylist.get(position).getName());
                    return true;
                }
            });
            history_flow.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    setTitle("choose:" + selectPosSet.toString());
                }
            });
        }

    }

    /**
     * Posts one keyword search with the current saved location and puts the reply into the result
     * list; results are not paged.
     */
    private void initSearchData(final String keyWord) {
        longtitude = ShareUtils.getlongtide();
        lautitude = ShareUtils.getLautide();
        Map<String,String> params = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("controller","stores").put("keyword",keyWord).put("latitude",lautitude).put("longitude",longtitude);
            LogUtils.e("搜索门店",jsonObject.toString());
            // The JSON text goes to EncryptionUtils.getParams under the action name "search".
            params = EncryptionUtils.getParams("search",jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(Constants.NEAR_SHOP_INFO).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String result = EncryptionUtils.getResult(response.body());
                LogUtils.e("搜索门店",result);
                // A reply for an empty keyword hides the list again, undoing the show in
                // afterTextChanged, whether or not the reply reports success.
                if (keyWord.equals("")){
                    if (recycler.getVisibility() == View.VISIBLE){
                        recycler.setVisibility(View.GONE);
                    }
                }
                if (result.contains("success")){

                    SearchListBean searchListBean = new Gson().fromJson(result, SearchListBean.class);
                    // An empty result installs the empty layout before the empty data is set, so
                    // the list shows that layout rather than nothing.
                    if (searchListBean.getData().isEmpty()){
                        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.empty_layout, null);
                        searchAdapter.setEmptyView(inflate);
                    }
                    // Each reply replaces the previous results; nothing carries over between
                    // keystrokes.
                    searchAdapter.setNewData(searchListBean.getData());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
