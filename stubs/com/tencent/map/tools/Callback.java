// Stand-in for the Tencent map SDK: a one-value callback.
package com.tencent.map.tools;

public interface Callback<T> {
    void callback(T value);
}
