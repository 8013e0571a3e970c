/*
 * Lets the user pick a branch and a date for a checkup booking, in the mode given by the
 * "book_status" extra: "1" creates a booking from a BookInfoEntity and an optional branch list,
 * and "2" changes an existing one described by a BookCheckupEntity. handleIntent fills the shared
 * city, branch and package values, and showBranchInfo shows the branch and calls
 * loadAvailableDates. That request's reply rebuilds the calendar through setupCalendar, and
 * picking another branch comes back through onActivityResult and repeats the chain. selectedDate
 * is the state read at confirm: setupCalendar presets it to today or null, and the calendar
 * listener overwrites it. confirm then dispatches to submitAppointment or modifyAppointment by the
 * same status value.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.BookCheckupEntity;
import com.brarilin.entity.BookDateEntity;
import com.brarilin.entity.BookInfoEntity;
import com.brarilin.entity.CheckUnitEntity;
import com.brarilin.entity.CheckupOptionEntity;
import com.brarilin.entity.DateEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.event.BookStateEvent;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.calendar.CollapseCalendarView;
import com.brarilin.middleware.widgets.calendar.manager.CalendarManager;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 选择分院和时间
 */
public class BookSelectDateActivity extends BaseBookActivity {

     @Bind(R.id.checkup_tv)
     TextView checkupTv;

     @Bind(R.id.tv_finish)
     TextView tv_finish;

     @Bind(R.id.checkup_name_tv)
     TextView checkupNameTv;

     @Bind(R.id.branch_tv)
     TextView branchTv;

     @Bind(R.id.address_tv)
     TextView addressTv;

     @Bind(R.id.unit_rl)
     RelativeLayout unit_rl;

     @Bind(R.id.calendar)
     CollapseCalendarView mCalendarView;

     @Bind(R.id.tv_topview_title)
     TextView tvTopviewTitle;

     /**
      * Branch list handed in for a new booking or returned by BookSelectUnitActivity; when it is
      * null or empty, the unit picker is sent cityId and must fetch the list itself.
      */
     private List<CheckUnitEntity> unitList;

     /**
      * Set only in mode "1"; submitAppointment writes the user, date and branch into it before
      * sending.
      */
     private BookInfoEntity bookInfo;

     /**
      * Set only in mode "2"; modifyAppointment takes the record id and package id from it.
      */
     private BookCheckupEntity checkupEntity;

     /**
      * Current city, branch and package values shared by the display, the date request and both
      * submit paths; onActivityResult replaces the three branch values when another branch is
      * picked.
      */
     private String checkUnitId, checkUnitName, checkUnitAddress, cityId, cityName, sglcheckId;

     /**
      * Holds a date in LocalDate.toString form (year-month-day, zero padded, dash separated); null
      * or empty makes both submit paths stop with a toast.
      */
     private String selectedDate;

     /**
      * Any value other than "1" or "2", or a missing extra, leaves the branch labels unset, never
      * loads dates and makes confirm do nothing.
      */
     private String bookStatus;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_book_select_date);
          //绑定当前view
          ButterKnife.bind(this);
          // Must come after ButterKnife.bind, because handleIntent already writes to
          // checkupNameTv, branchTv and addressTv.
          handleIntent(this.getIntent());
          initViews();
     }

     private void initViews(){
          tv_finish.setText("退出");
          tv_finish.setVisibility(View.VISIBLE);
          tvTopviewTitle.setText("选择分院时间");
          // INVISIBLE keeps the calendar's space in the layout while dates load; setupCalendar
          // makes it visible again when it runs.
          mCalendarView.setVisibility(View.INVISIBLE);
     }

     private void handleIntent(Intent intent) {
          bookStatus = intent.getStringExtra("book_status");
          if(bookStatus!=null && bookStatus.equals("1")){//预约
               unitList = (List<CheckUnitEntity>) getIntent()
                       .getSerializableExtra("key_data");
               bookInfo = (BookInfoEntity) getIntent().getSerializableExtra(
                       "BookInfoEntity");
               cityId = bookInfo.getCheckCityId();
               cityName = bookInfo.getCheckCityName();
               sglcheckId = bookInfo.getSglcheckId();
               checkupNameTv.setText(bookInfo.getGroupName());
               // Without a branch list the branch fields stay null, so showBranchInfo still runs
               // with a null name, address and unit id; otherwise the first branch is the default.
               if (unitList != null && unitList.size() > 0) {
                    checkUnitId = unitList.get(0).getCheckUnitId();
                    checkUnitName = unitList.get(0).getCheckUnitName();
                    checkUnitAddress = unitList.get(0).getCheckUnitAddress();
               }
               showBranchInfo();
          }else if(bookStatus!=null && bookStatus.equals("2")){//修改预约
               checkupEntity = (BookCheckupEntity) getIntent().getSerializableExtra("key_data");
               cityId = checkupEntity.getCheckCityId();
               cityName = checkupEntity.getCheckCityName();
               checkUnitId = checkupEntity.getCheckUnitId();
               checkUnitName = checkupEntity.getCheckUnitName();
               checkUnitAddress = checkupEntity.getCheckUnitAddress();
               sglcheckId = checkupEntity.getSglcheckId();
               checkupNameTv.setText(checkupEntity.getItemName());
               showBranchInfo();
          }
     }

     private void showBranchInfo() {
          branchTv.setText(checkUnitName);
          addressTv.setText(checkUnitAddress);
          // Every branch display reloads dates, so a branch change also rebuilds the calendar and
          // resets selectedDate.
          loadAvailableDates(cityId, checkUnitId);
     }

     /**
      * Rebuilds the calendar. A null or empty result gives a range of LocalDate.now() to LocalDate.now(), no date list
      * and no listener, so taps no longer set selectedDate.
      */
     private void setupCalendar(BookDateEntity dateEntity) {
          mCalendarView.setVisibility(View.VISIBLE);
          LocalDate startDate = null, endDate = null;
          List<DateEntity> dateList = null;
          // The range comes from the first and last entries, so the list is taken to be in date
          // order; for example, entries for the 3rd, 5th and 9th give a range from the 3rd to the
          // 9th, and the full list goes to CalendarManager.
          if(dateEntity!=null && dateEntity.getDateList()!=null && dateEntity.getDateList().size()>0) {
               try {
                    // A malformed date string throws ParseException, caught below; startDate or
                    // endDate then stays null, dateList stays null and no new listener is set, so
                    // a listener from an earlier call remains.
                    startDate = LocalDate.fromDateFields(new SimpleDateFormat("yyyy-MM-dd")
                            .parse(dateEntity.getDateList().get(0).getDate()));
                    endDate = LocalDate.fromDateFields(new SimpleDateFormat("yyyy-MM-dd")
                            .parse(dateEntity.getDateList().get(dateEntity.getDateList().size() - 1).getDate()));
                    dateList = dateEntity.getDateList();
                    mCalendarView.setListener(new CollapseCalendarView.OnDateSelectedListener() {
                         @Override
                         public void onDateSelected(LocalDate date) {//选择日期
                              selectedDate = date.toString();
                         }
                    });
               } catch (ParseException e) {
                    e.printStackTrace();
               }
          }else{
               startDate = LocalDate.now();
               endDate = LocalDate.now();
               mCalendarView.setListener(null);
          }

          // A new CalendarManager is built on every call from the range and list worked out above.
          CalendarManager manager = new CalendarManager(LocalDate.now(),
                  CalendarManager.ViewMode.MONTH, startDate, endDate, dateList, false);
          mCalendarView.setManager(manager);
          // Today is preselected only when the server lists it as available; otherwise
          // selectedDate is cleared, so a date chosen for a previous branch can't be submitted for
          // the new one.
          if (isTodayAvailable(dateEntity)) {
               selectedDate = LocalDate.now().toString();
          } else {
               selectedDate = null;
          }
     }

     /**
      * 加载可预约日期
      */
     private void loadAvailableDates(String cityId, String unitId) {
          // Each of the three callbacks dismisses this loading dialog, so it closes whichever way
          // the request ends.
          LoadingUtils.showLoading(this, "");
          ApiClient.getInstance().getBookDates(UserEntity.getInstance().getUserId(),
                  sglcheckId, cityId, unitId, new ResponseCallback2() {
                       @Override
                       public void onSuccess(String response) {
                            LoadingUtils.dismissLoading();
                            // An empty response changes nothing, so the calendar stays as it was,
                            // including still hidden on the first load.
                            if (!TextUtils.isEmpty(response)) {
                                 LoadingUtils.dismissLoading();
                                 BookDateEntity.BookDateResult result = new Gson().fromJson(
                                         response, BookDateEntity.BookDateResult.class);
                                 if (result.isSuccess()) {
                                      // A success with a null jjk_result falls into
                                      // setupCalendar's null case, the same empty calendar as the
                                      // failure branch.
                                      BookDateEntity dateEntity = result.getJjk_result();
                                      setupCalendar(dateEntity);
                                 } else {
                                      ToastUtils.showToast(
                                              BookSelectDateActivity.this,
                                              result.jjk_resultMsg);
                                      // After showing the server message, the calendar is reset to
                                      // the empty today-only range, which also clears
                                      // selectedDate.
                                      setupCalendar(null);
                                 }
                            }
                       }

                       @Override
                       public void onError(String error) {
                            // A network error only closes the dialog; the calendar and
                            // selectedDate keep their previous state.
                            LoadingUtils.dismissLoading();
                       }

                       @Override
                       public void onFinish() {
                            LoadingUtils.dismissLoading();
                       }
                  });
     }

     @OnClick(R.id.unit_rl)
     public void onClick() {
          // A known list is passed so the picker can show it without a request; otherwise only
          // cityId goes along. Both forms carry the current checkUnitId, and request code 999 must
          // match onActivityResult.
          if (unitList != null && unitList.size() > 0) {
               Intent intent = new Intent(this, BookSelectUnitActivity.class);
               intent.putExtra("key_data", (Serializable) unitList);
               intent.putExtra("check_unit_id", checkUnitId);
               startActivityForResult(intent, 999);
          } else {
               Intent intent = new Intent(this, BookSelectUnitActivity.class);
               intent.putExtra("cityId", cityId);
               intent.putExtra("check_unit_id", checkUnitId);
               startActivityForResult(intent, 999);
          }
     }

     @OnClick(R.id.tv_finish)
     public void close(){
          // quitBooking comes from BaseBookActivity.
          quitBooking();
     }

     @OnClick(R.id.confirm_tv)
     public void confirm() {
          // Uses the same status values as handleIntent, so confirm reads whichever entity that
          // method loaded.
          if(this.bookStatus!=null && this.bookStatus.equals("1")) {
               submitAppointment();
          }else if(this.bookStatus!=null && this.bookStatus.equals("2")){
               modifyAppointment();
          }
     }

     /**
      * 修改预约
      */
     private void modifyAppointment() {
          if (TextUtils.isEmpty(selectedDate)) {
               ToastUtils.showToast(this, "前选择预约日期");
               return;
          }
          LoadingUtils.showLoading(this, "修改预约");
          // The record id and package id come from the original booking, while the city, branch
          // and date come from the current selection.
          ApiClient.getInstance().modifyBook(BookSelectDateActivity.this, UserEntity.getInstance().getUserId(),
                  cityId, cityName, checkUnitId, checkUnitName, checkupEntity.getRecordId(), checkupEntity.getSglcheckId(), selectedDate, new ResponseCallback2() {
                       @Override
                       public void onSuccess(String response) {
                            LoadingUtils.dismissLoading();
                            if (!TextUtils.isEmpty(response)) {
                                 BaseCommonResult result = new Gson()
                                         .fromJson(response, BaseCommonResult.class);
                                 if (result.isSuccess()) {
                                      // On success a BookStateEvent(false) goes to the default
                                      // EventBus, then refreshPriceAndCheckState runs; unlike the
                                      // submit paths, this screen stays open.
                                      EventBus.getDefault().post(new BookStateEvent(false));
                                      ToastUtils.showToast(BookSelectDateActivity.this, "修改预约成功");
                                      refreshPriceAndCheckState();
                                 } else {
                                      ToastUtils.showToast(BookSelectDateActivity.this,
                                              result.jjk_resultMsg);
                                 }
                            } else {
                                 ToastUtils.showToast(BookSelectDateActivity.this, "修改预约失败");
                            }
                       }

                       @Override
                       public void onError(String error) {
                            LoadingUtils.dismissLoading();
                            ToastUtils.showToast(BookSelectDateActivity.this, "网络错误");
                       }

                       @Override
                       public void onFinish() {
                            LoadingUtils.dismissLoading();
                       }
            });
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          // 999 is the request code used by onClick; other request codes and non-OK results are
          // ignored.
          if (999 == requestCode) {
               if (resultCode == RESULT_OK) {
                    if(data!=null) {
                         CheckUnitEntity entity = (CheckUnitEntity)data.getSerializableExtra("key_entity");
                         // This local list shadows the field and replaces it only when non-null,
                         // so a result without a list keeps the earlier one.
                         List<CheckUnitEntity> unitList = (List<CheckUnitEntity>)data.getSerializableExtra("key_list");
                         if(unitList!=null){
                              this.unitList = unitList;
                         }
                         // Dates reload only when the returned branch id differs, so confirming
                         // the same branch keeps the calendar and selectedDate.
                         if(entity!=null && !entity.getCheckUnitId().equals(checkUnitId)){//更换分院
                              checkUnitId = entity.getCheckUnitId();
                              checkUnitName = entity.getCheckUnitName();
                              checkUnitAddress = entity.getCheckUnitAddress();
                              showBranchInfo();
                         }

                    }
               }
          }
     }

     /**
      * 提交预约
      */
     private void submitAppointment() {
          if (TextUtils.isEmpty(selectedDate)) {
               ToastUtils.showToast(BookSelectDateActivity.this, "前选择预约日期");
               return;
          }
          // bookInfo is changed in place before the request, so these values stay on it if the
          // submit fails and the user tries again.
          bookInfo.setUserId(UserEntity.getInstance().getUserId());
          bookInfo.setBookDate(selectedDate);
          bookInfo.setCheckUnitId(checkUnitId);
          bookInfo.setCheckUnitName(checkUnitName);
          LoadingUtils.showLoading(BookSelectDateActivity.this,
                  getString(R.string.book_post_loading));
          ApiClient.getInstance().submitBook(BookSelectDateActivity.this, bookInfo,
                  new ResponseCallback2() {

                       @Override
                       public void onSuccess(String response) {
                            if (!TextUtils.isEmpty(response)) {
                                 BaseCommonResult commonResult = new Gson().fromJson(response,
                                         BaseCommonResult.class);
                                 if (commonResult.isSuccess()) {
                                      EventTracker.trackEvent(BookSelectDateActivity.this,
                                              "test_reserve_step_appoint", "state", "success");
                                      // Order type "6" without the Cj extra package goes to
                                      // ParentRecommendActivity when it has the CM extra package,
                                      // and to goToBookSuccess otherwise; every other case goes to
                                      // BookCijiSuccessActivity.
                                      if(bookInfo.getOrderType().equals("6") && (!bookInfo.isHasCjExtalPackage())) {
                                           if (bookInfo.isHasCMExtralPackage()) {
                                                LoadingUtils.dismissLoading();
                                                Intent intent = new Intent(BookSelectDateActivity.this, ParentRecommendActivity.class);
                                                intent.putExtra("key_type", 1);
                                                startActivity(intent);
                                                // The event is posted after the next screen starts
                                                // and before this one finishes, the same order as in
                                                // the else branch below.
                                                EventBus.getDefault().post(new BookStateEvent(false));
                                                refreshPriceAndCheckState();
                                                finish();
                                           } else {
                                                // On this path the loading dialog stays up until the
                                                // options request answers, and this screen neither
                                                // finishes nor posts a BookStateEvent.
                                                goToBookSuccess();
                                           }
                                      }else{
                                           LoadingUtils.dismissLoading();
                                           Intent intent = new Intent(BookSelectDateActivity.this, BookCijiSuccessActivity.class);
                                           startActivity(intent);
                                           EventBus.getDefault().post(new BookStateEvent(false));
                                           refreshPriceAndCheckState();
                                           finish();
                                      }
                                 } else {
                                      // A rejected booking is tracked as a failure and the
                                      // server's message is shown.
                                      EventTracker.trackEvent(BookSelectDateActivity.this,
                                              "test_reserve_step_appoint","state","fail");
                                      LoadingUtils.dismissLoading();
                                      Toast.makeText(JJKApplication.getAppContext(),
                                              commonResult.jjk_resultMsg, Toast.LENGTH_SHORT).show();
                                 }
                            } else {
                                 LoadingUtils.dismissLoading();
                                 Toast.makeText(JJKApplication.getAppContext(), "预约失败",
                                         Toast.LENGTH_SHORT).show();
                            }
                       }

                       @Override
                       public void onError(String error) {
                            // A network error only closes the dialog and shows no message, so the
                            // user can tap confirm again.
                            LoadingUtils.dismissLoading();
                       }

                       @Override
                       public void onFinish() {
                            LoadingUtils.dismissLoading();
                       }
                  });
     }

     /**
      * 跳转至预约成功页
      */
     private void goToBookSuccess(){
          // Asks for checkup options for the saved booking; on success the result and bookInfo go
          // to BookSuccessActivity, and on any other outcome nothing opens and the user stays on
          // this screen.
          ApiClient.getInstance().getCheckupOptions(BookSelectDateActivity.this, bookInfo,
                  new ResponseCallback2() {
                       @Override
                       public void onSuccess(String response) {
                            LoadingUtils.dismissLoading();
                            if (!TextUtils.isEmpty(response)) {
                                 CheckupOptionEntity.CheckupOptionResult result = new Gson().fromJson(
                                         response, CheckupOptionEntity.CheckupOptionResult.class);
                                 if (result.isSuccess()) {
                                      Intent intent = new Intent(BookSelectDateActivity.this,
                                              BookSuccessActivity.class);
                                      intent.putExtra("key_data", result.getJjk_result());
                                      intent.putExtra("key_bookinfo", bookInfo);
                                      startActivity(intent);
                                      refreshPriceAndCheckState();
                                 }
                            }
                       }

                       @Override
                       public void onError(String error) {
                            LoadingUtils.dismissLoading();
                       }

                       @Override
                       public void onFinish() {
                            LoadingUtils.dismissLoading();
                       }
                  });
     }

     /**
      * True only when some entry's date equals the string form of LocalDate.now() and its resType is "1"; a
      * null or empty list gives false.
      */
     private boolean isTodayAvailable(BookDateEntity bookDateEntity) {
          boolean flag = false;
          if(bookDateEntity!=null && bookDateEntity.getDateList()!=null && bookDateEntity.getDateList().size()>0) {
               for (int index = 0; index < bookDateEntity.getDateList().size(); index++) {
                    // This is a string comparison, so the server's date must exactly match
                    // LocalDate.toString; an unpadded month such as "-3-" never matches, even
                    // though setupCalendar's parser would accept it.
                    if (LocalDate.now().toString().equals(bookDateEntity.getDateList().get(index).getDate()) && bookDateEntity.getDateList().get(index).getResType().equals("1")) {
                         return true;
                    }
               }
          }
          return flag;
     }
}
