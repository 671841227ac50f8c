/*
 * Implements the Matisse ImageEngine interface with Glide so the picker can draw thumbnails and
 * previews. Every load center-crops to an override size. Thumbnails use the picker's placeholder
 * and a square size, full images take the given maximum bounds, and the animated variants decode
 * as GIF.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageLoader implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeHolder, ImageView imageView, Uri uri) {
        // override(resize, resize) makes the thumbnail square, so a resize of 200 gives a 200x200
        // center-cropped bitmap, and asBitmap shows an animated source as a still frame.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .override(resize, resize);
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadAnimatedThumbnail(Context context, int resize, Drawable placeHolder, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeHolder)
                .override(resize, resize);

        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int maxWidth, int maxHeight, ImageView imageView, Uri uri) {
        // Only the static full image asks for HIGH priority, and it has no placeholder.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(maxWidth, maxHeight)
                .priority(Priority.HIGH);
        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadAnimatedImage(Context context, int maxWidth, int maxHeight, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .override(maxWidth, maxHeight);
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public boolean supportsAnimatedImage() {
        // Returning true lets the picker use the GIF loaders above for animated files.
        return true;
    }
}
