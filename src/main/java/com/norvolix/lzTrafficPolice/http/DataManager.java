/*
 * Obtains an ApiService for ApiClient.ip at construction and keeps it in a private field.
 */
package com.norvolix.lzTrafficPolice.http;

import android.content.Context;

public class DataManager {
    private ApiService apiService;

    public DataManager(Context context) {
        apiService = ApiClient.getApiService(ApiClient.ip);
    }

}
