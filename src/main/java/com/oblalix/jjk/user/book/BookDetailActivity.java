/*
 * Loads one checkup booking by the id given in the launching intent, shows its details, and offers
 * actions that depend on its status code. onCreate binds the views and starts the query. The
 * callback stores the returned entity, and showBookDetail fills every field and chooses the
 * labels, the date shown and what the next button does for status "0" to "3". The modify and
 * cancel buttons share one yes/no dialog, and isModifying decides both its message and whether
 * confirming opens date selection or sends the cancel request. A successful cancel posts refresh
 * events and closes the screen.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.BookCheckupEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.AbnormalSaleUpdatedEvent;
import com.oblalix.jjk.event.RefreshEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.book.adapter.ProductAdapter;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;
import com.oblalix.jjk.widget.recyclerview.DividerItemDecoration;
import com.oblalix.jjk.widget.recyclerview.RecyclerSetHeightLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

public class BookDetailActivity extends BaseActivity {
    @BindView(R.id.tv_topview_title) TextView tvTopviewTitle;
    @BindView(R.id.status_tv) TextView statusTv;
    @BindView(R.id.listView) RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.name_tv) TextView name_tv;
    @BindView(R.id.phone_tv) TextView phone_tv;
    @BindView(R.id.id_type_tv) TextView id_type_tv;
    @BindView(R.id.id_number_tv) TextView id_number_tv;
    @BindView(R.id.sex_tv) TextView sex_tv;
    @BindView(R.id.age_tv) TextView age_tv;
    @BindView(R.id.date_des_tv) TextView date_des_tv;
    @BindView(R.id.date_tv) TextView date_tv;
    @BindView(R.id.city_name_tv) TextView city_name_tv;
    @BindView(R.id.branch_tv) TextView branch_tv;
    @BindView(R.id.address_tv) TextView address_tv;
    @BindView(R.id.next_tv) TextView nextTv;
    @BindView(R.id.left_tv)
    TextView left_tv;
    @BindView(R.id.checkup_user_ll)LinearLayout checkup_user_ll;
    @BindView(R.id.bottom_layout)RelativeLayout bottom_layout;

    /**
     * Stays null until the query returns a successful result with a body. The status click
     * handlers, the date-selection intent and cancelBooking all read it afterwards.
     */
    private BookCheckupEntity bookCheckupEntity;

    /**
     * Taken from the "key_id" extra and passed unchanged to the query, so it is null when the
     * extra is absent.
     */
    private String bookId;
    /**
     * Set immediately before showConfirmDialog and read again inside the confirm listener, so the
     * message and the confirm action match the button that opened the dialog.
     */
    private boolean isModifying = false; //是否是点击修改预约

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        bookId = getIntent().getStringExtra("key_id");
        loadBookDetail();
        initTitleBar();
    }

    private void loadBookDetail() {
        showLoadingDialog();
        JjkApi.getInstance().queryBookCheckup(UserEntity.getInstance().getUserId(), bookId, this, bookDetailCallback);
    }

    /**
     * On a failed result, a null body or a transport failure, it only closes the loading dialog.
     * The views then keep their layout defaults and the user sees no message.
     */
    private ApiCallback<BookCheckupEntity.BookCheckupResult> bookDetailCallback =
        new ApiCallback<BookCheckupEntity.BookCheckupResult>() {
            @Override public void onSuccess(BookCheckupEntity.BookCheckupResult bookCheckupResult) {
                hideLoadingDialog();
                if (bookCheckupResult.isSuccess() && bookCheckupResult.getJjk_result() != null) {
                    bookCheckupEntity = bookCheckupResult.getJjk_result();
                    showBookDetail();
                }
            }

            @Override public void onFailure(String s) {
                hideLoadingDialog();
            }
        };


    private void initTitleBar() {
        tvTopviewTitle.setText(getString(R.string.book_detail));
        // Hides the action bar by default. showBookDetail shows it again only for status "1" and
        // "3".
        bottom_layout.setVisibility(View.GONE);
    }

    /**
     * Hides the checkup-user block when the name is null or empty. Then it sets up the product
     * list and copies the entity's fields into the text views. Status values are compared with
     * "x".equals, so a null or unknown status matches no branch: the status text, date label and
     * next button keep their defaults, and the button gets no listener.
     */
    private void showBookDetail() {

        if(TextUtils.isEmpty(bookCheckupEntity.getCheckUserName())){
            checkup_user_ll.setVisibility(View.GONE);
        }

        RecyclerSetHeightLinearLayoutManager layoutManager = new RecyclerSetHeightLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerSetHeightLinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        Drawable divider = getResources().getDrawable(R.drawable.divider_recycleview_white_f9);
        itemDecoration.setDrawable(divider);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        // The entity's product list is handed straight to the adapter, which renders one row per
        // product.
        ProductAdapter adapter = new ProductAdapter(this, bookCheckupEntity.getProductList());
        mRecyclerView.setAdapter(adapter);
        name_tv.setText(bookCheckupEntity.getCheckUserName());
        phone_tv.setText(bookCheckupEntity.getCheckUserMobile());
        id_number_tv.setText(bookCheckupEntity.getCheckUserIdNo());
        // The raw id-type code is turned into a display name. For example, "02" shows the second
        // entry of report_id_types.
        id_type_tv.setText(getIdTypeName(bookCheckupEntity.getCheckUserIdType()));
        address_tv.setText(bookCheckupEntity.getCheckUnitAddress());
        branch_tv.setText(bookCheckupEntity.getCheckUnitName());
        city_name_tv.setText(bookCheckupEntity.getCheckCityName());
        sex_tv.setText(bookCheckupEntity.getCheckUserSex());
        age_tv.setText(bookCheckupEntity.getCheckUserAge());
        // Status "0" shows the order date, and the next button opens BookCheckUpCodeActivity with
        // the whole entity under "checkupbean".
        if ("0".equals(bookCheckupEntity.getStatus())) {
            statusTv.setText(getString(R.string.book_status_no));
            nextTv.setText("去预约");

            date_des_tv.setText("购买时间:");
            date_tv.setText(bookCheckupEntity.getOrderDate());
            nextTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(getMContext(), BookCheckUpCodeActivity.class);
                    intent.putExtra("checkupbean", bookCheckupEntity);
                    getMContext().startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if ("1".equals(bookCheckupEntity.getStatus())) {
            bottom_layout.setVisibility(View.VISIBLE);
            statusTv.setText(getString(R.string.book_status_booked));
            nextTv.setText("修改预约");
            date_des_tv.setText("预约时间:");
            date_tv.setText(bookCheckupEntity.getBookDate());
            nextTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    startModify();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            left_tv.setVisibility(View.VISIBLE);
        } else if ("2".equals(bookCheckupEntity.getStatus())) {
            bottom_layout.setVisibility(View.GONE);
            statusTv.setText(getString(R.string.book_status_checkuped));
            nextTv.setText("查看详情");
            date_des_tv.setText("体检时间:");
            date_tv.setText(bookCheckupEntity.getCheckDate());
            nextTv.setVisibility(View.GONE);
        } else if ("3".equals(bookCheckupEntity.getStatus())) {
            bottom_layout.setVisibility(View.VISIBLE);
            statusTv.setText(getString(R.string.book_status_report));
            nextTv.setText(getString(R.string.check_report));
            date_des_tv.setText("体检时间:");
            date_tv.setText(bookCheckupEntity.getCheckDate());
            nextTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(BookDetailActivity.this, UCenterOwnerReportsActivity.class);
                    intent.putExtra("KEY_MEMBER", bookCheckupEntity.convert());
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void startModify() {
        isModifying = true;
        showConfirmDialog();
    }

    /**
     * Wired to left_tv by the generated binding class, which filters out rapid repeat clicks.
     */
    @OnClick(R.id.left_tv)
    public void cancel(View view){
        isModifying = false;
        showConfirmDialog();
    }

    /**
     * Each call builds a new dialog. The listener reads isModifying when confirm is pressed, not
     * when the dialog is built.
     */
    private void showConfirmDialog(){
        PopTipsDialog dialog = PopTipsDialog.newInstance();
        dialog.setConfirmText("是");
        dialog.setCancelText("否");
        if(isModifying){
            dialog.setMessage(getString(R.string.book_again));
        }else{
            dialog.setMessage(getString(R.string.book_cancel_alert));
        }
        dialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
            @Override public void onConfirm() {
                if(isModifying){
                    goToSelectDate();
                }else{
                    cancelBooking();
                }

            }
        });
        dialog.show(this);
    }

    private void goToSelectDate() {
        Intent intent = new Intent(this, BookSelectDateActivity.class);
        intent.putExtra("book_status", "2"); // 修改预约
        // The whole entity goes along so the date screen can work on this booking without querying
        // it again.
        intent.putExtra("key_data", bookCheckupEntity);
        startActivity(intent);
    }

    /**
     * Sends the entity's jjk book code. On success it posts three events so other screens reload,
     * then finishes this activity. A false isSuccess and a transport failure both end in the same
     * toast and leave the screen open.
     */
    private void cancelBooking() {
        showLoadingDialog();
        JjkApi.getInstance().cancelBookCheckup(bookCheckupEntity.getJjkBookCode(), this, new ApiCallback<BaseCommonResult>() {
            @Override public void onSuccess(BaseCommonResult baseCommonResult) {
                hideLoadingDialog();
                if(baseCommonResult.isSuccess()){
                    EventBus.getDefault().post(new RefreshEvent(true));
                    EventBus.getDefault().post(new HomeFragment.MemberChangeEvent());
                    EventBus.getDefault().post(new AbnormalSaleUpdatedEvent("",""));
                    finish();
                }else{
                    ToastUtil.showShortToast("取消失败");
                }
            }

            @Override public void onFailure(String s) {
                hideLoadingDialog();
                ToastUtil.showShortToast("取消失败");
            }
        });
    }

    /**
     * Codes "01" to "04" map to entries 0 to 3 of report_id_types. "05", null, the empty string
     * and any other code fall to entry 4, for example "99" gives text_array[4]. The array
     * therefore needs at least five entries, or the default case throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getIdTypeName(String idType) {
        CharSequence[] text_array = getResources().getTextArray(R.array.report_id_types);
        String id_type = "";
        // Null is replaced before the switch because switching on a null String throws
        // NullPointerException.
        switch (idType == null ? "" : idType){
            case "01":
                id_type = String.valueOf(text_array[0]);
                break;
            case "02":
                id_type = String.valueOf(text_array[1]);
                break;
            case "03":
                id_type = String.valueOf(text_array[2]);
                break;
            case "04":
                id_type = String.valueOf(text_array[3]);
                break;
            case "05":
            default:
                id_type = String.valueOf(text_array[4]);
                break;
        }
        return id_type;
    }
}
