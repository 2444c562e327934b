/*
 * Fills one row for each CustomerActiveResponse with a number, currency, sum and creation time.
 * The base CustomListAdapter supplies the row view and the item at each position, and this class
 * writes text into four TextViews found by id. Sum and currency come from the item's trackable
 * object. The number cell is the history_number string resource followed by the item id.
 */
package ilg.com.feedback.freedom.serverist.Components.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ilg.com.feedback.freedom.serverist.Components.Templates.CustomListAdapter;
import ilg.com.feedback.freedom.serverist.Domain.Json.CustomerActiveResponse;
import ilg.com.feedback.freedom.serverist.R;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomerActivityAdapter extends CustomListAdapter<CustomerActiveResponse> {



    public CustomerActivityAdapter(Context context, int textViewResourceId, List<CustomerActiveResponse> list) {
        super(context, textViewResourceId, list);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        CustomerActiveResponse item = getItemByPosition(position);
        TextView textViewNumber = (TextView) v.findViewById(R.id.textViewCANumber);
        TextView textViewCurrency = (TextView) v.findViewById(R.id.textViewCACurrency);
        TextView textViewSum = (TextView) v.findViewById(R.id.textViewCASum);
        TextView textViewDate = (TextView) v.findViewById(R.id.textViewCADate);

        textViewSum.setText(String.valueOf(item.getTrackable().getSum()));
        textViewNumber.setText(StringUtils.getString(getContext(),R.string.history_number) + item.getId());
        textViewCurrency.setText(item.getTrackable().getCurrency());
        textViewDate.setText(convertTime(item.getCreatedAt()));
        return v;
    }
    /**
     * Parses only the leading yyyy-MM-dd'T'HH:mm part of the timestamp, because DateFormat.parse
     * stops once the pattern is matched and leaves any seconds or zone after it unread. It then
     * rewrites the value as day, standalone month name, year and time, using the default locale
     * and time zone. On a ParseException the trace is printed and the empty string is returned,
     * which leaves the date cell blank.
     */
    private String convertTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd LLLL yyyy, HH:mm");

        String converted = "";
        try {
            Date date = format.parse(time);
            converted = simpleDateFormat.format(date);
        } catch (ParseException pe) {

            pe.printStackTrace();
        }
        return converted;
    }
}
