/*
 * Shows a bottom sheet that holds an address selector for picking a province, city, county and
 * street. The base bottom-sheet class gets the layout from getLayoutResId and the height fraction
 * from getheightRatio. initView builds and styles an AddressSelector and adds its view into the
 * layout's ll_content container.
 */
package com.lorneria.businesscircle.fragment.alliance;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.fragment.BaseBottomSheetFrag;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.db.manager.AddressDictManager;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.OnAddressSelectedListener;

public class CitySelectorFragment extends BaseBottomSheetFrag implements OnAddressSelectedListener
        , AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RelativeLayout ll_content;
    private AddressDictManager addressDictManager;

    public CitySelectorFragment() {
    }

    /**
     * The two strings go into the arguments bundle, so they are restored when Android recreates
     * the fragment, and onCreate reads them back.
     */
    public static CitySelectorFragment newInstance(String param1, String param2) {
        CitySelectorFragment fragment = new CitySelectorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_city_selector;
    }

    @Override
    public void initView(View view) {
        ll_content = (RelativeLayout) view.findViewById(R.id.ll_content);

        // The selector is built on the host activity, and its dictionary manager is kept in
        // addressDictManager.
        AddressSelector selector = new AddressSelector(getActivity());
        addressDictManager = selector.getAddressDictManager();
        selector.setTextSize(15);
        selector.setIndicatorBackgroundColor(R.color.app_main_bg);
        selector.setTextSelectedColor(R.color.app_main_bg);
        selector.setTextUnSelectedColor(R.color.name_text);
        selector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {

            }
        });


        View selectorView = selector.getView();

        // The selector's own view becomes a child of ll_content, so the layout must contain
        // ll_content as a RelativeLayout or the cast above fails.
        ll_content.addView(selectorView);
    }

    @Override
    public float getheightRatio() {
        // The fixed fraction 0.8 is handed to the base bottom-sheet class through this override.
        return 0.8f;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // The names join in province, city, county, street order with no separator, and a null
        // level adds nothing; for example province "A", city null and county "C" give "AC".
        String address = (province == null ? "" : province.name) + (city == null ? "" : city.name) + (county == null ? "" : county.name) + (street == null ? "" : street.name);
    }


    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition) {

    }

    @Override
    public void dialogclose() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }


}
