/*
 * Tests the gallery and details screens against real files. Each test gets new shared storage and
 * a Cartoonify folder in the first external media dir, writes PNG pictures there with chosen
 * modified times, then builds the activity with Robolectric. Images load through Glide, so any
 * check on a shown image polls with awaitImage while advancing the main looper. It reuses
 * CartoonActivityTest's storage, picture and confirm-dialog helpers.
 */
package com.welvovio.cartoonify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GalleryAdapter;

import com.welvovio.cartoonify._activity.GalleryActivity;
import com.welvovio.cartoonify._activity.PhotoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * One id serves as the back button on both the gallery screen and the details screen.
     */
    private static final int BACK = 0x7f080101;

    private File folder;

    @Before
    public void makeFolder() {
        // Storage is added before the folder is made, so getExternalMediaDirs()[0] points into
        // this test's new folder.
        CartoonActivityTest.addSharedStorage();
        folder = new File(RuntimeEnvironment.getApplication().getExternalMediaDirs()[0], "Cartoonify");
        folder.mkdirs();
    }

    private File saved(String name, long modified) throws IOException {
        File file = CartoonActivityTest.writePicture(new File(folder, name));
        // The result is asserted because the order test depends on these modified times being
        // applied.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    /** Glide waits for a layout pass and decodes on its own threads: run frames until it is done. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Each round sleeps 25 ms and advances the looper 20 ms, up to 200 rounds, so that Glide's
        // threads and the frame callbacks can both progress.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(view.getDrawable());
    }

    @Test
    public void galleryListsImagesNewestFirstAndOpensDetails() throws Exception {
        // The times are out of name order, so the check proves sorting by modified time, newest
        // first; the upper-case JPEG suffix must still count as an image.
        File old = saved("old.png", 1_000_000L);
        File newest = saved("newest.JPEG", 3_000_000L);
        File middle = saved("middle.jpg", 2_000_000L);
        // Newest of all but not an image, so it must not appear in the list.
        saved("notes.txt", 4_000_000L);

        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(0x7f08019e);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(0x7f080217).getVisibility());
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // paths is compared in order, so it must hold newest, middle, old.
        assertEquals(Arrays.asList(newest.getPath(), middle.getPath(), old.getPath()),
                ((GalleryAdapter) grid.getAdapter()).paths);

        // 20 ms of looper time lets a layout pass run, so the first view holder exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        awaitImage((ImageView) first);
        first.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tap passes the file path in the image_url extra.
        assertEquals(newest.getPath(), details.getStringExtra("image_url"));
    }

    @Test
    public void emptyGalleryShowsNoPhotoTextAndBackFinishes() throws IOException {
        // With only a non-image file the list is empty, so the no-photo text shows and the grid is
        // hidden.
        saved("notes.txt", 1_000_000L);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(0x7f080217).getVisibility());
        assertEquals(View.GONE, activity.findViewById(0x7f08019e).getVisibility());
        activity.findViewById(BACK).performClick();
        assertTrue(activity.isFinishing());
    }

    private PhotoDetailsActivity details(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailsActivity.class);
        // A null file leaves out the image_url extra, which tests the missing-extra case.
        if (file != null) {
            intent.putExtra("image_url", file.getPath());
        }
        return Robolectric.buildActivity(PhotoDetailsActivity.class, intent).setup().get();
    }

    private static AlertDialog openDeleteDialog(PhotoDetailsActivity activity) {
        return CartoonActivityTest.openConfirmDialog(activity.findViewById(0x7f080102));
    }

    @Test
    public void detailsShowImageNameAndDateAndBackFinishes() throws Exception {
        File file = saved("Image42.png", 1_700_000_000_000L);
        PhotoDetailsActivity activity = details(file);
        awaitImage(activity.findViewById(0x7f0800f6));
        assertEquals("Image42.png", ((TextView) activity.findViewById(0x7f080216)).getText().toString());
        // The expected text uses the same pattern, default locale and default time zone, so it
        // matches on any machine.
        assertEquals(new SimpleDateFormat("dd MMM,yyyy hh:mm a", Locale.getDefault()).format(new Date(file.lastModified())),
                ((TextView) activity.findViewById(0x7f080215)).getText().toString());
        activity.findViewById(BACK).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksThenOkDeletesAndCancelKeeps() throws IOException {
        File file = saved("Image7.png", 1_000_000L);
        PhotoDetailsActivity activity = details(file);

        AlertDialog dialog = openDeleteDialog(activity);
        // Cancel only closes the dialog: the file stays and the activity keeps running.
        CartoonActivityTest.press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());
        assertFalse(activity.isFinishing());

        dialog = openDeleteDialog(activity);
        // OK deletes the file, closes the dialog and finishes the details screen.
        CartoonActivityTest.press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailsWithoutExtraShowNothingButButtonsWork() {
        PhotoDetailsActivity activity = details(null);
        // A missing extra leaves imagePath as the empty string, not null, and the name text empty.
        assertEquals("", activity.imagePath);
        assertEquals("", ((TextView) activity.findViewById(0x7f080216)).getText().toString());
        // The delete dialog still opens, with its green background, even when there is no path.
        openDeleteDialog(activity);
        activity.findViewById(BACK).performClick();
        assertTrue(activity.isFinishing());
    }
}
