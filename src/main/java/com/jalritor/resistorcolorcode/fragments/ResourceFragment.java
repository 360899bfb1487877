/*
 * Shows a resources screen with a banner ad and two images. Tapping an image opens its store
 * listing through intentplaystoreLink.
 */
package com.jalritor.resistorcolorcode.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalritor.resistorcolorcode.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * All views and click handlers are set up in onCreateView, its only lifecycle override.
 */
public class ResourceFragment extends Fragment {

    ImageView ardinoserial,robocoursefree;
    AdView mAdView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource,container,false);
        ardinoserial = view.findViewById(R.id.arduino_serial_monitor);
        robocoursefree=view.findViewById(R.id.Robocoursefree);

        // Loads a default ad request into the layout's AdView as soon as the view is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = view.findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        ardinoserial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = "https://play.google.com/store/apps/details?id=com.ardunioSerial.crux";
                intentplaystoreLink(url);

            }
        });
        robocoursefree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = "https://play.google.com/store/apps/details?id=com.roboCourse.crux.roboCourseFree";
                intentplaystoreLink(url);

            }
        });



        return view;
    }
    /**
     * Checks the URL with URLUtil.isValidUrl before building an ACTION_VIEW intent; an invalid
     * string only shows a toast. If no installed app can handle the intent, startActivity throws
     * ActivityNotFoundException, which is caught here and reported with a toast instead of ending
     * the fragment.
     */
    private void intentplaystoreLink(String pUrl) {
        try {

            if (!URLUtil.isValidUrl(pUrl)) {
                Toast.makeText(getContext(), " This is not a valid link", Toast.LENGTH_LONG).show();
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(pUrl));
                startActivity(i);
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
        }

    }
}
