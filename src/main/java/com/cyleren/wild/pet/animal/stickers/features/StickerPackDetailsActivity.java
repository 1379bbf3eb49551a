/*
 * Shows one pack taken as a parcelled StickerPack from the "sticker_pack" extra: the header and a
 * grid of its stickers, each image read through the provider by showImage. The up arrow appears
 * only when the opener set "show_up_button", as the list does, and tapping it just finishes this
 * screen.
 */
package com.cyleren.wild.pet.animal.stickers.features;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleren.wild.pet.animal.stickers.R;
import com.cyleren.wild.pet.animal.stickers.model.Sticker;
import com.cyleren.wild.pet.animal.stickers.model.StickerPack;

/** One pack: its tray image, name, publisher, size and all its stickers. Up returns to the list. */
public class StickerPackDetailsActivity extends AddStickerPackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_details);
        setUpSettingsAndBanner(R.id.adViewStickerDetails);
        // The extra is required; without it pack is null and the showImage call below throws.
        StickerPack pack = getIntent().getParcelableExtra("sticker_pack");
        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("show_up_button", false));
        showImage(findViewById(R.id.tray_image), pack.identifier, pack.trayImageFile);
        ((TextView) findViewById(R.id.pack_name)).setText(pack.name);
        ((TextView) findViewById(R.id.author)).setText(pack.publisher);
        ((TextView) findViewById(R.id.pack_size)).setText(Formatter.formatShortFileSize(this, pack.totalSize));
        ((GridView) findViewById(R.id.sticker_list)).setAdapter(new ArrayAdapter<Sticker>(this, 0, pack.stickers) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A recycled cell is reused as is; each call still decodes its image again through
                // the provider on the main thread.
                ImageView image = (ImageView) (view != null ? view : getLayoutInflater().inflate(R.layout.sticker_image_item, parent, false));
                showImage(image, pack.identifier, getItem(position).imageFileName);
                return image;
            }
        });
        findViewById(R.id.add_to_whatsapp_button).setOnClickListener(v -> addStickerPackToWhatsApp(pack));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() rather than an explicit parent, so the user lands on whatever screen is below
        // in the back stack.
        finish();
        return true;
    }
}
