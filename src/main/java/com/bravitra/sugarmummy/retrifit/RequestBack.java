package com.bravitra.sugarmummy.retrifit;

public interface RequestBack<T> {

    void success(BaseJson str);

    void error(String str);
}
