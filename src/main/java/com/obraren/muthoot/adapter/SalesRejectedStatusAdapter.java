/*
 * Lists rejected sales document cases as RecyclerView rows, one for each
 * SalesDocRejectedResponse.Result, with customer, phone, case date, status, scheme, applicant
 * type, remarks, lead number, product and case type shown as text. The list and row layout id come
 * from the constructor. onCreateViewHolder inflates the layout, ViewHolder caches the ten text
 * views, and onBindViewHolder copies the fields of the result at the bound position. A row tap is
 * forwarded with its position to the listener from setClickListener.
 */
package com.obraren.muthoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.R;
import com.obraren.muthoot.model.salesrejected.SalesDocRejectedResponse;

import java.util.List;

public class SalesRejectedStatusAdapter extends RecyclerView.Adapter<SalesRejectedStatusAdapter.ViewHolder> {

    /**
     * The caller's list, kept by reference; this adapter has no method that replaces it.
     */
    private List<SalesDocRejectedResponse.Result> salesRejectedModelList;
    /**
     * Inflated for every row, so it must hold each view id that ViewHolder looks up.
     */
    private int rowLayout;
    private Context mContext;
    /**
     * Taps are dropped until setClickListener provides a listener.
     */
    private ItemClickListener clickListener;

    public SalesRejectedStatusAdapter(List<SalesDocRejectedResponse.Result> salesRejectedModelList, int rowLayout,
                                      Context mContext) {
        this.salesRejectedModelList = salesRejectedModelList;
        this.rowLayout = rowLayout;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        // The parent supplies layout parameters only; RecyclerView attaches the returned row
        // itself.
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SalesDocRejectedResponse.Result salesDocRejectedResponse = salesRejectedModelList.get(position);

        // Each field is copied as returned, with no formatting; the phone number fills txtMobileNo
        // and the customer name fills txtApplicantName.
        holder.txtMobileNo.setText(salesDocRejectedResponse.getCustPhoneNumber());
        holder.txtApplicantName.setText(salesDocRejectedResponse.getCustomerName());
        holder.txtCaseDate.setText(salesDocRejectedResponse.getCaseDate());
        holder.txtStatus.setText(salesDocRejectedResponse.getStatus());
        holder.txtSchemeName.setText(salesDocRejectedResponse.getScheme());
        holder.txtApplicantType.setText(salesDocRejectedResponse.getAppType());
        holder.txtRemarks.setText(salesDocRejectedResponse.getRemarks());
        holder.txtLeadNo.setText(salesDocRejectedResponse.getLeadNo());
        holder.txtProduct.setText(salesDocRejectedResponse.getProduct());
        holder.txtCaseType.setText(salesDocRejectedResponse.getCaseType());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return salesRejectedModelList == null ? 0 : salesRejectedModelList.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtMobileNo, txtApplicantName, txtCaseDate, txtStatus, txtApplicantType, txtSchemeName, txtRemarks,
                txtLeadNo, txtProduct, txtCaseType;

        public ViewHolder(View itemView) {
            super(itemView);
            txtMobileNo = (TextView) itemView.findViewById(R.id.txtMobileNo);
            txtApplicantName = (TextView) itemView.findViewById(R.id.txtApplicantName);
            txtCaseDate = (TextView) itemView.findViewById(R.id.txtCaseDate);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtApplicantType = (TextView) itemView.findViewById(R.id.txtApplicantType);
            txtSchemeName = (TextView) itemView.findViewById(R.id.txtSchemeName);
            txtRemarks = (TextView) itemView.findViewById(R.id.txtRemarks);
            txtLeadNo = itemView.findViewById(R.id.txtLeadNo);
            txtProduct = itemView.findViewById(R.id.txtProduct);
            txtCaseType = itemView.findViewById(R.id.txtCaseType);

            // Tags the row view with itself.
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition may be RecyclerView.NO_POSITION (-1) while the list changes, and
            // the listener gets that value as is.
            if (clickListener != null)
                clickListener.onClick(view, getAdapterPosition());
        }
    }
}
