package com.lorneria.businesscircle.bean;

import android.os.Environment;

/** Shared values: the comment bar's mode and the folder camera shots go to. */
public class ConstantValues {
    /** Directory for camera shots, ending in "/". */
    public static final String TAKE_PICTURE_PATH = Environment.getExternalStorageDirectory().getPath() + "/businesscircle/photo/";

    /** PUBLIC: a comment on the post; REPLY: a reply to a comment. */
    public enum Type {
        PUBLIC, REPLY
    }

    public Type commentType = Type.PUBLIC;
}
