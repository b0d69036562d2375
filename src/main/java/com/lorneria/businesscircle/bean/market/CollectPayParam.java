/*
 * Groups the values of one order-and-payment request into a single object: header fields about the
 * order, a list of menu line items and a list of payment entries. Types are mixed: price and money
 * are Strings, yh_money is a double, and md_money and ml_money are ints, so callers must convert
 * amounts to the type each setter takes. Nothing is computed or checked here. Unset int and double
 * fields read as zero, and unset Strings and lists read as null. Both list setters keep the
 * caller's list object, so later edits to that list show through the getters.
 */
package com.lorneria.businesscircle.bean.market;

import java.util.List;

public class CollectPayParam {

    private String slid;
    private String supplier_id;
    private String onum;
    private String price;
    private int otime;
    private String money;
    /**
     * The one double field; md_money and ml_money beside it are ints, so a caller holding
     * fractional values must round or truncate them before passing them in.
     */
    private double yh_money;
    private int md_money;
    private int ml_money;
    private String uname;
    /**
     * The int fields localid, type, guest_num and orderid default to 0, so a zero here cannot be
     * told apart from a value that was never set.
     */
    private int localid;
    private int type;
    private String zdbs;
    private String zpid;
    private String zhuotai_id;
    private String maketerId;
    private int guest_num;
    private int orderid;
    /**
     * Either list may be null or empty, and nothing here checks that the entries add up to price
     * or money.
     */
    private List<MenudetailBean> menudetail;
    private List<PaydetailBean> paydetail;

    public String getSlid() {
        return slid;
    }

    public void setSlid(String slid) {
        this.slid = slid;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getOnum() {
        return onum;
    }

    public void setOnum(String onum) {
        this.onum = onum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getOtime() {
        return otime;
    }

    public void setOtime(int otime) {
        this.otime = otime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public double getYh_money() {
        return yh_money;
    }

    public void setYh_money(double yh_money) {
        this.yh_money = yh_money;
    }

    public int getMd_money() {
        return md_money;
    }

    public void setMd_money(int md_money) {
        this.md_money = md_money;
    }

    public int getMl_money() {
        return ml_money;
    }

    public void setMl_money(int ml_money) {
        this.ml_money = ml_money;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getLocalid() {
        return localid;
    }

    public void setLocalid(int localid) {
        this.localid = localid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getZdbs() {
        return zdbs;
    }

    public void setZdbs(String zdbs) {
        this.zdbs = zdbs;
    }

    public String getZpid() {
        return zpid;
    }

    public void setZpid(String zpid) {
        this.zpid = zpid;
    }

    public String getZhuotai_id() {
        return zhuotai_id;
    }

    public void setZhuotai_id(String zhuotai_id) {
        this.zhuotai_id = zhuotai_id;
    }

    public String getMaketerId() {
        return maketerId;
    }

    public void setMaketerId(String maketerId) {
        this.maketerId = maketerId;
    }

    public int getGuest_num() {
        return guest_num;
    }

    public void setGuest_num(int guest_num) {
        this.guest_num = guest_num;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public List<MenudetailBean> getMenudetail() {
        return menudetail;
    }

    public void setMenudetail(List<MenudetailBean> menudetail) {
        this.menudetail = menudetail;
    }

    public List<PaydetailBean> getPaydetail() {
        return paydetail;
    }

    public void setPaydetail(List<PaydetailBean> paydetail) {
        this.paydetail = paydetail;
    }

    /**
     * One line item in which every value, quantity and prices included, is a String, unlike the
     * numeric header fields of the enclosing class.
     */
    public static class MenudetailBean {

        private String pid;
        private String is_taocan;
        private String pnum;
        private String pprice;
        private String pmoney;
        private String pchengben;
        private String sku;
        /**
         * wsno and kouwei are per-item string lists, each stored by reference and null until set.
         */
        private List<String> wsno;
        private List<String> kouwei;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getIs_taocan() {
            return is_taocan;
        }

        public void setIs_taocan(String is_taocan) {
            this.is_taocan = is_taocan;
        }

        public String getPnum() {
            return pnum;
        }

        public void setPnum(String pnum) {
            this.pnum = pnum;
        }

        public String getPprice() {
            return pprice;
        }

        public void setPprice(String pprice) {
            this.pprice = pprice;
        }

        public String getPmoney() {
            return pmoney;
        }

        public void setPmoney(String pmoney) {
            this.pmoney = pmoney;
        }

        public String getPchengben() {
            return pchengben;
        }

        public void setPchengben(String pchengben) {
            this.pchengben = pchengben;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public List<String> getWsno() {
            return wsno;
        }

        public void setWsno(List<String> wsno) {
            this.wsno = wsno;
        }

        public List<String> getKouwei() {
            return kouwei;
        }

        public void setKouwei(List<String> kouwei) {
            this.kouwei = kouwei;
        }
    }

    /**
     * One payment entry with barcode, zffs and money, all Strings; paydetail can hold any number
     * of these for one CollectPayParam.
     */
    public static class PaydetailBean {

        private String barcode;
        private String zffs;
        private String money;

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getZffs() {
            return zffs;
        }

        public void setZffs(String zffs) {
            this.zffs = zffs;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
