/*
 * Supplies rows for a list of collected information items, one row for each entry in the list
 * passed in. getView inflates information_collect_item only when no recycled view is offered, and
 * caches a ViewHolder bound through ButterKnife in the view's tag. It then fills the title,
 * subtitle, author and icon from the item at that position. Icons go through ImageLoader2 only
 * when the address starts with http; any other icon shows a default drawable.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;
import com.brarilin.entity.InformationListItem;
import com.oblalix.jjk.library.image.ImageLoader2;

import java.util.ArrayList;

public class CollectInformationListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<InformationListItem> items;

	/**
	 * The caller's list is kept by reference, so changes to it show on the next getCount or
	 * getView call.
	 */
	public CollectInformationListAdapter(Context context, ArrayList<InformationListItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled view already carries its holder in its tag, so inflation and binding happen
		// only for new rows.
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.information_collect_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		InformationListItem item = items.get(position);
		try {
			if (item != null) {
				// A null subtitle makes length() throw, and the catch below then blanks the field.
				// As a result, null and empty subtitles both show as empty text.
				if (!"".equalsIgnoreCase(item.getSubTitle()) && item.getSubTitle().length() > 0) {
					holder.subtitle.setText(item.getSubTitle());
				} else {
					holder.subtitle.setText("");
				}
			}
		} catch (Exception e) {
			holder.subtitle.setText("");
			e.printStackTrace();
		}

		holder.title.setText(item.getTitle());
		holder.item = item;

		// An empty icon, or one not starting with http, keeps the placeholder and never reaches
		// the loader.
		if (TextUtils.isEmpty(item.getIcon()) || !item.getIcon().startsWith("http")) {
			holder.icon.setImageResource(R.drawable.info_default_image);
		} else {
			// Setting the placeholder first clears any image left over from the row's previous
			// item before the loader runs.
			holder.icon.setImageResource(R.drawable.info_default_image);
			holder.icon.setVisibility(View.VISIBLE);
			ImageLoader2.displayImage(item.getIcon(), holder.icon);
		}

		holder.source.setText(item.getAuthor());

		return convertView;
	}

	static class ViewHolder {

		@Bind(R.id.icon)
		ImageView icon;
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.subtitle)
		TextView subtitle;
		@Bind(R.id.source)
		TextView source;

		InformationListItem item;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
