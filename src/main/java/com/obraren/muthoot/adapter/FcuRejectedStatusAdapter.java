/*
 * Binds Result items to RecyclerView rows, showing phone number, customer name, case date, status,
 * scheme, applicant type, remarks, lead number, product and case type. RecyclerView inflates the
 * row layout given at construction through onCreateViewHolder and fills it through
 * onBindViewHolder. Each holder passes taps, with their adapter position, to the listener set by
 * setClickListener.
 */
package com.obraren.muthoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.R;
import com.obraren.muthoot.model.salesrejected.Result;

import java.util.List;

public class FcuRejectedStatusAdapter extends RecyclerView.Adapter<FcuRejectedStatusAdapter.ViewHolder> {
    private ItemClickListener clickListener;
    private Context mContext;
    private int rowLayout;
    /**
     * Kept as the caller's list; null is reported as zero rows.
     */
    private List<Result> salesRejectedModelList;

    public FcuRejectedStatusAdapter(List<Result> list, int rowLayout, Context mContext) {
        this.salesRejectedModelList = list;
        this.rowLayout = rowLayout;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row, while the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(this.rowLayout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Position i is below getItemCount, so this get is in range while the list and the
        // adapter's notifications stay in step.
        Result result = this.salesRejectedModelList.get(i);
        viewHolder.txtMobileNo.setText(result.getCustPhoneNumber());
        viewHolder.txtApplicantName.setText(result.getCustomerName());
        viewHolder.txtCaseDate.setText(result.getCaseDate());
        viewHolder.txtStatus.setText(result.getStatus());
        viewHolder.txtSchemeName.setText(result.getScheme());
        viewHolder.txtApplicantType.setText(result.getAppType());
        viewHolder.txtRemarks.setText(result.getRemarks());
        viewHolder.txtLeadNo.setText(result.getLeadNo());
        viewHolder.txtProduct.setText(result.getProduct());
        viewHolder.txtCaseType.setText(result.getCaseType());
    }

    @Override
    public int getItemCount() {
        // Copied to a local so the null check and the size read use the same reference.
        List<Result> list = this.salesRejectedModelList;
        return list == null ? 0 : list.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtApplicantName;
        TextView txtApplicantType;
        TextView txtCaseDate;
        TextView txtCaseType;
        TextView txtLeadNo;
        TextView txtMobileNo;
        TextView txtProduct;
        TextView txtRemarks;
        TextView txtSchemeName;
        TextView txtStatus;

        /**
         * Looks up each view once per inflated row; the row layout must contain every id, or
         * binding meets a null field.
         */
        public ViewHolder(View view) {
            super(view);
            this.txtMobileNo = (TextView) view.findViewById(R.id.txtMobileNo);
            this.txtApplicantName = (TextView) view.findViewById(R.id.txtApplicantName);
            this.txtCaseDate = (TextView) view.findViewById(R.id.txtCaseDate);
            this.txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            this.txtApplicantType = (TextView) view.findViewById(R.id.txtApplicantType);
            this.txtSchemeName = (TextView) view.findViewById(R.id.txtSchemeName);
            this.txtRemarks = (TextView) view.findViewById(R.id.txtRemarks);
            this.txtLeadNo = (TextView) view.findViewById(R.id.txtLeadNo);
            this.txtProduct = (TextView) view.findViewById(R.id.txtProduct);
            this.txtCaseType = (TextView) view.findViewById(R.id.txtCaseType);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Qualified with the outer class because the inner holder reads the adapter's
            // listener; it is checked on each tap, so a listener set later still applies.
            if (FcuRejectedStatusAdapter.this.clickListener != null) {
                FcuRejectedStatusAdapter.this.clickListener.onClick(view, getAdapterPosition());
            }
        }
    }
}
