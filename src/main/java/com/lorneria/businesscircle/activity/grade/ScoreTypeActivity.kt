/*
 * Screen that only shows the activity_score_type layout; initialize sets nothing up.
 */
package com.lorneria.businesscircle.activity.grade

import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.app.BaseActivity

class ScoreTypeActivity:BaseActivity(){
    override fun getLayoutId(): Int {
       return R.layout.activity_score_type
    }

    override fun initialize() {

    }

}
