/*
 * Models the circle feed reply: a status and a msg around a DataBean that holds an InfoBean with
 * two String marks, top and bottom, and a List of ListBean posts. Each post carries its replies,
 * favouriting users, images, groups, a location object and a shared parent. ListBean implements
 * the adapter library's MultiItemEntity, so a multi-type list adapter asks each post for
 * getItemType and picks a layout from the answer. That method is the only logic here, and it reads
 * image_list and shareParentBean on every call. Every nested type under DataBean implements
 * Serializable, while CircleBean itself does not.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/** The circle feed (action topics): data.list rows and data.info.{top,bottom} paging marks. */
public class CircleBean {
    /**
     * Kept as text, and this class gives no value any meaning, so the caller decides what counts
     * as success before touching data.
     */
    private String status;
    private String msg;
    /**
     * Null until setData runs, so a caller must check both this and data.getList() before
     * iterating, since either may be unset.
     */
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

    /**
     * Serializable, unlike CircleBean, so the data part alone can be written with
     * ObjectOutputStream. That also requires InfoBean, ListBean and every element type in their
     * lists to be serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * top and bottom are independent Strings, and nothing here orders them or checks that one
         * precedes the other. Paging code must compare them itself and parse them first if they
         * are numbers, because as text "100" sorts before "99".
         */
        private InfoBean info;
        /**
         * getList hands back this same List object, so a caller that appends the next page to it
         * grows this bean's list in place.
         */
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class InfoBean implements Serializable {
            private String top;
            private String bottom;

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getBottom() {
                return bottom;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }
        }

        /**
         * Each instance is one feed post. None of the per-post lists or objects is defaulted, so
         * any of them may be null until its setter runs.
         */
        public static class ListBean implements Serializable, MultiItemEntity {
            /**
             * id, accid and sub_user_id are separate identifiers held as text, and nothing here
             * relates one to another.
             */
            private String id;
            private String accid;
            private String sub_user_id;
            private String name;
            private String realname;
            private String icon;
            private String content;
            private String address;
            /**
             * The time is stored as one preformatted String and never parsed here, so ordering
             * posts by it compares characters, not instants.
             */
            private String create_time_format;
            private String location_name;
            private String location_id;
            private String user_profession_name;
            private String share_url;
            /**
             * share_count, fav_count, reply_count and likes are counts held as text. Updating one
             * after a local action means parsing, adding and writing back a String, and
             * Integer.parseInt throws NumberFormatException for both null and "".
             */
            private String share_count;
            /**
             * follow_status and fav_status are flags kept as Strings, and nothing here maps them
             * to booleans, so callers compare the text.
             */
            private String follow_status;
            private String fav_status;
            /**
             * fav_count is not derived from fav_id_name, and reply_count is not derived from
             * reply, so each pair can disagree; for example, a reply_count of "12" can sit beside
             * a reply list of three entries.
             */
            private String fav_count;
            private String reply_count;
            private String likes;
            /**
             * getReply returns this exact List, not a copy, so a ReplyBean added through it shows
             * in the post at once without calling setReply.
             */
            private List<ReplyBean> reply;
            private List<FavIdNameBean> fav_id_name;
            /**
             * Read on every getItemType call, where only its size decides between types 1 and 2,
             * so its contents, including null entries, do not matter.
             */
            private List<ImageListBean> image_list;
            private List<Groups_infoBean> groups_info;
            /**
             * Separate from location_name and location_id, and nothing keeps the flat fields and
             * this object in step.
             */
            private LocationInfoBean location_info;
            /**
             * A non-null value here makes getItemType return 3, whatever image_list holds.
             */
            private ShareParentBean shareParentBean;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAccid() {
                return accid;
            }

            public void setAccid(String accid) {
                this.accid = accid;
            }

            public String getSub_user_id() {
                return sub_user_id;
            }

            public void setSub_user_id(String sub_user_id) {
                this.sub_user_id = sub_user_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCreate_time_format() {
                return create_time_format;
            }

            public void setCreate_time_format(String create_time_format) {
                this.create_time_format = create_time_format;
            }

            public String getLocation_name() {
                return location_name;
            }

            public void setLocation_name(String location_name) {
                this.location_name = location_name;
            }

            public String getLocation_id() {
                return location_id;
            }

            public void setLocation_id(String location_id) {
                this.location_id = location_id;
            }

            public String getUser_profession_name() {
                return user_profession_name;
            }

            public void setUser_profession_name(String user_profession_name) {
                this.user_profession_name = user_profession_name;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShare_count() {
                return share_count;
            }

            public void setShare_count(String share_count) {
                this.share_count = share_count;
            }

            public String getFollow_status() {
                return follow_status;
            }

            public void setFollow_status(String follow_status) {
                this.follow_status = follow_status;
            }

            public String getFav_status() {
                return fav_status;
            }

            public void setFav_status(String fav_status) {
                this.fav_status = fav_status;
            }

            public String getFav_count() {
                return fav_count;
            }

            public void setFav_count(String fav_count) {
                this.fav_count = fav_count;
            }

            public String getReply_count() {
                return reply_count;
            }

            public void setReply_count(String reply_count) {
                this.reply_count = reply_count;
            }

            public String getLikes() {
                return likes;
            }

            public void setLikes(String likes) {
                this.likes = likes;
            }

            public List<ReplyBean> getReply() {
                return reply;
            }

            public void setReply(List<ReplyBean> reply) {
                this.reply = reply;
            }

            public List<FavIdNameBean> getFav_id_name() {
                return fav_id_name;
            }

            public void setFav_id_name(List<FavIdNameBean> fav_id_name) {
                this.fav_id_name = fav_id_name;
            }

            public List<ImageListBean> getImage_list() {
                return image_list;
            }

            /**
             * Replacing the list changes the next getItemType result, because the type is computed
             * on each call rather than stored; swapping a one-image list for a three-image list
             * moves the post from 1 to 2.
             */
            public void setImage_list(List<ImageListBean> image_list) {
                this.image_list = image_list;
            }

            public List<Groups_infoBean> getGroups_info() {
                return groups_info;
            }

            public void setGroups_info(List<Groups_infoBean> groups_info) {
                this.groups_info = groups_info;
            }

            public LocationInfoBean getLocation_info() {
                return location_info;
            }

            public void setLocation_info(LocationInfoBean location_info) {
                this.location_info = location_info;
            }

            public ShareParentBean getShareParentBean() {
                return shareParentBean;
            }

            /**
             * Setting a non-null value turns the post into type 3 at once. Setting null returns it
             * to 1 or 2, according to image_list.
             */
            public void setShareParentBean(ShareParentBean shareParentBean) {
                this.shareParentBean = shareParentBean;
            }

            /** 1 = one image (or none), 2 = several images, 3 = a shared post. */
            @Override
            public int getItemType() {
                // Checked before image_list, so a shared post stays type 3 even with several
                // images; for example, shareParentBean set with four images still gives 3.
                if (shareParentBean != null) {
                    return 3;
                }
                // Only a non-null list with more than one entry gives 2, while a null list, an
                // empty list and a single image all give 1. The null test comes first, so size()
                // is never called on null.
                return image_list != null && image_list.size() > 1 ? 2 : 1;
            }

            /**
             * Implements Serializable because ListBean is Serializable and holds a List of these;
             * writing a post whose reply list held a non-serializable element would throw
             * NotSerializableException.
             */
            public static class ReplyBean implements Serializable {
                private String id;
                private String reply_id;
                private String reply_user_id;
                private String reply_user_name;
                private String user_name;
                private String topic_id;
                private String user_id;
                private String content;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getReply_id() {
                    return reply_id;
                }

                public void setReply_id(String reply_id) {
                    this.reply_id = reply_id;
                }

                public String getReply_user_id() {
                    return reply_user_id;
                }

                public void setReply_user_id(String reply_user_id) {
                    this.reply_user_id = reply_user_id;
                }

                public String getReply_user_name() {
                    return reply_user_name;
                }

                public void setReply_user_name(String reply_user_name) {
                    this.reply_user_name = reply_user_name;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getTopic_id() {
                    return topic_id;
                }

                public void setTopic_id(String topic_id) {
                    this.topic_id = topic_id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            /**
             * One entry of fav_id_name, Serializable for the same reason as ReplyBean. Like every
             * type here it validates nothing, so any of its five strings may be null.
             */
            public static class FavIdNameBean implements Serializable {
                private String name;
                private String employee_id;
                private String user_id;
                private String accid;
                private String icon;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getEmployee_id() {
                    return employee_id;
                }

                public void setEmployee_id(String employee_id) {
                    this.employee_id = employee_id;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getAccid() {
                    return accid;
                }

                public void setAccid(String accid) {
                    this.accid = accid;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }

            public static class ImageListBean implements Serializable {
                /**
                 * o_path and path are two independent strings, and nothing here derives one from
                 * the other or falls back when either is null.
                 */
                private String o_path;
                private String path;
                /**
                 * width and height are text, so sizing a view needs a parse. Integer.parseInt
                 * rejects "" and decimal text such as "120.5", while Double.parseDouble accepts
                 * the latter.
                 */
                private String width;
                private String height;

                public String getO_path() {
                    return o_path;
                }

                public void setO_path(String o_path) {
                    this.o_path = o_path;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }
            }

            /**
             * Holds only an id and name pair. A post may list several, in whatever order the list
             * was given.
             */
            public static class Groups_infoBean implements Serializable {
                private String id;
                private String name;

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
            }

            /**
             * Serializable for the same reason as ReplyBean. All nine fields are text, including
             * the numeric-looking member_count, distance and avg_point.
             */
            public static class LocationInfoBean implements Serializable {
                private String id;
                private String preview;
                private String name;
                private String c_name;
                private String address;
                private String member_count;
                /**
                 * No unit is attached to distance here, so comparing two posts by it as text gives
                 * string order, where "10" comes before "9".
                 */
                private String distance;
                private String avg_point;
                private String deal_cate_name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getPreview() {
                    return preview;
                }

                public void setPreview(String preview) {
                    this.preview = preview;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getC_name() {
                    return c_name;
                }

                public void setC_name(String c_name) {
                    this.c_name = c_name;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public String getMember_count() {
                    return member_count;
                }

                public void setMember_count(String member_count) {
                    this.member_count = member_count;
                }

                public String getDistance() {
                    return distance;
                }

                public void setDistance(String distance) {
                    this.distance = distance;
                }

                public String getAvg_point() {
                    return avg_point;
                }

                public void setAvg_point(String avg_point) {
                    this.avg_point = avg_point;
                }

                public String getDeal_cate_name() {
                    return deal_cate_name;
                }

                public void setDeal_cate_name(String deal_cate_name) {
                    this.deal_cate_name = deal_cate_name;
                }
            }
        }
    }
}
