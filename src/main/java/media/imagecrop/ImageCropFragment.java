/*
 * Shows a picked image in a crop view beside a seek bar whose value is kept in progress, then
 * saves the cropped bitmap and opens ResultActivity with that value. newInstance stores the Uri in
 * a static field that onViewCreated reads. onViewCreated resolves a file path, decodes a
 * screen-sized sample rotated by its EXIF orientation, and falls back to cropView.setUri on any
 * exception. cropImage hands the cropped bitmap to b_2 on a new thread, and a failed crop shows a
 * reusable error dialog. onRetryClick dismisses the dialog and rebuilds the view.
 */
package media.imagecrop;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.ui.binding.CropBinding;

import com.smaato.sdk.core.mvvm.view.g_2;
import com.smaato.sdk.nativead.repository.b_2;
import com.midavia.weatherapps.R;
import com.midavia.weatherapps.byo.cropme.OnCropListener;
import com.midavia.weatherapps.ui.result.ResultActivity;
import com.midavia.weatherapps.ui.weather.WeatherDataFragment;

import base.BaseActivity;
import base.BaseFragment;
import app.storage.BitmapStore;
import app.storage.LayoutConstants;
import app.viewmodel.WeatherViewModel;
import app.viewmodel.WeatherViewModelFactory;

public final class ImageCropFragment extends BaseFragment implements CropCallback {

  /**
   * Static, so every instance shares it and it outlives the fragment. newInstance overwrites it,
   * and each onViewCreated reloads whatever Uri was set last.
   */
  private static Uri pickedUri = null;

  CropBinding binding;
  View rootView;
  /**
   * Starts at 100; ProgressSeekListener overwrites it on each seek bar change, and showResult
   * sends it as the "progress" extra.
   */
  double progress = 100;
  WeatherDataFragment weatherFragment;

  private Dialog errorDialog;
  private BitmapStore bitmapStore;

  /**
   * Undoes what onCropped did: hides the indicator and re-enables the crop view and the title
   * before opening ResultActivity.
   */
  public static void showResult(final ImageCropFragment imageCropFragment) {
    imageCropFragment.binding.loadingIndicator.setVisibility(View.GONE);
    imageCropFragment.binding.cropView.setEnabled(true);

    imageCropFragment.binding.titleText.setEnabled(true);

    Intent intent = new Intent(imageCropFragment.getActivity(), ResultActivity.class);

    intent.putExtra("progress", imageCropFragment.progress);

    FragmentActivity activity = imageCropFragment.getActivity();

    // Only a BaseActivity host can open the result. Any other host, or a detached fragment whose
    // getActivity returns null, makes this throw.
    if (activity instanceof BaseActivity) {
      ((BaseActivity) activity).openActivity(intent);
    } else {
      throw new RuntimeException("BaseActivity is null");
    }

  }

  /**
   * Stores the bitmap through BitmapStore on the calling thread, then posts a g_2 built with this
   * fragment to the UI thread.
   */
  public static void saveBitmap(final ImageCropFragment imageCropFragment, final Bitmap bitmap) {
    imageCropFragment.bitmapStore.saveBitmap(bitmap);
    imageCropFragment.getActivity().runOnUiThread(new g_2(imageCropFragment));
  }

  public static void onRetryClick(final ImageCropFragment imageCropFragment, View view) {
    imageCropFragment.errorDialog.dismiss();

    // Each retry lowers the shared gridSpan by one but never below 1. A value of 1 or less is left
    // unchanged.
    if (LayoutConstants.gridSpan > 1) {
      LayoutConstants.gridSpan--;
    }

    // Detaching and reattaching recreates the view, so onCreateView and onViewCreated run again
    // and reload the picked image.
    // Two transactions: within one, the fragment library cancels a detach by the attach after it.
    imageCropFragment.getFragmentManager().beginTransaction().detach(imageCropFragment).commitNow();
    imageCropFragment.getFragmentManager().beginTransaction().attach(imageCropFragment).commitNow();
  }

  /**
   * The bundle stays empty because the Uri goes to the static pickedUri. A later call therefore
   * changes the image for any instance whose view is created afterwards.
   */
  public static ImageCropFragment newInstance(Uri uri) {
    pickedUri = uri;
    Bundle bundle = new Bundle();
    ImageCropFragment imageCropFragment = new ImageCropFragment();
    imageCropFragment.setArguments(bundle);
    return imageCropFragment;
  }

  public void cropImage() {
    // onCropped shows the indicator and disables the crop view before the b_2 work starts on its
    // own thread.
    binding.cropView.crop(new OnCropListener() {
      @Override
      public void onCropped(Bitmap bitmap) {
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        binding.cropView.setEnabled(false);
        new Thread(new b_2(ImageCropFragment.this, bitmap)).start();
      }

      @Override
      public void onFailure(String message) {
        showErrorDialog();
      }
    });
  }

  void showErrorDialog() {
    // The dialog is built and styled only once and kept in errorDialog. Later calls show it again
    // and reset its texts and click listener.
    if (errorDialog == null) {
      errorDialog = new Dialog(context);

      errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      errorDialog.setCancelable(false);

      errorDialog.setContentView(R.layout.dialog);

      WindowManager.LayoutParams layoutParams = errorDialog.getWindow().getAttributes();

      layoutParams.windowAnimations = R.style.DialogAnimation;

      errorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

      errorDialog.getWindow()
          .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    errorDialog.show();

    // The exit button is hidden, and with setCancelable(false) the dialog cannot be closed by the
    // back key or an outside touch.
    errorDialog.findViewById(R.id.dialogExitBT).setVisibility(View.GONE);

    ((TextView) errorDialog.findViewById(R.id.dialogTitleTV)).setText(getString(R.string.uh_oh));
    ((TextView) errorDialog.findViewById(R.id.dialogContent)).setText(
        getString(R.string.image_corrupted));

    ((Button) errorDialog.findViewById(R.id.dialogActionBT)).setText(getString(R.string.try_again));
    errorDialog.findViewById(R.id.dialogActionBT)
        .setOnClickListener(new com.smaato.sdk.core.mvvm.view.a_2(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_picked_photo, container, false);

    binding = CropBinding.bind(rootView);

    // The factory gets both this fragment and its activity, and ViewModelProviders.of(this, ...)
    // scopes the model to this fragment.
    WeatherViewModel weatherViewModel = ViewModelProviders.of(this, new WeatherViewModelFactory(this, getActivity()))
                                            .get(WeatherViewModel.class);

    binding.setViewModel(weatherViewModel);

    // The cast and the setProgress call below fail if the layout holds no fragment with this id.
    weatherFragment =
        (WeatherDataFragment) getChildFragmentManager().findFragmentById(R.id.weatherData);

    // Seeds the child with the bar's starting value before the listener is attached, so the child
    // has a value even if the bar never moves.
    weatherFragment.setProgress(binding.rotateSeekBar.getProgress());
    binding.rotateSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // saveBitmap uses this store, so it must exist before a crop completes. It is rebuilt each
    // time the view is created.
    bitmapStore = new BitmapStore(PreferenceManager.getDefaultSharedPreferences(getActivity()));

    if (pickedUri != null) {
      try {

        String path = "";

        // A Uri whose path contains pickImageResult.jpeg is used directly as a file path; any
        // other Uri is looked up through the content resolver.
        if (pickedUri.getPath().contains("pickImageResult.jpeg")) {
          path = pickedUri.getPath();
        } else {
          // Resolve the file path behind a content Uri; on failure the path stays empty
          String[] proj = {MediaStore.Images.Media.DATA};
          Cursor cursor = null;
          try {
            cursor = getActivity().getContentResolver().query(pickedUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read. A null cursor or an empty one throws here and is caught
            // below.
            cursor.moveToFirst();
            path = cursor.getString(column_index);
          } catch (Exception ignored) {
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
        }

        // An empty path makes this constructor throw, which reaches the outer catch and hands the
        // Uri to cropView.setUri instead.
        ExifInterface exif = new ExifInterface(path);

        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

        Display pDisplay = getActivity().getWindowManager().getDefaultDisplay();
        int pWidth = pDisplay.getWidth();
        int pHeight = pDisplay.getHeight();

        int scale = 1;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);

        int photoHeight = options.outHeight;
        int photoWidth = options.outWidth;

        // Largest power-of-two sample size that keeps the decoded image at least screen-sized
        if (photoHeight > pHeight || photoWidth > pWidth) {
          final int halfHeight = photoHeight / 2;
          final int halfWidth = photoWidth / 2;

          // For example, a 4000-wide, 6000-high photo on a 1080 by 1920 screen gives halves of
          // 2000 and 3000. At scale 1 both stay at or above the screen, so scale becomes 2. At
          // scale 2, 3000/2 = 1500 is below 1920, so the loop stops with a 2000 by 3000 decode.
          while ((halfHeight / scale) >= pHeight
              && (halfWidth / scale) >= pWidth) {
            scale *= 2;
          }
        }

        // The second pass decodes the pixels at this sample size; a scale of 1 keeps full
        // resolution.
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;

        Bitmap rotatedBitmap = BitmapStore.rotateBitmap(BitmapFactory.decodeFile(path, options), orientation);

        binding.cropView.setBitmap(rotatedBitmap);
      } catch (Exception e) {
        // Any failure in the path, EXIF or decode steps falls back to letting the crop view load
        // the Uri itself.
        binding.cropView.setUri(pickedUri);
        e.printStackTrace();
      }
    }
  }
}
