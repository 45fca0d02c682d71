/*
 * Response code and message, readable only through toString for logging.
 */
package com.movie.heaven.been.base;

public class BaseCodeBeen {
    private int code;
    private String msg;

    @Override
    public String toString() {
        return "BaseCodeBeen{code=" + code + ", msg='" + msg + "'}";
    }
}
