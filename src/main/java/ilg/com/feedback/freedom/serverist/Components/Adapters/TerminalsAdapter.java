/*
 * Lists Terminal records by name, one terminals_item row each. The adapter copies the passed list
 * and reads rows and getItem from that copy. getView reuses a recycled row when given one and
 * finds its ViewHolder through the view tag. Otherwise it inflates a row, binds it via ButterKnife
 * and stores the holder in the tag.
 */
package ilg.com.feedback.freedom.serverist.Components.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ilg.com.feedback.freedom.serverist.Domain.Dao.Terminal;
import ilg.com.feedback.freedom.serverist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * адаптер, обрабатывыющий список терминалов.
 */
public class TerminalsAdapter extends ArrayAdapter<Terminal> {

     Context context;
    LayoutInflater inflater;
    List<Terminal> list;

    public TerminalsAdapter(Context context, List<Terminal> objects) {
        super(context, R.layout.terminals_item, objects);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = new ArrayList<>();
        list.addAll(objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view carries a holder because every row inflated below is tagged with one
        // before it is returned.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.terminals_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        Terminal terminal = list.get(position);
        holder.textViewItem.setText(terminal.getName());

        return convertView;
    }

    @Override
    public Terminal getItem(int position) {
        return list.get(position);
    }

    /**
     * Holds the title view, so the id lookup happens once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        @InjectView(R.id.textViewItem)
        TextView textViewItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
