/* Stand-in for NIM UIKit's NimToolBarOptions (no artifact exists): ToolBarOptions with the defaults (title "", back arrow). */
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {
    public NimToolBarOptions() {
        titleString = "";
        isNeedNavigate = true;
    }
}
