package org.fenberex.dialmyapp.util;

public interface ITypedCallback<T> {
    void onSucceed(T result);
}
