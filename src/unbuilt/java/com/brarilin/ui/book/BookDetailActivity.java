/*
 * Shows one health-checkup booking fetched from the server by the "key_id" extra, and offers
 * cancel, change or report actions according to its status. onCreate binds the views, starts the
 * detail request and hides the bottom bar; detailCallback parses the reply into checkupEntity, and
 * bindDetail fills the views and picks labels and click actions for status "0" to "3". Cancelling
 * starts either from left_tv (plain cancel) or from the change button (cancel then rebook). Both
 * set rebookAfterCancel before showing the same confirm dialog, and that flag later picks the
 * dialog text and the screen opened after a successful cancel.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.BookStateEvent;
import com.brarilin.event.DataEvent;
import com.brarilin.entity.BaseCommonResult;
import com.brarilin.entity.BookCheckupEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.widgets.FixedHighListView;
import com.brarilin.ui.dialog.PopTipsDialog;
import com.brarilin.ui.navifragment.HealthFragment;
import com.brarilin.ui.usercenterex.UCenterOwnerReportsActivity;

import io.rong.eventbus.EventBus;

public class BookDetailActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.status_tv)
    TextView statusTv;
    @Bind(R.id.listView)
    FixedHighListView listView;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.phone_tv)
    TextView phone_tv;
    @Bind(R.id.id_type_tv)
    TextView id_type_tv;
    @Bind(R.id.id_number_tv)
    TextView id_number_tv;
    @Bind(R.id.sex_tv)
    TextView sex_tv;
    @Bind(R.id.age_tv)
    TextView age_tv;
    @Bind(R.id.date_des_tv)
    TextView date_des_tv;
    @Bind(R.id.date_tv)
    TextView date_tv;
    @Bind(R.id.city_name_tv)
    TextView city_name_tv;
    @Bind(R.id.branch_tv)
    TextView branch_tv;
    @Bind(R.id.address_tv)
    TextView address_tv;
    @Bind(R.id.next_tv)
    TextView nextTv;
    @Bind(R.id.left_tv)
    TextView left_tv;
    @Bind(R.id.checkup_user_ll)
    LinearLayout checkup_user_ll;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    /**
     * Record key taken from the launching intent and sent with the detail request.
     */
    private String keyId;
    /**
     * Assigned only from a successful detail reply; bindDetail, the dialogs and the adapter all
     * read it without a null check, which holds because they are reached only after bindDetail has
     * run.
     */
    private BookCheckupEntity checkupEntity;
    /**
     * Written by cancel and showRebookDialog right before showCancelDialog, and read again in the
     * cancel request's success callback.
     */
    private boolean rebookAfterCancel=false;//取消成功后是否跳转重新预约
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
        // Must follow setContentView so the required lookups can find every view in the inflated
        // layout.
        ButterKnife.bind(this);
        keyId=getIntent().getStringExtra("key_id");
        loadDetail();
        // initViews hides bottom_layout, so it has to run before bindDetail can make the bar
        // visible; that order holds while the detail reply is delivered after onCreate returns.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Clearing the fields here is what lets detailCallback recognise a reply that arrives
        // after the screen is gone, through its statusTv check.
        ButterKnife.unbind(this);
        super.onDestroy();

    }
    private void loadDetail(){
        LoadingUtils.showLoading(this, getString(R.string.book_detail_loading));
        // The request is keyed by the current user id and keyId; detailCallback receives the
        // reply.
        ApiClient.getInstance().getBookDetail(UserEntity.getInstance().getUserId(), keyId, detailCallback);
    }
    /**
     * Held in a field so the request can reference it; every path dismisses the loading indicator,
     * and failure or error leaves the views unfilled with no message.
     */
    private ResponseCallback2 detailCallback=new ResponseCallback2(){
        @Override
        public void onSuccess(String result) {
            LoadingUtils.dismissLoading();
            if(!TextUtils.isEmpty(result)){
                BookCheckupEntity.BookCheckupResult bookCheckupResult=new Gson().fromJson(result, BookCheckupEntity.BookCheckupResult.class);
                // The reply is used only when the server flags success, carries a payload, and
                // statusTv is still bound; an empty reply is ignored.
                if(bookCheckupResult.isSuccess()&&bookCheckupResult.getJjk_result()!=null&&statusTv!=null){
                    checkupEntity=bookCheckupResult.getJjk_result();
                    bindDetail();
                }
            }
        }

        @Override
        public void onFailure(String errorMessage) {
            LoadingUtils.dismissLoading();
        }

        @Override
        public void onError() {
            LoadingUtils.dismissLoading();
        }
    };
    /**
     * The bottom action bar starts hidden; only status "1" and "3" make it visible again.
     */
    private void initViews(){
        tvTopviewTitle.setText(getString(R.string.book_detail));
        bottom_layout.setVisibility(View.GONE);
    }

    /**
     * Fills the common fields and then branches on the status string; an unknown status sets only
     * the common fields and leaves the status text and buttons untouched.
     */
    private void bindDetail(){
        // The buyer block is only ever hidden here, never shown again, since bindDetail runs once
        // per reply.
        if(TextUtils.isEmpty(checkupEntity.getCheckUserName()))
            checkup_user_ll.setVisibility(View.GONE);
        // The adapter is created only now, after checkupEntity is set, because getCount
        // dereferences it.
        listView.setAdapter(new ProductAdapter());
        name_tv.setText(checkupEntity.getCheckUserName());
        phone_tv.setText(checkupEntity.getCheckUserMobile());
        id_number_tv.setText(checkupEntity.getCheckUserIdNo());
        id_type_tv.setText(getIdTypeText(checkupEntity.getCheckUserIdType()));
        address_tv.setText(checkupEntity.getCheckUnitAddress());
        branch_tv.setText(checkupEntity.getCheckUnitName());
        city_name_tv.setText(checkupEntity.getCheckCityName());
        sex_tv.setText(checkupEntity.getCheckUserSex());
        age_tv.setText(checkupEntity.getCheckUserAge());
        // Status "0" (not yet booked) keeps the bottom bar hidden and shows the purchase date.
        if("0".equals(checkupEntity.getStatus())){
            statusTv.setText(getString(R.string.book_status_no));
            nextTv.setText("去预约");
            date_des_tv.setText("购买时间:");
            date_tv.setText(checkupEntity.getOrderDate());
        }
        else if("1".equals(checkupEntity.getStatus())){
            bottom_layout.setVisibility(View.VISIBLE);
            statusTv.setText(getString(R.string.book_status_booked));
            nextTv.setText("修改预约");
            date_des_tv.setText("预约时间:");
            date_tv.setText(checkupEntity.getBookDate());
            nextTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order type "6" goes straight to choosing a new date; any other type must
                    // cancel first and then book again through the rebook dialog.
                    if("6".equalsIgnoreCase(checkupEntity.getOrderType())){
                        goSelectDate();
                    }else{
                        showRebookDialog();
                    }
                }
            });
            left_tv.setVisibility(View.VISIBLE);
        }
        else if("2".equals(checkupEntity.getStatus())){
            bottom_layout.setVisibility(View.GONE);
            statusTv.setText(getString(R.string.book_status_checkuped));
            nextTv.setText("查看详情");
            date_des_tv.setText("体检时间:");
            date_tv.setText(checkupEntity.getCheckDate());
            nextTv.setVisibility(View.GONE);
        }else if("3".equals(checkupEntity.getStatus())){
            bottom_layout.setVisibility(View.VISIBLE);
            statusTv.setText(getString(R.string.book_status_report));
            nextTv.setText(getString(R.string.check_report));
            date_des_tv.setText("体检时间:");
            date_tv.setText(checkupEntity.getCheckDate());
            nextTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(BookDetailActivity.this,UCenterOwnerReportsActivity.class);
                    // The report screen gets the entity converted by convert(), not the entity
                    // itself.
                    intent.putExtra("KEY_MEMBER", checkupEntity.convert());
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Setting the flag to true makes the dialog show the rebook message and, after a successful
     * cancel, opens the booking screen.
     */
    private void showRebookDialog(){
        rebookAfterCancel=true;
        showCancelDialog();
    }
    /**
     * The flag is reset here so a rebook attempt that was declined with "否" does not turn a later
     * plain cancel into a rebook.
     */
    @OnClick(R.id.left_tv)
    public void cancel(View view){
        rebookAfterCancel=false;
        showCancelDialog();
    }
    /**
     * Only the confirm button starts cancelBooking; declining just closes the dialog and leaves
     * the booking unchanged.
     */
    private void showCancelDialog(){
        final PopTipsDialog dialog=PopTipsDialog.newConfirmInstance();
        dialog.setConfirmText("是");
        dialog.setCancelText("否");
        if(rebookAfterCancel){
            dialog.setMessage(getString(R.string.book_again));
        }else{
            dialog.setMessage(getString(R.string.book_cancel_alert));
        }
        dialog.setConfirmListener(new PopTipsDialog.ConfirmListener(){
            @Override
            public void onConfirm() {
                cancelBooking();
            }
        });
        dialog.show(this);
    }
    private void goSelectDate(){
        Intent intent=new Intent(this,BookSelectDateActivity.class);
        // Status "2" is passed to the date screen together with the whole entity under "key_data".
        intent.putExtra("book_status","2");
        intent.putExtra("key_data", checkupEntity);
        startActivity(intent);
    }
    private void cancelBooking(){
        LoadingUtils.showLoading(this,"取消中");
        // Cancels by the entity's record id, not by keyId.
        ApiClient.getInstance().cancelBook(UserEntity.getInstance().getUserId(), checkupEntity.getRecordId(), new ResponseCallback2() {
            @Override
            public void onSuccess(String result) {
                LoadingUtils.dismissLoading();
                if (!TextUtils.isEmpty(result)) {
                    BaseCommonResult commonResult = new Gson().fromJson(result, BaseCommonResult.class);
                    if (commonResult.isSuccess()) {
                        // Three events are posted so other screens can refresh their booking and
                        // member data before this screen closes.
                        EventBus.getDefault().post(new BookStateEvent(true));
                        EventBus.getDefault().post(new HealthFragment.MemberEvent());
                        EventBus.getDefault().post(new DataEvent("", ""));
                        // finish does not end this method, so the rebook screen below is still
                        // started from this activity's context.
                        BookDetailActivity.this.finish();
                        if(rebookAfterCancel){
                            Intent intent = new Intent(BookDetailActivity.this, BookByIdNumActivity.class);
                            intent.putExtra("key_data", checkupEntity);
                            startActivity(intent);
                        }
                        // Returning skips the failure toast that every other path in this callback
                        // reaches, such as an empty reply or a reply without the success flag.
                        return;
                    }
                }
                // The application context is used for all failure toasts, so they do not depend on
                // this activity still being open.
                Toast.makeText(JJKApplication.getInstance(),"取消失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String errorMessage) {
                LoadingUtils.dismissLoading();
                Toast.makeText(JJKApplication.getInstance(),"取消失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                LoadingUtils.dismissLoading();
                Toast.makeText(JJKApplication.getInstance(),"取消失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Builds rows from checkupEntity's product list; getItem and getItemId return placeholders, so
     * only getCount and getView carry data.
     */
    private class ProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A missing product list counts as zero rows instead of failing.
            return checkupEntity.getProductList()==null? 0:checkupEntity.getProductList().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view; the holder is kept in the
            // view's tag so recycled rows skip the findViewById calls.
            if (convertView == null) {
                viewHolder = new ProductViewHolder();
                convertView = LayoutInflater.from(BookDetailActivity.this).inflate(
                        R.layout.block_product_info, null);
                // The row is inflated without a parent, so 10dp of top and bottom padding is added
                // in code.
                convertView.setPadding(0, LoadingUtils.dpToPx(10.0F), 0, LoadingUtils.dpToPx(10.0F));
                viewHolder.priceTv = (TextView) convertView
                        .findViewById(R.id.tv_product_price);
                viewHolder.countTv = (TextView) convertView
                        .findViewById(R.id.tv_product_count);
                viewHolder.nameTv = (TextView) convertView
                        .findViewById(R.id.tv_product_name);
                viewHolder.photoIv = (ImageView) convertView.findViewById(R.id.product_photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ProductViewHolder) convertView.getTag();
            }
            BookCheckupEntity.Product product = checkupEntity.getProductList().get(position);
            viewHolder.countTv.setText(product.getProductNum());
            viewHolder.priceTv.setText(product.getPrice());
            // Price and count are filled but made INVISIBLE, which keeps their space in the row
            // while hiding them.
            viewHolder.priceTv.setVisibility(View.INVISIBLE);
            viewHolder.countTv.setVisibility(View.INVISIBLE);
            viewHolder.nameTv.setText(product.getProductName());
            ImageLoader.displayImage(product.getLogo(), viewHolder.photoIv);
            return convertView;
        }
    }

    /**
     * Caches a row's child views so getView finds them once per inflated row.
     */
    public static class ProductViewHolder {
        TextView nameTv;
        TextView priceTv;
        TextView countTv;
        ImageView photoIv;
    }

    // 证件类型代码转为显示文本，未知代码按第五项显示
    private String getIdTypeText(String idType){
        // The array must have at least five entries, because index 4 is read both for code "05"
        // and for every unknown code.
        CharSequence[] typeTexts=getResources().getTextArray(R.array.report_id_types);
        // A null code is mapped to "" so the string switch does not throw and falls to default;
        // for example "03" returns typeTexts[2], while "99" or null returns typeTexts[4].
        switch (idType==null?"":idType){
            case "01":
                return String.valueOf(typeTexts[0]);
            case "02":
                return String.valueOf(typeTexts[1]);
            case "03":
                return String.valueOf(typeTexts[2]);
            case "04":
                return String.valueOf(typeTexts[3]);
            case "05":
                return String.valueOf(typeTexts[4]);
            default:
                return String.valueOf(typeTexts[4]);
        }
    }
}
