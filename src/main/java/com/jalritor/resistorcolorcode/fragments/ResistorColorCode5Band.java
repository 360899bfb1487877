/*
 * Turns five tapped color bands into a resistor reading for a five-band scheme, and separately
 * shows or hides a promotional banner according to a remote numeric flag. onViewCreated binds the
 * views, fills five identical lists with twelve color rows and attaches one click handler per
 * list. The first four handlers store a digit or exponent in the bandVal fields, then call
 * showCalculationProcess and doCalculation, which read those fields and rewrite the formula and
 * result texts. The fifth handler only rewrites the tolerance texts. setupFirebaseRemoteConfig
 * fetches the flag, and its completion callback passes it to controlCustomBannerAd.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.jalritor.resistorcolorcode.R;
import com.jalritor.resistorcolorcode.utils.StaticValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Band state lives in fields, not in the views. The swatch colors and the computed value agree
 * only because each valid pick updates both together, and because the field defaults match the
 * colors painted in onViewCreated.
 */
public class ResistorColorCode5Band extends Fragment {

    /**
     * Log tag for the flag value printed after a successful fetch.
     */
    private static final String TAG = "ResistorColorCode5Band";

    /**
     * One selector list per band, left to right. All five share one adapter, so row position n
     * means the same color in every list.
     */
    private ListView list1;
    private ListView list2;
    private ListView list3;
    private ListView list4;
    private ListView list5;

    /**
     * Swatches for the five bands. A valid pick repaints them with a solid background color, not
     * with the drawables shown in the lists.
     */
    private ImageView band1;
    private ImageView band2;
    private ImageView band3;
    private ImageView band4;
    private ImageView band5;

    /**
     * calcTextView shows the digit-and-exponent formula and resResultTextView the scaled value.
     * The two tolerance views always receive identical text.
     */
    private TextView calcTextView;
    private TextView tolTextView;
    private TextView calcTolTextView;
    private TextView resResultTextView;
    private Button linkButton;
    private Button band3Button;
    private Button band4Button;
    private Button band6Button;

    /**
     * Holds the last toast shown through showToast so the next call can cancel it. Plain
     * Toast.makeText calls elsewhere bypass it.
     */
    private Toast sToast;
    /**
     * bandVal1 to bandVal3 hold the three significant digits, 0 to 9, and bandVal4 holds the power
     * of ten, -2 to 9. The defaults 1, 2, 3 and 3 match the brown, red, orange and orange swatches
     * painted at start, which gives 123 × 10^3.
     */
    private double bandVal1 = 1;
    private double bandVal2 = 2;
    private double bandVal3 = 3;
    private double bandVal4 = 3;
    private double bandVal5 = 5;

    /**
     * Banner image whose visibility and click action are set only after a successful flag fetch.
     */
    AppCompatImageView ivAd;

    /**
     * Process-wide Remote Config instance, obtained in setupFirebaseRemoteConfig.
     */
    FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Local defaults registered with Remote Config, so a key with no fetched value reads as the
     * value placed here.
     */
    HashMap<String, Object> rcDefaultsMap;

    /**
     * Label text for each row. The row-building loop reads only the first twelve entries and pairs
     * entry i with bandColor[i].
     */
    String[] bandNumber = new String[]{
            "0","1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"
    };

    /**
     * Drawable for each row, in the order the click handlers assume: indexes 0 to 9 are the digit
     * colors, 10 is gold and 11 is silver. Reordering this array without changing the handlers
     * would make the list images disagree with the values that get applied.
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
     * Inflates the layout without attaching it to the container, because the fragment framework
     * attaches the returned root. Views are looked up later, in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resistor_color_code5_band, container, false);
        return view;
    }

    /**
     * Binding has to happen in this order. The swatches and text views must be bound before the
     * first showCalculationProcess and doCalculation calls, since those calls write to
     * calcTextView and resResultTextView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup Firebase Remote Config
        ivAd = view.findViewById(R.id.ivAd);
        // Starts the asynchronous flag fetch early. Its callback uses ivAd, which is bound just
        // above, so this call must stay after that lookup.
        setupFirebaseRemoteConfig();

        // Initialize band lists
        list1 = view.findViewById(R.id.list1);
        list2 = view.findViewById(R.id.list2);
        list3 = view.findViewById(R.id.list3);
        list4 = view.findViewById(R.id.list4);
        list5 = view.findViewById(R.id.list5);

        // Initialize Band
        band1 = view.findViewById(R.id.band1);
        band2 = view.findViewById(R.id.band2);
        band3 = view.findViewById(R.id.band3);
        band4 = view.findViewById(R.id.band4);
        band5 = view.findViewById(R.id.band5);

        // Set original band colors
        band1.setBackgroundColor(Color.parseColor("#A52A2A")); // brown
        band2.setBackgroundColor(Color.parseColor("#FF0000")); // red
        band3.setBackgroundColor(Color.parseColor("#FFA500")); // orange

        band4.setBackgroundColor(Color.parseColor("#FFA500")); // orange
        band5.setBackgroundColor(Color.parseColor("#008000")); // green

        resResultTextView = view.findViewById(R.id.resResultTextView);
        calcTextView = view.findViewById(R.id.calcTextView);
        tolTextView = view.findViewById(R.id.tolTextView);
        calcTolTextView = view.findViewById(R.id.calclTolTextView);

        // One map per row, keyed by the names in from below. SimpleAdapter copies each key's
        // string into the view whose id has the same index in to.
        List<Map<String, String>> listBand = new ArrayList<>();

        // Setting value of list (Images)
        for(int i=0; i<12; i++){
            Map<String, String> listitem = new HashMap<>();
            listitem.put("bandNumber", bandNumber[i]);
            // The drawable id is stored as a decimal string. When SimpleAdapter binds a string to
            // an ImageView, it parses the string as an integer and loads that resource.
            listitem.put("bandList", Integer.toString(bandColor[i]));
            listBand.add(listitem);
        }

        String[] from = new String[]{"bandNumber", "bandList"};
        int[] to = new int[]{R.id.bandNumber, R.id.bandImage};
        // Each row is inflated from band_list. The bandNumber text goes to R.id.bandNumber and the
        // image to R.id.bandImage.
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), listBand, R.layout.band_list, from, to);

        // One adapter can serve all five lists because listBand is never modified after this
        // point. Any change to it would show in all five lists at once.
        list1.setAdapter(simpleAdapter);
        list2.setAdapter(simpleAdapter);
        list3.setAdapter(simpleAdapter);
        list4.setAdapter(simpleAdapter);
        list5.setAdapter(simpleAdapter);

        simpleAdapter.notifyDataSetChanged();

        // Renders the formula and result for the default field values before the user taps
        // anything.
        showCalculationProcess();
        doCalculation();

        // Tolerance text for the default green fifth band. doCalculation never writes these two
        // views.
        calcTolTextView.setText(" ±0.5%");
        tolTextView.setText(" ±0.5%");

        // SimpleAdapter reports each row's position as its id, so id here equals the row index
        // into bandColor. In the first digit list, rows 0 to 9 set the digit to the row index.
        // Rows 10 and 11, gold and silver, are not digits, so they only show a message and leave
        // bandVal1, the swatch and the texts unchanged.
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each valid branch repaints the swatch, announces the color, stores the digit,
                // then redraws both texts. The store must come before the two calls because both
                // calls read the field.
                if(id == 0){
                    band1.setBackgroundColor(Color.parseColor("#000000"));
                    showToast("Black");
                    bandVal1 = 0;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 1){
                    band1.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    bandVal1 = 1;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 2){
                    band1.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal1 = 2;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 3){
                    band1.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    bandVal1 = 3;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 4){
                    band1.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    bandVal1 = 4;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 5){
                    band1.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    bandVal1 = 5;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 6){
                    band1.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    bandVal1 = 6;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 7){
                    band1.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal1 = 7;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 8){
                    band1.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal1 = 8;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 9){
                    band1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("white");
                    bandVal1 = 9;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 10){
                    // Toast.makeText is called directly here, not through showToast, so a message
                    // already shown through showToast is not cancelled first.
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
                else if(id == 11){
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same row mapping as list1, but writes the second digit into bandVal2. Gold and silver
        // are again refused without any change.
        list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(id == 0){
                    band2.setBackgroundColor(Color.parseColor("#000000"));
                    showToast("Black");
                    bandVal2 = 0;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 1){
                    showToast("Brown");
                    band2.setBackgroundColor(Color.parseColor("#A52A2A"));
                    bandVal2 = 1;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 2){
                    band2.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal2 = 2;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 3){
                    band2.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    bandVal2 = 3;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 4){
                    band2.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    bandVal2 = 4;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 5){
                    band2.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    bandVal2 = 5;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 6){
                    showToast("Blue");
                    band2.setBackgroundColor(Color.parseColor("#0000FF"));
                    bandVal2 = 6;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 7){
                    band2.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal2 = 7;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 8){
                    band2.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal2 = 8;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 9){
                    band2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("White");
                    bandVal2 = 9;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 10){
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
                else if(id == 11){
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same row mapping for the third digit, bandVal3. With bands 1 and 2 at their defaults,
        // picking row 7 gives 127 before scaling.
        list3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(id == 0){
                    band3.setBackgroundColor(Color.parseColor("#000000"));
                    showToast("Black");
                    bandVal3 = 0;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 1){
                    band3.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    bandVal3 = 1;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 2){
                    band3.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal3 = 2;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 3){
                    band3.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    bandVal3 = 3;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 4){
                    band3.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    bandVal3 = 4;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 5){
                    band3.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    bandVal3 = 5;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 6){
                    band3.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    bandVal3 = 6;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 7){
                    band3.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal3 = 7;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 8){
                    band3.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal3 = 8;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 9){
                    band3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("White");
                    bandVal3 = 9;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 10){
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
                else if(id == 11){
                    Toast.makeText(getContext(), "Invalid Color Selection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Multiplier band. Rows 0 to 9 set the exponent to the row index. Gold and silver are
        // accepted here, as exponents -1 and -2, which scale the three-digit number by 0.1 and
        // 0.01.
        list4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(id == 0){
                    band4.setBackgroundColor(Color.parseColor("#000000"));
                    showToast("Black");
                    bandVal4 = 0;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 1){
                    band4.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");
                    bandVal4 = 1;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 2){
                    band4.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");
                    bandVal4 = 2;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 3){
                    band4.setBackgroundColor(Color.parseColor("#FFA500"));
                    showToast("Orange");
                    bandVal4 = 3;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 4){
                    band4.setBackgroundColor(Color.parseColor("#FFFF00"));
                    showToast("Yellow");
                    bandVal4 = 4;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 5){
                    band4.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");
                    bandVal4 = 5;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 6){
                    band4.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");
                    bandVal4 = 6;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 7){
                    band4.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");
                    bandVal4 = 7;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 8){
                    band4.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");
                    bandVal4 = 8;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 9){
                    band4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    showToast("White");
                    bandVal4 = 9;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 10){
                    band4.setBackgroundColor(Color.parseColor("#FFD700"));
                    showToast("Golden");
                    // With the default digits 1, 2 and 3, gold gives 123 × 0.1 = 12.3. That value
                    // is not whole, so doCalculation shows it as 12.30Ω.
                    bandVal4 = -1;
                    showCalculationProcess();
                    doCalculation();
                }
                else if(id == 11){
                    band4.setBackgroundColor(Color.parseColor("#C0C0C0"));
                    showToast("Silver");
                    // With digits 1, 2 and 3, silver gives 123 × 0.01, about 1.23, which
                    // doCalculation formats as 1.23Ω.
                    bandVal4 = -2;
                    showCalculationProcess();
                    doCalculation();
                }
            }
        });

        // Tolerance band. It only changes the tolerance texts and never calls doCalculation,
        // because tolerance does not change the nominal value. Rows that map to a tolerance also
        // repaint band5. Rows 0, 3, 4 and 9 blank both texts but leave band5 showing its previous
        // color.
        list5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(id == 0){
                    tolTextView.setText(" ");
                    calcTolTextView.setText(" ");

                    Toast.makeText(getContext(), "Invalid tolerance", Toast.LENGTH_SHORT).show();
                }
                else if(id == 1){
                    // Brown maps to ±1%. Each tolerance row writes the same string to both views,
                    // so the two never disagree.
                    band5.setBackgroundColor(Color.parseColor("#A52A2A"));
                    showToast("Brown");

                    calcTolTextView.setText(" ±1%");
                    tolTextView.setText(" ±1%");
                }
                else if(id == 2){
                    band5.setBackgroundColor(Color.parseColor("#FF0000"));
                    showToast("Red");

                    calcTolTextView.setText(" ±2%");
                    tolTextView.setText(" ±2%");
                }
                else if(id == 3){
                    tolTextView.setText(" ");
                    calcTolTextView.setText(" ");

                    Toast.makeText(getContext(), "Invalid tolerance", Toast.LENGTH_SHORT).show();
                }
                else if(id == 4){
                    tolTextView.setText(" ");
                    calcTolTextView.setText(" ");

                    Toast.makeText(getContext(), "Invalid tolerance", Toast.LENGTH_SHORT).show();
                }
                else if(id == 5){
                    band5.setBackgroundColor(Color.parseColor("#008000"));
                    showToast("Green");

                    calcTolTextView.setText(" ±0.5%");
                    tolTextView.setText(" ±0.5%");
                }
                else if(id == 6){
                    band5.setBackgroundColor(Color.parseColor("#0000FF"));
                    showToast("Blue");

                    calcTolTextView.setText(" ±0.25%");
                    tolTextView.setText(" ±0.25%");
                }
                else if(id == 7){
                    band5.setBackgroundColor(Color.parseColor("#800080"));
                    showToast("Violet");

                    calcTolTextView.setText(" ±0.1%");
                    tolTextView.setText(" ±0.1%");
                }
                else if(id == 8){
                    band5.setBackgroundColor(Color.parseColor("#808080"));
                    showToast("Grey");

                    calcTolTextView.setText(" ±0.05%");
                    tolTextView.setText(" ±0.05%");
                }
                else if(id == 9){
                    tolTextView.setText(" ");
                    calcTolTextView.setText(" ");

                    Toast.makeText(getContext(), "Invalid tolerance", Toast.LENGTH_SHORT).show();
                }
                else if(id == 10){
                    // In this list gold and silver are valid, at ±5% and ±10%, unlike in the three
                    // digit lists.
                    band5.setBackgroundColor(Color.parseColor("#FFD700"));
                    showToast("Golden");

                    calcTolTextView.setText(" ±5%");
                    tolTextView.setText(" ±5%");
                }
                else if(id == 11){
                    band5.setBackgroundColor(Color.parseColor("#C0C0C0"));
                    showToast("Silver");

                    calcTolTextView.setText(" ±10%");
                    tolTextView.setText(" ±10%");
                }
            }
        });
    }

    /**
     * Computes (100·d1 + 10·d2 + d3) × 10^m from the fields and picks a unit by magnitude: ohms
     * below 1000, kilohms from 1000 to just under a million, megohms up to 1000 megohms, and
     * gigohms above that. Whole values print as integers and others with two decimals. With the
     * defaults 1, 2, 3 and 3, the result is 123 × 1000 = 123000, which falls in the kilohm range
     * and shows as 123 KΩ.
     */
    public void doCalculation(){
        // Gold and silver exponents make power 0.1 or 0.01, so result can be fractional. The
        // largest result, 999 × 10^9, is still an exact whole number in a double.
        double power = Math.pow(10, bandVal4);

        double result = (100*bandVal1 + 10*bandVal2 + bandVal3) * power;

        if(result >= 1000 && result < 1000000) { // Kiloohm (kiloohm is thousand ohms)
            double kiloohmResult = result / 1000;
            // Comparing with Math.round detects whole values. For example, 12300 ohms gives 12.3,
            // which takes the two-decimal branch and shows as 12.30 KΩ.
            if (kiloohmResult == Math.round(kiloohmResult)) { // If result is a whole number
                // Kilohm values here stay below 1000, so the int cast holds them exactly.
                int roundedValue = (int) Math.round(kiloohmResult);
                resResultTextView.setText("Resistance: " + String.valueOf(roundedValue) + " K\u2126");
            } else {
                // If result contains a decimal point
                resResultTextView.setText("Resistance: " + String.format("%.2f", kiloohmResult) + " K\u2126");
            }
        }
        else if(result >= 1000000){
            // Value in megaohms
            double megaohmResult = result / 1000000;
            // Exactly 1000 megohms is not above 1000, so it stays in megohms and shows as 1000 MΩ.
            // By contrast, 999 × 10^9 ohms gives 999000 megohms and shows as 999 GΩ.
            if (megaohmResult > 1000) { // above 1000 megaohms, show gigaohms
                double gigaohmResult = megaohmResult / 1000;
                if (gigaohmResult == Math.round(gigaohmResult)) {
                    int roundedValue = (int) Math.round(gigaohmResult);
                    resResultTextView.setText("Resistance: " + String.valueOf(roundedValue) + " G\u2126");
                } else {
                    resResultTextView.setText("Resistance: " + String.format("%.2f", gigaohmResult) + " G\u2126");
                }
            } else {
                // With digits 1, 2 and 3 and exponent 5, the result is 12300000 ohms. That gives
                // 12.3 megohms, printed as 12.30 MΩ.
                if (megaohmResult == Math.round(megaohmResult)) {
                    int roundedValue = (int) Math.round(megaohmResult);
                    resResultTextView.setText("Resistance: " + String.valueOf(roundedValue) + " M\u2126");
                } else {
                    // If the result contains a decimal point
                    resResultTextView.setText("Resistance: " + String.format("%.2f", megaohmResult) + " M\u2126");
                }
            }
        }
        else{ // Ohm
            if (result >= 1000000000) {
                // Gigaohms
                int roundedValue = (int) (result / 1000000000);
                resResultTextView.setText("Resistance: " + String.valueOf(roundedValue) + " G\u2126");
            } else {
                // Values below 1000 ohms land here. With exponent 0, digits 1, 2 and 3 print as
                // 123Ω, while fractional results from gold or silver take the two-decimal form.
                if(result == Math.round(result)){
                    // If the result is a whole number
                    int roundedResult = (int)Math.round(result);
                    resResultTextView.setText("Resistance: " + String.valueOf(roundedResult) + "\u2126");
                }
                else{
                    // String.format uses the device's default locale, so the decimal separator can
                    // be a comma on some devices.
                    resResultTextView.setText("Resistance: " + String.format("%.2f", result) + "\u2126");
                }
            }
        }
    }

    /**
     * Shows the three digits run together, then the multiplication sign, 10 and the exponent. The
     * defaults give 123 followed by exponent 3, and gold or silver show exponent -1 or -2. The
     * fields only ever hold whole numbers, so the int casts drop nothing.
     */
    public void showCalculationProcess(){
        String bandVal1Str = Integer.toString((int)bandVal1);
        String bandVal2Str = Integer.toString((int)bandVal2);
        String bandVal3Str = Integer.toString((int)bandVal3);
        String bandVal4Str = Integer.toString((int)bandVal4);

        calcTextView.setText("Calculation: " + bandVal1Str + bandVal2Str + bandVal3Str + "\u00d710\u02c6" + bandVal4Str);
    }
    //This is the toast message
    public void showToast(String message){
        // Cancelling the previous toast first means rapid taps replace the visible message instead
        // of queuing one toast behind another.
        if(sToast != null){
            sToast.cancel();
            sToast = null;
        }

        if(sToast == null){
            sToast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
            sToast.show();
        }

        // Centers the stored toast and offsets it 60 pixels upward.
        sToast.setGravity(Gravity.CENTER, 0, -60);
    }

    /**
     * Configures Remote Config and starts the fetch without waiting for it. Settings and defaults
     * are registered through async calls, then fetchAndActivate runs, and only a successful
     * completion reaches controlCustomBannerAd. On failure nothing further is called, so ivAd
     * keeps its layout visibility and gets no click action.
     */
    private void setupFirebaseRemoteConfig() {
        // Initialize Firebase Remote Config
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Set Remote Config settings
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0) // Set minimum fetch interval
                .build();
        // A minimum fetch interval of zero lets each fetchAndActivate request fresh values from
        // the backend instead of reusing a recent fetch.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Set default values for Remote Config parameters
        rcDefaultsMap = new HashMap<>();
        // With this default of 0, a key that has no remote value reads as 0, which hides the
        // banner.
        rcDefaultsMap.put(StaticValue.CUSTOM_ADD_PREFERENCE_PCBWAY, 0); // Default value is 0
        firebaseRemoteConfig.setDefaultsAsync(rcDefaultsMap);

        // Fetch Remote Config values
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            // Task listeners added without an executor run on the main thread, so the callback can
            // change ivAd directly.
            if (task.isSuccessful()) {
                // Get the fetched value of the parameter "pcbway_res_free_ad"
                int customAdPref = (int)firebaseRemoteConfig.getDouble(StaticValue.CUSTOM_ADD_PREFERENCE_PCBWAY);

                // customAdPref was read as a double and cast to int, which truncates. A remote
                // value of 1.7, for instance, becomes 1 and shows the banner.
                Log.d(TAG, "setupFirebaseRemoteConfig customAdPref: " + customAdPref);
                controlCustomBannerAd(customAdPref);
            }
        });
    }

    /**
     * The banner shows only for a value of exactly 1. Any other value hides it.
     */
    private void controlCustomBannerAd(int customAdPref) {
        // Show the banner only when the preference is 1
        if (customAdPref == 1) {
            ivAd.setVisibility(View.VISIBLE);
        } else {
            ivAd.setVisibility(View.GONE);
        }

        // The click listener is attached whether or not the banner is visible. A view set to GONE
        // receives no taps, so the listener only acts while the banner is shown.
        ivAd.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The target comes from a string resource and opens in whatever app handles
            // ACTION_VIEW for that URI.
            intent.setData(Uri.parse(getResources().getString(R.string.pcbway_ad_link)));
            // This is the fragment's own startActivity, which launches the intent through its
            // host.
            startActivity(intent);
        });
    }

}
