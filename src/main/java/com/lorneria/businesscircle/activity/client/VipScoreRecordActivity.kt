/*
 * Shows a member's point totals from intent extras and two tabbed fragments of point records. Both
 * fragments are filtered by the member id from the extras and the store id from ShareUtils.
 * initialize must fill those ids before calling initViewPager, because the fragments are built
 * from them.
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
import kotlinx.android.synthetic.main.activity_vip_score_record.*

class VipScoreRecordActivity : BaseActivity() {
    override fun initialize() {
        // Missing extras fall back to an empty string, so the text views and fragments never
        // receive null.
        user_id = intent.getStringExtra("user_id") ?: ""
        score_num =intent.getStringExtra("score_num") ?: ""
        use_num=intent.getStringExtra("use") ?: ""
        store_id = ShareUtils.getSlid()
        tv_balance_money.text = use_num
        tv_excharge_money.text = score_num
        headlayout.setTitle("积分记录")
        headlayout.ivClick(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        initViewPager()
    }

    private val mFragments = ArrayList<Fragment>()
    // Tab titles by position. They must stay in the same order and count as mFragments, since the
    // adapter takes its count from one and its titles from the other.
    private val mTitles = arrayOf("赠送积分", "消耗积分")
    var user_id = ""
    var store_id = ""
    var score_num=""
    var use_num=""
    var myPagerAdapter: MyPagerAdapter? = null

    private fun initViewPager() {
        mFragments.add(VipBalanceFragment.newInstance(user_id, store_id))
        mFragments.add(VipScoreFragment.newInstance(user_id, store_id))
        myPagerAdapter = MyPagerAdapter(supportFragmentManager)
        viewpager.adapter = myPagerAdapter
        tablayout.setViewPager(viewpager)
        viewpager.setCurrentItem(0)
        tablayout.currentTab = 0
        viewpager.setPageTransformer(true, FadeInOutPageTransformer())
        // With two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewpager.offscreenPageLimit = mTitles.size
    }

    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_score_record
    }

}
