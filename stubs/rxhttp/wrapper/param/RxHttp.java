// Stand-in for RxHttp's generated RxHttp class: form POST over OkHttp, JSON through Gson, result on the main thread.
package rxhttp.wrapper.param;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static String baseUrl;

    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String url) {
        this.url = url;
    }

    /** Sets the client and the base address relative URLs resolve against. */
    public static void init(OkHttpClient okHttpClient, String base) {
        client = okHttpClient;
        baseUrl = base;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url);
    }

    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        // Results always arrive on the main thread here, and a null Gson result becomes an error;
        // RxHttp leaves the delivery thread to the caller's observeOn.
        return Observable.fromCallable(() -> {
            HttpUrl target = baseUrl == null ? HttpUrl.get(url) : HttpUrl.get(baseUrl).resolve(url);
            Request request = new Request.Builder().url(target).post(form.build()).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + target);
                }
                T result = new Gson().fromJson(response.body().string(), type);
                if (result == null) {
                    throw new IOException("empty body from " + target);
                }
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }
}
