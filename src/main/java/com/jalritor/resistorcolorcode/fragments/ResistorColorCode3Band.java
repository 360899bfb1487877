/*
 * Shows a three-band resistor color-code calculator. Three lists offer the same twelve color rows,
 * and tapping a row sets that band's swatch and its digit or multiplier, then refreshes the
 * formula text and the formatted resistance. The shared state is bandVal1, bandVal2 and bandVal3.
 * Each listener writes one of them and then calls showCalculationProcess and doCalculation, which
 * only read them. On view creation it also sets up remote config, whose async result decides
 * whether a banner ad image is shown, and wires a second ad image to open a store page.
 */
package com.jalritor.resistorcolorcode.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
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
import com.facebook.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResistorColorCode3Band extends Fragment {
    /**
     * The start values 2, 2 and 1 match the swatches set in onViewCreated, so the first display
     * (22 × 10^1 = 220 Ω) agrees with the colors shown. These are doubles because Math.pow takes
     * doubles and the third band can be negative.
     */
    private  double bandVal1 = 2.0;
    private  double bandVal2 = 2.0;
    private  double bandVal3 = 1.0;
    private static boolean flag = true;
    FirebaseRemoteConfig firebaseRemoteConfig;
    HashMap<String, Object> rcDefaultsMap;

    private static boolean isFirstTimeAd = true;
    InterstitialAd interstitialAd;
    private static final String TAG = "ResistorColorCode3Band";
    private TextView resResultTextView;
    private TextView calcTextView;
    private ImageView band1;
    private ImageView band2;
    private ImageView band3;
    private ListView list1;
    private ListView list2;
    private ListView list3;
    /**
     * Thirteen labels are defined but the row loop reads only the first twelve, one per bandColor
     * entry, so each label equals its row position.
     */
    String[] bandNumber = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    /**
     * Order matters: a row's position is the value the listeners assign, black 0 through white 9,
     * then gold at 10 and silver at 11.
     */
    int[] bandColor = {R.drawable.black, R.drawable.brown, R.drawable.red, R.drawable.orange, R.drawable.yellow,
            R.drawable.green, R.drawable.blue, R.drawable.violet, R.drawable.grey,
            R.drawable.white, R.drawable.gold, R.drawable.silver};
    /**
     * Holds the toast currently on screen so showToast can cancel it before showing the next one.
     */
    private Toast sToast;
    AppCompatImageView ivAd;
    ImageView robocourseAd;

    /**
     * Inflates without attaching to the container, as a Fragment view must be; the fragment
     * manager attaches it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_resistor_color_code3_band, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ivAd is looked up before the remote-config setup because that setup's completion
        // callback changes this view's visibility.
        ivAd = view.findViewById(R.id.ivAd);
        setupFirebaseRemoteConfig();
        list1 = view.findViewById(R.id.list1);
        list2 = view.findViewById(R.id.list2);
        list3 = view.findViewById(R.id.list3);
        band1 = view.findViewById(R.id.band1);
        band2 = view.findViewById(R.id.band2);
        band3 = view.findViewById(R.id.band3);
        // These initial swatch colors correspond to the default values 2, 2 and 1 in the band
        // fields.
        band1.setBackgroundColor(Color.parseColor("#FF0000"));
        band2.setBackgroundColor(Color.parseColor("#FF0000"));
        band3.setBackgroundColor(Color.parseColor("#A52A2A"));
        resResultTextView = view.findViewById(R.id.resResultTextView);
        calcTextView = view.findViewById(R.id.calcTextView);
        robocourseAd = view.findViewById(R.id.robocourseAd);
        robocourseADclick();
        List<Map<String, String>> bandColorList = new ArrayList<>();

        // Each map is one list row. The drawable id is stored as a string, and SimpleAdapter, when
        // binding a string to an ImageView, parses a numeric string as an image resource id.
        for (int i = 0; i < 12; i++) {
            Map<String, String> bandList = new HashMap<>();
            bandList.put("bandNumber", bandNumber[i]);
            bandList.put("bandList", Integer.toString(bandColor[i]));
            bandColorList.add(bandList);
        }

        String[] from = {"bandNumber", "bandList"};
        int[] to = {R.id.bandNumber, R.id.bandImage};

        // One adapter backs all three lists, so they always show the same twelve rows; the only
        // difference between the lists is their click listener.
        SimpleAdapter adapter = new SimpleAdapter(getContext(), bandColorList, R.layout.band_list, from, to);
        list2.setAdapter(adapter);
        list1.setAdapter(adapter);
        list3.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Renders the formula and result once for the default values so the text is correct before
        // any tap.
        showCalculationProcess();
        doCalculation();
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row id is compared rather than the position; SimpleAdapter reports each
                // row's position as its id, so both are equal here. The first band is a
                // significant digit, so only rows 0 to 9 change it.
                if (l == 0) {
                    band1.setBackgroundColor(Color.parseColor("#000000"));
                    showToast("Black");
                    bandVal1 = 0;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 1) {
                    band1.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    bandVal1 = 1;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 2) {
                    band1.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal1 = 2;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 3) {
                    showToast("Orange");
                    band1.setBackgroundColor(Color.parseColor("#FFA500"));
                    bandVal1 = 3;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 4) {
                    showToast("Yellow");
                    band1.setBackgroundColor(Color.parseColor("#FFFF00"));
                    bandVal1 = 4;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 5) {
                    showToast("Green");
                    band1.setBackgroundColor(Color.parseColor("#008000"));
                    bandVal1 = 5;
                    showCalculationProcess();
                    doCalculation();
                } else if (l == 6) {
                    band1.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    bandVal1 = 6;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 7) {
                    band1.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal1 = 7;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 8) {
                    band1.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal1 = 8;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 9) {
                    band1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("White");
                    bandVal1 = 9;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 10) {
                    // Gold and silver are not digits, so band1 keeps its previous value and
                    // neither text is recalculated.
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();

                } else if (l == 11) {
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
            }

        };
        list1.setOnItemClickListener(listener);

        AdapterView.OnItemClickListener listener2 = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same mapping as the first list, but it writes bandVal2, the second significant
                // digit, and also rejects gold and silver.
                if (l == 0) {
                    band2.setBackgroundColor(Color.parseColor("#000000"));
                    showToast("Black");
                    bandVal2 = 0;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 1) {
                    band2.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    bandVal2 = 1;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 2) {
                    band2.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal2 = 2;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 3) {

                    band2.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    bandVal2 = 3;

                    showCalculationProcess();
                    doCalculation();

                } else if (l == 4) {

                    band2.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    bandVal2 = 4;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 5) {

                    band2.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    bandVal2 = 5;

                    showCalculationProcess();
                    doCalculation();
                } else if (l == 6) {
                    band2.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    bandVal2 = 6;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 7) {
                    band2.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal2 = 7;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 8) {

                    band2.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal2 = 8;

                    showCalculationProcess();
                    doCalculation();

                } else if (l == 9) {
                    band2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("White");
                    bandVal2 = 9;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 10) {
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                } else if (l == 11) {
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
            }

        };
        list2.setOnItemClickListener(listener2);
        AdapterView.OnItemClickListener listener3 = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The third band is the power-of-ten exponent, and here gold and silver are
                // accepted as -1 and -2. For example, digits 4 and 7 with gold give 47 × 10^-1 =
                // 4.7 Ω.
                if (l == 0) {
                    band3.setBackgroundColor(Color.parseColor("#000000"));
                    showToast("Black");
                    bandVal3 = 0;
                    showCalculationProcess();
                    doCalculation();
                } else if (l == 1) {
                    band3.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    bandVal3 = 1;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 2) {

                    band3.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal3 = 2;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 3) {
                    band3.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    bandVal3 = 3;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 4) {
                    band3.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    bandVal3 = 4;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 5) {
                    band3.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    bandVal3 = 5;
                    showCalculationProcess();
                    doCalculation();
                } else if (l == 6) {

                    band3.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    bandVal3 = 6;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 7) {
                    band3.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal3 = 7;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 8) {
                    band3.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal3 = 8;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 9) {

                    band3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("White");
                    bandVal3 = 9;
                    showCalculationProcess();
                    doCalculation();

                } else if (l == 10) {

                    band3.setBackgroundColor(Color.parseColor("#FFD700"));
                    showToast("Golden");
                    bandVal3 = -1;
                    showCalculationProcess();
                    doCalculation();
                } else if (l == 11) {
                    band3.setBackgroundColor(Color.parseColor("#C0C0C0"));
                    showToast("Silver");
                    bandVal3 = -2;
                    showCalculationProcess();
                    doCalculation();
                }
            }

        };
        list3.setOnItemClickListener(listener3);
    }

    /**
     * Opens a fixed store page through an ACTION_VIEW intent when the ad image is tapped. If no
     * installed app can handle the intent, the ActivityNotFoundException is caught and a toast is
     * shown instead of crashing.
     */
    private void robocourseADclick() {

        robocourseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    if (!URLUtil.isValidUrl("https://play.google.com/store/apps/details?id=com.roboCourse.crux.roboCoursePro")) {
                        Toast.makeText(getContext(), " This is not a valid link", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.roboCourse.crux.roboCoursePro"));
                        getActivity().startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Scales the raw ohm value into Ω, KΩ, MΩ or GΩ. Whole numbers print without decimals and
     * others print with two. The ±20% suffix is fixed because this three-band view has no
     * tolerance band.
     */
    public void doCalculation() {
        // Resistance = (first digit * 10 + second digit) * 10^multiplier
        double multiplier = Math.pow(10, bandVal3);
        double result = ((bandVal1 * 10 + bandVal2) * multiplier);
        Log.d("Third value:", String.valueOf(multiplier));
        // Kilo range, for example digits 4 and 7 with multiplier 3: 47 × 1000 = 47000, rem = 47,
        // shown as "47 KΩ". Digits 3, 3 with multiplier 2 give 3300, rem = 3.3, shown as "3.30
        // KΩ".
        if (result >= 1000 && result < 1000000) {
            double rem = result / 1000;
            if (rem == Math.round(rem)) {
                resResultTextView.setText("Resistance: " + String.valueOf((int) rem) + " K\u2126 \u00B120%");
            } else {
                resResultTextView.setText("Resistance: " + String.format("%.2f", rem) + " K\u2126 \u00B120%");
            }

        } else if (result >= 1000000) {
            // Because rem > 1000 means the result is at least 10^9, that case is rescaled again to
            // giga. Digits 4, 7 with multiplier 9: 47e9 / 1e6 = 47000, rem2 = 47, shown as "47
            // GΩ". Digits 4, 7 with multiplier 6 give rem 47, shown as "47 MΩ".
            double rem = result / 1000000;

            if (rem > 1000) {
                double rem2 = rem / 1000;
                if (rem2 == Math.round(rem2)) {
                    resResultTextView.setText("Resistance: " + String.valueOf((int) rem2) + " G\u2126 \u00B120%");
                } else {
                    resResultTextView.setText("Resistance: " + String.format("%.2f", rem2) + " G\u2126 \u00B120%");
                }
            } else {
                if (rem == Math.round(rem)) {
                    resResultTextView.setText("Resistance: " + String.valueOf((int) rem) + " M\u2126 \u00B120%");
                } else {
                    resResultTextView.setText("Resistance: " + String.format("%.2f", rem) + " M\u2126 \u00B120%");
                }
            }

        } else if (result >= 1000000000) {
            double rem = result / 1000000000;
            resResultTextView.setText("Resistance: " + String.valueOf((int) rem) + " G\u2126 \u00B120%");
        } else {
            // Below 1000 Ω, including the fractional gold and silver cases. For example, 2, 2 with
            // multiplier 1 gives 220 and prints "220Ω"; 4, 7 with silver gives 47 × 0.01 = 0.47
            // and prints "0.47Ω" via the two-decimal format.
            if (result == Math.round(result)) {
                resResultTextView.setText("Resistance: " + String.valueOf((int) result) + "\u2126 \u00B120%");
            } else {
                resResultTextView.setText("Resistance: " + String.format("%.2f", result) + "\u2126 \u00B120%");
            }
        }

    }

    public void showCalculationProcess() {
        // The casts are concatenated as strings, not added. Digits 2 and 2 with multiplier 1 read
        // "Calculation: 22×10ˆ1 ±20%", and gold shows the exponent as -1.
        calcTextView.setText("Calculation: " + (int) bandVal1 + (int) bandVal2 + "\u00D710\u02c6" + (int) bandVal3 + " \u00B120%");
    }

    /**
     * Cancels any toast still showing so rapid taps display only the newest color name instead of
     * queuing several toasts.
     */
    public void showToast(String message) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }

        if (sToast == null) {
            sToast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            sToast.show();
        }

        sToast.setGravity(Gravity.CENTER, 0, -60);
    }

    /**
     * A minimum fetch interval of zero makes each fetchAndActivate go to the server instead of
     * reusing a cached result. The default of 0 means the banner is hidden unless a fetched value
     * says otherwise.
     */
    private void setupFirebaseRemoteConfig(){
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build();
        firebaseRemoteConfig.setConfigSettingsAsync(settings);

        rcDefaultsMap = new HashMap<>();
        rcDefaultsMap.put(StaticValue.CUSTOM_ADD_PREFERENCE_JLCPCB, 0);
        firebaseRemoteConfig.setDefaultsAsync(rcDefaultsMap);

        // This callback runs asynchronously after the fetch. On failure it does nothing, so the ad
        // image's visibility stays as it was.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The value is read as a double and truncated to int, so a stored 1 or 1.0 both
                // enable the banner.
                int customAdPref = (int)firebaseRemoteConfig.getDouble(StaticValue.CUSTOM_ADD_PREFERENCE_JLCPCB);
                Log.d(TAG, "setupFirebaseRemoteConfig customAdPref: "+customAdPref);
                controlCustomBannerAd(customAdPref);
            }

        });
    }
    /**
     * Only the value 1 shows the banner; any other value hides it with GONE. The click listener is
     * attached either way, but a GONE view receives no taps. The link comes from a string
     * resource.
     */
    private void controlCustomBannerAd(int value) {
        if(value == 1) {
            ivAd.setVisibility(View.VISIBLE);
        }else{
            ivAd.setVisibility(View.GONE);
        }
        ivAd.setOnClickListener(v->{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.jlcpcb_add_link)));
            startActivity(intent);
        });
    }
}
