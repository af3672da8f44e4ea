/*
 * Asks for a PIN twice, requires each entry to be at least 4 characters and both to be equal, then
 * saves the encrypted PIN under the preference key "pin". After saving it opens MainActivity and
 * closes itself, and the back button does nothing while this screen is open.
 */
package com.obraren.muthoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import base.view.BaseActivityNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.android.keystore.EncryptionUtils;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

public class SetPINActivity extends BaseActivityNew implements View.OnClickListener {


    private Button btnSetPINSubmit;
    private EditText edtEnterPIN;
    private EditText edtReEnterPIN;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        edtEnterPIN = (EditText) findViewById(R.id.edtEnterPIN);
        edtReEnterPIN = (EditText) findViewById(R.id.edtReEnterPIN);
        btnSetPINSubmit = (Button) findViewById(R.id.btnSetPINSubmit);

        btnSetPINSubmit.setOnClickListener(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.setPIN));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Left empty, so the system back button cannot leave this screen before a PIN is saved.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btnSetPINSubmit) {
            // Only length is checked: at least 4 characters, with no upper limit.
            if (edtEnterPIN.getText().toString().isEmpty() || edtEnterPIN.getText().toString().length() < 4) {
                CommonUtils.toastMessage(getApplicationContext(), getString(R.string.enter_for_digint_pin));
                return;
            }
            if (edtReEnterPIN.getText().toString().isEmpty() || edtReEnterPIN.getText().toString().length() < 4) {
                CommonUtils.toastMessage(getApplicationContext(), getString(R.string.enter_for_digint_pin));
                return;
            }
            // Both entries must match exactly, character for character.
            if (!edtEnterPIN.getText().toString().equals(edtReEnterPIN.getText().toString())) {
                CommonUtils.toastMessage(getApplicationContext(), getString(R.string.pin_not_match));
                return;
            }


            // What gets stored is the output of EncryptionUtils.encrypt, not the PIN text itself.
            String encryptedPin = EncryptionUtils.encrypt(SetPINActivity.this, edtEnterPIN.getText().toString());
            SharedPreferencesUtil.savePreferences(getApplicationContext(), "pin", encryptedPin);

            CommonUtils.toastMessage(getApplicationContext(), getString(R.string.pin_success));

            startActivity(new Intent(getBaseContext(), MainActivity.class));
            // Finishing means back from MainActivity does not return to this screen.
            SetPINActivity.this.finish();

        }
    }
}
