/* Stand-in for AddressSelector's County bean (the library is not served): one entry of the local address list. */
package com.smarttop.library.bean;

public class County {
    public int id;
    /** id of the enclosing level's entry */
    public int city_id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
