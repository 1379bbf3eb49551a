/*
 * Checks run in a fixed order: identifier, name and publisher, sticker count, tray image, then
 * each sticker's emoji count and image. check throws IllegalStateException at the first failed
 * rule, so a caller gets one message. Image checks open files through the provider's
 * stickers_asset URIs and decode only the bounds, reading type and size without building a bitmap.
 */
package com.cyleren.wild.pet.animal.stickers.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;

import com.cyleren.wild.pet.animal.stickers.StickerContentProvider;
import com.cyleren.wild.pet.animal.stickers.model.Sticker;
import com.cyleren.wild.pet.animal.stickers.model.StickerPack;

import java.io.IOException;

/** WhatsApp's rules for a pack: the first one broken is thrown. */
public class StickerPackValidator {

    public static void verifyStickerPackValidity(Context context, StickerPack stickerPack) throws IllegalStateException {
        // \w plus dot, hyphen and space; "1/2" fails because of the slash.
        check(stickerPack.identifier.matches("[\\w.\\- ]+"), "identifier may hold only letters, digits, _ - . and space");
        // length() counts UTF-16 units, so an emoji may count as two characters toward 128.
        check(!stickerPack.name.isEmpty() && stickerPack.name.length() <= 128 && !stickerPack.publisher.isEmpty()
                && stickerPack.publisher.length() <= 128, "name and publisher must be 1 to 128 characters");
        // Inclusive bounds: 2 stickers fail, 3 and 30 pass.
        check(stickerPack.stickers.size() >= 3 && stickerPack.stickers.size() <= 30, "a pack must have 3 to 30 stickers");
        // The tray must be a 96x96 PNG of at most 50 KB.
        checkImage(context, stickerPack.identifier, stickerPack.trayImageFile, "image/png", 96, 50);
        for (Sticker sticker : stickerPack.stickers) {
            // There is only an upper bound here; an empty emoji list passes.
            check(sticker.emojis.size() <= 3, "a sticker may have at most 3 emojis");
            // Each sticker must be a 512x512 WebP of at most 100 KB.
            checkImage(context, stickerPack.identifier, sticker.imageFileName, "image/webp", 512, 100);
        }
    }

    private static void check(boolean rule, String message) {
        if (!rule) {
            throw new IllegalStateException(message);
        }
    }

    private static void checkImage(Context context, String identifier, String fileName, String mimeType, int side, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (AssetFileDescriptor file = context.getContentResolver().openAssetFileDescriptor(
                StickerContentProvider.getStickerAssetUri(identifier, fileName), "r")) {
            // The long literal keeps the product out of int overflow; 100 KB is 102400 bytes. Size
            // is checked before any decoding.
            check(file.getLength() <= maxKb * 1024L, fileName + " must be at most " + maxKb + " KB");
            // With inJustDecodeBounds only outMimeType, outWidth and outHeight are filled.
            BitmapFactory.decodeStream(file.createInputStream(), null, options);
        } catch (IOException e) {
            // A file the provider cannot open becomes a rule failure with the cause attached.
            throw new IllegalStateException("cannot open " + fileName, e);
        }
        // A tray given as "01.webp" decodes as image/webp, not image/png, so this fails with
        // "01.webp must be a 96x96 image/png".
        check(mimeType.equals(options.outMimeType) && options.outWidth == side && options.outHeight == side,
                fileName + " must be a " + side + "x" + side + " " + mimeType);
    }
}
