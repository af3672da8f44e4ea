// Replaces com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper, which no registry
// serves). A small stand-in written from the app's callers (CaptureCropImageActivity.kt and
// CaptureCropImageActivity2.kt): a View that shows a bitmap fitted to its bounds, rotates and flips it,
// and crops it. The crop window is the whole (rotated, flipped) image and cannot be dragged; the
// options are fixed at the defaults the getters report.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

/**
 * Keeps rotation and flips in one matrix, which onDraw fits and centres in the view and
 * getCroppedImageAsync applies to the whole bitmap, so the crop is the shown image at full size.
 */
public class CropImageView extends View {

    public enum ScaleType { FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE }

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    private final Matrix imageMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private boolean flippedHorizontally;
    private boolean flippedVertically;
    private OnCropImageCompleteListener onCropImageCompleteListener;
    // Kept for the callers' setter; this stand-in loads no image by Uri, so it is never called.
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    /** Shows the bitmap (null clears the view) with no rotation or flip. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageMatrix.reset();
        flippedHorizontally = false;
        flippedVertically = false;
        invalidate();
    }

    public void rotateImage(int degrees) {
        imageMatrix.postRotate(degrees);
        invalidate();
    }

    public void flipImageHorizontally() {
        imageMatrix.postScale(-1, 1);
        flippedHorizontally = !flippedHorizontally;
        invalidate();
    }

    public void flipImageVertically() {
        imageMatrix.postScale(1, -1);
        flippedVertically = !flippedVertically;
        invalidate();
    }

    /** Crops the rotated and flipped image; the result reaches the listener through the main looper. */
    public void getCroppedImageAsync() {
        CropResult result;
        if (bitmap == null) {
            result = new CropResult(null, new IllegalStateException("No image to crop"));
        } else {
            try {
                // The crop runs here on the calling thread and only the listener call is posted,
                // unlike the library, which crops on a background task and calls back on the UI
                // thread.
                result = new CropResult(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        imageMatrix, true), null);
            } catch (RuntimeException | OutOfMemoryError e) {
                result = new CropResult(null, e instanceof Exception ? (Exception) e : new RuntimeException(e));
            }
        }
        final CropResult cropResult = result;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onCropImageCompleteListener != null) {
                onCropImageCompleteListener.onCropImageComplete(this, cropResult);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(bounds);
        float scale = Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
        Matrix display = new Matrix(imageMatrix);
        display.postTranslate(-bounds.left, -bounds.top);
        display.postScale(scale, scale);
        float dx = (getWidth() - bounds.width() * scale) / 2;
        float dy = (getHeight() - bounds.height() * scale) / 2;
        display.postTranslate(dx, dy);
        canvas.drawBitmap(bitmap, display, bitmapPaint);
        // Only a plain border is drawn around the image, where the library's view draws a crop
        // overlay with corner handles.
        canvas.drawRect(dx, dy, dx + bounds.width() * scale, dy + bounds.height() * scale, borderPaint);
    }

    public ScaleType getScaleType() {
        return ScaleType.FIT_CENTER;
    }

    public CropShape getCropShape() {
        return CropShape.RECTANGLE;
    }

    public Guidelines getGuidelines() {
        return Guidelines.OFF;
    }

    public Pair<Integer, Integer> getAspectRatio() {
        return new Pair<>(1, 1);
    }

    public boolean isFixAspectRatio() {
        return false;
    }

    public boolean isShowCropOverlay() {
        return true;
    }

    public boolean isShowProgressBar() {
        return false;
    }

    public boolean isAutoZoomEnabled() {
        return false;
    }

    public int getMaxZoom() {
        return 1;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }
}
