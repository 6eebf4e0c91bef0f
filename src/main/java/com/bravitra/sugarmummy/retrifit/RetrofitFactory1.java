/*
 * Keeps one service for HttpUtils.BaseUrl1, created on the first getInstence call and never
 * rebuilt.
 */
package com.bravitra.sugarmummy.retrifit;

/**
 * Retrofit client on HttpUtils.BaseUrl1, built like RetrofitFactory's.
 */
public class RetrofitFactory1 {

    private static RetrofitFactory1 instance;
    private final RetrofitService service;

    private RetrofitFactory1() {
        service = RetrofitFactory.create(HttpUtils.BaseUrl1);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RetrofitFactory1 getInstence() {
        if (instance == null) {
            instance = new RetrofitFactory1();
        }
        return instance;
    }

    public RetrofitService API() {
        return service;
    }
}
