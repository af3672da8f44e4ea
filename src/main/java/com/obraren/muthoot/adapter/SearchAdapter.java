/*
 * Fills a list view with rows of two strings, a tag and its details, taken by position from two
 * parallel lists. The lists are static, so every SearchAdapter instance shares them, and each new
 * construction replaces them for all instances. getCount follows the tag list, and getView reuses
 * a row when one is passed in, then sets both texts for that position.
 */
package com.obraren.muthoot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obraren.muthoot.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Static and shared: the constructor overwrites both lists for every instance.
     */
    public static List<String> strTag = new ArrayList<>();
    public static List<String> strDetails = new ArrayList<>();

    public SearchAdapter(Context context, List<String> strTag, List<String> strDetails) {
        this.strTag = strTag;
        this.strDetails = strDetails;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return strTag.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the string at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder myViewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.search_text, null);
            myViewHolder = new MyViewHolder();
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();
        }
        // With three tags and two details, row 2 sets its tag text and then strDetails.get(2)
        // throws; the exception is printed and the details view keeps whatever text it already
        // held.
        try {
            myViewHolder.inc_Tag = detail(view, R.id.txt_SearchTag, strTag.get(i));
            myViewHolder.inc_Details = detail(view, R.id.txt_SearchDetails, strDetails.get(i));
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
        return view;
    }

    private TextView detail(View view, int id, String name) {
        TextView textView = ((TextView) view.findViewById(id));
        textView.setText(name);
        return textView;
    }

    private class MyViewHolder {
        TextView inc_Tag, inc_Details;
    }
}
