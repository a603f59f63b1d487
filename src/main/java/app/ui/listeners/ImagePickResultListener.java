/*
 * Loads an image picked from the gallery or taken with the camera into CartoonActivity. Mode 0
 * decodes the returned content URI through a file descriptor; any other mode decodes the photoUri
 * the camera wrote to, using ImageDecoder from API 28 and MediaStore before it. Each success shows
 * the bitmap, stores it as processedBitmap, sets the static imageLoaded flag and reveals the
 * controls, which lets the edit, save and rotate actions in CartoonClickListener run.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welvovio.cartoonify._activity.CartoonActivity;

import java.io.FileDescriptor;
import java.io.IOException;

public final class ImagePickResultListener implements ActivityResultCallback<ActivityResult> {
    public final int mode;
    public final CartoonActivity activity;

    /**
     * @param activity The CartoonActivity instance
     * @param mode     The Mode: - 0: Gallery
     *                 - 1: Camera
     */
    public ImagePickResultListener(CartoonActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (mode) {
            case 0: //gallery
                // A cancelled or failed pick returns a code other than RESULT_OK and leaves the
                // current image untouched.
                if (result.getResultCode() == Activity.RESULT_OK)
                {
                    Intent data = result.getData();
                    if (data != null)
                    {
                        try {
                            Uri imageUri = data.getData();
                            ParcelFileDescriptor parcelFileDescriptor =
                                    activity.getContentResolver().openFileDescriptor(imageUri, "r");
                            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                            // The bitmap is stored on the activity first, because later edits and
                            // saves read processedBitmap.
                            activity.processedBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                            // An IOException from opening the descriptor skips every step below.
                            parcelFileDescriptor.close();

                            activity.binding.imageView.setImageBitmap(activity.processedBitmap);
                            activity.binding.imageView.setVisibility(View.VISIBLE);

                            // imageLoaded is static, so it is shared by all CartoonActivity
                            // instances rather than held per screen.
                            CartoonActivity.imageLoaded = true;
                            activity.setControlsHidden(false);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default: //camera
                // photoUri is set when the camera is launched; without it there is no file to
                // read.
                if (result.getResultCode() == Activity.RESULT_OK && activity.photoUri != null)
                {
                    try {
                        Bitmap photoBitmap;
                        // ImageDecoder exists only from API 28 (P); older devices use
                        // MediaStore.Images.Media.getBitmap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            photoBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(activity.getContentResolver(), activity.photoUri));
                        } else {
                            photoBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.photoUri);
                        }

                        // The view shows the decoded bitmap before any copy, so the displayed
                        // bitmap and processedBitmap can be different objects.
                        activity.binding.imageView.setImageBitmap(photoBitmap);
                        activity.binding.imageView.setVisibility(View.VISIBLE);
                        //Set the image as input for the photoBitmap based OpenCV filters
                        if (photoBitmap != null) {
                            // Copies only when the bitmap is not already a mutable ARGB_8888 one:
                            // an immutable decoder result is copied, while a mutable ARGB_8888
                            // bitmap is used as it is.
                            if (!(photoBitmap.getConfig() == Bitmap.Config.ARGB_8888 && photoBitmap.isMutable())) {
                                photoBitmap = photoBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            }
                        }
                        activity.processedBitmap = photoBitmap;

                        CartoonActivity.imageLoaded = true;
                        activity.setControlsHidden(false);

                    } catch (IOException e) {
                        // On a decode failure a toast is shown, and imageLoaded and the controls
                        // keep their earlier state.
                        e.printStackTrace();
                        Toast.makeText(activity, "Failed to load image", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
