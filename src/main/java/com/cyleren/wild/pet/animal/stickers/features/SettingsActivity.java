/*
 * Loads its own banner and wires five rows to outside intents: a share chooser with share_message,
 * store links for rating and for more apps, a mail chooser for feedback, and a forced
 * interstitial. Only the two store links go through openStore, so only a missing store app ends in
 * a toast instead of an exception.
 */
package com.cyleren.wild.pet.animal.stickers.features;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyleren.wild.pet.animal.stickers.BuildConfig;
import com.cyleren.wild.pet.animal.stickers.R;
import com.cyleren.wild.pet.animal.stickers.ads_utils.BannerAdLoader;
import com.cyleren.wild.pet.animal.stickers.ads_utils.InterstitialAdManager;

/** Share, rate, more apps, feedback and an ad on demand. */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        new BannerAdLoader(this, findViewById(R.id.adViewSettings)).loadBannerAd();
        // The share text is sent as EXTRA_TEXT of a text/plain ACTION_SEND; the chooser gets no
        // title.
        findViewById(R.id.relativeShare).setOnClickListener(v -> startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message)), null)));
        findViewById(R.id.relativeRateUs).setOnClickListener(v ->
                openStore(Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
        findViewById(R.id.relativeMoreApps).setOnClickListener(v -> openStore(Uri.parse(getString(R.string.moreAppsLink))));
        findViewById(R.id.relativeFeedback).setOnClickListener(v -> startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email))), null)));
        // true asks for a show on demand; AppTest expects such shows not to change when pack opens
        // bring an ad.
        findViewById(R.id.relativeViewAd).setOnClickListener(v -> InterstitialAdManager.showAd(this, true));
    }

    private void openStore(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.cannot_find_play_store, Toast.LENGTH_SHORT).show();
        }
    }
}
