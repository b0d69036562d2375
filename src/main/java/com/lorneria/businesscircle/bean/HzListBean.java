package com.lorneria.businesscircle.bean;

import java.util.List;

/**
 * 合作商家列表（local_score_xf_cfg_p2p）的回复：每家的兑换比例、返佣、状态和时间（秒）。
 */
public class HzListBean {

    public String status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String slid;
        public String name;
        public String scoretocash;
        public String fanyong;
        public String is_effect;
        public String uptime;
    }
}
