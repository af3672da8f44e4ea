/*
 * Captures a KYC document photo with the system camera, lets the user rotate, flip and crop it,
 * saves the crop, and passes it on to ShowCropImageActivity, whose result is sent back to this
 * activity's caller. onCreate reads the document extras, asks for permissions and launches the
 * camera, which writes into a file named by the view model. The camera result loads that file into
 * the CropImageView. The crop menu action then goes through onCropImageComplete and
 * handleCropResult to the next screen. imgPath and timeStamp are shared across these steps and
 * saved in the instance state, so a recreated activity keeps the same file.
 */
package com.obraren.muthoot.mvvm.koin.ui.crop

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.base.BaseActivity
import com.obraren.muthoot.R
import com.obraren.muthoot.cropper.CropImageViewOptions
import com.obraren.muthoot.databinding.CaptureCropImagesActivityBinding
import com.obraren.muthoot.helperclasses.PermissionsUtil
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.TextRecognitionModel
import com.obraren.muthoot.utils.CommonUtils
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import org.koin.android.viewmodel.ext.android.viewModel

class CaptureCropImageActivity : BaseActivity<CaptureCropImagesActivityBinding, CaptureCropImageViewModel>(), CaptureCropImageNavigator,
    CropImageView.OnCropImageCompleteListener, CropImageView.OnSetImageUriCompleteListener {

    /**
     * Request code for ShowCropImageActivity; a RESULT_OK under this code makes the activity copy
     * the returned extras into its own result and finish.
     */
    private val KYC_DOC_CODE = 2
    private var mCropImageView: CropImageView? = null
    /**
     * Path of the last saved crop, sent to ShowCropImageActivity as CAPTURE_IMAGE_PATH.
     */
    private var actualImagePath: String? = null
    private var mCropImageViewOptions = CropImageViewOptions()
    fun setCurrentOptions(options: CropImageViewOptions) {
        mCropImageViewOptions = options
    }

    private var pictureFile: File? = null
    /**
     * Part of the file name given to getPictureFile and saveBitmap, so the capture and its crop
     * share one stamp.
     */
    private var timeStamp = ""
    private var randomNumber = ""
    private var docType = ""
    private var selectDocType = ""
    private var mCropImageUri: Uri? = null
    private var permissionUtil: PermissionsUtil? = null
    /**
     * Request code used to launch the camera; its RESULT_OK branch loads imgPath into the crop
     * view.
     */
    private val KYC_DOC_REQUEST_CODE = 999
    /**
     * Empty until startCamera picks a file, then holds the photo path and later the saved crop
     * path; the permission result starts the camera only while it is still empty.
     */
    private var imgPath: String = ""
    private val REQUEST_CODE_ASK_MULTIPLE_PERMISSION = 1
    /**
     * List returned by PermissionsUtil.addPermission; a non-empty list is treated as "not all
     * permissions granted" and is what requestPermission asks for.
     */
    private var permissionList: ArrayList<String>? = null

    private var textRecognitionModels = ArrayList<TextRecognitionModel>()
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The image folder is created and then emptied at every fresh launch, so files left from an
        // earlier session are removed before a new capture.
        CommonUtils.createFolderName()
        if (savedInstanceState == null) CommonUtils.deleteAllImageInFolder()

        // All three extras are required; a missing one fails through the non-null assertions
        // before any view is set up.
        randomNumber = intent.extras!!.getString("random_no")!!.trim()
        docType = intent.extras!!.getString("image_type")!!.trim()
        selectDocType = intent.extras!!.getString("SELECT_DOC_TYPE")!!.trim()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // Deletes the current image file, then finishes whether or not the delete succeeded.
        toolbar.setNavigationOnClickListener {
            if (imgPath != null) {
                if (CommonUtils.deleteFileFromPath(imgPath)) {
                    finish()
                } else finish()
            }
        }

        // A restored stamp is reused so the restored imgPath and later saved files keep matching
        // names; a fresh launch formats the current time as yyyy_MM_dd_HH_mm_ss.
        timeStamp = savedInstanceState?.getString("timeStamp") ?: SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
        imgPath = savedInstanceState?.getString("imgPath") ?: ""

        // Both listeners must be set here, or the async crop and URI load would never call back
        // into this activity.
        mCropImageView = findViewById<View>(R.id.cropImageView) as CropImageView?
        mCropImageView?.setOnSetImageUriCompleteListener(this)
        mCropImageView?.setOnCropImageCompleteListener(this)

        // Needs mCropImageView to be found first, because updateCurrentCropViewOptions asserts it
        // is non-null.
        updateCurrentCropViewOptions()
        initPermission()

        viewModel.hideKeyboard(this)

        // Capture starts at once from a fresh onCreate; if storage permission is not yet granted,
        // checkPermission requests it and the camera is launched from the permission result.
        if (savedInstanceState == null) startCamera(docType, randomNumber, timeStamp, KYC_DOC_REQUEST_CODE)

    }

    /**
     * Keeping imgPath lets the camera result find the written file even if the activity was
     * recreated while the camera app was in front.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("imgPath", imgPath)
        outState.putString("timeStamp", timeStamp)
    }

    /**
     * Takes a snapshot of the crop view's current settings into a new CropImageViewOptions object;
     * it throws if the view was not found in the layout.
     */
    fun updateCurrentCropViewOptions() {
        val options = CropImageViewOptions()
        options.scaleType = mCropImageView!!.getScaleType()
        options.cropShape = mCropImageView!!.getCropShape()
        options.guidelines = mCropImageView!!.getGuidelines()
        options.aspectRatio = mCropImageView!!.getAspectRatio()
        options.fixAspectRatio = mCropImageView!!.isFixAspectRatio()
        options.showCropOverlay = mCropImageView!!.isShowCropOverlay()
        options.showProgressBar = mCropImageView!!.isShowProgressBar()
        options.autoZoomEnabled = mCropImageView!!.isAutoZoomEnabled()
        options.maxZoomLevel = mCropImageView!!.getMaxZoom()
        options.flipHorizontally = mCropImageView!!.isFlippedHorizontally()
        options.flipVertically = mCropImageView!!.isFlippedVertically()
        setCurrentOptions(options)
    }

     override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.cropper_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.main_action_crop) {
            // The crop runs off the main thread; its bitmap arrives in onCropImageComplete, not
            // here.
            mCropImageView?.getCroppedImageAsync()
            return true
        }

        if (item.itemId == R.id.main_action_rotate) {
            // Each tap turns the image a further 90 degrees.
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
        // Result from the cropper library's own crop activity, handled by the same path as an
        // in-view crop.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            try {
                handleCropResult(result)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (requestCode == KYC_DOC_CODE && resultCode == Activity.RESULT_OK) {
            val intent = Intent()
            // Copies the OCR data, image paths and number from ShowCropImageActivity into this
            // activity's result, unchanged.
            intent.putParcelableArrayListExtra("OFFLINE_KYC_DATA", data?.getParcelableArrayListExtra<Parcelable>("OFFLINE_KYC_DATA"))
            intent.putExtra("KYC_DOC_IMAGE_PATH", data?.getStringExtra("KYC_DOC_IMAGE_PATH"))
            intent.putExtra("MASKED_IMAGE_PATH", data?.getStringExtra("MASKED_IMAGE_PATH"))
            intent.putExtra("AADHAAR_NUMBER", data?.getStringExtra("AADHAAR_NUMBER") ?: null)
            setResult(Activity.RESULT_OK, intent)
            finish()

        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Gets the picked image URI; the permission check below uses it to decide whether
            // storage access must be requested first.
            val imageUri = CropImage.getPickImageResultUri(this, data)
            // For API >= 23 we need to check specifically that we have permissions to read external storage.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // request permissions and handle the result in onRequestPermissionsResult()
                mCropImageUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 201)
            }
        } else if (requestCode == KYC_DOC_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The camera wrote the full image to imgPath through EXTRA_OUTPUT, so the returned
            // intent is not read here.
            viewModel.setCapturedImage(imgPath)
            if (mCropImageView != null) {
                // Loads a downsampled bitmap from the file; a missing or unreadable file gives
                // null.
                val bitmap = if (imgPath != null) showBitmapFromFile(imgPath) else null
                mCropImageView!!.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Returns true only when write storage is granted. Otherwise it requests it with code 1, which
     * equals REQUEST_CODE_ASK_MULTIPLE_PERMISSION, so the answer lands in that branch of
     * onRequestPermissionsResult.
     */
    fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            return if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(viewModel.getTagName(), "Permission is granted")
                true
            } else {

                Log.v(viewModel.getTagName(), "Permission is revoked")
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                false
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(viewModel.getTagName(), "Permission is granted")
            return true
        }
    }

    /**
     * Builds a new PermissionsUtil and list on each call. It passes write storage, read storage
     * and camera through addPermission and reports success only when the resulting list is empty.
     */
    private fun checkPermissionsGranted(): Boolean {

        permissionUtil = PermissionsUtil(this)
        permissionList = ArrayList<String>()
        permissionList = permissionUtil?.addPermission(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionList =
            permissionUtil?.addPermission(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE)
        permissionList = permissionUtil?.addPermission(permissionList, Manifest.permission.CAMERA)
        if (permissionList!!.size > 0) {
            return false
        } else {
            return true
        }
    }

    /**
     * Does nothing if checkPermissionsGranted has not yet filled permissionList.
     */
    private fun requestPermission() {
        val permissions = permissionList?.toTypedArray()
        if (permissions != null) {
            requestPermissions(permissions, REQUEST_CODE_ASK_MULTIPLE_PERMISSION)
        }
    }

    /**
     * Launches the camera only when storage permission is already granted and some app can handle
     * ACTION_IMAGE_CAPTURE; otherwise it returns without starting anything.
     */
    private fun startCamera(
        imageType: String?,
        randomNO: String?,
        timeStamp: String?,
        requestCode: Int
    ) {

        if (checkPermission()) {

            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true)
            if (takePictureIntent.resolveActivity(packageManager) != null) {
                try {
                    // The file comes from the view model, built from document type, number and
                    // timestamp; a null part means no file and no launch.
                    pictureFile =
                        if (imageType != null && randomNO != null && timeStamp != null)
                            viewModel.getPictureFile(
                                imageType,
                                randomNO,
                                timeStamp
                            ) else null
                    if (pictureFile != null) {
                        // Set before launch so the KYC_DOC_REQUEST_CODE result, and any saved
                        // state, knows where the camera wrote.
                        imgPath = "" + pictureFile
                        // The camera app receives a content URI for the file from the view model,
                        // not the raw path.
                        val uri: Uri? = viewModel.getUriForFile(applicationContext, pictureFile)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri as Parcelable?)
                        startActivityForResult(takePictureIntent, requestCode)
                    }
                } catch (ex: Exception) {
                    // Any failure while creating the file or launching the camera only shows this
                    // toast.
                    CommonUtils.toastMessage(
                        this!!,
                        "Photo file can't be created, please try again"
                    )
                }
            }
        }
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes with a
     * power-of-two sample size. For a 4000x3000 image, 1024/4000 = 0.256, and log(0.256)/log(0.5)
     * ≈ 1.97 rounds to 2, so the scale is 4 and the decode is about 1000x750. Images no larger
     * than 1024 on both sides use a scale of 1. Any exception gives null.
     */
    fun decodeFile(path: String): Bitmap? {
        var bitmap: Bitmap? = null
        val f = File(path)
        // Decode image size
        val o = BitmapFactory.Options()
        o.inJustDecodeBounds = true
        try {
            var fis = FileInputStream(f)
            BitmapFactory.decodeStream(fis, null, o)
            fis.close()
            var scale = 1

            if (o.outHeight > 1024 || o.outWidth > 1024) {
                scale = Math.pow(
                    2.0, Math.round(
                        Math.log(
                            1024 / Math.max(o.outHeight, o.outWidth)
                                .toDouble()
                        ) / Math.log(0.5)
                    )
                        .toInt().toDouble()
                ).toInt()
            }
            val o2 = BitmapFactory.Options()
            o2.inSampleSize = scale
            fis = FileInputStream(f)
            bitmap = BitmapFactory.decodeStream(fis, null, o2)
            fis.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Returns null when the path does not exist or an exception occurs.
     */
    fun showBitmapFromFile(file_path: String): Bitmap? {
        try {
            var file = File(file_path)

            if (file.exists()) {
                return decodeFile(file_path)
            }
        } catch (e: Exception) {
            Log.e("Exception:", "Exception showBitmapFromFile")
        }
        return null;
    }

    /**
     * Only API 23 and above ask at runtime; older versions get these permissions at install.
     */
    private fun initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermissionsGranted()) {
                requestPermission()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Library request code; on grant it opens the image chooser, whose result comes back under
        // PICK_IMAGE_CHOOSER_REQUEST_CODE.
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // required permissions granted, start crop image activity
                CropImage.startPickImageActivity(this)
            } else {
                Toast.makeText(
                    this,
                    "Cancelling, required permissions are not granted",
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSION) {

            // Pairs each requested permission with its grant result so PermissionsUtil can check
            // them all at once.
            val perms: HashMap<String, Int> = HashMap<String, Int>()

            for (i in permissions.indices)
                perms.put(permissions[i], grantResults[i])


            if (permissionUtil != null && permissionUtil!!.checkAllPermissionsGranted(perms)
            ) {
                // All Permissions Granted
                Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT)
                    .show()
                // This restarts a capture that checkPermission postponed. An empty imgPath means
                // no photo file has been made yet, so a recreated activity with a capture already
                // taken does not open the camera again.
                if (imgPath.isEmpty() && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    startCamera(docType, randomNumber, timeStamp, KYC_DOC_REQUEST_CODE)
                }
            } else {
                // Rebuilds permissionList so it holds only the denied permissions the system still
                // allows a rationale for.
                permissionList?.clear()
                val keys = perms.keys
                for (key in keys) {
                    val result = shouldShowRequestPermissionRationale(key)
                    if (result) {
                        permissionList?.add(key)
                    }
                }

            }
        } else if (requestCode == 201) {
            // Request code 201 comes from the picked-image branch of onActivityResult; a missing
            // URI or a denial shows this toast.
            if (mCropImageUri == null || grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    "Cancelling, required permissions are not granted",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri, error: Exception?) {
        if (error == null) {
            // Reports the outcome of loading an image URI into the crop view; load errors only
            // show a toast.
            Toast.makeText(this, "Image load successful", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Image load failed: " + error.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Async crops from the menu action arrive here and share handleCropResult with the
     * crop-activity result.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        try {
            handleCropResult(result)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the cropped bitmap through the view model using the same document type, number and
     * timestamp as the capture, and records its path in both actualImagePath and imgPath. It then
     * opens ShowCropImageActivity under KYC_DOC_CODE.
     */
    private fun handleCropResult(result: CropImageView.CropResult) {
        if (result.error == null) {
            if (result.bitmap != null) {
                var file: File? = null
                if (docType != null && randomNumber != null && timeStamp != null) {
                    file = viewModel.saveBitmap(result.bitmap, docType, randomNumber, timeStamp)
                }
                actualImagePath = file.toString().trim()
                imgPath = actualImagePath as String
            }


            val intent = Intent(this, ShowCropImageActivity::class.java)

            // The decor view size of this window is passed on as height and width extras.
            val height: Int = window.decorView.height
            val width: Int = window.decorView.width

            intent.putExtra("height", height);
            intent.putExtra("width", width);
            intent.putExtra("random_no", randomNumber)
            intent.putExtra("DOC_TYPE", docType)
            intent.putExtra("SELECT_DOC_TYPE", selectDocType)
            intent.putExtra("CAPTURE_IMAGE_PATH", actualImagePath)
            startActivityForResult(intent, KYC_DOC_CODE);

        } else {
            // A crop error shows an alert and keeps the user on this screen.
            CommonUtils.showAlertBOX(this, "Image crop failed..!")
        }
    }


    /**
     * Sets the title on both the toolbar view and the support action bar, and turns on its home/up
     * button.
     */
    fun updateToolBarTitle(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.setTitle(title)
        supportActionBar?.setTitle(title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Registers this activity as the view model's navigator before setting up the toolbar and its
     * title.
     */
    override fun updateUI(savedInstanceState: Bundle?) {
        viewModel!!.setNavigator(this)
        var toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setUpToolBar(toolbar.id, true)
        }

        val updateTitle: String = getString(R.string.offline_kyc_title)
        updateToolBarTitle(updateTitle)
    }


    /**
     * The view model is resolved by Koin when first accessed and is returned through getViewModel.
     */
    private val captureCropImageViewModel: CaptureCropImageViewModel by viewModel()

    override fun getViewModel(): CaptureCropImageViewModel {
        return captureCropImageViewModel
    }

    override fun getBindingVariable(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.capture_crop_images_activity
    }
}
