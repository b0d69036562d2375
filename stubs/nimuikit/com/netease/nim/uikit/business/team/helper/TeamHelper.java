/* Stand-in for NIM UIKit's TeamHelper (no artifact exists): the contact-selector option for creating a group. */
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

public final class TeamHelper {
    private TeamHelper() {
    }

    /**
     * Pick at least one friend and at most teamCapacity minus the accounts already in (those are
     * shown ticked and cannot be changed; memberAccounts may be null).
     */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "选择联系人";
        option.multi = true;
        option.alreadySelectedAccounts = memberAccounts == null ? new ArrayList<String>() : new ArrayList<>(memberAccounts);
        option.maxSelectNum = Math.max(0, teamCapacity - option.alreadySelectedAccounts.size());
        option.maxSelectedTip = "最多选择" + option.maxSelectNum + "人";
        option.minSelectNum = 1;
        option.minSelectedTip = "请至少选择1人";
        return option;
    }
}
