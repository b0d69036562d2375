/*
 * Screen bound to activity_protocol_set; it exposes that layout's header, DropDownMenu and header
 * row as fields for setup code.
 */
package com.lorneria.businesscircle.activity.alliance;

import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.app.BaseActivity;
import com.lorneria.businesscircle.view.HeadLayout;
import com.yyydjk.library.DropDownMenu;

public class ProtocolSetActivity extends BaseActivity {

    /**
     * The header's id here is headView, not head_layout as on the other alliance screens.
     */
    @BindView(R.id.headView)
    HeadLayout headLayout;
    @BindView(R.id.menu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol_set;
    }

    @Override
    protected void initialize() {

    }
}
