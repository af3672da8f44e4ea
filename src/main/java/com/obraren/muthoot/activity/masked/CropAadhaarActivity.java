/*
 * Runs the capture, crop and mask steps for one Aadhaar image, each step ending in an activity
 * result or a callback. The camera writes to a file path chosen in onCreate and kept across
 * recreation. The crop then overwrites that same file, and ShowMaskedImageActivity is given its
 * path. The toolbar's back arrow, a cancelled camera or a refused storage permission each finish
 * the screen without setting a result.
 */
package com.obraren.muthoot.activity.masked;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.obraren.muthoot.R;
import com.obraren.muthoot.cropper.CropMainActivity;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.Constants;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Photographs an Aadhaar document ("image_type", "random_no"), lets the user crop it, then has
 * ShowMaskedImageActivity mask the Aadhaar number and returns its MASKED_IMAGE_PATH and
 * AADHAAR_NUMBER with RESULT_OK. Cancelling any step returns RESULT_CANCELED.
 */
public class CropAadhaarActivity extends AppCompatActivity implements CropImageView.OnCropImageCompleteListener {

    /**
     * The first two codes separate the camera result from the mask result in onActivityResult.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 999;
    private static final int MASK_IMAGE_REQUEST_CODE = 2;
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1;

    private CropImageView cropImageView;
    private String docType, randomNumber, imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_crop_images_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.aadhar_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo file, which the camera or the crop may already have written, is
                // removed before leaving.
                CommonUtils.deleteFileFromPath(imgPath);
                finish();
            }
        });

        docType = getIntent().getStringExtra("image_type");
        randomNumber = getIntent().getStringExtra("random_no");
        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
        // The file lives in Constants.pdaMultiDocFolderTemp on external storage and is named from
        // the extras and the time: with image_type "A" and random_no "7" it is A_7^_ followed by
        // the timestamp and .jpg.
        imgPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Constants.pdaMultiDocFolderTemp,
                docType + "_" + randomNumber + "^_" + timeStamp + ".jpg").toString();
        if (savedInstanceState != null) {
            // Recreated while the camera was open: the photo goes to the file named before.
            imgPath = savedInstanceState.getString("imgPath");
        }

        cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setOnCropImageCompleteListener(this);
        // After recreation the camera is not started again; its pending result still arrives in
        // onActivityResult and loads the restored path.
        if (savedInstanceState == null) {
            startCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgPath", imgPath);
    }

    private void startCamera() {
        // Below Android M the permission is granted at install, so only M and above ask at run
        // time. Once the user answers, onRequestPermissionsResult calls startCamera again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
            return;
        }
        File pictureFile = new File(imgPath);
        // The camera app writes into this path, so its folder must exist first.
        pictureFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
        try {
            // The camera gets a content Uri from FileProvider. getUriForFile throws when the
            // authority matches no provider the app declares, and that lands in the catch and
            // closes the screen.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), "com.obraren.muthoot.provider", pictureFile));
            startActivityForResult(intent, CAPTURE_IMAGE_REQUEST_CODE);
        } catch (Exception e) {
            CommonUtils.toastMessage(this, "Photo file can't be created, please try again");
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as when the request is interrupted, counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The user now crops in this view; the menu's crop item ends in
                // onCropImageComplete.
                cropImageView.setImageBitmap(CropMainActivity.loadBitmap(imgPath));
            } else {
                CommonUtils.deleteFileFromPath(imgPath);
                finish();
            }
        } else if (requestCode == MASK_IMAGE_REQUEST_CODE) {
            // Without RESULT_OK and data nothing is set, so the caller gets RESULT_CANCELED when
            // finish runs.
            if (resultCode == RESULT_OK && data != null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("MASKED_IMAGE_PATH", data.getStringExtra("MASKED_IMAGE_PATH"));
                returnIntent.putExtra("AADHAAR_NUMBER", data.getStringExtra("AADHAAR_NUMBER"));
                setResult(RESULT_OK, returnIntent);
            }
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cropper_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return CropMainActivity.cropMenuAction(cropImageView, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // The cropped image replaces the captured one; ShowMaskedImageActivity deletes it once the
        // masked copy is saved.
        if (result.getError() == null && CropMainActivity.saveBitmap(result.getBitmap(), new File(imgPath))) {
            Intent intent = new Intent(this, ShowMaskedImageActivity.class);
            // The window's current size in pixels is passed along.
            intent.putExtra("width", getWindow().getDecorView().getWidth());
            intent.putExtra("height", getWindow().getDecorView().getHeight());
            intent.putExtra("random_no", randomNumber);
            intent.putExtra("DOC_TYPE", docType);
            intent.putExtra("CAPTURE_IMAGE_PATH", imgPath);
            startActivityForResult(intent, MASK_IMAGE_REQUEST_CODE);
        } else {
            // The screen stays open so the user can crop again.
            CommonUtils.showAlertBOX(this, "Image crop failed..!");
        }
    }
}
