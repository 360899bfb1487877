/*
 * Lets the user pick four resistor bands from four lists and shows the resulting resistance and
 * tolerance. The four lists share one adapter whose rows pair a number label with a color
 * drawable. A tap on list 1, 2 or 3 stores a digit or exponent in bandVal1, bandVal2 or bandVal3
 * and recolors the matching band view; showCalculationProcess and doCalculation then rebuild the
 * formula and result text from those shared fields. List 4 changes only the tolerance text and the
 * fourth band color and never feeds the calculation. Separately, a Remote Config fetch decides
 * whether the ivAd image is shown and what it opens.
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResistorColorCode4Band extends Fragment {
    private static final String TAG = "ResistorColorCode4Band";

    private ListView list1, list2, list3, list4;
    private ImageView band1, band2, band3, band4;
    private TextView resResultTextView, calcTextView, tolTextView, calcTolTextView;
    private Button linkButton, band3Button, band5Button, band6Button;
    /**
     * Most recent toast from showToast, kept so the next call can cancel it before showing its
     * own.
     */
    private Toast sToast;
    private ImageView imageView;

    /**
     * Band state read by doCalculation: bandVal1 and bandVal2 are digits 0 to 9, and bandVal3 is a
     * power of ten from -2 (silver) to 9 (white). The starting 2, 2, 1 matches the red, red, brown
     * colors set in onViewCreated and gives 22 × 10^1 = 220 Ω.
     */
    private double bandVal1 = 2, bandVal2 = 2, bandVal3 = 1, bandVal4 = 10;

    /**
     * Row i shows bandNumber[i] as its label, so a label equals the list position the click
     * listeners test.
     */
    String[] bandNumber = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    /**
     * Drawables run from black through white, then gold and silver. Rows 10 and 11 are the ones
     * the listeners treat specially: rejected for bands 1 and 2, negative exponents for band 3.
     */
    int[] bandColor = {R.drawable.black, R.drawable.brown, R.drawable.red, R.drawable.orange,
            R.drawable.yellow, R.drawable.green, R.drawable.blue, R.drawable.violet,
            R.drawable.grey, R.drawable.white, R.drawable.gold, R.drawable.silver};
    /**
     * Banner image whose visibility and click target are set by controlCustomBannerAd once the
     * Remote Config fetch succeeds.
     */
    AppCompatImageView ivAd;

    // Firebase Remote Config
    FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Defaults handed to Remote Config so the ad key reads as 0 until a fetched value is
     * activated.
     */
    HashMap<String, Object> rcDefaultsMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resistor_color_code4_band, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Init remote config for controlling ad
        ivAd = view.findViewById(R.id.ivAd);
        // ivAd is bound just above this call because the fetch callback ends in
        // controlCustomBannerAd, which uses it. The completion listener runs later, after the rest
        // of this setup.
        setupFirebaseRemoteConfig();

        //List View
        list1 = view.findViewById(R.id.list1);
        list2 = view.findViewById(R.id.list2);
        list3 = view.findViewById(R.id.list3);
        list4 = view.findViewById(R.id.list4);

        //band Image
        band1 = view.findViewById(R.id.band1);
        band2 = view.findViewById(R.id.band2);
        band3 = view.findViewById(R.id.band3);
        band4 = view.findViewById(R.id.band4);

        // Initial colors red, red, brown and red match the starting bandVal values and the ±2%
        // tolerance text set below.
        band1.setBackgroundColor(Color.RED);
        band2.setBackgroundColor(Color.RED);
        band3.setBackgroundColor(Color.parseColor("#A52A2A"));
        band4.setBackgroundColor(Color.RED);

        //Result TextView
        resResultTextView = view.findViewById(R.id.resResultTextView);
        calcTextView = view.findViewById(R.id.calcTextView);
        tolTextView = view.findViewById(R.id.tolTextView);
        calcTolTextView = view.findViewById(R.id.calclTolTextView);

        //ListView Adapter
        final List<Map<String, String>> bandColorList = new ArrayList<Map<String, String>>();
        // One row per drawable in bandColor, 12 in all. SimpleAdapter reports an item's id as its
        // position, so the row position is the id the click listeners compare against.
        for (int i = 0; i < 12; i++) {
            HashMap<String, String> bandList = new HashMap<String, String>();
            bandList.put("bandNumber", bandNumber[i]);
            // The drawable id is stored as a string; SimpleAdapter binds a string to an ImageView
            // by parsing it as an image resource id, which is how each row shows its color.
            bandList.put("bandList", Integer.toString(bandColor[i]));
            bandColorList.add(bandList);
        }
        // Maps the two keys to the row views in band_list: the label goes to bandNumber, the
        // drawable to bandImage.
        String[] from = {"bandNumber", "bandList"};
        int[] to = new int[]{R.id.bandNumber, R.id.bandImage};
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), bandColorList, R.layout.band_list, from, to);
        // All four lists share one adapter and so the same 12 rows; each list's listener decides
        // which rows are valid for its band.
        list2.setAdapter(simpleAdapter);
        list1.setAdapter(simpleAdapter);
        list3.setAdapter(simpleAdapter);
        list4.setAdapter(simpleAdapter);
        simpleAdapter.notifyDataSetChanged();
        // Fills the formula and result for the starting bands before any tap, giving "Calculation:
        // 22×10ˆ1" and "Resistance: 220Ω".
        showCalculationProcess();
        doCalculation();
        // Matches the red fourth band set above; list4's listener replaces this text on each pick.
        calcTolTextView.setText(" \u00B12%");
        tolTextView.setText(" \u00B12%");
        //--First band List Click Method--
        list1.setOnItemClickListener((parent, view13, position, id) -> {
            if (id == 0) {
                band1.setBackgroundColor(Color.parseColor("#000000"));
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
                // This toast is not stored in sToast, so a later showToast call cannot cancel it.
                Toast.makeText(getContext(), "Invalid Color Selection",
                        Toast.LENGTH_SHORT).show();

            } else if (id == 11) {
                Toast.makeText(getContext(), "Invalid Color Selection",
                        Toast.LENGTH_SHORT).show();
            }
        });
        //--End--
        //--Second band List Click Method--
        list2.setOnItemClickListener((parent, view12, position, id) -> {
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
                Toast.makeText(getContext(), "Invalid Color Selection",
                        Toast.LENGTH_SHORT).show();

            } else if (id == 11) {
                Toast.makeText(getContext(), "Invalid Color Selection",
                        Toast.LENGTH_SHORT).show();
            }

        });
        //--End--

        //--Third band List Click Method--
        list3.setOnItemClickListener((parent, view1, position, id) -> {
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
                band3.setBackgroundColor(Color.parseColor("#FFD700"));
                showToast("Golden");
                bandVal3 = -1;
                showCalculationProcess();
                doCalculation();
            } else if (id == 11) {
                band3.setBackgroundColor(Color.parseColor("#C0C0C0"));
                showToast("Silver");
                bandVal3 = -2;
                showCalculationProcess();
                doCalculation();
            }

        });

        //Fourth band List Click Method
        list4.setOnItemClickListener((parent, view14, position, id) -> {
            if (id == 0) {
                calcTolTextView.setText(" ");
                tolTextView.setText(" ");
                Toast.makeText(getContext(), "Invalid tolerance",
                        Toast.LENGTH_SHORT).show();
            } else if (id == 1) {
                band4.setBackgroundColor(Color.parseColor("#A52A2A"));
                showToast("Brown");
                calcTolTextView.setText(" ±1%");
                tolTextView.setText(" ±1%");
            } else if (id == 2) {
                band4.setBackgroundColor(Color.parseColor("#FF0000"));
                showToast("Red");
                calcTolTextView.setText(" ±2%");
                tolTextView.setText(" ±2%");
            } else if (id == 3) {
                calcTolTextView.setText(" ");
                tolTextView.setText(" ");
                Toast.makeText(getContext(), "Invalid tolerance",
                        Toast.LENGTH_SHORT).show();
            } else if (id == 4) {
                calcTolTextView.setText(" ");
                tolTextView.setText(" ");
                Toast.makeText(getContext(), "Invalid tolerance",
                        Toast.LENGTH_SHORT).show();
            } else if (id == 5) {
                band4.setBackgroundColor(Color.parseColor("#008000"));
                showToast("Green");
                calcTolTextView.setText(" ±0.5%");
                tolTextView.setText(" ±0.5%");
            } else if (id == 6) {
                band4.setBackgroundColor(Color.parseColor("#0000FF"));
                showToast("Blue");
                calcTolTextView.setText(" ±0.25%");
                tolTextView.setText(" ±0.25%");
            } else if (id == 7) {
                band4.setBackgroundColor(Color.parseColor("#800080"));
                showToast("Violet");
                calcTolTextView.setText(" ±0.1%");
                tolTextView.setText(" ±0.1%");
            } else if (id == 8) {
                band4.setBackgroundColor(Color.parseColor("#808080"));
                showToast("Grey");
                calcTolTextView.setText(" ±0.05%");
                tolTextView.setText(" ±0.05%");
            } else if (id == 9) {
                calcTolTextView.setText(" ");
                tolTextView.setText(" ");
                Toast.makeText(getContext(), "Invalid tolerance",
                        Toast.LENGTH_SHORT).show();
            } else if (id == 10) {
                band4.setBackgroundColor(Color.parseColor("#FFD700"));
                showToast("Golden");
                calcTolTextView.setText(" ±5%");
                tolTextView.setText(" ±5%");
            } else if (id == 11) {
                band4.setBackgroundColor(Color.parseColor("#C0C0C0"));
                showToast("Silver");
                calcTolTextView.setText(" ±10%");
                tolTextView.setText(" ±10%");
            }
        });
        //--End--
    }

    /**
     * The value is (10 × bandVal1 + bandVal2) × 10^bandVal3. It is then shown in the unit for its
     * range: under 1000 stays in Ω, 1000 up to under 1000000 is divided by 1000 for KΩ, and
     * 1000000 or more goes to MΩ or GΩ. It writes to views bound in onViewCreated, so it can only
     * run after that.
     */
    public void doCalculation() {

        double multiplier = Math.pow(10, bandVal3);
        // Example: yellow, violet, red gives (40 + 7) × 100 = 4700.
        double calulatedVal = (10 * bandVal1 + bandVal2) * multiplier;

        Log.d("Third value:", String.valueOf(multiplier));
        // 4700 lands here as 4.7, which is not whole, so it prints as 4.70 KΩ; brown, black, red
        // gives 1000 and prints as 1 KΩ.
        if (calulatedVal >= 1000 && calulatedVal < 1000000) { //K Ohm unit
            double calulatedVal1 = calulatedVal / 1000;
            if (calulatedVal1 == Math.round(calulatedVal1) ) { //if 3.00 K then use only 3 K
                resResultTextView.setText("Resistance: " + String.valueOf((int)calulatedVal1) + " KΩ");
            }else { //if we have some value after decimal point then use 2 decimal place to dispaly
                resResultTextView.setText("Resistance: " + String.format("%.2f",calulatedVal1) + " KΩ");
            }
        } else if (calulatedVal >= 1000000) {  //Mega Ohm unit
            double calulatedVal1 = calulatedVal / 1000000;
            // Values above 1000 MΩ are shown in GΩ: white, white, white is 99 × 10^9, which
            // becomes 99000 MΩ and then 99 GΩ. Exactly 1000 MΩ is not above 1000, so it stays as
            // 1000 MΩ.
            if (calulatedVal1 > 1000) {
                double calulatedVal2 = calulatedVal1 / 1000;
                if (calulatedVal2 == Math.round(calulatedVal2) ) { //if 3.00 G then use only 3 G
                    resResultTextView.setText("Resistance: " + String.valueOf((int) calulatedVal2) + " GΩ");
                }else { //if we have some value after decimal point then use 2 decimal place to dispaly
                    resResultTextView.setText("Resistance: " + String.format("%.2f",calulatedVal2) + " GΩ");
                }
            }else {
                if (calulatedVal1 == Math.round(calulatedVal1) ) { //if 3.00 M then use only 3 M
                    resResultTextView.setText("Resistance: " + String.valueOf((int) calulatedVal1) + " MΩ");
                }else { //if we have some value after decimal point then use 2 decimal place to dispaly
                    resResultTextView.setText("Resistance: " + String.format("%.2f",calulatedVal1) + " MΩ");
                }

            }
        } else if (calulatedVal >= 1000000000) { //Giga Ohm unit
            double calulatedVal1 = calulatedVal / 1000000000;
            resResultTextView.setText("Resistance: " + String.valueOf((int) calulatedVal1) + " GΩ");
        } else {
            // Covers everything under 1000 Ω, including fractions from gold or silver: red, red,
            // silver is 22 × 0.01, printed as 0.22Ω, and two black digits give 0, printed as 0Ω.
            if(calulatedVal == Math.round(calulatedVal)) { //if 3.00 then use only 3
                resResultTextView.setText("Resistance: " + String.valueOf((int) calulatedVal) + "Ω");
            }else {
                resResultTextView.setText("Resistance: " + String.format("%.2f", calulatedVal) + "Ω");
            }

        }

    }

    /**
     * Shows the raw formula, not the scaled result. The digits are joined as text, so bands 4 and
     * 7 with exponent 2 read 47×10ˆ2, and gold or silver show the exponent as -1 or -2.
     */
    public void showCalculationProcess() {
        calcTextView.setText("Calculation: " + (int) bandVal1 + (int) bandVal2 + "×10ˆ" + (int) bandVal3);

    }

    /**
     * Shows one short toast at a time: any toast still on screen from an earlier call is cancelled
     * first, so fast taps replace the message instead of queuing it.
     */
    public void showToast(String str) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }

        if (sToast == null) {
            sToast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
            sToast.show();
        }
        sToast.setGravity(Gravity.CENTER, 0, -60);//x:水平左右，y：垂直上下
    }

    /**
     * Setup for firebase remote config
     */
    private void setupFirebaseRemoteConfig() {
        // Initialize Firebase Remote Config.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets every fetchAndActivate go to the server instead of
        // reusing a cached result, so the ad flag can change each time this view is created.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        rcDefaultsMap = new HashMap<String, Object>();
        // With a default of 0 for the ad key, controlCustomBannerAd hides the banner unless the
        // server returns 1.
        rcDefaultsMap.put(StaticValue.CUSTOM_ADD_PREFERENCE_PCBWAY, 0);
        firebaseRemoteConfig.setDefaultsAsync(rcDefaultsMap);
        // Fetches and activates in one step. The listener acts only on success, so after a failure
        // ivAd keeps the visibility from the layout and gets no click handler.
        firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // Remote numeric values are read as a double and cast.
                            int customAdPref = (int) firebaseRemoteConfig.getDouble(StaticValue.CUSTOM_ADD_PREFERENCE_PCBWAY);
                            Log.d(TAG, "setupFirebaseRemoteConfig customAdPref: " + customAdPref);
                            controlCustomBannerAd(customAdPref);
                        }
                    }
                });
    }

    /**
     * Only a value of exactly 1 shows the banner; 0 or any other value hides it with GONE. The
     * click handler is attached either way and opens the link from a string resource with an
     * ACTION_VIEW intent.
     */
    private void controlCustomBannerAd(int customAdPref) {
        if (customAdPref == 1) {
            ivAd.setVisibility(View.VISIBLE);
        } else {
            ivAd.setVisibility(View.GONE);
        }
        ivAd.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.pcbway_ad_link)));
            startActivity(intent);
        });
    }
}
