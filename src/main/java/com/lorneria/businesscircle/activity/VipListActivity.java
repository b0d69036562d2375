/*
 * Lists the member card types for the current supplier and opens add or edit screens for them. It
 * uses the same encrypt, sign, post and decrypt exchange with action user_card_type_list. That
 * exchange runs on create, on pull-to-refresh, and when a child screen returns result code 103.
 * The "edit" extra decides what tapping a row does and whether an empty list opens the add screen
 * at once. There is no paging, so every successful response replaces the adapter.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.VipListAdapter;
import com.lorneria.businesscircle.bean.VipListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VipListActivity extends BaseActivity {

	private HeadLayout headMain;
	private SwipeRefreshLayout swMain;
	private RecyclerView rvMain;
	/**
	 * Read from the intent, defaulting to false. It is passed to the adapter and chooses the row
	 * click behaviour.
	 */
	private boolean edit;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_list_layout);
		initView();
		// Must be set before pushData, because the response handler reads it to build the adapter.
		edit = getIntent().getBooleanExtra("edit", false);
		pushData(getBean(), "user_card_type_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(),
				ShareUtils.getPrivateId(), ShareUtils.getPublicId());
	}

	private void initView() {
		headMain = (HeadLayout) findViewById(R.id.head_main);
		swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
		rvMain = (RecyclerView) findViewById(R.id.rv_main);
		swMain.setColorSchemeResources(R.color.main);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rvMain.setLayoutManager(linearLayoutManager);
		headMain.ivClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		headMain.setTitle("会员卡管理");
		swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pushData(getBean(), "user_card_type_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(),
						ShareUtils.getPrivateId(), ShareUtils.getPublicId());
			}
		});
		headMain.setCaozuo("添加会员卡");
		headMain.caozuoClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 103. onActivityResult reloads only if the child finishes with
				// result code 103.
				startActivityForResult(new Intent(VipListActivity.this, AddVipActivity.class), 103);
			}
		});
	}

	/**
	 * The card type list needs only the supplier id.
	 */
	private String getBean() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	private void pushData(final String data, final String action, final String privatrKey, final String publicKey,
						  final String pi_key_id, final String pu_key_id) {
		if (!swMain.isRefreshing()) {
			swMain.setRefreshing(true);
		}
		final String finalData;
		try {
			finalData = RealRsaUtils.encryptByPublicKey(data.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.toast("获取数据失败");
			swMain.setRefreshing(false);
			rvMain.setAdapter(new EmptyAdapter());
			return;
		}
		final String signedText = finalData + action;
		String finalSign;
		try {
			finalSign = RealRsaUtils.sign(signedText.getBytes(), privatrKey);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.toast("获取数据失败");
			swMain.setRefreshing(false);
			rvMain.setAdapter(new EmptyAdapter());
			return;
		}
		ThreadPoolManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				final FormBody.Builder builder = new FormBody.Builder()
						.add("pu_key_id", "" + pu_key_id)
						.add("pi_key_id", "" + pi_key_id)
						.add("action", action)
						.add("json", finalData)
						.add("sign", finalSign);
				final String post = MyOkhttp.post(Constants.USER_INFO, builder.build());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// An empty body stops the spinner but keeps the rows already shown.
						if (TextUtils.isEmpty(post)) {
							ToastUtils.toast("获取数据失败");
							swMain.setRefreshing(false);
							return;
						}
						String data;
						try {
							JSONObject jsonObject = new JSONObject(post);
							data = jsonObject.optString("data");
							String status = jsonObject.optString("status");
							if (status.equals("fail")) {
								ToastUtils.toast(jsonObject.optString("msg"));
								swMain.setRefreshing(false);
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtils.toast("获取数据失败");
							swMain.setRefreshing(false);
							rvMain.setAdapter(new EmptyAdapter());
							return;
						}
						// Restores the standard Base64 alphabet and padding. For example, a length
						// of 14 gives mod 2, so "==" is appended.
						String decode = data.replace("-", "+").replace("_", "/");
						int mod = decode.length() % 4;
						if (mod != 0) {
							final String padding = "===";
							decode = decode + padding.substring(0, 4 - mod);
						}
						try {
							byte[] bytes = Base64.decode(decode, Base64.DEFAULT);
							bytes = RealRsaUtils.decryptByPrivateKey(bytes, privatrKey);
							String json = new String(bytes, "utf-8");
							if (json.contains("success")) {
								swMain.setRefreshing(false);
								final VipListBean vipListBean = new Gson().fromJson(json, VipListBean.class);
								if (vipListBean != null && vipListBean.data != null && vipListBean.data.size() > 0) {
									// A fresh adapter each time, which replaces the previous list
									// completely.
									VipListAdapter vipListAdapter = new VipListAdapter(VipListActivity.this, vipListBean.data, edit);
									rvMain.setAdapter(vipListAdapter);
									if (edit) {
										vipListAdapter.setOnCLickListener(new VipListAdapter.OnClickListener() {
											@Override
											public void click(View view) {
												// In edit mode the clicked view is the row itself.
												// Its adapter position indexes this response's data,
												// and the chosen item is passed to JfyxqszActivity
												// with request 109.
												int position = rvMain.getChildAdapterPosition(view);
												VipListBean.DataBean dataBean = vipListBean.data.get(position);
												startActivityForResult(new Intent(VipListActivity.this, JfyxqszActivity.class)
														.putExtra("dataBean", dataBean), 109);
											}
										});
									} else {
										vipListAdapter.setOnCLickListener(new VipListAdapter.OnClickListener() {
											@Override
											public void click(View view) {
												// Here the clicked view's tag holds the row view,
												// and its position picks the item to edit in
												// AddVipActivity. A click whose tag is null is
												// ignored.
												if (view.getTag() != null) {
													int position = rvMain.getChildAdapterPosition((View) view.getTag());
													VipListBean.DataBean dataBean = vipListBean.data.get(position);
													startActivityForResult(new Intent(VipListActivity.this, AddVipActivity.class)
															.putExtra("dataBean", dataBean), 103);
												}
											}
										});
									}
								} else {
									if (edit) {   //如果没有数据，就去添加
										startActivityForResult(new Intent(VipListActivity.this, AddVipActivity.class), 103);
									}
									// The empty view is shown whether or not the add screen was
									// opened.
									rvMain.setAdapter(new EmptyAdapter());
								}
							} else {
								swMain.setRefreshing(false);
								ToastUtils.toast("获取数据失败");
								rvMain.setAdapter(new EmptyAdapter());
							}
						} catch (Exception e) {
							e.printStackTrace();
							swMain.setRefreshing(false);
							ToastUtils.toast("获取数据失败");
							rvMain.setAdapter(new EmptyAdapter());
						}
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code. So screens opened with 103 or 109
		// both reload on result 103, and on 152 this screen returns 189 to its caller and closes.
		// Any other result is ignored.
		switch (resultCode) {
			case 103:
				pushData(getBean(), "user_card_type_list", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(),
						ShareUtils.getPrivateId(), ShareUtils.getPublicId());
				break;
			case 152:
				setResult(189);
				finish();
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
