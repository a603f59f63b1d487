/*
 * Drives the editor screen through Robolectric. Before each test it resets the static imageLoaded
 * flag, gives the device new shared storage and clears FileProvider's root cache, then builds a
 * fresh CartoonActivity. Pictures reach the editor as a PNG written to the app's pictures folder
 * and returned through a FileProvider URI as a fake picker or camera result. The cartoon step runs
 * off the main thread, so the helpers poll the preview while idling the main looper. The gallery
 * test reuses the static storage, picture and confirm-dialog helpers.
 */
package com.welvovio.cartoonify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.welvovio.cartoonify._activity.CartoonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CartoonActivityTest {

    /**
     * View ids passed to findViewById; they must match the ids generated for the editor layout and
     * change if the resources are renumbered.
     */
    private static final int CARTOONIFY = 0x7f080071;
    private static final int CHOOSE = 0x7f080072;
    private static final int ROTATE = 0x7f080074;
    private static final int DONE = 0x7f080101;
    private static final int SAVE = 0x7f080104;

    private CartoonActivity activity;

    @Before
    public void startEditor() throws ReflectiveOperationException {
        // imageLoaded is static, so a value left by an earlier test would carry into this
        // activity; resetting it first keeps the tests independent.
        CartoonActivity.imageLoaded = false;
        // Runs before the activity is built, so the storage exists for anything the activity
        // resolves during setup.
        addSharedStorage();
        // Each test gets new folders, while FileProvider keeps the roots it found in a static cache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so setAccessible is needed; get(null) then reads it as a static
        // field.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready to click.
        activity = Robolectric.buildActivity(CartoonActivity.class).setup().get();
    }

    /**
     * Gives the device the shared storage that getExternalMediaDirs() builds on, new for each
     * test: an absolute path, since Robolectric keeps the first test's base folder for relative ones.
     */
    static void addSharedStorage() {
        // create makes a new sdcard folder under Robolectric's temp directory for this run.
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getTempDirectory().create("sdcard").toString());
    }

    /** A 48x48 picture with a gradient and a dark square, so the cartoon has edges to find. */
    static Bitmap picture() {
        // A small 48x48 ARGB_8888 picture keeps processing quick, and the load tests check for
        // this width and height.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                // The square covers x and y from 13 to 35, which is 23 pixels a side, filled with
                // one flat dark colour whose borders give the threshold edges.
                boolean square = x > 12 && x < 36 && y > 12 && y < 36;
                // Outside the square the channels vary with position; for example, at x=10, y=20
                // they are red 50, green 200-60=140 and blue 200%255=200.
                bitmap.setPixel(x, y, square ? Color.rgb(30, 20, 90) : Color.rgb(x * 5, 200 - y * 3, (x * y) % 255));
            }
        }
        return bitmap;
    }

    static File writePicture(File file) throws IOException {
        // mkdirs creates any missing parent folders, and its result is ignored, so a folder that
        // already exists is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decoding gives back these exact pixels; the quality argument has
            // no effect for PNG.
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private ImageView preview() {
        return activity.binding.imageView;
    }

    private Dialog openSourceDialog() {
        // The latest dialog is the one this click opened, provided nothing else opened a dialog
        // afterwards.
        activity.findViewById(CHOOSE).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Picks a picture through the gallery option, as the document picker answers it. */
    private void pickFromGallery() throws IOException {
        pickFromGallery(Activity.RESULT_OK);
    }

    private void pickFromGallery(int resultCode) throws IOException {
        // Clicks the option that starts the document picker, then takes that started intent so the
        // result can be matched to it.
        openSourceDialog().findViewById(0x7f0800d1).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The file goes in the app's own pictures folder, which the provider authority must cover,
        // or getUriForFile throws.
        File file = writePicture(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "pick.png"));
        Uri uri = FileProvider.getUriForFile(activity, "com.welvovio.cartoonify.fileprovider", file);
        // The result reaches the activity's result handling; with RESULT_CANCELED the same URI is
        // sent but must be ignored.
        shadowOf(activity).receiveResult(request, resultCode, new Intent().setData(uri));
    }

    private Bitmap cartoonify() throws InterruptedException {
        // The current drawable is kept by identity, so the loop can tell when the worker's new
        // bitmap has been set.
        Object before = preview().getDrawable();
        activity.findViewById(CARTOONIFY).performClick();
        // Polls up to 200 times at 25 ms each, about 5 seconds: the sleep gives the worker thread
        // time, and idle() runs the update it posted to the UI thread.
        for (int i = 0; i < 200 && preview().getDrawable() == before; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(before, preview().getDrawable());
        return ((BitmapDrawable) preview().getDrawable()).getBitmap();
    }

    @Test
    public void sourceDialogOptionsLaunchPickerAndDismiss() {
        Dialog dialog = openSourceDialog();
        dialog.findViewById(0x7f0800d1).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        assertFalse(dialog.isShowing());

        // No camera app: nothing is launched, the dialog still closes.
        dialog = openSourceDialog();
        // This option starts the camera only if some app handles the capture intent; none is
        // registered here.
        dialog.findViewById(0x7f0801b6).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void galleryPickLoadsPictureAndShowsControls() throws IOException {
        pickFromGallery();
        // A width of 48 matches picture(), showing the file was decoded at full size.
        assertEquals(48, activity.processedBitmap.getWidth());
        // Right after loading, and before any cartoon is made, the preview shows processedBitmap.
        assertEquals(activity.processedBitmap, ((BitmapDrawable) preview().getDrawable()).getBitmap());
        for (int id : new int[]{CARTOONIFY, ROTATE, SAVE}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void cancelledPickChangesNothing() throws IOException {
        pickFromGallery(Activity.RESULT_CANCELED);
        // A cancelled result must load nothing and keep the action buttons hidden.
        assertNull(activity.processedBitmap);
        assertEquals(View.GONE, activity.findViewById(CARTOONIFY).getVisibility());
    }

    @Test
    public void cameraWritesToProviderFileAndLoadsIt() throws IOException {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registering a resolver for ACTION_IMAGE_CAPTURE lets the camera option find an app and
        // launch it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Dialog dialog = openSourceDialog();
        dialog.findViewById(0x7f0801b6).performClick();
        assertFalse(dialog.isShowing());
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to photoUri, a FileProvider URI, so it needs no direct
        // access to the file.
        assertEquals(activity.photoUri, output);
        assertEquals("com.welvovio.cartoonify.fileprovider", output.getAuthority());

        // The camera has not written the file yet: decoding fails, a toast tells it, nothing loads.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("Failed to load image", ShadowToast.getTextOfLatestToast());
        assertNull(activity.processedBitmap);

        // The URI's last segment is taken as the file name in the pictures folder, where the
        // camera result is expected.
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        writePicture(photo);
        // Result data is null because the editor reads the picture from photoUri, not from the
        // intent.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(48, activity.processedBitmap.getHeight());
        // The second result decodes the file, which now exists, into a mutable ARGB_8888 bitmap.
        assertTrue(activity.processedBitmap.isMutable());
        assertEquals(Bitmap.Config.ARGB_8888, activity.processedBitmap.getConfig());
        assertNotNull(preview().getDrawable());
    }

    @Test
    public void slidersWriteValuesAndLabels() {
        SeekBar blur = activity.findViewById(0x7f0801a2);
        SeekBar edge = activity.findViewById(0x7f0801a3);
        SeekBar mode = activity.findViewById(0x7f0801a4);
        // The tests rely on these ranges: 0 to 5 for blur and edge, 0 to 100 for mode.
        assertEquals(5, blur.getMax());
        assertEquals(5, edge.getMax());
        assertEquals(100, mode.getMax());

        blur.setProgress(2);
        edge.setProgress(4);
        mode.setProgress(70);
        // With these values ProcessTask uses a median blur of 3+2*2 = 7, a threshold block of
        // 3+2*4 = 11 and an offset of 2+70/10 = 9.
        assertEquals(2.0, activity.blurValue, 0);
        assertEquals(4.0, activity.edgeValue, 0);
        assertEquals(70, activity.selectedMode);
        assertEquals("Blur: 2", ((TextView) activity.findViewById(0x7f080213)).getText().toString());
        assertEquals("Edge: 4", ((TextView) activity.findViewById(0x7f080214)).getText().toString());
        assertEquals("Mode: 70", ((TextView) activity.findViewById(0x7f080218)).getText().toString());
    }

    @Test
    public void edgeSliderWorksBelowApi26() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed only while the activity is built, so setup takes the pre-26 path,
        // where SeekBar.setMin does not exist; finally restores it for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            activity = Robolectric.buildActivity(CartoonActivity.class).setup().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        SeekBar edge = activity.findViewById(0x7f0801a3);
        // Even on that path the edge slider must still have a maximum of 5 and update edgeValue.
        assertEquals(5, edge.getMax());
        edge.setProgress(3);
        assertEquals(3.0, activity.edgeValue, 0);
    }

    @Test
    public void cartoonifyDrawsNewPictureFromSliderValues() throws Exception {
        pickFromGallery();
        Bitmap first = cartoonify();
        // The cartoon must differ from the loaded picture, because ProcessTask smooths the colours
        // and blackens the edges.
        assertFalse(first.sameAs(activity.processedBitmap));

        ((SeekBar) activity.findViewById(0x7f0801a4)).setProgress(90);
        ((SeekBar) activity.findViewById(0x7f0801a2)).setProgress(3);
        // Mode 90 and blur 3 mean an offset of 11 and a median blur of 9, so the new result must
        // differ from the first.
        assertFalse(first.sameAs(cartoonify()));
    }

    @Test
    public void rotateTurnsPreviewAndDoneFinishes() throws IOException {
        pickFromGallery();
        activity.findViewById(ROTATE).performClick();
        activity.findViewById(ROTATE).performClick();
        // Two clicks give 180 degrees, so each rotate turns the preview by 90.
        assertEquals(180f, preview().getRotation(), 0);
        activity.findViewById(DONE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void actionsDoNothingBeforeAPictureIsLoaded() {
        // Before any picture is loaded, all three actions must do nothing: no rotation, no dialog
        // and no preview drawable.
        activity.findViewById(ROTATE).performClick();
        activity.findViewById(SAVE).performClick();
        activity.findViewById(CARTOONIFY).performClick();
        assertEquals(0f, preview().getRotation(), 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(preview().getDrawable());
    }

    private AlertDialog openSaveDialog() {
        return openConfirmDialog(activity.findViewById(SAVE));
    }

    /** Taps the button, lets the dialog's show listener run and checks its green background. */
    static AlertDialog openConfirmDialog(View button) {
        button.performClick();
        // idle() runs the dialog's show listener, which sets the window background whose top-left
        // pixel is checked next.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Bitmap background = ((BitmapDrawable) dialog.getWindow().getDecorView().getBackground()).getBitmap();
        assertEquals(Color.rgb(0xC8, 0xE6, 0xC9), background.getPixel(0, 0));
        return dialog;
    }

    /** Alert buttons run their listener and the dismiss through the main looper. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File savedFolder() {
        // Saved images go to a Cartoonify folder in the first external media dir, the same folder
        // GalleryActivityTest fills.
        return new File(activity.getExternalMediaDirs()[0], "Cartoonify");
    }

    @Test
    public void saveWritesImageAndShowsInterstitial() throws IOException {
        pickFromGallery();
        // Putting a RecordingAd in AdState lets the test count how many times the save shows the
        // interstitial.
        MainActivityTest.RecordingAd ad = new MainActivityTest.RecordingAd();
        AdState.interstitialAd = ad;
        AlertDialog dialog = openSaveDialog();
        press(dialog, AlertDialog.BUTTON_POSITIVE);

        File[] saved = savedFolder().listFiles();
        assertEquals(1, saved.length);
        // The name must be Image followed by digits and .png.
        assertTrue(saved[0].getName().matches("Image\\d+\\.png"));
        assertTrue(saved[0].length() > 0);
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // The first broadcast asks the media scanner to index the new file by its file URI.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        assertEquals(1, ad.shown);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedSaveToastsNotSavedAndCancelOnlyDismisses() throws IOException {
        pickFromGallery();
        AlertDialog dialog = openSaveDialog();
        // Cancel writes nothing, so the folder is never created.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(savedFolder().exists());

        // A plain file where the folder should be makes the write fail.
        assertTrue(savedFolder().createNewFile());
        dialog = openSaveDialog();
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // The failure is reported with the not_saved toast, and the dialog still closes.
        assertEquals(activity.getString(R.string.not_saved), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
