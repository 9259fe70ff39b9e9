/*
 * Sends one request to a live-course endpoint through RHttp, bound to a lifecycle so the request
 * is tied to its screen. Gson turns the reply data into the requested class, and the result is
 * posted to the view as a Message with the given what code. On failure the error text always goes
 * to the view, and a message follows only when errorWhat is 0 or more.
 */
package valmelio.net.chatroom.ui.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.r.http.cn.RHttp;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.net.RHttpCallback;
import com.valmelio.net.library.util.LogUtils;

import java.util.TreeMap;

/**
 * 直播课接口的一次请求: 结果转成 type 后以消息 what 交给界面, 出错时以 errorWhat (小于 0 时不发) 交给界面
 */
class LiveRequest {

    static <T> void post(LifecycleProvider lifecycle, final IView view, String url, TreeMap<String, Object> params,
                         final Class<T> type, final int what, final int errorWhat) {
        // A null map sends a GET; any map, even an empty one, sends a POST with the map as its
        // parameters.
        RHttp.Builder builder = params == null ? new RHttp.Builder().get() : new RHttp.Builder().post().addParameter(params);
        builder.apiUrl(url).lifecycle(lifecycle).build().request(new RHttpCallback<T>() {
            @Override
            public T convert(JsonElement data) {
                // Creates a new Gson on every reply; the type parameter decides the target class,
                // for example String.class for order replies.
                return new Gson().fromJson(data, type);
            }

            @Override
            public void onSuccess(T value) {
                // Only what and obj are set, so the receiver reads the code from what and casts
                // obj to the expected class.
                Message message = Message.obtain(view);
                message.what = what;
                message.obj = value;
                message.HandleMessageToTarget();
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("onError: " + code + desc);
                view.showMessage(desc);
                // The presenters pass -1 when no error message is wanted, or a code such as 10 for
                // the list screens.
                if (errorWhat >= 0) {
                    Message message = Message.obtain(view);
                    message.what = errorWhat;
                    // The error message carries no obj, only the what code.
                    message.HandleMessageToTarget();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Takes alternating keys and values. An odd count throws ArrayIndexOutOfBoundsException, a
     * non-String key throws ClassCastException, and a repeated key keeps its last value.
     */
    static TreeMap<String, Object> params(Object... keysAndValues) {
        // TreeMap orders keys alphabetically: params("token", "t", "cid", "5") gives {cid=5,
        // token=t}.
        TreeMap<String, Object> map = new TreeMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
