/*
 * Shows the user's past activities in an expandable list grouped by year. onCreate binds the
 * views, configures the list and then requests one page of history. When the response has result
 * code "0" and a non-null result, each result entry becomes a group labelled by its year, and its
 * inner list becomes that group's children; every group is then expanded. Group clicks are
 * consumed, and a child click opens EnterpriseEventActivity for the chosen activity. The adapter
 * reads jjkResults and years, which loadHistory fills in matching order.
 */
package com.oblalix.jjk.health.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.enterprise.HistoryEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseActivity {
  /**
   * Page parameters are sent as strings to queryHistory and are not changed anywhere here.
   */
  private String pageIndex = "0";
  private String pageSize = "10";
  /**
   * Set only by a successful response and null until then. The adapter and the child-click handler
   * index into it by group and child position.
   */
  private List<HistoryEntity.JjkResultBean> jjkResults;
  /**
   * Holds one label per jjkResults entry at the same index, so group position i refers to both
   * years.get(i) and jjkResults.get(i).
   */
  private List<String> years = new ArrayList<>();
  private List<List<HistoryEntity.JjkResultBean.ListBean>> activityLists = new ArrayList<>();
  @BindView(R.id.tv_topview_title) TextView tvTopviewTitle;
  @BindView(R.id.mListView) ExpandableListView mListView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history);
    // Binding must come before initViews, which uses tvTopviewTitle and mListView.
    ButterKnife.bind(this);
    initViews();
    loadHistory();
  }

  private void initViews() {
    tvTopviewTitle.setText("查看活动历史");
    // Passing null removes the default expand/collapse indicator from group rows.
    mListView.setGroupIndicator(null);
    mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @SensorsDataInstrumented @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
        // Returning true consumes the click, so the list does not toggle the group. Together with
        // expandGroup in loadHistory, this keeps groups open.
        return true;
      }
    });
    mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @SensorsDataInstrumented @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The clicked positions are mapped back to their entry through jjkResults. The activity
        // and enterprise ids are passed as strings, with key_type empty and showGroup true.
        String userId = UserEntity.getInstance().getUserId();
        Intent enterpriseActivity = new Intent(HistoryActivity.this,EnterpriseEventActivity.class);
        enterpriseActivity.putExtra("key_userid",userId);
        enterpriseActivity.putExtra("key_activityid",String.valueOf(jjkResults.get(groupPosition).getList().get(childPosition).getId()));
        enterpriseActivity.putExtra("enterpriseId",String.valueOf(jjkResults.get(groupPosition).getList().get(childPosition).getEnterpriseId()));
        enterpriseActivity.putExtra("key_type","");
        enterpriseActivity.putExtra("showGroup",true);
        startActivity(enterpriseActivity);
        SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
        // Returning false leaves the click unconsumed by this handler.
        return false;
      }
    });
  }

  public void loadHistory() {
    // The dialog is hidden in both callbacks, so it closes whether the request succeeds or fails.
    showLoadingDialog();
    JjkApi.getInstance().queryHistory(pageIndex, pageSize, this, new ApiCallback<HistoryEntity>() {
      @Override public void onSuccess(HistoryEntity listEntity) {
        hideLoadingDialog();
        // The result code is compared as a string. With any other code, or a null result, nothing
        // is shown and no message appears.
        if (listEntity.getJjk_resultCode().equals("0") && listEntity.getJjk_result() != null) {
          jjkResults = listEntity.getJjk_result();
          // Collects one year label per result, in the same order as jjkResults.
          for (int i = 0; i < jjkResults.size(); i++) {
            years.add(jjkResults.get(i).getYear());
          }
          HistoryAdapter adapter = new HistoryAdapter();
          mListView.setAdapter(adapter);
          // Expansion runs after setAdapter, over getGroupCount, which is years.size(). For
          // example, three year entries expand groups 0, 1 and 2.
          int gCount = adapter.getGroupCount();
          for (int i = 0; i < gCount; i++) {
            mListView.expandGroup(i);
          }
        }
      }

      @Override public void onFailure(String errMsg) {
        hideLoadingDialog();
        ToastUtil.showShortToast(errMsg);
      }
    });
  }

  /**
   * Formats an epoch-millisecond time with the given pattern, in the default locale and time zone.
   * A new formatter is built on each call.
   */
  public String formatDate(long time, String pattern) {
    Date date = new Date(time);
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    return format.format(date);
  }

  /**
   * Groups come from years and children from jjkResults. Both lists must have the same size and
   * order for a position to mean the same entry in each.
   */
  class HistoryAdapter extends BaseExpandableListAdapter {
    @Override public int getGroupCount() {
      return years.size();
    }

    @Override public int getChildrenCount(int groupPosition) {
      return jjkResults.get(groupPosition).getList().size();
    }

    @Override public Object getGroup(int groupPosition) {
      return years.get(groupPosition);
    }

    @Override public Object getChild(int groupPosition, int childPosition) {
      return jjkResults.get(groupPosition).getList().get(childPosition);
    }

    /**
     * The positions themselves are used as ids.
     */
    @Override public long getGroupId(int groupPosition) {
      return groupPosition;
    }

    @Override public long getChildId(int groupPosition, int childPosition) {
      return childPosition;
    }

    @Override public boolean hasStableIds() {
      return true;
    }

    /**
     * Reuses convertView when one is given and reads the holder stored in its tag, so inflation
     * and findViewById happen only for new rows.
     */
    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      HistoryAdapter.GroupViewHolder holder;
      if (convertView == null) {
        holder = new HistoryAdapter.GroupViewHolder();
        convertView = View.inflate(HistoryActivity.this, R.layout.history_group_item, null);
        holder.yearText = convertView.findViewById(R.id.tv_year);
        convertView.setTag(holder);
      } else {
        holder = (HistoryAdapter.GroupViewHolder) convertView.getTag();
      }
      // The label is the year string followed by a fixed suffix.
      holder.yearText.setText(years.get(groupPosition) + "年活动");
      return convertView;
    }

    @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      HistoryAdapter.ChildViewHolder holder;
      if (convertView == null) {
        holder = new HistoryAdapter.ChildViewHolder();
        convertView = View.inflate(HistoryActivity.this, R.layout.history_child_item, null);
        holder.thumbnail = convertView.findViewById(R.id.iv_thumbnail);
        holder.enter = convertView.findViewById(R.id.iv_enter);
        holder.name = convertView.findViewById(R.id.activity_name);
        holder.time = convertView.findViewById(R.id.activity_time);
        convertView.setTag(holder);
      } else {
        holder = (HistoryAdapter.ChildViewHolder) convertView.getTag();
      }
      // logo
      holder.thumbnail.setImageResource(R.drawable.history_thumbnail);
      // The same drawable is set above as a placeholder and passed here in the options, so a
      // recycled row does not keep the previous row's logo while the new one loads.
      DisplayImageOptions option = ImageLoader2.getDisplayImageOptions(true, R.drawable.history_thumbnail);
      ImageLoader.getInstance().displayImage(jjkResults.get(groupPosition).getList().get(childPosition).getLogo(),
          holder.thumbnail, option);
      // 名字
      holder.name.setText(jjkResults.get(groupPosition).getList().get(childPosition).getTheme());
      // 时间
      String st = formatDate(jjkResults.get(groupPosition).getList().get(childPosition).getStartTime().getTime(), "yyyy.MM.dd");
      // Both times are formatted as four-digit year, then zero-padded month and day, separated by
      // dots.
      String et = formatDate(jjkResults.get(groupPosition).getList().get(childPosition).getEndTime().getTime(), "yyyy.MM.dd");
      // The start and end dates are joined with a hyphen into one range string.
      holder.time.setText(st + "-" +et);
      return convertView;
    }

    /**
     * Returning true lets the child-click listener fire.
     */
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
    }

    /**
     * Caches the row's subviews in the view tag, so getChildView does not search for them again.
     */
    class ChildViewHolder {
      ImageView thumbnail;
      ImageView enter;
      TextView name;
      TextView time;
    }

    class GroupViewHolder {
      TextView yearText;
    }
  }

}
