/*
 * Shows a two-column grid of tool entries built by ToolGeneration, a banner image whose visibility
 * comes from a remote configuration value, and a privacy-policy link. onViewCreated builds the
 * grid and assigns ivAd, then calls setupFirebaseRemoteConfig. That method fetches the flag
 * asynchronously and, once activation succeeds, hands it to controlCustomBannerAd. ivAd must be
 * assigned before the fetch starts because the completion callback uses it.
 */
package com.jalritor.resistorcolorcode.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.resistorcolorcode.R;
import com.jalritor.resistorcolorcode.adapter.ToolAdapter;
import com.jalritor.resistorcolorcode.models.ToolGeneration;
import com.jalritor.resistorcolorcode.models.ToolItem;
import com.jalritor.resistorcolorcode.utils.StaticValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolsFragment extends Fragment {

    private static final String TAG = "ToolsFragment";

    /**
     * Assigned in onViewCreated; after that, only the remote-config completion path changes its
     * visibility and click handling.
     */
    AppCompatImageView ivAd;
    AppCompatTextView tvPrivacyPolicy;

    FirebaseRemoteConfig firebaseRemoteConfig;
    HashMap<String, Object> rcDefaultsMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_on, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rvTool = view.findViewById(R.id.rvTool);
        // generateToolItem builds a new list on each call, so this instance belongs to the adapter
        // alone.
        ArrayList<ToolItem> toolItemArrayList = ToolGeneration.generateToolItem();
        ToolAdapter toolAdapter = new ToolAdapter(toolItemArrayList);
        rvTool.setAdapter(toolAdapter);
        // Two columns, vertical, not reversed: items fill left to right, so entries 0 and 1 share
        // the first row, entries 2 and 3 the second, and so on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                rvTool.getContext(),
                2,
                GridLayoutManager.VERTICAL,
                false
        );
        rvTool.setLayoutManager(gridLayoutManager);
        rvTool.setNestedScrollingEnabled(false); // let the enclosing scroll container handle scrolling

        // This assignment has to come before setupFirebaseRemoteConfig, since the fetch callback
        // reads ivAd.
        ivAd = view.findViewById(R.id.ivAd);
        setupFirebaseRemoteConfig();

        tvPrivacyPolicy = view.findViewById(R.id.tvPrivacyPolicy);
        tvPrivacyPolicy.setOnClickListener(view1 -> {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://policy.example/privacy"));
            startActivity(i);
        });
    }

    private void setupFirebaseRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // default value used until a fetched value has been activated
        rcDefaultsMap = new HashMap<>();
        rcDefaultsMap.put(StaticValue.CUSTOM_ADD_PREFERENCE_JLCPCB, 0);
        firebaseRemoteConfig.setDefaultsAsync(rcDefaultsMap);

        // fetchAndActivate does both fetch and activate
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            // On failure nothing else runs, so the banner keeps the visibility the layout gave it
            // and gets no click listener.
            if (task.isSuccessful()) {
                // The value is read as a double and truncated by the cast: 1.0 becomes 1 and shows
                // the banner, while 0.9 becomes 0 and hides it.
                int customAdPref = (int) firebaseRemoteConfig.getDouble(StaticValue.CUSTOM_ADD_PREFERENCE_JLCPCB);
                Log.d(TAG, "setupFirebaseRemoteConfig customAdPref: " + customAdPref);
                controlCustomBannerAd(customAdPref);
            }
        });

    }

    private void controlCustomBannerAd(int customAdPref) {
        // Only exactly 1 shows the banner; 0, 2 or any other value makes it INVISIBLE, which keeps
        // its space in the layout, whereas GONE would collapse it.
        if (customAdPref == 1) {
            ivAd.setVisibility(View.VISIBLE);
        } else {
            ivAd.setVisibility(View.INVISIBLE);
        }

        // The listener is attached whatever the flag says, but an invisible view receives no
        // touches, so clicks only arrive while the banner is shown.
        ivAd.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.pcbway_ad_link)));
            startActivity(intent);
        });
    }

}
