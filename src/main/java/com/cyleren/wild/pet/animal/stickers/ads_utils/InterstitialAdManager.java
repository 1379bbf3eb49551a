package com.cyleren.wild.pet.animal.stickers.ads_utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cyleren.wild.pet.animal.stickers.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * All state is static and shared across activities: one cached ad, one click counter and one
 * frequency.
 */
public class InterstitialAdManager {
    private static final String TAG = "InterstitialAdManager";
    private static final int DEFAULT_AD_FREQUENCY = 2;

    private static InterstitialAd mInterstitialAd;
    private static int clickCounter = 0;
    private static int adFrequency = DEFAULT_AD_FREQUENCY;
    private static boolean isLoading = false;

    /**
     * Sets the frequency of ads. A lower number means more frequent ads.
     * @param frequency The number of clicks before showing an ad (1 = every click, 2 = every second click, etc.)
     */
    public static void setAdFrequency(int frequency) {
        // Zero and negative values are ignored, which keeps the modulo in showAd from dividing by
        // zero.
        if (frequency > 0) {
            InterstitialAdManager.adFrequency = frequency;
        }
    }

    /**
     * Checks if an ad is available and ready to be shown.
     * @return true if an ad is loaded and ready to show, false otherwise
     */
    public static boolean isAdAvailable() {
        return mInterstitialAd != null;
    }

    /**
     * Shows an interstitial ad based on frequency or loads a new ad if not available.
     * @param activity The activity to show the ad in
     */
    public static void showAd(@NonNull final Activity activity) {
        showAd(activity, false);
    }

    /**
     * Shows an interstitial ad based on frequency or loads a new ad if not available.
     * @param activity The activity to show the ad in
     * @param forceShow If true, forces the ad to show regardless of frequency
     */
    public static void showAd(@NonNull final Activity activity, boolean forceShow) {
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "Activity is null or finishing, cannot show ad");
            return;
        }

        Log.d(TAG, "showAd: called from " + activity.getLocalClassName() + " | forceShow: " + forceShow);

        // Force show ad regardless of frequency if requested
        if (forceShow) {
            // Forced shows do not touch clickCounter, so they do not shift the counted schedule.
            showAdImmediately(activity);
            return;
        }

        // Increment counter for frequency control
        clickCounter++;

        // Show ad if the click counter matches the frequency
        if (clickCounter % adFrequency == 0) {
            // This is reached on every adFrequency-th counted call. With frequency 2, call 1 only
            // preloads and call 2 shows, after which the counter restarts at 0.
            showAdImmediately(activity);
            clickCounter = 0; // Reset the counter after showing ad
        } else {
            // If no ad to show yet, load one in the background if not already loading
            if (!isAdAvailable() && !isLoading) {
                loadAd(activity);
            }
        }
    }

    private static void showAdImmediately(@NonNull final Activity activity) {
        // With no ad ready, this call shows nothing. It only starts a load that a later call can
        // use.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            Log.d(TAG, "Showing Interstitial Ad");
        } else {
            Log.d(TAG, "Ad not ready, loading new ad");
            loadAd(activity);
        }
    }

    private static void loadAd(@NonNull final Context context) {
        // At most one request is in flight, and a cached ad is never replaced.
        if (isLoading || mInterstitialAd != null) {
            return;
        }

        isLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, context.getString(R.string.admob_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        isLoading = false;
                        Log.d(TAG, "Interstitial Ad Loaded");
                        setupFullScreenContentCallback(context.getApplicationContext());
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e(TAG, "Interstitial Ad failed to load: " + loadAdError.getMessage());
                        mInterstitialAd = null;
                        isLoading = false;
                    }
                });
    }

    /**
     * The callbacks request the next ad with the application context, so the cached ad keeps no
     * closed activity alive.
     */
    private static void setupFullScreenContentCallback(@NonNull final Context context) {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "Interstitial Ad Dismissed");
                mInterstitialAd = null;
                loadAd(context); // Load the next ad
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.e(TAG, "Interstitial Ad Failed to Show: " + adError.getMessage());
                mInterstitialAd = null;
                loadAd(context); // Try to load a new ad
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "Interstitial Ad Shown");
                // The reference is cleared as soon as the ad shows, so the same ad is never shown
                // twice. The next load starts on dismissal or failure.
                mInterstitialAd = null;
            }
        });
    }
}
