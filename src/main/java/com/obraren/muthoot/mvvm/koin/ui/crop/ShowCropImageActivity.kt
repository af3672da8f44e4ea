/*
 * Shows a captured document photo, reads its text on the device, and returns the extracted KYC
 * data and an image path to the caller through setResult. onCreate reads the photo path and
 * display size from the intent and decodes a downsampled, rotated bitmap. For Aadhaar it first
 * runs a synchronous Mobile Vision pass that paints solid boxes over text blocks holding a valid
 * number and writes that image to a temp file; then an asynchronous Firebase pass parses the
 * fields. The save menu item opens one of three dialogs: "Yes" moves a file to its final path and
 * sets the result, while "No" deletes the files and finishes. The dialogs share bitmapImage,
 * aadhaarNumber, aadhaarMaskImagePath, mCurrentPhotoPath and timeStamp with the OCR steps.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.base.BaseActivity
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.obraren.muthoot.R
import com.obraren.muthoot.databinding.CaptureCropImagesActivityBinding
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.AadhaarCardOCRDataModel
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.PANCardOCRDataModel
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.TextRecognitionModel
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.UtilsOfflineKYCData
import com.obraren.muthoot.utils.CommonUtils
import com.obraren.muthoot.utils.SharedPreferencesUtil
import com.obraren.muthoot.utils.VerhoeffAlgorithm

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Screen that the caller starts with extras width, height, random_no, DOC_TYPE, SELECT_DOC_TYPE
 * and CAPTURE_IMAGE_PATH, and that answers with RESULT_OK and an intent holding the OCR models and
 * image path.
 */
class ShowCropImageActivity : BaseActivity<CaptureCropImagesActivityBinding, ShowCropImageViewModel>(),
    ShowCropImageNavigator {
    /**
     * Replaced in onCreate by the subsampled, rotated decode; both OCR passes and the mask drawing
     * read this one bitmap.
     */
    private var bitmapImage: Bitmap? = null
    private var toolbar: Toolbar? = null
    private var ivShowCropImage: ImageView? = null
    /**
     * Used together with docType and timeStamp to name output files; if either is null, the let
     * chains give a null path and nothing is saved or moved.
     */
    private var randomNumber: String? = null
    lateinit var textRecognizer: TextRecognizer
    lateinit var rect: Rect
    private var docType: String? = ""
    /**
     * Compared case-insensitively with "Aadhaar Card"; any other value, null included, takes the
     * PAN path.
     */
    private var selectDocType: String? = null
    private var mCurrentPhotoPath: String? = ""
    private val showCropImageViewModel: ShowCropImageViewModel by viewModel()

    /**
     * Gets one entry per recognised line with a running index, and is handed to
     * UtilsOfflineKYCData together with the raw Firebase result.
     */
    private var textRecognitionModels = arrayListOf<TextRecognitionModel>()
    private var panCardOCRDataModel = arrayListOf<PANCardOCRDataModel>()
    private var aadhaarCardOCRDataModel = arrayListOf<AadhaarCardOCRDataModel>()
    /**
     * Holds the bounding boxes of the blocks whose line passed validation. If two lines in one
     * block pass, that box is added twice, which only paints the same area again.
     */
    internal var arrayListPoints: ArrayList<Rect> = ArrayList()
    internal var iHeight: Float = 0f
    private var timeStamp: String = ""
    /**
     * Holds each line with its spaces removed; aadhaarNumber keeps the last one that passed
     * validateAadharNumber, so a later valid line overwrites an earlier one.
     */
    private var aadhaarNumberTemp: String? = null
    private var aadhaarNumber: String? = null
    /**
     * Stays null until saveAadhaarImage runs. It then points to the temp masked image and, after a
     * "Yes" choice, to the moved final file.
     */
    private var aadhaarMaskImagePath: String? = null

    /**
     * With the system back action doing nothing, the toolbar navigation and the dialog buttons are
     * the only exits, and each does its own file cleanup.
     */
    override fun onBackPressed() {
        // back press is ignored
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ivShowCropImage = findViewById(R.id.ivShowCropImage)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Get a support ActionBar corresponding to this toolbar
        val ab = supportActionBar
        // Enable the Up button
        ab?.title = getString(R.string.offline_kyc_title)
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setDisplayShowHomeEnabled(true)
        /**get width, height and image values from the intent*/
        val extras = intent.extras
        // The !! throws if the activity was started without extras; width and height are the
        // caller's display size, used only for scaling.
        val width = extras!!.getInt("width").toFloat()
        val height = extras.getInt("height").toFloat()
        randomNumber = extras.getString("random_no")
        docType = extras.getString("DOC_TYPE")
        selectDocType = extras.getString("SELECT_DOC_TYPE")
        mCurrentPhotoPath = extras.getString("CAPTURE_IMAGE_PATH")
        // This full-size decode exists only so its width and height can feed the ratios below; it
        // is replaced at the rotateImage call.
        bitmapImage = BitmapFactory.decodeFile(mCurrentPhotoPath)
        /**end*/

        /**set-up on click listener*/
        toolbar?.setNavigationOnClickListener {
            // Deletes the temp masked image if one was written; the activity finishes whatever the
            // delete returns.
            if (aadhaarMaskImagePath != null) {
                if (CommonUtils.deleteFileFromPath(aadhaarMaskImagePath)) {
                    finish()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
        val options = BitmapFactory.Options()
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(mCurrentPhotoPath, options)
        var imageHeight = options.outHeight.toFloat()
        val imageWidth = options.outWidth.toFloat()
        /**calculate actuall height-width from pixel in aspect ratio*/
        val scaleHeightPer = height * 0.89f
        val heightRatio = scaleHeightPer / bitmapImage!!.height
        val scaleWidthPer = heightRatio * bitmapImage!!.width
        /**end*/
        /**set a standard range to show image*/
        val scaleWidthStd: Float
        var scaleHeightStd: Float
        // Too wide at that height, so fit to width instead. Example: bitmap 4000x3000 gives
        // scaleWidthPer about 1186.7, more than 720; widthRatio 0.18 then gives scaleHeightStd
        // 540.
        if (scaleWidthPer > width) {
            scaleWidthStd = width
            val widthRatio: Float
            widthRatio = scaleWidthStd / bitmapImage!!.width
            scaleHeightStd = widthRatio * bitmapImage!!.height
        } else {
            scaleWidthStd = scaleWidthPer
            scaleHeightStd = scaleHeightPer
        }
        /**end*/
        /**calculate scaling factor from image height & width*/
        val scaleFactor = Math.min(imageWidth / scaleWidthStd, imageHeight / scaleHeightStd)
        /**end*/

        /**decode the bitmap with the sample size and rotate it*/
        options.inJustDecodeBounds = false
        // toInt truncates, so 4.49 becomes 4 and 5.56 becomes 5; BitmapFactory rounds the sample
        // size down to a power of two, and values of 1 or less mean no subsampling.
        options.inSampleSize = scaleFactor.toInt()
        options.inPurgeable = true
        bitmapImage = showCropImageViewModel.rotateImage(
            BitmapFactory.decodeFile(mCurrentPhotoPath, options),
            mCurrentPhotoPath
        )
        options.inJustDecodeBounds = true
        // outHeight now holds the height of the subsampled decode, taken from the decoder rather
        // than from the rotated bitmap.
        imageHeight = options.outHeight.toFloat()
        iHeight = imageHeight
        /**end*/
        if (selectDocType.equals("Aadhaar Card", true))
        {
            // The masking pass is synchronous and runs before the Firebase call is issued, so
            // aadhaarNumber and the masked preview exist before the text parsing finishes.
            performOCRAndMaskeAadhaarNumber(bitmapImage)
            getDocumentDataFromOCR()
        }
        else
            getDocumentDataFromOCR()
    }

    /**This Method Is Used To Get Data From FireBase(OCR)*/
    private fun getDocumentDataFromOCR() {
        // A null bitmap gives a null image, and the let below then skips recognition silently,
        // with no toast.
        val image = bitmapImage?.let { FirebaseVisionImage.fromBitmap(it) }
        val detector = FirebaseVision.getInstance().onDeviceTextRecognizer
        image?.let {
            // The Tasks listeners below run on the main thread, so they can touch views and fields
            // directly.
            detector.processImage(it)
                .addOnSuccessListener { firebaseVisionText ->
                    recognizeText(
                        firebaseVisionText,
                        bitmapImage?.copy(Bitmap.Config.ARGB_8888, true)
                    )
                    // For Aadhaar the view already shows the masked copy set in saveAadhaarImage,
                    // so the unmasked bitmap is not shown over it.
                    if (!selectDocType.equals("Aadhaar Card", true)) {
                        ivShowCropImage?.setImageBitmap(bitmapImage)
                    }
                }
                .addOnFailureListener {
                    Toast.makeText(this, "There was some error", Toast.LENGTH_SHORT).show()
                }
        }
    }

    private fun recognizeText(firebaseVisionText : FirebaseVisionText?, bitmap: Bitmap?){
        // The line index starts at 0 on each call, but textRecognitionModels is never cleared, so
        // a second call would append after the earlier entries.
        var i=0
        if (firebaseVisionText != null && bitmap != null){
            /**get line by line*/
            for (block in firebaseVisionText.textBlocks){
                for (line in block.lines){
                    val lineText = line.text
                    textRecognitionModels.add(TextRecognitionModel(i,lineText))
                    i += 1
                }
            }
            if (selectDocType.equals("Aadhaar Card", true)){
                // The result replaces the list that showAlertForAadhaarMask or
                // showAlertForAadhaarNotMask later puts into OFFLINE_KYC_DATA; the else branch
                // fills the list used by showAlertForCropImage.
                aadhaarCardOCRDataModel = UtilsOfflineKYCData.getAadhaarCardOCRData(firebaseVisionText, textRecognitionModels)
            }
            else
                panCardOCRDataModel = UtilsOfflineKYCData.getPANCardOCRData(firebaseVisionText, textRecognitionModels)
        }
        else
            Toast.makeText(this, "There was some error", Toast.LENGTH_SHORT).show()
    }

    /**
     * Inflate the crop preview menu
     *
     * @param menu contain MenuItems
     * @return true
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.cropper_show_menu, menu)
        return true
    }

    /**
     * Called when a menu item is clicked
     *
     * @param item contain Item is clicked from the menu
     * @return result of the superclass handling
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the save item is handled here; every item still falls through to the superclass
        // result.
        when (item.itemId) {
            R.id.save_crop_image -> {
                /**if document is aadhaar card the follow aadhaar masking*/
                if (selectDocType.equals("Aadhaar Card", true))
                {
                    /**check aadhaar number length is 12 digits then follow VerhoeffAlgo */
                    if (aadhaarNumber != null && aadhaarNumber!!.length == 12 && VerhoeffAlgorithm.validateAadharNumber(aadhaarNumber))
                    {
                        val msg: String = getString(R.string.aadhaar_masked_msg)
                        /**show alert for aadhaar is masked*/
                        showAlertForAadhaarMask(msg)
                    }
                    else
                    {
                        // The dialog still offers to keep the masked image; its "Yes" returns a
                        // number read from preferences instead of aadhaarNumber.
                        val msg: String = getString(R.string.aadhaar_no_not_correct)
                        /**show alert if aadhaar is not masked*/
                        showAlertForAadhaarNotMask(msg)
                    }
                }
                /**for pan card*/
                else
                {
                    val msg: String = getString(R.string.save_crop_image)
                    showAlertForCropImage(msg)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the title on both the toolbar and the support action bar and re-enables the Up button.
     */
    fun updateToolBarTitle(title: String) {
        toolbar?.title = title
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.show_crop_image_activity
    }

    /**
     * Registers this activity as the view model's navigator and sets the kyc_docs title through
     * updateToolBarTitle.
     */
    override fun updateUI(savedInstanceState: Bundle?) {
        showCropImageViewModel.setNavigator(this)
        toolbar?.let { setUpToolBar(it.id, true) }
        val title: String = getString(R.string.kyc_docs)
        updateToolBarTitle(title)
    }

    override fun getViewModel(): ShowCropImageViewModel {
        return showCropImageViewModel
    }

    /**alert function for crop image preview*/
    private fun showAlertForCropImage(msg: String) {
        val builder = AlertDialog.Builder(this)
        // Add the buttons
        builder.setMessage(msg).setCancelable(false)
            .setPositiveButton("Yes"
            ) { dialog, _ ->
                /**create new file name */
                timeStamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
                /**move crop image from old path to new location*/
                CommonUtils.moveFile(mCurrentPhotoPath, docType?.let { randomNumber?.let { it1 -> showCropImageViewModel.getPictureFile(it, it1, timeStamp).toString() } })
                // The destination is rebuilt from the same docType, randomNumber and timeStamp as
                // the move, so the returned path names the moved file.
                mCurrentPhotoPath = docType?.let { randomNumber?.let { it1 -> showCropImageViewModel.getPictureFile(it, it1, timeStamp).toString() } }
                val mIntent = Intent()
                // The PAN path returns the PAN models together with the moved photo path; no
                // masked image exists on this path.
                mIntent.putParcelableArrayListExtra("OFFLINE_KYC_DATA", panCardOCRDataModel)
                mIntent.putExtra("KYC_DOC_IMAGE_PATH",mCurrentPhotoPath)
                setResult(RESULT_OK, mIntent)
                finish()
                dialog.cancel()
            }.setNegativeButton("No"
            ) { dialog, _ ->
                /**delete unNecessary files from device*/
                CommonUtils.deleteImage(mCurrentPhotoPath) //delete current image file
                finish()
                dialog.cancel()
            }
        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**method to mask aadhaar number in image*/
    private fun performOCRAndMaskeAadhaarNumber(bmp: Bitmap?)
    {
        try
        {
            // A new Mobile Vision recognizer is built on each call.
            textRecognizer = TextRecognizer.Builder(this).build()

            val imageFrame = Frame.Builder()
                .setBitmap(bmp)                 // your image bitmap
                .build()

            // detect runs synchronously on the calling thread, which here is the main thread in
            // onCreate.
            val textBlockSparseArray: SparseArray<TextBlock> = textRecognizer.detect(imageFrame)
            val stringBuilder = StringBuilder()
            val lineBuilder = StringBuilder()
            val wordBuilder = StringBuilder()

            for (index in 0 until textBlockSparseArray.size()) {
                val tBlock = textBlockSparseArray.valueAt(index)
                Log.v("BLOCK:", index.toString())

                stringBuilder.append(tBlock.value).append("\n\n")

                for (line in tBlock.components) {
                    lineBuilder.append(line.value).append("\n")

                    Log.v("Line:", line.value.length.toString())
                    // Removing spaces joins grouped digits into one string, so the length and
                    // checksum tests see the whole number.
                    aadhaarNumberTemp = line.value.replace(" ","")
                    /**use VerhoeffAlgorithm to check if string contains Integer for aadhaar number or not*/
                    if (VerhoeffAlgorithm.validateAadharNumber(aadhaarNumberTemp?.trim()))
                    {
                        aadhaarNumber = aadhaarNumberTemp?.trim()
                        // The whole block's box is stored, not the line's, so every other line in
                        // that block is covered by the mask too.
                        rect = tBlock.boundingBox
                        arrayListPoints.add(tBlock.boundingBox)
                        for (element in line.components) {
                            Log.v("Words:", element.value.length.toString())
                            wordBuilder.append(element.value).append(", ")
                        }
                    }
                }
            }

        }
        catch (e : Exception)
        {
            // A failure here is only printed; the code below still saves an image, which has no
            // boxes if none were collected.
            e.printStackTrace()
        }

        timeStamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
        /**call save image with mask*/
        docType?.let { type -> randomNumber?.let { saveAadhaarImage(type, it, timeStamp) } }
    }

    /**show a message; on OK delete the captured and masked images and close*/
    fun showAlertBOX(context: Context, msg: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(msg).setCancelable(false)
            .setPositiveButton("OK"
            ) { dialog, _ ->
                if (mCurrentPhotoPath != null) {
                    /**check & delete unwanted files from device*/
                    CommonUtils.deleteFile(mCurrentPhotoPath)
                }
                if (aadhaarMaskImagePath != null) {
                    /**delete unwanted mask image from device*/
                    CommonUtils.deleteFile(aadhaarMaskImagePath)
                }
                dialog.dismiss()
                finish()
            }
        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**save aadhaar mask image in device*/
    private fun saveAadhaarImage(imageType : String,randomNO : String,timeStamp : String)
    {
        try
        {
            /**create new folder in storage to save images, check weather it exist or not*/
            val pics = Environment.getExternalStorageDirectory().absolutePath + "/Muthoot_Multi_ImagesTemp/"
            val newFile = File(pics)
            if (!newFile.exists()) {
                // The return value of mkdirs is ignored; a failure shows up later as an exception
                // from FileOutputStream.
                newFile.mkdirs()
            }
            /**end*/
            /**create new file name & define extension with hires*/
            val pictureFile: File = showCropImageViewModel.getPictureFileTemp(imageType, randomNO, timeStamp)
            val fileOutputStream = FileOutputStream(pictureFile)
            // The path is rebuilt with the same arguments as the file opened above and stored
            // trimmed, for the later move or delete.
            aadhaarMaskImagePath = showCropImageViewModel.getPictureFileTemp(imageType, randomNO, timeStamp).toString().trim()
            /**end*/
            /**draw boxes over the detected aadhaar number blocks*/
                val bitmap1 = bitmapImage?.copy(Bitmap.Config.ARGB_8888, true)
                val canvas = bitmap1?.let { Canvas(it) }
                val paint = Paint()
                // The default Paint style is FILL and the colour is opaque, so each drawRect
                // paints a solid blue box. The boxes come from a frame built on this same bitmap,
                // so their coordinates match.
                paint.color = Color.BLUE
                paint.textSize = 20f
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
                for (i in arrayListPoints.indices){
                    canvas?.drawRect(arrayListPoints[i], paint)
                }
                // JPEG at quality 100 into the temp file whose path is kept in
                // aadhaarMaskImagePath.
                bitmap1?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                /**end*/
                ivShowCropImage?.setImageBitmap(bitmap1)
                fileOutputStream.flush()
                fileOutputStream.close()
                // Once the masked copy is written, the original capture is deleted, so on the
                // Aadhaar path only the masked file is kept.
                CommonUtils.deleteImage(mCurrentPhotoPath) //delete current image file
        }
        catch(e : Exception)
        {
            e.printStackTrace()
            // Any failure while writing the mask opens showAlertBOX, which deletes the files and
            // closes the screen.
            showAlertBOX(this, "There was some error")
        }
    }

    /**save mask aadhaar image to specific location in device*/
    fun showAlertForAadhaarMask(msg : String)
    {
        val builder = AlertDialog.Builder(this)
        // Add the buttons
        builder.setMessage(msg).setCancelable(false)
            .setPositiveButton("Yes"
            ) { dialog, _ ->
                /**create new file name */
                timeStamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
                /**move mask image to actual location from device*/
                CommonUtils.moveFile(aadhaarMaskImagePath, docType?.let { randomNumber?.let { it1 -> showCropImageViewModel.getPictureFile(it, it1, timeStamp).toString() } })
                // Moves the temp masked image to the path getPictureFile builds and keeps that
                // final path for the result.
                aadhaarMaskImagePath = docType?.let { randomNumber?.let { it1 -> showCropImageViewModel.getPictureFile(it, it1, timeStamp).toString() } }
                /**set aadhaar number in share-reference*/
                SharedPreferencesUtil.savePreferences(applicationContext,"AADHAAR_NUMBER", aadhaarNumber)
                val mIntent = Intent()
                mIntent.putParcelableArrayListExtra("OFFLINE_KYC_DATA", aadhaarCardOCRDataModel)
                mIntent.putExtra("AADHAAR_NUMBER",aadhaarNumber)
                mIntent.putExtra("MASKED_IMAGE_PATH",aadhaarMaskImagePath)
                setResult(RESULT_OK, mIntent)
                // The number is cleared after it has been copied into the intent, so a second tap
                // of the save item would take the not-correct branch.
                aadhaarNumber = ""
                finish()
                dialog.cancel()
            }.setNegativeButton("No"
            ) { dialog, _ ->
                /**delete unNecessary files from device*/
                CommonUtils.deleteImage(mCurrentPhotoPath)
                CommonUtils.deleteImage(aadhaarMaskImagePath)
                finish()
                dialog.cancel()
            }
        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.show()

    }

    /**
     * Same move and result as showAlertForAadhaarMask, except that it saves no number;
     * AADHAAR_NUMBER is whatever an earlier masked save stored, or "" if none did.
     */
    fun showAlertForAadhaarNotMask(msg : String)
    {
        val builder = AlertDialog.Builder(this)
        // Add the buttons
        builder.setMessage(msg).setCancelable(false)
            .setPositiveButton("Yes"
            ) { dialog, _ ->
                /**create new file name */
                timeStamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
                /**move mask image to actual location from device*/
                CommonUtils.moveFile(aadhaarMaskImagePath, docType?.let { randomNumber?.let { it1 -> showCropImageViewModel.getPictureFile(it, it1, timeStamp).toString() } })
                aadhaarMaskImagePath = docType?.let { randomNumber?.let { it1 -> showCropImageViewModel.getPictureFile(it, it1, timeStamp).toString() } }
                val mIntent = Intent()
                mIntent.putParcelableArrayListExtra("OFFLINE_KYC_DATA", aadhaarCardOCRDataModel)
                // Defaults to an empty string when no earlier save stored AADHAAR_NUMBER.
                mIntent.putExtra("AADHAAR_NUMBER",SharedPreferencesUtil.getPreferences(applicationContext,"AADHAAR_NUMBER",""))
                mIntent.putExtra("MASKED_IMAGE_PATH",aadhaarMaskImagePath)
                setResult(RESULT_OK, mIntent)
                finish()
                dialog.cancel()
            }.setNegativeButton("No"
            ) { dialog, _ ->
                /**delete unNecessary files from device*/
                CommonUtils.deleteImage(mCurrentPhotoPath)
                // Declining removes both the captured photo and the temp masked image before
                // closing.
                CommonUtils.deleteImage(aadhaarMaskImagePath)
                finish()
                dialog.cancel()
            }
        // Create the AlertDialog
        val dialog: AlertDialog = builder.create()
        dialog.show()

    }

}
