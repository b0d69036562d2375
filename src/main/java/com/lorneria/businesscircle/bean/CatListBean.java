package com.lorneria.businesscircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 行业分类(load_sub_cate)：cate_list 为大类，sub_list 为所选大类下的小类
 */
public class CatListBean implements Serializable {

    public String status;
    public String msg;
    public DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public List<CateListBean> cate_list;
        public List<SubListBean> sub_list;

        public List<CateListBean> getCate_list() {
            return cate_list;
        }

        public void setCate_list(List<CateListBean> cate_list) {
            this.cate_list = cate_list;
        }

        public List<SubListBean> getSub_list() {
            return sub_list;
        }

        public void setSub_list(List<SubListBean> sub_list) {
            this.sub_list = sub_list;
        }

        public static class CateListBean implements Serializable {

            public String id;
            public String name;
            public boolean checked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean getChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class SubListBean implements Serializable {

            public String id;
            public String name;
            public boolean checked;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean getChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
