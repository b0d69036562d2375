/* Stand-in for AddressSelector's OnAddressSelectedListener (the library is not served). */
package com.smarttop.library.widget;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

public interface OnAddressSelectedListener {
    /** The chosen path; street is null when the chosen county has no streets. */
    void onAddressSelected(Province province, City city, County county, Street street);
}
