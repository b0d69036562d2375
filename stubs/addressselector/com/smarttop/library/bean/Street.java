/* Stand-in for AddressSelector's Street bean (the library is not served): one entry of the local address list. */
package com.smarttop.library.bean;

public class Street {
    public int id;
    /** id of the enclosing level's entry */
    public int county_id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
