/*
 * Shows a member's records as two swipeable tabs, one from VipBalanceFragment and one from
 * VipScoreFragment. Both are keyed by the member id from the intent and the store id from
 * ShareUtils. initialize reads those ids before initViewPager so the pages receive them, and the
 * tab strip follows the pager through the adapter's count and titles.
 */
package com.lorneria.businesscircle.activity.client

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity
import com.lorneria.businesscircle.fragment.client.VipBalanceFragment
import com.lorneria.businesscircle.fragment.client.VipScoreFragment
import com.lorneria.businesscircle.utils.FadeInOutPageTransformer
import com.lorneria.businesscircle.utils.ShareUtils
import kotlinx.android.synthetic.main.activity_vip_balance_record.*

class VipBalanceRecordActivity : BaseActivity() {
    private val mFragments = ArrayList<Fragment>()
    var myPagerAdapter: MyPagerAdapter? = null
    var user_id = ""
    var store_id = ""

    // getPageTitle reads these by page position, so their order must match getItem: position 0 is
    // balance and 1 is score.
    private val mTitles = arrayOf("赠送记录", "消费记录")


    override fun getLayoutId(): Int {
        return R.layout.activity_vip_balance_record
    }

    override fun initialize() {
        // A missing extra becomes an empty id rather than null.
        user_id = intent.getStringExtra("user_id") ?: ""
        store_id = ShareUtils.getSlid()
        headlayout.setTitle("余额记录")
        headlayout.ivClick(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        initViewPager()

    }

    private fun initViewPager() {
        mFragments.add(VipBalanceFragment.newInstance(user_id, store_id))
        mFragments.add(VipScoreFragment.newInstance(user_id, store_id))

        myPagerAdapter = MyPagerAdapter(supportFragmentManager)
        viewpager.adapter = myPagerAdapter
        tablayout.setViewPager(viewpager)
        viewpager.currentItem = 0
        tablayout.currentTab = 0
        viewpager.setPageTransformer(true, FadeInOutPageTransformer())
        // With two titles the limit is 2, so neither page is destroyed while the other is shown.
        viewpager.offscreenPageLimit = mTitles.size
    }

    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        /**
         * Builds a new fragment on each call rather than reading mFragments, although the page
         * count comes from mFragments. Any position other than 0 yields the score page.
         */
        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                return VipBalanceFragment.newInstance(user_id, store_id)

            } else {
                return VipScoreFragment.newInstance(user_id, store_id)
            }

        }

    }
}
