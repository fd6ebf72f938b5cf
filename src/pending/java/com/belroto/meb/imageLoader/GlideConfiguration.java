/*
 * Configures an image engine at startup: it sets a default decode format and engine options, then
 * gives the memory cache and the bitmap pool half of the sizes a MemorySizeCalculator derives for
 * the device. It also registers a loader factory that turns ImageUrl models into InputStreams
 * through an HTTP client, whose single interceptor is a logger with body logging enabled.
 */
package com.belroto.meb.imageLoader;

import android.content.Context;

import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.util.Collections;

import unnamed.AppModule;
import unnamed.BitmapPoolFactory;
import unnamed.DecodeFormat;
import unnamed.EngineBuilder;
import unnamed.EngineOptions;
import unnamed.HttpClientConfig;
import unnamed.ImageEngine;
import unnamed.ImageUrl;
import unnamed.LogInterceptor;
import unnamed.MemoryCacheFactory;
import unnamed.MemorySizeCalculator;
import unnamed.OkHttpUrlLoader;
import unnamed.RequestOptions;

public class GlideConfiguration extends AppModule {

    @Override
    public void applyOptions(Context context, EngineBuilder engine_builder) {
        engine_builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.DEFAULT));
        engine_builder.setEngineOptions(new EngineOptions.DefaultOptions());

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();

        // Integer division rounds down, so a computed pool size of 10,000,001 gives 5,000,000.
        int bitmap_pool_capacity = defaultBitmapPoolSize / 2;
        int memory_cache_capacity = defaultMemoryCacheSize / 2;

        engine_builder.setMemoryCache(new MemoryCacheFactory(memory_cache_capacity));
        engine_builder.setBitmapPool(new BitmapPoolFactory(bitmap_pool_capacity));
    }

    @Override
    public void registerComponents(Context context, ImageEngine engine, Registry registry) {
        // Register our OkHttpClient
        HttpClientConfig.Builder http_client_builder = new HttpClientConfig.Builder();

        LogInterceptor.Builder log_interceptor_builder = new LogInterceptor.Builder(LogInterceptor.DEFAULT_LEVEL);
        log_interceptor_builder.enableBodyLogging();

        // The client gets exactly this one interceptor, in an immutable one-element list.
        http_client_builder.setInterceptors(Collections.singletonList(log_interceptor_builder.build()));

        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(http_client_builder.build());
        // Appends the factory so that ImageUrl models can be loaded as InputStreams through this
        // client.
        engine.getRegistry().append(ImageUrl.class, InputStream.class, factory);
    }
}
