/*
 * A login screen that skips straight to EnterPINActivity when a stored PIN longer than three
 * characters exists. Otherwise it shows a username and password form, prefilled with the decrypted
 * stored username. Login posts both fields through Retrofit. Status "101" stores fosID and the
 * encrypted returned username and opens SetPINActivity, "102" with no result shows the
 * inactive-user alert, and any other reply counts a failed attempt and shows an alert that changes
 * with the count. On API 23 and above it also requests the external storage permissions, and a
 * tips button opens a web page.
 */
package com.obraren.muthoot.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import base.controller.NetworkApis;

import com.obraren.muthoot.R;
import com.obraren.muthoot.android.keystore.EncryptionUtils;
import com.obraren.muthoot.helperclasses.PermissionsUtil;
import com.obraren.muthoot.model.login.LoginResponse;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    NetworkApis apiService;
    private EditText edtUserName,edtPassword;
    private CheckBox rememberMeCheck;
    private Button btnlogin, btn_TipsForUsingApp;
    /**
     * Counts failed login replies for this activity instance only. Nothing persists it, so a new
     * instance starts again at 0.
     */
    private int invalidUserCount;
    private Toolbar toolbar;

    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSION = 1;
    private PermissionsUtil permissionUtil;
    private ArrayList<String> permissionList;
    TextView txtRootedDeviceTest ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);
        setContentView(R.layout.login_activity);

        try {
            // Both reads must pass: the first must be non-null and the second longer than three
            // characters. Any exception from them is logged, and the form is then shown.
            if (SharedPreferencesUtil.getPreferences(getApplicationContext(), "pin" , "pin") != null && SharedPreferencesUtil.getPreferences(getApplicationContext(), "pin" , "").length() > 3) {
                Intent intent = new Intent(getApplicationContext(), EnterPINActivity.class);
                startActivity(intent);
                finish();
                // The return stops the rest of the setup from running on an activity that is
                // already finishing.
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //Create folder name
        CommonUtils.createFolderName();
        toolbar = findViewById(R.id.toolbar);

        txtRootedDeviceTest = findViewById(R.id.txtRootedDeviceTest);

        edtUserName =  findViewById(R.id.edtUserName);
        edtPassword = findViewById(R.id.edtPassword);
        btnlogin = (Button) findViewById(R.id.btn_login);
        btn_TipsForUsingApp = (Button) findViewById(R.id.btn_TipsForUsingApp);
        rememberMeCheck = (CheckBox) findViewById(R.id.rememberme);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.account_login);

        btn_TipsForUsingApp.setOnClickListener(this);

        // The box is checked in both branches, so remember-me always starts on.
        if (SharedPreferencesUtil.getPreferences(getApplicationContext(),"username","") != null) {
            edtUserName.setText(EncryptionUtils.decrypt(getApplicationContext(),
                    SharedPreferencesUtil.getPreferences(getApplicationContext(),"username","")));
            rememberMeCheck.setChecked(true);
        } else {
            rememberMeCheck.setChecked(true);
        }


        addListenerOnButton();

        initPermission();
    }


    public void addListenerOnButton() {

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Store username
                if (rememberMeCheck.isChecked()) {
                    String finalUsername = EncryptionUtils.encrypt(getApplicationContext(), edtUserName.getText().toString());
                    SharedPreferencesUtil.savePreferences(getApplicationContext(),"username",finalUsername);
                }  else {
                    rememberMeCheck.setChecked(false);
                }


                if (edtUserName.getText().toString().length() == 0) {
                    CommonUtils.toastMessage(getApplicationContext(), "Enter Login Id");
                    return;
                }
                else if (edtPassword.getText().toString().length() == 0) {
                    CommonUtils.toastMessage(getApplicationContext(), "Enter edtPassword");
                    return;
                }
                else {
                    if (CommonUtils.checkGPRSConnection(LoginActivity.this)) {
                        if (edtUserName.getText() != null && edtPassword.getText() != null) {
                            HashMap<String, String> logParams = new HashMap<String, String>();
                            // Both values are trimmed before sending, and userid is always sent
                            // empty.
                            logParams.put("username", edtUserName.getText().toString().trim());
                            logParams.put("userid", "");
                            logParams.put("password", edtPassword.getText().toString().trim());
                            postLoginData(logParams);
                        } else {
                                CommonUtils.toastMessage(getApplicationContext(),"Please enter loginId and Password");
                        }
                    } else {
                        showAlertBOX(getString(R.string.no_internet_connection));
                    }
                }
            }
        });

    }


    public void showAlertBOX(String messgae) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setMessage(messgae)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void postLoginData(HashMap<String, String> Uvalues) {
        try {
            // The progress dialog is dismissed in both onResponse and onFailure.
            ProgressDialogLoader.progressdialog_creation(LoginActivity.this, getString(R.string.loading));

            Call<LoginResponse> call = apiService.postLoginData(Uvalues);

            // enqueue runs the request off the main thread, and Retrofit on Android delivers the
            // callbacks on the main thread, so UI calls inside them are allowed.
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    ProgressDialogLoader.progressdialog_dismiss();
                    if (response.body() != null && response.body().getStatuscode().equalsIgnoreCase("101")) {
                        // SetPINActivity opens even when these result fields are missing. In that
                        // case fosID and the stored username keep their earlier values.
                        if (response.body() != null && response.body().getResult() != null && response.body().getResult().getUserId() != null &&
                                response.body().getResult().getUserName() != null) {
                            String fosID = String.valueOf(response.body().getResult().getUserId());
                            SharedPreferencesUtil.savePreferences(getApplicationContext(), "fosID", fosID);

                            // Saved only when the result and username are present.
                            String finalUsername = EncryptionUtils.encrypt(getApplicationContext(), response.body().getResult().getUserName());
                            SharedPreferencesUtil.savePreferences(getApplicationContext(), "username", finalUsername);
                        }

                        Intent intent = new Intent(getBaseContext(), SetPINActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (response.body() != null && response.body().getStatuscode().equalsIgnoreCase("102") && response.body().getResult() == null) {
                        showAlertBOX(getResources().getString(R.string.inactive_user));
                    } else {
                        // Replies 1 to 3 show the generic alert, the 4th shows the more_attempt
                        // warning, and the 5th and later show invalid_user. The count never
                        // disables the login button.
                        invalidUserCount++;
                        if (invalidUserCount >= 5) {
                            showAlertBOX(getString(R.string.invalid_user));
                        } else if (invalidUserCount == 4) {
                            showAlertBOX(getString(R.string.more_attempt));
                        } else {
                            showAlertBOX(getString(R.string.alert_login_user));
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A network or parsing failure only shows its message, and the attempt counter
                    // is not increased.
                    ProgressDialogLoader.progressdialog_dismiss();
                    CommonUtils.toastMessage(getApplication(), t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // This covers exceptions thrown while building or enqueuing the call.
            CommonUtils.toastMessage(getApplication(), e.toString().trim());
        }
    }

    @Override
    public void onBackPressed() {
        // Yes opens the home screen with an ACTION_MAIN HOME intent and then finishes this
        // activity. No only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setMessage(getString(R.string.exit_app))
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    private void initPermission() {
        // Below API 23, permissions are granted at install time, so nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermissionsGranted()) {
                requestPermission();
            }
        }
    }

    /**
     * This method rebuilds permissionList, and requestPermission sends exactly that list. It must
     * therefore run first, as initPermission does. A non-empty list means the method returns
     * false.
     */
    private boolean checkPermissionsGranted() {
        permissionUtil = new PermissionsUtil(this);
        permissionList = new ArrayList<>();
        permissionList = permissionUtil.addPermission(permissionList, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList = permissionUtil.addPermission(permissionList, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionList.size() > 0)
            return false;
        return true;
    }

    private void requestPermission() {
        requestPermissions(permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSION:
                // permissions and grantResults are parallel arrays, so each index pairs a
                // permission with its result.
                HashMap<String, Integer> pmResultMap = new HashMap<>();
                for (int i = 0; i < permissions.length; i++)
                    pmResultMap.put(permissions[i], grantResults[i]);

                if (permissionUtil.checkAllPermissionsGranted(pmResultMap)) {
                    Toast.makeText(LoginActivity.this, "Permission Granted", Toast.LENGTH_SHORT).show();
                } else {
                    // After a denial, the list keeps only the permissions for which the system
                    // says a rationale should be shown. They are not requested again here.
                    permissionList.clear();
                    Set<String> setPermissions = pmResultMap.keySet();
                    for (String permission : setPermissions) {
                        if (shouldShowRequestPermissionRationale(permission)) {
                            permissionList.add(permission);
                        }
                    }
                }
        }
    }

    private void enablePermissionForAndroid11(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_permission)).setMessage(message).setCancelable(false).setPositiveButton("OK", (dialog, which) -> openSettings());
        builder.show();
    }

    private void openSettings() {
    }

    @Override
    public void onClick(View v) {
        // The page opens only when connected. An exception from startActivity, such as
        // ActivityNotFoundException when no app can open the link, is swallowed silently.
        if (v.getId() == R.id.btn_TipsForUsingApp){
            if (CommonUtils.checkGPRSConnection(LoginActivity.this)) {
                try {

                    String appURL = "http://docs.example/usermanual.aspx";

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appURL));
                    startActivity(i);

                } catch (Exception e) {

                }
            } else {
                showAlertBOX("Please check internet connection or Try Later");
            }
        }
    }
}
