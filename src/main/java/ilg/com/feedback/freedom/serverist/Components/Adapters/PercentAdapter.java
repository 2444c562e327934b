/*
 * Spinner adapter for a list of percentage strings. getView inflates the closed-state row with the
 * fth image made visible, and getDropDownView inflates the plainer dropdown row. Both read their
 * text from a private copy of the list passed in. getItem and getPosition also use that copy,
 * while the row count comes from the base adapter.
 */
package ilg.com.feedback.freedom.serverist.Components.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ilg.com.feedback.freedom.serverist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * описывает вывод процентов.
 */
public class PercentAdapter extends ArrayAdapter<String> {

    Context context;
    LayoutInflater inflater;
    List<String> list;

    public PercentAdapter(Context context, List<String> objects) {
        super(context, R.layout.foundation_start_item, objects);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Copy of the caller's list; getCount from ArrayAdapter still counts the list handed to
        // super, so the two agree only while the caller leaves that list unchanged.
        list = new ArrayList<>();
        list.addAll(objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            convertView = inflater.inflate(R.layout.foundation_start_item, parent, false);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.fth);
            imageView.setVisibility(View.VISIBLE);
            TextView textView = (TextView) convertView.findViewById(R.id.textViewTitle);

            String percent = list.get(position);
            textView.setText(percent);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

            convertView = inflater.inflate(R.layout.foundation_item, parent, false);
            TextView textView = (TextView) convertView.findViewById(R.id.textViewTitle);

            String percent = list.get(position);
            textView.setText(percent);

        return convertView;
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getPosition(String percent) {
        // Returns the index of the first entry equal to percent, or 0 when there is none, so a
        // missing value selects the first item.
        int position = 0;
        for (String s : list) {
            if (s.equals(percent)) {
                // indexOf returns the first equal entry, so for ["5","10","5"] and "5" the result
                // is 0 on both matches, not the later 2.
                position = list.indexOf(s);
            }
        }
        return position;
    }

}
