/*
 * Runs a camera-capture, crop and review flow for one document image and returns the review
 * screen's result to the caller. onCreate reads the document type, a number and a selection from
 * the intent, then launches the camera with a file under external storage as the output. When the
 * photo returns, the file is rotated upright in place and loaded downsampled into the
 * CropImageView. The crop menu action triggers an async crop, and the result is written as JPEG to
 * the same path. ShowCropImageActivity2 then opens, and its OK result is copied back before this
 * activity finishes.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import com.obraren.muthoot.R
import com.obraren.muthoot.activity.masked.CropAadhaarActivity
import com.obraren.muthoot.cropper.CropImageViewOptions
import com.obraren.muthoot.helperclasses.PermissionsUtil
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.TextRecognitionModel
import com.obraren.muthoot.utils.CommonUtils
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * Registered with the crop view as both the image-load and crop-complete listener, so crop results
 * arrive in onCropImageComplete rather than through a returned value.
 */
class CaptureCropImageActivity2 : AppCompatActivity(),
    CropImageView.OnCropImageCompleteListener,
    CropImageView.OnSetImageUriCompleteListener {


    /**
     * Request code for ShowCropImageActivity2; an OK result under this code is forwarded to the
     * caller in onActivityResult.
     */
    private val KYC_DOC_CODE = 2

    /**
     * Stays null until onCreate finds the view, so every use goes through a safe call.
     */
    private var mCropImageView: CropImageView? = null
    private var mCropImageViewOptions = CropImageViewOptions()

    /**
     * Target file passed to the camera as EXTRA_OUTPUT; null when any of the name parts is null.
     */
    private var pictureFile: File? = null
    /**
     * Last part of the image file name. It is saved in the instance state so that the path rebuilt
     * after recreation matches the file the camera already wrote.
     */
    private var timeStamp: String? = ""
    private var randomNumber: String? = ""
    private var docType: String? = ""

    private var selectDocType: String? = ""

    private var permissionUtil: PermissionsUtil? = null
    private var permissionList: ArrayList<String>? = null

    private val KYC_DOC_REQUEST_CODE = 999
    /**
     * Path of the current capture and, after cropping, of the saved crop. It is saved in the
     * instance state, and the camera result handler reads it because the camera writes straight to
     * this file.
     */
    private var imgPath: String?= ""
    /**
     * Path sent to ShowCropImageActivity2; it stays null until a cropped bitmap has been saved.
     */
    private var actualImagePath: String? = null /* for actual image*/
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSION = 1

    private var textRecognitionModels = ArrayList<TextRecognitionModel>()

    fun setCurrentOptions(options: CropImageViewOptions) {
        mCropImageViewOptions = options
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.capture_crop_images_activity)

        updateUI(savedInstanceState)
        CommonUtils.createFolderName()
        // The folder is cleared only on a fresh start, so a recreated activity keeps the capture
        // it is waiting for.
        if (savedInstanceState == null) CommonUtils.deleteAllImageInFolder()
        // The caller must supply random_no, image_type and SELECT_DOC_TYPE extras; a missing one
        // throws here. The trim drops leading and trailing whitespace and control characters.
        randomNumber = intent.extras!!.getString("random_no")!!.trim { it <= ' ' }
        docType = intent.extras!!.getString("image_type")!!.trim { it <= ' ' }

        selectDocType = intent.extras!!.getString("SELECT_DOC_TYPE")!!.trim { it <= ' '}
        // The pattern gives second-level names such as yyyy_MM_dd_HH_mm_ss; a restored value wins,
        // so file names stay stable across recreation.
        timeStamp = savedInstanceState?.getString("timeStamp") ?: SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
        imgPath = savedInstanceState?.getString("imgPath") ?: ""

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // Set after updateUI, so it replaces the onBackPressed listener from setUpToolBar; it
        // deletes the current image file and finishes whether or not the delete succeeds.
        toolbar.setNavigationOnClickListener {
            if (imgPath != null)
            {
                if (CommonUtils.deleteFileFromPath(imgPath)) {
                    finish()
                } else {

                    finish()
                }
            }
        }

        mCropImageView = findViewById(R.id.cropImageView)
        mCropImageView?.setOnSetImageUriCompleteListener(this)
        mCropImageView?.setOnCropImageCompleteListener(this)
        // Must come after mCropImageView is assigned, because updateCurrentCropViewOptions unwraps
        // maxZoom with !!.
        updateCurrentCropViewOptions()

        initPermission()
        hideKeyboard(this)

        // The camera opens only on a fresh start; after recreation the pending camera result
        // arrives through onActivityResult instead.
        if (savedInstanceState == null) startCamera(docType, randomNumber, timeStamp, KYC_DOC_REQUEST_CODE)



    }

    /**
     * Keeps imgPath and timeStamp so onActivityResult can find the captured file after the
     * activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("imgPath", imgPath)
        outState.putString("timeStamp", timeStamp)
    }


    /**
     * The dialog can't be dismissed by tapping outside; its only button calls openSettings.
     */
    private fun enablePermissionForAndroid11(message: String) {

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getResources().getString(R.string.app_permission))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK") { di, i ->
                openSettings()
            }
        builder.show()
    }


    private fun openSettings() {
    }



    /**
     * Copies the crop view's current settings into a new options object; boolean settings fall
     * back to false if the view is null, but maxZoom throws instead.
     */
    fun updateCurrentCropViewOptions() {
        val options = CropImageViewOptions()
        options.scaleType = mCropImageView?.scaleType
        options.cropShape = mCropImageView?.cropShape
        options.guidelines = mCropImageView?.guidelines
        options.aspectRatio = mCropImageView?.aspectRatio
        options.fixAspectRatio = mCropImageView?.isFixAspectRatio ?: false
        options.showCropOverlay = mCropImageView?.isShowCropOverlay ?: false
        options.showProgressBar = mCropImageView?.isShowProgressBar ?: false
        options.autoZoomEnabled = mCropImageView?.isAutoZoomEnabled ?: false
        options.maxZoomLevel = mCropImageView?.maxZoom!!
        options.flipHorizontally = mCropImageView?.isFlippedHorizontally ?: false
        options.flipVertically = mCropImageView?.isFlippedVertically ?: false
        setCurrentOptions(options)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.cropper_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.main_action_crop) {
            // Starts the crop off the main thread; the result arrives in onCropImageComplete.
            mCropImageView?.getCroppedImageAsync()
            return true

        }

        if (item.itemId == R.id.main_action_rotate) {
            // Each tap adds 90 degrees, so four taps bring the image back to its starting angle.
            mCropImageView?.rotateImage(90)
            return true


        }

        if (item.itemId == R.id.main_action_flip_horizontally) {

            mCropImageView?.flipImageHorizontally()
            return true
        }

        if (item.itemId == R.id.main_action_flip_vertically) {
            mCropImageView?.flipImageVertically()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The crop library's own activity result is handled like an in-view crop, and the method
        // returns before the other request codes are checked.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        {
            val result = CropImage.getActivityResult(data)
            try {
                handleCropResult(result)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return
        }

        if (requestCode == KYC_DOC_CODE && resultCode == Activity.RESULT_OK) {
            val returnIntent = Intent()
            // Copies the four values from the review screen unchanged; any that are missing are
            // passed on as null.
            returnIntent.putParcelableArrayListExtra("OFFLINE_KYC_DATA", data?.getParcelableArrayListExtra("OFFLINE_KYC_DATA"))
            returnIntent.putExtra("KYC_DOC_IMAGE_PATH", data?.getStringExtra("KYC_DOC_IMAGE_PATH"))
            returnIntent.putExtra("MASKED_IMAGE_PATH", data?.getStringExtra("MASKED_IMAGE_PATH"))
            returnIntent.putExtra("AADHAAR_NUMBER", data?.getStringExtra("AADHAAR_NUMBER"))

            setResult(Activity.RESULT_OK, returnIntent)
            finish()
            return
        }

        // Result of the image picker: a content URI that needs storage access is kept, and
        // permission is asked with code 201, which only shows a toast when denied.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)

            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {

                // request permissions and handle the result in onRequestPermissionsResult()
                mCropImageUri = imageUri

                requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 201)
            }


        }

        // -1 is Activity.RESULT_OK. The camera wrote to imgPath, so the file is first rotated in
        // place and then decoded downsampled into the crop view.
        if (requestCode == KYC_DOC_REQUEST_CODE && resultCode == -1){

            setCapturedImage(imgPath)
            mCropImageView?.setImageBitmap(this.imgPath?.let { showBitmapFromFile(it) })
        }
    }

    /**
     * On API 23 and above this asks only for write storage and uses request code 1, which equals
     * REQUEST_CODE_ASK_MULTIPLE_PERMISSION. The grant is therefore handled by that branch of
     * onRequestPermissionsResult, which restarts the camera.
     */
    fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
            {
                Log.v(getTagName(), "Permission is granted")
                return true
            } else {
                Log.v(getTagName(), "Permission is revoked")
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                return false
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(getTagName(), "Permission is granted")
            return true
        }
    }

    /**
     * Builds a new list through PermissionsUtil.addPermission for the storage and camera
     * permissions and returns true only when the resulting list is empty; requestPermission later
     * asks for whatever the list holds.
     */
    private fun checkPermissionsGranted(): Boolean {
        permissionUtil = PermissionsUtil(this)
        permissionList = ArrayList()
        permissionList = permissionUtil?.addPermission(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionList = permissionUtil?.addPermission(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE)
        permissionList = permissionUtil?.addPermission(permissionList, Manifest.permission.CAMERA)

        return permissionList?.size!! <= 0
    }

    private fun requestPermission() {
        if (permissionList != null) {
            val permissions = permissionList!!.toTypedArray()
            requestPermissions(
                permissions,
                REQUEST_CODE_ASK_MULTIPLE_PERMISSION
            )
        }
    }

    private var mCropImageUri: Uri? = null

    /**
     * Does nothing without write permission or without a camera feature. A failure to build the
     * file or its URI ends with a toast instead of a launch.
     */
    private fun startCamera(imageType: String?, randomNO: String?, timeStamp: String?, requestCode: Int) {

        val validPermission = checkPermission()

        if (!validPermission)
            return
        val intentStartCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intentStartCamera.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true)

        if (applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {


            try {

                pictureFile = if (imageType != null && randomNO != null && timeStamp != null)
                    getPictureFile(imageType, randomNO, timeStamp)
                else
                    null

                pictureFile?.let {
                    // Recorded before launch because the camera returns no path of its own;
                    // onActivityResult reads the image from imgPath.
                    imgPath = pictureFile.toString()
                    intentStartCamera.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        getUriForFile(
                            applicationContext,
                            pictureFile
                        )
                    )
                    startActivityForResult(intentStartCamera, requestCode)
                }

            } catch (e: Exception) {
                CommonUtils.toastMessage(
                    this,
                    "Photo file can't be created, please try again"
                )
                return
            }
        }

    }

    //Decodes image and scales it to reduce memory consumption
    fun decodeFile(path: String): Bitmap? {
        // Decodes in two passes: the first reads only the dimensions, and the second decodes with
        // a power-of-two inSampleSize so the longer side ends up near 1024 pixels.
        var bmp: Bitmap? = null
        val f = File(path)
        try {
            //Decode image size
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            var stream1 = FileInputStream(f)
            BitmapFactory.decodeStream(stream1, null, o)
            stream1.close()
            val requiredSize = 1024
            val width_tmp = o.outWidth
            val height_tmp = o.outHeight

            // Example: a 4000x3000 photo gives log(1024/4000)/log(0.5) ≈ 1.97, which rounds to 2,
            // so the scale is 4 and the decode is about 1000x750. A 1500x1000 photo gives 0.55,
            // which rounds to 1, so the scale is 2.
            val scale = if (height_tmp > requiredSize || width_tmp > requiredSize) {
                Math.pow(
                    2.0,
                    Math.round(
                        Math.log(
                            requiredSize.toDouble() /
                                    Math.max(height_tmp, width_tmp)
                        ) / Math.log(0.5)
                    ).toInt().toDouble()
                ).toInt()
            } else {
                1
            }


            //Decode with inSampleSize
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            stream1 = FileInputStream(f)
            bmp = BitmapFactory.decodeStream(stream1, null, o2)
            stream1.close()
            return bmp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    //Shows bitmap from file
    fun showBitmapFromFile(file_path: String): Bitmap? {
        // Returns null both for a missing file and for any decode failure, and the crop view then
        // receives null.
        return try {
            val imgFile = File(file_path)
            var bmp: Bitmap? = null
            if (imgFile.exists()) {
                bmp = decodeFile(file_path)
            }
            bmp
        } catch (e: Exception) {
            Log.e("Exception:", "Exception showBitmapFromFile")
            null
        }
    }

    private fun initPermission() {
        // Below API 23 permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23 && !checkPermissionsGranted()) {
            requestPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            2011 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CropImage.startPickImageActivity(this)
                } else {
                    Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show()
                }
            }
            // Permissions and grantResults are parallel arrays, so index i pairs each name with
            // its result.
            REQUEST_CODE_ASK_MULTIPLE_PERMISSION -> {
                val perms = HashMap<String, Int>()
                // Map each requested permission to its grant result
                for (i in permissions.indices) {
                    perms[permissions[i]] = grantResults[i]
                }

                if (permissionUtil != null && permissionUtil!!.checkAllPermissionsGranted(perms)) {
                    Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show()
                    // The camera restarts only if no capture path exists yet, which is the case
                    // when startCamera returned early for lack of permission.
                    if (imgPath.isNullOrEmpty() && perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED) {
                        startCamera(docType, randomNumber, timeStamp, KYC_DOC_REQUEST_CODE)
                    }
                } else {
                    // On denial the list is rebuilt to hold only the permissions for which the
                    // system would show a rationale.
                    if (permissionList != null) {
                        permissionList!!.clear()
                    }
                    for (sPer in perms.keys) {
                        if (shouldShowRequestPermissionRationale(sPer)) {
                            if (permissionList != null) {
                                permissionList!!.add(sPer)
                            }
                        }
                    }

                }
            }
            201 -> {
                val isValid = (mCropImageUri != null) && (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                if (!isValid) Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        if (error == null) {
            Toast.makeText(this, "Image load successful", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Image load failed: " + error.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Called on the main thread once getCroppedImageAsync finishes. IOException from saving the
     * crop is only logged, so the review screen is not opened.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        try {
            handleCropResult(result)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * When there is a bitmap, it is saved only if docType, randomNumber and timeStamp are all
     * non-null. The path is then handed to the review screen under request code KYC_DOC_CODE.
     */
    @Throws(IOException::class)
    private fun handleCropResult(result: CropImageView.CropResult) {
        if (result.error == null) {
            if (result.bitmap != null) {
                val savedFile = docType?.let { type ->
                    randomNumber?.let { number ->
                        timeStamp?.let { stamp ->
                            saveBitmap(result.bitmap, type, number, stamp)
                        }
                    }
                }
                imgPath = savedFile.toString().trim { it <= ' ' }
                actualImagePath = imgPath
            }

            val intent = Intent(this, ShowCropImageActivity2::class.java)
            // The decor view's current pixel size is passed on as height and width.
            val height = this.window.decorView.height
            val width = this.window.decorView.width
            intent.putExtra("height", height)
            intent.putExtra("width", width)
            intent.putExtra("random_no", randomNumber)
            intent.putExtra("DOC_TYPE", docType)
            intent.putExtra("SELECT_DOC_TYPE", selectDocType)
            intent.putExtra("CAPTURE_IMAGE_PATH", actualImagePath)
            startActivityForResult(intent, KYC_DOC_CODE)
        } else {
            CommonUtils.showAlertBOX(this, "Image crop failed..!")
        }
    }

    /**
     * @param title
     * This function updates the Application Title
     */
    fun updateToolBarTitle(title: String) {
        // Sets the same title on the Toolbar and on the support action bar and turns on the up
        // button.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.title = title
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }
    /**
     * @param savedInstanceState This function used to Initialize the UI
     */
    fun updateUI(savedInstanceState: Bundle?) {
        // setUpToolBar is only called when the layout has the toolbar; setUpToolBar finds it again
        // by its id.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let {
            setUpToolBar(toolbar.id)
        }
        val updateAppTitle = getString(R.string.offline_kyc_title)
        updateToolBarTitle(updateAppTitle)
    }

    /**
     * This Method which initialize ToolBar on the Activity
     * toolBarId  toolbarId To connect with UI
     * enableBackButton <code>true</code> to show the back (home as up) button
     * else <code>false</code>
     */
    protected fun setUpToolBar(
        toolBarId: Int,
        enableBackButton: Boolean = true
    ) {
        // The navigation listener set here is replaced by the one set later in onCreate.
        val toolBar = findViewById<Toolbar>(toolBarId)
        toolBar?.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(enableBackButton)
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to the path from getPictureFile. With the same
     * three name parts this overwrites the camera capture, because both use one timeStamp.
     */
    @Throws(IOException::class)
    fun saveBitmap(
        bmp: Bitmap, docType: String, randomNumber: String,
        timeStamp: String
    ): File {
        val bytes = ByteArrayOutputStream()
        bmp.compress(
            Bitmap.CompressFormat.JPEG,
            100,
            bytes
        )
        val f = getPictureFile(docType, randomNumber, timeStamp)
        f.createNewFile()
        //write the bytes in file
        val fo = FileOutputStream(f)
        fo.write(bytes.toByteArray())
        //close output stream
        fo.close()
        return f
    }

    fun getPictureFile(
        imageType: String,
        randomNO: String, timeStamp: String
    ): File {
        // The name is type_number^_timestamp.jpg in a fixed folder under the external storage
        // root.
        return File(
            Environment.getExternalStorageDirectory().absolutePath
                    + "/Muthoot_Multi_ImagesTemp/" + imageType + "_" + randomNO + "^_" + timeStamp
                    + ".jpg"
        )
    }

    /**
     * If no view has focus, currentFocus!! throws and the catch turns the call into a no-op.
     */
    fun hideKeyboard(context: Activity?) {
        if (context == null) return
        try {
            val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(context.window.currentFocus!!.windowToken, 0)
        } catch (ignored: Exception) {
        }
    }

    /**
     * On API 24 (N) and above a FileProvider content URI is returned, and its authority must match
     * a provider declared in the manifest. Older versions get a plain file URI. A null argument
     * throws NullPointerException.
     */
    fun getUriForFile(
        context: Context?,
        file: File?
    ): Uri {
        if (context == null || file == null) {
            throw NullPointerException()
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(
                context.applicationContext,
                "com.obraren.muthoot.provider", file
            )
        }
        return Uri.fromFile(file)
    }


    /**
     * Catches Throwable, so errors as well as exceptions from the rotation are only logged and the
     * file is then shown as it is.
     */
    fun setCapturedImage(imgPath: String?) {
        // The rotation rewrites the file, so it ends before the file is shown for cropping.
        try {
            getRightAngleImage(imgPath);

        } catch (th: Throwable) {
            th.printStackTrace();
        }
    }

    /**
     * Maps the EXIF orientation to degrees: NORMAL gives 0, ROTATE_90 gives 90, ROTATE_180 gives
     * 180 and ROTATE_270 gives 270. UNDEFINED keeps the default of 90, and every other value, such
     * as a flip, gives 0. A null path leaves orientation null and also gives 0.
     */
    fun getRightAngleImage(imgPath: String?) {
        try {
            var orientation: Int? = null;
            var degree: Int = 90;

            val ei = imgPath?.let { ExifInterface(it) };
            if (ei != null) {
                orientation = ei.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            }

            if ((orientation != null) && (orientation.toInt().equals(ExifInterface.ORIENTATION_NORMAL))) {
                degree = 0;
            } else {
                if ((orientation != null) && (orientation.toInt().equals(ExifInterface.ORIENTATION_ROTATE_90))) {
                    degree = 90;
                } else {
                    if ((orientation != null) && (orientation.toInt().equals(ExifInterface.ORIENTATION_ROTATE_180))) {
                        degree = 180;
                    } else {
                        if ((orientation != null) && (orientation.toInt().equals(ExifInterface.ORIENTATION_ROTATE_270))) {
                            degree = 270;
                        } else {
                            if ((orientation == null) || !(orientation.toInt().equals(ExifInterface.ORIENTATION_UNDEFINED))) {
                                degree = 0;
                            }
                        }
                    }
                }
            }

            rotateImage1(degree, imgPath)
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the file at imgPath with the rotated pixels; no EXIF orientation is written back.
     */
    private fun rotateImage1(degree: Int, imgPath: String?) {
        if (degree < 0)
            return

        try {
            val bounds: BitmapFactory.Options = BitmapFactory.Options()
            bounds.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imgPath, bounds)
            // Returns without touching the file if the image can't be decoded.
            var srcBitmap: Bitmap = BitmapFactory.decodeFile(imgPath) ?: return
            var mHeight: Int = bounds.outHeight
            var mWidth: Int = bounds.outWidth

            if (srcBitmap.height > mHeight) {
                srcBitmap = Bitmap.createScaledBitmap(
                    srcBitmap,
                    Math.round(srcBitmap.width * Math.min(
                        (mHeight - 40).toFloat() / srcBitmap.width, (mHeight - 40).toFloat() / srcBitmap.height
                    )),
                    Math.round(
                        Math.min(
                            (mHeight - 40).toFloat() / srcBitmap.width, (mHeight - 40).toFloat() / srcBitmap.height
                        ) * srcBitmap.height
                    ), false
                )
            }

            // The rotation applies only to landscape bitmaps, so a portrait bitmap is written back
            // unrotated whatever the degree.
            if (srcBitmap.width > srcBitmap.height) {
                val matrix1: Matrix = Matrix()
                matrix1.setRotate(degree.toFloat())
                srcBitmap = Bitmap.createBitmap(
                    srcBitmap, 0, 0, srcBitmap.width, srcBitmap.height, matrix1, true
                )
            }

            val out: OutputStream = FileOutputStream(imgPath)

            // The format is taken from the text after the last dot in the file name: png keeps
            // PNG, while jpg or jpeg gives JPEG at quality 100.
            var extension = imgPath?.substring(imgPath.lastIndexOf("/") + 1)
            extension = extension?.substring(extension.lastIndexOf(".") + 1)
            val fo: FileOutputStream = FileOutputStream(imgPath)
            if (extension.equals("png", ignoreCase = true)) {
                srcBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fo)
            } else if (extension.equals("jpeg", ignoreCase = true)
                || extension.equals("jpg", ignoreCase = true)
            ) {
                srcBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fo)
            }
            out.flush()
            out.close()
            // Frees the pixel memory at once; the bitmap is read again later from the file.
            srcBitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only .jpg, .jpeg and .png names when deleteFolderImages lists the temp folder.
     */
    val jpg: FilenameFilter = JpgFilter

    /**
     * Used as the log tag by checkPermission.
     */
    fun getTagName(): String {
        return CropAadhaarActivity::class.java.simpleName
    }


    /**
     * Deletes every file the filter matches in the temp image folder, rebuilding each full path
     * from the file's name.
     */
    fun deleteFolderImages() {
        val path =
            Environment.getExternalStorageDirectory().absolutePath + "/Muthoot_Multi_ImagesTemp/"

        val directory = File(path)
        val files = directory.listFiles(jpg)

        if (directory.exists() && directory.isDirectory) {
            try {

                for (i in files.indices) {
                    CommonUtils.deleteFile(
                        Environment.getExternalStorageDirectory().absolutePath
                                + "/Muthoot_Multi_ImagesTemp/" + files[i].name
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
