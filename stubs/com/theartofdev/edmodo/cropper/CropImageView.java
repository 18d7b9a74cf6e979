// Stand-in for the image cropper's com.theartofdev.edmodo.cropper.CropImageView (not served): the
// app only places it in the crop layout; it shows an image like an ImageView.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain ImageView, without the library's crop overlay.
 */
public class CropImageView extends ImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
