/*
 * Holds a post that another post refers to. It carries the post's id and text, the author's name
 * and profession, and address fields. Three nested parts hold topic groups, place details and
 * images. The outer class and all three nested classes implement Serializable, so the whole graph
 * can go through Java serialization as long as the List objects set into it are serializable too.
 * No class declares a serialVersionUID, so changing any field set changes the derived one. Every
 * field is a String, list or nested bean behind a plain getter and setter, none checked or copied,
 * and nothing has a default beyond null.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.io.Serializable;
import java.util.List;

/** The original post a shared post points to (a subset of a feed row). */
public class ShareParentBean implements Serializable {
    private String id;
    private String content;
    /**
     * location_name and address sit on the post itself, apart from the fuller place record in
     * location_info; they are set independently, and nothing here keeps them in step.
     */
    private String location_name;
    private String sub_user_name;
    private String user_profession_name;
    private String address;
    /**
     * Null until set rather than empty, so callers must check it before iterating.
     */
    private List<Groups_infoBean> groups_info;
    /**
     * A single object, not a list, so a post holds at most one place record here.
     */
    private LocationInfoBean location_info;
    private List<ImageListBean> image_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getSub_user_name() {
        return sub_user_name;
    }

    public void setSub_user_name(String sub_user_name) {
        this.sub_user_name = sub_user_name;
    }

    public String getUser_profession_name() {
        return user_profession_name;
    }

    public void setUser_profession_name(String user_profession_name) {
        this.user_profession_name = user_profession_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public List<ImageListBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<ImageListBean> image_list) {
        this.image_list = image_list;
    }

    /**
     * Static nested, so it can be created without an outer instance; each group holds only an id
     * and a name.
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
     * Every value, including distance and avg_point, is a String, so callers parse them before
     * comparing or formatting them as numbers; nothing here converts units.
     */
    public static class LocationInfoBean implements Serializable {
        private String id;
        private String preview;
        private String name;
        private String c_name;
        private String address;
        private String distance;
        private String avg_point;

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
    }

    /**
     * Width and height are Strings here, while the publish request's image bean holds them as
     * ints, so moving values between the two needs parsing or formatting.
     */
    public static class ImageListBean implements Serializable {
        /**
         * o_path and path are set independently; neither is derived from the other here.
         */
        private String o_path;
        private String path;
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
}
