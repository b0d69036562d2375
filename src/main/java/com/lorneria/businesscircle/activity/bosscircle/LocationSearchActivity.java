/*
 * Lets the user pick a place from nearby POIs or from typed-in suggestions, and returns it as a
 * text result. initialize wires the header, a header row and the search box, then calls
 * doSearchQuery. That query's async result arrives in onPoiSearched, which refills mList. Each
 * text change runs textChangeSearch, whose suggestions replace the adapter's data. Tapping a row
 * marks one bean as checked. The view from getCaozuoView runs completeSearch, which returns that
 * bean as an "add" string with result code 100. The cancel view in the header row returns an empty
 * "add" with the same code.
 */
package com.lorneria.businesscircle.activity.bosscircle;

import android.content.Intent;
import android.support.annotation.Keep;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.LocationListAdapter;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.bean.bosscircle.LocationBean;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:地址搜索
 */
@Keep
public class LocationSearchActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.head_layout)
    HeadLayout headLayout;

    @BindView(R.id.recycler)
    ListView recyclerView;

    @BindView(R.id.et_task)
    EditText et_search;

    /**
     * The adapter is built from this list; onPoiSearched clears and refills it in place and then
     * notifies mAdapter.
     */
    List<LocationBean> mList = new ArrayList<>();

    LocationListAdapter mAdapter;

    /**
     * Set in doSearchQuery from coordinates stored in ShareUtils; it is the centre of the nearby
     * search.
     */
    private LatLonPoint latLonPoint;
    /**
     * Several POI type names joined by '|', so one query covers all of them.
     */
    private String POI_SEARCH_TYPE = "地名地址信息|生活服务|公司企业";
    private PoiSearch poiSearch;


    private AMapLocationClient mlocationClient;

    private List<PoiItem> poiItems;

    private View headView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_search;
    }

    @Override
    protected void initialize() {

        headLayout.setTitle("位置");
        headLayout.ivClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        headLayout.setCaozuo("完成");
        // Inflated without a parent because ListView adds it as a header row; its cancel view
        // returns an empty choice.
        headView = LayoutInflater.from(LocationSearchActivity.this).inflate(R.layout.layout_top_default, null);
        ((TextView) headView.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Uses result code 100, the same as a confirmed choice, so only the empty value
                // marks a cancel.
                intent.putExtra("add", "");
                setResult(100, intent);
                finish();
            }
        });
        headLayout.getCaozuoView().setTextColor(getResources().getColor(R.color.app_main_bg));
        headLayout.getCaozuoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeSearch();
            }
        });
        mAdapter = new LocationListAdapter(mList, this);
        // The header is added before setAdapter, which older Android versions require. It also
        // shifts every list position by one.
        recyclerView.addHeaderView(headView);
        recyclerView.setAdapter(mAdapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 输入之前的文字的改变
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文字输入中被改变
                textChangeSearch(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 文字输入完之后
            }
        });
        // The first list shown is the nearby POI search; typed suggestions replace it later.
        doSearchQuery();
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // The list position minus one is the adapter index: tapping the second data row
                // gives position 2 and checks bean 1.
                List<LocationBean> mMyList = mAdapter.getData();
                // Every bean is unchecked first, so at most one stays checked for completeSearch
                // to find.
                for (int i = 0; i < mMyList.size(); i++) {
                    mMyList.get(i).setIsCheck(false);
                }
                mMyList.get(position - 1).setIsCheck(true);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Configures a high-accuracy location client with a 2000 ms interval and the latest-fix
     * option, reporting to onLocationChanged.
     */
    private void initlocation() {
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(2000);
        locationOption.setOnceLocationLatest(true);
        mlocationClient.setLocationOption(locationOption);
        mlocationClient.startLocation();
    }

    /**
     * Builds the returned text from a checked bean. It takes the description, or the address if
     * the description is empty, and puts the city in front if there is one. Example: city "X",
     * empty description, address "Y" gives "X · Y". With no data or nothing checked, the screen
     * stays open.
     */
    private void completeSearch() {
        List<LocationBean> mMyList = mAdapter.getData();
        if (mMyList == null || mMyList.isEmpty()) {
            return;
        }

        for (LocationBean bean : mMyList) {
            if (bean.getIsCheck()) {
                String mAdaressDes = bean.getAdaressDes();
                String city = bean.getCity();
                if (TextUtils.isEmpty(mAdaressDes)) {
                    mAdaressDes = bean.getAddress();
                }
                if (!TextUtils.isEmpty(bean.getCity())) {
                    mAdaressDes = city + " · " + mAdaressDes;
                }
                Intent intent = new Intent();
                intent.putExtra("add", mAdaressDes);
                setResult(100, intent);
                finish();
            }
        }
    }

    private void searchlocationPoi() {

        new PoiSearch.Query("", "生活服务", "");
    }


    @Override
    public void onLocationChanged(AMapLocation location) {

    }

    private void doSearchQuery() {
        // The centre comes from coordinates saved in ShareUtils, parsed with Double.valueOf, not
        // from the location client.
        latLonPoint = new LatLonPoint(Double.valueOf(ShareUtils.getLautide()),
                Double.valueOf(ShareUtils.getlongtide()));
        Logger.e("地理位置坐标=====》" + ShareUtils.getLautide() + "   ====>" + ShareUtils.getlongtide());
        // Resets to the first page; with a page size of 30, only the 30 nearest matches are
        // requested.
        currentPage = 0;
        PoiSearch.Query query = new PoiSearch.Query("", POI_SEARCH_TYPE, "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(30);
        query.setPageNum(currentPage);

        if (latLonPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // The final true asks the search to sort results by distance from the centre.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 3000, true));
            // 设置搜索区域为以lp点为圆心，其周围3000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }


    /**
     * Page index for the POI query; doSearchQuery sets it to 0 before each search.
     */
    int currentPage;

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Any code other than success only shows an error toast.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            // A successful code with a null result or query shows the "no results" toast instead.
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                Logger.e("搜索的code为====" + code + ", result数量==" + poiResult.getPois().size());
                Logger.e("搜索的code为====" + code + ", result数量==" + poiResult.getPois().size());
                Logger.e("搜索的城市的信息====》" + poiResult.getSearchSuggestionCitys().size());
                // Old rows are cleared and the adapter notified before the refill, so the previous
                // results do not remain mixed in.
                if (mList != null && mList.size() > 0) {
                    mList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Each POI maps title to address, snippet to description and city name to city;
                // completeSearch combines these three.
                poiItems = poiResult.getPois();
                if (poiItems != null) {
                    for (int i = 0; i < poiItems.size(); i++) {
                        LocationBean mLocaBean = new LocationBean();
                        mLocaBean.setAddress(poiItems.get(i).getTitle());
                        mLocaBean.setAdaressDes(poiItems.get(i).getSnippet());
                        mLocaBean.setCity(poiItems.get(i).getCityName());
                        mList.add(mLocaBean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtils.showText(this, "没有搜索结果");
            }
        } else {
            ToastUtils.showText(this, "搜索出现错误");
        }
    }

    /**
     * Trims the typed text and asks AMap for input tips with an empty city, which the Inputtips
     * API treats as nationwide. Results build a new list passed to mAdapter.setListData; mList
     * itself is not touched here.
     */
    private void textChangeSearch(CharSequence s) {
        //构造 InputtipsQuery 对象，keyword表示用户输入的搜索内容，city表示搜索城市，不传为全国
        String shu = s.toString().trim();
        Logger.e(shu);
        InputtipsQuery inputquery = new InputtipsQuery(shu, "");
        //通过InputtipsQuery 设置POI查询条件
        Inputtips inputTips = new Inputtips(getActivity(), inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                Logger.e(String.valueOf(list) + i);
                // On a failure code or a null list, the rows already shown stay as they are.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (list == null) {
                        return;
                    }
                    List<LocationBean> mLocaList = new ArrayList<>();
                    Logger.e("改变后的list===>" + mList.size());
                    for (int a = 0; a < list.size(); a++) {
                        LocationBean mLocaBean = new LocationBean();
                        Tip tip = list.get(a);
                        // A tip without coordinates leaves latitude and longitude unset.
                        if (tip.getPoint() != null) {
                            mLocaBean.latitude = tip.getPoint().getLatitude();
                            mLocaBean.longitude = tip.getPoint().getLongitude();
                        }
                        // The tip name becomes the description and the district the address. No
                        // city is set, so completeSearch returns the name alone, or the district
                        // if the name is empty.
                        mLocaBean.setAdaressDes(tip.getName());
                        mLocaBean.setAddress(tip.getDistrict());
                        mLocaList.add(mLocaBean);
                    }
                    mAdapter.setListData(mLocaList);
                }

            }
        });
        inputTips.requestInputtipsAsyn();

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
