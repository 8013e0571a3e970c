/*
 * Lists a user's saved addresses in two modes. In select mode each row shows a check mark that is
 * blue only for the address whose id matches the selected address. In edit mode the check is
 * hidden and the edit area is shown, with delete, edit and set-default actions. Delete asks for
 * confirmation in a PopTipsDialog, sends the request through ApiClient and, on a successful
 * result, hands the address to the delete listener. Edit and default taps go straight to their
 * listeners. The mode and selection are read when a row is bound, while the three listeners are
 * looked up at click time.
 */
package com.brarilin.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.R;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.UserAddressEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;

import java.util.List;

/**
 * 地址列表
 */
public class UserAddressAdapter extends BaseAdapter {
    /**
     * Kept as a FragmentActivity because the delete dialog is shown with it, and the Toasts and
     * string resources come from it.
     */
    private FragmentActivity context;
    private List<UserAddressEntity> addresses;
    private LayoutInflater inflater;
    /**
     * May be null, in which case no row is marked as selected.
     */
    private UserAddressEntity selectedAddress;
    private boolean editMode;
    private PopTipsDialog tipsDialog;
    /**
     * Only rows bound after this call use the new mode, and rows already shown keep their old
     * layout until the list binds them again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
    /**
     * Called with the address after the server confirms a delete; the adapter does not remove the
     * entry from its own list.
     */
    private OnAddressSelectListener deleteListener;

    public void setOnDeleteListener(OnAddressSelectListener listener) {
        deleteListener = listener;
    }

    private OnAddressSelectListener editListener;

    public void setOnEditListener(OnAddressSelectListener listener) {
        editListener = listener;
    }

    /**
     * Receives the address when its default area is tapped in edit mode; the adapter does not
     * change isDefault itself.
     */
    private OnAddressSelectListener defaultListener;

    public void setOnDefaultListener(OnAddressSelectListener listener) {
        defaultListener = listener;
    }

    public UserAddressAdapter(FragmentActivity context,
                              List<UserAddressEntity> addresses,
                              UserAddressEntity selectedAddress) {
        this.context = context;
        this.addresses = addresses;
        inflater = LayoutInflater.from(context);
        this.selectedAddress = selectedAddress;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_address_item,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserAddressEntity address = addresses.get(position);
        holder.bindAddress(address);
        return convertView;
    }

    protected class ViewHolder {
        @Bind(R.id.user_name)
        TextView tvName;
        @Bind(R.id.user_phone)
        TextView tvPhone;
        @Bind(R.id.address_detail)
        TextView tvAddress;
        @Bind(R.id.edit_layout)
        ViewGroup layoutEdit;
        @Bind(R.id.default_layout)
        ViewGroup layoutDefault;
        @Bind(R.id.iv_default)
        ImageView ivDefault;
        @Bind(R.id.address_edit)
        TextView tvEdit;
        @Bind(R.id.address_delete)
        TextView tvDelete;
        @Bind(R.id.iv_address_check)
        ImageView ivCheck;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void bindAddress(final UserAddressEntity address) {
            tvName.setText(address.getContactName());
            tvPhone.setText(address.getContactPhone());
            tvAddress.setText(address.getFormatAddress());
            // Only an isDefault value of exactly 1 counts as default, and 0 or any other value
            // shows the grey icon.
            if(address.getIsDefault() == 1){
                ivDefault.setImageResource(R.drawable.blue_checked_icon);
            }else{
                ivDefault.setImageResource(R.drawable.grey_uncheck_icon);
            }
            if (editMode) {
                ivCheck.setVisibility(View.GONE);
                layoutEdit.setVisibility(View.VISIBLE);
                // Listeners are set anew on each bind, so a recycled row acts on the address it
                // now shows and not the one it showed before.
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on every tap and stored in tipsDialog, replacing
                        // any earlier one.
                        tipsDialog = PopTipsDialog.newInstance();
                        tipsDialog.setMessage(context
                                .getResources().getString(
                                        R.string.delete_address_tips));
                        tipsDialog
                                .setConfirmListener(new PopTipsDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The request is sent only after the user confirms.
                                        ApiClient.getInstance().deleteAddress(address.getId(),
                                                new ResponseCallback() {

                                                    @Override
                                                    public void onResponse(
                                                            String responseString) {
                                                        // An empty response is dropped with no listener call
                                                        // and no message.
                                                        if (!TextUtils
                                                                .isEmpty(responseString)) {
                                                            BaseCommonResult baseResult = new Gson()
                                                                    .fromJson(
                                                                            responseString,
                                                                            BaseCommonResult.class);
                                                            // Success is decided by the parsed BaseCommonResult,
                                                            // and on failure its jjk_resultMsg becomes the Toast
                                                            // text.
                                                            if (baseResult
                                                                    .isSuccess()) {
                                                                if (deleteListener != null) {
                                                                    deleteListener
                                                                            .onAddressSelected(address);
                                                                }
                                                            } else {
                                                                Toast.makeText(context,
                                                                       baseResult.jjk_resultMsg,Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(String msg) {
                                                        // Request errors show the callback's message, and
                                                        // the delete listener is not called.
                                                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    }
                                });
                        tipsDialog.show(
                              context);
                    }
                });
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editListener != null) {
                            editListener.onAddressSelected(address);
                        }
                    }
                });
                layoutDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (defaultListener != null) {
                            defaultListener.onAddressSelected(address);
                        }
                    }
                });
            } else {
                // In select mode the row is marked when its id equals the selected address's id,
                // e.g. two addresses with the same id give the blue icon and differing ids give
                // the grey one.
                ivCheck.setVisibility(View.VISIBLE);
                if (selectedAddress != null
                        && selectedAddress.getId().equals(address.getId())) {
                    ivCheck.setImageResource(R.drawable.blue_checked_icon);
                } else {
                    ivCheck.setImageResource(R.drawable.grey_uncheck_icon);
                }
                // Listeners from an earlier edit-mode bind are not removed here; only the edit
                // area is hidden.
                layoutEdit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One callback shape serves the delete, edit and default actions, and each passes the row's
     * address.
     */
    public interface OnAddressSelectListener {
        void onAddressSelected(UserAddressEntity entity);
    }
}
