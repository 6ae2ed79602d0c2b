/*
 * Builds one shared Retrofit instance that turns ApiInterface calls into HTTP requests against
 * BASE_URL, with bodies decoded by Gson.
 */
package com.app.milotto.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Read once when the class loads, so the milotto.api property must be set before first use;
     * the tests point it at a local server.
     */
    public static final String BASE_URL = System.getProperty("milotto.api", "http://localhost:8080/");

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Built lazily on the first call with no locking, then reused.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
