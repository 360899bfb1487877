/*
 * Builds the fixed list of tool entries for the tools grid, where each ToolItem pairs a display
 * name, an identifier string and a drawable resource. A new list is created on every call, so a
 * caller may change it without affecting later calls.
 */
package com.jalritor.resistorcolorcode.models;

import com.jalritor.resistorcolorcode.R;

import java.util.ArrayList;

public class ToolGeneration {

    /**
     * The order of the add calls sets the grid order. With the two-column grid, indices 0 and 1
     * form the first row, 2 and 3 the second, and so on, so each pair added together shares a row.
     * Inserting one entry alone would shift every later entry into a different row and column.
     */
    public static ArrayList<ToolItem> generateToolItem() {

        ArrayList<ToolItem> toolItemArrayList = new ArrayList<>();

        ToolItem roboCoursePro = new ToolItem(
                "Robo Course Pro",
                "com.roboCourse.crux.roboCoursePro",
                R.drawable.ic_rc_pro
        );

        ToolItem roboCourseFree = new ToolItem(
                "Robo Course Free",
                "com.roboCourse.crux.roboCourseFree",
                R.drawable.ic_rc_free
        );

        ToolItem electronicsPlusPro = new ToolItem(
                "Electronics Plus Pro",
                "com.electronics.crux.electronicsPro",
                R.drawable.electronics_plus_pro_icon
        );

        ToolItem electronicsPlusFree = new ToolItem(
                "Electronics Plus Free",
                "com.electronics.crux.electronicsFree",
                R.drawable.electronics_plus_free_icon
        );

        ToolItem icDictionaryPro = new ToolItem(
                "IC Dictionary Pro",
                "com.icdictionaryPro.code",
                R.drawable.ic_icd_pro
        );

        ToolItem icDictionaryFree = new ToolItem(
                "IC Dictionary Free",
                "com.icdictionary.code",
                R.drawable.ic_icd_free
        );

        ToolItem triple5TimerCalculator = new ToolItem(
                "555 Calculator",
                "com.cruxbd.robi.a555timercalculator",
                R.drawable.ic_triple_five
        );

        ToolItem lm257696Calculator = new ToolItem(
                "LM2576/96 Calculator",
                "com.cruxbd.emon.lm257696adjcalculator",
                R.drawable.ic_lm257696
        );

        toolItemArrayList.add(roboCoursePro);
        toolItemArrayList.add(roboCourseFree);

        toolItemArrayList.add(electronicsPlusPro);
        toolItemArrayList.add(electronicsPlusFree);

        toolItemArrayList.add(icDictionaryPro);
        toolItemArrayList.add(icDictionaryFree);

        toolItemArrayList.add(triple5TimerCalculator);
        toolItemArrayList.add(lm257696Calculator);

        return toolItemArrayList;

    }
}
