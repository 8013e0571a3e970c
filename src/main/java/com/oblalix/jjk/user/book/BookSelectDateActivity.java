/*
 * Lets the user pick a hospital branch and a date, then either submits a new booking or changes an
 * existing one. The "book_status" extra picks the mode. "1" reads a hospital list, the checkup
 * info and a created-code bean; "2" reads an existing booking and locks the branch row. In both
 * modes refreshBranchView shows the branch and loads date counts for `unitId`, which
 * renderCalendar turns into the calendar range and a default date. Confirm rewrites `selectedDate`
 * into the server's format and calls the submit or update API for the mode. Choosing another
 * branch through BookSelectUnitActivity reloads the counts.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.BookCheckupEntity;
import com.oblalix.jjk.event.RefreshEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.book.bean.BookCheckHospitalDataBean;
import com.oblalix.jjk.user.book.bean.BookCreateCodeDataBean;
import com.oblalix.jjk.user.book.bean.BookNumBean;
import com.oblalix.jjk.user.book.bean.BookNumDataBean;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.calendar.CollapseCalendarView;
import com.oblalix.jjk.widget.calendar.manager.CalendarManager;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class BookSelectDateActivity extends BookBaseActivity {

    @BindView(R.id.calendar)
    CollapseCalendarView mCalendarView;
    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.unit_rl)
    RelativeLayout unit_rl;
    @BindView(R.id.checkup_name_tv)
    TextView checkupNameTv;
    @BindView(R.id.branch_tv)
    TextView branchTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.checkup_tv)
    TextView checkupTv;
    /**
     * Set only in mode "2" and read by modifyBooking.
     */
    private BookCheckupEntity checkupEntity;
    private List<BookCheckHospitalDataBean> hospitalList;
    /**
     * "1" means a new booking and "2" a change. Any other value leaves the booking fields unset,
     * and confirm then does nothing.
     */
    private String bookStatus;

    private String unitId;
    private String unitName;
    private String checkCityId;
    private String checkCityName;

    private String sglcheckId;
    /**
     * Holds a yyyy-MM-dd string from LocalDate.toString until confirm overwrites it in place with
     * the yyyyMMddHHmmss form sent to the server. It is null when no date is chosen.
     */
    private String selectedDate;
    /**
     * Set only in mode "1". It supplies the booking code and record id for submitNewBooking.
     */
    private BookCheckupEntity checkupInfo;

    //新预约-生成预约码返回数据
    private BookCreateCodeDataBean createCodeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_select_date);
        ButterKnife.bind(this);

        loadIntentData(getIntent());
        initViews();
    }

    private void initViews() {
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.VISIBLE);
        tvTopviewTitle.setText("选择分院时间");

        // INVISIBLE keeps the calendar's space in the layout. It stays hidden until a count
        // request succeeds and renderCalendar shows it.
        mCalendarView.setVisibility(View.INVISIBLE);
    }

    private void loadIntentData(Intent intent) {
        // The mode read here also decides which API confirm will call.
        bookStatus = intent.getStringExtra("book_status");

        //新预约
        if (bookStatus != null && bookStatus.equals("1")) {
            hospitalList = (List<BookCheckHospitalDataBean>) getIntent().getSerializableExtra("key_data");
            checkupInfo = (BookCheckupEntity) getIntent().getSerializableExtra("BookInfoEntity");
            createCodeBean = (BookCreateCodeDataBean) getIntent().getSerializableExtra("bookCreateCodeBean");
            // In mode "1" the checkup info extra must be present, because its city, check id and
            // item name are read at once.
            checkCityId = checkupInfo.getCheckCityId();
            checkCityName = checkupInfo.getCheckCityName();
            sglcheckId = checkupInfo.getSglcheckId();
            checkupNameTv.setText(checkupInfo.getItemName());

            // The first hospital becomes the default branch. If the list is missing or empty,
            // `unitId` and `unitName` stay null until a branch is picked.
            if (hospitalList != null && hospitalList.size() > 0) {
                unitId = hospitalList.get(0).getHospitalCode();
                unitName = hospitalList.get(0).getHospitalName();
            }
            refreshBranchView();

        } else if (bookStatus != null && bookStatus.equals("2")) {
            //修改预约
            checkupEntity = (BookCheckupEntity) getIntent().getSerializableExtra("key_data");
            // In mode "2" the branch comes from the existing booking rather than from a hospital
            // list.
            checkCityId = checkupEntity.getCheckCityId();
            checkCityName = checkupEntity.getCheckCityName();
            unitId = checkupEntity.getCheckUnitId();
            unitName = checkupEntity.getCheckUnitName();
            sglcheckId = checkupEntity.getSglcheckId();
            checkupNameTv.setText(checkupEntity.getItemName());

            refreshBranchView();
            // The branch of an existing booking cannot be changed, so the row that opens the
            // branch chooser is disabled.
            unit_rl.setEnabled(false);
        }
    }

    //刷新[选择分院]的信息
    private void refreshBranchView() {
        branchTv.setText(unitName);
        loadBookNum();
    }

    //刷新日历视图
    private void renderCalendar(List<BookNumDataBean> list) {
        // The calendar is shown even when the list is null, so a failed count query still leaves a
        // usable (empty) calendar.
        mCalendarView.setVisibility(View.VISIBLE);

        // The range runs from the first entry's date to the last one's, both in yyyy/MM/dd, so the
        // list is taken to be in ascending date order.
        LocalDate startDate = null;
        LocalDate endDate = null;
        if (list != null && list.size() > 0) {
            try {
                startDate = LocalDate.fromDateFields(new SimpleDateFormat("yyyy/MM/dd").parse(list.get(0).getDate()));
                endDate = LocalDate.fromDateFields(new SimpleDateFormat("yyyy/MM/dd").parse(list.get(list.size() - 1).getDate()));
                mCalendarView.setListener(new CollapseCalendarView.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(LocalDate date) {
                        selectedDate = date.toString();
                    }
                });
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no data the range shrinks to today alone, and the listener is removed so taps
            // cannot set a date.
            startDate = LocalDate.now();
            endDate = LocalDate.now();
            mCalendarView.setListener(null);
        }

        CalendarManager manager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, startDate, endDate, list, false);
        mCalendarView.init(manager);
        // Today becomes the default choice only if today appears in the list with `canOrder` equal
        // to 0. Otherwise `selectedDate` is cleared, so the user must tap a date before
        // confirming.
        if (hasAvailableDate(list)) {
            selectedDate = LocalDate.now().toString();
        } else {
            selectedDate = null;
        }

    }

    private void loadBookNum() {
        showLoadingDialog();
        // `unitId` may be null here when mode "1" had no hospitals. Each callback hides the
        // loading dialog first.
        JjkApi.getInstance().queryBookNum(unitId, this, new ApiCallback<BookNumBean>() {
            @Override
            public void onSuccess(BookNumBean result) {
    			hideLoadingDialog();
                // Success needs a non-null result and result code "0". Any other reply shows the
                // server message and draws an empty calendar.
                if (result.getJjk_result() != null && result.getJjk_resultCode().equals("0")) {
                    List<BookNumDataBean> dataList = result.getJjk_result();
                    renderCalendar(dataList);

                } else {
                    ToastUtil.showShortToast(result.getJjk_resultMsg());
                    renderCalendar(null);
                }
            }

            @Override
            public void onFailure(String errormassage) {
                // On a transport failure the calendar is left as it was, which on the first load
                // means still invisible.
                hideLoadingDialog();
            }
        });
    }

    /**
     * When a hospital list is cached, it is handed to the chooser; otherwise the chooser gets the
     * city id under "cityId". Both paths pass the current unit and use request code 999.
     */
    @OnClick(R.id.unit_rl)
    public void onClick() {
        if (hospitalList != null && hospitalList.size() > 0) {
            Intent intent = new Intent(this, BookSelectUnitActivity.class);
            intent.putExtra("key_data", (Serializable) hospitalList);
            intent.putExtra("sglcheckId", sglcheckId);
            intent.putExtra("checkCityId", checkCityId);
            intent.putExtra("check_unit_id", unitId);
            startActivityForResult(intent, 999);
        } else {
            Intent intent = new Intent(this, BookSelectUnitActivity.class);
            intent.putExtra("cityId", checkCityId);
            intent.putExtra("sglcheckId", sglcheckId);
            intent.putExtra("checkCityId", checkCityId);
            intent.putExtra("check_unit_id", unitId);
            startActivityForResult(intent, 999);
        }
    }

    @OnClick(R.id.tv_finish)
    public void close() {
        showExitDialog();
    }

    @OnClick(R.id.confirm_tv)
    public void confirm() {
        // Sends the confirm to the new or the modify flow according to the mode read at start.
        if (bookStatus != null && bookStatus.equals("1")) {
            submitNewBooking();
        } else if (bookStatus != null && bookStatus.equals("2")) {
            modifyBooking();
        }
    }

    private void submitNewBooking() {
        // Blocks confirm while no date is chosen, for instance when today was not bookable and no
        // date has been tapped.
        if (TextUtils.isEmpty(selectedDate)) {
            ToastUtil.showShortToast("请选择预约日期");
            return;
        }

        // The yyyy-MM-dd value parses to midnight, so "YYYY-MM-DD" becomes "YYYYMMDD000000". On a
        // parse failure the error is printed and the string is sent unchanged.
        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse = simpleDateFormat.parse(selectedDate);
            SimpleDateFormat simpleDateFormat1 =new SimpleDateFormat("yyyyMMddHHmmss");
            selectedDate = simpleDateFormat1.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        showLoadingDialog();
        // Mode "1" needs both the created-code bean and the checkup info from the intent: the
        // order id and package come from the first, and the booking code and record id from the
        // second.
        JjkApi.getInstance().submitBookHospitalOrder(createCodeBean.getHospitalOrderId(), checkupInfo.getJjkBookCode(),
                selectedDate, createCodeBean.getMedicalPackage(), unitId, unitName, checkupInfo.getRecordId(),
                this, new ApiCallback<BaseCommonResult>() {
                    @Override
                    public void onSuccess(BaseCommonResult result) {
                    	hideLoadingDialog();
                        if (result.isSuccess()) {
                            // The success screen is started before this activity finishes, after a
                            // RefreshEvent is posted for other screens to reload.
                            Intent intent = new Intent(BookSelectDateActivity.this, BookCijiSuccessActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new RefreshEvent(false));
                            finishRelatedActivities();
                            finish();
                        } else {
                            ToastUtil.showShortToast(result.jjk_resultMsg);
                        }
                    }

                    @Override
                    public void onFailure(String errormassage) {
                        hideLoadingDialog();
                        ToastUtil.showShortToast("未知错误");
                    }
                });
    }

    private void modifyBooking() {
        if (TextUtils.isEmpty(selectedDate)) {
            ToastUtil.showShortToast("请选择预约日期");
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse = simpleDateFormat.parse(selectedDate);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMMddHHmmss");
            selectedDate = simpleDateFormat1.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        showLoadingDialog();
        // Only the booking code, the new date and the record id are sent, which matches the branch
        // row being locked in this mode.
        JjkApi.getInstance().updateBookAppointment(checkupEntity.getJjkBookCode(), selectedDate, checkupEntity.getRecordId(),
                this, new ApiCallback<BaseCommonResult>() {
                    @Override
                    public void onSuccess(BaseCommonResult result) {
                        hideLoadingDialog();
                        if (result.isSuccess()) {
                            EventBus.getDefault().post(new RefreshEvent(false));
                            ToastUtil.showShortToast("修改预约成功");
                            // Unlike the new-booking path, this path opens no success screen and
                            // does not call finish() itself.
                            finishRelatedActivities();
                        } else {
                            ToastUtil.showShortToast(result.jjk_resultMsg);
                        }
                    }

                    @Override
                    public void onFailure(String errormassage) {
                        hideLoadingDialog();
                        ToastUtil.showShortToast("未知错误");
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chooser may return a new hospital list, a chosen hospital, or both. Each is applied
        // separately.
        if (999 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                BookCheckHospitalDataBean hospitalBean = (BookCheckHospitalDataBean) data.getSerializableExtra("key_entity");
                List<BookCheckHospitalDataBean> tempList = (List<BookCheckHospitalDataBean>) data.getSerializableExtra("key_list");

                if (tempList != null) {
                    // The returned list replaces the cached one, so the next time the chooser
                    // opens it gets this list instead of the city id.
                    hospitalList = tempList;
                }

                // The counts are reloaded only when a different unit was picked. getHospitalCode
                // must not be null here.
                if (hospitalBean != null && !hospitalBean.getHospitalCode().equals(unitId)) {
                    unitId = hospitalBean.getHospitalCode();
                    unitName = hospitalBean.getHospitalName();
                    refreshBranchView();
                }
            }
        }
    }

    //在当前的日期列表中查找今天有无可预约的日期
    private boolean hasAvailableDate(List<BookNumDataBean> dataList) {
        // Formats today as yyyy/MM/dd, the same format as the entry dates, and scans the list for
        // a matching entry whose `canOrder` is 0. A null or empty list returns false.
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (LocalDate.now().toString("yyyy/MM/dd").equals(dataList.get(i).getDate()) && dataList.get(i).getCanOrder() == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
