/*
 * Adapts a list of Country objects to rows of the terminals_item layout, each showing the text
 * from getCountry. Rows are built once and then reused. getView stores a ViewHolder in the row's
 * tag, and on later calls it takes the bound TextView back out of that tag instead of binding the
 * row again.
 */
package ilg.com.feedback.freedom.serverist.Components.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ilg.com.feedback.freedom.serverist.Domain.Xml.Country;
import ilg.com.feedback.freedom.serverist.R;

import java.util.ArrayList;
import java.util.List;

public class CountriesAdapter extends ArrayAdapter<Country> {

    Context context;
    LayoutInflater inflater;
    /**
     * Copy of the constructor's list that getView and getItem read from, so later adds or removals
     * on the caller's list do not change which country a row shows.
     */
    List<Country> list;

    public CountriesAdapter(Context context, List<Country> list) {
        super(context, R.layout.terminals_item, list);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.list = new ArrayList<Country>();
        this.list.addAll(list);
    }

    static class ViewHolder {
        @InjectView(R.id.textViewItem)
        TextView textViewItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row is reused only when it carries a tag. A row without one is inflated
        // fresh, and its new holder is stored as the tag for the next pass.
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.terminals_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        Country item = list.get(position);
        holder.textViewItem.setText(item.getCountry());

        return view;
    }

    @Override
    public Country getItem(int position) {
        return list.get(position);
    }


}
