/*
 * Shows a captured document photo, reads its text on the device and returns the extracted data and
 * a saved image path to the calling screen. onCreate reads the capture path and display size from
 * the intent, decodes a subsampled bitmap and rotates it by its EXIF orientation. For "Aadhaar
 * Card" it first runs a synchronous Vision TextRecognizer pass: it finds a line that passes the
 * Verhoeff check, paints over that line's block and writes a masked copy to a temp folder. Every
 * document then goes through asynchronous Firebase on-device recognition, whose lines fill the PAN
 * or Aadhaar model list. The save menu opens a confirm dialog: Yes moves the image into the final
 * folder under a fresh timestamp and returns RESULT_OK with the data, and No deletes the files;
 * the lists stay empty until recognition succeeds.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.media.ExifInterface
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.vision.text.TextRecognizer
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.obraren.muthoot.R
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.AadhaarCardOCRDataModel
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.PANCardOCRDataModel
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.TextRecognitionModel
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.UtilsOfflineKYCData
import com.obraren.muthoot.utils.CommonUtils
import com.obraren.muthoot.utils.SharedPreferencesUtil
import com.obraren.muthoot.utils.VerhoeffAlgorithm

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ShowCropImageActivity2 : AppCompatActivity() {
    private var toolbar: Toolbar? = null

    private var bitmapImage: Bitmap? = null

    private var ivShowCropImage: ImageView? = null

    lateinit var textRecognizer: TextRecognizer

    /**
     * Document type used as the first part of every saved file name; a null value stops any file
     * from being named or moved.
     */
    private var docType: String? = ""
    /**
     * Second part of saved file names; like docType, it must be non-null for saving to happen.
     */
    private var randomNumber: String? = null
    /**
     * Chooses the flow: "Aadhaar Card" (any case) selects masking and the Aadhaar model; any other
     * value selects the PAN model.
     */
    private var selectDocType: String? = null
    private var mCurrentPhotoPath: String? = ""
    /**
     * Last OCR line whose space-free text passed the Verhoeff check; saving checks it again for
     * length 12 before the masked-result dialog is offered.
     */
    private var aadhaarNumber: String? = null//For Aadhaar Masked
    private var aadhaarNumberTemp: String? = null
    private val textRecognitionModels = ArrayList<TextRecognitionModel>()
    private var panCardOCRDataModel = ArrayList<PANCardOCRDataModel>()
    private var aadhaarCardOCRDataModel = ArrayList<AadhaarCardOCRDataModel>()
    internal var iHeight: Float = 0.toFloat()
    /**
     * Bounding boxes of text blocks whose lines held a valid number; each one is painted over in
     * the masked copy.
     */
    internal var arrayListPoints = ArrayList<Rect>()
    lateinit var rect: Rect
    /**
     * Starts as the temp masked file in Example_Multi_ImagesTemp and, after a confirmed save,
     * becomes the path in the final folder.
     */
    private var aadhaarMaskImagePath: String? = null//For Aadhaar Masked
    /**
     * Shared by the save steps and set fresh by each one, so the temp and final names of one image
     * can differ.
     */
    private var timeStamp:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.show_crop_image_activity)
        // Runs before the toolbar is looked up, so it cannot reach setUpToolBar through the
        // toolbar field.
        updateUI(savedInstanceState)

        ivShowCropImage = findViewById<ImageView>(R.id.ivShowCropImage) as ImageView

        toolbar = findViewById<Toolbar>(R.id.tool_bar) as Toolbar

        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.offline_kyc_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The extras must be present; the `!!` calls throw when the intent carries none.
        val widht = intent.extras!!.getInt("width").toFloat()
        val height = intent.extras!!.getInt("height").toFloat()
        randomNumber = intent.extras!!.getString("random_no")
        docType = intent.extras!!.getString("DOC_TYPE")
        selectDocType = intent.extras!!.getString("SELECT_DOC_TYPE")
        var width = widht
        mCurrentPhotoPath = intent.extras!!.getString("CAPTURE_IMAGE_PATH")
        bitmapImage = BitmapFactory.decodeFile(mCurrentPhotoPath)

        // The up button removes the temp masked image, if one exists, and then closes the screen
        // whether or not the delete worked.
        toolbar!!.setNavigationOnClickListener {
            if (aadhaarMaskImagePath != null) {
                if (CommonUtils.deleteFileFromPath(aadhaarMaskImagePath)) {
                    finish()
                } else
                    finish()
            } else
                finish()
        }


        //Kept this piece of code to calculate height of the first unscaled  bitmap
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(mCurrentPhotoPath, options)
        val imageWidth = options.outWidth.toFloat()
        val imageHeight = options.outHeight.toFloat()

        // The target height is 89% of the given height, and the width follows from the bitmap's
        // aspect ratio. For example, height 2000 and a 3000x4000 bitmap give 1780 and 1780 / 4000
        // * 3000 = 1335.
        var sampleHeight = height * 0.89f


        var sampleWidth = sampleHeight / bitmapImage!!.height * bitmapImage!!.width

        /** ##### Fit the target size into the available width ##### */
        if (sampleWidth > width) {
            sampleWidth = width / bitmapImage!!.width
            sampleHeight = sampleWidth * bitmapImage!!.height
        } else
            width = sampleWidth

        /*Ratio between the image on disk and the target display size*/
        val inSampleSize = Math.min(imageWidth / width, imageHeight / sampleHeight)

        /*Decode the actual pixels this time, not only the bounds*/
        options.inJustDecodeBounds = false

        /*If set to a value > 1, requests the decoder to subsample the original image, returning a smaller image to save memory. The sample size is the number of pixels in either dimension that correspond to a single pixel in the decoded bitmap. Note: the decoder uses a final value based on powers of 2, any other value will be rounded down to the nearest power of 2.*/
        options.inSampleSize = inSampleSize.toInt()

        /*Allow the pixels of the resulting bitmap to be purged when memory is needed*/
        options.inPurgeable = true

        // This second decode yields the smaller bitmap that replaces the full-size one decoded
        // earlier from the same path.
        val bm = BitmapFactory.decodeFile(mCurrentPhotoPath, options)

        //Bitmap is rotated according to its EXIF orientation
        bitmapImage = rotateImage(bm, mCurrentPhotoPath)
        options.inJustDecodeBounds = true
        // outHeight now holds the height of the subsampled, unrotated decode; setting the flag
        // here does not decode again.
        iHeight = options.outHeight.toFloat()

        // The masking pass runs first and is synchronous, so the masked image is already shown
        // before the Firebase result arrives.
        if (selectDocType.equals("Aadhaar Card", ignoreCase = true)) {
            performOCRAndMaskeAadhaarNumber(bitmapImage)
            getDocumentDataFromOCR()
        } else
            getDocumentDataFromOCR()
    }

    /**##### Getting Data From Bitmap By Firebase OCR #####*/
    private fun getDocumentDataFromOCR() {
        // If rotation failed and left the bitmap null, no recognition runs and the model lists
        // stay empty.
        val image: FirebaseVisionImage?

        image = if (bitmapImage != null) FirebaseVisionImage.fromBitmap(bitmapImage!!) else null

        val detector = FirebaseVision.getInstance().onDeviceTextRecognizer
        if (image != null) {
            detector.processImage(image)
                .addOnSuccessListener { result -> // Task completed successfully
                    val mutableBitmap = bitmapImage?.copy(Bitmap.Config.ARGB_8888, true)

                    // A mutable copy is passed along, but only the text result is read from it.
                    recognizeText(result, mutableBitmap)

                    // Aadhaar screens keep showing the masked copy set by saveAadhaarImage instead
                    // of the unmasked bitmap.
                    if (!selectDocType.equals("Aadhaar Card", ignoreCase = true))
                        ivShowCropImage?.setImageBitmap(bitmapImage)
                }
                .addOnFailureListener { Toast.makeText(this, "There was some error", Toast.LENGTH_SHORT).show() }
        }
    }

    // Recognizing data from TextResult instance of a bitmap image
    private fun recognizeText(result: FirebaseVisionText?, mutableBitmap: Bitmap?) {
        // Lines are numbered in order across all blocks: blocks of 2 and 3 lines give indices 0 to
        // 4.
        var count = 0
        if (result != null && mutableBitmap != null) {
            // loop through text blocks

            for (block in result.textBlocks) {
                // loop through line of each block
                for (line in block.lines) {
                    textRecognitionModels.add(TextRecognitionModel(count, line.text))
                    count++
                }
            }

            if (selectDocType.equals("Aadhaar Card", ignoreCase = true))
                // Both the raw result and the numbered line list go to UtilsOfflineKYCData, which
                // builds the model list that is later returned under OFFLINE_KYC_DATA.
                aadhaarCardOCRDataModel = UtilsOfflineKYCData.getAadhaarCardOCRData(result, textRecognitionModels)
            else
                panCardOCRDataModel = UtilsOfflineKYCData.getPANCardOCRData(result, textRecognitionModels)
        } else
            Toast.makeText(this, "There was some error", Toast.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.cropper_show_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.save_crop_image -> {

                if (selectDocType.equals("Aadhaar Card", ignoreCase = true)) {
                    // A dialog for the masked result opens only for a 12-character number that
                    // passes Verhoeff; otherwise a different message is shown.
                    if (aadhaarNumber != null && aadhaarNumber.toString().length == 12 && VerhoeffAlgorithm.validateAadharNumber(aadhaarNumber.toString())) {
                        val msg = getString(R.string.aadhaar_masked_msg)
                        showAlertForAadhaarMask(msg)
                    } else {
                        val msg = getString(R.string.aadhaar_no_not_correct)
                        showAlertForAadhaarNotMask(msg)
                    }
                }
                else {
                    val msg = getString(R.string.save_crop_image)
                    showAlertForCropImage(msg)
                }
            }

        }
        return super.onOptionsItemSelected(item)
    }


    fun updateToolBarTitle(title: String) {
        toolbar?.title = title
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    fun updateUI(savedInstanceState: Bundle?) {
        toolbar?.let { setUpToolBar(it.id, true) }
        val toolBarTitle = getString(R.string.kyc_docs)
        updateToolBarTitle(toolBarTitle)

    }

    // Hardware back is ignored on this screen
    override fun onBackPressed() {
    }

    protected fun setUpToolBar(toolBarId: Int, enableBackButton: Boolean = true) {
        val toolBar = findViewById< Toolbar>(toolBarId)
        if (toolBar != null) {
            setSupportActionBar(toolBar)
            supportActionBar?.setDisplayHomeAsUpEnabled(enableBackButton)
            // When this listener is set, a tap ends in the empty onBackPressed above.
            toolBar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun showAlertForCropImage(msg: String) {
        val builder = AlertDialog.Builder(this)
        // The dialog cannot be dismissed without a choice, so every way out goes through one of
        // its buttons.
        builder.setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, _ ->
                timeStamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
                val mCurrentImagePath=mCurrentPhotoPath
                // The capture moves to the final folder as
                // <docType>_<randomNumber>^_<timestamp>.jpg; with a null docType or randomNumber
                // the target is null.
                val newImagePath=if(docType!=null && randomNumber!=null)getPictureFile(docType!!,randomNumber!!,timeStamp).toString() else null
                CommonUtils.moveFile(mCurrentImagePath,newImagePath)
                // The same name is rebuilt with the same timeStamp, so the returned path matches
                // the move target.
                mCurrentPhotoPath=if(docType!=null && randomNumber!=null)getPictureFile(docType!!,randomNumber!!,timeStamp).toString() else null

                val returnIntent = Intent()
                // Only the PAN model list is sent here, because this dialog serves the documents
                // that are not "Aadhaar Card".
                returnIntent.putParcelableArrayListExtra("OFFLINE_KYC_DATA", panCardOCRDataModel)
                returnIntent.putExtra("KYC_DOC_IMAGE_PATH", this.mCurrentPhotoPath)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
                dialog.cancel()
            }
            .setNegativeButton("No") { dialog, _ ->
                CommonUtils.deleteImage(mCurrentPhotoPath)
                finish()
                dialog.cancel()
            }
        val alert = builder.create()
        alert.show()
    }


    /**####  Detect  Data from Image and Masking AAdhaar number #####*/
    private fun performOCRAndMaskeAadhaarNumber(bitmapData: Bitmap?) {

        try {
            textRecognizer = TextRecognizer.Builder(this).build()
            val frame = com.google.android.gms.vision.Frame.Builder()
                .setBitmap(bitmapData)
                .build()

            // Each detected item is a text block, and each of its components is a line.
            val items = textRecognizer.detect(frame)
            val sb = StringBuilder()

            var sbTemp = StringBuilder()
            val stringBuilder = StringBuilder()
            for (i in 0 until items.size()) {
                val item = items.valueAt(i)
                sb.append(item.value).append("\n\n")

                // Log ocr text lines
                val lines = item.components

                for (line in lines) {
                    stringBuilder.append(line.value).append("\n")
                    Log.v("Line:", line.value.length.toString())
                    // Spaces are removed before the check, so "1234 5678 9012" is tested as
                    // "123456789012".
                    aadhaarNumberTemp = line.value.replace(" ", "")

                    // The trim predicate strips leading and trailing characters at or below the
                    // space character, the same as String.trim. When more than one line passes,
                    // the last one wins.
                    if (VerhoeffAlgorithm.validateAadharNumber(aadhaarNumberTemp!!.trim({ it <= ' ' }))) {
                        aadhaarNumber = aadhaarNumberTemp!!.trim({ it <= ' ' })
                        // The box of the whole block is stored, not the box of the matching line,
                        // so the mask covers every line in that block.
                        rect = item.boundingBox
                        arrayListPoints.add(rect)

                        val words = line.components
                        for (word in words) {
                            val line = word.value
                            sbTemp.append(line).append(", ")
                            Log.v("Words:", line.length.toString())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any recognition error is logged only, and the masked file is still written below
            // with whatever boxes were collected.
            e.printStackTrace()
        }
        // The masked copy is saved only when docType and randomNumber are both known.
        timeStamp=SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
        if((docType!=null && randomNumber!=null)) {
            saveAadhaarImage(docType!!, randomNumber!!, timeStamp)
        }
    }

    fun showAlertBOX(context: Context, msg: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, _ ->

                if (mCurrentPhotoPath != null)
                    CommonUtils.deleteFile(mCurrentPhotoPath)
                if (aadhaarMaskImagePath != null)
                    CommonUtils.deleteFile(aadhaarMaskImagePath)

                dialog.dismiss()
                finish()
            }
        val alert = builder.create()
        alert.show()
    }

    //save masked aadhaar images to SD card/Example_Multi_ImagesTemp
    private fun saveAadhaarImage(imageType: String, randomNO: String, timeStamp: String) {


        try {
            val dir = Environment.getExternalStorageDirectory().absolutePath + "/Example_Multi_ImagesTemp/"

            // create the folder if not exists
            val newdir = File(dir)
            // mkdirs also creates any missing parent folders.
            if (!newdir.exists()) {
                newdir.mkdirs()

            }

            val destination = getPictureFileTemp(imageType, randomNO, timeStamp)
            val out = FileOutputStream(destination)
            // The path is built again with the same arguments, so it names the file opened just
            // above.
            aadhaarMaskImagePath = getPictureFileTemp(imageType, randomNO, timeStamp).toString().trim()

            val mutableBitmap = bitmapImage?.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = if (mutableBitmap != null) Canvas(mutableBitmap) else null
            // Paint fills by default, so each rectangle is drawn as a solid blue block and the
            // text under it is hidden in the copy.
            val myPaint = Paint()
            myPaint.color = Color.BLUE
            myPaint.textSize = 20f
            myPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

            for (i in 0 until arrayListPoints.size) {
                canvas?.drawRect(arrayListPoints[i], myPaint)
            }

            mutableBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)

            // The masked copy is what the user sees before confirming the save.
            ivShowCropImage?.setImageBitmap(mutableBitmap)

            out.flush()
            out.close()
            // After the masked copy is written, the original capture is deleted, so only the
            // masked image remains on disk.
            CommonUtils.deleteImage(mCurrentPhotoPath)

        } catch (e: Exception) {
            e.printStackTrace()
            showAlertBOX(this, "There was some error")
        }

    }

    fun showAlertForAadhaarMask(msg: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, id ->

                timeStamp=SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
                // The masked temp file, not the capture, is moved into the final folder under a
                // new timestamp.
                val mCurrentImagePath=aadhaarMaskImagePath
                val newImagePath=if(docType!=null && randomNumber!=null)getPictureFile(docType!!,randomNumber!!,timeStamp).toString() else null
                CommonUtils.moveFile(mCurrentImagePath,newImagePath)
                aadhaarMaskImagePath=if(docType!=null && randomNumber!=null)getPictureFile(docType!!,randomNumber!!,timeStamp).toString() else null

                // The number is stored in preferences so that a later save with an invalid number
                // can return it.
                SharedPreferencesUtil.savePreferences(applicationContext,"AADHAAR_NUMBER",aadhaarNumber)
                val returnIntent = Intent()
                returnIntent.putParcelableArrayListExtra("OFFLINE_KYC_DATA", aadhaarCardOCRDataModel)
                returnIntent.putExtra("AADHAAR_NUMBER", aadhaarNumber)
                returnIntent.putExtra("MASKED_IMAGE_PATH", aadhaarMaskImagePath)
                setResult(Activity.RESULT_OK, returnIntent)
                // The field is cleared once it has been placed in the result intent.
                aadhaarNumber = ""
                finish()

                dialog.cancel()
            }
            .setNegativeButton("No") { dialog, _ ->
                CommonUtils.deleteImage(mCurrentPhotoPath)
                CommonUtils.deleteImage(aadhaarMaskImagePath)
                finish()
                dialog.cancel()
            }
        val alert = builder.create()
        alert.show()
    }


    fun showAlertForAadhaarNotMask(msg: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
            .setCancelable(false)
            .setPositiveButton("Yes") { dialog, id ->

                timeStamp=SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
                val mCurrentImagePath=aadhaarMaskImagePath
                val newImagePath=if(docType!=null && randomNumber!=null)getPictureFile(docType!!,randomNumber!!,timeStamp).toString() else null
                CommonUtils.moveFile(mCurrentImagePath,newImagePath)
                aadhaarMaskImagePath=if(docType!=null && randomNumber!=null)getPictureFile(docType!!,randomNumber!!,timeStamp).toString() else null

                val returnIntent = Intent()
                returnIntent.putParcelableArrayListExtra("OFFLINE_KYC_DATA", aadhaarCardOCRDataModel)
                // There is no valid number this time, so the value stored in preferences by an
                // earlier masked save is returned, or "" if none was stored.
                returnIntent.putExtra("AADHAAR_NUMBER", SharedPreferencesUtil.getPreferences(applicationContext, "AADHAAR_NUMBER", ""))
                returnIntent.putExtra("MASKED_IMAGE_PATH", aadhaarMaskImagePath)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
                dialog.cancel()
            }
            .setNegativeButton("No") { dialog, _ ->
                CommonUtils.deleteImage(mCurrentPhotoPath)
                CommonUtils.deleteImage(aadhaarMaskImagePath)
                finish()
                dialog.cancel()
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * With a null path, or an orientation outside 90, 180 and 270, the bitmap is returned
     * unchanged; if the EXIF file cannot be read, the result is null.
     */
    fun rotateImage(bitmap: Bitmap, mCurrentPhotoPath: String?): Bitmap? {
        try {
            val ei = mCurrentPhotoPath?.let { ExifInterface(it) }
            val orientation = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val rotatedBitmap: Bitmap?

            rotatedBitmap = if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotateImage(bitmap, 90)
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotateImage(bitmap, 180)
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotateImage(bitmap, 270)
            } else bitmap

            return rotatedBitmap
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        // The filter flag smooths the rotated pixels; for 90 and 270 the new bitmap has width and
        // height swapped.
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        return rotatedImg
    }

    fun getPictureFile(imageType: String, randomNO: String, timeStamp: String): File {
        val dir = Environment.getExternalStorageDirectory().absolutePath + "/Muthoot_Multi_Images/"
        // Produces <dir><imageType>_<randomNO>^_<timeStamp>.jpg; for "X", "7" and a timestamp t,
        // that is X_7^_t.jpg under Muthoot_Multi_Images.
        return File("$dir${imageType}_$randomNO^_$timeStamp.jpg")
    }

    fun getPictureFileTemp(imageType: String, randomNO: String, timeStamp: String): File {
        val dir = Environment.getExternalStorageDirectory().absolutePath + "/Example_Multi_ImagesTemp/"
        // Uses the same naming pattern as getPictureFile, but in the temp folder that
        // saveAadhaarImage creates.
        return File("$dir${imageType}_$randomNO^_$timeStamp.jpg")
    }
}
