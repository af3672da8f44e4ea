/*
 * Uploads files left on the device on a repeating two-minute timer, started through enqueueWork
 * and run on the Timer's own thread. Each pass runs only while CommonUtils reports a connection.
 * It first sends image paths listed in tbl_Attachment, then image files found in several
 * external-storage folders, then every crash-log file. Images of 1024 KB or more are handed to
 * compression instead of being sent, and a later pass checks them again. Uploads are asynchronous
 * Retrofit calls. A success deletes the local file, or for attachment rows records the name
 * through Service and deletes the row, while failures leave everything in place for the next pass.
 * The static fields set by enqueueWork are shared by the timer thread and all callbacks.
 */
package com.obraren.muthoot.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import base.controller.NetworkApis;

import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.helperclasses.Service;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.utils.CommonUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileUploadService extends JobIntentService {

    /**
     * 120000 ms, so passes start two minutes apart, counted at fixed rate from the first pass.
     */
    private static final long timeInterval = 120000;
    /**
     * Set by enqueueWork and used from the timer thread and from the upload callbacks, which open
     * and close it around their work.
     */
    private static DbManager dbManager;
    /**
     * The context saved by enqueueWork, used for the connectivity check and the attachment-name
     * call.
     */
    static Context ctx;
    /**
     * appType is overwritten for each tbl_Attachment row as the scan advances, so the attachment
     * branch copies it before its asynchronous call returns.
     */
    private static String fosId, appType;
    /**
     * JobIntentService groups work by this id, so every enqueue for this class must use the same
     * value.
     */
    private static final int JOB_ID = 102;

    /**
     * Sets the database singleton and the shared context before enqueueing, so both statics are
     * ready by the time onHandleWork and the timer task run.
     */
    public static void enqueueWork(Context context, Intent work) {
        DbManager.createInstance(context);
        dbManager = DbManager.getInstance();
        ctx = context;
        enqueueWork(context, FileUploadService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    //Handle background work
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The task starts with zero delay and then repeats every timeInterval; onHandleWork
        // returns as soon as it has been scheduled, and the passes continue on the Timer's thread.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // An exception escaping a TimerTask ends the Timer's thread and cancels later
                // runs, so each pass catches and drops its own failures to keep the schedule
                // alive.
                try {
                    if (CommonUtils.checkGPRSConnection(ctx)) {
                        uploadAllFileOnServer();
                    }
                } catch (Exception ex) {
                }

            }
        };
        timer.scheduleAtFixedRate(timerTask, 0, timeInterval);
    }

    /*
     * function to upload all pending files on the server
     * */
    private static void uploadAllFileOnServer() {
        // The folders are scanned in a fixed order: attachment rows, the multi-image folder,
        // profile images, signatures, crash logs, then loose images in the parent image folder.
        dbManager.open();
        Cursor cursor;
        // Columns are read by position: 0 is the row's random number, 1 the file path and 2 the
        // app type.
        cursor = dbManager.selectQuery("select RandomNo,imagePath,AppType from  tbl_Attachment");
        if (cursor.getCount() > 0) {
            // The cursor and the database are closed after the scan, whether or not rows exist.
            while (!cursor.isAfterLast()) {
                String strRandomNo = cursor.getString(0);
                String imgPath = cursor.getString(1);
                appType = cursor.getString(2);
                // Only rows whose path ends in .jpg, .jpeg or .png are uploaded; other rows are
                // skipped and stay in the table.
                if (imgPath.endsWith(".jpg") || imgPath.endsWith(".jpeg") || imgPath.endsWith(".png")) {
                    try {
                        // The upload is only enqueued here, so the loop goes on to the next row
                        // without waiting for a response.
                        uploadImageTOServer(imgPath, "tbl_Attachment", strRandomNo);
                    } catch (Exception e) {
                        Log.e("SERVER ERROR:", e.toString());
                    }
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        dbManager.close();

        // endsWith is case-sensitive, so a file named with an upper-case extension such as ".JPG"
        // is not matched.
        FilenameFilter imageFilter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
            }
        };
        /* -------------------Multi Image File Upload ------------------------*/
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images/";
        // This path ends in a slash, so names are joined without a separator below, while the
        // profile, signature and crash-log paths lack it and add "/" themselves.
        File f = new File(path);
        File[] multiFiles = f.listFiles(imageFilter);
        if (f.exists() && f.isDirectory()) {
            try {
                // Each folder has its own try block, so an error in one folder does not stop the
                // folders after it.
                for (int i = 0; i < multiFiles.length; i++) {
                    // A file of 1024 KB or more is compressed and skipped in this pass; on a later
                    // pass the same check runs again and it is uploaded if it now passes.
                    if (isImageCompress(path + multiFiles[i].getName())) {
                        uploadImageTOServer(path + multiFiles[i].getName(), "Muthoot_Multi_Images", "");
                    }
                }
            } catch (Exception e) {
                Log.e("FTP Error 2: ", e.toString());
            }
        }

        /* -------------------Profile Image File Upload ------------------------*/
        String path2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/MUTHOOT_PROFILE_IMAGES";
        // Profile images are listed with the same extension filter and sent with the
        // "MUTHOOT_PROFILE_IMAGES" folder tag, which picks the profile endpoint.
        File f2 = new File(path2);
        File[] ProfileFile = f2.listFiles(imageFilter);
        if (f2.exists() && f2.isDirectory()) {
            try {
                if (ProfileFile.length > 0) {
                    for (int i = 0; i < ProfileFile.length; i++) {
                        if (isImageCompress(path2 + "/" + ProfileFile[i].getName())) {
                            uploadImageTOServer(path2 + "/" + ProfileFile[i].getName(), "MUTHOOT_PROFILE_IMAGES", "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /* -------------------Signature Image File Upload ------------------------*/
        String path3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/SIGNATURE";
        // Signature images are tagged "SIGNATURE" so the upload goes to the signature endpoint and
        // the matching folder is cleaned on success.
        File f3 = new File(path3);
        File[] SignFile = f3.listFiles(imageFilter);
        if (f3.exists() && f3.isDirectory()) {
            try {
                if (SignFile.length > 0) {
                    for (int i = 0; i < SignFile.length; i++) {
                        if (isImageCompress(path3 + "/" + SignFile[i].getName())) {
                            uploadImageTOServer(path3 + "/" + SignFile[i].getName(), "SIGNATURE", "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /* -------------------Crash Logs File Upload ------------------------*/
        String path4 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/CRASH_LOGS";
        File f4 = new File(path4);
        // Every file in the crash-log folder is sent, without the size check.
        File[] crashLogFile = f4.listFiles();
        if (f4.exists() && f4.isDirectory()) {
            try {
                if (crashLogFile.length > 0) {
                    for (int i = 0; i < crashLogFile.length; i++) {
                        // Crash-log files take the "CRASH_LOGS" branch, which uses the crash-log
                        // endpoint and deletes from the crash-log folder on success.
                        uploadImageTOServer(path4 + "/" + crashLogFile[i].getName(), "CRASH_LOGS", "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /* ----------------- Image Files Upload ------------------------*/
        String path5 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/";
        // The parent image folder holds the subfolders scanned above; this block lists only
        // entries directly inside it whose names end in an image extension.
        File f5 = new File(path5);
        File[] imageFile = f5.listFiles(imageFilter);
        if (f5.exists() && f5.isDirectory()) {
            try {
                for (int i = 0; i < imageFile.length; i++) {
                    if (isImageCompress(path5 + imageFile[i].getName())) {
                        uploadImageTOServer(path5 + imageFile[i].getName(), "Muthoot_Images", "");
                    }
                }
            } catch (Exception e) {
                Log.e("SERVER Error :3", e.toString());
            }
        }
    }

    /*
     * method to check image size & compress
     * */
    private static boolean isImageCompress(String fileImgPath) {
        // Returns true when the file may be uploaded now; false means it was passed to
        // CommonUtils.compressImage instead.
        File file = new File(fileImgPath);
        long length = file.length();
        // length / 1024 is long division, done before the widening to double, so 1,048,575 bytes
        // gives 1023 and is uploaded, while 1,048,576 bytes gives 1024 and is compressed.
        double fileSizeInKB = length / 1024;
        if (fileSizeInKB >= 1024) {
            CommonUtils.compressImage(fileImgPath);
            return false;
        } else return true;
    }

    /*
     * function to upload image on the server
     * */
    private static void uploadImageTOServer(String imgPath, final String ImageTypeFolder, final String strRandomNo) {
        // The file is sent as a multipart part named "file", with its bare name as a second body.
        // The endpoint is chosen by a case-insensitive match on ImageTypeFolder: signature,
        // profile and crash-log tags get their own endpoints, and every other tag uses uploadFile.
        final File file = new File(imgPath);
        //creating request body for file
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody fileName = RequestBody.create(MediaType.parse("multipart/form-data"), file.getName());
        if (ImageTypeFolder.equalsIgnoreCase("SIGNATURE")) {
            Call<ResponseBody> call = ApiClient.getClient().create(NetworkApis.class).uploadFileSignature(fileName, body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    okhttp3.ResponseBody responseBody = response.body();
                    String str = response.message();
                    // Success here means a non-null body and an HTTP reason phrase of "OK"; any
                    // other outcome, and every onFailure, leaves the file on disk for the next
                    // pass.
                    if (responseBody != null) {
                        if (str.equalsIgnoreCase("OK")) {
                            Log.v("IMAGE UPLOAD", "DONE");
                            if (ImageTypeFolder.equalsIgnoreCase("SIGNATURE")) {
                                try {
                                    dbManager.open();
                                    // The file is deleted by name from the fixed signature folder,
                                    // matching where the scan found it.
                                    CommonUtils.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/SIGNATURE/" + file.getName());
                                    dbManager.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }/* Upload Profile Picture*/
        else if (ImageTypeFolder.equalsIgnoreCase("MUTHOOT_PROFILE_IMAGES")) {
            Call<ResponseBody> call = ApiClient.getClient().create(NetworkApis.class).uploadFileProfileImages(fileName, body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    okhttp3.ResponseBody responseBody = response.body();
                    String str = response.message();
                    if (responseBody != null) {
                        if (str.equalsIgnoreCase("OK")) {
                            Log.v("IMAGE UPLOAD", "DONE");
                            if (ImageTypeFolder.equalsIgnoreCase("MUTHOOT_PROFILE_IMAGES")) {
                                try {
                                    dbManager.open();
                                    // The deletion path is rebuilt from the fixed profile folder
                                    // and the file name.
                                    CommonUtils.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/MUTHOOT_PROFILE_IMAGES/" + file.getName());
                                    dbManager.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }/* Upload Crash Logs file*/
        else if (ImageTypeFolder.equalsIgnoreCase("CRASH_LOGS")) {
            Call<ResponseBody> call = ApiClient.getClient().create(NetworkApis.class).uploadCrashLogFiles(fileName, body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    okhttp3.ResponseBody responseBody = response.body();
                    String str = response.message();
                    if (responseBody != null) {
                        if (str.equalsIgnoreCase("OK")) {
                            Log.v("FILE UPLOAD", "DONE");
                            if (ImageTypeFolder.equalsIgnoreCase("CRASH_LOGS")) {
                                try {
                                    dbManager.open();
                                    // Crash-log files are removed only after the server answers
                                    // OK, so a log that fails to upload is retried on the next
                                    // pass.
                                    CommonUtils.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/CRASH_LOGS/" + file.getName());
                                    dbManager.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        } else if (ImageTypeFolder.equalsIgnoreCase("tbl_Attachment")) {
            // Copying the static appType here pins the value for this row; the shared field may
            // hold a later row's value by the time the response arrives.
            final String attachAppType = appType;
            Call<ResponseBody> call = ApiClient.getClient().create(NetworkApis.class).uploadFile(fileName, body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    okhttp3.ResponseBody responseBody = response.body();
                    String str = response.message();
                    if (responseBody != null) {
                        if (str.equalsIgnoreCase("OK")) {
                            Log.v("GALLERY IMAGE UPLOAD", "DONE");
                            if (ImageTypeFolder.equalsIgnoreCase("tbl_Attachment")) {
                                //Code insert File name to database
                                new Thread(new Runnable() {
                                    // Retrofit delivers these callbacks on Android's main thread,
                                    // so the name-recording call and the row deletion run on a
                                    // separate thread.
                                    public void run() {
                                        try {
                                            Object object = new Service().insertAttachFileName(strRandomNo, imgPath, "0", attachAppType, ctx);
                                            // The attachment row is deleted only when the service
                                            // returns the string "true"; otherwise the row stays
                                            // and the image is uploaded again on a later pass.
                                            if (object != null && object.equals("true")) {
                                                dbManager.open();
                                                // Single quotes in the path are doubled to fit the
                                                // SQL string literal, so a path like a'b.jpg becomes
                                                // 'a''b.jpg'.
                                                dbManager.DeleteCases("delete from tbl_Attachment where imagePath = '"
                                                        + imgPath.replace("'", "''") + "'");
                                                dbManager.close();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }).start();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        } else {
            // This branch serves the parent image folder and the multi-image folder; after an OK
            // response the file is deleted from whichever of the two the tag names, and any other
            // tag uploads without deleting.
            Call<ResponseBody> call = ApiClient.getClient().create(NetworkApis.class).uploadFile(fileName, body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    okhttp3.ResponseBody responseBody = response.body();
                    String str = response.message();
                    if (responseBody != null) {
                        if (str.equalsIgnoreCase("OK")) {
                            Log.v("IMAGE UPLOAD", "DONE");
                            if (ImageTypeFolder.equalsIgnoreCase("Muthoot_Images")) {
                                try {
                                    dbManager.open();
                                    CommonUtils.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/" + file.getName());
                                    dbManager.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (ImageTypeFolder.equalsIgnoreCase("Muthoot_Multi_Images")) {
                                try {
                                    dbManager.open();
                                    CommonUtils.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images/" + file.getName());
                                    dbManager.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

}
