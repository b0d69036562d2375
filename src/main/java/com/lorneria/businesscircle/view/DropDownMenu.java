/*
 * Adds no behavior of its own. It offers only the context and context-plus-attributes
 * constructors, so it can be built in code or inflated from layout XML.
 */
package com.lorneria.businesscircle.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 顶部下拉筛选菜单(分类/区域)；行为即 com.yyydjk.library.DropDownMenu。
 */
public class DropDownMenu extends com.yyydjk.library.DropDownMenu {

    public DropDownMenu(Context context) {
        super(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
