/* Stand-in for AddressSelector's City bean (the library is not served): one entry of the local address list. */
package com.smarttop.library.bean;

public class City {
    public int id;
    /** id of the enclosing level's entry */
    public int province_id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
