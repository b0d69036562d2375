/*
 * Builds an outgoing request for a new post: the author id, text, a location flag and coordinates,
 * topic ids, a parent id and the list of images. Callers fill it through setters, and nothing here
 * validates values or supplies defaults. No field carries a naming annotation, so a reflective
 * mapper using default naming uses each field name as its key, underscores included. Renaming a
 * field therefore changes the key.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.util.List;

/** The publish_topic request body (Gson: field names are the keys). */
public class UplaodImageBean {
    private String employee_id;
    private String content;
    /**
     * An int flag that is 0 unless set; the address and coordinate fields are independent of it
     * and hold whatever they were given.
     */
    private int is_relation_location;
    private String address;
    /**
     * Coordinates are Strings here while LocationBean keeps doubles, so a caller copying a place
     * must turn them into text, and the format it picks is what gets stored.
     */
    private String longitude;
    private String latitude;
    /**
     * One String rather than a list, so a caller with several ids must join them into a single
     * value.
     */
    private String group_ids;
    /**
     * Null unless set; nothing here requires it.
     */
    private String parent_id;
    private List<ImagesBean> images;

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIs_relation_location() {
        return is_relation_location;
    }

    public void setIs_relation_location(int is_relation_location) {
        this.is_relation_location = is_relation_location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getGroup_ids() {
        return group_ids;
    }

    public void setGroup_ids(String group_ids) {
        this.group_ids = group_ids;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    /**
     * Width and height are ints here, while filesize is a String and ImageGroupDb keeps its size
     * as a long, so copying a draft item into this bean needs a conversion for the size.
     */
    public static class ImagesBean {
        private String filesize;
        private String name;
        private String o_path;
        private String path;
        private int width;
        private int height;

        public String getFilesize() {
            return filesize;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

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

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
