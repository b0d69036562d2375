/*
 * Stores one media item of a saved draft as a LitePal model. Extending LitePalSupport lets LitePal
 * map the class's non-static fields to table columns and gives each instance its save and delete
 * methods. Each field has a plain getter and setter with no checks.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import org.litepal.crud.LitePalSupport;

/** A draft's photo (LitePal). */
public class ImageGroupDb extends LitePalSupport {
    private String fileName;
    /**
     * A long, so sizes beyond Integer.MAX_VALUE fit without overflow.
     */
    private long fileSize;
    private int width;
    private int height;
    private String path;
    /**
     * Defaults to false until set, so an item counts as not a video unless a caller marks it as
     * one.
     */
    private boolean video;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
