package com.jalritor.resistorcolorcode.networkLayer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit interface whose methods use absolute URLs, which override any base URL set on the
 * Retrofit instance.
 */
public interface ApiService {
    @GET("https://ad-tracker.example/ad_event?companyId=pcbway&amp;appId=resistor_color_code&amp;adId=pcbway_all_ads&amp;redirectLink=https://board-two.example/?from=ResistorColor2020C")
    Call<ResponseBody> getPcbWayAdClick();

    @GET("https://ad-tracker.example/ad_event?companyId=jlcpcb&amp;appId=resistor_color_code&amp;adId=jlcpcb_all_ads&amp;redirectLink=https://board-one.example/m")
    Call<ResponseBody> getJlcPcbAdClick();
}
