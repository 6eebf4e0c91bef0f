package com.bravitra.sugarmummy.retrifit;

/**
 * Envelope of every backend answer: {code, msg, data}. code 0 means success.
 */
public class BaseJson<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
