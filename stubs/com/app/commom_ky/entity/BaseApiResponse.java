// Stand-in (stubs/) for the publisher server's JSON envelope: {"code":..,"msg":..,"data":{..}}.
package com.app.commom_ky.entity;

public class BaseApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }
}
