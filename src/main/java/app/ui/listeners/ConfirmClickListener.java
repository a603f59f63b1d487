/*
 * Handles the positive button of the save and delete confirmation dialogs. Mode 0 treats the
 * activity as CartoonActivity, writes the image view's current bitmap as a PNG under a Cartoonify
 * folder in the first external media directory, and asks the media scanner to index it. Any other
 * mode treats it as PhotoDetailsActivity and deletes the file at its imagePath. Both paths show
 * the shared interstitial ad when AdState holds one.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.welvovio.cartoonify.AdState;
import com.welvovio.cartoonify.R;
import com.welvovio.cartoonify._activity.CartoonActivity;
import com.welvovio.cartoonify._activity.ParentActivity;
import com.welvovio.cartoonify._activity.PhotoDetailsActivity;

import interstitial.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ParentActivity activity;

    public ConfirmClickListener(ParentActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The cast in each branch must match the activity passed in; a mismatch throws
        // ClassCastException.
        switch (mode) {
            case 0: { //save
                CartoonActivity cartoonActivity = (CartoonActivity) activity;
                OutputStream outputStream;
                ImageView imageView = cartoonActivity.binding.imageView;
                imageView.setDrawingCacheEnabled(true);
                // Saves what the drawable holds, so the view's rotation from the rotate button is
                // not part of the file.
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                try {
                    // Index 0 is the primary external media directory, with /Cartoonify appended
                    // to it.
                    String filePath = cartoonActivity.getExternalMediaDirs()[0].getPath()
                            + "/Cartoonify";

                    File dir = new File(filePath);
                    // mkdir creates only the last level and its result is unchecked; if the folder
                    // is still absent, opening the stream fails and the not-saved toast appears.
                    if (!dir.exists())
                        dir.mkdir();

                    // A millisecond count after Image gives each save its own file name.
                    filePath += "/Image" + System.currentTimeMillis() + ".png";
                    File file = new File(filePath);
                    outputStream = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    // If compress or write throws, close is skipped and control jumps to a catch.
                    outputStream.close();

                    // The scan broadcast lets gallery apps see the new file without waiting for a
                    // rescan.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    scanIntent.setData(contentUri);
                    cartoonActivity.sendBroadcast(scanIntent);

                    Toast.makeText(cartoonActivity, cartoonActivity.getString(R.string.saved), Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(cartoonActivity, cartoonActivity.getString(R.string.not_saved), Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    Toast.makeText(cartoonActivity, cartoonActivity.getString(R.string.not_saved), Toast.LENGTH_SHORT).show();
                }

                // Show the interstitial ad if one is loaded
                InterstitialAd mInterstitialAd = AdState.interstitialAd;
                // The ad is tried whether the save worked or failed, before the dialog is
                // dismissed.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(cartoonActivity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }

                dialogInterface.dismiss();
                break;
            }
            default: { //delete
                PhotoDetailsActivity photoDetailsActivity = (PhotoDetailsActivity) activity;

                File fdelete = new File(photoDetailsActivity.imagePath);

                // On a failed delete, no ad is shown and the details screen stays open.
                if (fdelete.delete()) {

                    // Show the interstitial ad if one is loaded
                    InterstitialAd mInterstitialAd = AdState.interstitialAd;
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(photoDetailsActivity);
                    } else {
                        Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    }

                    dialogInterface.dismiss();
                    // Finishing leaves the details screen of the image that no longer exists.
                    photoDetailsActivity.finish();
                }
                break;
            }
        }
    }
}
