/*
 * Holds the server base URLs and one cached Retrofit ApiService. getApiService builds the service
 * over the shared OkHttp client with the RxJava2 call adapter and the scalars converter, so each
 * endpoint yields an Observable of the raw response string. The cache is tied to the last base URL
 * passed in.
 */
package com.norvolix.lzTrafficPolice.http;

import com.norvolix.lzTrafficPolice.util.ServerSetting;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    private static ApiService API_SERVICE;
    public static String szaresip= ServerSetting.address("http://192.168.3.135:8080/");
    public static String my_ip= ServerSetting.address("http://192.168.3.62:8080/");
    public static String ip= ServerSetting.address("http://traffic-portal.example:28080/");
    public static String scrapIP= ServerSetting.address("http://scrap-service.example:7501");
    public static String img_ip= ServerSetting.address("http://traffic-portal.example:28080");
    public static String ill_ip= ServerSetting.address("http://traffic-portal.example:8088/");
    public static String ceshi_ip= ServerSetting.address("http://traffic-portal.example:9898");
    public static String BaseUrl="";
    public static ApiService getApiService(String BaseUrl) {
        // 地址变化时重新创建服务
        if (BaseUrl!=ApiClient.BaseUrl)
        {
            API_SERVICE = null;
            ApiClient.BaseUrl=BaseUrl;
        }
        if (API_SERVICE == null) {
            API_SERVICE = new Retrofit.Builder()
                    .client(OkHttpClientSingle.getInstance())
                    .baseUrl(BaseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return API_SERVICE;
    }
}
