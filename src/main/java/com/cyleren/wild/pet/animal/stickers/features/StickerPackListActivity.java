/*
 * Shows the packs from the "sticker_pack_list" extra, one row each with name, publisher, size, up
 * to MAX_PREVIEWS sticker images and an add button. Tapping a row asks InterstitialAdManager for
 * an ad, then opens StickerPackDetailsActivity with that pack and the up button on. ListView
 * recycles rows, so getView resets every part of a row it fills.
 */
package com.cyleren.wild.pet.animal.stickers.features;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyleren.wild.pet.animal.stickers.R;
import com.cyleren.wild.pet.animal.stickers.ads_utils.InterstitialAdManager;
import com.cyleren.wild.pet.animal.stickers.model.StickerPack;

import java.util.ArrayList;

/** A row per pack; tapping a row opens the pack's details. */
public class StickerPackListActivity extends AddStickerPackActivity {
    /**
     * A pack of 3 stickers shows 3 previews; a pack of 30 shows 5.
     */
    private static final int MAX_PREVIEWS = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        setUpSettingsAndBanner(R.id.adViewStickerList);
        // The adapter and the click handler both index this list, so the extra must be present.
        ArrayList<StickerPack> stickerPacks = getIntent().getParcelableArrayListExtra("sticker_pack_list");
        ListView listView = findViewById(R.id.sticker_pack_list);
        listView.setAdapter(new ArrayAdapter<StickerPack>(this, 0, stickerPacks) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // A recycled row from another pack is reused; every field is overwritten below.
                row = row != null ? row : getLayoutInflater().inflate(R.layout.sticker_packs_list_item, parent, false);
                StickerPack pack = getItem(position);
                ((TextView) row.findViewById(R.id.sticker_pack_title)).setText(pack.name);
                ((TextView) row.findViewById(R.id.sticker_pack_publisher)).setText(pack.publisher);
                ((TextView) row.findViewById(R.id.sticker_pack_filesize)).setText(Formatter.formatShortFileSize(getContext(), pack.totalSize));
                LinearLayout previews = row.findViewById(R.id.sticker_packs_list_item_image_list);
                // A recycled row still holds the previous pack's previews; without clearing, they
                // would pile up next to this pack's.
                previews.removeAllViews();
                // Math.min keeps a pack with fewer stickers than MAX_PREVIEWS in range: 2 stickers
                // give i = 0 and 1 only.
                for (int i = 0; i < Math.min(MAX_PREVIEWS, pack.stickers.size()); i++) {
                    ImageView preview = (ImageView) getLayoutInflater().inflate(R.layout.sticker_packs_list_image_item, previews, false);
                    showImage(preview, pack.identifier, pack.stickers.get(i).imageFileName);
                    previews.addView(preview);
                }
                // Set on every bind, so the button always adds the pack now in this row, not the
                // one the row last showed.
                row.findViewById(R.id.add_button_on_list).setOnClickListener(v -> addStickerPackToWhatsApp(pack));
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Called before the details screen starts; whether an ad shows is left to the
            // manager's count of opens.
            InterstitialAdManager.showAd(this);
            // position indexes stickerPacks directly, which holds because the list has no header
            // rows.
            startActivity(new Intent(this, StickerPackDetailsActivity.class).putExtra("show_up_button", true)
                    .putExtra("sticker_pack", stickerPacks.get(position)));
        });
    }
}
