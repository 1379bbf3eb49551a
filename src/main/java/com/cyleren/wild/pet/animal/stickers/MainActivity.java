/*
 * Entry screen that shows a loading image while a background task fetches the sticker packs and
 * checks each one, then either opens the next screen or shows an error. The task reports back as a
 * pair: the first element is an error text and the second is the pack list, and only one of them
 * is set. With more than one pack the list screen opens, and with exactly one the details screen
 * opens. In both cases this activity finishes, so Back does not return to it, and destroying the
 * activity cancels the task.
 */
package com.cyleren.wild.pet.animal.stickers;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyleren.wild.pet.animal.stickers.features.StickerPackDetailsActivity;
import com.cyleren.wild.pet.animal.stickers.features.StickerPackListActivity;
import com.cyleren.wild.pet.animal.stickers.model.StickerPack;
import com.cyleren.wild.pet.animal.stickers.utils.StickerPackLoader;
import com.cyleren.wild.pet.animal.stickers.utils.StickerPackValidator;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {


    private View progressBar;
    private ImageView loadingImage;
    private LoadListAsyncTask loadListAsyncTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Passing 0 for both animations turns off the transition into this screen.
        overridePendingTransition(0, 0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        progressBar = findViewById(R.id.entry_activity_progress);
        loadingImage = findViewById(R.id.loading_image);

        // Try-with-resources closes the raw resource stream, so the IOException caught here comes
        // from closing it, as the log text says.
        try (InputStream gif = getResources().openRawResource(R.raw.loading)) {
            loadingImage.setImageBitmap(BitmapFactory.decodeStream(gif));
        } catch (IOException e) {
            Log.e("EntryActivity", "error closing the loading image", e);
        }

        loadListAsyncTask = new LoadListAsyncTask(this);
        loadListAsyncTask.execute();
    }


    /**
     * Only reached with a non-empty list, because the task reports an empty list as an error. For
     * example, 3 packs open the list screen, while 1 pack opens its details with get(0) and the up
     * button hidden.
     */
    private void showStickerPack(ArrayList<StickerPack> stickerPackList) {
        progressBar.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        if (stickerPackList.size() > 1) {
            final Intent intent = new Intent(MainActivity.this, StickerPackListActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
            startActivity(intent);
            finish();

            // Called after finish() so the swap to the list screen happens without animation.
            overridePendingTransition(0, 0);

        } else {

            final Intent intent = new Intent(MainActivity.this, StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", false);
            intent.putExtra("sticker_pack", stickerPackList.get(0));
            startActivity(intent);
            finish();

            // Same as above: no animation when switching to the details screen.
            overridePendingTransition(0, 0);
        }
    }

    private void showErrorMessage(String errorMessage) {
        progressBar.setVisibility(View.GONE);
        loadingImage.setVisibility(View.GONE);
        Log.e("EntryActivity", "error fetching sticker packs, " + errorMessage);
        TextView errorMessageTV = findViewById(R.id.error_message);
        // The raw error text is inserted into the formatted error_message string resource before
        // it is shown.
        String message = getString(R.string.error_message, errorMessage);
        errorMessageTV.setText(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask does not call
        // onPostExecute, so the views of a destroyed activity are not touched.
        if (loadListAsyncTask != null && !loadListAsyncTask.isCancelled()) {
            loadListAsyncTask.cancel(true);
        }
    }

    static class LoadListAsyncTask extends AsyncTask<Void, Void, Pair<String, ArrayList<StickerPack>>> {
        /**
         * Holding the activity weakly keeps a still-running task from keeping a closed activity in
         * memory.
         */
        private final WeakReference<MainActivity> contextWeakReference;

        LoadListAsyncTask(MainActivity context) {
            this.contextWeakReference = new WeakReference<>(context);
        }

        @Override
        protected Pair<String, ArrayList<StickerPack>> doInBackground(Void... voids) {
            try {

                final Context context = contextWeakReference.get();
                // A null here means the activity was already collected, which is reported as an
                // error rather than a list.
                if (context != null) {
                    ArrayList<StickerPack> stickerPackList = StickerPackLoader.fetchStickerPacks(context);
                    if (stickerPackList.size() == 0) {
                        return new Pair<>("could not find any packs", null);
                    }
                    // Any exception from loading or from checking a pack lands in the catch below,
                    // so a single bad pack turns the whole result into an error.
                    for (StickerPack stickerPack : stickerPackList) {
                        StickerPackValidator.verifyStickerPackValidity(context, stickerPack);
                    }
                    return new Pair<>(null, stickerPackList);
                } else {
                    return new Pair<>("could not fetch sticker packs", null);
                }
            } catch (Exception e) {
                Log.e("EntryActivity", "error fetching sticker packs", e);
                // toString() is used when there is no message, so the error text is never null.
                // Otherwise onPostExecute would take the success branch with a null list.
                return new Pair<>(e.getMessage() == null ? e.toString() : e.getMessage(), null);
            }
        }

        @Override
        protected void onPostExecute(Pair<String, ArrayList<StickerPack>> stringListPair) {
            final MainActivity mainActivity = contextWeakReference.get();
            // If the activity is gone by now, the result is dropped.
            if (mainActivity != null) {
                if (stringListPair.first != null) {
                    mainActivity.showErrorMessage(stringListPair.first);
                } else {
                    mainActivity.showStickerPack(stringListPair.second);
                }
            }
        }
    }
}
