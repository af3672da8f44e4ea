/*
 * Shows search results in a RecyclerView, one row per CaseSearchAttribute, filling the row's text
 * views with lead, application, applicant and co-applicant details, remarks, status and dates.
 * Rows are inflated from the layout id given at construction and bound by position. Taps go
 * through each holder to the shared ItemClickListener, if one has been set.
 */
package com.obraren.muthoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.R;
import com.obraren.muthoot.model.search.CaseSearchAttribute;

import java.util.List;

public class CaseSearchAdapter extends RecyclerView.Adapter<CaseSearchAdapter.ViewHolder> {

    /**
     * Held by reference; a null list counts as zero rows in getItemCount.
     */
    private List<CaseSearchAttribute> caseSearchAttributeList;
    private Context mContext;
    private int rowLayout;
    /**
     * Stays null until setClickListener is called, and taps made before then are ignored.
     */
    private ItemClickListener clickListener;

    public CaseSearchAdapter(List<CaseSearchAttribute> caseSearchAttributeList1, int row_layout, Context mContext) {
        this.caseSearchAttributeList = caseSearchAttributeList1;
        this.rowLayout = row_layout;
        this.mContext = mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Each field is looked up once per inflated row and reused every time the holder is
         * rebound, so scrolling avoids repeated findViewById calls.
         */
        TextView txtApplicantType, txtLeadNo, txtApplicationNo, txtAppType, txtAppPoiType, AppPoiNo, txtCoAppName,
                coAppMobNo, txtCoAppPoiType, txtCoAppPoiNo, txtRemark, txtAppForm, txtMobileNo, txtApplicantName,
                txtLeadCreationDate, txtStatus, txtUploadedDate, txtLastActionOn;

        public ViewHolder(View itemView) {
            super(itemView);
            // Every id looked up here must exist in the row layout: findViewById returns null for
            // a missing one, and the later setText in onBindViewHolder would then throw a
            // NullPointerException.
            txtLeadNo = (TextView) itemView.findViewById(R.id.txtLeadNo);
            txtApplicationNo = (TextView) itemView.findViewById(R.id.txtApplicationNo);
            txtAppType = (TextView) itemView.findViewById(R.id.txtAppType);
            txtAppPoiType = (TextView) itemView.findViewById(R.id.txtAppPoiType);
            AppPoiNo = (TextView) itemView.findViewById(R.id.AppPoiNo);
            txtCoAppName = (TextView) itemView.findViewById(R.id.txtCoAppName);
            coAppMobNo = (TextView) itemView.findViewById(R.id.coAppMobNo);
            txtCoAppPoiType = (TextView) itemView.findViewById(R.id.txtCoAppPoiType);
            txtCoAppPoiNo = (TextView) itemView.findViewById(R.id.txtCoAppPoiNo);
            txtRemark = (TextView) itemView.findViewById(R.id.txtRemark);
            txtAppForm = (TextView) itemView.findViewById(R.id.txtAppForm);
            txtMobileNo = (TextView) itemView.findViewById(R.id.txtMobileNo);
            txtApplicantName = (TextView) itemView.findViewById(R.id.txtApplicantName);
            txtLeadCreationDate = (TextView) itemView.findViewById(R.id.txtLeadCreationDate);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtUploadedDate = (TextView) itemView.findViewById(R.id.txtUploadedDate);
            txtLastActionOn = (TextView) itemView.findViewById(R.id.txtLastActionOn);

            // The row view is stored as its own tag, and the holder registers itself as the row's
            // click handler.
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed, so the listener must check it before using it as an index.
            if (clickListener != null) clickListener.onClick(view, getAdapterPosition());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row layout's own layout params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // RecyclerView only binds positions below getItemCount, so this index stays in range as
        // long as the list is not changed without notifying the adapter.
        CaseSearchAttribute caseSearchAttribute = caseSearchAttributeList.get(position);
        holder.txtLeadNo.setText(caseSearchAttribute.getLeadNo());
        holder.txtApplicationNo.setText(caseSearchAttribute.getApplicationNo());
        holder.txtAppType.setText(caseSearchAttribute.getApplicationType());
        holder.txtAppPoiType.setText(caseSearchAttribute.getApplicantPOIType());
        holder.AppPoiNo.setText(caseSearchAttribute.getApplicantPoiNo());
        holder.txtCoAppName.setText(caseSearchAttribute.getCoApplicantName());
        holder.coAppMobNo.setText(caseSearchAttribute.getCoApplicantMobileNo());
        holder.txtCoAppPoiType.setText(caseSearchAttribute.getCoApplicantPOIType());
        holder.txtCoAppPoiNo.setText(caseSearchAttribute.getCoApplicantPoiNo());
        holder.txtRemark.setText(caseSearchAttribute.getRemarks());
        holder.txtAppForm.setText(caseSearchAttribute.getApplicationForm());
        holder.txtMobileNo.setText(caseSearchAttribute.getMobileNo());
        holder.txtApplicantName.setText(caseSearchAttribute.getApplicantName());
        holder.txtLeadCreationDate.setText(caseSearchAttribute.getLeadCreatedOn());
        holder.txtStatus.setText(caseSearchAttribute.getStatus());
        holder.txtUploadedDate.setText(caseSearchAttribute.getDocUploadDate());
        holder.txtLastActionOn.setText(caseSearchAttribute.getLastActionOn());
    }

    @Override
    public int getItemCount() {
        return caseSearchAttributeList == null ? 0 : caseSearchAttributeList.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
