package com.obraren.muthoot.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens: messages, input checks, amounts, spinner look-ups, image
 * files and folders under external storage, dates and the keyboard.
 */
public class CommonUtils {

    /**
     * Longest side, in pixels, an image keeps after compressImage.
     */
    private static final int MAX_IMAGE_SIDE = 1600;

    /**
     * FileUploadService uploads only files under 1024 KB.
     */
    private static final int MAX_IMAGE_BYTES = 1024 * 1024;

    /**
     * Matching is case-sensitive, so files ending in ".JPG" or ".PNG" are not listed.
     */
    private static final FilenameFilter IMAGE_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
        }
    };

    /*--------------------------------- messages ---------------------------------*/

    public static void toastMessage(Context context, String message) {
        // With a null context the message is silently dropped.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An alert with an OK button. A dialog needs an activity window, so for any other context (or
     * a finishing activity) the message is shown as a toast instead.
     */
    public static void showAlertBOX(Context context, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            toastMessage(context, message);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so only OK closes it; back and outside taps do not.
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    public static void showSnakBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * True when a network connection is up.
     */
    public static boolean checkGPRSConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /*--------------------------------- input checks ---------------------------------*/

    /**
     * Ten digits starting with 6, 7, 8 or 9; an empty string fails.
     */
    public static boolean isPhoneValid(String phone) {
        // matches() tests the whole string: "9876543210" passes, "+919876543210" and "09876543210"
        // fail.
        return phone != null && phone.matches("^[6-9]\\d{9}$");
    }

    public static boolean isEmailValid(String email) {
        return email != null && email.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    }

    /**
     * Five capitals, four digits, one capital, as in ABCDE1234F.
     */
    public static boolean isPANValidate(String panNumber) {
        // Only capitals match, so lowercase input fails unless the caller upper-cases it.
        return panNumber != null && panNumber.matches("[A-Z]{5}[0-9]{4}[A-Z]");
    }

    /**
     * True when the text is a real date in the pattern; single-digit day and month are accepted
     * (3/7/1990 passes "MM/dd/yyyy"), 2/30/1990 does not.
     */
    public static boolean isDateValid(String date, String pattern) {
        if (date == null || date.isEmpty()) {
            return false;
        }
        // Locale.ENGLISH keeps month names and digits in patterns independent of the device
        // language.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static void setEditTextMaxLength(EditText editText, int length) {
        // This replaces every input filter already set on the field, not just a length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * Replaces the characters from start (inclusive) to end (exclusive) with the mask character,
     * e.g. ("123412341234", 0, 8, 'X') gives "XXXXXXXX1234".
     */
    public static String maskString(String text, int start, int end, char mask) {
        if (text == null) {
            return null;
        }
        // The end is clamped to the length: ("1234", 0, 8, 'X') gives "XXXX". A negative start or
        // an empty range returns the text unchanged.
        end = Math.min(end, text.length());
        if (start < 0 || start >= end) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text);
        for (int i = start; i < end; i++) {
            masked.setCharAt(i, mask);
        }
        return masked.toString();
    }

    /*--------------------------------- amounts ---------------------------------*/

    /**
     * Rounds an amount up to a whole rupee, away from zero like the tax helpers' BigDecimal
     * ROUND_UP: 90.45 gives 91, 90.0 stays 90.
     */
    public static double getRoundUpValue(double value) {
        // BigDecimal cannot hold NaN or infinity, so these are returned as they are.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // valueOf uses the double's shortest decimal text, so 90.45 is rounded as 90.45, not its
        // binary approximation. Negative values also move away from zero: -2.1 gives -3.
        return BigDecimal.valueOf(value).setScale(0, RoundingMode.UP).doubleValue();
    }

    /**
     * Drops a zero fraction: 12500.0 gives "12500", 12.5 stays "12.5".
     */
    public static String removeZero(double value) {
        // Infinity equals its own rint, so it needs the explicit check. NaN never equals itself
        // and falls through to "NaN".
        if (value == Math.rint(value) && !Double.isInfinite(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    /*--------------------------------- spinner look-ups ---------------------------------*/

    /**
     * Position of the value in the array, ignoring case; 0 (the placeholder entry) when it is not
     * there.
     */
    public static int getIndexOfArray(String[] array, String value) {
        return getIndexOfArray(array == null ? null : Arrays.asList(array), value);
    }

    /**
     * Position of the value in the list, ignoring case; 0 (the placeholder entry) when it is not
     * there.
     */
    public static int getIndexOfArray(List<String> list, String value) {
        if (list != null && value != null) {
            for (int i = 0; i < list.size(); i++) {
                // Only the value is trimmed, not the list entries. The first case-insensitive
                // match wins.
                if (value.trim().equalsIgnoreCase(list.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * The entry at the position; an invalid position throws IndexOutOfBoundsException.
     */
    public static String getStringOfArray(List<String> list, int position) {
        return list.get(position);
    }

    /*--------------------------------- images, folders and files ---------------------------------*/

    /**
     * Shrinks the image file in place: it is scaled down to at most MAX_IMAGE_SIDE pixels on its
     * longest side and re-encoded (JPEG quality lowered step by step) until it is under 1024 KB,
     * the limit FileUploadService checks before uploading.
     */
    public static void compressImage(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the width and height without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        // The sample size doubles until the longest side fits. A 4000 px side tries 4000, then
        // 2000, then 1000, so it stops at 4 and decodes about 1000 px. An unreadable file reports
        // -1 and keeps 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return;
        }
        // PNG is lossless and ignores quality, so it is encoded once and may stay at 1024 KB or
        // more.
        boolean png = filePath.toLowerCase(Locale.ENGLISH).endsWith(".png");
        ByteArrayOutputStream bytes;
        int quality = 80;
        do {
            bytes = new ByteArrayOutputStream();
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, bytes);
            // JPEG tries quality 80, 70, ... 10. The last attempt is written even if it is still
            // 1024 KB or more.
            quality -= 10;
        } while (!png && bytes.size() >= MAX_IMAGE_BYTES && quality > 0);
        bitmap.recycle();
        // The original file is overwritten only after encoding has finished in memory. The file
        // name and extension are kept.
        try (OutputStream out = new FileOutputStream(filePath)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the folders the app keeps its pictures and logs in, under external storage:
     * Muthoot_Images (with SIGNATURE, MUTHOOT_PROFILE_IMAGES and CRASH_LOGS), Muthoot_Multi_Images
     * and the capture folder Muthoot_Multi_ImagesTemp.
     */
    public static void createFolderName() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        String[] folders = {
                Constants.pdaDocFolder,
                Constants.pdaDocFolder + "/" + Constants.SIGNATURE,
                Constants.pdaDocFolder + "/" + Constants.PROFILE_IMAGE,
                Constants.pdaDocFolder + "/" + Constants.CRASH_LOGS,
                Constants.pdaMultiDocFolder,
                Constants.pdaMultiDocFolderTemp};
        for (String folder : folders) {
            // mkdirs also creates missing parents. Its false result for existing folders is
            // ignored.
            new File(root, folder).mkdirs();
        }
    }

    /**
     * Empties the capture folder Muthoot_Multi_ImagesTemp of its pictures.
     */
    public static void deleteAllImageInFolder() {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Constants.pdaMultiDocFolderTemp);
        // Only matching picture files are removed; subfolders and other files stay. listFiles
        // returns null when the folder is missing or unreadable.
        File[] files = folder.listFiles(IMAGE_FILTER);
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * True when a file was there and has been deleted.
     */
    public static boolean deleteFileFromPath(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // This returns false both when there is no file and when the delete fails.
        return file.exists() && file.delete();
    }

    public static void deleteFile(String path) {
        deleteFileFromPath(path);
    }

    public static void deleteImage(String path) {
        deleteFileFromPath(path);
    }

    /**
     * Moves a file, creating the target's folder; nothing happens when either path is null.
     */
    public static void moveFile(String fromPath, String toPath) {
        if (fromPath == null || toPath == null) {
            return;
        }
        File from = new File(fromPath);
        File to = new File(toPath);
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        // renameTo can fail, for example across storage volumes. The fallback copies the file and
        // then deletes the source.
        if (from.renameTo(to)) {
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // When the copy fails, the source is kept.
            return;
        }
        from.delete();
    }

    /*--------------------------------- app, dates, preferences, keyboard ---------------------------------*/

    /**
     * The installed package's info (versionName, versionCode); an empty one if it cannot be read.
     */
    public static PackageInfo getAppVersionCodeAndName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The empty PackageInfo has a null versionName and a versionCode of 0.
            return new PackageInfo();
        }
    }

    /**
     * Today as MM/dd/yyyy, the date format the app sends to the server.
     */
    public static String getCurrentDate() {
        return getCurrentDate("MM/dd/yyyy");
    }

    public static String getCurrentDate(String pattern) {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe. The
        // device's time zone decides the date.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Read from the app's preferences file; "" when the key is not set.
     */
    public static String getStringPreference(Context context, String key) {
        return SharedPreferencesUtil.getPreferences(context, key, "");
    }

    public static void setStringPreference(Context context, String key, String value) {
        SharedPreferencesUtil.savePreferences(context, key, value);
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Nothing happens when no view in the activity has focus.
        if (focus != null) {
            hideSoftKeyboard(activity, focus);
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Any view attached to the window supplies a usable window token.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
