/*
 * Sets up Glide for the whole app so that image URLs are fetched through OkHttp. When Glide
 * registers components, the module builds one OkHttp client with a 10 s connect timeout and 60 s
 * read and write timeouts, using the socket factory and trust manager from SslUtils. It then swaps
 * Glide's GlideUrl-to-InputStream loader for an OkHttp-backed one, so later GlideUrl loads go
 * through that client.
 */
package com.dorvizo.donco.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.dorvizo.donco.utils.Logger;
import com.dorvizo.donco.utils.SslUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;

@GlideModule
public class FlickrGlideModule extends AppGlideModule {

    public FlickrGlideModule() {
        super();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry) {
        Logger.debug("FlickrGlideModule","-----registerComponents-------");
        SslUtils.SslConfig sslConfig = SslUtils.createSslConfig();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                .build();

        // replace drops every loader already registered for GlideUrl to InputStream, so Glide's
        // built-in URL connection loader is no longer used for these loads.
        registry.replace(GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(okHttpClient));
    }

    // 关闭旧版清单解析
    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide does not read module entries from AndroidManifest meta-data, so only
        // annotated modules like this one take effect.
        return false;
    }

}
