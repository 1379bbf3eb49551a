/*
 * Base for the list and details screens. A subclass calls setUpSettingsAndBanner after
 * setContentView, passing its own banner's id; it draws pack images with showImage and hands a
 * pack to WhatsApp with addStickerPackToWhatsApp. Images are read through StickerContentProvider's
 * stickers_asset URIs, not straight from assets.
 */
package com.cyleren.wild.pet.animal.stickers.features;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyleren.wild.pet.animal.stickers.BuildConfig;
import com.cyleren.wild.pet.animal.stickers.R;
import com.cyleren.wild.pet.animal.stickers.StickerContentProvider;
import com.cyleren.wild.pet.animal.stickers.ads_utils.BannerAdLoader;
import com.cyleren.wild.pet.animal.stickers.model.StickerPack;

import java.io.IOException;
import java.io.InputStream;

/** What the list and details screens share. */
public abstract class AddStickerPackActivity extends AppCompatActivity {
    private static final int ADD_PACK = 200;

    protected void setUpSettingsAndBanner(int adViewId) {
        // Needs a view with id appSetting in the subclass's layout, so this must run after
        // setContentView.
        findViewById(R.id.appSetting).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
        new BannerAdLoader(this, findViewById(adViewId)).loadBannerAd();
    }

    /** Shows one image of a pack, read through the provider as WhatsApp reads it. */
    protected void showImage(ImageView imageView, String identifier, String fileName) {
        // An image that cannot be opened is only logged and leaves the ImageView as it was; a
        // stream that decodes to null clears it.
        try (InputStream in = getContentResolver().openInputStream(
                StickerContentProvider.getStickerAssetUri(identifier, fileName))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.e("AddStickerPackActivity", "cannot show " + fileName, e);
        }
    }

    protected void addStickerPackToWhatsApp(StickerPack stickerPack) {
        // WhatsApp reads the pack back through the authority extra, so sticker_pack_id must match
        // an identifier the provider serves.
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", stickerPack.identifier);
        intent.putExtra("sticker_pack_authority", BuildConfig.CONTENT_PROVIDER_AUTHORITY);
        intent.putExtra("sticker_pack_name", stickerPack.name);
        try {
            // When no installed app handles the action, startActivityForResult throws, and the
            // toast replaces the crash.
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }
    }
}
