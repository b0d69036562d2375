/*
 * Shows a paged, pull-to-refresh list of recharge records for the card type and cid passed in the
 * intent, filtered by a date range of about one month. getData builds the request JSON from the
 * shared page, date range and ids via getBean, then hands it to pushData. pushData encrypts it
 * with the public key and signs it with the private key. It posts the request on a pool thread and
 * decrypts the reply back on the UI thread. A response either creates the adapter or appends to
 * it. Refresh and a confirmed filter reset page to 0 and null the adapter, so the next response
 * starts a fresh list. The scroll listener raises page when the list nears its end and totalNum
 * says more records exist.
 */
package com.lorneria.businesscircle.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.adapter.EmptyAdapter;
import com.lorneria.businesscircle.adapter.RechargeListAdapter;
import com.lorneria.businesscircle.bean.UserVipRechargeListBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVipRechargeRecordActivity extends BaseActivity {
	private HeadLayout headMain;
	private SwipeRefreshLayout swMain;
	private RecyclerView rvMain;
	/**
	 * Zero-based page index sent as "p": reset to 0 by refresh and filter confirmation, and raised
	 * by one for each load-more.
	 */
	private int page = 0;
	private String type_id;
	private RechargeListAdapter rechargeListAdapter;
	private String cid;
	private TimePickerDialog.Builder timebBuilder;
	/**
	 * Filter range as epoch milliseconds. initView sets it to the last 31 days, and getBean sends
	 * both ends formatted as yyyy-MM-dd.
	 */
	private long currentStart;
	private long currentEnd;
	private TextView tvStart;
	private TextView tvEnd;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_recharge_layout);
		// Both extras go into the request unchanged. If one is missing it is null, and org.json's
		// put then drops that key from the request.
		type_id = getIntent().getStringExtra("type_id");
		cid = getIntent().getStringExtra("cid");
		initView();
		getData();
	}

	private void initView() {
		headMain = (HeadLayout) findViewById(R.id.head_main);
		swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
		rvMain = (RecyclerView) findViewById(R.id.rv_main);
		headMain.setTitle("充值记录");
		headMain.setCaozuo("筛选");
		headMain.caozuoClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChoiseDialog();
			}
		});
		headMain.ivClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		swMain = (SwipeRefreshLayout) findViewById(R.id.sw_main);
		rvMain = (RecyclerView) findViewById(R.id.rv_main);
		swMain.setProgressViewOffset(true, 0, 100);
		swMain.setColorSchemeResources(R.color.main);
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		rvMain.setLayoutManager(linearLayoutManager);
		rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Load-more rule: scrolling has stopped and the last visible row is within two of
				// the end. For example, with 20 rows loaded it fires once row index 18 is visible.
				if (newState == RecyclerView.SCROLL_STATE_IDLE &&
						lastVisibleItemPosition + 2 >= linearLayoutManager.getItemCount()) {
					// isRefreshing doubles as an in-flight guard, because pushData turns the
					// spinner on for every request. totalNum comes from the last response, so no
					// second page is asked for before the first reply arrives.
					if (!swMain.isRefreshing() && totalNum > linearLayoutManager.getItemCount()) {
						page++;
						getData();
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Kept up to date on every scroll so that onScrollStateChanged can test it when
				// scrolling stops.
				lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
			}
		});
		swMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Nulling the adapter makes the next successful response build a new adapter
				// instead of appending to the old rows.
				rechargeListAdapter = null;
				page = 0;
				getData();
			}
		});
		currentEnd = new Date().getTime();
		// 31 days is 2,678,400,000 ms, which is above the int maximum. The 1000L makes the last
		// multiplication long, so it cannot overflow.
		currentStart = currentEnd - 31 * 24 * 60 * 60 * 1000L;

	}

	private void getData() {
		pushData(getBean(), "user_card_recordlog", ShareUtils.getPrivateKey(), ShareUtils.getPublicKey(),
				ShareUtils.getPrivateId(), ShareUtils.getPublicId());
	}


	/**
	 * Shared formatter for the dialog labels and the request dates. It uses the device's default
	 * time zone and is only called on the UI thread.
	 */
	SimpleDateFormat simpleDateFormatv = new SimpleDateFormat("yyyy-MM-dd");

	private void showChoiseDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		View inflate = LayoutInflater.from(this).inflate(R.layout.choise_date_dialog, null, false);
		LinearLayout llStart = (LinearLayout) inflate.findViewById(R.id.ll_start);
		tvStart = (TextView) inflate.findViewById(R.id.tv_start);
		LinearLayout llEnd = (LinearLayout) inflate.findViewById(R.id.ll_end);
		tvEnd = (TextView) inflate.findViewById(R.id.tv_end);
		tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
		tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
		llStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDateBottom(true);
			}
		});
		llEnd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDateBottom(false);
			}
		});
		builder.setView(inflate);
		// The real positive handler is set after show(), because getButton returns the button only
		// once the dialog is shown. Clicks on it then skip the builder's auto-dismiss, so the
		// handler dismisses the dialog itself before reloading page 0.
		builder.setPositiveButton("确定", null);
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				rechargeListAdapter = null;
				page = 0;
				getData();
			}
		});
	}

	/**
	 * Opens a year-month-day picker that starts at the current start or end value and cannot go
	 * past now. The callback checks the choice and updates both the fields and the dialog labels.
	 */
	private void showDateBottom(final boolean isStart) {
		timebBuilder = new TimePickerDialog.Builder()
				.setCurrentMillseconds(isStart ? currentStart : currentEnd)
				.setCyclic(false)
				.setThemeColor(getResources().getColor(R.color.main))
				.setMaxMillseconds(System.currentTimeMillis())
				.setType(Type.YEAR_MONTH_DAY)
				.setToolBarTextColor(getResources().getColor(R.color.main));
		timebBuilder.setCallBack(new OnDateSetListener() {
			@Override
			public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
				if (isStart) {
					if (System.currentTimeMillis() < millseconds) {
						ToastUtils.toast("开始时间不能晚于当前时间");
						return;
					}
					currentStart = millseconds;
					tvStart.setText(simpleDateFormatv.format(new Date(currentStart)));
					// Choosing a start always moves the end to 31 days later. For example, a start
					// of Jan 1 gives an end of Feb 1, which keeps the range valid without a second
					// pick.
					currentEnd = currentStart + 31 * 24 * 60 * 60 * 1000L;
					tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
				} else {
					if (System.currentTimeMillis() < millseconds) {
						ToastUtils.toast("结束时间不能晚于当前时间");
						return;
					}
					// The end must fall strictly after the start and no later than 31 days
					// (2,678,400,000 ms) after it. A rejected choice leaves both fields unchanged.
					if (millseconds <= currentStart) {
						ToastUtils.toast("结束时间应晚于开始时间");
						return;
					}
					if (millseconds - currentStart > 31 * 24 * 60 * 60 * 1000L) {
						ToastUtils.toast("筛选间隔不能超过31天");
						return;
					}
					currentEnd = millseconds;
					tvEnd.setText(simpleDateFormatv.format(new Date(currentEnd)));
				}
			}
		})
				.setTitleStringId(isStart ? "选择开始时间" : "选择结束时间")
				.build()
				.show(getSupportFragmentManager(), "all");
	}

	/**
	 * Serialises the request: supplier and slid as integers, the page, the intent extras and the
	 * date range.
	 */
	private String getBean() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("supplier_id", Integer.valueOf(ShareUtils.getSupplierId()));
			jsonObject.put("slid", Integer.valueOf(ShareUtils.getSlid()));
			jsonObject.put("p", page);
			jsonObject.put("type_id", type_id);
			jsonObject.put("cid", cid);
			// initView always sets both values before the first getData, so on this screen the
			// dates are always included.
			if (currentStart > 0 && currentEnd > 0) {
				jsonObject.put("begin_date", simpleDateFormatv.format(new Date(currentStart)));
				jsonObject.put("end_date", simpleDateFormatv.format(new Date(currentEnd)));
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	private int lastVisibleItemPosition;
	private int totalNum;

	/**
	 * Shared request and response path. A failure in either crypto step stops before any network
	 * call, clears the spinner and shows an empty list.
	 */
	private void pushData(final String data, final String action, final String privatrKey, final String publicKey,
						  final String pi_key_id, final String pu_key_id) {
		if (!swMain.isRefreshing()) {
			swMain.setRefreshing(true);
		}
		final String finalData;
		try {
			// Turns the ciphertext's Base64 text into URL-safe form without padding. The reply is
			// decoded the opposite way at the decode step further down.
			finalData = RealRsaUtils.encryptByPublicKey(data.getBytes(), publicKey).replace("+", "-").replace("/", "_").replace("=", "");
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.toast("获取数据失败");
			swMain.setRefreshing(false);
			rvMain.setAdapter(new EmptyAdapter());
			return;
		}
		// The signature covers the encoded ciphertext followed by the action name, so both are
		// bound to the same signature.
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
		// The network call runs off the UI thread. All view and adapter changes are posted back
		// through runOnUiThread.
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
						String data;
						try {
							// An empty body is treated as a failed request and replaces the list
							// with an empty view.
							if (TextUtils.isEmpty(post)) {
								ToastUtils.toast("获取数据失败");
								swMain.setRefreshing(false);
								rvMain.setAdapter(new EmptyAdapter());
								return;
							}
							JSONObject jsonObject = new JSONObject(post);
							data = jsonObject.optString("data");
							String status = jsonObject.optString("status");
							// A "fail" status shows the server's msg and stops the spinner. Unlike
							// the other error paths, it leaves the current list in place.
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
						// Undoes the URL-safe substitutions and restores padding. For example, a
						// length of 10 gives mod 2, so "==" (substring 0 to 2 of "===") is
						// appended to reach 12.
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
							// Success is a substring test on the decrypted JSON text.
							if (json.contains("success")) {
								swMain.setRefreshing(false);
								UserVipRechargeListBean userVipRechargeListBean = new Gson().fromJson(json, UserVipRechargeListBean.class);
								// An empty first page shows an empty list. Rows already loaded
								// stay as they are, so an empty later page simply adds nothing.
								if (userVipRechargeListBean != null && userVipRechargeListBean.data != null && userVipRechargeListBean.data.list != null && userVipRechargeListBean.data.list.size() > 0) {
									if (userVipRechargeListBean.data.total != null && !TextUtils.isEmpty(userVipRechargeListBean.data.total.total)) {
										// Total record count, which the scroll listener compares
										// with the loaded row count to decide whether to load
										// more.
										UserVipRechargeRecordActivity.this.totalNum = Integer.valueOf(userVipRechargeListBean.data.total.total);
									}
									if (rechargeListAdapter == null) {
										rechargeListAdapter = new RechargeListAdapter(UserVipRechargeRecordActivity.this, userVipRechargeListBean.data.list);
										rvMain.setAdapter(rechargeListAdapter);
									} else {
										// Appends this page to the adapter's own list and redraws
										// the whole list.
										rechargeListAdapter.getData().addAll(userVipRechargeListBean.data.list);
										rechargeListAdapter.notifyDataSetChanged();
									}
								} else if (rechargeListAdapter == null) {
									UserVipRechargeRecordActivity.this.totalNum = 0;
									rvMain.setAdapter(new EmptyAdapter());
								}
							} else {
								ToastUtils.toast("暂无数据");
								swMain.setRefreshing(false);
								rvMain.setAdapter(new EmptyAdapter());
							}
						} catch (Exception e) {
							e.printStackTrace();
							swMain.setRefreshing(false);
							rvMain.setAdapter(new EmptyAdapter());
						}
					}
				});
			}
		});
	}
}
