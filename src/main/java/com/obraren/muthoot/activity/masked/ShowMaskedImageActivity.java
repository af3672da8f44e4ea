/*
 * Loads a captured photo from the path given in the launching intent, decodes it downsampled to
 * fit the given width and height, and rotates it to match its EXIF orientation. It then runs Play
 * Services text recognition and keeps every line that passes Verhoeff validation as the ID number.
 * performOCR passes on to saveAadhaarImage, which fills each matching text block's bounding box
 * with blue on a copy of the bitmap, writes it as a JPEG and shows it. The fields bm,
 * arrayListPoints, aadhaarNumber and aadhaarMaskImagePath are filled during onCreate and read
 * later by the menu action and the dialogs, which either return the number and masked path as the
 * activity result or delete the files.
 */
package com.obraren.muthoot.activity.masked;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.obraren.muthoot.R;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;
import com.obraren.muthoot.utils.VerhoeffAlgorithm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShowMaskedImageActivity extends AppCompatActivity {

    TextRecognizer textRecognizer;
    Rect rect;
    /**
     * Height of the sampled bitmap before rotation; static, so it is shared by every instance of
     * this activity.
     */
    static float iHeight;

    /**
     * One bounding box per validated line, taken from the line's enclosing block, so two valid
     * lines in one block add the same box twice.
     */
    ArrayList<Rect> arrayListPoints = new ArrayList<>();
    private Paint sRectPaint;
    private Bitmap bm;
    private ImageView ivShowMaskingImage;
    private Toolbar toolbar;
    private String docType = null;
    private String randomNumber, timeStamp;
    /**
     * Set as a side effect of getPictureFile; the dialogs and the toolbar listener read it to
     * return or delete the masked file.
     */
    private String aadhaarMaskImagePath;
    private String mCurrentPhotoPath = null;
    private String aadhaarNumber, aadhaarNumberTemp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.show_masking_image);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.aadhar_title));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only once a masked file path exists, and the activity finishes whether
                    // or not the deletion succeeds.
                    if (aadhaarMaskImagePath != null) {

                        if (CommonUtils.deleteFileFromPath(aadhaarMaskImagePath)) {
                            finish();
                        } else {
                            finish();
                        }
                    }
                }
            });
        }

        ivShowMaskingImage = findViewById(R.id.ivShowMaskingImage);

        // The intent carries the target area as ints; they are widened to float so the ratio
        // arithmetic below is not integer division.
        float wid = getIntent().getExtras().getInt("width");
        float hei = getIntent().getExtras().getInt("height");

        randomNumber = getIntent().getExtras().getString("random_no");
        docType = getIntent().getExtras().getString("DOC_TYPE");
        mCurrentPhotoPath = getIntent().getExtras().getString("CAPTURE_IMAGE_PATH");

        // This full-size decode is used only for its width and height in the fit calculation, and
        // it is replaced by the sampled, rotated bitmap further down.
        bm = BitmapFactory.decodeFile(mCurrentPhotoPath);

        float heightResizeToInWhileLoop;
        float widthResizeToInWhileLoop;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, options);

        float imageHeight = options.outHeight;
        float imageWidth = options.outWidth;

        float originalWidth = imageWidth;
        float originalHeight = imageHeight;

        // Fit the image into the target area while keeping its aspect ratio
        heightResizeToInWhileLoop = hei * 0.89F;
        // Example: target 600x1000 and a 3000x4000 photo give a height of 890 and a width of
        // 3000*890/4000 = 667.5, which is wider than 600, so the branch below applies.
        widthResizeToInWhileLoop = (bm.getWidth() * (heightResizeToInWhileLoop / bm.getHeight()));
        float imageScaleWidth, imageScaleHeight;

        // When the width overflows, the fit is driven by width instead; in the example the scale
        // is 600/3000 = 0.2, giving 600x800.
        if (widthResizeToInWhileLoop > wid) {
            widthResizeToInWhileLoop = wid;
            imageScaleWidth = (wid / bm.getWidth());
            heightResizeToInWhileLoop = bm.getHeight() * (imageScaleWidth);
        }

        // These ratios compare the raw file size with the fitted size, which is 5 and 5 in the
        // example. The smaller one is truncated to the decoder's sample size, and the decoder
        // itself rounds that down to a power of two (4 here).
        imageScaleWidth = (originalWidth / widthResizeToInWhileLoop);
        imageScaleHeight = (originalHeight / heightResizeToInWhileLoop);

        options.inJustDecodeBounds = false;
        options.inSampleSize = (int) Math.min(imageScaleWidth, imageScaleHeight);
        options.inPurgeable = true;

        Bitmap mbitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, options);
        // Rotation happens after sampling, so the fit above uses the unrotated dimensions from the
        // file header.
        Bitmap rotatedBitmap = rotImage(mbitmap);
        bm = rotatedBitmap;
        options.inJustDecodeBounds = true;
        iHeight = options.outHeight;

        // OCR is also what starts saving and display, so the masked image exists only after this
        // call returns.
        performOCR(rotatedBitmap);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Use this to place items in the action bar from your menu XML
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.cropper_show_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_crop_image) {
            // A number counts as confirmed only when it has exactly 12 characters and passes the
            // Verhoeff checksum; otherwise the user is offered the previously saved number
            // instead.
            if (aadhaarNumber != null && aadhaarNumber.length() == 12 && VerhoeffAlgorithm.validateAadharNumber(aadhaarNumber)) {
                showAlertForAadhaarMask((getString(R.string.aadhaar_masked_msg)));
            } else {
                showAlertForAadhaarNotMask((getString(R.string.aadhaar_no_not_correct)));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void performOCR(Bitmap bitmap) {
        try {
            textRecognizer = new TextRecognizer.Builder(this).build();

            Frame imageFrame = new Frame.Builder().setBitmap(bitmap).build();

            String imageText = "";
            String strblock = "";
            String strWords = "";
            SparseArray<TextBlock> items = textRecognizer.detect(imageFrame);

            for (int i = 0; i < items.size(); i++) {
                TextBlock item = items.valueAt(i);
                Log.v("BLOCK:", "" + i);

                imageText += item.getValue() + "\n\n";

                for (Text line : item.getComponents()) {
                    strblock += line.getValue() + "\n";
                    Log.v("Line:", "length " + line.getValue().length());
                    // Spaces are stripped because recognition usually returns the number in
                    // groups, so a line of three 4-digit groups becomes one 12-digit string for
                    // the checksum.
                    aadhaarNumberTemp = line.getValue().replace(" ", "");
                    if (VerhoeffAlgorithm.validateAadharNumber(aadhaarNumberTemp.trim())) {
                        // Each later valid line overwrites this, so the last match in block and
                        // line order is kept.
                        aadhaarNumber = aadhaarNumberTemp.trim();
                        // The box of the whole block is masked, not just the line, so any other
                        // text in that block is covered too.
                        rect = item.getBoundingBox();
                        arrayListPoints.add(rect);
                        for (Text element : line.getComponents()) {
                            Log.v("Words:", "length " + element.getValue().length());
                            strWords += element.getValue() + ", ";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The timestamp goes into the file name, so each run has its own name down to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        timeStamp = sdf.format(new Date());

        saveAadhaarImage(docType, randomNumber, timeStamp);
    }

    public void showAlertBOX(Context ct, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ct);
        String mesage = msg;

        builder.setMessage(mesage)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        if (mCurrentPhotoPath != null) {
                            CommonUtils.deleteFile(mCurrentPhotoPath);
                        }

                        if (aadhaarMaskImagePath != null) {
                            CommonUtils.deleteFile(aadhaarMaskImagePath);
                        }

                        dialog.dismiss();
                        finish();

                    }
                });

        builder.show();
    }

    private File getPictureFileTemp(String doc_type, String randomDigit, String imgTimeStamp) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Acme_Multi_ImagesTemp/"
                + doc_type + "_" + randomDigit + "^_" + imgTimeStamp + ".jpg");
    }

    private File getPictureFile(String doc_type, String randomDigit, String imgTimeStamp) {
        // The name is the document type, an underscore, the random number, "^_", the timestamp and
        // ".jpg"; for example, type A with number 7 gives A_7^_ followed by the timestamp.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images/"
                + doc_type + "_" + randomDigit + "^_" + imgTimeStamp + ".jpg");

        aadhaarMaskImagePath = file.toString();
        return file;

    }

    private void saveAadhaarImage(String doc_type, String randomDigit, String imgTimeStamp) {

        try {
            // The directory is created first because FileOutputStream fails when the parent folder
            // does not exist.
            File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images/");
            if (!directory.exists()) {
                directory.mkdirs();
            }

            FileOutputStream stream = new FileOutputStream(getPictureFile(doc_type, randomDigit, imgTimeStamp));
            // Canvas needs a mutable bitmap, and a decoded or rotated bitmap may not be one, so
            // drawing is done on a mutable ARGB_8888 copy.
            Bitmap b = bm.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(b);

            Paint paint = new Paint();
            // The Paint's default FILL style means drawRect covers each box completely with opaque
            // blue.
            paint.setColor(Color.BLUE);
            paint.setTextSize(20);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            Log.v("LIST SIZE: ", "" + arrayListPoints.size());
            // Paint over every block that contains a valid Aadhaar number
            for (int i = 0; i < arrayListPoints.size(); i++) {
                    canvas.drawRect(arrayListPoints.get(i), paint);
            }

            b.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            ivShowMaskingImage.setImageBitmap(b);
            stream.flush();
            stream.close();

            // Once the masked copy is written, the original capture is deleted so only the masked
            // version stays on storage.
            CommonUtils.deleteImage(mCurrentPhotoPath);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in writing or drawing ends in a dialog whose OK button removes both
            // files and closes the activity.
            showAlertBOX(this, "There was some error");
        }
    }

    private Bitmap rotImage(Bitmap bimp) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(mCurrentPhotoPath);
            // A photo without an orientation tag is treated as normal and needs no rotation.
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(bimp, 270);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(bimp, 180);
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(bimp, 90);
                // Orientations other than the three rotations, such as mirrored ones, leave the
                // bitmap unchanged.
                default:
                    return bimp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap rotateImage(Bitmap bimp, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotating by 90 or 270 swaps width and height in the new bitmap, and passing true filters
        // the pixels so the result is smoothed.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bimp, 0, 0, bimp.getWidth(), bimp.getHeight(),
                matrix, true);
        return rotatedBitmap;
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored, so the activity can only be left through the toolbar's up
        // button or one of the dialogs.
        return;
    }

    public void showAlertForAadhaarMask(final String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ShowMaskedImageActivity.this);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {

                                // The confirmed number is stored so that a later scan that cannot
                                // find a valid number can return this one instead.
                                SharedPreferencesUtil.savePreferences(getApplicationContext(), "AADHAAR_NUMBER", aadhaarNumber);
                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("AADHAAR_NUMBER", aadhaarNumber);
                                returnIntent.putExtra("MASKED_IMAGE_PATH", aadhaarMaskImagePath);
                                setResult(RESULT_OK, returnIntent);
                                // The field is cleared after being placed in the result intent,
                                // which already holds its own copy of the value.
                                aadhaarNumber = "";
                                finish();
                                dialog.cancel();

                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            // Declining removes both the original and the masked file and finishes
                            // without calling setResult, so the caller gets RESULT_CANCELED.
                            public void onClick(final DialogInterface dialog, final int id) {
                                CommonUtils.deleteImage(mCurrentPhotoPath);
                                CommonUtils.deleteImage(aadhaarMaskImagePath);
                                finish();
                                dialog.cancel();

                            }
                        });

        builder.show();
    }

    public void showAlertForAadhaarNotMask(final String msg) {

        final String message = msg;

        AlertDialog.Builder builder = new AlertDialog.Builder(ShowMaskedImageActivity.this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {


                                Intent returnIntent = new Intent();
                                // Returns the number stored by an earlier confirmed scan, or an
                                // empty string if there is none, together with this run's masked
                                // image path.
                                returnIntent.putExtra("AADHAAR_NUMBER", SharedPreferencesUtil.getPreferences(getApplicationContext(), "AADHAAR_NUMBER", ""));
                                returnIntent.putExtra("MASKED_IMAGE_PATH", aadhaarMaskImagePath);
                                setResult(RESULT_OK, returnIntent);
                                finish();

                                dialog.cancel();

                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                CommonUtils.deleteImage(mCurrentPhotoPath);
                                CommonUtils.deleteImage(aadhaarMaskImagePath);
                                finish();
                                dialog.cancel();

                            }
                        });

        builder.show();
    }
}
