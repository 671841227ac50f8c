/*
 * Configures Glide for the app so that its image disk cache lives in the app's internal cache
 * directory under "image_cache", capped at the size set below.
 */
package com.quavafen.stepaward.application;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The annotation lets Glide's annotation processor find this module and build the app's generated
 * Glide entry point from it.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 150000000L is 150 million, passed as the image disk cache size.
        long size = 150000000L;
        //缓存改到dataData/data/包名/cacke/image_cache 文件下
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_cache", size));
    }
}
