package com.lorneria.businesscircle.activity;

/**
 * 个人设置(通讯录 "+" 菜单的名字)：就是设置页。
 */
public class SettingsActivity extends SetActivity {
}
