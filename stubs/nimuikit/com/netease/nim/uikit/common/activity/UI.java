/*
 * Stand-in for NIM UIKit's base activity UI (no artifact exists): an AppCompatActivity without a
 * layout of its own. setToolBar installs a layout's Toolbar as the support action bar;
 * addFragment puts a TFragment into its container.
 */
package com.netease.nim.uikit.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.fragment.TFragment;

public abstract class UI extends AppCompatActivity {

    private Handler handler;
    private boolean destroyed;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NimUIKit.init(this);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** The Toolbar with this id becomes the action bar, with the title, logo and back button of the options. */
    public void setToolBar(int toolBarId, ToolBarOptions options) {
        View v = findViewById(toolBarId);
        if (!(v instanceof Toolbar)) {
            return;
        }
        toolbar = (Toolbar) v;
        try {
            setSupportActionBar(toolbar);
        } catch (IllegalStateException e) {
            // the theme already gave the window an action bar: keep the toolbar stand-alone
        }
        if (options == null) {
            return;
        }
        if (options.titleId != 0) {
            toolbar.setTitle(options.titleId);
        } else if (options.titleString != null) {
            toolbar.setTitle(options.titleString);
        }
        if (options.logoId != 0) {
            toolbar.setLogo(options.logoId);
        }
        if (options.isNeedNavigate) {
            ActionBar bar = getSupportActionBar();
            if (options.navigateId != 0) {
                toolbar.setNavigationIcon(options.navigateId);
            } else if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNavigateUpClicked();
                }
            });
        }
    }

    public Toolbar getToolBar() {
        return toolbar;
    }

    /** The toolbar's back button; goes back by default. */
    public void onNavigateUpClicked() {
        onBackPressed();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public boolean isDestroyedCompatible() {
        return destroyed || isDestroyed();
    }

    /**
     * Adds the fragment into its container id (set with setContainerId) and returns it. When a
     * fragment of the same class already sits in that container (e.g. restored after a restart),
     * that one is returned instead and the given one is not added.
     */
    public TFragment addFragment(TFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = tagOf(fragment);
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing instanceof TFragment) {
            return (TFragment) existing;
        }
        fm.beginTransaction().add(fragment.getContainerId(), fragment, tag).commitAllowingStateLoss();
        return fragment;
    }

    private static String tagOf(TFragment fragment) {
        return fragment.getClass().getName() + "#" + fragment.getContainerId();
    }
}
