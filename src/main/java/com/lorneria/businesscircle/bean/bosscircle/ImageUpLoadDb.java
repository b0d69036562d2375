/*
 * Keeps a draft post as a LitePal model: its text, place, topic id and name, a location flag, and
 * a list of ImageGroupDb media items. The scalar fields go through plain getters and setters. The
 * media list has no setter and is filled through the live list that getImageList returns.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/** A saved draft of a post (LitePal), with its photos. */
public class ImageUpLoadDb extends LitePalSupport {
    private String content;
    private String location;
    private String topicId;
    private String topicName;
    private boolean locationStatus;
    /**
     * Public and created when the object is built, so it is never null on a new instance;
     * getImageList returns this same object, and adding to that list is how items are attached.
     */
    public List<ImageGroupDb> imageList = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * Named getLocationStatus rather than isLocationStatus; the flag reads false until set.
     */
    public boolean getLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(boolean locationStatus) {
        this.locationStatus = locationStatus;
    }

    public List<ImageGroupDb> getImageList() {
        return imageList;
    }
}
