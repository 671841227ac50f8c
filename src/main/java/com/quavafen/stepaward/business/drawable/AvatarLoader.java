/*
 * Static helper that puts a user's avatar into an ImageView through Glide, cropped to a circle.
 */
package com.quavafen.stepaward.business.drawable;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavafen.stepaward.R;

/**
 * Loads a user's avatar, round, with the default avatar while loading or without a URL.
 */
public final class AvatarLoader {

    private AvatarLoader() {
    }

    public static void load(Context context, ImageView view, String url) {
        // For a null or empty URL the default avatar is set directly and Glide is never asked, so
        // no request is started.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.icon_fake_mine_avatar);
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.icon_fake_mine_avatar))
                .into(view);
    }
}
