// Stand-in for xUtils 2 (lidroid): the result of a finished HTTP request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
