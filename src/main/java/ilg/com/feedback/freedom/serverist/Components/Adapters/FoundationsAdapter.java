/*
 * Adapts FoundationResponse items for a drop-down selector, using one layout for the closed view
 * and another for the open list. getView and getDropDownView both inflate a fresh row on every
 * call and set the item's name. Only the closed view makes the fth image visible. getPosition maps
 * a foundation id back to a list index, so a caller can preselect the matching entry.
 */
package ilg.com.feedback.freedom.serverist.Components.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ilg.com.feedback.freedom.serverist.Domain.Json.FoundationResponse;
import ilg.com.feedback.freedom.serverist.R;

import java.util.ArrayList;
import java.util.List;

public class FoundationsAdapter extends ArrayAdapter<FoundationResponse> {

    Context context;
    LayoutInflater inflater;
    List<FoundationResponse> list;
    int resourse;
    int textViewRes;
    public FoundationsAdapter(Context context, List<FoundationResponse> list) {
        super(context, R.layout.foundation_start_item, R.id.textViewTitle, list);
        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.list = new ArrayList<FoundationResponse>();
        this.list.addAll(list);
        // These are the same layout and text view ids passed to super, kept here so getView can
        // inflate and look them up directly.
        resourse = R.layout.foundation_start_item;
        textViewRes = R.id.textViewTitle;

    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row.
        View v = inflater.inflate(resourse, parent, false);
        ImageView th = (ImageView)v.findViewById(R.id.fth);
        th.setVisibility(View.VISIBLE);
        TextView tv = (TextView)v.findViewById(textViewRes);
        FoundationResponse item = list.get(position);
        tv.setText(item.getName());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = inflater.inflate(R.layout.foundation_item, parent, false);
        TextView tv = (TextView)v.findViewById(R.id.textViewTitle);
        FoundationResponse item = list.get(position);
        tv.setText(item.getName());
        return v;
    }

    @Override
    public FoundationResponse getItem(int position) {
        return list.get(position);
    }



    /**
     * Scans the whole list and keeps the index of the last item whose id equals foundId, looked up
     * through indexOf. Items with a null id are skipped, which also stops the comparison from
     * unboxing null. When nothing matches, 0 is returned, the same as a match on the first entry.
     * For example, with ids 4, 7 and 9 and foundId 9, the result is 2.
     */
    public int getPosition(int foundId){
        int position = 0;
        for( FoundationResponse foundationResponse: list){
            if(foundationResponse.getId()!=null && foundationResponse.getId() == foundId){
                position = list.indexOf(foundationResponse);
            }
        }
        return position;
    }

}
