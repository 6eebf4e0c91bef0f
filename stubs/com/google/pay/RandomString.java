// Stand-in for the private com.google.pay billing wrapper's RandomString: random alphanumeric ids.
package com.google.pay;

import java.security.SecureRandom;
import java.util.Random;

public class RandomString {
    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Random mRandom = new SecureRandom();
    private final char[] mBuf;

    public RandomString(int length) {
        mBuf = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < mBuf.length; i++) {
            mBuf[i] = SYMBOLS.charAt(mRandom.nextInt(SYMBOLS.length()));
        }
        return new String(mBuf);
    }
}
