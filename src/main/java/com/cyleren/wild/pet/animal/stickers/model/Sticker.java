package com.cyleren.wild.pet.animal.stickers.model;

import java.io.Serializable;
import java.util.List;

/** One sticker of a pack: its image file, its emojis and the file's size. */
public class Sticker implements Serializable {
    /**
     * Serializable because StickerPack parcels the list with writeSerializable, so emojis must
     * also be serializable. size is in bytes.
     */
    public final String imageFileName;
    public final List<String> emojis;
    public final long size;

    public Sticker(String imageFileName, List<String> emojis, long size) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
        this.size = size;
    }
}
