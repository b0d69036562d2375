/*
 * Connects a DataSelectorFragment to the views of its layout and to its click handlers, and undoes
 * that on unbind. The constructor looks up each required view by id inside source, casts it to the
 * field's declared type and assigns it to the fragment. Five clickable views also get listeners
 * that call back into the fragment, and those views are kept in this class's own fields. unbind is
 * meant to run once after the constructor: it clears the fragment's fields and removes the five
 * listeners, and a second call throws.
 */
package com.lorneria.businesscircle.fragment.alliance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.widget.ViewPagerForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment only between construction and unbind; a null value marks the bindings as
 * already cleared.
 */
public class DataSelectorFragment_ViewBinding implements Unbinder {
  private DataSelectorFragment target;

  /**
   * Kept only so unbind can remove this view's click listener, since the fragment may have no
   * field for it; the other four view fields below serve the same purpose.
   */
  private View view2131297474;

  private View view2131297470;

  private View view2131297607;

  private View view2131297468;

  private View view2131297571;

  /**
   * Runs on the main thread because it reads and writes views; source must already contain every
   * id looked up here.
   */
  @UiThread
  public DataSelectorFragment_ViewBinding(final DataSelectorFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from source or the view has another class;
    // the quoted text names the field in that error.
    target.tl_alliance = Utils.findRequiredViewAsType(source, R.id.tl_alliance, "field 'tl_alliance'", SegmentTabLayout.class);
    target.tv_sell_money = Utils.findRequiredViewAsType(source, R.id.tv_sell_money, "field 'tv_sell_money'", TextView.class);
    target.tv_sell_vip_num = Utils.findRequiredViewAsType(source, R.id.tv_sell_vip_num, "field 'tv_sell_vip_num'", TextView.class);
    target.tv_commision_money = Utils.findRequiredViewAsType(source, R.id.tv_commision_money, "field 'tv_commision_money'", TextView.class);
    target.tv_commision_shop = Utils.findRequiredViewAsType(source, R.id.tv_commision_shop, "field 'tv_commision_shop'", TextView.class);
    target.tv_commision_num = Utils.findRequiredViewAsType(source, R.id.tv_commision_num, "field 'tv_commision_num'", TextView.class);
    target.tv_pull_client_commison = Utils.findRequiredViewAsType(source, R.id.tv_pull_client_commison, "field 'tv_pull_client_commison'", TextView.class);
    target.tv_coop_shop = Utils.findRequiredViewAsType(source, R.id.tv_coop_shop, "field 'tv_coop_shop'", TextView.class);
    target.tv_complete_num = Utils.findRequiredViewAsType(source, R.id.tv_complete_num, "field 'tv_complete_num'", TextView.class);
    target.noviewpager = Utils.findRequiredViewAsType(source, R.id.noviewpager, "field 'noviewpager'", ViewPagerForScrollView.class);
    target.tv_recevier_shop = Utils.findRequiredViewAsType(source, R.id.tv_recevier_shop, "field 'tv_recevier_shop'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLineChar = Utils.findRequiredViewAsType(source, R.id.mLineChar, "field 'mLineChar'", LineChart.class);
    // This view is both a fragment field and a click target, so the description names both;
    // findRequiredView only checks that it exists, and castView then checks its class.
    view = Utils.findRequiredView(source, R.id.rl_alliance_income, "field 'rl_alliance_income' and method 'incomeDetail'");
    target.rl_alliance_income = Utils.castView(view, R.id.rl_alliance_income, "field 'rl_alliance_income'", RelativeLayout.class);
    view2131297474 = view;
    // The debouncing listener drops further clicks until the current one has been handed back to
    // the main thread, so a quick double tap calls incomeDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.incomeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alliance_exchange, "field 'rl_alliance_exchange' and method 'exchangeDetail'");
    target.rl_alliance_exchange = Utils.castView(view, R.id.rl_alliance_exchange, "field 'rl_alliance_exchange'", RelativeLayout.class);
    view2131297470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeDetail();
      }
    });
    target.tv_income_money = Utils.findRequiredViewAsType(source, R.id.tv_income_money, "field 'tv_income_money'", TextView.class);
    target.tv_income_num = Utils.findRequiredViewAsType(source, R.id.tv_income_num, "field 'tv_income_num'", TextView.class);
    target.tv_income_coop = Utils.findRequiredViewAsType(source, R.id.tv_income_coop, "field 'tv_income_coop'", TextView.class);
    target.tv_exchange_money = Utils.findRequiredViewAsType(source, R.id.tv_exchange_money, "field 'tv_exchange_money'", TextView.class);
    target.tv_exchange_coop = Utils.findRequiredViewAsType(source, R.id.tv_exchange_coop, "field 'tv_exchange_coop'", TextView.class);
    target.tv_exchange_num = Utils.findRequiredViewAsType(source, R.id.tv_exchange_num, "field 'tv_exchange_num'", TextView.class);
    // ll_commision_shop, ll_coop_shop and ll_sell have no field on the fragment and all call the
    // same onClick; the clicked view p0 is passed so the handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_commision_shop, "method 'onClick'");
    view2131297607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coop_shop, "method 'onClick'");
    view2131297468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sell, "method 'onClick'");
    view2131297571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before anything else, so a repeated unbind reaches the exception
    // instead of touching views again.
    DataSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no views after unbinding.
    target.tl_alliance = null;
    target.tv_sell_money = null;
    target.tv_sell_vip_num = null;
    target.tv_commision_money = null;
    target.tv_commision_shop = null;
    target.tv_commision_num = null;
    target.tv_pull_client_commison = null;
    target.tv_coop_shop = null;
    target.tv_complete_num = null;
    target.noviewpager = null;
    target.tv_recevier_shop = null;
    target.refreshLayout = null;
    target.mLineChar = null;
    target.rl_alliance_income = null;
    target.rl_alliance_exchange = null;
    target.tv_income_money = null;
    target.tv_income_num = null;
    target.tv_income_coop = null;
    target.tv_exchange_money = null;
    target.tv_exchange_coop = null;
    target.tv_exchange_num = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from its view.
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131297470.setOnClickListener(null);
    view2131297470 = null;
    view2131297607.setOnClickListener(null);
    view2131297607 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131297571.setOnClickListener(null);
    view2131297571 = null;
  }
}
