/*
 * Caches a single Retrofit instance and rebuilds it only when a different base URL is asked for.
 * The method is synchronized, so concurrent callers see one instance.
 */
package com.belritix.smartmansions.lambda_atg;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the sync service, one per base URL (which must end in "/").
 */
public final class LambdaClient {

    private static Retrofit retrofit;

    private LambdaClient() {
    }

    public static synchronized Retrofit getClient(String url) {
        // Compares against Retrofit's normalised base URL, so switching back and forth between two
        // URLs rebuilds each time. Retrofit rejects a base URL without the trailing slash.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
