/*
 * Loads case search results for a mobile number typed into a search field. Each edit that leaves
 * exactly 10 characters, with a connection available, starts GetSearchDataAsy, which calls
 * Service.getSearch with the text and the fosID read from the "PDA_Verification" preferences. The
 * returned string array is flattened into one comma-separated list, and alternating entries fill
 * strTag and strDetails for a SearchAdapter. A "mobileno" argument is written into the field after
 * the watcher is attached, so a 10-character value starts a search straight away.
 */
package com.obraren.muthoot.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obraren.muthoot.R;
import com.obraren.muthoot.adapter.SearchAdapter;
import com.obraren.muthoot.helperclasses.Service;
import com.obraren.muthoot.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportFragment extends Fragment implements TextWatcher {
	/**
	 * Flattened search reply, rebuilt on each successful search; even indexes hold tags and odd
	 * indexes hold details.
	 */
	private String[] values = null;
	Service obj1 = new Service();
	private String strSearchEdit, strD, strD1, str3, str4, fosId, mobileNo;
	StringBuffer sBufferTag = new StringBuffer();
	StringBuffer sBufferValues = new StringBuffer();
	private String[] strData;
	private TextView txt_TAG, txt_Details;
	private EditText edt_Search;
	private ProgressDialog pd;
	/**
	 * Static, so every instance shares these two lists; onPreExecute empties them before each
	 * search, and the adapter is built on these same list objects.
	 */
	public static List<String> strTag = new ArrayList<String>();
	public static List<String> strDetails = new ArrayList<String>();
	ListView lvData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.app_search_data_cpv,
				container, false);

		SharedPreferences sharedLanjutan = getActivity()
				.getSharedPreferences("PDA_Verification", Context.MODE_PRIVATE);
		// Null when no fosID has been stored; it is passed to getSearch as is.
		fosId = sharedLanjutan.getString("fosID", null);
		controlRegister(rootView);

		try {
			if (getArguments() != null) {
				mobileNo = getArguments().getString("mobileno");
				// controlRegister has already attached the watcher, so this setText runs
				// onTextChanged like typing would.
				edt_Search.setText(mobileNo);
			}
		} catch (Exception e) {

		}

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	void controlRegister(View v) {

		edt_Search = (EditText) v.findViewById(R.id.edt_Search);
		lvData = (ListView) v.findViewById(R.id.listView);
		edt_Search.addTextChangedListener(this);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, so with no connection the alert appears on each keystroke.
		if (CommonUtils.checkGPRSConnection(getContext())) {
			// Only an exact length of 10 searches; shorter or longer text does nothing while
			// online.
			if (s.length() == 10) {
				strSearchEdit = s.toString().trim();
				if (s.length() > 9) {
					try {

						new GetSearchDataAsy().execute();
					} catch (Exception e) {

					}
				} else {
					CommonUtils.showAlertBOX(
							getContext(),
							getString(R.string.please_enter_mobile));
				}
			}

		} else {
			CommonUtils.showAlertBOX(getContext(), getString(R.string.no_internet_connection));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	class GetSearchDataAsy extends AsyncTask<Void, Void, Void> {
		String[] strCase = null;
		String strD1;

		@Override
		protected void onPreExecute() {
			strTag.clear();
			strDetails.clear();
			pd = ProgressDialog.show(getContext(), null,
					"Loading...");
			// Cancelling closes only the dialog; the background call keeps running and
			// onPostExecute still fills the list.
			pd.setCancelable(true);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// Runs off the main thread; a failed call (a SOAP fault or no connection) gives
				// {"Exception"}, which onPostExecute treats as no record found.
				strCase = obj1.getSearch(strSearchEdit, fosId, "1234");
				if (strCase.length > 0) {
					strD1 = Arrays.toString(strCase);
				}

			} catch (Exception e) {
				Log.v("Exception :", "" + e.toString().trim());
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			// The screen may have been left while the search ran; then only the dialog is closed.
			if (!isAdded()) {
				// Without the isAdded check, getString and getActivity below would run on a
				// fragment that is no longer attached.
				pd.dismiss();
				return;
			}
			if (strCase != null && strCase.length > 0 && !strCase[0].equals("Exception")) {
				// Example: {"A#1", "B|2"} becomes "[A#1, B|2]" from Arrays.toString, then "[A,1,
				// B,2]", then "A,1, B,2" after the brackets go, and splits to "A", "1", " B", "2";
				// the space that Arrays.toString puts after each comma stays on " B".
				str3 = strD1.toString().trim().replaceAll("#", ",");
				str4 = str3.replaceAll("\\|", ",");
				String strDataArray1 = str4.replace("[", "").replace("]", "");

				values = strDataArray1.split(",");

				// Tags sit at even positions
				for (int i = 0; i < values.length; i = i + 2) {
					strTag.add(values[i]);
				}

				// Details sit at odd positions
				for (int i = 1; i < values.length; i = i + 2) {
					// With an odd number of values, strTag ends up one entry longer than
					// strDetails.
					strDetails.add(values[i]);
				}
				pd.dismiss();
				// If the split gives no tags, the adapter and visibility from the previous search
				// are left unchanged.
				if (strTag.size() > 0) {
					SearchAdapter adapter = new SearchAdapter(getContext(),
							strTag, strDetails);
					lvData.setAdapter(adapter);
					lvData.setVisibility(View.VISIBLE);
				}

			} else {
				pd.dismiss();
				CommonUtils.toastMessage(getActivity(), getString(R.string.no_record_found));
				// The list is hidden, not emptied, so a failed search never shows stale rows.
				lvData.setVisibility(View.INVISIBLE);
			}

		}

	}

}
