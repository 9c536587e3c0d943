/*
 * Only onError returns a value to its caller, a boolean. The progress values are untyped Objects.
 */
package com.zalnenor.smartmansions.android.business.domain.utils.callback;

/**
 * Result of a background file task (copy, unzip, delete), delivered back to the caller.
 */
public interface GuiCallback<T> {

    void onSuccess(T result);

    void onProgress(Object done, Object total);

    boolean onError(Exception exception);
}
