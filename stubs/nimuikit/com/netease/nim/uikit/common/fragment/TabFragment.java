/* Stand-in for NIM UIKit's TabFragment (no artifact exists): a TFragment that a tab pager tells when it becomes current, is left or re-tapped. */
package com.netease.nim.uikit.common.fragment;

public class TabFragment extends TFragment {

    /** Answers whether a tab page is the one shown (implemented by the pager adapter). */
    public interface State {
        boolean isCurrent(TabFragment fragment);
    }

    private State state;

    public void setState(State state) {
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public boolean isCurrent() {
        return state != null && state.isCurrent(this);
    }

    /** The page became the shown one. */
    public void onCurrent() {
    }

    /** The pager scrolled onto this page. */
    public void onCurrentScrolled() {
    }

    /** The tab of the shown page was tapped again. */
    public void onCurrentTabClicked() {
    }

    /** The tab of the shown page was double-tapped. */
    public void onCurrentTabDoubleTap() {
    }

    /** Another page became the shown one. */
    public void onLeave() {
    }
}
