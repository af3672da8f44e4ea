/*
 * Feeds a RecyclerView with one row per AllocatedCaseDataModel, copying its case number,
 * applicant, client, location and address into the row's text views. RecyclerView calls
 * onCreateViewHolder to inflate the row layout given at construction, then onBindViewHolder to
 * fill that row for a position. Each holder forwards taps to the listener set through
 * setClickListener, passing the view and the row's current adapter position.
 */
package com.obraren.muthoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.R;
import com.obraren.muthoot.model.allocatedcases.AllocatedCaseDataModel;

import java.util.List;

public class AllocatedCasesAdapter extends RecyclerView.Adapter<AllocatedCasesAdapter.ViewHolder> {

    private Context mContext;
    private int rowLayout;
    /**
     * Kept as passed, not copied, so changes made by the caller show only after the matching
     * notify call; a null list yields zero rows.
     */
    private List<AllocatedCaseDataModel> allocatedCaseModel;
    /**
     * Stays null until setClickListener is called, and taps made before then are dropped.
     */
    private ItemClickListener clickListener;

    public AllocatedCasesAdapter(List<AllocatedCaseDataModel> allocatedCaseModel, int rowLayout, Context context) {
        this.allocatedCaseModel = allocatedCaseModel;
        this.rowLayout = rowLayout;
        this.mContext = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtCaseNo, txtApplicantName, txtClientName, txtLocation, txtAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            txtCaseNo = (TextView) itemView.findViewById(R.id.txtCaseNo);
            txtApplicantName = (TextView) itemView.findViewById(R.id.txtApplicantName);
            txtClientName = (TextView) itemView.findViewById(R.id.txtClientName);
            txtLocation = (TextView) itemView.findViewById(R.id.txtLocation);
            txtAddress = (TextView) itemView.findViewById(R.id.txtAddress);

            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed, so a listener must check the position before indexing the list.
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
        AllocatedCaseDataModel caseDataModel = allocatedCaseModel.get(position);
        holder.txtCaseNo.setText(caseDataModel.getCaseNo());
        holder.txtApplicantName.setText(caseDataModel.getApplicantName());
        holder.txtClientName.setText(caseDataModel.getClient());
        holder.txtLocation.setText(caseDataModel.getLocation());
        holder.txtAddress.setText(caseDataModel.getAddress());
    }

    @Override
    public int getItemCount() {
        return allocatedCaseModel == null ? 0 : allocatedCaseModel.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
