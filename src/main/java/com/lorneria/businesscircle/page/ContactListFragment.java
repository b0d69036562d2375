/*
 * Contacts tab of the main screen. It embeds the UIKit ContactsFragment in its own container,
 * connects that list's function entries to app screens, and builds a popup menu for the plus
 * button whose entries are told apart by their label text. The constructor fixes the tab's
 * container id. onActivityCreated wires the search button and builds the popup. onInit adds the
 * contacts list through the host Main2Activity. onResume connects the plus button to the popup,
 * while the tab-reclick and destroy hooks act on the embedded list and on FuncViewHolder's unread
 * callback.
 */
package com.lorneria.businesscircle.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.activity.AddFriendActivity;
import com.lorneria.businesscircle.activity.CaptureActivity;
import com.lorneria.businesscircle.activity.Main2Activity;
import com.lorneria.businesscircle.activity.SettingsActivity;
import com.lorneria.businesscircle.activity.SystemMessageActivity;
import com.lorneria.businesscircle.activity.TeamListActivity;
import com.lorneria.businesscircle.activity.newpay.PayCodeActivity;
import com.lorneria.businesscircle.search.GlobalSearchActivity;
import com.lorneria.businesscircle.view.HintPopupWindow;
import com.lorneria.businesscircle.viewholder.FuncViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactListFragment extends MainTabFragment {

    /**
     * Request code for the ordinary group-chat selector; it differs from REQUEST_CODE_ADVANCED
     * (2), so the two selector launches carry different codes.
     */
    private static final int REQUEST_CODE_NORMAL = 1;

    private static final int REQUEST_CODE_ADVANCED = 2;
    private ImageView iv_search;

    public ContactListFragment() {
        // The container id is taken from the CONTACT entry of MainTab, so the tab is bound to that
        // entry from construction on.
        setContainerId(MainTab.CONTACT.fragmentId);
    }

    /**
     * Embedded UIKit contacts list; null until onInit runs addContactFragment, which is why
     * onCurrentTabClicked checks it before use.
     */
    private ContactsFragment fragment;

    /**
     * Popup menu for the plus button; built in onActivityCreated and read both by the plus button
     * listener and by the menu's own click handler.
     */
    private HintPopupWindow hintPopupWindow;
    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached again on every resume; setOnClickListener replaces the previous
        // one, so repeated resumes still leave a single listener on the button.
        View top_v = getView().findViewById(R.id.iv_add);
        top_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a tap arriving before onActivityCreated has built the popup.
                if (hintPopupWindow!=null)
                    hintPopupWindow.showPopupWindow(view);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCurrent runs before the views below are looked up; getView() is already usable here
        // because onActivityCreated follows creation of the fragment's view.
        onCurrent();
        iv_search = getView().findViewById(R.id.iv_search);

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalSearchActivity.start(getActivity());
            }
        });


        // Menu labels in display order. These exact strings are also the keys matched by the
        // switch below, so a label changed here without a matching case makes its entry do nothing
        // when tapped.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("发起群聊");
        strings.add("添加好友");
        strings.add("扫一扫");
        strings.add("收款码");


        ArrayList<View.OnClickListener> listeners = new ArrayList<>();
        // One listener serves every entry: it finds the entry's tv_content TextView, trims its
        // text and switches on it, so the label text rather than the entry's position decides the
        // action.
        View.OnClickListener clickLinstener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before any branch runs, so it closes even when the label
                // matches no case.
                if (hintPopupWindow!=null)
                    hintPopupWindow.gonePopupWindow();
                TextView tv_content = view.findViewById(R.id.tv_content);
                String trim = tv_content.getText().toString().trim();
                switch (trim){
                    case "创建高级群":
                        // Both group branches build the same selector option with (null, 50); only
                        // the request code passed to startContactSelector differs:
                        // REQUEST_CODE_ADVANCED (2) here, REQUEST_CODE_NORMAL (1) below.
                        ContactSelectActivity.Option advancedTeamOption = TeamHelper.getCreateContactSelectOption(null, 50);
                        NimUIKit.startContactSelector(getActivity(), advancedTeamOption, REQUEST_CODE_ADVANCED);
                        break;
                    case "发起群聊":
                        ContactSelectActivity.Option normalTeamOption = TeamHelper.getCreateContactSelectOption(null, 50);
                        NimUIKit.startContactSelector(getActivity(), normalTeamOption, REQUEST_CODE_NORMAL);

                        break;
                    case "添加好友":
                        startActivity(new Intent(getActivity(), AddFriendActivity.class));
                        break;
                    case "扫一扫":
                        startActivity(new Intent(getActivity(), CaptureActivity.class));
                        break;
                    case "个人设置":
                        startActivity(new Intent(getActivity(), SettingsActivity.class));
                        break;

                    case "收款码":
                        startActivity(new Intent(getActivity(),PayCodeActivity.class));
                        break;
                }
            }
        };
        // The same listener instance is added once for each of the four labels.
        listeners.add(clickLinstener);
        listeners.add(clickLinstener);
        listeners.add(clickLinstener);
        listeners.add(clickLinstener);

        // Icons are added in the same order as the labels, for example pop_group_chat at index 0
        // beside the first label and pop_pay at index 3 beside the fourth.
        List<Integer> integers = new ArrayList<>();
        integers.add(R.mipmap.pop_group_chat);
        integers.add(R.mipmap.pop_addfriend);
        integers.add(R.mipmap.pop_sys);
        integers.add(R.mipmap.pop_pay);

        // Labels, listeners and icons are handed over together; each run of onActivityCreated
        // builds a new popup and replaces any earlier instance in the field.
        hintPopupWindow = new HintPopupWindow(getActivity(),strings,listeners,integers);

    }

    @Override
    protected void onInit() {
        // onInit is the hook this tab uses to create and add the embedded contacts list.
        addContactFragment();
    }

    private void addContactFragment() {
        fragment = new ContactsFragment();
        fragment.setContainerId(R.id.contact_fragment);// 设置fragment容器，同时实现fragment的show/hide管理。

        // Each function entry of the contacts list opens an app screen: verification messages, the
        // team list in TYPE_NORMAL or TYPE_ADVANCED mode, or global search.
        fragment.setOnFunClickListener(new ContactsFragment.OnFunClickListener() {

            @Override
            public void verifyClick() {
                // 好友验证
                SystemMessageActivity.start(getActivity());
            }

            @Override
            public void groupClick() {
                // 我的群组（普通群）
                TeamListActivity.start(getActivity(), TeamListActivity.TYPE_NORMAL);
            }

            @Override
            public void teamClick() {
                // 我的群组（高级群）
                TeamListActivity.start(getActivity(), TeamListActivity.TYPE_ADVANCED);
            }

            @Override
            public void searchClick() {
                //搜索
                GlobalSearchActivity.start(getActivity());
            }
        });
        // The host must be a Main2Activity, or this cast throws ClassCastException. The field is
        // replaced with the instance addFragment returns, so the customization below and later
        // scrollToTop calls go to that instance.
        fragment = (ContactsFragment) ((Main2Activity) getActivity()).addFragment(fragment);

        // With this customization, FuncViewHolder renders the function rows, FuncItem.provide
        // supplies them, and FuncItem.handle processes their taps using this fragment's activity.
        fragment.setContactsCustomization(new ContactsCustomization() {
            @Override
            public Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass() {
                return FuncViewHolder.class;
            }

            @Override
            public List<AbsContactItem> onGetFuncItems() {
                return FuncViewHolder.FuncItem.provide();
            }

            @Override
            public void onFuncItemClick(AbsContactItem item) {
                FuncViewHolder.FuncItem.handle(getActivity(), item);
            }
        });
    }

    @Override
    public void onCurrentTabClicked() {
        if (fragment != null) {
            // Tapping the already selected tab scrolls the list back to the top; before onInit the
            // field is null and the tap is ignored.
            fragment.scrollToTop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called through the class, so it clears a callback held by FuncViewHolder itself;
        // unregistering here keeps it from staying registered after this fragment is destroyed.
        FuncViewHolder.unRegisterUnreadNumChangedCallback();
    }
}
