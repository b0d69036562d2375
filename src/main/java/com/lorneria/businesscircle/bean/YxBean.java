/*
 * Holds a status and a data object with accid and accid_token.
 */
package com.lorneria.businesscircle.bean;

public class YxBean {

    public String status;
    public DataBean data;

    public static class DataBean {

        public String accid;
        public String accid_token;
    }
}
