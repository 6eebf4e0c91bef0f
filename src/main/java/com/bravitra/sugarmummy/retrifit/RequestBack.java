/*
 * Two-way callback POST uses: decoded BaseJson on success, message string on failure.
 */
package com.bravitra.sugarmummy.retrifit;

public interface RequestBack<T> {

    void success(BaseJson<T> str);

    void error(String str);
}
