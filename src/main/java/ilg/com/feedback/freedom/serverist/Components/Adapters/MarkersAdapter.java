/*
 * Shows each MarkerItem as a Switch labelled with its name and keeps the item's value in step with
 * the switch: "1" when on and "0" when off. The adapter's list is a new ArrayList holding the same
 * MarkerItem objects. Toggles therefore change those objects and can be seen through getItem and
 * through the caller's list alike.
 */
package ilg.com.feedback.freedom.serverist.Components.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;

import ilg.com.feedback.freedom.serverist.Domain.Item.MarkerItem;
import ilg.com.feedback.freedom.serverist.R;

import java.util.ArrayList;
import java.util.List;

public class MarkersAdapter extends ArrayAdapter<MarkerItem> {

    Context context;
    LayoutInflater inflater;
    List<MarkerItem> list;

    public MarkersAdapter(Context context, List<MarkerItem> list) {
        super(context, R.layout.marker_item, list);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.list = new ArrayList<MarkerItem>();
        this.list.addAll(list);
    }

    @Override
    public MarkerItem getItem(int position) {

        return list.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = inflater.inflate(R.layout.marker_item, parent, false);
        Switch aSwitch = (Switch) v.findViewById(R.id.switchMarkerItem);
        MarkerItem item = list.get(position);
        aSwitch.setText(item.getName());
        // A value other than "0" or "1" leaves the switch in the layout's default checked state.
        if (item.getValue().equals("0")) {
            aSwitch.setChecked(false);
        }
        if (item.getValue().equals("1")) {
            aSwitch.setChecked(true);
        }

        // The listener is attached only after the initial setChecked calls, so filling the row
        // writes nothing back; only a user toggle updates the item.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    getItem(position).setValue("1");
                } else {
                    getItem(position).setValue("0");
                }
            }
        });
        return v;
    }


}
