package com.obraren.muthoot.viewclasses;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TableRow;
import android.widget.TextView;

import com.obraren.muthoot.R;

/**
 * Builds the rows of a three-column question table (serial, question, answer). The caller adds
 * each row to its TableLayout and may replace a row's background to mark it.
 */
public class CreateTable {

    /**
     * A bold heading row on the head_text background.
     */
    public TableRow addHeadRowInTable(Context context, String serial, String question, String answer) {
        TableRow tr = newRow(context);
        tr.setBackgroundResource(R.drawable.head_text);
        // Only the heading row is bold. Cells are added in serial, question, answer order, which
        // sets the table's column order.
        addTextView(context, tr, serial).setTypeface(Typeface.DEFAULT_BOLD);
        addTextView(context, tr, question).setTypeface(Typeface.DEFAULT_BOLD);
        addTextView(context, tr, answer).setTypeface(Typeface.DEFAULT_BOLD);
        return tr;
    }

    /**
     * A plain row on the cell_shape background, the background rows go back to when they are no
     * longer highlighted.
     */
    public TableRow addRowInTable(Context context, String serial, String question, String answer) {
        TableRow tr = newRow(context);
        tr.setBackgroundResource(R.drawable.cell_shape);
        addTextView(context, tr, serial);
        addTextView(context, tr, question);
        addTextView(context, tr, answer);
        return tr;
    }

    /**
     * Shared by both row kinds, so heading and plain rows keep the same padding and width.
     */
    private TableRow newRow(Context context) {
        TableRow tr = new TableRow(context);
        // These are pixels, not dp: 10 above and below each row, 1 at the sides.
        tr.setPadding(1, 10, 1, 10);
        tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        return tr;
    }

    /**
     * Returns the view after adding it to the row, so callers can still style it, as the heading
     * row does.
     */
    private TextView addTextView(Context context, TableRow tr, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        // Each cell wraps its text, so the TableLayout sizes each column to its widest cell.
        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(Color.BLACK);
        tv.setPadding(5, 5, 5, 5);
        tr.addView(tv);
        return tv;
    }
}
