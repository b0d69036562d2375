/*
 * Stand-in for the app's customised NIM UIKit ContactsFragment (no artifact exists): a list built
 * in code with four function rows (搜索 / 验证提醒 / 普通群 / 高级群, wired to OnFunClickListener),
 * then the customization's own rows, then the signed-in account's friends from the SDK stand-in
 * (not blacklisted; alias, else nickname, else account; sorted), then a count. It reloads when
 * friends, the blacklist or profiles change. A friend tap goes to NimUIKit's ContactEventListener.
 */
package com.netease.nim.uikit.business.contact;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ContactsFragment extends TFragment {

    /** The four fixed function rows. */
    public interface OnFunClickListener {
        void verifyClick();

        void groupClick();

        void teamClick();

        void searchClick();
    }

    private static final int TYPE_FUN = 0, TYPE_CUSTOM = 1, TYPE_FRIEND = 2, TYPE_COUNT = 3;
    private static final String[] FUN_LABELS = {"搜索", "验证提醒", "普通群", "高级群"};

    private static final class Row {
        final int type;
        final int fun;
        final AbsContactItem item;
        final String account;
        final String name;

        Row(int type, int fun, AbsContactItem item, String account, String name) {
            this.type = type;
            this.fun = fun;
            this.item = item;
            this.account = account;
            this.name = name;
        }
    }

    private OnFunClickListener onFunClickListener;
    private ContactsCustomization customization;
    private ListView listView;
    private final RowAdapter adapter = new RowAdapter();
    private final List<Row> rows = new ArrayList<>();

    public void setOnFunClickListener(OnFunClickListener listener) {
        this.onFunClickListener = listener;
    }

    public void setContactsCustomization(ContactsCustomization customization) {
        this.customization = customization;
        reload();
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NimUIKit.init(inflater.getContext());
        listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(rows.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Row row = rows.get(position);
                ContactEventListener l = NimUIKit.getContactEventListener();
                if (row.type == TYPE_FRIEND && l != null) {
                    l.onItemLongClick(getActivity(), row.account);
                    return true;
                }
                return false;
            }
        });
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, true);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userObserver, true);
        reload();
        return listView;
    }

    @Override
    public void onDestroyView() {
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, false);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userObserver, false);
        listView = null;
        super.onDestroyView();
    }

    private final ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            reload();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            reload();
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
            reload();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
            reload();
        }
    };

    private final Observer<List<NimUserInfo>> userObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> event) {
            reload();
        }
    };

    /** Rebuilds the rows from the store (only while the list exists). */
    public void reload() {
        if (listView == null) {
            return;
        }
        rows.clear();
        for (int i = 0; i < FUN_LABELS.length; i++) {
            rows.add(new Row(TYPE_FUN, i, null, null, FUN_LABELS[i]));
        }
        if (customization != null) {
            List<AbsContactItem> items = customization.onGetFuncItems();
            if (items != null) {
                for (AbsContactItem item : items) {
                    rows.add(new Row(TYPE_CUSTOM, -1, item, null, null));
                }
            }
        }
        FriendService friends = NIMClient.getService(FriendService.class);
        List<Row> friendRows = new ArrayList<>();
        for (String account : friends.getFriendAccounts()) {
            if (!friends.isInBlackList(account)) {
                friendRows.add(new Row(TYPE_FRIEND, -1, null, account, UserInfoHelper.getUserDisplayName(account)));
            }
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(friendRows, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                return collator.compare(a.name, b.name);
            }
        });
        rows.addAll(friendRows);
        rows.add(new Row(TYPE_COUNT, -1, null, null, "共有" + friendRows.size() + "位好友"));
        adapter.notifyDataSetChanged();
    }

    private void onRowClick(Row row) {
        switch (row.type) {
            case TYPE_FUN:
                if (onFunClickListener == null) return;
                if (row.fun == 0) onFunClickListener.searchClick();
                else if (row.fun == 1) onFunClickListener.verifyClick();
                else if (row.fun == 2) onFunClickListener.groupClick();
                else onFunClickListener.teamClick();
                break;
            case TYPE_CUSTOM:
                if (customization != null) customization.onFuncItemClick(row.item);
                break;
            case TYPE_FRIEND:
                ContactEventListener l = NimUIKit.getContactEventListener();
                if (l != null) l.onItemClick(getActivity(), row.account);
                break;
            default:
                break;
        }
    }

    private final class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return rows.get(position).type != TYPE_COUNT;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = rows.get(position);
            Context context = parent.getContext();
            float dp = context.getResources().getDisplayMetrics().density;
            switch (row.type) {
                case TYPE_CUSTOM: {
                    AbsContactViewHolder holder = convertView == null ? null : (AbsContactViewHolder) convertView.getTag();
                    View view = convertView;
                    if (holder == null) {
                        try {
                            holder = customization.onGetFuncViewHolderClass().newInstance();
                        } catch (java.lang.InstantiationException | IllegalAccessException e) {
                            throw new IllegalStateException("function row holder needs a public no-argument constructor", e);
                        }
                        view = holder.create(context);
                        view.setTag(holder);
                    }
                    holder.refresh(position, row.item);
                    return view;
                }
                case TYPE_FRIEND: {
                    LinearLayout line = (LinearLayout) convertView;
                    if (line == null) {
                        line = new LinearLayout(context);
                        line.setOrientation(LinearLayout.HORIZONTAL);
                        line.setGravity(Gravity.CENTER_VERTICAL);
                        line.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), (int) (8 * dp));
                        HeadImageView head = new HeadImageView(context);
                        line.addView(head, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
                        TextView name = new TextView(context);
                        name.setTextSize(16);
                        name.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                        name.setPadding((int) (12 * dp), 0, 0, 0);
                        line.addView(name);
                    }
                    ((HeadImageView) line.getChildAt(0)).loadBuddyAvatar(row.account);
                    ((TextView) line.getChildAt(1)).setText(row.name);
                    return line;
                }
                default: {
                    TextView text = (TextView) convertView;
                    if (text == null) {
                        text = new TextView(context);
                        text.setPadding((int) (16 * dp), (int) (14 * dp), (int) (16 * dp), (int) (14 * dp));
                    }
                    text.setText(row.name);
                    if (row.type == TYPE_COUNT) {
                        text.setGravity(Gravity.CENTER);
                        text.setTextSize(13);
                        text.setTextColor(Color.GRAY);
                    } else {
                        text.setGravity(Gravity.CENTER_VERTICAL);
                        text.setTextSize(16);
                        text.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                    }
                    return text;
                }
            }
        }
    }
}
