/*
 * Hosts a booking screen that shows one of two fragments: a web booking page or a checkup booking
 * page. The "open_intent" extra picks the first one, and a dropdown under the title bar switches
 * between them after that. onCreate registers the activity with BaseBookFragment, binds the views,
 * creates both fragments and shows one, then builds the dropdown. In the dropdown, position 0 maps
 * to the web fragment and position 1 to the checkup fragment. selectedTab records which fragment
 * is showing, so picking the entry already shown does nothing.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.PopupListAdapter;
import com.brarilin.middleware.utils.KeyboardUtils;
import com.brarilin.middleware.widgets.DropdownPopupWindow;

import java.util.ArrayList;

/**
 * 预约体检
 */
public class BookActivity extends BaseActivity implements BaseBookFragment.BookEventListener {
  @Bind(R.id.tv_topview_title) protected TextView mTitleView;
  @Bind(R.id.img_title_indication) ImageView mImgMoreView;
  @Bind(R.id.tv_topview_title_ex) TextView mTitleViewEx;


  @Bind(R.id.img_tv_ll) LinearLayout llTitleEx;

  BookWebFragment webFragment;
  BookCheckupFragment checkupFragment;
  private int selectedTab;
  private DropdownPopupWindow popupWindow = null;
  private ArrayList<String> titleList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration happens here and again in every onResume; onDestroy undoes it before the
    // activity is torn down.
    BaseBookFragment.register(this);

    setContentView(R.layout.activity_book);
    ButterKnife.bind(this);
    handleIntent(getIntent());
    setupTitleAndPopup();
  }

  @Override protected void onResume() {
    super.onResume();
    BaseBookFragment.register(this);
  }

  @Override protected void onDestroy() {
    BaseBookFragment.unregister(this);
    super.onDestroy();
  }

  /**
   * Both fragments are created on every call, before the extra is checked. When the extra is
   * absent or has another value, no fragment is added, and selectedTab keeps its default of 0.
   */
  private void handleIntent(Intent intent) {
    String openIntent = intent.getStringExtra("open_intent");
    webFragment = new BookWebFragment();
    checkupFragment = new BookCheckupFragment();
    if (openIntent != null && openIntent.equals("booking")) {
      showBookingFragment();
    } else if (openIntent != null && openIntent.equals("book_checkup")) {
      showCheckupFragment();
    }
  }

  private void showBookingFragment() {
    mTitleViewEx.setText(R.string.check_appoint);
    // selectedTab must use the same numbering as titleList, where 0 is the booking title.
    // Otherwise the dropdown's no-op check compares against the wrong entry.
    selectedTab = 0;
    replaceFragment(null, webFragment);
  }

  private void showCheckupFragment() {
    mTitleViewEx.setText(R.string.checkup_booking);
    selectedTab = 1;
    replaceFragment(null, checkupFragment);
  }

  private void setupTitleAndPopup() {
    llTitleEx.setVisibility(View.VISIBLE);
    mTitleView.setVisibility(View.GONE);
    mImgMoreView.setVisibility(View.VISIBLE);

    popupWindow = new DropdownPopupWindow(this);
    popupWindow.setBackgroundDrawable(
        getResources().getDrawable(R.drawable.shape_rect_smallcorner_thin_bg));
    // Clearing first keeps the list at exactly two entries, and their order sets the positions
    // that onItemSelect maps back to fragments.
    titleList.clear();
    titleList.add(getResources().getString(R.string.check_appoint));
    titleList.add(getResources().getString(R.string.checkup_booking));

    PopupListAdapter popupAdapter = new PopupListAdapter(this);
    popupAdapter.setData(titleList, null, 0);
    popupAdapter.setOnItemBindListener(new PopupListAdapter.OnItemBindListener() {
      @Override public void onItemBind(View view, int position) {
        ImageView imgView = (ImageView) view.findViewById(R.id.imgview);
        // Every row's icon is hidden, and its text gets 15sp and gray_66 in both the selected and
        // the unselected branch.
        imgView.setVisibility(View.GONE);
        if (position == selectedTab) {
          TextView tv = (TextView) view.findViewById(R.id.textView);
          tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
          tv.setTextColor(getResources().getColor(R.color.gray_66));
        } else {
          TextView tv = (TextView) view.findViewById(R.id.textView);
          tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
          tv.setTextColor(getResources().getColor(R.color.gray_66));
        }
      }
    });
    popupAdapter.setItemLayout(R.layout.healthfg_spiner_item_layout);
    popupWindow.setAdapter(popupAdapter);
    popupWindow.setWidth(
        (int) getResources().getDimension(R.dimen.gene_popwindow_width));
    popupWindow.setOnItemSelectListener(new PopupListAdapter.OnItemSelectListener() {
      // Positions other than 0 and 1 are ignored. Reselecting the tab that is already shown skips
      // the fragment replace and leaves the title as it is.
      @Override public void onItemSelect(int position) {
        if (1 == position) {
          if (selectedTab != 1) {
            showCheckupFragment();
          }
        } else if (position == 0) {
          if (selectedTab != 0) {
            showBookingFragment();
          }
        }
      }
    });
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        // Undoes what the title click did: full window alpha and the down arrow again.
        setWindowAlpha(1f);
        mImgMoreView.setImageResource(R.drawable.white_down_arrow);
      }
    });
    llTitleEx.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showPopup();
        mImgMoreView.setImageResource(R.drawable.white_up_arrow);
      }
    });
  }

  private void showPopup() {
    setWindowAlpha(0.7f);
    // Centres the popup under the title bar's parent. For example, with a 1080 px parent and a 400
    // px popup, xPos = (1080 - 400) / 2 = 340. The parent must be a RelativeLayout for this cast
    // to work.
    int xPos = (((RelativeLayout) llTitleEx.getParent()).getWidth() - popupWindow.getWidth()) / 2;
    // The showAsDropDown overload that takes a gravity exists only from API 19, so older versions
    // use the three-argument form.
    if (Build.VERSION.SDK_INT >= 19) {
      popupWindow.showAsDropDown((View) llTitleEx.getParent(), xPos, 0, Gravity.CENTER_HORIZONTAL);
    } else {
      popupWindow.showAsDropDown((View) llTitleEx.getParent(), xPos, 0);
    }
  }

  /**
   * Changes the alpha attribute of the whole window. It is 0.7 while the popup is open and 1 after
   * the popup is dismissed.
   */
  public void setWindowAlpha(float alpha) {
    final WindowManager.LayoutParams params = getWindow().getAttributes();
    params.alpha = alpha;
    getWindow().setAttributes(params);
  }

  /**
   * Hides the soft keyboard, then replaces whatever is in fragment_container with showingFragment.
   * The transaction is not added to the back stack.
   */
  public void replaceFragment(BaseBookFragment hidedFragment,
      BaseBookFragment showingFragment) {
    KeyboardUtils.hideKeyboard(this);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fragment_container, showingFragment);

    transaction.commit();
  }

  /**
   * Pops the framework fragment manager's back stack if it has entries, and otherwise does the
   * default back action. Any exception from either path is caught and dropped.
   */
  @Override public void onBackPressed() {
    try {
      if (getFragmentManager().getBackStackEntryCount() > 0) {
        getFragmentManager().popBackStack();
      } else {
        super.onBackPressed();
      }
    } catch (Exception ignored) {

    }
  }
}
