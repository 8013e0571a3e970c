/*
 * Shows the booking-success screen. On creation it posts a member-change event and an
 * abnormal-sale update on the shared event bus, then sets the title. Its two buttons either open
 * the booking list in checkup mode or return to the main screen, and both close this screen.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.event.AbnormalSaleUpdatedEvent;
import com.oblalix.jjk.event.RefreshEvent;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.utils.ActivityStackUtil;

import io.rong.eventbus.EventBus;

/**
 * 预约成功
 */
public class BookCijiSuccessActivity extends BaseActivity {
  @BindView(R.id.tv_topview_title)
  TextView mTilteView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bookciji_success);
    ButterKnife.bind(this);
    EventBus.getDefault().post(new HomeFragment.MemberChangeEvent());
    EventBus.getDefault().post(new AbnormalSaleUpdatedEvent("", ""));
    showTitle();
  }

  private void showTitle() {
    mTilteView.setText(R.string.book_success);
  }

  /**
   * Posts a refresh event and opens BookActivity with open_intent set to book_checkup. It then
   * closes the booking detail screen, found by its class's simple name, and this one, so back
   * navigation does not return to either.
   */
  @OnClick(R.id.tv_see_book)
  void moreGoodsClick() {
    EventBus.getDefault().post(new RefreshEvent(false));
      Intent bookIntent =new Intent(this,BookActivity.class);
      bookIntent.putExtra("open_intent","book_checkup");
    startActivity(bookIntent);
    finishActivity(BookDetailActivity.class.getSimpleName());
    finish();
  }

  @OnClick(R.id.tv_gohome)
  void gohomeClick() {
    // Reuses a running MainActivity when one is on the activity stack: it switches that activity
    // to page 2 and finishes every other activity. Otherwise it starts a fresh MainActivity.
    MainActivity activity = (MainActivity) ActivityStackUtil.getActivity(MainActivity.class);
    if (activity != null) {
      activity.switchToPage(2);
      ActivityStackUtil.finishAllExcept(MainActivity.class);
    } else {
      Intent intent = new Intent(this, MainActivity.class);
      this.startActivity(intent);
    }
    finish();
  }
}
