// Stand-in for Matisse's OnCheckedListener: the picker calls it when the "original" box is toggled.
package com.zhihu.matisse.listener;

public interface OnCheckedListener {

    void onCheck(boolean isChecked);
}
