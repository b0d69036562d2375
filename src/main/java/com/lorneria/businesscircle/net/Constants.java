/*
 * Holds server base addresses and endpoint URLs, each endpoint formed by appending a path to a
 * base address when the class is first loaded.
 */
package com.lorneria.businesscircle.net;

public class Constants {
    /* 基础地址(系统属性 app.base_url / app.base_url_new 可改指别的服务器) */
    public static String BASE_URL = System.getProperty("app.base_url", "http://rsa.app.example/");
    public static String BASE_URL_NEW = System.getProperty("app.base_url_new", "http://dapi.app.example");
    public static String TEST_BASE_URL = "http://192.168.0.103/";

    public static String getBaseurl() {
        return BASE_URL;
    }

    /**
     * Returns the test address, not BASE_URL.
     */
    public static String getBaseLoginUrl(){
        return TEST_BASE_URL;
    }

    //登录
    public static String LOGIN_URL = getBaseurl() + "getkey.php";
    /**
     * The path is appended with no separator, so a base that does not end in "/" would run
     * straight into "get_login_key.php".
     */
    public static String LOGIN_URL_NEW = getBaseurl() + "get_login_key.php";
    //首页积分数,红点
    public static String USER_INFO = getBaseurl() + "index.php";

    public static String NEAR_SHOP_INFO = getBaseurl() + "module.php";

    //重置密码接口
    public static String RESET_PWD = getBaseurl() + "reset_password.php";

    public static String CODE = getBaseurl() + "get_sms_code.php";

    //微信登录
    public static String LOGIN_URL_WECHAT = getBaseurl() + "wx_login_syq.php";

    //获取token
    public static String GET_LOGIN_TOKEN = "/login/settoken";

    /*---------------新接口------------------*/

    //登录接口
    public static String NEW_LOGIN=Constants.BASE_URL_NEW+ "/api/login";



    // 发送验证码  /api/supplier/sendSmsCode

    public static String SEND_CODE = Constants.BASE_URL_NEW + "/api/supplier/sendSmsCode";

    //  发放积分   /api/supplier/sendUserScore
    public static String PUBLISH_SCORE = Constants.BASE_URL_NEW + "/api/supplier/sendUserScore";

    // vip 详情    /api/user/usercarddetail
    public static String VIP_DETAIL = Constants.BASE_URL_NEW + "/api/user/usercarddetail";


    // 设置 vip 状态     /api/user/setdisable
    public static String VIP_OPEN = Constants.BASE_URL_NEW + "/api/user/setdisable";

    /*积分领取列表 /api/supplier/sendList*/
    public static String SCORE_LIST = Constants.BASE_URL_NEW + "/api/supplier/sendList";

    /*积分使用列表 /api/supplier/usedList*/
    public static String USE_SCORE_LIST = Constants.BASE_URL_NEW + "/api/supplier/usedList";

}
