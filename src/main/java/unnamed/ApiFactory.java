/*
 * Builds one shared Retrofit, with a single OkHttp client, on the first create and reuses it for
 * every service. Gson converts the bodies and RxJava 3 wraps the calls.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the collector's Retrofit services. Every service method takes its full URL as the first
 * argument, so the base URL here is only Retrofit's required placeholder.
 */
public final class ApiFactory {
    private static Retrofit retrofit;

    private ApiFactory() {
    }

    /**
     * synchronized so that two first callers cannot both build a client; later calls only create
     * the service proxy.
     */
    public static synchronized Object create(Class service) {
        if (retrofit == null) {
            // A connect gives up after 10 s; reads and writes give up after 15 s.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://localhost/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
