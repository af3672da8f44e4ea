/*
 * Walks the user through taking up to three photos for one case, named POI, POA and IRR, under
 * Muthoot_Images in external storage, with the RandomNummber extra in each file name. The int
 * flag, from 1 to 3, is the shared state: it picks the file the capture button targets, the label
 * and image that Back and Next show, and the path that onActivityResult writes to. A capture hands
 * the camera app a FileProvider URI. The result is then decoded downsampled, rewritten as JPEG at
 * quality 60 and shown, and the newest DCIM/Camera file written since the capture began is
 * deleted. Next is enabled when the current step's file already exists or a capture returns
 * RESULT_OK, and at step 3 it opens MainActivity.
 */
package com.obraren.muthoot.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obraren.muthoot.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImageActivity extends Activity {

    private TextView imageNameText;
    private ImageView imgView;
    private Button btnCapture, btnBack, btnNext;
    /**
     * Current step, 1, 2 or 3. setImgName_flag sets it from the visit status, Back lowers it by
     * one and Next raises it by one, and neither handler moves it past 1 or 3.
     */
    private int flag = 1;
    private String caseId, fosId, visitStatus, RandomNumber;
    private String dealercode;
    private String path;

    /**
     * Request code that onActivityResult matches to recognise the camera's reply.
     */
    private int TAKE_PICTURE = 11 ;

    /**
     * These three are written by the capture click and read later in onActivityResult. Being
     * static, they are shared by every instance of this activity.
     */
    public static String tempDir;
    private static String imgName;
    /**
     * Stays 0 until the first capture, and deleteLastFromDCIM deletes nothing while it is 0.
     */
    private static long captureStartTime;
    private String imgPath = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera_activity);

        imageNameText = (TextView) findViewById(R.id.img_name_txt);
        btnCapture = (Button) findViewById(R.id.btn_capture);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnNext = (Button) findViewById(R.id.btn_next);
        imgView = (ImageView) findViewById(R.id.img1);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            caseId = extra.getString("caseid");
            fosId = extra.getString("fosID");
            visitStatus = extra.getString("visitstatus");
            // The key is read with its double m as it stands. If it is absent, RandomNumber is
            // null, and string concatenation puts the text "null" into every file name.
            RandomNumber = extra.getString("RandomNummber");
        }

        // visitStatus must be present, because this call and the Back handler call
        // equalsIgnoreCase on it and a missing extra throws NullPointerException.
        setImgName_flag();

        btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_gray));
        btnNext.setEnabled(false);
        btnNext.setBackgroundColor(Color.GRAY);

        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/POI_"+RandomNumber+".jpg";
        File imgFile = new  File(path);
        // A file left from an earlier session is shown and unlocks Next without a new capture.
        if(imgFile.exists()){

            setImage(path);

            btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_img));
            btnNext.setEnabled(true);
        }

        btnCapture.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {

                    // The trailing slash matters because onActivityResult builds the photo path as
                    // tempDir + imgName.
                    tempDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/";
                    // The step picks the file prefix. For example, flag 2 with RandomNumber "17"
                    // gives POA_17.jpg.
                    if (flag == 1) {
                        imgName ="POI_"+ RandomNumber + ".jpg";
                    } else if (flag == 2) {
                        imgName ="POA_"+RandomNumber + ".jpg";
                    } else if (flag == 3) {
                        imgName ="IRR_"+RandomNumber + ".jpg";
                    }

                    // A content URI of the app's FileProvider: a file:// URI may not leave the app.
                    Uri outputUri = FileProvider.getUriForFile(getApplicationContext(), "com.obraren.muthoot.provider", new File(tempDir, imgName));
                    // EXTRA_OUTPUT asks the camera app to write the full-size image to the content
                    // URI.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                    // The time is taken just before launch, so deleteLastFromDCIM only removes
                    // camera files at least this new.
                    captureStartTime = System.currentTimeMillis();
                    startActivityForResult(cameraIntent, TAKE_PICTURE);

                } catch (Exception e) {
                    // For example, getUriForFile throws IllegalArgumentException for a file
                    // outside the provider's configured roots, and startActivityForResult throws
                    // ActivityNotFoundException when no camera app exists. Either message is shown
                    // as a toast.
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For HouseLock and Untraced, and at step 1, Back closes the screen. At steps 2
                // and 3 it moves back one step with Next disabled, and enables Next again only if
                // that earlier step's file exists.
                if (visitStatus.equalsIgnoreCase("HouseLock") || visitStatus.equalsIgnoreCase("Untraced")) {
                    finish();
                } else if (flag == 1) {
                    finish();
                } else if (flag == 2) {
                    btnNext.setEnabled(false);
                    btnNext.setBackgroundColor(Color.GRAY);
                    imageNameText.setText("POI");
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/POI_"+RandomNumber+".jpg";
                    File imgFile = new  File(path);
                    if(imgFile.exists()){
                        setImage(path);
                        btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_img));
                        btnNext.setEnabled(true);
                    }
                    flag--;
                } else if (flag == 3) {
                    btnNext.setEnabled(false);
                    btnNext.setBackgroundColor(Color.GRAY);
                    imageNameText.setText("POA");
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/POA_"+RandomNumber+".jpg";
                    File imgFile = new  File(path);
                    if(imgFile.exists()){
                        setImage(path);
                        btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_img));
                        btnNext.setEnabled(true);
                    }
                    flag--;
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The view is cleared first, so the next step shows either its saved file or the
                // doc_img2 placeholder.
                imgView.setImageBitmap(null);

                if (flag == 1) {
                    btnNext.setBackgroundColor(Color.GRAY);
                    btnNext.setEnabled(false);
                    imageNameText.setText("POA");
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() +"/Muthoot_Images/"+ "POA_"+RandomNumber+".jpg";
                    File imgFile = new  File(path);
                    if(imgFile.exists()){
                        setImage(path);
                        btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_img));
                        btnNext.setEnabled(true);
                    }else{
                        imgView.setImageResource(R.drawable.doc_img2);
                    }
                    flag++;
                } else if (flag == 2) {
                    btnNext.setBackgroundColor(Color.GRAY);
                    btnNext.setEnabled(false);
                    imageNameText.setText("IRR");
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() +"/Muthoot_Images/"+ "IRR_"+RandomNumber+".jpg";
                    File imgFile = new  File(path);
                    if(imgFile.exists()){
                        setImage(path);
                        btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_img));
                        btnNext.setEnabled(true);
                    }else{
                        imgView.setImageResource(R.drawable.doc_img2);
                    }
                    flag++;
                }else if(flag==3){
                    // This activity is not finished, so it stays below MainActivity on the back
                    // stack.
                    Intent  as = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(as);
                }
            }
        });

    }

    /**
     * The override does not call super, so the system Back key does nothing here and only the
     * on-screen Back button leaves.
     */
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (requestCode == TAKE_PICTURE) {
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getApplicationContext(), "Image Captured", Toast.LENGTH_SHORT).show();

                    int orientation=this.getResources().getConfiguration().orientation;

                    try{
                        // This relies on the static tempDir and imgName set by the latest capture
                        // click, so it is the same file the camera was told to write.
                        String photoPath = tempDir + imgName;

                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPurgeable = true;
                        options.inSampleSize = 4;
                        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
                        // outWidth and outHeight.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(photoPath, options);

                        final int height = options.outHeight;
                        final int width = options.outWidth;
                        int inSampleSize = 1;

                        int reqWidth = imgView.getWidth();
                        int reqHeight = imgView.getHeight();

                        // While the view has not been laid out, its size is 0 and inSampleSize
                        // stays 1, which means full resolution. For a 4000x3000 photo and a
                        // 1000x800 view, the ratios are 4 and 3, and the minimum of 3 keeps the
                        // bitmap at least as large as the view on one side.
                        if (reqWidth > 0 && reqHeight > 0) {
                            // Calculate ratios of height and width to requested height and width
                            final int widthRatio = width / reqWidth;
                            final int heightRatio = height / reqHeight;

                            // Choose the smallest ratio as inSampleSize value
                            inSampleSize = Math.min(widthRatio, heightRatio);
                        }
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = inSampleSize;
                        options.inPurgeable = true;

                        Bitmap bm = BitmapFactory.decodeFile(photoPath, options);

                        // The path matches the capture target for the same flag, so the
                        // downsampled bitmap overwrites the camera's full-size file.
                        if(flag==1){
                            imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Muthoot_Images/POI_"+RandomNumber+".jpg";
                        }else  if(flag==2){
                            imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Muthoot_Images/POA_"+RandomNumber+".jpg";
                        }else  if(flag==3){
                            imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Muthoot_Images/IRR_"+RandomNumber+".jpg";
                        }

                        FileOutputStream fout = new FileOutputStream(imgPath);
                        bm.compress(Bitmap.CompressFormat.JPEG, 60, fout);
                        imgView.setImageBitmap(bm);

                    } catch (NullPointerException e) {
                        Toast.makeText(getApplicationContext(), "ERROR 1:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "ERROR 2:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    // Delete the newest file the camera app left in DCIM/Camera
                    deleteLastFromDCIM();

                    // Any RESULT_OK enables Next, even when the decode or save above failed.
                    btnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_img));
                    btnNext.setEnabled(true);

                } else{
                    // A cancelled or failed capture disables Next even if this step's file exists
                    // from before.
                    btnNext.setBackgroundColor(Color.GRAY);
                    btnNext.setEnabled(false);
                }
            }
        }
        catch(Exception e){
            Toast.makeText(getApplicationContext(), "Error 3:"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    private void setImgName_flag(){
        // The comparisons ignore case. traced gives step 1 with label POI, HouseLock gives step 3
        // with label POA, and Untraced gives step 3 with label IRR and a placeholder image. Any
        // other status keeps flag 1 and the layout's own label.
        if(visitStatus.equalsIgnoreCase("traced")){
            flag = 1;
            imageNameText.setText("POI");
        }else if(visitStatus.equalsIgnoreCase("HouseLock")) {
            flag = 3;
            imageNameText.setText("POA");
        }else if(visitStatus.equalsIgnoreCase("Untraced")) {
            flag = 3;
            imageNameText.setText("IRR");
            imgView.setImageResource(R.drawable.nearest_location_img);
        }
    }


    private void setImage(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = 2;
        // inSampleSize 2 halves width and height, which leaves a quarter of the pixels. If
        // decodeFile returns null, the view is cleared.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imgView.setImageBitmap(bitmap);
    }

    /**
     * Picks the file with the greatest lastModified in DCIM/Camera and deletes it only if it was
     * written after the current capture started. A missing
     * folder or an empty listing throws, which is caught and only logged. It always returns false.
     */
    private boolean deleteLastFromDCIM() {
        try {
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM/Camera");

            // listFiles gives no guaranteed order, so the loop below scans every entry and keeps
            // the one with the greatest lastModified. On a tie, the entry listed first is kept.
            File[] sortedByDate = folder.listFiles();

            File temp = sortedByDate[0];
            for (int i = 1; i < sortedByDate.length; i++) {
                if (sortedByDate[i].lastModified() > temp.lastModified()) {
                    temp = sortedByDate[i];
                }
            }

            // For example, with a capture started at 1000 ms, a newest file modified at 1200 ms is
            // deleted and one modified at 900 ms is kept.
            if (captureStartTime > 0 && temp.lastModified() >= captureStartTime) {
                deletefile(temp);
            }
            return  false;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing if the file is absent. If deletion fails, the failure is only logged.
     */
    public void deletefile(File file) {
        if (file.exists()) {
            if (file.delete()) {
                // Both outcomes are only printed to standard output, and the caller is not told.
                System.out.println("File deleted.");
            } else {
                System.out.println("Deletion failed.");
            }
        }
    }

}
