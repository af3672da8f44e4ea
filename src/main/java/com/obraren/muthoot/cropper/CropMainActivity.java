/*
 * Crops one image and writes the result to a fixed file on external storage. onCreate works out
 * the target file from the extras and loads the source image into the crop view through
 * loadBitmap. The menu's crop item starts an asynchronous crop, and onCropImageComplete writes it
 * with saveBitmap and closes the screen. The static loadBitmap, saveBitmap and cropMenuAction are
 * also used by the Aadhaar crop screen.
 */
package com.obraren.muthoot.cropper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obraren.muthoot.R;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.Constants;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a captured photo or signature ("imagePath") and saves it as
 * Muthoot_Images/&lt;folder_name&gt;/&lt;name&gt;.jpg, where the uploader picks it up: the name is
 * "photo_name" for a profile photo, else &lt;CaseID&gt;_&lt;signature&gt;. Going back keeps the
 * uncropped photo.
 */
public class CropMainActivity extends AppCompatActivity implements CropImageView.OnCropImageCompleteListener {

    private CropImageView cropImageView;
    private File croppedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_crop_images_activity);
        Bundle extras = getIntent().getExtras();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(extras.getString("Title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For a signature the name joins two extras: CaseID "C1" and signature "sign" give
        // C1_sign.jpg.
        String name = extras.getString("photo_name");
        if (name == null) {
            name = extras.getString("CaseID") + "_" + extras.getString("signature");
        }
        // The folder is Constants.pdaDocFolder joined with the folder_name extra; any file already
        // there is replaced when saveBitmap writes.
        croppedFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                Constants.pdaDocFolder + "/" + extras.getString("folder_name") + "/" + name + ".jpg");

        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setOnCropImageCompleteListener(this);
        cropImageView.setImageBitmap(loadBitmap(extras.getString("imagePath")));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cropper_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return cropMenuAction(cropImageView, item) || super.onOptionsItemSelected(item);
    }

    /** The cropper menu's items (crop, rotate, flips) acted on the view; false for any other item. */
    public static boolean cropMenuAction(CropImageView cropImageView, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.main_action_crop) {
            // Cropping runs in the background, and the result arrives in the view's
            // onCropImageComplete listener.
            cropImageView.getCroppedImageAsync();
        } else if (id == R.id.main_action_rotate) {
            // Each tap turns the image another 90 degrees.
            cropImageView.rotateImage(90);
        } else if (id == R.id.main_action_flip_horizontally) {
            cropImageView.flipImageHorizontally();
        } else if (id == R.id.main_action_flip_vertically) {
            cropImageView.flipImageVertically();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (result.getError() == null && saveBitmap(result.getBitmap(), croppedFile)) {
            CommonUtils.toastMessage(this, "Image saved");
            // The screen closes only after a successful save; on failure it stays open for another
            // try.
            finish();
        } else {
            CommonUtils.showAlertBOX(this, "Image crop failed..!");
        }
    }

    /**
     * Decodes the image at most about 1024 pixels on its longer side, turned upright by its EXIF
     * orientation; null when it cannot be read.
     */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits: a 4000 x 3000 photo gives 4000, then
        // 2000, then 1000 at inSampleSize 4, so about 1000 x 750 is decoded. When the bounds pass
        // fails, the sizes are -1 and the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // Null here covers a missing or unreadable file.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // Only the three plain rotations are handled; other tags, such as the mirrored ones,
            // leave degrees at 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
            }
        } catch (IOException e) {
            // When the EXIF block cannot be read, the image is returned as decoded, without
            // rotation.
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A rotated copy is returned; for 90 or 270 degrees its width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap as a JPEG to the file, creating its folder; false when it cannot. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        // mkdirs returns false when the folder already exists, which is fine here. A real failure
        // shows up as an IOException when the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The image is written as JPEG at full quality. Try-with-resources closes the stream,
            // and an IOException on close also returns false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
