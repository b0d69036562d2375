// Stand-in for Matisse's CaptureStrategy: where a camera shot would go (public or app storage, the
// FileProvider authority, the sub-folder). Kept with the selection spec; this picker offers no
// camera tile (every caller passes capture(false)).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
