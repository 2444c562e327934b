/*
 * Generic ArrayAdapter that keeps its own copy of the supplied items and inflates the given layout
 * resource for each row, returning a fresh, unbound view each time.
 */
package ilg.com.feedback.freedom.serverist.Components.Templates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter<T> extends ArrayAdapter<T>{
	private List<T> list;
	private LayoutInflater inflater;
	private int res;
	private Context context;

	public CustomListAdapter(Context context, int resource, List<T> objects) {
		super(context, resource, objects);
		res = resource;
		// A separate snapshot of objects; getListItems and getItemByPosition read this copy, not
		// the list the superclass holds.
		list = new ArrayList<T>();
		list.addAll(objects);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(res,
				parent, false);
		return view;
	}

	public T getItemByPosition(int position){
		List<T> tList = getListItems();
		// Returns null for an empty list; otherwise a position outside 0..size-1 throws
		// IndexOutOfBoundsException.
		return tList.size()==0?null:tList.get(position);

	}

	public List<T> getListItems() {
		return list;
	}

	@Override
	public Context getContext() {
		return context;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public int getResourse() {
		return res;
	}
}
