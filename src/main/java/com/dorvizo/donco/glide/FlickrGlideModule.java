package com.dorvizo.donco.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.dorvizo.donco.utils.PreferenceUtils;
import com.dorvizo.donco.utils.SslUtils;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.AppImageModule;
import unnamed.ImageModule;
import unnamed.ImageUrl;

/**
 * Registers an OkHttp-backed loader so ImageUrl requests go through a client with its own timeouts
 * and TLS settings.
 */
@ImageModule
public class FlickrGlideModule extends AppImageModule {

    public FlickrGlideModule() {
        super();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.d builder) {
        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.c_2 glide, @NonNull Registry registry) {
        PreferenceUtils.logDebug("FlickrGlideModule","-----registerComponents-------");
        SslUtils.SslConfig sslConfig = SslUtils.createSslConfig();
        // Connect fails after 10 seconds; reads and writes each get 60 seconds, so slow large
        // images can still finish.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                .build();

        // Every ImageUrl load is fetched as an InputStream by this client.
        registry.c(ImageUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.c_2.a(okHttpClient));
    }

    // 关闭旧版清单解析
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false keeps modules declared in the manifest from being registered as well.
        return false;
    }

}
