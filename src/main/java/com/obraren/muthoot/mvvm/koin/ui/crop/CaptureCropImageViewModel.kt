/*
 * Writes captured bitmaps as JPEG files into a temp folder on external storage, fixes their
 * orientation in place, and later empties that folder. saveBitmap gets its target path from
 * getPictureFile. The chain setCapturedImage → getRightAngleImage → rotateImage1 reads the file's
 * EXIF orientation, picks a degree, and rewrites the same file. getUriForFile turns a file into a
 * URI that other apps can open. deleteFolderImages uses the jpg filter to clear the temp folder.
 * Errors are printed and swallowed, except that saveBitmap passes on IOException and getUriForFile
 * throws NullPointerException.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.inputmethod.InputMethodManager

import androidx.core.content.FileProvider

import com.google.gson.Gson
import com.obraren.muthoot.activity.masked.CropAadhaarActivity
import com.obraren.muthoot.mvvm.koin.base.BaseViewModel
import com.obraren.muthoot.mvvm.koin.data.DataManager
import com.obraren.muthoot.utils.CommonUtils
import com.utils.SchedulerProvider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException

class CaptureCropImageViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider, private val gson: Gson) :
    BaseViewModel<CaptureCropImageNavigator?>(dataManager, schedulerProvider) {
    /**
     * The name match is case-sensitive, so "a.jpg" passes and "a.JPG" does not; deleteFolderImages
     * relies on this filter.
     */
    val jpg: FilenameFilter =
        FilenameFilter { dir, name -> name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") }

    /**
     * Compresses at quality 100 into memory, then writes those bytes to the getPictureFile path.
     * The temp folder must already exist, because createNewFile throws IOException when the parent
     * is missing. If the file already exists, createNewFile returns false and the write overwrites
     * it.
     */
    @Throws(IOException::class)
    fun saveBitmap(bmp: Bitmap, docType: String, randomNumber: String, timeStamp: String): File {
        val byteArrayOutputStream: ByteArrayOutputStream = ByteArrayOutputStream()
        // compresses the file
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        // path where we want to save our file
        val pictureFile: File = getPictureFile(docType, randomNumber, timeStamp)
        pictureFile.createNewFile()
        // writes bytes to file
        val fileOutputStream: FileOutputStream = FileOutputStream(pictureFile)
        fileOutputStream.write(byteArrayOutputStream.toByteArray())
        fileOutputStream.close()
        return pictureFile
    }

    /**
     * For example, ("doc", "42", "1700") gives "<external
     * storage>/Muthoot_Multi_ImagesTemp/doc_42^_1700.jpg".
     */
    fun getPictureFile(imageType: String, randomNO: String, timeStamp: String): File {
        return File(
            Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Muthoot_Multi_ImagesTemp/" +
                    imageType + "_" + randomNO + "^_" + timeStamp + ".jpg"
        )
    }

    /**
     * If no view has focus, the !! throws and the empty catch swallows it, so the keyboard is left
     * as it is.
     */
    fun hideKeyboard(context: Activity?) {
        if (context == null) return
        try {
            val inputMethodManager: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(context.getWindow().getCurrentFocus()!!.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    fun getUriForFile(context: Context?, file: File?): Uri? {
        if (context == null || file == null) {
            throw NullPointerException()
        }
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.obraren.muthoot.provider", file)
        } else {
            uri = Uri.fromFile(file)
        }
        return uri
    }

    /**
     * Runs the orientation fix before the caller shows or crops the file, since it rewrites that
     * file. Errors are only printed.
     */
    fun setCapturedImage(imgPath: String?) {
        try {
            getRightAngleImage(imgPath)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * A missing orientation tag defaults to 1 (normal) and maps to 0 degrees. ROTATE_90/180/270
     * map to 90/180/270, and UNDEFINED maps to 90. Flips, transposes and a null path all map to 0.
     * rotateImage1 is called even for 0 degrees, so the file is always decoded and re-encoded. An
     * unreadable path makes ExifInterface throw, and that is caught here.
     */
    fun getRightAngleImage(imgPath: String?) {
        try {
            val degree: Int
            var exifInterface: ExifInterface? = null
            if (imgPath != null) {
                exifInterface = ExifInterface(imgPath)
            }
            val orientation: Int? =
                if (exifInterface != null) exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1) else null
            degree = if (orientation != null && orientation == ExifInterface.ORIENTATION_NORMAL) 0 else if (orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_90) 90 else if (orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_180) 180 else if (orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_270) 270 else if (orientation != null && orientation == ExifInterface.ORIENTATION_UNDEFINED) 90 else 0
            rotateImage1(degree, imgPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun rotateImage1(degree: Int, imgPath: String?) {
        // Only getRightAngleImage calls this method, and it passes 0 to 270, so this early return
        // is never taken.
        if (degree <= -1) return
        try {
            val fOut: FileOutputStream
            val actualImage: BitmapFactory.Options = BitmapFactory.Options()
            actualImage.inJustDecodeBounds = false
            var b: Bitmap? = BitmapFactory.decodeFile(imgPath, actualImage)
            if (b == null) return
            // With inJustDecodeBounds false the whole image is decoded, and outHeight/outWidth are
            // filled in during that decode.
            val height: Int = actualImage.outHeight
            val width: Int = actualImage.outWidth
            var new_width: Int = 0
            var new_height: Int = 0
            var maxHeight: Float = 0.toFloat()
            // The limit is the height minus a 20-pixel margin on each side; for example, height
            // 3000 gives 2960.
            maxHeight = (height - 20 * 2).toFloat()
            if (b!!.height > height) {
                val scl_width: Float = maxHeight / b!!.getWidth()
                val scl_height: Float = maxHeight / b.getHeight()
                // Fits the bitmap into a maxHeight square while keeping its aspect ratio. For
                // example, a 4000x3000 bitmap with maxHeight 2960 gives min(0.74, 0.987) = 0.74,
                // so the result is 2960x2220.
                val scl: Float = Math.min(scl_width, scl_height)
                new_width = Math.round(b.getWidth() * scl)
                new_height = Math.round(scl * b.getHeight())
                b = Bitmap.createScaledBitmap(b, new_width, new_height, false)
            }
            val matrix: Matrix = Matrix()
            // Only landscape bitmaps are rotated; a portrait bitmap is written back unrotated
            // whatever its EXIF says.
            if (b.getWidth() > b.getHeight()) {
                matrix.setRotate(degree.toFloat())
                b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true)
            }
            fOut = FileOutputStream(imgPath)
            // The extension is the text after the last dot of the file name; for example,
            // "doc_42^_1700.jpg" gives "jpg".
            var filename: String? = imgPath?.substring(imgPath.lastIndexOf("/") + 1)
            var ext: String? = ""
            if (filename != null) {
                ext = filename.substring(filename.lastIndexOf(".") + 1)
            }

            val out: FileOutputStream
            out = FileOutputStream(imgPath)
            // png is written as PNG and jpg/jpeg as JPEG, both at quality 100. Any other extension
            // gets no image data written.
            if (ext.equals("png", true)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out)
            } else if (ext.equals("jpeg", true) || ext.equals("jpg", true)) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            fOut.flush()
            fOut.close()
            b.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Get the tag name
     */
    fun getTagName(): String {
        // Returns the simple name of CropAadhaarActivity, not the name of this view model.
        return CropAadhaarActivity::class.java.simpleName
    }

    /**
     * Only .jpg, .jpeg and .png files are deleted; other files and subfolders stay. If the folder
     * is absent, the exists check skips the loop.
     */
    fun deleteFolderImages() {
        val root: String =
            Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Muthoot_Multi_ImagesTemp/"
        val file: File = File(root)
        val fList: Array<File>? = file.listFiles(jpg)
        if (file.exists() && file.isDirectory) {
            try {
                var i: Int = 0
                while (i < fList!!.size) {
                    CommonUtils.deleteFile(
                        Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/Muthoot_Multi_ImagesTemp/" + fList[i].getName()
                    )
                    i++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
