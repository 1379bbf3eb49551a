/*
 * Immutable pack value passed between screens as a Parcelable. The four texts travel as one string
 * array and the stickers as a serialized ArrayList; createFromParcel rebuilds through the
 * constructor, so totalSize is recomputed, not parcelled. The order of the texts in that array is
 * the only contract between writeToParcel and CREATOR.
 */
package com.cyleren.wild.pet.animal.stickers.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A pack; its image files stand in the folder named by its identifier. */
public class StickerPack implements Parcelable {
    public final String identifier;
    public final String name;
    public final String publisher;
    public final String trayImageFile;
    public final List<Sticker> stickers;
    /** The bytes of all the pack's sticker files. */
    public final long totalSize;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile, List<Sticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.stickers = stickers;
        // Summed from each Sticker.size: three stickers of 2048 bytes give 6144.
        long size = 0;
        for (Sticker sticker : stickers) {
            size += sticker.size;
        }
        this.totalSize = size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order: identifier, name, publisher, tray file; CREATOR reads them back by these indexes.
        dest.writeStringArray(new String[]{identifier, name, publisher, trayImageFile});
        // Copying into an ArrayList gives writeSerializable a Serializable list whatever List type
        // was passed in.
        dest.writeSerializable(new ArrayList<>(stickers));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        @SuppressWarnings("unchecked")
        public StickerPack createFromParcel(Parcel in) {
            String[] texts = in.createStringArray();
            // Indexes 0 to 3 follow the order written in writeToParcel.
            return new StickerPack(texts[0], texts[1], texts[2], texts[3], (List<Sticker>) in.readSerializable());
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };
}
