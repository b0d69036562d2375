/* Stand-in for NIM UIKit's ToolBarOptions (no artifact exists): what UI.setToolBar puts on the toolbar. */
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    /** Title string resource; wins over titleString when not 0. */
    public int titleId = 0;
    public String titleString;
    /** Logo drawable resource, 0 for none. */
    public int logoId = 0;
    /** Navigation icon resource; 0 uses the theme's up arrow. */
    public int navigateId = 0;
    /** Show the navigation (back) button, which calls onNavigateUpClicked. */
    public boolean isNeedNavigate = true;
}
