/*
 * Runs a six-band resistor color calculator screen. Six list views share one adapter of twelve
 * color swatches, and tapping a swatch repaints the matching band image, names the color in a
 * toast and updates the readout. Taps in the first three lists set the digit fields and taps in
 * the fourth set the power-of-ten exponent; each of those taps then calls showCalculationProcess
 * and doCalculation, which read the four fields to rewrite the formula and the scaled resistance.
 * The fifth and sixth lists only swap fixed tolerance and temperature-coefficient strings. A
 * banner ad also loads, and a Remote Config fetch decides whether a clickable image that opens a
 * link is shown.
 */
package com.jalritor.resistorcolorcode.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.jalritor.resistorcolorcode.R;
import com.jalritor.resistorcolorcode.utils.StaticValue;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The band digits and the exponent stay in fields between taps, so each calculation combines the
 * latest valid choice from every list rather than only the list just tapped.
 */
public class ResistorColorCode6Band extends Fragment {
    private static final String TAG = "ResistorColorCode6Band";
    private Button band3Button, band4Button, band5Button;
    private ListView list1, list2, list3, list4, list5, list6;
    private ImageView band1, band2, band3, band4, band5, band6;
    private TextView resResultTextView, calcTextView, tolTextView, calcTolTextView,temCoefTextView;
    private Button linkButton;
    /**
     * The first four fields are the three digits and the exponent that doCalculation and
     * showCalculationProcess read. Their starting values 1, 2, 3 and 3 match the colors painted on
     * band1 to band4 in onViewCreated, so the first readout agrees with the picture: 123 × 10^3 =
     * 123000, shown as "123 KΩ". Digits only ever hold whole numbers 0 to 9, and the exponent
     * holds -2 to 9.
     */
    private double bandVal1 = 1, bandVal2 = 2, bandVal3 = 3, bandVal4 = 3, bandVal5 = 5, bandVal6 = 3;
    FirebaseRemoteConfig firebaseRemoteConfig;
    HashMap<String,Object> rcDefaultsMap;
    /**
     * Swatch drawables in list order. The index is the list position, so entries 0 to 9 line up
     * with the digit values the listeners assign, and 10 and 11 are the two entries that list4 and
     * list5 handle specially.
     */
    int[] bandColor = new int[]{
            R.drawable.black,
            R.drawable.brown,
            R.drawable.red,
            R.drawable.orange,
            R.drawable.yellow,
            R.drawable.green,
            R.drawable.blue,
            R.drawable.violet,
            R.drawable.grey,
            R.drawable.white,
            R.drawable.gold,
            R.drawable.silver
    };
    /**
     * Holds the last toast from showToast so that the next call can cancel it before showing a new
     * one.
     */
    private Toast sToast;

    AdView mAdView;
    AppCompatImageView ivAd;

    /**
     * Only inflates the layout. All view lookups, adapters and listeners are wired in
     * onViewCreated, which runs once this returns the view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resistor_color_code6_band, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requests a banner for the layout's AdView as soon as the view exists. Nothing else in
        // the class uses mAdView afterwards.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = view.findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        // ivAd must be assigned before setupFirebaseRemoteConfig starts the fetch. The fetch's
        // completion callback calls controlCustomBannerAd, which reads ivAd.
        ivAd = view.findViewById(R.id.ivAd);
        setupFirebaseRemoteConfig();

        list1 = view.findViewById(R.id.list1);
        list2 = view.findViewById(R.id.list2);
        list3 = view.findViewById(R.id.list3);
        list4 = view.findViewById(R.id.list4);
        list5 = view.findViewById(R.id.list5);
        list6 = view.findViewById(R.id.list6);

        band1 = view.findViewById(R.id.band1);
        band2 = view.findViewById(R.id.band2);
        band3 = view.findViewById(R.id.band3);
        band4 = view.findViewById(R.id.band4);
        band5 = view.findViewById(R.id.band5);
        band6  = view.findViewById(R.id.band6);

        // Starting colors for the six band images. The first four must agree with the default band
        // value fields, and the last two with the tolerance and coefficient texts set below,
        // because nothing repaints them until a tap.
        band1.setBackgroundColor(Color.parseColor("#A52A2A"));
        band2.setBackgroundColor(Color.parseColor("#FF0000"));
        band3.setBackgroundColor(Color.parseColor("#FFA500"));
        band4.setBackgroundColor(Color.parseColor("#FFA500"));
        band5.setBackgroundColor(Color.parseColor("#008000"));
        band6.setBackgroundColor(Color.parseColor("#A52A2A"));

        resResultTextView = view.findViewById(R.id.resResultTextView);
        calcTextView = view.findViewById(R.id.calcTextView);
        tolTextView = view.findViewById(R.id.tolTextView);
        calcTolTextView = view.findViewById(R.id.calclTolTextView);
        temCoefTextView = view.findViewById(R.id.temCoefTextView);


        // Builds twelve one-entry maps, each holding a drawable resource id written as decimal
        // text. SimpleAdapter binds that string to the ImageView R.id.bandImage in each row, and
        // for an ImageView it parses a numeric string as a resource id. The loop bound of 12 has
        // to equal bandColor's length, or the loop reads past the array.
        List<Map<String, String>> dataList=new ArrayList<Map<String, String>>();
        for(int i=0;i<12;i++){
            Map<String, String> bandList=new HashMap<String, String>();
            bandList.put( "bandList" ,Integer.toString(bandColor[i]));
            dataList.add(bandList);
        }
        String[] from={"bandList"};
        int[] to={R.id.bandImage};
        SimpleAdapter adapter = new SimpleAdapter(getContext(), dataList,
                R.layout.band_list_without_num, from, to);


        // One adapter instance backs all six lists, so every list shows the same twelve swatches
        // in the same order. SimpleAdapter reports each item's id as its position, and that id is
        // what every click listener below compares.
        list1.setAdapter(adapter);
        list2.setAdapter(adapter);
        list3.setAdapter(adapter);
        list4.setAdapter(adapter);
        list5.setAdapter(adapter);
        list6.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        // Fills the formula and resistance texts from the default fields before any tap. This
        // needs calcTextView and resResultTextView to have been found above.
        showCalculationProcess();
        doCalculation();

        // These defaults match the green band5 and brown band6 painted above; they mirror what
        // list5 position 5 and list6 position 1 write. Those lists only write these texts on a
        // tap, so these lines supply the text until then.
        calcTolTextView.setText(" ±0.5%");
        tolTextView.setText(" ±0.5%");
        temCoefTextView.setText(" 100 ppm/K");

        // First digit band. Positions 0 to 9 set bandVal1 to the position and refresh both texts,
        // for example brown (1) with the other defaults gives 123 × 10^3.
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == 0) {
                    band1.setBackgroundColor(Color.parseColor("#000000"));
                    // showToast cancels the previous color toast first, so fast taps across the
                    // lists show only the latest name.
                    showToast("Black");
                    bandVal1 = 0;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 1) {
                    band1.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    bandVal1 = 1;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 2) {
                    band1.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal1 = 2;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 3) {
                    band1.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    bandVal1 = 3;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 4) {
                    band1.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    bandVal1 = 4;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 5) {
                    band1.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    bandVal1 = 5;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 6) {
                    band1.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    bandVal1 = 6;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 7) {
                    band1.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal1 = 7;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 8) {
                    band1.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal1 = 8;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 9) {
                    band1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("White");
                    bandVal1 = 9;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 10) {
                    // Gold and silver have no digit value, so only a warning appears, and bandVal1
                    // and the band color keep their previous state. This toast bypasses showToast,
                    // so sToast does not track it.
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                } else if (id == 11) {
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Second digit band, handled like list1 but writing band2 and bandVal2. Black here gives a
        // zero tens digit: 1, 0, 3 with exponent 3 gives 103000, shown as "103 KΩ".
        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == 0) {
                    band2.setBackgroundColor(Color.parseColor("#000000"));

                    showToast("Black");

                    bandVal2 = 0;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 1) {
                    band2.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    bandVal2 = 1;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 2) {
                    band2.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal2 = 2;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 3) {
                    band2.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    bandVal2 = 3;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 4) {
                    band2.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    bandVal2 = 4;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 5) {
                    band2.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    bandVal2 = 5;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 6) {
                    band2.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    bandVal2 = 6;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 7) {
                    band2.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal2 = 7;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 8) {
                    band2.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal2 = 8;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 9) {
                    band2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("White");
                    bandVal2 = 9;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 10) {
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }else if (id == 11) {
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Third digit band; bandVal3 is the units digit. Black on all three digit bands gives 0,
        // which doCalculation prints as "0Ω" whatever the exponent.
        list3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == 0) {
                    band3.setBackgroundColor(Color.parseColor("#000000"));
                    showToast("Black");
                    bandVal3 = 0;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 1) {
                    band3.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    bandVal3 = 1;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 2) {
                    band3.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal3 = 2;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 3) {
                    band3.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    bandVal3 = 3;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 4) {
                    band3.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    bandVal3 = 4;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 5) {
                    band3.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    bandVal3 = 5;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 6) {
                    band3.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    bandVal3 = 6;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 7) {
                    band3.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal3 = 7;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 8) {
                    band3.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal3 = 8;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 9) {
                    band3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("White");
                    bandVal3 = 9;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 10) {
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                } else if (id == 11) {
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Multiplier band. bandVal4 becomes the exponent passed to Math.pow, so position n scales
        // by 10^n for 0 to 9. Yellow with digits 1, 2, 3 gives 1230000, shown as "1.23 MΩ".
        list4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == 0) {
                    band4.setBackgroundColor(Color.parseColor("#000000"));
                    showToast("Black");
                    bandVal4 = 0;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 1) {
                    band4.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    bandVal4 = 1;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 2) {
                    band4.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal4 = 2;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 3) {
                    band4.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    bandVal4 = 3;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 4) {
                    band4.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    bandVal4 = 4;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 5) {
                    band4.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    bandVal4 = 5;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 6) {
                    band4.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    bandVal4 = 6;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 7) {
                    band4.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal4 = 7;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 8) {
                    band4.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal4 = 8;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 9) {
                    band4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("White");
                    bandVal4 = 9;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 10) {
                    // Gold and silver are the only negative exponents. With digits 1, 2, 3, gold
                    // (-1) gives 12.3, shown as "12.30Ω", and silver (-2) gives 1.23, shown as
                    // "1.23Ω"; both take the two-decimal branch of doCalculation.
                    band4.setBackgroundColor(Color.parseColor("#FFD700"));
                    showToast("Golden");
                    bandVal4 = -1;
                    showCalculationProcess();
                    doCalculation();
                } else if (id == 11) {
                    band4.setBackgroundColor(Color.parseColor("#C0C0C0"));
                    showToast("Silver");
                    bandVal4 = -2;
                    showCalculationProcess();
                    doCalculation();
                }
            }
        });

        // Tolerance band. It sets only the two tolerance texts and never calls doCalculation,
        // since the nominal value does not depend on it. Positions 0, 3, 4 and 9 blank both texts
        // and warn without recoloring band5, so the band image keeps its previous color while the
        // text is empty.
        list5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == 0) {
                    calcTolTextView.setText(" ");
                    tolTextView.setText(" ");
                    Toast.makeText(getContext(), "Invalid tolerance", Toast.LENGTH_SHORT).show();
                } else if (id == 1) {
                    band5.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    calcTolTextView.setText(" ±1%");
                    tolTextView.setText(" ±1%");
                } else if (id == 2) {
                    band5.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    calcTolTextView.setText(" ±2%");
                    tolTextView.setText(" ±2%");
                } else if (id == 3) {
                    calcTolTextView.setText(" ");
                    tolTextView.setText(" ");
                    Toast.makeText(getContext(), "Invalid tolerance", Toast.LENGTH_SHORT).show();
                } else if (id == 4) {
                    calcTolTextView.setText(" ");
                    tolTextView.setText(" ");
                    Toast.makeText(getContext(), "Invalid tolerance", Toast.LENGTH_SHORT).show();
                } else if (id == 5) {
                    band5.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    calcTolTextView.setText(" ±0.5%");
                    tolTextView.setText(" ±0.5%");
                } else if (id == 6) {
                    band5.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    calcTolTextView.setText(" ±0.25%");
                    tolTextView.setText(" ±0.25%");
                } else if (id == 7) {
                    band5.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    calcTolTextView.setText(" ±0.1%");
                    tolTextView.setText(" ±0.1%");
                } else if (id == 8) {
                    band5.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    calcTolTextView.setText(" ±0.05%");
                    tolTextView.setText(" ±0.05%");
                } else if (id == 9) {
                    calcTolTextView.setText(" ");
                    tolTextView.setText(" ");
                    Toast.makeText(getContext(), "Invalid tolerance", Toast.LENGTH_SHORT).show();
                } else if (id == 10) {
                    band5.setBackgroundColor(Color.parseColor("#FFD700"));
                    showToast("Golden");
                    calcTolTextView.setText(" ±5%");
                    tolTextView.setText(" ±5%");
                } else if (id == 11) {
                    band5.setBackgroundColor(Color.parseColor("#C0C0C0"));
                    showToast("Silver");
                    calcTolTextView.setText(" ±10%");
                    tolTextView.setText(" ±10%");
                }
            }
        });

        // Temperature coefficient band. Only temCoefTextView changes, with a fixed ppm/K string
        // for each position 0 to 8. Positions 9 to 11 warn through showToast and leave both band6
        // and the previous text as they were.
        list6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
                if (id == 0) {
                    band6.setBackgroundColor(Color.parseColor("#000000"));
                    showToast("Black");
                    temCoefTextView.setText(" 250 ppm/K");
                } else if (id == 1) {
                    band6.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    temCoefTextView.setText(" 100 ppm/K");
                } else if (id == 2) {
                    band6.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    temCoefTextView.setText(" 50 ppm/K");
                } else if (id == 3) {
                    band6.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    temCoefTextView.setText(" 15 ppm/K");
                } else if (id == 4) {
                    band6.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    temCoefTextView.setText(" 25 ppm/K");
                } else if (id == 5) {
                    band6.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    temCoefTextView.setText(" 20 ppm/K");
                } else if (id == 6) {
                    band6.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    temCoefTextView.setText(" 10 ppm/K");
                } else if (id == 7) {
                    band6.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    temCoefTextView.setText(" 5 ppm/K");
                } else if (id == 8) {
                    band6.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    temCoefTextView.setText(" 1 ppm/K");
                } else if (id == 9) {
                    showToast("Invalid Temperature Coefficient");
                } else if (id == 10) {
                    showToast("Invalid Temperature Coefficient");
                } else if (id == 11) {
                    showToast("Invalid Temperature Coefficient");
                }
            }
        });
    }

    /**
     * Computes the nominal value as (100·d1 + 10·d2 + d3) × 10^bandVal4 and picks a unit by size:
     * below 1e3 in Ω, from 1e3 up to 1e6 in KΩ, from 1e6 up to 1e9 inclusive in MΩ, and above 1e9
     * in GΩ. A value equal to its Math.round prints as an integer; any other value prints with two
     * decimals through String.format, which uses the default locale's decimal separator.
     */
    public void doCalculation() {
        double multiplier = Math.pow(10, bandVal4);
        double intermediateValue = bandVal1 * 100 + bandVal2 * 10 + bandVal3;
        double result = intermediateValue * multiplier;

        // Example: digits 4, 7, 0 with exponent 2 give 47000. Divided by 1e3 that is 47.0, which
        // equals its rounding, so the text reads "47 KΩ".
        if (result >= 1e3 && result < 1e6) {
            double value = result / 1e3;
            if (value == Math.round(value)) {
                resResultTextView.setText("Resistance: " + (int) (value) + " KΩ");
            } else {
                resResultTextView.setText("Resistance: " + String.format("%.2f", value) + " KΩ");
            }
        } else if(result >= 1e6){
            // The test result/1e6 > 1000 splits gigaohms from megaohms. Exactly 1e9 (digits 1, 0,
            // 0 with exponent 7) stays on the MΩ path as "1000 MΩ", while 999 × 10^9 becomes "999
            // GΩ".
            if(result/1e6 >1000){
                double value = result/1e9;
                if (value == Math.round(value)) {
                    resResultTextView.setText("Resistance: " + (int) (value) + " GΩ");
                } else {
                    resResultTextView.setText("Resistance: " + String.format("%.2f", value) + " GΩ");
                }
            }else{
                double value = result / 1e6;
                if (value == Math.round(value)) {
                    resResultTextView.setText("Resistance: " + (int) (value) + " MΩ");
                } else {
                    resResultTextView.setText("Resistance: " + String.format("%.2f", value) + " MΩ");
                }
            }
        } else if(result >= 1e9){
            double value = result/1e9;
            resResultTextView.setText("Resistance: " + (int) (value) + " GΩ");
        } else {
            // Covers every result below 1000, including the fractional results from gold and
            // silver exponents. For example 120 prints as "120Ω" and 12.3 prints as "12.30Ω".
            if (result == Math.round(result)) {
                resResultTextView.setText("Resistance: " + (int) (result) + "Ω");
            } else {
                resResultTextView.setText("Resistance: " + String.format("%.2f", result) + "Ω");
            }
        }
    }

    /**
     * The digits are joined as text, not added. Because the string literal comes first, digits 1,
     * 2, 3 with exponent 3 render as "Calculation: 123×10ˆ3", and a gold exponent renders as
     * "×10ˆ-1".
     */
    public void showCalculationProcess() {
        calcTextView.setText("Calculation: " + (int) bandVal1 + (int) bandVal2 + (int) bandVal3 + "×10ˆ" + (int) bandVal4);
    }

    /**
     * Cancels any toast still on screen before making the new one, so rapid taps replace the
     * message instead of queueing several. The toast is built from getActivity and then given
     * center gravity with a y offset of -60.
     */
    public void showToast(String msg) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }

        if (sToast == null) {
            sToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            sToast.show();
        }

        sToast.setGravity(Gravity.CENTER, 0, -60);
    }

    /**
     * Sets the minimum fetch interval to 0, so every call, which happens once per view creation,
     * asks the server rather than reusing a recent fetch.
     */
    private void setupFirebaseRemoteConfig(){
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The default of 0 is what getDouble returns for this key when no fetched value is active.
        // controlCustomBannerAd treats 0 as hidden.
        rcDefaultsMap = new HashMap<>();
        rcDefaultsMap .put(StaticValue.CUSTOM_ADD_PREFERENCE_JLCPCB, 0);
        firebaseRemoteConfig.setDefaultsAsync(rcDefaultsMap);

        // The fetch completes asynchronously. The fetched value drives the banner after a
        // successful fetch, and on failure nothing happens.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener((task) -> {
            if (task.isSuccessful()) {
                // The value is read as a double and truncated to int. Any stored value whose
                // truncation is 1, such as 1 or 1.5, shows the image.
                Log.d(TAG, "setupFirebaseRemoteConfig customAdPref: " + (int) firebaseRemoteConfig.getDouble(StaticValue.CUSTOM_ADD_PREFERENCE_JLCPCB));
                controlCustomBannerAd((int) firebaseRemoteConfig.getDouble(StaticValue.CUSTOM_ADD_PREFERENCE_JLCPCB));
            }
        });
    }

    /**
     * Shows ivAd only when the preference is exactly 1; any other value sets it to GONE, so it
     * also takes no layout space. The click handler is attached in both cases and opens the link
     * held in the string resource through an ACTION_VIEW intent.
     */
    private void controlCustomBannerAd(int customAdPref){
        if(customAdPref == 1){
            ivAd.setVisibility(View.VISIBLE);
        }else{
            ivAd.setVisibility(View.GONE);
        }

        ivAd.setOnClickListener((view)->{
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(getResources().getString(R.string.jlcpcb_add_link)));
            startActivity(browserIntent);
        });
    }




}
