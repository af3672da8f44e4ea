/*
 * Shows sales case allocation records as RecyclerView rows, each listing customer, phone, case
 * date, status, scheme, applicant type, remarks, lead number, product and case type as plain text.
 * The constructor takes the list and the row layout id. onCreateViewHolder inflates that layout,
 * ViewHolder looks up the ten text views once per row, and onBindViewHolder copies the record at
 * the bound position into them without formatting. Taps on a row reach the listener set through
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
import com.obraren.muthoot.model.salesallocation.SalesAllocationModel;

import java.util.List;

public class SalesCaseAllocationAdapter extends RecyclerView.Adapter<SalesCaseAllocationAdapter.ViewHolder> {

    /**
     * Held by reference and never replaced here, so the owner must call a notify method after
     * changing its contents for the rows to update.
     */
    private List<SalesAllocationModel> salesAllocationModelList;
    /**
     * Row layout id; it must contain every view id that ViewHolder looks up.
     */
    private int rowLayout;
    private Context mContext;
    /**
     * Null until setClickListener is called; taps before that do nothing.
     */
    private ItemClickListener clickListener;

    public SalesCaseAllocationAdapter(List<SalesAllocationModel> salesAllocationModelList, int rowLayout,
                                      Context mContext) {
        this.salesAllocationModelList = salesAllocationModelList;
        this.rowLayout = rowLayout;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SalesAllocationModel salesAllocationModel = salesAllocationModelList.get(position);

        // Values are set exactly as returned: the customer phone number goes to txtMobileNo and
        // the customer name goes to txtApplicantName.
        holder.txtMobileNo.setText(salesAllocationModel.getCustPhoneNumber());
        holder.txtApplicantName.setText(salesAllocationModel.getCustomerName());
        holder.txtCaseDate.setText(salesAllocationModel.getCaseDate());
        holder.txtStatus.setText(salesAllocationModel.getStatus());
        holder.txtSchemeName.setText(salesAllocationModel.getScheme());
        holder.txtApplicantType.setText(salesAllocationModel.getAppType());
        holder.txtRemarks.setText(salesAllocationModel.getRemarks());
        holder.txtLeadNo.setText(salesAllocationModel.getLeadNo());
        holder.txtProduct.setText(salesAllocationModel.getProduct());
        holder.txtCaseType.setText(salesAllocationModel.getCaseType());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an error.
        return salesAllocationModelList == null ? 0 : salesAllocationModelList.size();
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

            // The tag is the row view itself, not the model or the holder.
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be RecyclerView.NO_POSITION (-1) during an update, and it is passed
            // on unchanged.
            if (clickListener != null)
                clickListener.onClick(view, getAdapterPosition());
        }
    }
}
