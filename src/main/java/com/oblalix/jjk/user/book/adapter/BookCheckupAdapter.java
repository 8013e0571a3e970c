/*
 * Renders a list of checkup bookings, where each row's labels, colours and buttons are chosen by
 * the entity's status string, and turns taps into navigation, a confirm dialog or a cancel
 * request. onBindItem first resets shared row state, then applies per-status overrides. Both
 * buttons route to onActionClick or onCancelClick, which set the isRebooking flag before
 * showConfirmDialog reads it. Confirming either opens the date picker for a rebooking or calls
 * cancelBooking, which posts refresh events over EventBus on success. The adapter's context must
 * be a FragmentActivity for the dialog and a BookActivity for the loading dialog during
 * cancellation.
 */
package com.oblalix.jjk.user.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.BookCheckupEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.event.AbnormalSaleUpdatedEvent;
import com.oblalix.jjk.event.RefreshEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.zxing.ZxingScanner;
import com.oblalix.jjk.main.bean.IsCheckBean;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.user.UCenterOwnerReportsActivity;
import com.oblalix.jjk.user.book.BookActivity;
import com.oblalix.jjk.user.book.BookCheckUpCodeActivity;
import com.oblalix.jjk.user.book.BookDetailActivity;
import com.oblalix.jjk.user.book.BookSelectDateActivity;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BookCheckupAdapter extends com.oblalix.jjk.base.adapter.BaseRecyclerAdapter<BookCheckupEntity> {
    /**
     * Shared state between the click handlers and the dialog. It is set just before
     * showConfirmDialog, read when choosing the dialog message, read again when confirm is
     * pressed, and read once more, inverted, for the RefreshEvent flag when the cancel request
     * returns.
     */
    private boolean isRebooking = false;

    public BookCheckupAdapter(Context context, List<BookCheckupEntity> entityList) {
        super(context);
        // Wraps the entries in a new list, so adding to or removing from the caller's list
        // afterwards doesn't change the rows; the entity objects themselves are shared.
        this.setDataList(new ArrayList<>(entityList));
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int i) {
        return this.getInflater().inflate(R.layout.item_book_checkup_list, viewGroup, false);
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final BookCheckupEntity entity, int position) {
        TextView actionTv = (TextView) holder.getView(R.id.action_tv);
        TextView statusDesTv = (TextView) holder.getView(R.id.status_des_tv);
        TextView dateDesTv = (TextView) holder.getView(R.id.date_des_tv);
        TextView nameTv = (TextView) holder.getView(R.id.name_tv);
        TextView dateTv = (TextView) holder.getView(R.id.date_tv);
        TextView actionLeftTv = (TextView) holder.getView(R.id.action_left_tv);
        TextView branchTv = (TextView) holder.getView(R.id.branch_tv);
        TextView checkupDesTv = (TextView) holder.getView(R.id.checkup_des_tv);
        LinearLayout nameLl = (LinearLayout) holder.getView(R.id.name_ll);
        LinearLayout branchLl = (LinearLayout) holder.getView(R.id.branch_ll);
        ImageView arrowIv = (ImageView) holder.getView(R.id.arraw_iv);
        View dividingLine = holder.getView(R.id.dividing_line);
        RelativeLayout actionLl = (RelativeLayout) holder.getView(R.id.action_ll);
        TextView codeTv = (TextView) holder.getView(R.id.textView_checkup_code);
        // String concatenation turns the code into text of any type, so a null code shows as the
        // text "null" instead of reaching setText as null.
        codeTv.setText(entity.getJjkBookCode() + "");
        // Name and branch rows are hidden when their text is empty; the status "0" case below
        // hides both again regardless of content.
        if (TextUtils.isEmpty(entity.getCheckUserName())) {
            nameLl.setVisibility(View.GONE);
        } else {
            nameLl.setVisibility(View.VISIBLE);
            nameTv.setText(entity.getCheckUserName());
        }
        if (TextUtils.isEmpty(entity.getCheckUnitName())) {
            branchLl.setVisibility(View.GONE);
        } else {
            branchLl.setVisibility(View.VISIBLE);
        }
        checkupDesTv.setText(entity.getItemName());
        // Views are recycled, so every property that a status case may change is reset here first:
        // divider, action row and arrow visible, left button hidden, green status text and an
        // outlined green action button. Without this reset, a row reused from another status would
        // keep that status's look.
        dividingLine.setVisibility(View.VISIBLE);
        actionLl.setVisibility(View.VISIBLE);
        arrowIv.setVisibility(View.VISIBLE);
        actionLeftTv.setVisibility(View.INVISIBLE);
        branchTv.setText(entity.getCheckUnitName());
        statusDesTv.setTextColor(getContext().getResources().getColor(R.color.green_35));
        actionTv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_green_white_pad_r10));
        actionTv.setTextColor(getContext().getResources().getColor(R.color.green_35));
        // Each case sets the status label, the date caption and which date is shown: order date
        // for "0", "4" and "5", booking date for "1", "20", "21" and "6", and checkup date for "2"
        // and "3".
        switch (entity.getStatus()) {
            // Not yet booked: red status text and a filled green button that invites a booking.
            // Name and branch are hidden even when the entity has them.
            case "0"://未预约
                statusDesTv.setText("未预约");
                statusDesTv.setTextColor(getContext().getResources().getColor(R.color.red_25));
                actionTv.setText("去预约");
                actionTv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_green_pad_r10));
                actionTv.setTextColor(Color.WHITE);
                dateDesTv.setText("购买时间:");
                dateTv.setText(entity.getOrderDate());
                arrowIv.setVisibility(View.INVISIBLE);
                nameLl.setVisibility(View.GONE);
                branchLl.setVisibility(View.GONE);
                break;
            // Booked: this is the only status that reveals the left button, offered as a cancel
            // option beside the modify button.
            case "1"://已预约
                statusDesTv.setText("已预约");
                actionTv.setText("修改预约");
                dateDesTv.setText("预约时间:");
                dateTv.setText(entity.getBookDate());
                actionLeftTv.setVisibility(View.VISIBLE);
                actionLeftTv.setText("取消预约");
                break;
            case "2"://已体检
                statusDesTv.setText("已体检");
                actionTv.setText("查看详情");
                dateDesTv.setText("体检时间:");
                dateTv.setText(entity.getCheckDate());
                break;
            case "3"://已出报告
                statusDesTv.setText("已出报告");
                actionTv.setText("查看报告");
                dateDesTv.setText("体检时间:");
                dateTv.setText(entity.getCheckDate());
                break;
            // Refunding and refunded rows hide the whole action area and the arrow, and the
            // divider goes invisible, so neither row offers a tap target.
            case "4"://退款中
                statusDesTv.setText("退款中");
                dateDesTv.setText("购买时间:");
                dateTv.setText(entity.getOrderDate());
                dividingLine.setVisibility(View.INVISIBLE);
                actionLl.setVisibility(View.GONE);
                arrowIv.setVisibility(View.INVISIBLE);
                break;
            case "5"://已退款
                statusDesTv.setText("已退款");
                dateDesTv.setText("购买时间:");
                dateTv.setText(entity.getOrderDate());
                dividingLine.setVisibility(View.INVISIBLE);
                actionLl.setVisibility(View.GONE);
                arrowIv.setVisibility(View.INVISIBLE);
                break;
            // Booking in progress: the action area is hidden, and only the status and booking date
            // remain.
            case "20": //预约中
                statusDesTv.setText("预约中");
                dateDesTv.setText("预约时间:");
                dateTv.setText(entity.getBookDate());
                actionLeftTv.setVisibility(View.INVISIBLE);
                actionLl.setVisibility(View.GONE);
                break;
            // Booking failed: styled like status "0", with red text and a filled button, but the
            // name and branch rows keep the visibility set above.
            case "21": //预约失败
                statusDesTv.setText("预约失败");
                statusDesTv.setTextColor(getContext().getResources().getColor(R.color.red_25));
                actionTv.setText("重新预约");
                actionTv.setBackground(getContext().getResources().getDrawable(R.drawable.shape_green_pad_r10));
                actionTv.setTextColor(Color.WHITE);
                dateDesTv.setText("预约时间:");
                dateTv.setText(entity.getBookDate());
                actionLeftTv.setVisibility(View.INVISIBLE);
                break;
            case "6": //失效
                statusDesTv.setText("失效");
                statusDesTv.setTextColor(getContext().getResources().getColor(R.color.red_25));
                dateDesTv.setText("预约时间:");
                dateTv.setText(entity.getBookDate());
                actionLeftTv.setVisibility(View.INVISIBLE);
                actionLl.setVisibility(View.GONE);
            default:
                break;
        }
        // Listeners are replaced on every bind so that each one captures the entity at the current
        // position, not the entity of the row the view was recycled from.
        actionTv.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onActionClick(entity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        actionLeftTv.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onCancelClick(entity);//取消预约
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The left button is visible only for status "1" and always means cancel, so the flag is
     * cleared before the shared dialog reads it.
     */
    private void onCancelClick(BookCheckupEntity entity) {
        isRebooking = false;
        this.showConfirmDialog(entity);
    }

    /**
     * Dispatches the main button by status. Statuses "4", "5", "6" and any unlisted value do
     * nothing, and status "0" also does nothing when the order type is "6".
     */
    private void onActionClick(final BookCheckupEntity entity) {
        switch (entity.getStatus()) {
            case "0":
                if (!"6".equals(entity.getOrderType())) {
                    // The queryIsCheck reply decides the destination: a non-empty URL in the
                    // result opens the booking web page titled for checkup booking, otherwise the
                    // code entry screen opens with the entity under "checkupbean".
                    JjkApi.getInstance().queryIsCheck(this, new ApiCallback<IsCheckBean>() {
                        @Override
                        public void onSuccess(IsCheckBean resultBean) {
                            // Only result code "0" leads to navigation. Other codes give the
                            // user no feedback; onFailure shows a toast.
                            if (resultBean.getJjkResultCode().equals("0")) {
                                if (resultBean.getJjkResult() != null && !TextUtils.isEmpty(resultBean.getJjkResult().getUrl())) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setClass(getContext(), CommonWebviewActivity.class);
                                    intent.putExtra("url", resultBean.getJjkResult().getUrl());
                                    intent.putExtra("title", "体检预约");
                                    getContext().startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getContext(), BookCheckUpCodeActivity.class);
                                    intent.putExtra("checkupbean", entity);
                                    getContext().startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtil.showShortToast("请求失败，请稍后重试");

                        }
                    });

                }
                break;
            // Modify and cancel share one dialog; the flag set here decides both its message and
            // what confirm does.
            case "1":
                this.isRebooking = true;
                this.showConfirmDialog(entity);//修改预约
                break;
            case "20":
                this.isRebooking = false;
                this.showConfirmDialog(entity);//取消预约
                break;
            case "21": //预约失败
                // This is the same query as for status "0", but it runs for every order type. When
                // no URL comes back, the order type picks the screen: type "6" opens the scanner
                // and any other type opens the code entry screen.
                JjkApi.getInstance().queryIsCheck(this, new ApiCallback<IsCheckBean>() {
                    @Override
                    public void onSuccess(IsCheckBean resultBean) {
                        if (resultBean.getJjkResultCode().equals("0")) {
                            if (resultBean.getJjkResult() != null && !TextUtils.isEmpty(resultBean.getJjkResult().getUrl())) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setClass(getContext(), CommonWebviewActivity.class);
                                intent.putExtra("url", resultBean.getJjkResult().getUrl());
                                intent.putExtra("title", "体检预约");
                                getContext().startActivity(intent);
                            } else {
                                if ("6".equalsIgnoreCase(entity.getOrderType())) {
                                    ZxingScanner.start(getContext());
                                } else {
                                    Intent i = new Intent(getContext(), BookCheckUpCodeActivity.class);
                                    i.putExtra("checkupbean", entity);
                                    getContext().startActivity(i);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showShortToast("请求失败，请稍后重试");
                    }
                });
                break;
            case "6": //失效
                break;
            case "2": //已体检->查看详情
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                intent.putExtra("key_id", entity.getRecordId());
                getContext().startActivity(intent);
                break;
            case "3": //已报告->查看报告
                // convert() maps the booking onto a member entity, which the reports screen
                // receives under "KEY_MEMBER".
                LoginEntity.MemberEntity mem = entity.convert();
                Intent i = new Intent(getContext(), UCenterOwnerReportsActivity.class);
                i.putExtra("KEY_MEMBER", mem);
                getContext().startActivity(i);
                break;
        }
    }

    /**
     * Builds a yes/no dialog whose message and confirm action both follow isRebooking. The cast on
     * show requires the adapter's context to be a FragmentActivity.
     */
    private void showConfirmDialog(final BookCheckupEntity entity) {

        PopTipsDialog popTipsDlg = PopTipsDialog.newInstance();
        if (isRebooking) {
            popTipsDlg.setMessage(getContext().getString(R.string.book_again));
        } else {
            popTipsDlg.setMessage(getContext().getString(R.string.book_cancel_alert));
        }

        popTipsDlg.setConfirmText("是");
        popTipsDlg.setCancelText("否");
        popTipsDlg.setConfirmListener(new PopTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The flag is read at confirm time. A rebooking opens the date picker with
                // book_status "2" and the entity under "key_data", while anything else sends the
                // cancel request.
                if (isRebooking) {
                    Intent intent = new Intent(getContext(), BookSelectDateActivity.class);
                    intent.putExtra("book_status", "2");
                    intent.putExtra("key_data", entity);
                    getContext().startActivity(intent);
                } else {
                    cancelBooking(entity);
                }
            }
        });
        popTipsDlg.show((FragmentActivity) getContext());

    }

    /**
     * Shows the host BookActivity's loading dialog, sends the request with the booking code, and
     * hides the dialog in both callbacks. On success it posts three events so other screens can
     * reload: a RefreshEvent carrying the inverse of isRebooking, a member-change event for the
     * home page, and an abnormal-sale update with two empty strings.
     */
    private void cancelBooking(BookCheckupEntity entity) {
        ((BookActivity) getContext()).showLoadingDialog();
        JjkApi.getInstance().queryBookCodeStatus(entity.getJjkBookCode(), getContext(), new ApiCallback<BaseCommonResult>() {
            @Override
            public void onSuccess(BaseCommonResult resultBean) {
                ((BookActivity) getContext()).hideLoadingDialog();
                // A reply that the server marks unsuccessful gets the same "cancel failed" toast
                // as a request failure.
                if (resultBean.isSuccess()) {
                    EventBus.getDefault().post(new RefreshEvent(!isRebooking));
                    EventBus.getDefault().post(new HomeFragment.MemberChangeEvent());
                    EventBus.getDefault().post(new AbnormalSaleUpdatedEvent("",""));
                } else {
                    ToastUtil.showShortToast("取消失败");
                }

            }

            @Override
            public void onFailure(String msg) {
                ((BookActivity) getContext()).hideLoadingDialog();
                ToastUtil.showShortToast("取消失败");
            }
        });
    }

}
