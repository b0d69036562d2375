// Stand-in for Matisse's ImageEngine: how the picker loads pictures into its ImageViews (the app
// supplies a Glide 4 implementation). Sizes are in pixels.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** A square thumbnail of {@code resize} px for a still image. */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** A square thumbnail of {@code resize} px for a GIF (first frame). */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** A still image at up to resizeX x resizeY px. */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** A GIF at up to resizeX x resizeY px, animated if the engine can. */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    boolean supportAnimatedGif();
}
