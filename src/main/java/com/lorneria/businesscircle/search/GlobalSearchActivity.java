/*
 * Filters the logged-in user's friends as the search text changes and shows the matching display
 * names in a list. Each edit calls search, which rebuilds two parallel lists, accounts and the
 * adapter's names, kept index for index. A row tap takes the account at the same position and
 * hands it to the UIKit contact event listener, if one is registered.
 */
package com.lorneria.businesscircle.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：按名字或账号查找好友，点一行打开该好友。
 */
public class GlobalSearchActivity extends BaseActivity {

    /**
     * Parallel to the adapter rows: accounts.get(i) is the friend shown at row i.
     */
    private final List<String> accounts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GlobalSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_search;
    }

    @Override
    protected void initialize() {
        HeadLayout headLayout = findViewById(R.id.head_layout);
        headLayout.setTitle("搜索");
        headLayout.ivClick(v -> finish());
        ListView listView = findViewById(R.id.lv_result);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ContactEventListener listener = NimUIKit.getContactEventListener();
            if (listener != null) {
                // Without a registered contact listener, the tap does nothing.
                listener.onItemClick(this, accounts.get(position));
            }
        });
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are trimmed, so text of only spaces clears the
                // results.
                search(s.toString().trim());
            }
        });
    }

    private void search(String key) {
        accounts.clear();
        adapter.clear();
        // An empty key leaves both lists empty rather than listing every friend.
        if (!key.isEmpty()) {
            for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                String name = UserInfoHelper.getUserDisplayName(account);
                // Plain case-sensitive substring match on the display name or the account; e.g.
                // key "an" matches display name "Dan" or account "ann01".
                if (name.contains(key) || account.contains(key)) {
                    accounts.add(account);
                    adapter.add(name);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
