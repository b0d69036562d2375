// Part of the Matisse stand-in: the settings of one pick, handed from SelectionCreator to
// MatissePickerActivity (listeners and the engine are objects, so they cannot travel in the Intent).
package com.zhihu.matisse;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.Set;

final class PickerSpec {

    static PickerSpec current;

    Set<MimeType> mimeTypes;
    boolean mediaTypeExclusive;
    boolean showSingleMediaType;
    int themeId;
    boolean countable;
    boolean capture;
    CaptureStrategy captureStrategy;
    int maxSelectable = 1;
    int gridExpectedSize;
    int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    float thumbnailScale = 0.5f;
    ImageEngine imageEngine;
    OnSelectedListener onSelectedListener;
    boolean originalEnable;
    int maxOriginalSize = Integer.MAX_VALUE;
    boolean autoHideToolbarOnSingleTap;
    OnCheckedListener onCheckedListener;
}
