/*
 * Shows one build-your-own image full screen and exports it as a PNG. onCreate inflates the layout
 * into a LargeViewBinding, binds a LargeViewModel built with this activity, and then gives that
 * model the intent extras. The other methods work on the bound views or on files: one decodes an
 * image into the photo view, one tints the sample text, and one writes a PNG copy.
 */
package com.midavia.weatherapps.ui.largeview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;


import com.midavia.weatherapps.R;

import java.io.File;
import java.io.FileOutputStream;

import app.largeview.LargeViewCallbacks;
import app.storage.BitmapStore;
import app.ui.binding.LargeViewBinding;
import app.ui.binding.LargeViewBindingImpl;
import app.viewmodel.LargeViewModel;
import base.BaseActivity;

/**
 * A build-your-own image at full size with the sample weather text in the image's text colour;
 * it can be downloaded as a PNG.
 */
public class LargeActivity extends BaseActivity implements LargeViewCallbacks {
    LargeViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so its root becomes the whole content view set on
        // the next line.
        binding = new LargeViewBindingImpl(null, getLayoutInflater().inflate(R.layout.activity_large, null));
        setContentView(binding.getRoot());
        LargeViewModel viewModel = new LargeViewModel(this, this);
        binding.setViewModel(viewModel);
        // The extras reach the model only after it is bound. getExtras returns null when the
        // intent carries none.
        viewModel.applyBundleArguments(getIntent().getExtras());
    }

    public void showImage(Uri uri) {
        // The URI's path is read as a plain file path. If decoding fails, decodeFile returns null
        // and the view shows nothing.
        binding.photoView.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
    }

    public void setTextColor(int r, int g, int b) {
        ((TextView) findViewById(R.id.largeSampleText)).setTextColor(Color.rgb(r, g, b));
    }

    /**
     * Saves the shown image as <weather>_<position>.png in the Pictures album.
     */
    public void downloadImage(String weather, int pos, File targetFile, File sourceFile) {
        // For weather "sunny" and pos 3 the file is sunny_3.png. A file with that name already
        // there is truncated and overwritten.
        File out = new File(BitmapStore.getAlbumDir("/Pictures"), weather + "_" + pos + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // The pixels come from targetFile. If it cannot be decoded, the bitmap is null and the
            // compress call throws into the catch below.
            Bitmap bitmap = BitmapFactory.decodeFile(targetFile.getPath());
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Toast.makeText(this, out.getName(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.image_corrupted, Toast.LENGTH_SHORT).show();
        }
    }
}
