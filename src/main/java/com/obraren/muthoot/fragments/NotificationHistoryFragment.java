/*
 * Loads and filters a notification list through a presenter. onViewCreated attaches a
 * NotificationHistoryPresenter, registers this fragment as the search field's text watcher, sets
 * up a vertical list and, when connected, asks for the history of the stored fosID. The answer
 * reaches setNotificationHistory, which keeps the full list and builds a new adapter for it. Each
 * edit then runs afterTextChanged, which filters that full list and passes the matches to the
 * adapter; until an adapter exists, typing has no effect.
 */
package com.obraren.muthoot.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.view.BaseFragmentNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.adapter.NotificationHistoryAdapter;
import com.obraren.muthoot.listener.NotificationHistoryListener;
import com.obraren.muthoot.model.notification.NotificationAttribute;
import com.obraren.muthoot.model.notification.NotificationHistoryResponse;
import com.obraren.muthoot.presenter.NotificationHistoryPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists this user's notification history; the search field narrows the list by lead number,
 * application number, customer name or mobile number.
 */
public class NotificationHistoryFragment extends BaseFragmentNew implements NotificationHistoryListener, TextWatcher {

    NotificationHistoryPresenter notificationHistoryPresenter;
    NotificationHistoryAdapter notificationHistoryAdapter;
    /**
     * Holds the full list of the last non-empty answer. Filtering only reads it, so deleting
     * characters from the query brings hidden items back.
     */
    private List<NotificationAttribute> notificationList = new ArrayList<>();
    private RecyclerView rvNotificationHistory;

    public NotificationHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notificationHistoryPresenter = new NotificationHistoryPresenter();
        notificationHistoryPresenter.attachView(this);
        EditText edtSearchNotification = view.findViewById(R.id.edtSearchNotification);
        // Registered before any data arrives; edits made before then return early in
        // afterTextChanged.
        edtSearchNotification.addTextChangedListener(this);
        rvNotificationHistory = view.findViewById(R.id.rvNotificationHistory);
        // Vertical and not reversed, so items appear in the order of the answer's list.
        rvNotificationHistory.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvNotificationHistory.setItemAnimator(new DefaultItemAnimator());

        if (CommonUtils.checkGPRSConnection(getActivity())) {
            // The presenter reports no errors back, so the dialog can be cancelled.
            showProgressDialog("Loading...", true);
            // No status filter: the whole history of this user.
            notificationHistoryPresenter.getGetNotificationHistory("",
                    SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""));
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_notification_history;
    }

    @Override
    public void showServerError(String message) {
        // The message is not shown; the list keeps what it had.
        hideProgressDialog();
    }

    @Override
    public void setNotificationHistory(NotificationHistoryResponse response) {
        hideProgressDialog();
        // Guards against an answer that arrives after the fragment is detached or its view
        // destroyed.
        if (!isAdded() || getView() == null) {
            return;
        }
        if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
            // The list and adapter from any earlier answer stay in place. On a first load there is
            // no adapter, so search stays inactive.
            CommonUtils.toastMessage(getActivity(), getString(R.string.no_data));
            return;
        }
        notificationList = response.getResult();
        // Each answer gets a new adapter, so the new data shows unfiltered even if the search
        // field still holds text.
        notificationHistoryAdapter = new NotificationHistoryAdapter(notificationList, R.layout.notification_history_cards_layout, getActivity());
        rvNotificationHistory.setAdapter(notificationHistoryAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (notificationHistoryAdapter == null) {
            return;
        }
        // Locale.ENGLISH keeps case folding independent of the device language. An empty or
        // all-space query becomes "", which every text contains, so clearing the field shows the
        // full list again.
        String query = s.toString().trim().toLowerCase(Locale.ENGLISH);
        List<NotificationAttribute> filteredList = new ArrayList<>();
        for (NotificationAttribute item : notificationList) {
            // The four values are joined with spaces into one string, so a query can match part of
            // any field or even span two. For example, "55 ap" matches a lead number ending in 55
            // followed by an application number beginning with "AP".
            String text = item.getLeadNo() + " " + item.getApplicationNo() + " " + item.getCustomerName() + " " + item.getMobileNo();
            if (text.toLowerCase(Locale.ENGLISH).contains(query)) {
                filteredList.add(item);
            }
        }
        // Receives a newly built list on every edit; the full list is never handed over here.
        notificationHistoryAdapter.filterList(filteredList);
    }
}
