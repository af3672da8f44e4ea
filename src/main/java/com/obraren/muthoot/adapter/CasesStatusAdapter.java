/*
 * Lists case status rows in a RecyclerView, one per CasesStatusModel, with mobile number, name,
 * date of birth, status, dealer, scheme, PAN and Aadhaar. The layout id passed to the constructor
 * is inflated for each new row, and onBindViewHolder copies the model's fields into that row's
 * views. A tap reports the view and adapter position to the ItemClickListener when one is set.
 */
package com.obraren.muthoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.R;
import com.obraren.muthoot.model.leadrejected.CasesStatusModel;

import java.util.List;

public class CasesStatusAdapter extends RecyclerView.Adapter<CasesStatusAdapter.ViewHolder> {

    private Context mContext;
    private int rowLayout;
    /**
     * Read directly by position in onBindViewHolder; null means no rows.
     */
    private List<CasesStatusModel> leadRejectedCasesModelList;
    private ItemClickListener clickListener;

    public CasesStatusAdapter(List<CasesStatusModel> leadRejectedCasesModelList, int rowLayout, Context context) {
        this.leadRejectedCasesModelList = leadRejectedCasesModelList;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtMobileNo, txtApplicantName, txtLeadRejectDob, txtStatus, txtDealer, txtSchemeName, txtLeasdRejectCasePAN, txt_LeadRejectAadhaar;

        /**
         * The row layout must define all these ids; a missing one leaves its field null and makes
         * binding fail.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtMobileNo = (TextView) itemView.findViewById(R.id.txtMobileNo);
            txtApplicantName = (TextView) itemView.findViewById(R.id.txtApplicantName);
            txtLeadRejectDob = (TextView) itemView.findViewById(R.id.txtLeadRejectDob);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtDealer = (TextView) itemView.findViewById(R.id.txtDealer);
            txtSchemeName = (TextView) itemView.findViewById(R.id.txtSchemeName);
            txtLeasdRejectCasePAN = (TextView) itemView.findViewById(R.id.txtLeasdRejectCasePAN);
            txt_LeadRejectAadhaar = (TextView) itemView.findViewById(R.id.txt_LeadRejectAadhaar);

            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is RecyclerView.NO_POSITION (-1) if the row is mid-removal, so the
            // listener has to check it before indexing.
            if (clickListener != null) clickListener.onClick(view, getAdapterPosition());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each bind overwrites every text view in the holder, so a recycled row keeps nothing from
        // the case it showed before.
        CasesStatusModel casesStatusModel = leadRejectedCasesModelList.get(position);
        holder.txtMobileNo.setText(casesStatusModel.getMobileNo());
        holder.txtApplicantName.setText(casesStatusModel.getName());
        holder.txtLeadRejectDob.setText(casesStatusModel.getdOB());
        holder.txtStatus.setText(casesStatusModel.getStatus());
        holder.txtSchemeName.setText(casesStatusModel.getSchemeName());
        holder.txtLeasdRejectCasePAN.setText(casesStatusModel.getpAN());
        holder.txt_LeadRejectAadhaar.setText(casesStatusModel.getaAdhaar());
        holder.txtDealer.setText(casesStatusModel.getDealer());
    }

    @Override
    public int getItemCount() {
        return leadRejectedCasesModelList == null ? 0 : leadRejectedCasesModelList.size();
    }

    /**
     * May be called at any time, including with null to stop reporting taps; holders read the
     * field on each click.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
