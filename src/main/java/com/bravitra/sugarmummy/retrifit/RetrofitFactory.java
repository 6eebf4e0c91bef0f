/*
 * Builds one Retrofit service for HttpUtils.BaseUrl on first use and hands that same object to
 * every caller. create puts together an OkHttp client with a header interceptor, a Gson converter
 * and an RxJava2 call adapter, so service calls return Rx types and their JSON bodies are parsed
 * with Gson.
 */
package com.bravitra.sugarmummy.retrifit;

import com.bravitra.sugarmummy.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client on HttpUtils.BaseUrl. A request that carries no "token" header gets the stored
 * token, because some calls (user update without header, user list) rely on it.
 */
public class RetrofitFactory {

    private static RetrofitFactory instance;
    private final RetrofitService service;

    private RetrofitFactory() {
        service = create(HttpUtils.BaseUrl);
    }

    /**
     * Synchronized so that two threads making the first call at once still build only one service;
     * the service is never rebuilt, so the base URL read at that moment stays for the whole
     * process.
     */
    public static synchronized RetrofitFactory getInstence() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public RetrofitService API() {
        return service;
    }

    // shared by RetrofitFactory1 and RetrofitFactory2
    static RetrofitService create(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The stored token is read again on each request, so a token saved after
                        // login applies at once. A request that sets its own "token" header keeps
                        // it, and when nothing is stored an empty token is sent.
                        if (request.header("token") == null) {
                            request = request.newBuilder()
                                    .header("token", (String) SharedPreferencesUtil.getData("token", ""))
                                    .build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }
}
