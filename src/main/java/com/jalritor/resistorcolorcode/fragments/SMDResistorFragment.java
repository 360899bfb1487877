/*
 * A keypad screen that collects an SMD resistor code of up to four characters and, when Calc is
 * pressed, decodes it into a resistance shown in resultTextView. onCreateView binds every key to
 * the single onClick handler. That handler appends characters to disp while top counts them, and
 * it also handles underlining, deleting and clearing. Calc runs calculateResult, which picks a
 * decoder from the code's length and its letters: all-digit codes are worked out directly, codes
 * with a multiplier letter go to eSeriesChecker and then totalConverter, and codes containing M go
 * to milliOhmChecker. Rejected codes clear the result and raise a message through showToast.
 */
package com.jalritor.resistorcolorcode.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalritor.resistorcolorcode.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/**
 * One listener serves all keys. onClick tells them apart by view id, so any new key needs both a
 * registration in onCreateView and a case there.
 */
public class SMDResistorFragment extends Fragment implements View.OnClickListener{

    /**
     * These are assigned only in onCreateView. onClick and the decoders write to resultTextView,
     * so they rely on the view having been created first.
     */
    public TextView button0,button1,button2,button3,button4,button5,button6,button7,button8,button9,buttonA,buttonB,buttonC,buttonD,buttonE,buttonF,buttonH,buttonM,buttonR,buttonS,buttonX,buttonY,buttonZ,buttonUnderscore,buttonDel,buttonCalc,buttonClear,resultTextView;
    /**
     * The code typed so far. Each path that changes it also moves top by the same amount, so its
     * length always equals top.
     */
    public String disp="";
    /**
     * The last decoded resistance in ohms. calculateResult and eSeriesChecker set it, and
     * totalConverter reads it to choose a unit.
     */
    public double total;
    /**
     * total scaled to the unit being displayed. It is a field, so it keeps its value from one
     * calculation to the next.
     */
    double finalres;
    AdView mAdView;
    private TextView dispTextView;
    /**
     * Set by the underscore key and cleared by every character key. While it is true, the next Del
     * press removes the underline instead of a character.
     */
    boolean isUnderLined=false;
    /**
     * The number of characters in disp. The character keys stop appending once it reaches 4.
     */
    int top = 0;
    /**
     * Every view is looked up before any listener is registered. If the layout lacks one of these
     * ids, the matching setOnClickListener call fails with a NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_s_m_d_resistor, container, false);

        // The banner ad is requested as soon as the view is inflated, independent of any key
        // input.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = view.findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        button0=view.findViewById(R.id.button0);
        button1=view.findViewById(R.id.button1);
        button2=view.findViewById(R.id.button2);
        button3=view.findViewById(R.id.button3);
        button4=view.findViewById(R.id.button4);
        button5=view.findViewById(R.id.button5);
        button6=view.findViewById(R.id.button6);
        button7=view.findViewById(R.id.button7);
        button8=view.findViewById(R.id.button8);
        button9=view.findViewById(R.id.button9);
        buttonA=view.findViewById(R.id.buttonA);
        buttonB=view.findViewById(R.id.buttonB);
        buttonC=view.findViewById(R.id.buttonC);
        buttonD=view.findViewById(R.id.buttonD);
        buttonE=view.findViewById(R.id.buttonE);
        buttonF=view.findViewById(R.id.buttonF);
        buttonH=view.findViewById(R.id.buttonH);
        buttonM=view.findViewById(R.id.buttonM);
        buttonR=view.findViewById(R.id.buttonR);
        buttonS=view.findViewById(R.id.buttonS);
        buttonX=view.findViewById(R.id.buttonX);
        buttonY=view.findViewById(R.id.buttonY);
        buttonZ=view.findViewById(R.id.buttonZ);
        buttonUnderscore=view.findViewById(R.id.buttonUnderscore);
        buttonDel=view.findViewById(R.id.buttonDel);
        buttonCalc=view.findViewById(R.id.buttonCalc);
        buttonClear=view.findViewById(R.id.buttonClear);
        resultTextView=view.findViewById(R.id.resultTextView);
        dispTextView=view.findViewById(R.id.dispTextView);


        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        buttonA.setOnClickListener(this);
        buttonB.setOnClickListener(this);
        buttonC.setOnClickListener(this);
        buttonD.setOnClickListener(this);
        buttonE.setOnClickListener(this);
        buttonF.setOnClickListener(this);
        buttonH.setOnClickListener(this);
        buttonM.setOnClickListener(this);
        buttonR.setOnClickListener(this);
        buttonS.setOnClickListener(this);
        buttonX.setOnClickListener(this);
        buttonY.setOnClickListener(this);
        buttonZ.setOnClickListener(this);
        buttonUnderscore.setOnClickListener(this);
        buttonDel.setOnClickListener(this);
        buttonCalc.setOnClickListener(this);
        buttonClear.setOnClickListener(this);

        return view;


    }



    /**
     * Static, so a new message can cancel the one still on screen, even one raised by another
     * instance of this fragment. It is made with the application context, so it keeps no
     * activity alive.
     */
    public static Toast sToast;
    /**
     * Holds the last spanned copy of disp that was written to dispTextView.
     */
    SpannableString spannableString;

    /**
     * Handles each key press by its view id, updating disp, top and isUnderLined and refreshing
     * dispTextView.
     */
    @Override
    public void onClick(View v) {

        switch(v.getId())
        {
            // Each character key follows the same pattern: it appends only while fewer than four
            // characters are present, so a fifth press is ignored. It then redraws disp as plain
            // text and increments top.
            case R.id.button0:
                if(top<4)
                {
                    disp=disp+"0";
                    fullTextView();
                    top++;
                }
                // This reset runs even when the character was refused. Any key press therefore
                // drops the underline flag, and fullTextView has already removed the visual
                // underline.
                isUnderLined=false;
                break;
            case R.id.button1:
                if(top<4)
                {
                    disp=disp+"1";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.button2:
                if(top<4)
                {
                    disp=disp+"2";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;

            case R.id.button3:
                if(top<4)
                {
                    disp=disp+"3";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.button4:
                if(top<4)
                {
                    disp=disp+"4";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.button5:
                if(top<4)
                {
                    disp=disp+"5";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.button6:
                if(top<4)
                {
                    disp=disp+"6";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.button7:
                if(top<4)
                {
                    disp=disp+"7";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.button8:
                if(top<4)
                {
                    disp=disp+"8";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.button9:
                if(top<4)
                {
                    disp=disp+"9";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonA:
                if(top<4)
                {
                    disp=disp+"A";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonB:
                if(top<4)
                {
                    disp=disp+"B";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonC:
                if(top<4)
                {
                    disp=disp+"C";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonD:
                if(top<4)
                {
                    disp=disp+"D";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonE:
                if(top<4)
                {
                    disp=disp+"E";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonF:
                if(top<4)
                {
                    disp=disp+"F";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonH:
                if(top<4)
                {
                    disp=disp+"H";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonM:
                if(top<4)
                {
                    disp=disp+"M";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonR:
                if(top<4)
                {
                    disp=disp+"R";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonS:
                if(top<4)
                {
                    disp=disp+"S";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonX:
                if(top<4)
                {
                    disp=disp+"X";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonY:
                if(top<4)
                {
                    disp=disp+"Y";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonZ:
                if(top<4)
                {
                    disp=disp+"Z";
                    fullTextView();
                    top++;
                }
                isUnderLined=false;
                break;
            case R.id.buttonUnderscore:
            {
                // A code of four characters cannot be underlined. Otherwise the whole current text
                // gets an UnderlineSpan; on an empty disp the span covers 0 to 0.
                if(disp.length()==4)
                    showToast("Underline with 4 digits is not allowed");
                else {
                    spannableString = new SpannableString(disp);
                    spannableString.setSpan(new UnderlineSpan(), 0, disp.length(), 0);
                    dispTextView.setText(spannableString);
                    isUnderLined = true;
                }
                break;
            }
            case R.id.buttonDel:

                // The long-press listener is attached inside the Del click. A long press therefore
                // clears the input only after Del has been tapped at least once. The long press
                // resets disp and top but leaves isUnderLined and resultTextView unchanged.
                buttonDel.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        disp="";
                        dispTextView.setText(disp);
                        top=0;
                        return true;
                    }
                });


                // On empty input Del does nothing.
                if(top>0 )
                {
                    // When the text is underlined, the first Del press only removes the underline
                    // and the second press removes a character. For example, an underlined "47"
                    // becomes "47" and then "4".
                    if(isUnderLined)
                    {
                        // re-span with a non-style object to drop the underline
                        spannableString = new SpannableString(disp);
                        spannableString.setSpan(disp, 0, disp.length(), 0);
                        dispTextView.setText(spannableString);
                        isUnderLined=false;
                    }
                    else
                    {
                        // Removes the last character and decrements top in step with it, keeping
                        // disp.length() equal to top.
                        disp=disp.substring(0,disp.length()-1);
                        dispTextView.setText(disp);
                        top--;
                    }

                }

                break;
            case R.id.buttonCalc:
                if(!disp.isEmpty()) {
                    calculateResult();
                    break;
                }
                // empty input falls through to clear
            case R.id.buttonClear:
                // Resets every piece of input state, including the shown result. Calc reaches this
                // point as well when nothing has been typed.
                disp="";
                resultTextView.setText("");
                dispTextView.setText(disp);
                top=0;
                isUnderLined=false;
                break;
        }
    }

    /**
     * Writes disp as plain text, which also drops any underline span from the display.
     */
    public void fullTextView()
    {
        dispTextView.setText(disp);
    }

 /* E-96 multiplier letters:
    A    x 1
    B/H  x 10
    C    x 10^2
    D    x 10^3
    E    x 10^4
    F    x 10^5
    X/S  x 10^-1
    Y/R  x 10^-2
    Z    x 10^-3
 */

    public void calculateResult()
    {

        // A lone "0" is accepted as a zero-ohm code and shows "0.0 Ω", because String.valueOf is
        // applied to a double.
        if(disp.length()==1 && disp.charAt(0)=='0')
        {
            total=0;
            resultTextView.setText(String.valueOf(total)+" "+"\u2126");
        }
        else if(disp.length()<3)
        {
            // Any other code of one or two characters is rejected.
            resultTextView.setText("");
            showToast("Code must be 3 or 4 digits !!!");

        }


        else if(disp.length()==3) {

            // Counts the letter characters in a three-character code. Digits are the only other
            // characters the keys can produce.
            int count = 0;
            for (int i = 0; i < 3; i++) {
                if (disp.charAt(i) == 'A' || disp.charAt(i) == 'B' || disp.charAt(i) == 'C' || disp.charAt(i) == 'D' || disp.charAt(i) == 'E' || disp.charAt(i) == 'F' || disp.charAt(i) == 'H' || disp.charAt(i) == 'M' || disp.charAt(i) == 'R' || disp.charAt(i) == 'S' || disp.charAt(i) == 'X' || disp.charAt(i) == 'Y' || disp.charAt(i) == 'Z') {
                    count++;
                }
            }

            // An underlined all-digit code is shown literally in milliohms. For example, "470"
            // underlined gives "470 mΩ".
            if (count == 0 && isUnderLined ) {
                resultTextView.setText(disp+" "+"m\u2126");
            }
            else if (count > 0 && isUnderLined ) {
                resultTextView.setText("");
                showToast("Underline with letter is invalid code");
            }

            // E-96 code with the multiplier letter last
            else if (count == 1 && (disp.charAt(2) == 'A' || disp.charAt(2) == 'B' || disp.charAt(2) == 'C' || disp.charAt(2) == 'D' || disp.charAt(2) == 'E' || disp.charAt(2) == 'F' || disp.charAt(2) == 'H' || disp.charAt(2) == 'R' || disp.charAt(2) == 'S' || disp.charAt(2) == 'X' || disp.charAt(2) == 'Y' || disp.charAt(2) == 'Z')) {
                // The letter list in this condition omits M, so a code such as "47M" skips this
                // branch and reaches the milliohm branch below.
                eSeriesChecker();
            }
            // milliohm code
            else if (count == 1 && (disp.charAt(0) == 'M' || disp.charAt(1) == 'M' || disp.charAt(2) == 'M')) {

                // The single letter is M in one of the three places.
                milliOhmChecker();

            } else if (count == 1 && (disp.charAt(2) != 'A' || disp.charAt(2) != 'B' || disp.charAt(2) != 'C' || disp.charAt(2) != 'D' || disp.charAt(2) != 'E' || disp.charAt(2) != 'F' || disp.charAt(2) != 'H' || disp.charAt(2) != 'M' || disp.charAt(2) != 'R' || disp.charAt(2) != 'S' || disp.charAt(2) != 'X' || disp.charAt(2) != 'Y' || disp.charAt(2) != 'Z')) {
                // Any single-letter code that reaches this point has a non-M letter in the first
                // or second place, for example "A47", and it is rejected.
                resultTextView.setText("");
                showToast("letter must be at last position");
            } else if (count > 1) {
                // Two or three letters, as in "AB1", are rejected.
                resultTextView.setText("");
                showToast("More than 1 letter is not allowed");
            } else {
                // All three characters are digits. The first two are the significant figures and
                // the third is a power of ten. For example, "472" gives 47 × 10^2 = 4700.
                int first_digit = Integer.parseInt(disp.substring(0, 1));
                int second_digit = Integer.parseInt(disp.substring(1, 2));
                int third_digit = Integer.parseInt(disp.substring(2, 3));

                // With at most 9 as the exponent, 10^9 still fits in an int before the cast.
                double multiplier = (int) Math.pow(10, third_digit);
                double total_double = (first_digit * 10) + (second_digit * 1);
                double total_resistance = total_double * multiplier;
                total = total_resistance;

                // Values are scaled to KΩ from 1000 up to 999999, and to MΩ at one million or
                // more. For example, 4700 shows "4.7 KΩ".
                if (total_resistance >= 1000 && total_resistance < 1000000) {
                    finalres = total_resistance / 1000;
                    resultTextView.setText(String.valueOf(finalres) + " " + "K\u2126");

                } else if (total_resistance >= 1000000) {
                    finalres = total_resistance / 1000000;
                    // Above 1000 MΩ the value is shown in GΩ. For example, "999" gives 99 × 10^9,
                    // which becomes 99000 MΩ and then "99.0 GΩ".
                    if (finalres > 1000) {
                        resultTextView.setText(String.valueOf(finalres / 1000 + " G\u2126"));
                    } else
                        resultTextView.setText(String.valueOf(finalres) + " " + "M\u2126"); //MΩ
                } else if (finalres >= 1000000000) {
                    finalres = total_resistance / 1000000000;
                    resultTextView.setText(String.valueOf(finalres) + " " + "G\u2126");
                } else {
                    // Values under 1000 are shown in ohms. For example, "100" gives 10 × 10^0 and
                    // shows "10.0 Ω".
                    finalres = total_resistance;
                    resultTextView.setText(String.valueOf(finalres) + " " + "\u2126");
                }
            }

        }

            else if(disp.length()==4)
            {
                // Counts letters in a four-character code the same way the three-character path
                // does.
                int count=0;
                for(int i=0;i<4;i++) {
                    if (disp.charAt(i) == 'A' || disp.charAt(i) == 'B' || disp.charAt(i) == 'C' || disp.charAt(i) == 'C' || disp.charAt(i) == 'D' || disp.charAt(i) == 'E' || disp.charAt(i) == 'F' || disp.charAt(i) == 'H' || disp.charAt(i) == 'M' || disp.charAt(i) == 'R' || disp.charAt(i) == 'S' || disp.charAt(i) == 'X' || disp.charAt(i) == 'Y' || disp.charAt(i) == 'Z')
                    {
                        count++;
                    }

                }

                // A single M in any of the four places is a milliohm code. For example, "1M50"
                // shows "1.50 mΩ".
                if(count==1 &&  (disp.charAt(0) == 'M' || disp.charAt(1) == 'M' || disp.charAt(2) == 'M'  || disp.charAt(3) == 'M')) {
                    milliOhmChecker();

                }
                else if(count>=1)
                {
                    // Any other letter in a four-character code, including the multiplier letters,
                    // is rejected.
                    resultTextView.setText("");
                    showToast("Invalid SMD Code !!!");
                }
                else {

                    // All four characters are digits: three significant figures followed by a
                    // power of ten. For example, "4701" gives 470 × 10 = 4700, shown as "4.7 KΩ".
                    int first_digit = Integer.parseInt(disp.substring(0, 1));
                    int second_digit = Integer.parseInt(disp.substring(1, 2));
                    int third_digit = Integer.parseInt(disp.substring(2, 3));
                    int fourth_digit = Integer.parseInt(disp.substring(3, 4));

                    // The largest case, "9999", gives 999 × 10^9. This goes through the GΩ branch
                    // and shows "999.0 GΩ".
                    double multiplier = (int) Math.pow(10, fourth_digit);
                    double total_double = (first_digit * 100) + (second_digit * 10) + (third_digit * 1);
                    double total_resistance = total_double * multiplier;
                    total = total_resistance;

                    if (total_resistance >= 1000 && total_resistance < 1000000) {
                        finalres = total_resistance / 1000;
                        resultTextView.setText(String.valueOf(finalres) + " " + "K\u2126");

                    } else if (total_resistance >= 1000000) {
                        finalres = total_resistance / 1000000;
                        if (finalres > 1000) {
                            resultTextView.setText(String.valueOf(finalres / 1000 + " G\u2126"));
                        } else
                            resultTextView.setText(String.valueOf(finalres) + " " + "M\u2126"); //MΩ
                    } else {
                        finalres = total_resistance;
                        resultTextView.setText(String.valueOf(finalres) + " " + "\u2126");
                    }

                }
            }

            else if(disp.length()<3)
            {
                int num=Integer.parseInt(disp.substring(0,1));
                if(disp.length()==1 && num==0)
                    resultTextView.setText(String.valueOf(num));
            }

            else
            {
                resultTextView.setText("");
            }

        }


    /**
     * Cancels any toast still showing before creating a new one, so repeated errors replace each
     * other instead of queueing. getContext() requires the fragment to be attached when this is
     * called.
     */
    public void showToast(String msg) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
        if(sToast == null) {
            sToast = Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT);
            sToast.show();
        }
        sToast.setGravity(Gravity.CENTER, 0, -60);
    }

    /**
     * Decodes a three-character code made of a two-digit index and a multiplier letter. The index
     * is looked up in a table of three-digit significant values, the multiplier is applied, and
     * totalConverter then formats the result. Two lookups run one after the other. The first
     * treats the first two characters as the index and the last as the letter. The second treats
     * the last two as the index and the first as the letter. When called from calculateResult, the
     * third character is a letter, so the second lookup's key ends in a letter and finds no entry.
     */
    public void eSeriesChecker()
    {
        // The table is rebuilt on every call. It maps each index from "01" to "96" to its three
        // significant digits. Keys outside that range, such as "00" or "97", are missing.
        HashMap<String, Integer> hmap
                = new HashMap<String, Integer>();
        hmap.put("01", 100);
        hmap.put("02", 102);
        hmap.put("03", 105);
        hmap.put("04", 107);
        hmap.put("05", 110);
        hmap.put("06", 113);
        hmap.put("07", 115);
        hmap.put("08", 118);
        hmap.put("09", 121);
        hmap.put("10", 124);
        hmap.put("11", 127);
        hmap.put("12", 130);
        hmap.put("13", 133);
        hmap.put("14", 137);
        hmap.put("15", 140);
        hmap.put("16", 143);
        hmap.put("17", 147);
        hmap.put("18", 150);
        hmap.put("19", 154);
        hmap.put("20", 158);
        hmap.put("21", 162);
        hmap.put("22", 165);
        hmap.put("23", 169);
        hmap.put("24", 174);
        hmap.put("25", 178);
        hmap.put("26", 182);
        hmap.put("27", 187);
        hmap.put("28", 191);
        hmap.put("29", 196);
        hmap.put("30", 200);
        hmap.put("31", 205);
        hmap.put("32", 210);
        hmap.put("33", 215);
        hmap.put("34", 221);
        hmap.put("35", 226);
        hmap.put("36", 232);
        hmap.put("37", 237);
        hmap.put("38", 243);
        hmap.put("39", 249);
        hmap.put("40", 255);
        hmap.put("41", 261);
        hmap.put("42", 267);
        hmap.put("43", 274);
        hmap.put("44", 280);
        hmap.put("45", 287);
        hmap.put("46", 294);
        hmap.put("47", 301);
        hmap.put("48", 309);
        hmap.put("49", 316);
        hmap.put("50", 324);
        hmap.put("51", 332);
        hmap.put("52", 340);
        hmap.put("53", 348);
        hmap.put("54", 357);
        hmap.put("55", 365);
        hmap.put("56", 374);
        hmap.put("57", 383);
        hmap.put("58", 392);
        hmap.put("59", 402);
        hmap.put("60", 412);
        hmap.put("61", 422);
        hmap.put("62", 432);
        hmap.put("63", 442);
        hmap.put("64", 453);
        hmap.put("65", 464);
        hmap.put("66", 475);
        hmap.put("67", 487);
        hmap.put("68", 499);
        hmap.put("69", 511);
        hmap.put("70", 523);
        hmap.put("71", 536);
        hmap.put("72", 549);
        hmap.put("73", 562);
        hmap.put("74", 576);
        hmap.put("75", 590);
        hmap.put("76", 604);
        hmap.put("77", 619);
        hmap.put("78", 634);
        hmap.put("79", 649);
        hmap.put("80", 665);
        hmap.put("81", 681);
        hmap.put("82", 698);
        hmap.put("83", 715);
        hmap.put("84", 732);
        hmap.put("85", 750);
        hmap.put("86", 768);
        hmap.put("87", 787);
        hmap.put("88", 806);
        hmap.put("89", 825);
        hmap.put("90", 845);
        hmap.put("91", 866);
        hmap.put("92", 887);
        hmap.put("93", 909);
        hmap.put("94", 931);
        hmap.put("95", 953);
        hmap.put("96", 976);

        // multiplier letter at the last position
        if(hmap.containsKey(disp.substring(0,2)))
        {
            // M has no branch here; the caller sends codes containing M to milliOhmChecker
            // instead.
            int val=hmap.get(disp.substring(0,2));
            String suffix=disp.substring(2,3);
            if(suffix.equals("A"))
            {
                // For example, "01A" gives 100 × 1 = 100, shown as "100.0 Ω (E-96 series,1%)".
                total=val;
                totalConverter();
            }
            else if(suffix.equals("B") || suffix.equals("H"))
            {
                total=val*10;


                resultTextView.setText(String.valueOf(total) );
                totalConverter();
            }
            else if(suffix.equals("C"))
            {
                // For example, "01C" gives 100 × 100 = 10000, shown as "10.0 KΩ (E-96 series,1%)".
                total=val*100;
                totalConverter();
            }
            else if(suffix.equals("D"))
            {
                total=val*1000;
                totalConverter();
            }
            else if(suffix.equals("E"))
            {
                total=val*10000;
                totalConverter();
            }
            else if(suffix.equals("F"))
            {
                total=val*100000;
                totalConverter();
            }
            else if(suffix.equals("X") || suffix.equals("S"))
            {
                // The fractional multipliers divide by a double so no value is truncated. For
                // example, "01X" gives 10.0 Ω and "01Z" gives 0.1 Ω.
                total=val/10.0;
                totalConverter();
            }
            else if(suffix.equals("Y") || suffix.equals("R"))
            {
                total=val/100.0;
                totalConverter();
            }
            else if(suffix.equals("Z"))
            {
               total=val/1000.0;
               totalConverter();
            }

        }
        else
        {
            // The first two characters are not an index in the table, for example "97A", so the
            // code is rejected.
            resultTextView.setText("");
            showToast("Invalid SMD code");
        }



        // multiplier letter at the first position

        if(hmap.containsKey(disp.substring(1,3)))
        {
            int val=hmap.get(disp.substring(1,3));
            String prefix=disp.substring(0,1);
            if(prefix.equals("A"))
            {
                total=val;
                totalConverter();
            }

            else if(prefix.equals("B") || prefix.equals("H"))
            {
                total=val*10;

                resultTextView.setText(String.valueOf(total));
                totalConverter();

            }
            else if(prefix.equals("C"))
            {
                total=val*100;
                totalConverter();
            }
            else if(prefix.equals("D"))
            {
                total=val*1000;
                totalConverter();
            }
            else if(prefix.equals("E"))
            {
                total=val*10000;
                totalConverter();
            }
            else if(prefix.equals("F"))
            {
                total=val*100000;
                totalConverter();
            }

            else if(prefix.equals("X") || prefix.equals("S"))
            {
                total=val/10.0;
                totalConverter();
            }

            else if(prefix.equals("Y") || prefix.equals("R"))
            {
                total=val/100.0;
                totalConverter();
            }

            else if(prefix.equals("Z"))
            {
               total=val/1000.0;
               totalConverter();
            }

        }

    }

    /**
     * Formats total with the same unit thresholds as the all-digit path and adds the E-96 tag. The
     * largest table value with F, 976 × 10^5 = 97,600,000, shows "97.6 MΩ (E-96 series,1%)". No
     * table code therefore reaches the GΩ wording.
     */
    public void totalConverter()
    {
        if (total >= 1000 && total < 1000000) {
            finalres = total / 1000;
            resultTextView.setText(String.valueOf(finalres) + " " + "K\u2126 (E-96 series,1%)");

        } else if (total >= 1000000) {
            finalres = total / 1000000;
            if (finalres > 1000) {
                resultTextView.setText(String.valueOf(finalres / 1000 + " G\u2126 (E-96 series,1%)"));
            } else
                resultTextView.setText(String.valueOf(finalres) + " " + "M\u2126 (E-96 series,1%)"); //MΩ
        } else if (finalres >= 1000000000) {
            finalres = total / 1000000000;
            resultTextView.setText(String.valueOf(finalres) + " " + "G\u2126 (E-96 series,1%)");
        } else {
            finalres = total;
            resultTextView.setText(String.valueOf(finalres) + " " + "\u2126 (E-96 series,1%)");
        }
    }

   /**
    * Turns a code with one M into a milliohm value, with M marking where the decimal point goes.
    * Callers pass it only codes with exactly one letter, and that letter is M, so each replace
    * touches a single character.
    */
   public void milliOhmChecker()
   {
       if(disp.charAt(0)=='M')
       {
           // A leading M becomes a leading decimal point with a zero in front. For example, "M47"
           // becomes "0.47 mΩ".
           String milli=disp.replace('M','.');
           milli="0"+milli;
           resultTextView.setText(milli+" "+"m\u2126");
       }
       else if(disp.charAt(disp.length()-1)=='M')
       {
           // A trailing M is dropped and ".0" is appended. For example, "47M" becomes "47.0 mΩ".
           String milli=disp.replace("M","");
           milli=milli+".0";
           resultTextView.setText(milli+" "+"m\u2126");

       }
       else
       {
           // An M in the middle becomes the decimal point. For example, "4M7" becomes "4.7 mΩ".
           String milli=disp.replace('M','.');
           resultTextView.setText(milli+" "+"m\u2126");

       }




   }






}
