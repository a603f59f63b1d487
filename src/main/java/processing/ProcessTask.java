package processing;

import android.graphics.Bitmap;

import com.welvovio.cartoonify._activity.CartoonActivity;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Turns the picture into a cartoon: flat colours from a bilateral filter, with dark lines where
 * the adaptive threshold of the blurred grey picture finds edges. Runs on a worker thread and
 * shows the result in the preview on the UI thread; processedBitmap stays the source, so each
 * run starts from the loaded picture. The mode argument is not stored: there is one effect.
 */
public final class ProcessTask implements Runnable {
    public final CartoonActivity activity;
    public final Mat input;

    public ProcessTask(CartoonActivity activity, int mode, Mat input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void run() {
        Mat rgb = new Mat();
        // Alpha is dropped first because bilateralFilter takes only 1 or 3 channel images.
        Imgproc.cvtColor(input, rgb, Imgproc.COLOR_RGBA2RGB);

        Mat gray = new Mat();
        Imgproc.cvtColor(rgb, gray, Imgproc.COLOR_RGB2GRAY);
        // blurValue (0 to 5) widens the median blur from 3 to 13 pixels, so fewer, smoother lines.
        Imgproc.medianBlur(gray, gray, 3 + 2 * (int) activity.blurValue);

        // edgeValue (0 to 5) widens the neighbourhood a pixel is compared with from 3 to 13 pixels;
        // selectedMode (0 to 100) is how much darker than it a pixel must be to become a line.
        Mat edges = new Mat();
        // Both the median aperture and the block size must be odd and above 1, which 3 + 2 * n
        // keeps. For example, edgeValue 4 gives 11 and selectedMode 70 gives C = 9.0.
        Imgproc.adaptiveThreshold(gray, edges, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY,
                3 + 2 * (int) activity.edgeValue, 2 + activity.selectedMode / 10.0);

        Mat color = new Mat();
        // The diameter is 9 and both sigmas are 75. bilateralFilter cannot work in place, so it
        // writes to a separate Mat.
        Imgproc.bilateralFilter(rgb, color, 9, 75, 75);

        // Where the edge mask is 0 the zeros stay, which draws the lines black.
        Mat cartoon = Mat.zeros(rgb.size(), rgb.type());
        Core.bitwise_and(color, color, cartoon, edges);
        // Back to four channels to match the ARGB_8888 bitmap below.
        Imgproc.cvtColor(cartoon, cartoon, Imgproc.COLOR_RGB2RGBA);

        Bitmap result = Bitmap.createBitmap(cartoon.cols(), cartoon.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(cartoon, result);

        for (Mat mat : new Mat[]{input, rgb, gray, edges, color, cartoon}) {
            mat.release();
        }

        // Views may only be changed on the UI thread, so the result is posted there.
        activity.runOnUiThread(() -> activity.binding.imageView.setImageBitmap(result));
    }
}
