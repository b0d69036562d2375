/*
 * Shows a report menu screen where each row opens TitleWebLoadActivity with a title and a web page
 * address, and the back control closes the screen. onCreate inflates the layout, intiView makes
 * this activity the one click listener for every row, and onClick picks the page from the clicked
 * view's id. Each address joins Utils.baseUrl, a page name, the id from ShareUtils.getSlid() and
 * fixed _os and _version query values.
 */
package com.lorneria.businesscircle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.Utils;

public class StatementCenterActivity extends BaseActivity implements View.OnClickListener {

  /**
   * 报表中心
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.statement_center_layout);

    // This must run after setContentView, because findViewById only finds views in the inflated
    // layout; called earlier it returns null and setOnClickListener throws.
    intiView();

  }

  private void intiView() {
    this.findViewById(R.id.common_back).setOnClickListener(this);
    this.findViewById(R.id.ll_sensitive).setOnClickListener(this);
    this.findViewById(R.id.ll_earning).setOnClickListener(this);
    this.findViewById(R.id.ll_bill).setOnClickListener(this);
    this.findViewById(R.id.ll_order_detail).setOnClickListener(this);
    this.findViewById(R.id.ll_menu).setOnClickListener(this);
    this.findViewById(R.id.ll_financial).setOnClickListener(this);
    this.findViewById(R.id.ll_order).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // The intent is built before the id is checked, so each branch only adds extras; for back it
    // is thrown away.
    Intent intent = new Intent(this, TitleWebLoadActivity.class);
    switch (v.getId()) {
      case R.id.common_back:
        finish();
        // This returns instead of breaking so that back never reaches startActivity.
        return;
      case R.id.ll_sensitive:
        intent.putExtra("title", "敏感操作");
        // With id 7 this gives baseUrl + "sense.html?id=7&_os=android&_version=1.0". The id is
        // read on every click, so it is the value stored at that moment.
        intent.putExtra("url", Utils.baseUrl
            + "sense.html?id="
            + ShareUtils.getSlid()
            + "&_os=android&_version=1.0");
        break;
      case R.id.ll_earning:
        intent.putExtra("title", "营收概况");
        intent.putExtra("url", Utils.baseUrl
            + "detail.html?id="
            + ShareUtils.getSlid()
            + "&_os=android&_version=1.0");
        break;
      case R.id.ll_bill:
        intent.putExtra("title", "账单汇总");
        intent.putExtra("url", Utils.baseUrl
            + "account.html?id="
            + ShareUtils.getSlid()
            + "&_os=android&_version=1.0");
        break;
      case R.id.ll_order_detail:
        intent.putExtra("title", "订单明细");
        intent.putExtra("url", Utils.baseUrl
            + "account_detail.html?id="
            + ShareUtils.getSlid()
            + "&_os=android&_version=1.0");
        break;
      case R.id.ll_menu:
        intent.putExtra("title", "菜单报表");
        intent.putExtra("url", Utils.baseUrl
            + "menu_report.html?id="
            + ShareUtils.getSlid()
            + "&_os=android&_version=1.0");
        break;
      case R.id.ll_financial:
        intent.putExtra("title", "财务报表");
        intent.putExtra("url", Utils.baseUrl
            + "finance_report.html?id="
            + ShareUtils.getSlid()
            + "&_os=android&_version=1.0");
        break;
      case R.id.ll_order:
        intent.putExtra("title", "订单报表");
        intent.putExtra("url", Utils.baseUrl
            + "order_report.html?id="
            + ShareUtils.getSlid()
            + "&_os=android&_version=1.0");
        break;
    }

    // Every id registered in intiView has a case above, so the intent here always carries both a
    // title and a url.
    startActivity(intent);
  }
}
