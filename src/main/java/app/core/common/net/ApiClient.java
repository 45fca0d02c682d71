/*
 * Builds the single HTTP client and Retrofit API used for remote calls, and lets a system property
 * redirect every request. The OkHttp interceptor passes each request URL through route, so both
 * Retrofit calls and the plain get method are redirected. route reads the property on every
 * request, so setting or clearing it takes effect without rebuilding the client. Retrofit calls
 * run on the io scheduler; get also moves its result to the main thread.
 */
package app.core.common.net;

import com.movie.heaven.been.base.BaseCodeBeen;
import com.movie.heaven.net.config.AppConfigLoader;

import java.io.IOException;
import java.util.Map;

import app.core.common.util.StrUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 网络请求入口。系统属性 app.remote（如 http://127.0.0.1:8080）存在时，
 * 所有远程请求改发到该地址，路径和参数不变。
 */
public class ApiClient {
    public static final String BASE_URL = "https://api.movie-heaven.example/";
    public static final String KEY_REMOTE = "app.remote";
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static ApiClient instance;
    private final OkHttpClient client;
    private final Api api;

    private ApiClient() {
        // Only the URL is replaced; the method, headers and body of the request are kept.
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(route(chain.request().url().toString())).build()))
                .build();
        // Relative paths in Api resolve against BASE_URL first; the interceptor then rewrites the
        // host.
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(Api.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    public static Api getApi() {
        return getInstance().api;
    }

    //按 app.remote 改写地址，未设置时原样返回
    public static String route(String url) {
        String remote = System.getProperty(KEY_REMOTE);
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        HttpUrl r = StrUtil.isEmpty(remote) ? null : HttpUrl.parse(remote);
        // The URL comes back unchanged when the property is unset, empty or unparsable, when the
        // URL is null, or when HttpUrl cannot parse it.
        if (u == null || r == null) return url;
        // Only scheme, host and port come from the property; path, query and fragment stay.
        // Example: with the property naming a server on port 8080, BASE_URL plus app/config keeps
        // the path app/config and takes that server's scheme, host and port. A property without a
        // port gets its scheme's default port.
        return u.newBuilder().scheme(r.scheme()).host(r.host()).port(r.port()).build().toString();
    }

    //GET 文本，结果在主线程回调；非2xx按错误处理
    public Observable<String> get(String url) {
        // The call runs synchronously inside the callable on the io thread, so an exception from
        // execute or from the status check reaches onError.
        return Observable.fromCallable(() -> {
            // try-with-resources closes the response after the body is read, or on error.
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // Example: a 404 becomes an IOException with the message HTTP 404.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public interface Api {
        @FormUrlEncoded
        @POST("ad/report")
        Observable<BaseCodeBeen> reportAd(@FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST("app/config")
        Observable<AppConfigLoader.ConfigBeen> getAppConfig(@FieldMap Map<String, Object> params);
    }
}
