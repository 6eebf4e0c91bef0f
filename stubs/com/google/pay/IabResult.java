// Stand-in for the private com.google.pay billing wrapper's IabResult: a response code and message.
package com.google.pay;

public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }
}
