package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.welvovio.cartoonify._activity.CartoonActivity;
import com.welvovio.cartoonify._activity.PhotoDetailsActivity;

import adapters.GalleryAdapter;

import java.io.File;
import java.io.IOException;

// Mode 0 = pick from gallery, 1 = take a photo, other = open photo details
public final class ImageSourceClickListener implements View.OnClickListener {
    /**
     * The types of instance and param depend on mode. Modes 0 and 1 need a CartoonActivity and a
     * Dialog. Any other mode needs a GalleryAdapter and a String path. A wrong pairing throws
     * ClassCastException.
     */
    public final int mode;
    public final Object instance;
    public final Object param;

    public ImageSourceClickListener(Object instance, int mode, Object param) {
        this.mode = mode;
        this.instance = instance;
        this.param = param;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: //Open Gallery
                CartoonActivity cartoonActivity = (CartoonActivity) instance;
                Dialog dialog = (Dialog) param;

                // CATEGORY_OPENABLE limits the choice to images that can be opened as a stream.
                // The result listener reads them through openFileDescriptor.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                cartoonActivity.pickImageLauncher.launch(intent);
                dialog.dismiss();
                break;

            case 1: //Open Camera
                cartoonActivity = (CartoonActivity) instance;
                dialog = (Dialog) param;

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // When no app can take the capture intent, nothing is launched, but the dialog is
                // still dismissed.
                if (cameraIntent.resolveActivity(cartoonActivity.getPackageManager()) != null) {
                    // If createImageFile throws, the camera is not launched and photoUri keeps its
                    // previous value.
                    try {
                        // Create an image file name
                        File photoFile = cartoonActivity.createImageFile();
                        // Continue only if the File was successfully created
                        cartoonActivity.photoUri = FileProvider.getUriForFile(cartoonActivity,
                                cartoonActivity.getApplicationContext().
                                        getPackageName() + ".fileprovider", photoFile);
                        // The camera writes the full image to photoUri. The result listener
                        // decodes from photoUri, not from the returned intent.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cartoonActivity.photoUri);
                        cartoonActivity.takePhotoLauncher.launch(cameraIntent);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                }

                dialog.dismiss();
                break;

            default:
                GalleryAdapter galleryAdapter = (GalleryAdapter) instance;
                String imagePath = (String) param;

                Intent startPhotoDetailsActivity =
                        new Intent(galleryAdapter.context, PhotoDetailsActivity.class);
                startPhotoDetailsActivity.putExtra("image_url", imagePath);
                galleryAdapter.context.startActivity(startPhotoDetailsActivity);

                break;

        }
    }
}
