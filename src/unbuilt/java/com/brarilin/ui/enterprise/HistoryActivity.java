/*
 * Fetches one page of activity history from the API, parses the JSON with Gson and shows it in an
 * expandable list with one group per year and one row per activity. onCreate binds the views, sets
 * up click handling and then starts the request. The success callback fills years and
 * yearDataList, and only after that attaches the adapter and expands every group. The adapter and
 * the child click handler both read those two fields directly, so both fields must stay in step by
 * index. Tapping a row opens EnterpriseEventActivity for that activity.
 */
package com.brarilin.ui.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.UserEntity;
import com.brarilin.entity.enterprise.HistoryEntity;
import com.brarilin.middleware.image.ImageOptionsHelper;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists activity history grouped by year. Every group is expanded after loading and cannot be
 * collapsed.
 */
public class HistoryActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate injects these views, so they are null before that call.
     */
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.mListView)
    ExpandableListView mListView;

    /**
     * Only the first page of 10 is requested, and these values never change in this class. The API
     * takes them as strings.
     */
    private String pageStart = "0";
    private String pageSize = "10";
    /**
     * These two lists run in parallel: group i takes its title from years.get(i) and its children
     * from yearDataList.get(i). The adapter counts groups from years.
     */
    private List<String> years = new ArrayList<>();
    private List<List<HistoryEntity.JjkResultBean.ListBean>> childDataLists = new ArrayList<>();
    /**
     * Null until the first successful response, when it is replaced by the parsed result list as a
     * whole.
     */
    private List<HistoryEntity.JjkResultBean> yearDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // The binding must come after setContentView because it looks the views up in the inflated
        // layout, and initViews needs them bound.
        ButterKnife.bind(this);

        initViews();
        loadHistory();
    }

    private void initViews() {
        tvTopviewTitle.setText("查看活动历史");

        // Removing the default arrow fits the behaviour below, where groups cannot be collapsed.
        mListView.setGroupIndicator(null);
        // Returning true consumes the click, so a group can never be collapsed.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Here i is the group position and i1 the child position, and both index
                // yearDataList the same way the adapter's getChild does.
                String userId = UserEntity.getInstance().getUserId();

                Intent intent = new Intent(HistoryActivity.this, EnterpriseEventActivity.class);
                intent.putExtra("key_userid", userId);
                // The numeric ids are passed as strings through String.valueOf, so the receiving
                // screen must read them as string extras.
                intent.putExtra("key_activityid", String.valueOf(yearDataList.get(i).getList().get(i1).getId()));
                intent.putExtra("enterpriseId", String.valueOf(yearDataList.get(i).getList().get(i1).getEnterpriseId()));
                intent.putExtra("key_type", "");
                intent.putExtra("showGroup", true);
                startActivity(intent);

                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs after the new screen is started.
                return false;
            }
        });
    }

    public void loadHistory() {
        // The loading indicator opened here is dismissed first in each of the three callbacks, so
        // it closes on success, failure and network error alike.
        LoadingUtils.showLoading(this, "刷新数据中...");
        ApiClient.getInstance().getActivityHistory(pageStart, pageSize, new ResponseCallback2() {
            @Override
            public void onSuccess(String content) {
                LoadingUtils.dismissLoading();
                // If the body is empty, the result code is not "0" or the result is null, the
                // indicator just closes: no adapter is attached and no message is shown.
                if (!TextUtils.isEmpty(content)) {
                    HistoryEntity historyEntity = new Gson().fromJson(content, HistoryEntity.class);
                    if (historyEntity.getJjk_resultCode().equals("0")) {
                        if (historyEntity.getJjk_result() != null) {
                            yearDataList = historyEntity.getJjk_result();

                            // Years are appended in the same order as yearDataList, so index i
                            // refers to the same year in both lists.
                            for (int i = 0; i < yearDataList.size(); i++) {
                                years.add(yearDataList.get(i).getYear());
                            }

                            // The adapter is created only after the data arrives, because its
                            // child methods read yearDataList, which is null until then.
                            HistoryAdapter historyAdapter = new HistoryAdapter();
                            mListView.setAdapter(historyAdapter);
                            // Groups can only be expanded after setAdapter. Together with the
                            // group click handler, this keeps every year open.
                            for (int i = 0; i < historyAdapter.getGroupCount(); i++) {
                                mListView.expandGroup(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                LoadingUtils.dismissLoading();
                // The failure callback's message is shown to the user as it is.
                ToastUtils.showToast(HistoryActivity.this, errMsg);
            }

            @Override
            public void onNetworkError() {
                LoadingUtils.dismissLoading();
                ToastUtils.showResToast(HistoryActivity.this, R.string.usercenter_net_exception);
            }
        });
    }

    /**
     * A new formatter is built per call, using the default locale and time zone. timeStamp is in
     * epoch milliseconds.
     */
    public String formatDate(long timeStamp, String format) {
        // The value is milliseconds since the epoch, and the pattern is applied in the default
        // time zone, so the same timestamp can print a different day on devices in other zones.
        Date date = new Date(timeStamp);
        SimpleDateFormat formater = new SimpleDateFormat(format);
        return formater.format(date);
    }

    class HistoryAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            // Once loaded, this equals yearDataList.size(), because the loop in onSuccess adds one
            // year per entry.
            return years.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The child count for a year is the size of that year's activity list, read fresh on
            // each call.
            return yearDataList.get(groupPosition).getList().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return years.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return yearDataList.get(groupPosition).getList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are just their positions, which stay stable only because the
            // data never changes after the adapter is set.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            // Inflates and looks up views once per row. Recycled rows reuse the holder kept in the
            // tag.
            if (convertView == null) {
                groupViewHolder = new GroupViewHolder();

                // Passing a null parent means the root layout params from the XML are not applied
                // when inflating.
                convertView = View.inflate(HistoryActivity.this, R.layout.history_group_item, null);

                groupViewHolder.yearText = (TextView) convertView.findViewById(R.id.tv_year);

                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            // The title is the year string followed by the suffix "年活动".
            groupViewHolder.yearText.setText(years.get(groupPosition) + "年活动");

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                childViewHolder = new ChildViewHolder();

                convertView = View.inflate(HistoryActivity.this, R.layout.history_child_item, null);

                childViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.iv_thumbnail);
                childViewHolder.enterIcon = (ImageView) convertView.findViewById(R.id.iv_enter);
                childViewHolder.activityName = (TextView) convertView.findViewById(R.id.activity_name);
                childViewHolder.activityTime = (TextView) convertView.findViewById(R.id.activity_time);

                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // Resetting to the placeholder keeps a recycled row from showing the previous child's
            // image.
            childViewHolder.thumbnail.setImageResource(R.drawable.history_thumbnail);
            DisplayImageOptions options = ImageOptionsHelper.buildOptions(true, R.drawable.history_thumbnail);
            // The loader shows the logo URL with the same placeholder as a fallback, so a missing
            // or failing image leaves the placeholder visible.
            ImageLoader.getInstance().displayImage(yearDataList.get(groupPosition).getList().get(childPosition).getLogo(), childViewHolder.thumbnail, options);

            childViewHolder.activityName.setText(yearDataList.get(groupPosition).getList().get(childPosition).getTheme());

            // Start and end times are each formatted as yyyy.MM.dd and joined with a hyphen,
            // giving text of the form yyyy.MM.dd-yyyy.MM.dd.
            String beginTime = formatDate(yearDataList.get(groupPosition).getList().get(childPosition).getStartTime().getTime(), "yyyy.MM.dd");
            String stopTime = formatDate(yearDataList.get(groupPosition).getList().get(childPosition).getEndTime().getTime(), "yyyy.MM.dd");
            childViewHolder.activityTime.setText(beginTime + "-" + stopTime);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for the list to deliver taps to the OnChildClickListener
            // set in initViews.
            return true;
        }

        /**
         * Holders are kept in each row's tag so that recycled rows skip the findViewById lookups.
         */
        class GroupViewHolder {
            TextView yearText;
        }

        class ChildViewHolder {
            ImageView thumbnail, enterIcon;
            TextView activityName, activityTime;
        }
    }
}
