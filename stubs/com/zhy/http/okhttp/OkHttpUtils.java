// Stand-in for the unserved com.zhy.http.okhttp (okhttputils) OkHttpUtils: postString() builds an
// okhttp3 POST of a string body, and execute() delivers the result on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Creates one shared OkHttpClient and one main-thread Handler on first use, each behind a
 * synchronized getter, and every RequestCall reuses both.
 */
public class OkHttpUtils {
    private static OkHttpClient sClient;
    private static Handler sMainHandler;

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static class PostStringBuilder {
        private final Request.Builder mRequest = new Request.Builder();
        private String mContent;
        private MediaType mMediaType = MediaType.parse("text/plain;charset=utf-8");

        public PostStringBuilder url(String url) {
            mRequest.url(url);
            return this;
        }

        public PostStringBuilder content(String content) {
            mContent = content;
            return this;
        }

        public PostStringBuilder addHeader(String name, String value) {
            mRequest.addHeader(name, value);
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            mMediaType = mediaType;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(mRequest.post(RequestBody.create(mMediaType, mContent)).build());
        }
    }

    public static class RequestCall {
        // The app never sets a request id, so every call reports id 0.
        private static final int ID = 0;
        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        /** Runs the request; a non-2xx status is reported through onError. */
        public <T> void execute(final Callback<T> callback) {
            // Unlike okhttputils, whose execute also runs the callback's onBefore and onAfter
            // hooks on the main thread and falls back to a default callback when given null, this
            // stub calls neither hook, and a null callback throws on the main thread once the call
            // finishes.
            client().newCall(mRequest).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            fail(call, new IOException("request failed, response code is: " + response.code()));
                            return;
                        }
                        final T result = callback.parseNetworkResponse(response, ID);
                        mainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, ID);
                            }
                        });
                    } catch (Exception e) {
                        fail(call, e);
                    } finally {
                        response.close();
                    }
                }

                private void fail(final Call call, final Exception e) {
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, ID);
                        }
                    });
                }
            });
        }
    }
}
