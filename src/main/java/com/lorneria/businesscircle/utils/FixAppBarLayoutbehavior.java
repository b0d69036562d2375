/*
 * Extends AppBarLayout.Behavior so that a touch down on the app bar stops any fling still running.
 * It reads a scroller field from two classes up the hierarchy by reflection and aborts its
 * animation before normal touch handling continues.
 */
package com.lorneria.businesscircle.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixAppBarLayoutbehavior extends AppBarLayout.Behavior{

    private static final String TAG = "AppBarLayoutBehavior";

    public FixAppBarLayoutbehavior(){
    }

    public FixAppBarLayoutbehavior(Context context,AttributeSet attrs){
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent,
                                         AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Help to stop fling
            Object mScroller = getSuperSuperField(this,"mScroller");
            if (mScroller != null && mScroller instanceof OverScroller) {
                OverScroller overScroller = (OverScroller) mScroller;
                overScroller.abortAnimation();
            }
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }
    private Object getSuperSuperField(Object obj, String fieldName) {
        Object mScrollerResult = null;
        try {
            Field field = obj.getClass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            mScrollerResult = field.get(obj);
        }catch(Exception e)
        {
            // Any lookup or access failure is printed and results in null, which the caller treats
            // as having no scroller to stop.
            e.printStackTrace();
        }
        return mScrollerResult;
    }
}
