/*
 * Default for every GuiCallback method: nothing happens, and onError returns false.
 */
package com.zalnenor.smartmansions.android.business.domain.utils.callback;

/**
 * A GuiCallback whose methods do nothing, so a caller overrides only what it needs.
 */
public abstract class AbstractGuiCallback<T> implements GuiCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onProgress(Object done, Object total) {
    }

    /**
     * Not part of GuiCallback, so callers reach it only through this type.
     */
    public void onProgress(Object done) {
    }

    @Override
    public boolean onError(Exception exception) {
        return false;
    }
}
