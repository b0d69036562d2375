/* Stand-in for AddressSelector's Province bean (the library is not served): one entry of the local address list. */
package com.smarttop.library.bean;

public class Province {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
