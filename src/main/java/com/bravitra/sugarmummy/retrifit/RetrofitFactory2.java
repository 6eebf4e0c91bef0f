/*
 * Holds its own service for HttpUtils.BaseUrl1, separate from RetrofitFactory1's, although both
 * use the same base URL and client setup.
 */
package com.bravitra.sugarmummy.retrifit;

/**
 * Retrofit client on HttpUtils.BaseUrl1, built like RetrofitFactory's.
 */
public class RetrofitFactory2 {

    private static RetrofitFactory2 instance;
    private final RetrofitService service;

    private RetrofitFactory2() {
        service = RetrofitFactory.create(HttpUtils.BaseUrl1);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RetrofitFactory2 getInstence() {
        if (instance == null) {
            instance = new RetrofitFactory2();
        }
        return instance;
    }

    public RetrofitService API() {
        return service;
    }
}
