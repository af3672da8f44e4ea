/*
 * Shows FormTypeModel items in a spinner, using the same row for both the closed view and the
 * dropdown, with the form type as its only text. rowview inflates spinner_item only when no view
 * is offered for reuse and keeps a holder in that view's tag. Otherwise it reuses the offered view
 * and its holder.
 */
package com.obraren.muthoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obraren.muthoot.R;
import com.obraren.muthoot.model.FormTypeModel;

import java.util.List;

public class CustomSpinnerAdapter extends ArrayAdapter<FormTypeModel> {
    /**
     * Reassigned each time a new row is inflated.
     */
    LayoutInflater flater;

    public CustomSpinnerAdapter(Context context, int resource, List<FormTypeModel> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    private View rowview(View convertView, int position) {

        FormTypeModel rowItem = getItem(position);

        viewHolder holder;
        View rowview;

        if (convertView == null) {

            holder = new viewHolder();

            flater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowview = flater.inflate(R.layout.spinner_item, null, false);

            holder.txtTitle = (TextView) rowview.findViewById(R.id.tvTitle);

            rowview.setTag(holder);

        } else {
            // The cast assumes every recycled view came from this method, since only those carry a
            // viewHolder tag.
            holder = (viewHolder) convertView.getTag();
            rowview = convertView;
        }

        holder.txtTitle.setText(rowItem.getFormType());
        return rowview;
    }

    private class viewHolder {
        TextView txtTitle;
    }
}
