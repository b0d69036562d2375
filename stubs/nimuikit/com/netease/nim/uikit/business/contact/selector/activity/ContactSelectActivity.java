/*
 * Stand-in for NIM UIKit's ContactSelectActivity (no artifact exists): lists the signed-in
 * account's friends (SDK stand-in; not blacklisted, sorted by name) to tick within the Option's
 * limits, and returns RESULT_OK with the newly ticked accounts as String ArrayList extra
 * RESULT_DATA. Built in code. Needs an <activity> entry in the app manifest.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.io.Serializable;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ContactSelectActivity extends UI {

    /** Intent extra holding the Option. */
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /** Result extra: ArrayList&lt;String&gt; of the ticked accounts. */
    public static final String RESULT_DATA = "RESULT_DATA";

    public static class Option implements Serializable {
        public String title = "选择联系人";
        /** false: a tap returns that one account at once. */
        public boolean multi = true;
        public int minSelectNum = 0;
        public String minSelectedTip;
        public int maxSelectNum = Integer.MAX_VALUE;
        public String maxSelectedTip;
        /** Shown ticked and fixed; not part of the result. */
        public ArrayList<String> alreadySelectedAccounts;
    }

    private Option option;
    private final List<String> accounts = new ArrayList<>();
    private final LinkedHashSet<String> selected = new LinkedHashSet<>();
    private Button confirm;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable o = getIntent().getSerializableExtra(EXTRA_DATA);
        option = o instanceof Option ? (Option) o : new Option();
        final float dp = getResources().getDisplayMetrics().density;

        FriendService friends = NIMClient.getService(FriendService.class);
        for (String account : friends.getFriendAccounts()) {
            if (!friends.isInBlackList(account)) {
                accounts.add(account);
            }
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(accounts, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return collator.compare(UserInfoHelper.getUserDisplayName(a), UserInfoHelper.getUserDisplayName(b));
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText(option.title);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setPadding((int) (16 * dp), (int) (14 * dp), (int) (16 * dp), (int) (14 * dp));
        root.addView(title);

        ListView list = new ListView(this);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return accounts.size();
            }

            @Override
            public Object getItem(int position) {
                return accounts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public boolean isEnabled(int position) {
                return !isFixed(accounts.get(position));
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout line = (LinearLayout) convertView;
                if (line == null) {
                    line = new LinearLayout(ContactSelectActivity.this);
                    line.setGravity(Gravity.CENTER_VERTICAL);
                    line.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
                    CheckBox box = new CheckBox(ContactSelectActivity.this);
                    box.setClickable(false);
                    box.setFocusable(false);
                    line.addView(box);
                    line.addView(new HeadImageView(ContactSelectActivity.this), new LinearLayout.LayoutParams((int) (36 * dp), (int) (36 * dp)));
                    TextView name = new TextView(ContactSelectActivity.this);
                    name.setTextSize(16);
                    name.setPadding((int) (12 * dp), 0, 0, 0);
                    line.addView(name);
                }
                String account = accounts.get(position);
                CheckBox box = (CheckBox) line.getChildAt(0);
                box.setChecked(isFixed(account) || selected.contains(account));
                box.setEnabled(!isFixed(account));
                ((HeadImageView) line.getChildAt(1)).loadBuddyAvatar(account);
                ((TextView) line.getChildAt(2)).setText(UserInfoHelper.getUserDisplayName(account));
                return line;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(accounts.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        confirm = new Button(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        confirm.setVisibility(option.multi ? View.VISIBLE : View.GONE);
        updateConfirm();
        setContentView(root);
    }

    private boolean isFixed(String account) {
        return option.alreadySelectedAccounts != null && option.alreadySelectedAccounts.contains(account);
    }

    private void toggle(String account) {
        if (isFixed(account)) {
            return;
        }
        if (!option.multi) {
            selected.clear();
            selected.add(account);
            finishWithSelection();
            return;
        }
        if (selected.contains(account)) {
            selected.remove(account);
        } else if (selected.size() >= option.maxSelectNum) {
            ToastHelper.showToast(this, TextUtils.isEmpty(option.maxSelectedTip) ? "最多选择" + option.maxSelectNum + "人" : option.maxSelectedTip);
            return;
        } else {
            selected.add(account);
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText("确定(" + selected.size() + ")");
    }

    private void finishWithSelection() {
        if (selected.size() < option.minSelectNum) {
            ToastHelper.showToast(this, TextUtils.isEmpty(option.minSelectedTip) ? "请至少选择" + option.minSelectNum + "人" : option.minSelectedTip);
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(RESULT_DATA, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }
}
