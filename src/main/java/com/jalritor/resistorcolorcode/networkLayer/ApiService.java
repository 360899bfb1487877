/*
 * Declares two Retrofit GET calls whose full URLs, query strings included, are fixed in the
 * annotations. An absolute URL there replaces the Retrofit base URL, and each call returns the raw
 * response body unparsed.
 */
package com.jalritor.resistorcolorcode.networkLayer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiService {
    @GET("https://ad-tracker.example/ad_event?companyId=pcbway&appId=resistor_color_code&adId=pcbway_all_ads&redirectLink=https://board-two.example/?from=ResistorColor2020C")
    Call<ResponseBody> getPcbWayAdClick();

    @GET("https://ad-tracker.example/ad_event?companyId=jlcpcb&appId=resistor_color_code&adId=jlcpcb_all_ads&redirectLink=https://board-one.example/m")
    Call<ResponseBody> getJlcPcbAdClick();
}
