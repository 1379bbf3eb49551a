package com.cyleren.wild.pet.animal.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

/** Serves the packs in assets through WhatsApp's sticker URIs and columns. */
public class StickerContentProvider extends ContentProvider {
    /** The columns of metadata and of stickers, each named so in contents.json too. */
    public static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
            "sticker_pack_icon", "image_data_version", "whatsapp_will_not_cache_stickers"};
    public static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};
    /**
     * The base of every URI here; getStickerAssetUri and the loader swap its path with path(),
     * which keeps the scheme and authority.
     */
    public static final Uri METADATA_URI = Uri.parse("content://" + BuildConfig.CONTENT_PROVIDER_AUTHORITY + "/metadata");

    /**
     * Null until getPacks fills it; query reads it directly only after getPacks has run in its
     * loop condition.
     */
    private JSONArray packs;

    public static Uri getStickerAssetUri(String identifier, String fileName) {
        return METADATA_URI.buildUpon().path("stickers_asset").appendPath(identifier).appendPath(fileName).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        boolean stickers = path.get(0).equals("stickers") && path.size() == 2;
        // && binds tighter than ||, so this rejects any first segment other than "stickers" or
        // "metadata", a bare "stickers", and any path of three or more segments. An empty path
        // throws IndexOutOfBoundsException from path.get(0) before this check.
        if (!stickers && !path.get(0).equals("metadata") || path.size() > 2) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        String[] columns = stickers ? STICKER_COLUMNS : PACK_COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        // Calling getPacks in the condition loads the JSON before packs is read on the next line.
        for (int i = 0; i < getPacks().length(); i++) {
            JSONObject pack = packs.optJSONObject(i);
            // A second segment keeps only the pack whose identifier equals it; "metadata/9" with
            // no such pack yields an empty cursor, not an error.
            if (path.size() == 2 && !pack.optString(PACK_COLUMNS[0]).equals(path.get(1))) {
                continue;
            }
            // Wrapping one pack in a one-element array lets one loop give a row per pack for
            // metadata and a row per sticker for stickers.
            JSONArray rows = stickers ? pack.optJSONArray("stickers") : new JSONArray().put(pack);
            for (int j = 0; j < rows.length(); j++) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : columns) {
                    // opt returns null for a key the JSON lacks, so a missing field becomes a null
                    // cell.
                    row.add(column, rows.optJSONObject(j).opt(column));
                }
            }
        }
        return cursor;
    }

    /** Reads assets/contents.json once. */
    private synchronized JSONArray getPacks() {
        // A failed read leaves packs null, so the next call tries the file again.
        if (packs == null) {
            try (InputStream in = getContext().getAssets().open("contents.json")) {
                // The "\\A" delimiter matches only at the start of input, so next() returns the
                // whole file as one token.
                packs = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (IOException | JSONException e) {
                // Wrapped as unchecked because query cannot declare checked exceptions.
                throw new IllegalStateException("could not read contents.json", e);
            }
        }
        return packs;
    }

    /** Opens the image of a stickers_asset URI from its pack's folder in assets. */
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        List<String> path = uri.getPathSegments();
        try {
            // Any other URI shape, and an IOException for a missing asset, both end in the
            // FileNotFoundException below.
            if (path.size() == 3 && path.get(0).equals("stickers_asset")) {
                return getContext().getAssets().openFd(path.get(1) + "/" + path.get(2));
            }
        } catch (IOException e) {
            // Reported below, as for any URI with no file.
        }
        throw new FileNotFoundException("no file at " + uri);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
