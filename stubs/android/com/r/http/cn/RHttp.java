// Stand-in for RHttp (com.r.http.cn), which no registry here serves: real HTTP through OkHttp to the base URL set
// with Configure, form-encoded for post and query parameters for get; the reply reaches the callback on the main
// thread unless the bound lifecycle ends first, which cancels the request and calls onCancel.
package com.r.http.cn;


import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A Builder collects the method, path and parameters, the parameters in a TreeMap so they are sent
 * sorted by key. request() runs execute() on the io scheduler, passes the body to onConvert and
 * delivers on the main thread. OkHttp does not throw on error statuses, so the body of any status
 * reaches onConvert. Failures other than ServerError, such as a bad URL, give onError code -1.
 */
public class RHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Builder builder;

    private RHttp(Builder builder) {
        this.builder = builder;
    }

    public static class Configure {
        private static final Configure INSTANCE = new Configure();
        private String baseUrl = "";

        public static Configure get() {
            return INSTANCE;
        }

        public Configure baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }
    }

    public static class Builder {
        private boolean post;
        private String apiUrl = "";
        private final Map<String, Object> parameters = new TreeMap<>();
        private LifecycleProvider lifecycle;

        public Builder get() {
            post = false;
            return this;
        }

        public Builder post() {
            post = true;
            return this;
        }

        public Builder apiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public Builder addParameter(Map<String, Object> parameters) {
            this.parameters.putAll(parameters);
            return this;
        }

        public Builder lifecycle(LifecycleProvider lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public RHttp build() {
            return new RHttp(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void request(HttpCallback<T> callback) {
        Observable<T> reply = Observable.fromCallable(() -> callback.onConvert(execute()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(callback::onCancel);
        if (builder.lifecycle != null) {
            reply = reply.compose(builder.lifecycle.bindToLifecycle());
        }
        reply.subscribe(callback::onSuccess, error -> {
            if (error instanceof HttpCallback.ServerError) {
                callback.onError(((HttpCallback.ServerError) error).code, error.getMessage());
            } else {
                callback.onError(-1, String.valueOf(error.getMessage()));
            }
        });
    }

    private String execute() throws Exception {
        HttpUrl url = HttpUrl.get(Configure.get().baseUrl + builder.apiUrl);
        Request.Builder request = new Request.Builder();
        if (builder.post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : builder.parameters.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = url.newBuilder();
            for (Map.Entry<String, Object> e : builder.parameters.entrySet()) {
                query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            request.url(query.build());
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
