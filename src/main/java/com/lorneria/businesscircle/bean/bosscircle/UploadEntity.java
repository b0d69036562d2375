/*
 * Holds one media item picked for publishing: where the file sits locally, its name, size,
 * timestamp and pixel size, plus the storage path and name that are set after upload. It is a
 * plain mutable holder with one getter and one setter per field and no checks. Being Serializable,
 * it can be passed whole between components.
 */
package com.lorneria.businesscircle.bean.bosscircle;

import java.io.Serializable;

/** A photo to publish: local file and, once uploaded, its OSS name and URL. */
public class UploadEntity implements Serializable {
    /**
     * False by default, so an item counts as a photo unless setVideo(true) is called.
     */
    private boolean video;
    private String path;
    private String fileName;
    private long fileSize;
    private long fileDate;
    /**
     * Width and height start at 0 and stay there until their setters run; nothing here reads them
     * from the file.
     */
    private int width;
    private int height;
    /**
     * Both osspath and ossname stay null until their setters run, so null means no storage
     * location has been recorded yet.
     */
    private String osspath;
    private String ossname;

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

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

    public long getFileDate() {
        return fileDate;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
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

    public String getOsspath() {
        return osspath;
    }

    public void setOsspath(String osspath) {
        this.osspath = osspath;
    }

    public String getOssname() {
        return ossname;
    }

    public void setOssname(String ossname) {
        this.ossname = ossname;
    }
}
