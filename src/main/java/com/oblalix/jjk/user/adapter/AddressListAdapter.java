/*
 * Binds the user's delivery addresses into list rows that work in one of two modes, switched by
 * setEditMode. In normal mode each row shows an edit icon and a selection mark, and the mark is
 * set only on the row whose id matches the address given to the constructor. In edit mode rows
 * show delete, edit and set-default controls instead. Delete asks for confirmation and calls the
 * delete-address API, and only a successful result is passed to the delete listener. Edit and
 * default taps hand the row's address straight to their listeners. Spacer views above and below
 * each row are resized by position so the list has larger gaps at its ends.
 */
package com.oblalix.jjk.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.UserAddressEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.dialog.ConfirmDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收货地址列表的 adapter
 */
public class AddressListAdapter extends BaseRecyclerAdapter<UserAddressEntity> {

    /**
     * Read only inside bindView, so it decides which set of controls a row gets each time that row
     * is bound.
     */
    private boolean editMode;
    /**
     * Each listener may stay null; every click handler checks for null before calling it.
     */
    private AddressActionListener deleteListener;
    private AddressActionListener editListener;
    private AddressActionListener defaultListener;
    /**
     * Matched against rows by id, not by object identity; when null, no row is marked.
     */
    private UserAddressEntity selectedAddress;    // 当前选中的收货地址

    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list do not change
     * the rows.
     */
    public AddressListAdapter(Context context, List<UserAddressEntity> addressItemEntities, UserAddressEntity address) {
        super(context);
        setData(new ArrayList<>(addressItemEntities));
        this.selectedAddress = address;
    }

    @Override
    public View createView(ViewGroup parent, int index) {
        return getInflater().inflate(R.layout.item_address_item, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, final UserAddressEntity address, int position) {
        final TextView userNameTV = (TextView) holder.getView(R.id.user_name);
        final TextView userPhoneTV = (TextView) holder.getView(R.id.user_phone);
        final TextView addressDetailTV = (TextView) holder.getView(R.id.address_detail);
        final ViewGroup editLayout = (ViewGroup) holder.getView(R.id.edit_layout);
        final ViewGroup defaultLayout = (ViewGroup) holder.getView(R.id.default_layout);
        final ImageView defaultIV = (ImageView) holder.getView(R.id.iv_default);
        final TextView addressEditTV = (TextView) holder.getView(R.id.address_edit);
        final TextView addressDeleteTV = (TextView) holder.getView(R.id.address_delete);

        userNameTV.setText(address.getContactName());
        userPhoneTV.setText(address.getContactPhone());
        addressDetailTV.setText(address.getFormatAddress());
        // Only the value 1 counts as default; any other value shows the unchecked icon.
        if (address.getIsDefault() == 1) {
            defaultIV.setImageResource(R.mipmap.checked_icon);
        } else {
            defaultIV.setImageResource(R.mipmap.checked_normal_icon);
        }

        View bottomView = holder.getView(R.id.view_item_shop_cart);
        View topView = holder.getView(R.id.view_shop_cart_top);
        // The first row gets a 10dp top gap and every other row 5dp, so position 0 gets 10dp and
        // position 3 gets 5dp. Both branches set the height because rows are recycled and would
        // otherwise keep an earlier row's value.
        if (position == 0) {
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(10);
            topView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = topView.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(5);
            topView.setLayoutParams(layoutParams);
        }

        // Only the last row shows the bottom spacer, at 10dp. Other rows hide it explicitly so a
        // recycled last-row view does not keep it.
        if (position == getData().size() - 1) {
            ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
            layoutParams.height = ReportUtil.dpToPx(10);
            bottomView.setLayoutParams(layoutParams);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }

        ImageView isSelectedAddress = (ImageView) holder.getView(R.id.imageView_address_item_select);
        ImageView imageView_address_item_edit = (ImageView) holder.getView(R.id.imageView_address_item_edit);

        // Edit mode hides the selection mark and the edit icon, and it attaches fresh handlers to
        // the edit-layout controls on every bind.
        if (this.editMode) {
            imageView_address_item_edit.setVisibility(View.GONE);
            isSelectedAddress.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            addressDeleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    final ConfirmDialog dialog = new ConfirmDialog(getContext());
                    dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            // The row's address is captured from this bind. The delete listener
                            // hears about it only when the server result reports success; the list
                            // itself is not changed here.
                            JjkApi.getInstance().deleteAddress(address.getId(), getContext(), new ApiCallback<BaseCommonResult>() {
                                @Override
                                public void onSuccess(BaseCommonResult result) {
                                    if (result.isSuccess()) {
                                        if (deleteListener != null) {
                                            deleteListener.onAddressSelected(address);
                                        }
                                    } else {
                                        // A failed result shows the server's message, and a
                                        // transport error shows the message passed to onError.
                                        ToastUtil.showShortToast(result.jjk_resultMsg);
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    ToastUtil.showShortToast(msg);

                                }
                            });

                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setTitle("");
                    dialog.setMessage("确认要删除此收货地址吗?", "确定", "取消");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            addressEditTV.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (editListener != null) {
                        editListener.onAddressSelected(address);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The tap only reports the address. The adapter never changes isDefault itself, so the
            // checked icon changes only after the data is updated and the row is bound again.
            defaultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (defaultListener != null) {
                        defaultListener.onAddressSelected(address);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            imageView_address_item_edit.setVisibility(View.VISIBLE);
            isSelectedAddress.setVisibility(View.VISIBLE);
            // The else branch is needed because a recycled row may still be marked from a previous
            // address.
            if (selectedAddress != null && selectedAddress.getId().equals(address.getId())) {   // 选中收货地址
                isSelectedAddress.setSelected(true);
            } else {
                isSelectedAddress.setSelected(false);
            }

            imageView_address_item_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (editListener != null) {
                        editListener.onAddressSelected(address);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The edit layout is hidden in normal mode. Its handlers from an earlier edit-mode
            // bind may remain, but they cannot be tapped while the layout is gone.
            editLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the flag is stored and no refresh is requested, so rows change only when they are next
     * bound.
     */
    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
    }


    public void setDeleteListener(AddressActionListener listener) {
        this.deleteListener = listener;
    }

    public void setEditListener(AddressActionListener listener) {
        this.editListener = listener;
    }

    public void setDefaultListener(AddressActionListener listener) {
        this.defaultListener = listener;
    }

    /**
     * One callback type serves all three actions: delete, edit and set default. Which action
     * happened depends on the setter it was registered through.
     */
    public interface AddressActionListener {
        void onAddressSelected(UserAddressEntity address);
    }
}
