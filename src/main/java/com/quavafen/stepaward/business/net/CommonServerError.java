/*
 * Exception type for failed calls that keeps a numeric code next to the message. The two negative
 * constants mark failures that are not HTTP statuses, since those are positive.
 */
package com.quavafen.stepaward.business.net;

/**
 * A failed API call. A business failure (response code not 0) has code -1 and the whole response
 * body as its message; a transport failure has the HTTP status (or -2 without a response) and
 * the error body or description.
 */
public class CommonServerError extends Exception {

    public static final int CODE_BUSINESS = -1;
    public static final int CODE_NO_RESPONSE = -2;

    private final int code;
    private final String msg;

    public CommonServerError(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
