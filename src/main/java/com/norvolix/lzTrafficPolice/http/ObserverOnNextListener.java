/*
 * Callback receiving one response value; Next may throw any exception.
 */
package com.norvolix.lzTrafficPolice.http;

public interface ObserverOnNextListener<T> {
    void Next(T t) throws Exception;

}
