/*
 * Shows a list of image paths as swipeable full-screen pages, lets the user delete the page on
 * screen after confirming in a dialog, and hands the remaining paths back as the activity result.
 * onCreate turns the intent's path list into PhotoItem entries, each owning one ImageView, and the
 * pager adapter reads that same list for its count and its pages. Every deletion edits the list
 * and then calls the adapter's notifyDataSetChanged, which makes the pager rebuild its pages and
 * refreshes the "n/total" title. Finishing or pressing back both return the surviving paths with
 * RESULT_OK.
 */
package com.oblalix.jjk.health.medicalrecord.photo;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_pager)
    protected ViewPager mViewPager;
    @BindView(R.id.tv_album_title)
    protected TextView mTitleView;
    @BindView(R.id.fl_empty)
    protected View mEmptyView;
    protected GalleryPagerAdapter pagerAdapter;
    /**
     * Shared by the adapter and the click handlers; its order is both the page order and the order
     * of the returned paths.
     */
    private List<PhotoItem> photoItems;
    private int currentIndex;
    private Dialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        pagerAdapter = new GalleryPagerAdapter();
        photoItems = new ArrayList<>();
        // A missing extras bundle or photo list throws here and lands in the empty state.
        try {
            List<String> photos = this.getIntent().getExtras().getStringArrayList("photo_entities");
            String photo = this.getIntent().getExtras().getString("Photo_entity_selected");
            // The delete button stays visible unless the caller passes false.
            boolean showDeleteBt = getIntent().getBooleanExtra("show_delete_bt", true);
            if (!showDeleteBt) {
                ((RelativeLayout) findViewById(R.id.iv_delete)).setVisibility(View.GONE);
            }
            loadPhotos(photos, photo);
        } catch (Exception e) {
            showEmptyState();
            // Returning here skips attaching the adapter, so the pager never gets any pages.
            return;
        }
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        mViewPager.setOnPageChangeListener(this);
        // Because notifyDataSetChanged already set the title for page 0, a non-zero currentIndex
        // relies on this call firing onPageSelected to show the right title.
        mViewPager.setCurrentItem(currentIndex);
    }

    private void loadPhotos(List<String> path, String localPath) {
        // If the selected path occurs more than once, the last match wins because each match
        // overwrites currentIndex; e.g. paths [a, b, a] with a selected start on index 2. With no
        // match or a null selection the pager starts on index 0.
        for (int i = 0; i < path.size(); i++) {
            String photo = path.get(i);
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            if (localPath != null && localPath.equals(photo)) {
                currentIndex = i;
            }
            // The tag carries the path that instantiateItem later loads into this view.
            imageView.setTag(photo);
            photoItems.add(new PhotoItem(photo, imageView));
        }
    }

    @OnClick({R.id.iv_delete})
    protected void onDeleteClick() {
        View deleteDialogView = LayoutInflater.from(this).inflate(R.layout.other_record_delete_dialog, null);
        TextView deleteTitleTv = deleteDialogView.findViewById(R.id.delete_title);
        deleteTitleTv.setText(R.string.photo_report_pic_delete_confim);
        deleteDialogView.findViewById(R.id.confirm_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
                // The size check keeps remove in range; e.g. with 3 items and page 2 showing,
                // index 2 is removed and 2 items remain.
                if (photoItems.size() > mViewPager.getCurrentItem()) {
                    photoItems.remove(mViewPager.getCurrentItem());
                    pagerAdapter.notifyDataSetChanged();
                }
                // Once the last photo is gone the pager is hidden behind the empty view, and
                // finishing then returns an empty list.
                if (photoItems.size() == 0) {
                    showEmptyState();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        deleteDialogView.findViewById(R.id.dismiss_dialog_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                    deleteDialog = null;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        deleteDialog = new Dialog(this, R.style.MyDialog);
        // Touching outside closes the dialog without running either button's listener.
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.setContentView(deleteDialogView, new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        deleteDialog.show();
    }

    private void showEmptyState() {
        mEmptyView.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_album_finish})
    protected void onFinishedClick() {
        Intent intent = new Intent();
        ArrayList<String> entities = new ArrayList<>();
        Iterator<PhotoItem> iterator = this.photoItems.iterator();

        while (iterator.hasNext()) {
            PhotoItem item = iterator.next();
            entities.add(item.path);
        }
        intent.putStringArrayListExtra("photo_entities", entities);
        // The remaining paths go back under the same key they arrived with.
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the finish button, so it also delivers RESULT_OK with
        // the current list.
        onFinishedClick();
    }

    public void onPageScrollStateChanged(int state) {

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageSelected(int position) {
        updatePageTitle(position);
    }

    private void updatePageTitle(int position) {
        if (this.photoItems.size() == 0) {
            mTitleView.setText("0");
        } else {
            // Shows a 1-based position over the total, e.g. position 0 of 3 gives "1/3".
            mTitleView.setText(position + 1 + "/" + photoItems.size());
        }
    }


    /**
     * Builds pages straight from photoItems, using each item's own ImageView as the page view
     * instead of inflating new ones.
     */
    public class GalleryPagerAdapter extends PagerAdapter {
        // Number of pages still to be reported as changed so the pager recreates them
        private int pendingCount;

        @Override
        public void notifyDataSetChanged() {
            // Must be set before super notifies, because the pager asks getItemPosition about its
            // current pages during that call.
            this.pendingCount = this.getCount();
            super.notifyDataSetChanged();
            updatePageTitle(mViewPager.getCurrentItem());
        }

        @Override
        public int getCount() {
            return photoItems.size();
        }

        public int getItemPosition(Object object) {
            if (this.pendingCount > 0) {
                --this.pendingCount;
                // -2 is PagerAdapter.POSITION_NONE, so the pager destroys this page and builds it
                // again from the current list, which keeps pages after a deleted item from showing
                // stale images. Each such answer uses up one count; at zero the default answer
                // applies.
                return -2;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page's own view is removed rather than looked up by position, since the list may
            // have shrunk after a delete.
            container.removeView((View) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // The view comes from the list instead of being created, so destroyItem must have
            // removed it before it can be added to a container again; it is also switched from
            // CENTER to FIT_CENTER here.
            ImageView imageView = photoItems.get(position).imageView;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.getInstance().displayImage(imageView.getTag().toString(), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Pairs a path with the view that displays it, so removing an item drops both together.
     */
    public class PhotoItem {
        public String path;
        public ImageView imageView;

        public PhotoItem(String path, ImageView imageView) {
            this.path = path;
            this.imageView = imageView;
        }
    }
}
