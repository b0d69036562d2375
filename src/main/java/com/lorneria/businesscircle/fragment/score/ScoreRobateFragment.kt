/*
 * Pairs a fragment_score_robate layout with a score edit popup. newInstance stores two strings in
 * the arguments, and onCreate copies them into fields. initialize sizes the popup to the display
 * width and wraps its height, then binds tv_score_edit to show the popup.
 */
package com.lorneria.businesscircle.fragment.score

import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import com.lorneria.businesscircle.R
import com.lorneria.businesscircle.fragment.BaseFragment
import com.lorneria.businesscircle.popup.ScoreEditPopup
import com.lorneria.businesscircle.view.BorderTextView

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ScoreRobateFragment : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null
    var popup: ScoreEditPopup? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getString returns null for any key that newInstance did not write.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun initialize() {
        // Needs an attached activity and a created view; otherwise the !! operators throw a
        // NullPointerException.
        val manager: WindowManager = activity!!.getWindowManager()
        popup = ScoreEditPopup(activity, manager.defaultDisplay.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        view!!.findViewById<BorderTextView>(R.id.tv_score_edit)!!.setOnClickListener {
            popup?.showPopupWindow()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_score_robate;
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ScoreRobateFragment().apply {
                // Setting arguments before the fragment is attached lets onCreate read these
                // values back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
