package com.lorneria.businesscircle.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉筛选菜单：即 com.yyydjk.library.DropDownMenu，放在本应用的 view 包名下。
 */
public class DropDownMenu extends com.yyydjk.library.DropDownMenu {

    public DropDownMenu(Context context) {
        super(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
