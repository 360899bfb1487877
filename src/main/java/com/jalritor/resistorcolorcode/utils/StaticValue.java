/*
 * Gathers shared string constants: key names, external web and store addresses, and preference key
 * names. All are public static final, so every class reads the same value.
 */
package com.jalritor.resistorcolorcode.utils;

public class StaticValue {
    /**
     * The value is just "url", so any other entry stored under that same name in the same map
     * would collide with it.
     */
    public static final String SINGLE_POST_KEY = "url";
    public static final String VIEWPAGER_POS_KEY = "view_pager_pos_key";
    public static final String JLCPCB_AD_LINK ="https://m.jlcpcb.com/E-exhibition?utm_source=hzapp&fbclid=IwAR0MmqrMs-iN4mLd7NnpFf7NTHNYuVPh5irFZa8LWBTEzeCU5yo3JuoRVrc";
    public static final String PCBWAY_LINK ="https://www.pcbway.com/?from=ResistorColor2020C";
    public static final String PCBWAY_AD_LINK ="https://ad-tracker.example/ad_event?companyId=pcbway&appId=resistor_color_code&adId=pcbway_all_ads&redirectLink=https://www.pcbway.com/?from=ResistorColor2020C";
    public static final String PLAYSTORE_LINK_QXM="https://play.google.com/store/apps/details?id=com.jalritor.qxm";

    /**
     * Two preference key names, one paired with each advertiser's links defined above.
     */
    public static final String CUSTOM_ADD_PREFERENCE_PCBWAY = "pcbway_res_free_ad";
    public static final String CUSTOM_ADD_PREFERENCE_JLCPCB = "jlcpcb_res_free_ad";

}
