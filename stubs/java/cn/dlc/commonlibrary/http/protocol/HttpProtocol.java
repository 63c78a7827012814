// Stand-in for the common library's HttpProtocol: form/multipart POST with OkHttp, Gson answers, error codes.
package cn.dlc.commonlibrary.http.protocol;

import android.os.Handler;
import android.os.Looper;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.exception.ErrorTranslator;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpProtocol {

    public static final int CODE_TOKEN_ERROR = 700;

    /** System property that replaces scheme://host of every URL, e.g. http://127.0.0.1:8123 */
    private static final String SERVER_PROPERTY = "yzwwj.server";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    private static final Gson GSON = new Gson();

    public interface Callback<T> {
        void onSuccess(T t);

        void onFailed(int code, ErrorMsgException e);
    }

    protected ErrorTranslator getDefaultErrorTranslator() {
        return new ErrorTranslator() {
            @Override
            public String translate(int code, String msg) {
                return msg;
            }
        };
    }

    protected void onTokenError(ErrorMsgException e) {
    }

    /** Runs the request in the background; the callback is called on the main thread. */
    protected <T> void post(final String url, final HttpParams params, final Class<T> clazz,
            final Callback<T> callback) {
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                T result = null;
                ErrorMsgException error = null;
                try {
                    result = execute(url, params, clazz);
                } catch (ErrorMsgException e) {
                    error = e;
                }
                final T data = result;
                final ErrorMsgException failure = error;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailed(failure.getCode(), failure);
                        }
                    }
                });
            }
        });
    }

    /** Performs the request on the subscribing thread. */
    protected <T> Observable<T> rxPost(final String url, final HttpParams params, final Class<T> clazz) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    emitter.onNext(execute(url, params, clazz));
                    emitter.onComplete();
                } catch (ErrorMsgException e) {
                    emitter.tryOnError(e);
                }
            }
        });
    }

    private <T> T execute(String url, HttpParams params, Class<T> clazz) throws ErrorMsgException {
        String body;
        try (Response response = CLIENT.newCall(buildRequest(url, params)).execute()) {
            body = response.body().string();
        } catch (SocketTimeoutException e) {
            throw fail(-235, null);
        } catch (UnknownHostException | ConnectException e) {
            throw fail(-236, null);
        } catch (IOException | RuntimeException e) {
            throw fail(-233, null);
        }

        JsonObject json;
        int code;
        String msg;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
            code = json.get("code").getAsInt();
            JsonElement msgElement = json.get("msg");
            msg = msgElement == null || msgElement.isJsonNull() ? null : msgElement.getAsString();
        } catch (RuntimeException e) {
            throw fail(-234, null);
        }

        if (code != 1) {
            final ErrorMsgException e = fail(code, msg);
            if (code == CODE_TOKEN_ERROR) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        onTokenError(e);
                    }
                });
            }
            throw e;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            throw fail(-234, null);
        }
    }

    private ErrorMsgException fail(int code, String msg) {
        return new ErrorMsgException(code, getDefaultErrorTranslator().translate(code, msg));
    }

    private static Request buildRequest(String url, HttpParams params) {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.fileParamsMap.entrySet()) {
                File file = entry.getValue();
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(serverUrl(url)).post(body).build();
    }

    /** Replaces scheme://host of the URL by the server setting, keeping path and query. */
    private static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
