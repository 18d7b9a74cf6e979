/*
 * Hosts a CropImageFragment in the main_content container and drives image picking through the
 * CropImage library. On creation it sets up the title, save and back views. It then either asks
 * for camera permission under request code 2011 or starts the picker at once. The permission
 * callback restarts the picker when code 2011 is granted. When a picked uri needs storage
 * permission, the pick result keeps that uri in a field and asks for storage and camera
 * permissions under code 201.
 */
package com.midavia.weatherapps.ui.croppicture;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.theartofdev.edmodo.cropper.CropImage;
import com.midavia.weatherapps.R;

public class CaptureImageActivity extends BaseActivity  {
    /**
     * Holds the picked uri across the permission request made in onActivityResult; it stays null
     * until then.
     */
    private Uri imageUri;


    @BindView(R.id.captureTitle)
    TextView mTitleTextView;
    @BindView(R.id.captureSave)
    TextView mSavePhoto;
    @BindView(R.id.captureBack)
    ImageView mBackImageView;

    @OnClick(R.id.captureBack)
    void onBackClicked() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result from the CropImage chooser is handled; any other result goes
        // only to super.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            // get the uri of the picked image
            Uri imageUri = CropImage.getPickImageResultUri(this, intent);

            // check whether reading this uri needs the storage permission
            boolean requirePermissions =  CropImage.isReadExternalStoragePermissionsRequired(this, imageUri);
            if (requirePermissions) {
                this.imageUri = imageUri;

                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 201);

            } else {
                // fails with a NullPointerException
                throw null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        currentActivity = this;
        // Views are bound after the layout is set and before they are used below.
        bindViews();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new CropImageFragment();
        Bundle arguments = new Bundle();
        // The fragment gets an empty argument bundle.
        fragment.setArguments(arguments);
        fragmentTransaction.replace(R.id.main_content, fragment).commit();
        mBackImageView.setImageDrawable(getDrawable(R.drawable.ic_back));
        mTitleTextView.setText(getString(R.string.activity_title_crop_image));
        mSavePhoto.setText(getString(R.string.Save));

        if (CropImage.isExplicitCameraPermissionRequired(CaptureImageActivity.this)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 2011);
        } else {
            CropImage.startPickImageActivity(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2011) {
            // Only the first grant result is checked, and in the 2011 request from onCreate that
            // is the camera permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.startPickImageActivity(this);
            } else {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }
        if (requestCode == 201) {
            // The first result here answers READ_EXTERNAL_STORAGE, the first permission in the 201
            // request.
            if (imageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // fails with a NullPointerException
                throw null;
            } else {
                Toast.makeText(CaptureImageActivity.this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
            }
        }
    }
}
