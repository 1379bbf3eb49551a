/*
 * Builds the StickerPack list through the ContentResolver: one metadata query for all packs, then
 * for each pack a stickers query and, per sticker, an asset open to learn its byte length. The
 * column indexes work because the provider always returns its columns in the order of PACK_COLUMNS
 * and STICKER_COLUMNS.
 */
package com.cyleren.wild.pet.animal.stickers.utils;

import static com.cyleren.wild.pet.animal.stickers.StickerContentProvider.*;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import com.cyleren.wild.pet.animal.stickers.model.Sticker;
import com.cyleren.wild.pet.animal.stickers.model.StickerPack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads the packs through the app's own content provider, as WhatsApp does. */
public class StickerPackLoader {

    public static ArrayList<StickerPack> fetchStickerPacks(Context context) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        ArrayList<StickerPack> stickerPacks = new ArrayList<>();
        // Columns 0 to 3 are identifier, name, publisher and tray icon file, the first four of
        // PACK_COLUMNS.
        try (Cursor cursor = resolver.query(METADATA_URI, PACK_COLUMNS, null, null, null)) {
            while (cursor.moveToNext()) {
                // The sticker query runs while this cursor is still open, one nested query per
                // pack.
                stickerPacks.add(new StickerPack(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), fetchStickers(resolver, cursor.getString(0))));
            }
        }
        return stickerPacks;
    }

    private static List<Sticker> fetchStickers(ContentResolver resolver, String identifier) throws IOException {
        List<Sticker> stickers = new ArrayList<>();
        Uri uri = METADATA_URI.buildUpon().path("stickers").appendPath(identifier).build();
        try (Cursor cursor = resolver.query(uri, STICKER_COLUMNS, null, null, null)) {
            while (cursor.moveToNext()) {
                // The file is opened only for getLength; an IOException here aborts the whole
                // load, not just this sticker.
                try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(getStickerAssetUri(identifier, cursor.getString(0)), "r")) {
                    // The emoji cell is comma separated, so "🦒,🦓,🐆" becomes three entries; an
                    // empty cell becomes one empty entry.
                    stickers.add(new Sticker(cursor.getString(0), Arrays.asList(cursor.getString(1).split(",")), file.getLength()));
                }
            }
        }
        return stickers;
    }
}
