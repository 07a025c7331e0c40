/*
 * Builds the Retrofit instance behind a Dagger factory. The static provider puts an HTTP disk
 * cache under the app cache directory, then assembles an OkHttp client with header, logging,
 * offline-cache and retry interceptors, a network cache interceptor and that cache. It adds a
 * lenient Gson converter. get() delegates to it, building a new Retrofit on each call.
 */
package zipper.lockscreens.customize.wallpaper.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zipper.lockscreens.customize.wallpaper.MyApp;
import zipper.lockscreens.customize.wallpaper.data.network.CustomLoggingInterceptor;
import zipper.lockscreens.customize.wallpaper.data.network.HeaderInterceptor;
import zipper.lockscreens.customize.wallpaper.data.network.NetworkCacheInterceptor;
import zipper.lockscreens.customize.wallpaper.data.network.OfflineCacheInterceptor;
import zipper.lockscreens.customize.wallpaper.data.network.RetryInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class NetworkModule_ProvideRetrofitInterface$app_releaseFactory implements Factory<Object> {
  @Override
  public final Object get() {
    return provideRetrofitInterface$app_release();
  }

  public static Retrofit provideRetrofitInterface$app_release() {
    // The cache size of 52428800 bytes is 50 × 1024 × 1024, kept in the http_cache folder.
    File cacheDir = MyApp.Companion.getContext().getCacheDir();
    // 50 MB HTTP cache
    Cache cache = new Cache(new File(cacheDir, "http_cache"), 52428800L);
    // Both timeouts use TIME_OUT, which is 30 seconds. The network interceptor runs only when a
    // request reaches the network, sitting between the network and the cache, so it sees responses
    // before they are stored.
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
        .callTimeout(NetworkModule.TIME_OUT, TimeUnit.SECONDS)
        .readTimeout(NetworkModule.TIME_OUT, TimeUnit.SECONDS)
        .addInterceptor(new HeaderInterceptor())
        .addInterceptor(new CustomLoggingInterceptor())
        .addInterceptor(new OfflineCacheInterceptor())
        .addInterceptor(new RetryInterceptor())
        .addNetworkInterceptor(new NetworkCacheInterceptor())
        .cache(cache)
        .retryOnConnectionFailure(true);
    Gson gson = new GsonBuilder().setLenient().create();
    // Returns the Retrofit itself rather than a service, so interfaces must be made from it with
    // create().
    return new Retrofit.Builder()
        .baseUrl("https://google.com/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(clientBuilder.build())
        .build();
  }

  public static final class InstanceHolder {
    private static final NetworkModule_ProvideRetrofitInterface$app_releaseFactory INSTANCE = new NetworkModule_ProvideRetrofitInterface$app_releaseFactory();
  }
}
