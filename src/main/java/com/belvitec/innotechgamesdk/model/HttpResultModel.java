/*
 * The common answer envelope: the server's code and message, and data typed by the endpoint.
 */
package com.belvitec.innotechgamesdk.model;

public class HttpResultModel<T> {
    public int code;
    public String msg;
    public T data;
}
