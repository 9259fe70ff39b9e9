/*
 * Builds Retrofit clients for the POSTService interface, with one static factory per server base
 * URL. Every call creates a new OkHttpClient and Retrofit instance, so nothing is cached or shared
 * between calls, and callers may keep the returned service. All factories except getDownloadApi
 * register a Gson converter for JSON bodies. getDownloadApi instead turns on connection retry and
 * a connect timeout, and relies on Retrofit's built-in converters.
 */
package valmelio.net.chat.helper;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.example.administrator.parentproject.httpUtil.POSTService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBean {
    private static final String API_HOST="http://api.appserver.example";

    /**
     * Connect timeout in seconds, used only by getDownloadApi; the other factories keep OkHttp's
     * default timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 6;

    public static POSTService getApi(String ip){
        POSTService postService;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        postService = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(ip+":8080/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(POSTService.class);
        return postService;
    }
    public static POSTService getApiWWW(){
        POSTService postService;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        postService = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("http://www.chatsite.example/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(POSTService.class);
        return postService;
    }
    /**
     * Builds an independent service against the same base URL that getApi2 also uses.
     */
    public static POSTService getApiApi(){
        POSTService postService;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        postService = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("http://api.chatsite.example/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(POSTService.class);
        return postService;
    }


    public static POSTService getApi2(){
        POSTService postService;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        postService = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("http://api.chatsite.example/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(POSTService.class);
        return postService;
    }

    /**
     * Fixed host on port 62202, with no parameters; getApiLzl targets a different fixed host on
     * the same port.
     */
    public static POSTService getApi3(){
        POSTService postService;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        postService = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("http://203.0.113.10:62202/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(POSTService.class);
        return postService;
    }


    public static POSTService getApi4(String ip) {
        POSTService postService;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        postService = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("http://"+ip+":62003/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(POSTService.class);
        return postService;
    }

    /**
     * No Gson converter is added, so methods called through this instance can only use types that
     * Retrofit converts by default, such as ResponseBody for raw downloads. Failed connections are
     * retried, and connecting gives up after DEFAULT_TIMEOUT seconds, while read and write
     * timeouts stay at OkHttp's defaults.
     */
    public static POSTService getDownloadApi(){
        POSTService postService;
        //设置超时
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //构建OkHttpClient
        OkHttpClient httpClient = httpClientBuilder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_HOST)
                .client(httpClient)
                .build();
        postService=retrofit.create(POSTService.class);

        return postService;
    }


    public static POSTService getApiLzl() {

        POSTService postService;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        postService = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl("http://203.0.113.20:62202/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(POSTService.class);
        return postService;
    }


}
