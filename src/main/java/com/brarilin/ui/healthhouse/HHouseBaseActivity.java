/*
 * Base screen for health-house items. It registers with HealthHouseHelper while alive, shows a
 * title looked up from the static selectedItemId, and opens HHPeriodStatisticActivity with a
 * numeric type derived from that id. The statistics screen opens at once when HealthRecordSource
 * has a cache. Otherwise it shows a loading toast and queries the last 30 days, with this activity
 * as the source's listener. Title strings live in a static map filled once, and onDataChanged
 * refreshes the title.
 */
package com.brarilin.ui.healthhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.brarilin.util.AppLog;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity;

import java.util.Calendar;
import java.util.HashMap;

public class HHouseBaseActivity extends BaseActivity implements
    NetCallback,HealthHouseHelper.Listener,HealthRecordSource.Listener{
  /**
   * Static and shared by all instances; the default 0 gives the item0 title and period type 0.
   */
  protected static int selectedItemId = 0;
  public static HashMap<Integer, String> titleByViewId = new HashMap<Integer, String>();
  public static int pageIndex = 0;
  /**
   * Static, so the map is filled only by the first instance.
   */
  private static boolean titlesInitialized = false;
  protected String tag = this.getClass().getSimpleName();
  TextView  titleView;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    HealthHouseHelper.register(this);
    setContentView(R.layout.activity_health_house);
    ButterKnife.bind(this);
    if (!titlesInitialized) {
      initTitleMap();
      titlesInitialized = true;
    }
    handleIntent(getIntent());
    // Runs after setContentView, so the title view can be found.
    refreshTitle();
  }

  protected void onDestroy() {
    super.onDestroy();
    HealthHouseHelper.unregister(this);
  }

  private void handleIntent(Intent intent) {
  }

  private void initTitleMap() {
    // Key 0 covers the default selectedItemId, which no view id matches.
    titleByViewId.put(0, this.getString(R.string.health_house_SJ_item0));
    titleByViewId.put(R.id.hh_body, this.getString(R.string.health_house_SJ_item1));
    titleByViewId.put(R.id.hh_bloodpressure, this.getString(R.string.health_house_SJ_item2));
    titleByViewId.put(R.id.hh_bloodoxygen, this.getString(R.string.health_house_SJ_item3));
    titleByViewId.put(R.id.hh_bloodsugar, this.getString(R.string.health_house_SJ_item4));
    titleByViewId.put(R.id.hh_cardiogram, this.getString(R.string.health_house_SJ_item5));
    titleByViewId.put(R.id.hh_temperature, this.getString(R.string.health_house_SJ_item6));
    titleByViewId.put(R.id.hh_waistbutt, this.getString(R.string.health_house_SJ_item7));
    titleByViewId.put(R.id.hh_fat, this.getString(R.string.health_house_SJ_item8));
    titleByViewId.put(R.id.sd_bloodpressure_id, this.getString(R.string.health_house_SJ_item9));
    titleByViewId.put(R.id.sd_bloodsugar_id, this.getString(R.string.health_house_SJ_item10));
    titleByViewId.put(R.id.sd_pedometer_id, this.getString(R.string.health_house_SJ_item11));
    titleByViewId.put(R.id.sd_weigh_id, this.getString(R.string.health_house_SJ_item12));
  }

  /**
   * Looks up the view on every call. If the view is missing, or selectedItemId has no title in the
   * map, the previous text stays.
   */
  public void refreshTitle() {
    try{
    titleView = ((TextView) findViewById(R.id.tv_topview_title));
    String title = titleByViewId.get(selectedItemId);
    if (this.titleView!= null && title!=null)
      this.titleView.setText(title);
    }catch (Exception ex){
      ex.printStackTrace();
    }
  }

  /**
   * Takes a View so it can serve as a click handler; it falls back to the normal back behaviour.
   */
  public void goBack(View view) {
    onBackPressed();
  }

  /**
   * The window runs from 30 calendar days ago to now, both as decimal epoch-millisecond strings;
   * for example, now = 3,000,000,000 gives a start of 408,000,000. The first argument "1" is
   * passed as is.
   */
  public void goPeriodAct(View view) {
    HealthRecordSource reccordSource = new HealthRecordSource();
    if(HealthRecordSource.getCache() != null) {
        openPeriodStatistic();
    } else {
        ToastUtil.showLoading(this, getString(R.string.jjk_dialogue_loading_str));
        reccordSource.addListener(this);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -30);
        long endTime = System.currentTimeMillis();
        String startTime = cal.getTimeInMillis() + "";
        String endTimeStr = endTime + "";
        reccordSource.query("1", startTime, endTimeStr);
    }
  }

  @Override
  public void onDataChanged(String s) {
    refreshTitle();
  }

  /**
   * 打开统计界面跳转到统计界面
   */
  @Override
  public void openPeriodStatistic() {
    AppLog.i(tag ,"+++++goPeriodAct++++++ ");
    // The type tells the statistics screen which measurement to show; see getPeriodType.
    int type = getPeriodType();
    Intent intent = new Intent(this, HHPeriodStatisticActivity.class);
    intent.putExtra("healthhut_type", type);
    startActivity(intent);
  }

  @Override
  public void setTitle(String s) {

  }

  /**
   * Maps the blood pressure through fat items to 1–7 in declaration order; hh_body, the sd_ ids
   * and the default 0 all fall through to 0.
   */
  private int getPeriodType() {
    int type=0;
    switch (selectedItemId){
      case R.id.hh_bloodpressure:
        type= 1;
        break;
      case R.id.hh_bloodoxygen:
        type= 2;
        break;
      case R.id.hh_bloodsugar:
        type= 3;
        break;
      case R.id.hh_cardiogram:
        type= 4;
        break;
      case R.id.hh_temperature:
        type= 5;
        break;
      case R.id.hh_waistbutt:
        type= 6;
        break;
      case R.id.hh_fat:
        type= 7 ;
        break;
    }
    return type;
  }

  @Override
  public void showMessage(String s) {

  }

  @Override
  public void onDataLoaded() {

  }

}
