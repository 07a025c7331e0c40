/*
 * Builds the CDPApi Retrofit service behind a Dagger factory. get() delegates to the static
 * provider, which assembles an OkHttp client with header, logging and retry interceptors. It adds
 * a lenient Gson converter and a fixed base URL, then creates the service proxy and checks it for
 * null.
 */
package zipper.lockscreens.customize.wallpaper.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import zipper.lockscreens.customize.wallpaper.data.network.CDPApi;
import zipper.lockscreens.customize.wallpaper.data.network.CustomLoggingInterceptor;
import zipper.lockscreens.customize.wallpaper.data.network.HeaderCDPInterceptor;
import zipper.lockscreens.customize.wallpaper.data.network.RetryInterceptorCDP;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class NetworkModule_ProvideCDPApi$app_releaseFactory implements Factory<Object> {
  /**
   * Returns Object to match Factory<Object>, so callers cast; each call builds a new client and a
   * new service.
   */
  @Override
  public final Object get() {
    return provideCDPApi$app_release();
  }

  public static CDPApi provideCDPApi$app_release() {
    // callTimeout caps the whole call at 20 seconds, including any retries made inside the
    // interceptor chain; interceptors wrap each other in the order added, with the header
    // interceptor outermost.
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
        .callTimeout(20L, TimeUnit.SECONDS)
        .readTimeout(20L, TimeUnit.SECONDS)
        .addInterceptor(new HeaderCDPInterceptor())
        .addInterceptor(new CustomLoggingInterceptor())
        .addInterceptor(new RetryInterceptorCDP())
        .retryOnConnectionFailure(true);
    // Lenient parsing accepts slightly malformed JSON instead of failing.
    Gson gson = new GsonBuilder().setLenient().create();
    CDPApi api = new Retrofit.Builder()
        .baseUrl("https://google.com/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(clientBuilder.build())
        .build()
        .create(CDPApi.class);
    // Throws NullPointerException if create() gave null, keeping the non-null provider contract.
    return Preconditions.checkNotNullFromProvides(api);
  }

  public static final class InstanceHolder {
    private static final NetworkModule_ProvideCDPApi$app_releaseFactory INSTANCE = new NetworkModule_ProvideCDPApi$app_releaseFactory();
  }
}
