/*
 * Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (the 1.x package is not served for
 * android.support): the 1.x name for the layout handed to refresh listeners. It adds nothing to
 * the served 2.x kernel's interface, so every 2.x layout method is available through it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
