/*
 * Supplies one view per picture address, for a list such as HorizontalListView. Each view loads
 * its picture through ImageLoader2 and wires its delete mark to the listener with that address.
 * The list is kept by reference as given, and setPhotos does not notify observers, so
 * notifyDataSetChanged is needed for a change to show.
 */
package com.brarilin.ui.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarilin.R;
import com.oblalix.jjk.library.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a report photo side by side, each with a delete mark; a tap on the mark goes to
 * the OnPhotoClickListener with the picture's address.
 */
public class PhotoAdapter extends BaseAdapter {

    public interface OnPhotoClickListener {
        void onPhotoClick(String photoUrl, View view);
    }

    private final Context context;
    private List<String> photos = new ArrayList<String>();
    private OnPhotoClickListener onPhotoClickListener;

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.onPhotoClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pictures.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; HorizontalListView passes it with item clicks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A reused view keeps its layout; only its picture and its listener are replaced
            // below.
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_report_item, parent, false);
        }
        final String photoUrl = photos.get(position);
        ImageLoader2.displayImage(photoUrl, (ImageView) convertView.findViewById(R.id.iv_photo));
        // A new listener on each bind captures this position's address, so a reused view reports
        // its current picture rather than the one it first showed.
        convertView.findViewById(R.id.iv_photo_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the mark does nothing.
                if (onPhotoClickListener != null) {
                    onPhotoClickListener.onPhotoClick(photoUrl, v);
                }
            }
        });
        return convertView;
    }
}
