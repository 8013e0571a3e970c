/*
 * Shows home column items in a RecyclerView with three row layouts, picked from each item's video
 * and activity flags. Each layout has its own holder whose bind fills the views, and
 * onBindViewHolder adds a click listener that opens CommonWebviewActivity with the item's title,
 * id and a page URL. For the first and second layouts a click also adds one to the item's read
 * count and refreshes that row before the page opens. The list from the constructor or setData is
 * kept by reference rather than copied.
 */
package com.oblalix.jjk.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.main.bean.HomeColumnDataBean;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.widget.RoundImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 首页：专栏图文集
 *
 */

public class HomeColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * getItemCount reads this list directly, so it must not be null when the RecyclerView asks for
     * a count.
     */
    private List<HomeColumnDataBean> dataList;
    /**
     * getItemViewType returns these values and onCreateViewHolder checks against them, so the two
     * must stay in step.
     */
    private final int viewTypeOne = 0, viewTypeTwo = 1, viewTypeThree = 2;
    private LayoutInflater inflater;
    private Context context;

    public HomeColumnAdapter(Context context, List<HomeColumnDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is swapped; nothing here notifies the RecyclerView, so rows redraw only
     * after a notify call elsewhere.
     */
    public void setData(List<HomeColumnDataBean> dataList){
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 or 1 builds the third layout.
        if (viewType == viewTypeOne) {
            return new ViewHolder(inflater.inflate(R.layout.item_home_column_type_one, parent, false));
        } else if(viewType == viewTypeTwo){
            return new ViewHolder1(inflater.inflate(R.layout.item_home_column_type_two, parent, false));
        }else
            return new ViewHolder2(inflater.inflate(R.layout.item_home_column_type_three, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listeners keep the bind-time position and call dataList.get(position) again when
        // clicked, so they act on whatever item is at that index then.
        final HomeColumnDataBean item = dataList.get(position);
        if (holder instanceof HomeColumnAdapter.ViewHolder1){
            ((ViewHolder1)holder).bind(item);
            ((ViewHolder1) holder).getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Adds one to the read count on the same object and stores it back at the same
                    // index before calling notifyItemChanged.
                    HomeColumnDataBean itemView = dataList.get(position);
                    itemView.setReadCount(itemView.getReadCount() + 1);
                    dataList.set(position, itemView);
                    // notifyItemChanged makes the RecyclerView bind this row again, so bind
                    // redraws the count, for example 5 becoming "观看6", and a fresh listener is
                    // set.
                    HomeColumnAdapter.this.notifyItemChanged(position);

                    // The URL joins the detail address with the item id, the user id of
                    // HomeFragment.currentMember and recommend=0; currentMember must be set before
                    // any click.
                    String url =  ApiUrls.healthDetailUrl + "?id=" + dataList.get(position).getId() +
                            "&userId=" + HomeFragment.currentMember.getUserId() + "&recommend=0";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setClass(context, CommonWebviewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", dataList.get(position).getTitle());
                    intent.putExtra("extra_page_name", "INFO_RECORD");
                    // Page type 29 is sent for both rows that update the read count; activity rows
                    // send 40.
                    intent.putExtra("extra_pagetype", 29);
                    intent.putExtra("shareId", String.valueOf(dataList.get(position).getId()));
                    intent.putExtra("channel", "");
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (holder instanceof HomeColumnAdapter.ViewHolder2){
            ((ViewHolder2)holder).bind(item);
            ((ViewHolder2) holder).getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // This branch does not change the read count or refresh the row.
                    String url =  ApiUrls.healthDetailUrl + "?id=" + dataList.get(position).getId() +
                            "&userId=" + HomeFragment.currentMember.getUserId() + "&recommend=0";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setClass(context, CommonWebviewActivity.class);
                    // Activity rows pass the item's own URL from getUrl as the page to open.
                    intent.putExtra("url", dataList.get(position).getUrl());
                    intent.putExtra("title", dataList.get(position).getTitle());
                    intent.putExtra("extra_page_name", "INFO_RECORD");
                    intent.putExtra("extra_pagetype", 40);
                    intent.putExtra("shareId", String.valueOf(dataList.get(position).getId()));
                    intent.putExtra("channel", "");
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }else {
            ((ViewHolder)holder).bind(item);
            ((ViewHolder) holder).getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Same read-count step as the video rows, so a first-layout row shows "阅读"
                    // with the new count after the refresh.
                    HomeColumnDataBean itemView = dataList.get(position);
                    itemView.setReadCount(itemView.getReadCount() + 1);
                    dataList.set(position, itemView);
                    HomeColumnAdapter.this.notifyItemChanged(position);

                    String url =  ApiUrls.healthDetailUrl + "?id=" + dataList.get(position).getId() +
                            "&userId=" + HomeFragment.currentMember.getUserId() + "&recommend=0";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setClass(context, CommonWebviewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", dataList.get(position).getTitle());
                    intent.putExtra("extra_page_name", "INFO_RECORD");
                    intent.putExtra("extra_pagetype", 29);
                    intent.putExtra("shareId", String.valueOf(dataList.get(position).getId()));
                    intent.putExtra("channel", "");
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Video wins over activity: video 1 gives type two whatever the activity flag; video 0 with
     * activity 0 gives type one; video 0 with activity 1 gives type three.
     */
    @Override
    public int getItemViewType(int position) {
        HomeColumnDataBean item = dataList.get(position);
        int video = item.getVideo();
        int activity = item.getActivity();
        if (video == 0){
            if (activity == 0){
                return viewTypeOne;
            }else return viewTypeThree;
        }else {
            return viewTypeTwo;
        }
    }

    /**
     * The id is just the position, so it changes whenever an item moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holder for video items (second layout); the count is written with the prefix 观看.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {


        @BindView(R.id.textView_home_column_item_type_two_title) TextView title;//标题
        @BindView(R.id.textView_home_column_item_type_two_name) TextView name;//姓名
        @BindView(R.id.textView_home_column_item_type_two_num)
        TextView num;//阅读次数
        @BindView(R.id.imageView_home_column_item_type_two)
        ImageView view;//底部图片
        @BindView(R.id.imageView_home_column_item_type_two_photo)
        ImageView photo;//头像
        private View rootView;

        public ViewHolder1(View rootView) {
            super(rootView);

            this.rootView = rootView;
            // This fills the @BindView fields through the matching ViewBinding class; the fields
            // are null until it runs, so bind must come after construction.
            ButterKnife.bind(this,rootView);

        }

        public View getRootView() {
            return rootView;
        }

        public void bind(HomeColumnDataBean item){
            title.setText(item.getTitle());
            name.setText(item.getAuthorName());
            num.setText("观看" + item.getReadCount());
            ImageLoader2.loadImage(item.getAuthorImageUrl(), photo);
            // The picture goes through the rounded loader with 10 dp converted to pixels and the
            // constant 3, while the avatar uses the plain loader.
            ImageLoader2.loadRoundedImage(item.getLogoUrl(), ReportUtil.dpToPx(10.0F),3, R.mipmap.health_default_icon, view);

        }
    }

    /**
     * Holder for plain items (first layout); same views as the video holder, but the count prefix
     * is 阅读 and the avatar is a RoundImageView.
     */
    class ViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.textView_home_column_item_type_one_title) TextView title;//标题
        @BindView(R.id.textView_home_column_item_type_one_name) TextView name;//姓名
        @BindView(R.id.textView_home_column_item_type_one_num) TextView num;//阅读次数
        @BindView(R.id.imageView_home_column_item_type_one) ImageView view;//底部图片
        @BindView(R.id.imageView_home_column_item_type_one_photo) RoundImageView photo;//头像
        private View rootView;

        public ViewHolder(View rootView) {
            super(rootView);

            this.rootView = rootView;
            ButterKnife.bind(this,rootView);

        }

        public View getRootView() {
            return rootView;
        }

        public void bind(HomeColumnDataBean item){
            title.setText(item.getTitle());
            name.setText(item.getAuthorName());
            num.setText("阅读" + item.getReadCount());
            ImageLoader2.loadImage(item.getAuthorImageUrl(), photo);
            ImageLoader2.loadRoundedImage(item.getLogoUrl(), ReportUtil.dpToPx(10.0F), 3, R.mipmap.health_default_icon, view);

        }


    }

    /**
     * Holder for activity items (third layout), which has only one image and no text.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder{


        @BindView(R.id.imageView_home_column_item_type_three)
        ImageView view;//图片
        private View rootView;

        public ViewHolder2(View rootView) {
            super(rootView);

            this.rootView = rootView;
            ButterKnife.bind(this,rootView);

        }

        public View getRootView() {
            return rootView;
        }

        public void bind(HomeColumnDataBean item){
            // Same rounded loader as the other holders, but with the constant 15 in place of 3.
            ImageLoader2.loadRoundedImage(item.getLogoUrl(), ReportUtil.dpToPx(10.0F), 15, R.mipmap.health_default_icon, view);
        }


    }
}
