/*
 * Runs the build-your-own flow in one container. On a fresh start the container holds the list
 * fragment. After a permission grant and an image pick, the crop fragment goes on the back stack
 * above the list. A later onNewIntent clears that stack and asks the list to reload.
 */
package com.midavia.weatherapps.ui.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.theartofdev.edmodo.cropper.CropImage;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.ui.buildOwnFragment.BuildYourOwnFragment;

import base.BaseActivity;
import media.imagecrop.ImageCropFragment;

/**
 * Hosts the build-your-own list; a picked picture opens the crop screen over it.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_byo_main);
        currentActivity = this;
        // A recreated activity gets its fragments back from the saved state. The list is therefore
        // added only on a fresh start, which keeps a restored screen from being reset.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.byoContainer, new BuildYourOwnFragment()).commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permission request with code 2011 is answered here, and a grant opens the image
        // picker.
        if (requestCode == 2011) {
            // An interrupted request can deliver an empty results array, so the length is checked
            // before the first result is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(this);
            } else {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back without RESULT_OK and leaves the list shown.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // The crop screen goes on the back stack. Back then returns to the list, and
            // onNewIntent can remove the crop screen by popping.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.byoContainer, ImageCropFragment.newInstance(imageUri))
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Back from a saved result: the crop screen closes and the list shows the new image.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Popping inclusively with a null name empties the whole back stack. What remains is the
        // list, which was committed without a back stack entry.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment = fragmentManager.findFragmentById(R.id.byoContainer);
        // The refresh is skipped if anything other than the list fills the container.
        if (fragment instanceof BuildYourOwnFragment) {
            ((BuildYourOwnFragment) fragment).refreshList();
        }
    }
}
