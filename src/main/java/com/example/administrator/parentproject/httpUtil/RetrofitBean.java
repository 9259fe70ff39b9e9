/*
 * Builds POSTService proxies, each bound to one base address: a fixed one from HttpUrl, a
 * caller-given host with a fixed port, or the download host. Every call creates a new OkHttpClient
 * and Retrofit, so nothing is cached and callers may keep the returned service. All methods except
 * getDownloadApi parse responses with Gson; getDownloadApi instead uses a retrying client with a
 * connect timeout and no converter.
 */
package com.example.administrator.parentproject.httpUtil;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBean {
    /**
     * Seconds, used only by getDownloadApi; every other client here keeps the OkHttp default
     * timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 6;
    private static final String API_HOST = ServerHost.url("http://api.download-host.example");

    public static POSTService getApi(String url) {
        POSTService postService;
        // A new client per call means each returned service gets its own connection pool rather
        // than sharing one.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = okHttpBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ServerHost.url(url + ":8080/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        // Retrofit generates an implementation of the POSTService interface whose calls resolve
        // their paths against the base address set above.
        postService = retrofit.create(POSTService.class);
        return postService;
    }

    public static POSTService getApiWWW() {
        POSTService postService;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = okHttpBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(HttpUrl.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        postService = retrofit.create(POSTService.class);
        return postService;
    }

    /**
     * Reaches the same address as getApi2, since BASE_URLAPI and BASE_URL2 hold the same string.
     */
    public static POSTService getApiApi() {
        POSTService postService;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = okHttpBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(HttpUrl.BASE_URLAPI)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        postService = retrofit.create(POSTService.class);
        return postService;
    }

    public static POSTService getApi2() {
        POSTService postService;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = okHttpBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(HttpUrl.BASE_URL2)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        postService = retrofit.create(POSTService.class);
        return postService;
    }

    public static POSTService getApi3() {
        POSTService postService;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = okHttpBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(HttpUrl.BASE_URL_SIGN)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        postService = retrofit.create(POSTService.class);
        return postService;
    }

    public static POSTService getApi4(String ip) {
        POSTService postService;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = okHttpBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(ServerHost.url("http://" + ip + ":62003/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        postService = retrofit.create(POSTService.class);
        return postService;
    }

    public static POSTService getDownloadApi() {
        POSTService postService;
        // Retries after a failed connection and stops trying to connect after DEFAULT_TIMEOUT
        // seconds; read and write timeouts are left unset.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Without a converter factory Retrofit can only return a raw ResponseBody or Void, so
        // download methods must read the body themselves.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_HOST)
                .client(client)
                .build();
        postService = retrofit.create(POSTService.class);
        return postService;
    }

    /**
     * Same port as getApi3 but a different host, BASE_URL_LZL instead of BASE_URL_SIGN.
     */
    public static POSTService getApiLzl() {
        POSTService postService;
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = okHttpBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(HttpUrl.BASE_URL_LZL)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        postService = retrofit.create(POSTService.class);
        return postService;
    }
}
