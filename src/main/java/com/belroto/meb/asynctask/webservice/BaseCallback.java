/*
 * Base for typed callbacks. It captures the type argument of its subclass at construction, so
 * APIConnector can parse the reply into that type before calling onSuccess or onFailure.
 */
package com.belroto.meb.asynctask.webservice;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseCallback<T> implements IGenericCallback<T> {
    public final Type responseDataClass;

    // Reads the response type from the type argument given by the subclass.
    public BaseCallback() {
        // For a class declared as extending BaseCallback<Foo>, getGenericSuperclass gives
        // BaseCallback<Foo>, and index 0 yields Foo. This works when the class directly extends
        // BaseCallback with a type argument.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass != null) {
            ParameterizedType typeArgument;
            typeArgument = (ParameterizedType) superclass;
            responseDataClass = typeArgument.getActualTypeArguments()[0];
        } else {
            responseDataClass = Object.class;
        }
    }

    public Type getResponseDataClass() {
        return responseDataClass;
    }


    @Override
    public abstract void onSuccess(T response);

    @Override
    public abstract void onFailure(int errCode, String message, Throwable e);
}
