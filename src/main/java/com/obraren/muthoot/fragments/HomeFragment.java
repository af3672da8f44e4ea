/*
 * Runs the dashboard through a presenter. onViewCreated finds the table and no-data views,
 * attaches a HomePresenter and, when a connection is found, starts two requests under one
 * cancelable progress dialog. The presenter answers through the HomeListener methods:
 * actualVsTargetData rebuilds the table rows, setAppVersion compares server version codes with the
 * installed one and may open the update dialog, and showServerError only closes the progress
 * dialog. Both requests share that one dialog, so actualVsTargetData or showServerError can close
 * it while the version answer is still pending.
 */
package com.obraren.muthoot.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import base.view.BaseFragmentNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.listener.HomeListener;
import com.obraren.muthoot.model.dashboard.ActualVsTargateModel;
import com.obraren.muthoot.model.dashboard.AppVersionAttribute;
import com.obraren.muthoot.model.dashboard.AppVersionUpdateResponse;
import com.obraren.muthoot.model.dashboard.Result;
import com.obraren.muthoot.presenter.HomePresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.Constants;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

/**
 * Dashboard: this user's target against actual per month, and the app-version check. When the
 * server has a newer version than the installed one, the user must update and cannot go on.
 */
public class HomeFragment extends BaseFragmentNew implements HomeListener {

    /**
     * Made anew on each onViewCreated; attachView(this) is what routes its results to the
     * HomeListener methods below.
     */
    HomePresenter homePresenter;
    private TableLayout tlActualVsTarget;
    /**
     * Shown for a null or empty result and hidden again once rows arrive.
     */
    private TextView txtNoData;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tlActualVsTarget = view.findViewById(R.id.tlActualVsTarget);
        txtNoData = view.findViewById(R.id.txtNoData);
        homePresenter = new HomePresenter();
        homePresenter.attachView(this);

        // Without a connection only the alert appears. No request is sent, so no callback runs and
        // the table keeps its layout content.
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            // The presenter reports no errors back, so the dialog can be cancelled.
            showProgressDialog("Loading...", true);
            homePresenter.getAppVersion(getActivity().getPackageName());
            // Uses the stored fosID, falling back to the default given here when none is stored;
            // the answer arrives in actualVsTargetData.
            homePresenter.getActualVsTargate(SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""));
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void showServerError(String message) {
        // The message is not displayed; the table and no-data text keep whatever state they had.
        hideProgressDialog();
    }

    @Override
    public void actualVsTargetData(ActualVsTargateModel actualVsTargateModel) {
        // Hidden before the checks below, so the dialog closes even when the fragment is already
        // gone.
        hideProgressDialog();
        // The answer can arrive after the fragment is detached or its view destroyed; the views
        // held in the fields would then not be on screen.
        if (!isAdded() || getView() == null) {
            return;
        }
        if (actualVsTargateModel == null || actualVsTargateModel.getResult() == null
                || actualVsTargateModel.getResult().isEmpty()) {
            txtNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Example: the header plus 3 rows from an earlier answer give a child count of 4, so the
        // next line removes 3 views starting at index 1. With only the header it removes 0.
        txtNoData.setVisibility(View.GONE);
        // Keep the header row, replace the month rows.
        tlActualVsTarget.removeViews(1, tlActualVsTarget.getChildCount() - 1);
        for (Result result : actualVsTargateModel.getResult()) {
            TableRow row = new TableRow(getActivity());
            // Every row gets its cells in this order: month name, target, actual, month status.
            for (String text : new String[]{result.getMonthName(), result.getTarget(), result.getActual(), result.getMonthStatus()}) {
                TextView cell = new TextView(getActivity());
                cell.setText(text);
                row.addView(cell);
            }
            tlActualVsTarget.addView(row);
        }
    }

    @Override
    public void setAppVersion(AppVersionUpdateResponse appVersionUpdateResponse) {
        // Nothing here hides the progress dialog. Unless an update is found, the dialog is left
        // for the other answer to close.
        if (!isAdded() || appVersionUpdateResponse == null || appVersionUpdateResponse.getResult() == null) {
            return;
        }
        int installedCode = CommonUtils.getAppVersionCodeAndName(getActivity()).versionCode;
        // Entries are checked in the server's order, and the first one above the installed code
        // ends the loop, so at most one dialog opens per answer.
        for (AppVersionAttribute version : appVersionUpdateResponse.getResult()) {
            int serverCode;
            try {
                // The code is sent as text; compare it as a number.
                serverCode = Integer.parseInt(version.getVersionCode().trim());
            } catch (NullPointerException | NumberFormatException e) {
                // A null or non-integer code (for example "4.2") skips only that entry; later
                // entries are still compared.
                continue;
            }
            // Example: with 41 installed, a server code of " 42 " parses to 42, which is greater,
            // so the dialog opens; a server code of 41 or lower does nothing.
            if (serverCode > installedCode) {
                showUpdateDialog(version.getVersionName());
                return;
            }
        }
    }

    /**
     * Not cancelable: the only way on is the download; the screen behind it is closed, so the app
     * cannot be used until the new version is installed.
     */
    private void showUpdateDialog(String versionName) {
        // Closed so the progress dialog does not stay over the update dialog.
        hideProgressDialog();
        new AlertDialog.Builder(getActivity())
                .setTitle("Update required")
                .setMessage("A new version (" + versionName + ") of the app is available. Please update to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.download_url)));
                        } catch (ActivityNotFoundException e) {
                            // If no app can open the link, the trace is printed and the screen
                            // below is still closed.
                            e.printStackTrace();
                        }
                        // Runs whether or not the link opened, so tapping Update finishes the
                        // activity while it is still attached.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .show();
    }
}
