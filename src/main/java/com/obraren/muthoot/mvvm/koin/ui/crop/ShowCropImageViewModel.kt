/*
 * Rotates a bitmap to match its photo file's EXIF orientation. It also builds same-named file
 * paths in a final folder and a temp folder on external storage.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Environment

import com.google.gson.Gson
import com.obraren.muthoot.mvvm.koin.base.BaseViewModel
import com.obraren.muthoot.mvvm.koin.data.DataManager
import com.utils.SchedulerProvider

import java.io.File
import java.io.IOException

class ShowCropImageViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider, private val gson: Gson) :
    BaseViewModel<ShowCropImageNavigator?>(dataManager, schedulerProvider) {
    /**
     * Returns a new rotated bitmap for ROTATE_90/180/270 and the same bitmap for any other
     * orientation or a null path. Returns null if reading EXIF throws IOException. Unlike
     * CaptureCropImageViewModel, UNDEFINED is not rotated and portrait images are rotated too.
     */
    fun rotateImage(bitmap: Bitmap, mCurrentPhotoPath: String?): Bitmap? {
        try {
            val exifInterface: ExifInterface? = if (mCurrentPhotoPath != null) ExifInterface(mCurrentPhotoPath) else null
            val orientation: Int? =
                if (exifInterface != null) exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1) else null
            when {
                orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_90 -> {
                    return rotateImage(bitmap, 90)
                }
                orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_180 -> {
                    return rotateImage(bitmap, 180)
                }
                orientation != null && orientation == ExifInterface.ORIENTATION_ROTATE_270 -> {
                    return rotateImage(bitmap, 270)
                }
            }
            return bitmap
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * For 90 or 270 degrees the dimensions swap, so 4000x3000 becomes 3000x4000; the input bitmap
     * is not recycled.
     */
    private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix: Matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        val rotatedImg: Bitmap = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true)
        return rotatedImg
    }

    /**
     * Uses the same name pattern as getPictureFileTemp, in the Muthoot_Multi_Images folder; for
     * example, "<external storage>/Muthoot_Multi_Images/doc_42^_1700.jpg".
     */
    fun getPictureFile(imageType: String, randomNO: String, timeStamp: String): File {
        val absPath: String =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images/" + imageType + "_" + randomNO + "^_" + timeStamp + ".jpg"
        return File(absPath)
    }

    fun getPictureFileTemp(imageType: String, randomNO: String, timeStamp: String): File {
        val absPath: String =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_ImagesTemp/" + imageType + "_" + randomNO + "^_" + timeStamp + ".jpg"
        return File(absPath)
    }
}
