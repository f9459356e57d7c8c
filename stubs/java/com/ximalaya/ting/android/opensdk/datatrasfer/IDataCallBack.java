/*
 * Stands in for the Ximalaya Open SDK's IDataCallBack (no registry serves the SDK): the answer to
 * a CommonRequest call, delivered on the main thread.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.support.annotation.Nullable;

public interface IDataCallBack<T> {
    void onSuccess(@Nullable T object);

    void onError(int code, String message);
}
