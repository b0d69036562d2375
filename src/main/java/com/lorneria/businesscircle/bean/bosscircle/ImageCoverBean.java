/*
 * Wraps a list of cover entries, each holding an id and a url, in the usual status/msg/data
 * envelope, reached through getData().getList(). Both fields of an entry are Strings with no
 * checks, so the id is never parsed here and the url is stored exactly as received.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.util.List;

/** Preset circle covers (get_covers). */
public class ImageCoverBean {
    private String status;
    private String msg;
    private DataBean data;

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

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The id stays a String so it can be passed back unchanged; comparing ids as numbers
             * would need parsing by the caller.
             */
            private String id;
            private String url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
