/*
 * Builds a fragment whose Bundle holds two string arguments, which onCreate copies into fields;
 * initialize then creates a score edit popup as wide as the display and opens it whenever
 * tv_score_edit is tapped.
 */
package com.lorneria.businesscircle.fragment.score

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.fragment.BaseFragment
import com.lorneria.businesscircle.popup.ScoreEditPopup
import com.lorneria.businesscircle.view.BorderTextView

/**
 * Keys shared by newInstance and onCreate; if the two sides use different keys, getString returns
 * null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AllianceAllScoreFragment : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null
    var popup: ScoreEditPopup? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initialize() {
        // Both !! calls throw unless the fragment is attached and its view already exists, so
        // initialize must run after the view is created.
        val manager: WindowManager = activity!!.getWindowManager()
        popup = ScoreEditPopup(activity, manager.defaultDisplay.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        view!!.findViewById<BorderTextView>(R.id.tv_score_edit)!!.setOnClickListener {
            popup!!.showPopupWindow()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_alliance_all_score
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AllianceAllScoreFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
