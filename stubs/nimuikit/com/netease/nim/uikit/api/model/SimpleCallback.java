/* Stand-in for NIM UIKit's SimpleCallback (no artifact exists). */
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
