/*
 * Shows a swipeable pager of photos passed in by path, lets the user delete the current photo
 * after a confirmation dialog, and hands back the remaining paths as the result. onCreate reads
 * the path list and the selected path from the intent extras. It builds one PhotoItem (path plus
 * ImageView) per path into the shared items list, then attaches the adapter and jumps to the
 * selected page. The adapter reads items directly, so deletions reach the pager only through
 * notifyDataSetChanged, which also refreshes the "n/total" title. Finishing and pressing back both
 * return RESULT_OK with the current list.
 */
package com.brarilin.ui.photo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.view_pager)
    protected ViewPager mViewPager;
    @Bind(R.id.tv_album_title)
    protected TextView mTitleView;
    @Bind(R.id.fl_empty)
    protected View mEmptyView;
    protected PhotoPagerAdapter adapter;

    /**
     * Index of the page whose path equals the selected extra; it stays 0 when nothing matches, and
     * when several paths match the last one wins.
     */
    private int selectedIndex;

    private List<PhotoItem> items;
    private Dialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        adapter = new PhotoPagerAdapter();
        items = new ArrayList<>();

        try {
            // A missing extras bundle throws here and ends in the empty state without attaching
            // the adapter.
            ArrayList<String> extra = getIntent().getExtras().getStringArrayList(
                    "photo_entities");
            String selectedPath = getIntent().getExtras().getString("Photo_entity_selected");
            // The delete button stays visible unless the caller passes show_delete_bt as false.
            boolean canShow = getIntent().getBooleanExtra("show_delete_bt",true);
            if(!canShow){
                ((RelativeLayout)findViewById(R.id.iv_delete)).setVisibility(View.GONE);
            }
            loadPhotos(extra, selectedPath);
        }
        catch (Exception ex)
        {
            // A null path list also ends here, through the size call in loadPhotos, so the pager
            // never gets its adapter.
            showEmptyState();
            return;
        }

        this.mViewPager.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        // The listener is registered before setCurrentItem so that jumping to the selected page
        // updates the title through onPageSelected.
        this.mViewPager.setOnPageChangeListener(this);
        this.mViewPager.setCurrentItem(selectedIndex);
    }

    private void loadPhotos(List<String> paths, String selectedPath) {
        // Each ImageView is made once here and reused by instantiateItem; its tag carries the path
        // the image loader reads.
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            if (selectedPath != null && selectedPath.equals(path))
                selectedIndex = i;
            iv.setTag(path);
            items.add(new PhotoItem(path, iv));
        }
    }

    @OnClick(R.id.iv_delete)
    protected void onDeleteClick() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.other_record_delete_dialog, null);
        TextView titleTv = (TextView) view.findViewById(R.id.delete_title);
        titleTv.setText(R.string.photo_report_pic_delete_confim);
        View confirmTv = view.findViewById(R.id.confirm_delete_tv);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
                // Removing shifts later photos down one index, so the same page index now holds
                // the next photo.
                if (items.size() > mViewPager.getCurrentItem()) {
                    items.remove(mViewPager.getCurrentItem());
                    adapter.notifyDataSetChanged();
                }
                // Only the empty view needs switching here, since notifyDataSetChanged has already
                // set the title to 0.
                if (items.size() == 0)
                    showEmptyState();
            }
        });
        view.findViewById(R.id.dismiss_dialog_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
            }
        });
        // A new dialog is built on every click; the field lets both buttons dismiss it and drop
        // the reference.
        deleteDialog = new Dialog(this, R.style.MyDialog);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog
                .setContentView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        deleteDialog.show();
    }

    private void showEmptyState() {
        mEmptyView.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_album_finish)
    protected void onFinishedClick() {
        Intent intent = new Intent();
        ArrayList<String> paths = new ArrayList<>();
        // Paths come out in pager order with deleted ones left out, and an empty list is still
        // returned.
        for (PhotoItem item : items) {
            paths.add(item.path);
        }
        intent.putStringArrayListExtra("photo_entities", paths);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back delivers the edited list as a success result instead of cancelling.
        onFinishedClick();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        updateTitle(position);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public class PhotoPagerAdapter extends PagerAdapter {
        /**
         * Number of upcoming getItemPosition calls that must report their page as gone; it is
         * reset to the item count on each refresh.
         */
        private int pendingRefreshes;

        @Override
        public void notifyDataSetChanged() {

            //提供給Android系統，告訴ViewPager內容有所改變
            this.pendingRefreshes = this.getCount();
            // The count has to be set before this call, because ViewPager asks getItemPosition
            // about each live page while handling it.
            super.notifyDataSetChanged();
            // Keeps the title in step after adds or deletes, using the pager's current index.
            updateTitle(mViewPager.getCurrentItem());
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * ViewPager在Refresh的時候，原先的內容會被重新整理一次
         * 在pendingRefreshes計數還為正時，以Override方式告訴UI元件(ViewPager)，
         * 該Element的位置已經遺失，請它要重新取得
         */

        @Override
        public int getItemPosition(Object object) {
            if (this.pendingRefreshes > 0) {
                --this.pendingRefreshes;
                return -2;  /// Constant POSITION_NONE = -2;
            }
            // Once the countdown is spent, the default answer lets the page stay where it is.
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the ImageView itself as the page key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // the page object is its ImageView; indexes may have shifted after a delete
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The scale type changes from the CENTER set at creation to FIT_CENTER, and the image
            // is requested again each time the page is created.
            ImageView iv = items.get(position).imageView;
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.getInstance().displayImage(iv.getTag().toString(), iv);
            container.addView(iv);
            return iv;
        }
    }

    private void updateTitle(int position) {
        // Example: on the second of five photos, position 1 gives "2/5"; with no photos the title
        // is just "0".
        if(items.size() == 0) {
            mTitleView.setText("0");
        }else {
            mTitleView.setText((position + 1) + "/" + items.size());
        }
    }

    /**
     * Pairs a path with the ImageView that shows it; the path is what onFinishedClick sends back.
     */
    public class PhotoItem {
        public ImageView imageView;
        public String path;

        public PhotoItem(String path, ImageView iv) {
            this.path = path;
            this.imageView = iv;
        }
    }
}
