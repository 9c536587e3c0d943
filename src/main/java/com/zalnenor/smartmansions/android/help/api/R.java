package com.zalnenor.smartmansions.android.help.api;

public final class R {

    private R() {
        // empty constructor
    }
}
