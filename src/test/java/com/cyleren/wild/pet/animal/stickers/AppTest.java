/*
 * Robolectric tests drive the real screens, provider, loader, validator and ad helpers against the
 * shipped assets, checking results through views, started intents, toasts and logs. start runs any
 * AsyncTask work on the calling thread and drains the main looper, so loads finish before
 * assertions; nextStarted pops the intents the app started, letting a test follow one screen into
 * the next. ServedPacks replaces the provider in one test to choose which packs MainActivity sees,
 * and an AdView subclass counts banner loads in adLoads.
 */
package com.cyleren.wild.pet.animal.stickers;

import static android.os.Looper.getMainLooper;
import static androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.widget.*;

import com.cyleren.wild.pet.animal.stickers.ads_utils.*;
import com.cyleren.wild.pet.animal.stickers.features.*;
import com.cyleren.wild.pet.animal.stickers.model.*;
import com.cyleren.wild.pet.animal.stickers.utils.*;
import com.google.android.gms.ads.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The application context shared by every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Counts loadAd calls in the banner test; JUnit makes a new AppTest per test, so it starts at
     * 0.
     */
    private int adLoads;

    /** Ends the loads that a test started, as the running app would. */
    @After
    public void idle() {
        // Runs every task queued on the main looper, such as AdView's posted onAdLoaded, so none
        // leaks into the next test.
        shadowOf(getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Set before building so any AsyncTask the activity starts runs at once on this thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start, resume and visible, so views are laid
        // out.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent nextStarted() {
        // Returns and removes the next intent the app started, or null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the app from its launcher intent, as Android does, then the list it opens. */
    private StickerPackListActivity startList() {
        // MainActivity loads the packs and starts the list; the list is then built from that very
        // intent, so it gets the loaded packs.
        start(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return start(StickerPackListActivity.class, nextStarted());
    }

    /** Also the README's start command. */
    @Test
    public void startsFromLauncherToTheListOfShippedPacksThatAddsAndOpensEach() {
        ListView list = startList().findViewById(R.id.sticker_pack_list);
        // Child 1 is the second row, pack "Pets".
        TextView name = list.getChildAt(1).findViewById(R.id.sticker_pack_title);
        TextView size = list.getChildAt(1).findViewById(R.id.sticker_pack_filesize);
        LinearLayout previews = list.getChildAt(1).findViewById(R.id.sticker_packs_list_item_image_list);
        // The size text is formatShortFileSize of the pack's totalSize.
        assertEquals("Pets 10 kB", name.getText() + " " + size.getText());
        // Child 2 is that row's third preview, a 512-pixel sticker image.
        assertEquals(512, ((ImageView) previews.getChildAt(2)).getDrawable().getIntrinsicWidth());
        System.out.println("Started: the list shows " + list.getCount() + " packs");

        // findViewById on the list returns the first match, the button of row 0, so the intent
        // carries pack 1, "Wild Animals".
        list.findViewById(R.id.add_button_on_list).performClick();
        Intent add = nextStarted();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("1 " + BuildConfig.CONTENT_PROVIDER_AUTHORITY + " Wild Animals", add.getStringExtra("sticker_pack_id")
                + " " + add.getStringExtra("sticker_pack_authority") + " " + add.getStringExtra("sticker_pack_name"));
        // Goes through the item click listener, which marks the details intent with
        // show_up_button.
        shadowOf(list).performItemClick(1);
        assertTrue(nextStarted().getBooleanExtra("show_up_button", false));
    }

    @Test
    public void startOpensTheOnlyPacksDetailsWithoutUpOrShowsWhyNoPackLoaded() {
        // Registers ServedPacks under the real authority, replacing the app's provider for this
        // test.
        Robolectric.setupContentProvider(ServedPacks.class, BuildConfig.CONTENT_PROVIDER_AUTHORITY);
        // Only pack 1 is listed, so MainActivity goes straight to its details.
        ServedPacks.path = "metadata/1";
        start(MainActivity.class, null);
        StickerPackDetailsActivity details = start(StickerPackDetailsActivity.class, nextStarted());
        // The intent MainActivity started does not turn the up arrow on.
        assertEquals(0, details.getSupportActionBar().getDisplayOptions() & DISPLAY_HOME_AS_UP);
        // No pack has identifier 9, so the query returns an empty cursor and MainActivity shows
        // the error.
        ServedPacks.path = "metadata/9";
        TextView error = start(MainActivity.class, null).findViewById(R.id.error_message);
        assertEquals("Could not load the sticker packs: could not find any packs", error.getText().toString());
        // An empty path leaves no segments, so query's path.get(0) throws
        // IndexOutOfBoundsException, and the message ends in "Exception".
        ServedPacks.path = "";
        error = start(MainActivity.class, null).findViewById(R.id.error_message);
        assertTrue(error.getText().toString().endsWith("Exception"));
    }

    /** Serves the given path as the list of all packs. */
    public static class ServedPacks extends StickerContentProvider {
        /**
         * Static so the test can change it between starts and the provider instance sees the new
         * value.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the exact METADATA_URI is rewritten; stickers queries pass through, so listed
            // packs still get their stickers.
            return super.query(uri.equals(METADATA_URI) ? uri.buildUpon().path(path).build() : uri, projection, selection, args, order);
        }
    }

    @Test
    public void providerAnswersAsWhatsAppAsks() throws Exception {
        String uri = "content://" + BuildConfig.CONTENT_PROVIDER_AUTHORITY;
        // Projection is null; the provider ignores it and returns its full column set.
        try (Cursor pack = app.getContentResolver().query(Uri.parse(uri + "/metadata/2"), null, null, null, null);
             Cursor stickers = app.getContentResolver().query(Uri.parse(uri + "/stickers/1"), null, null, null, null)) {
            // moveToLast puts the sticker cursor on its third row, index 2.
            assertTrue(pack.moveToFirst() && stickers.moveToLast());
            // The replace drops the three-space indent dumpCurrentRowToString puts before each
            // column line.
            assertEquals("0 {\nsticker_pack_identifier=2\nsticker_pack_name=Pets\nsticker_pack_publisher=Cyleren\nsticker_pack_icon=tray.png\n"
                    + "image_data_version=1\nwhatsapp_will_not_cache_stickers=0\n}\n2 {\nsticker_file_name=03.webp\nsticker_emoji=🦒,🦓,🐆\n}\n",
                    (DatabaseUtils.dumpCurrentRowToString(pack) + DatabaseUtils.dumpCurrentRowToString(stickers)).replace("   ", ""));
        }
    }

    @Test
    public void validatorNamesTheFirstRuleBroken() {
        // Each entry holds the expected message part, identifier, tray file, sticker names and
        // emojis; each breaks one rule while all earlier rules hold, so the named rule is the one
        // thrown.
        for (String rule : new String[]{"identifier|1/2|tray.png|01 02 03|a", "3 to 30|1|tray.png|01 02|a",
                "01.webp must be a 96x96 image/png|1|01.webp|01 02 03|a", "at most 3 emojis|1|tray.png|01 02 03|a,b,c,d"}) {
            String[] parts = rule.split("\\|");
            ArrayList<Sticker> stickers = new ArrayList<>();
            for (String file : parts[3].split(" ")) {
                // Size 0 is fine, because the validator reads each file's length through the
                // provider, not from Sticker.
                stickers.add(new Sticker(file + ".webp", Arrays.asList(parts[4].split(",")), 0));
            }
            StickerPack pack = new StickerPack(parts[1], "Pets", "Cyleren", parts[2], stickers);
            Exception broken = assertThrows(IllegalStateException.class, () -> StickerPackValidator.verifyStickerPackValidity(app, pack));
            // The message is also the assertion message, so a failure shows what was thrown
            // instead.
            assertTrue(broken.getMessage(), broken.getMessage().contains(parts[0]));
        }
    }

    @Test
    public void detailsShowTheWholePackWithUpWhenOpenedFromTheList() {
        shadowOf((ListView) startList().findViewById(R.id.sticker_pack_list)).performItemClick(1);
        StickerPackDetailsActivity details = start(StickerPackDetailsActivity.class, nextStarted());
        assertEquals("Pets", ((TextView) details.findViewById(R.id.pack_name)).getText().toString());
        // The tray image is 96 pixels wide.
        assertEquals(96, ((ImageView) details.findViewById(R.id.tray_image)).getDrawable().getIntrinsicWidth());
        // Pack 2 has three stickers, so the grid lays out three cells.
        assertEquals(3, ((GridView) details.findViewById(R.id.sticker_list)).getChildCount());
        assertEquals(DISPLAY_HOME_AS_UP, details.getSupportActionBar().getDisplayOptions() & DISPLAY_HOME_AS_UP);
        // Makes startActivity throw ActivityNotFoundException when no activity resolves the
        // intent, driving the toast path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        details.findViewById(R.id.add_to_whatsapp_button).performClick();
        assertEquals(app.getString(R.string.add_pack_fail_prompt_update_whatsapp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpenFromTheListToShareTheApp() {
        startList().findViewById(R.id.appSetting).performClick();
        start(SettingsActivity.class, nextStarted()).findViewById(R.id.relativeShare).performClick();
        // The chooser wraps the share intent in EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerRetriesFailuresUpToTheLimitAndAgainAfterASuccess() {
        // The AdView subclass keeps the listener so loadAd can answer synchronously instead of
        // posting.
        BannerAdLoader loader = new BannerAdLoader(app, new AdView(app, null) {
            private AdListener listener;

            @Override
            public void setAdListener(AdListener listener) {
                this.listener = listener;
            }

            /** Only the fourth load succeeds. */
            @Override
            public void loadAd(AdRequest adRequest) {
                // With limit 2: the first loadBannerAd makes loads 1 to 3, all failing, so one try
                // plus two retries; the second succeeds on load 4; the third makes loads 5 to 7,
                // so retries count afresh after a success.
                if (++adLoads == 4) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(new LoadAdError("no fill"));
                }
            }
        }, 2);
        loader.loadBannerAd();
        assertEquals(3, adLoads);
        loader.loadBannerAd();
        loader.loadBannerAd();
        assertEquals(7, adLoads);
    }

    @Test
    public void interstitialShowsOnEachNthPackOpenedAndSettingsForcedShowsLeaveTheCount() {
        ListView list = startList().findViewById(R.id.sticker_pack_list);
        Activity settings = start(SettingsActivity.class, null);
        InterstitialAdManager.setAdFrequency(1);
        shadowOf(list).performItemClick(0);
        InterstitialAdManager.setAdFrequency(3);
        String shown = "";
        // Expected "- shown - shown ": the first two opens show nothing, the forced show between
        // them does, and the third open shows one, so the forced show did not advance the count of
        // opens.
        for (boolean forced : new boolean[]{false, true, false, false}) {
            // Idling first lets the previous step's posted ad work finish; resetting the log keeps
            // only this step's lines.
            idle();
            ShadowLog.reset();
            if (forced) {
                settings.findViewById(R.id.relativeViewAd).performClick();
            } else {
                shadowOf(list).performItemClick(0);
            }
            // A show is detected by its log line under the InterstitialAdManager tag.
            shown += ShadowLog.getLogsForTag("InterstitialAdManager").stream()
                    .anyMatch(log -> log.msg.equals("Showing Interstitial Ad")) ? "shown " : "- ";
        }
        assertEquals("- shown - shown ", shown);
    }
}
