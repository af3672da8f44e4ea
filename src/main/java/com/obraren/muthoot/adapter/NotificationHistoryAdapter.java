/*
 * Binds a list of NotificationAttribute records to RecyclerView rows, one row per case showing its
 * identifiers, status, remarks and one or two credit-score gauges. The adapter holds the list and
 * the row layout id given to its constructor. onCreateViewHolder inflates that layout, ViewHolder
 * looks up the child views once per row, and onBindViewHolder fills them from the record at the
 * bound position. filterList swaps in a new list and redraws the rows. Row taps go through
 * ViewHolder.onClick to the listener passed to setClickListener, when one has been set.
 */
package com.obraren.muthoot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.github.anastr.speedviewlib.components.note.Note;
import com.github.anastr.speedviewlib.components.note.TextNote;
import com.obraren.muthoot.R;
import com.obraren.muthoot.model.notification.NotificationAttribute;

import java.util.List;

public class NotificationHistoryAdapter extends RecyclerView.Adapter<NotificationHistoryAdapter.ViewHolder> {

    /**
     * Current rows; filterList replaces the whole list, and getItemCount treats a null list as
     * empty.
     */
    private List<NotificationAttribute> notificationAttributeList;
    /**
     * Layout resource id inflated for every row; it must contain each view id looked up in
     * ViewHolder.
     */
    private int rowLayout;
    /**
     * Used for the string, colour and font lookups made while binding.
     */
    private Context mContext;
    /**
     * Stays null until setClickListener is called, and taps are ignored until then.
     */
    private ItemClickListener clickListener;

    public NotificationHistoryAdapter(List<NotificationAttribute> notificationAttributeList, int rowLayout,
                                      Context mContext) {
        this.notificationAttributeList = notificationAttributeList;
        this.rowLayout = rowLayout;
        this.mContext = mContext;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show up on the
     * next bind; notifyDataSetChanged makes every visible row bind again.
     */
    public void filterList(List<NotificationAttribute> filteredList) {
        notificationAttributeList = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // adds the row to itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NotificationAttribute notificationAttribute = notificationAttributeList.get(position);

        holder.txtLeadNo.setText(notificationAttribute.getLeadNo());
        holder.txtApplicationNo.setText(notificationAttribute.getApplicationNo());
        holder.txtMobileNo.setText(notificationAttribute.getMobileNo());
        holder.txtCustomerName.setText(notificationAttribute.getCustomerName());
        holder.txtCaseDate.setText(notificationAttribute.getCreationDate());
        holder.txtStatus.setText(notificationAttribute.getStatus());
        holder.txtProduct.setText(notificationAttribute.getProduct());
        holder.txtCaseType.setText(notificationAttribute.getCaseType());
        holder.txtSchemeName.setText(notificationAttribute.getScheme());
        // Remarks arrive with <br/> tags; replacing each one with a newline lets a plain TextView
        // show them on separate lines, so "Docs ok<br/>Call back" shows as two lines.
        holder.txtRemark.setText(notificationAttribute.getRemarks().replaceAll("<br/>", "\n"));
        holder.txtApplicantType.setText(notificationAttribute.getAppType());

        // The match ignores case, so "APPLICANT" also hides the co-applicant block; a type that is
        // neither value leaves the block's visibility as it was.
        if (notificationAttribute.getAppType().equalsIgnoreCase("Applicant")) {
            holder.llCoApplicant.setVisibility(View.GONE);
        } else if (notificationAttribute.getAppType().equalsIgnoreCase("Co-Applicant")) {
            holder.llCoApplicant.setVisibility(View.VISIBLE);

            holder.txtApplicantTypeTitle1.setText(mContext.getResources().getString(R.string.co_applicant));
            holder.txtScoreTitle1.setText("CREDIT SCORE : " + notificationAttribute.getCoAppcredit_score());
            // The font file is read from the app assets again on every bind of a co-applicant row.
            Typeface face = Typeface.createFromAsset(mContext.getAssets(), "fonts/good-times.ttf");
            holder.txtScoreTitle1.setTypeface(face);

            TextNote note12 = new TextNote(mContext, "" + notificationAttribute.getCredit_score())
                    .setPosition(Note.Position.TopIndicator)
                    .setCornersRound(5)
                    .setAlign(Note.Align.Bottom)
                    .setBackgroundColor(Color.GREEN);
            note12.setTextColor(Color.BLACK)
                    .setTextSize(holder.pointerSpeedometer1.dpTOpx(12));
            // A co-applicant score that is not a number sets the gauge to zero and keeps its colour.
            try {
                // A co-applicant score of "650" moves this pointer to 650; each comparison below
                // parses the same string again.
                holder.pointerSpeedometer1.speedTo(Float.parseFloat(notificationAttribute.getCoAppcredit_score()));
                // The interval given is 60 × 60 × 1000 = 3,600,000.
                holder.pointerSpeedometer1.setUnitSpeedInterval(60f * 60f * 1000f);
                // Bands in test order: up to 370 yellow, above 370 up to 610 dark red, 611 to 753
                // orange, 754 to 902 dark green. Exactly 370 stops at this first test and turns
                // yellow. A value that fits no band, such as 610.5 or 950, leaves the colour as it
                // is.
                if (Float.parseFloat(notificationAttribute.getCoAppcredit_score()) <= 370) {
                    holder.pointerSpeedometer1.setSpeedometerColor(mContext.getResources().getColor(R.color.yellow));
                } else if (Float.parseFloat(notificationAttribute.getCoAppcredit_score()) >= 370 && Float.parseFloat(notificationAttribute.getCoAppcredit_score()) <= 610) {
                    holder.pointerSpeedometer1.setSpeedometerColor(mContext.getResources().getColor(R.color.red_dark));
                } else if (Float.parseFloat(notificationAttribute.getCoAppcredit_score()) >= 611 && Float.parseFloat(notificationAttribute.getCoAppcredit_score()) <= 753) {
                    holder.pointerSpeedometer1.setSpeedometerColor(mContext.getResources().getColor(R.color.orange));
                } else if (Float.parseFloat(notificationAttribute.getCoAppcredit_score()) >= 754 && Float.parseFloat(notificationAttribute.getCoAppcredit_score()) <= 902) {
                    holder.pointerSpeedometer1.setSpeedometerColor(mContext.getResources().getColor(R.color.dark_green));
                }
            } catch (NumberFormatException e) {
                holder.pointerSpeedometer1.speedTo(0);
            }
        }

        // The applicant block is filled on every row, whatever the application type.
        holder.txtApplicantTypeTitle.setText(mContext.getResources().getString(R.string.applicant));
        // The score text is shown exactly as stored, so an empty score shows as "CREDIT SCORE : "
        // followed by nothing.
        holder.txtScoreTitle.setText("CREDIT SCORE : " + notificationAttribute.getCredit_score());
        Typeface face = Typeface.createFromAsset(mContext.getAssets(), "fonts/good-times.ttf");
        holder.txtScoreTitle.setTypeface(face);

        TextNote note1 = new TextNote(mContext, "" + notificationAttribute.getCredit_score())
                .setPosition(Note.Position.TopIndicator)
                .setCornersRound(5)
                .setAlign(Note.Align.Bottom)
                .setBackgroundColor(Color.GREEN);
        note1.setTextColor(Color.BLACK)
                .setTextSize(holder.pointerSpeedometer.dpTOpx(12));
        // A score that is not a number, such as an empty one before the bureau answers, sets the
        // gauge to zero and keeps its colour.
        try {
            // A score of "780" moves the pointer to 780, and the band tests below then colour the
            // gauge dark green.
            holder.pointerSpeedometer.speedTo(Float.parseFloat(notificationAttribute.getCredit_score()));
            holder.pointerSpeedometer.setUnitSpeedInterval(60f * 60f * 1000f);
            // The bands match the co-applicant gauge: yellow up to 370, dark red to 610, orange
            // from 611 to 753, dark green from 754 to 902.
            if (Float.parseFloat(notificationAttribute.getCredit_score()) <= 370) {
                holder.pointerSpeedometer.setSpeedometerColor(mContext.getResources().getColor(R.color.yellow));
            } else if (Float.parseFloat(notificationAttribute.getCredit_score()) >= 370 && Float.parseFloat(notificationAttribute.getCredit_score()) <= 610) {
                holder.pointerSpeedometer.setSpeedometerColor(mContext.getResources().getColor(R.color.red_dark));
            } else if (Float.parseFloat(notificationAttribute.getCredit_score()) >= 611 && Float.parseFloat(notificationAttribute.getCredit_score()) <= 753) {
                holder.pointerSpeedometer.setSpeedometerColor(mContext.getResources().getColor(R.color.orange));
            } else if (Float.parseFloat(notificationAttribute.getCredit_score()) >= 754 && Float.parseFloat(notificationAttribute.getCredit_score()) <= 902) {
                holder.pointerSpeedometer.setSpeedometerColor(mContext.getResources().getColor(R.color.dark_green));
            }
        } catch (NumberFormatException e) {
            holder.pointerSpeedometer.speedTo(0);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked to read from it.
        return notificationAttributeList == null ? 0 : notificationAttributeList.size();
    }

    /**
     * Can be called before or after rows are bound, because onClick reads the field when the tap
     * happens.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Holds one row's child views, looked up once when the row is inflated, and handles taps on
     * the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtLeadNo, txtApplicationNo, txtCaseDate, txtMobileNo, txtCustomerName, txtStatus,
                txtApplicantType, txtSchemeName, txtRemark, txtScoreTitle, txtScoreTitle1;
        PointerSpeedometer pointerSpeedometer, pointerSpeedometer1;
        TextView txtApplicantTypeTitle, txtApplicantTypeTitle1, txtProduct, txtCaseType;
        LinearLayout llCoApplicant, llApplicant;

        public ViewHolder(View itemView) {
            super(itemView);
            txtLeadNo = (TextView) itemView.findViewById(R.id.txtLeadNo);
            txtApplicationNo = (TextView) itemView.findViewById(R.id.txtApplicationNo);
            txtCaseDate = (TextView) itemView.findViewById(R.id.txtCaseDate);
            txtMobileNo = (TextView) itemView.findViewById(R.id.txtMobileNo);
            txtCustomerName = (TextView) itemView.findViewById(R.id.txtCustomerName);
            txtStatus = (TextView) itemView.findViewById(R.id.txtStatus);
            txtApplicantType = (TextView) itemView.findViewById(R.id.txtApplicantType);
            txtSchemeName = (TextView) itemView.findViewById(R.id.txtSchemeName);
            txtRemark = (TextView) itemView.findViewById(R.id.txtRemark);
            txtScoreTitle = (TextView) itemView.findViewById(R.id.txtScoreTitle);
            txtScoreTitle1 = (TextView) itemView.findViewById(R.id.txtScoreTitle1);
            pointerSpeedometer = itemView.findViewById(R.id.pointerSpeedometer);
            pointerSpeedometer1 = itemView.findViewById(R.id.pointerSpeedometer1);
            txtApplicantTypeTitle = (TextView) itemView.findViewById(R.id.txtApplicantTypeTitle);
            txtApplicantTypeTitle1 = (TextView) itemView.findViewById(R.id.txtApplicantTypeTitle1);
            llCoApplicant = (LinearLayout) itemView.findViewById(R.id.llCoApplicant);
            llApplicant = (LinearLayout) itemView.findViewById(R.id.llApplicant);
            txtProduct = itemView.findViewById(R.id.txtProduct);
            txtCaseType = itemView.findViewById(R.id.txtCaseType);

            // The tag is the row view itself.
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
            // updating, and that value is passed to the listener unchanged.
            if (clickListener != null)
                clickListener.onClick(view, getAdapterPosition());
        }
    }
}
