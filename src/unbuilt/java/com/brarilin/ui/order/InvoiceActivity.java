/*
 * Edits the invoice choice for an order and sends it back to the caller. The invoice and address
 * arrive as serializable intent extras. All editing happens on a copy, invoiceCopy, whose null
 * value stands for "no invoice". Each click handler changes that state and calls a refresh method
 * that redraws the radio icons and sections. Addresses are picked through
 * UserCenterAddressActivity with request code 2. tvConfirmClick checks the input and finishes with
 * result code 2001, carrying the invoice (null when none is wanted) and the address.
 */
package com.brarilin.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.InvoiceInfoEntity;
import com.brarilin.entity.UserAddressEntity;
import com.brarilin.middleware.address.AddressManager;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.usercenter.UserCenterAddressActivity;

public class InvoiceActivity extends BaseActivity {
    @Bind(R.id.tv_topview_title)
    TextView mTilteView;
    @Bind(R.id.tv_need_invoice)
    TextView tvNeedInvoice;
    @Bind(R.id.tv_no_need_invoice)
    TextView tvNoNeedInvoice;
    @Bind(R.id.ll_invoice_detail)
    LinearLayout llInvoiceDetail;
    @Bind(R.id.tv_invoice_personal)
    TextView tvInvoicePersonal;
    @Bind(R.id.tv_invoice_company)
    TextView tvInvoiceCompany;
    @Bind(R.id.et_invoice_title)
    EditText etInvoicetitle;
    @Bind(R.id.rl_address_empty)
    RelativeLayout rlAddressEmpty;
    @Bind(R.id.rl_address_select)
    RelativeLayout rlAddressSelect;
    @Bind(R.id.user_name)
    TextView tvUserName;
    @Bind(R.id.user_phone)
    TextView tvUserPhone;
    @Bind(R.id.address_detail)
    TextView tvAddressDetail;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Incoming invoice; never changed here, only read to seed invoiceCopy and the title field.
     */
    private InvoiceInfoEntity invoiceInfo;
    // Edited copy of the invoice; null means no invoice is wanted
    private InvoiceInfoEntity invoiceCopy;
    /**
     * May be null until the user picks an address or a fallback is loaded.
     */
    private UserAddressEntity userAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, which starts the screen in the "no invoice" state.
            invoiceInfo = (InvoiceInfoEntity)intent.getSerializableExtra("key_invoice");
            userAddress = (UserAddressEntity)intent.getSerializableExtra("key_address");
        }
        // Must run before refreshTitle, because refreshInvoiceType reads invoiceCopy.
        invoiceCopy = copyInvoice(invoiceInfo);
        refreshTitle();
    }

    private void refreshTitle() {
        mTilteView.setText(R.string.invoice_info);
        if (invoiceInfo == null) {
            etInvoicetitle.setText("");
        } else {
            // The title field is filled from the original, so it starts with the incoming title
            // even after the copy is changed.
            etInvoicetitle.setText(invoiceInfo.getInvoiceTitle());
        }
        refreshInvoiceType();
    }

    /**
     * Address views are only refreshed here when an invoice is wanted, so with none they stay as
     * laid out until an address result arrives.
     */
    private void refreshInvoiceType() {
        if (invoiceCopy == null) {
            llInvoiceDetail.setVisibility(View.GONE);
            tvNeedInvoice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_raido_uncheck, 0, 0, 0);
            tvNoNeedInvoice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_raido_check, 0, 0, 0);
        } else {
            llInvoiceDetail.setVisibility(View.VISIBLE);
            tvNeedInvoice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_raido_check, 0, 0, 0);
            tvNoNeedInvoice.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_raido_uncheck, 0, 0, 0);
            // Type "0" is personal and hides the title field. Any other value, or none, is
            // treated as company.
            if ("0".equals(invoiceCopy.getInvoiceType())) {
                tvInvoicePersonal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_raido_check, 0, 0, 0);
                tvInvoiceCompany.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_raido_uncheck, 0, 0, 0);
                etInvoicetitle.setVisibility(View.GONE);
            } else {
                tvInvoicePersonal.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_raido_uncheck, 0, 0, 0);
                tvInvoiceCompany.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_raido_check, 0, 0, 0);
                etInvoicetitle.setVisibility(View.VISIBLE);
            }
            refreshAddress();
        }
    }

    @OnClick(R.id.tv_need_invoice)
    public void tvNeedInvoiceClick() {
        if (invoiceCopy == null) {
            if (invoiceInfo != null) {
                // Re-seeding from the original discards earlier edits: picking company, then "no",
                // then "yes" restores the incoming type. The typed title text is not reset.
                invoiceCopy = copyInvoice(invoiceInfo);
            }
            if (invoiceCopy == null) {
                // Reached only when there was no incoming invoice.
                invoiceCopy = createDefaultInvoice();
            }
            refreshInvoiceType();
        }
    }

    @OnClick(R.id.tv_no_need_invoice)
    public void tvNoNeedInvoiceClick() {
        // Guards skip redundant redraws when the chosen option is already active.
        if (invoiceCopy != null) {
            invoiceCopy = null;
            refreshInvoiceType();
        }
    }

    @OnClick(R.id.tv_invoice_personal)
    public void tvInvoicePersonalClick() {
        if (invoiceCopy != null) {
            // "0" marks personal and "1" company, matching the check in refreshInvoiceType.
            invoiceCopy.setInvoiceType("0");
            refreshInvoiceType();
        }
    }

    @OnClick(R.id.tv_invoice_company)
    public void tvInvoiceCompanyClick() {
        if (invoiceCopy != null) {
            invoiceCopy.setInvoiceType("1");
            refreshInvoiceType();
        }
    }

    @OnClick(R.id.rl_address_layout)
    protected void onChoiceAddressClick() {
        Intent intent = new Intent(this, UserCenterAddressActivity.class);
        // Opens the address list for selection rather than editing, with the current address
        // preselected.
        intent.putExtra("key_edit_mode", false);
        intent.putExtra("key_select_item", userAddress);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // 1003 means an address was chosen; it is read from data under key_select_item.
            if (resultCode == 1003) {
                userAddress = (UserAddressEntity)data.getSerializableExtra("key_select_item");
            } else {
                // Reload the address in case it was edited or removed, else fall back
                if (userAddress != null && !TextUtils.isEmpty(userAddress.getId())) {
                    userAddress = AddressManager.getInstance().getAddress(userAddress.getId());
                }
                if (userAddress == null) {
                    userAddress = AddressManager.getInstance().getDefaultAddress();
                }
            }
            // Runs for every request-2 result, whether or not the invoice section is visible.
            refreshAddress();
        }
    }

    /**
     * Used when the user wants an invoice but none was passed in: personal type, empty title, no
     * address.
     */
    private InvoiceInfoEntity createDefaultInvoice() {
        InvoiceInfoEntity info = new InvoiceInfoEntity();
        info.setInvoiceType("0");
        info.setInvoiceTitle("");
        info.setInvoiceAddress(null);
        return info;
    }

    /**
     * Field-by-field copy so edits never touch the incoming object; null in gives null out.
     */
    private InvoiceInfoEntity copyInvoice(InvoiceInfoEntity oldItem) {
        InvoiceInfoEntity newItem = (oldItem == null) ? null : new InvoiceInfoEntity();
        if (oldItem != null && newItem != null) {
            newItem.setInvoiceType(oldItem.getInvoiceType());
            newItem.setInvoiceTitle(oldItem.getInvoiceTitle());
            newItem.setInvoiceAddress(oldItem.getInvoiceAddress());
        }
        return newItem;
    }

    @OnClick(R.id.tv_confirm)
    public void tvConfirmClick() {
        // With no invoice wanted, validation is skipped and the result carries a null invoice plus
        // the current address.
        if (invoiceCopy != null) {
            if (userAddress == null || TextUtils.isEmpty(userAddress.getId())) {
                ToastUtils.showToast(this, getString(R.string.select_invoice_address_citytip));
                return;
            }
            // A personal invoice drops any typed title. A company one needs non-empty text;
            // isEmpty only checks length, so a title of spaces passes.
            if ("0".equals(invoiceCopy.getInvoiceType())) {
                invoiceCopy.setInvoiceTitle("");
            } else {
                if (TextUtils.isEmpty(etInvoicetitle.getText().toString())) {
                    ToastUtils.showToast(this, getString(R.string.input_company_invoice_tip));
                    return;
                }
                invoiceCopy.setInvoiceTitle(etInvoicetitle.getText().toString());
            }
            // The chosen address travels inside the invoice as a Gson JSON string, in addition to
            // the separate key_address extra.
            invoiceCopy.setInvoiceAddress(new Gson().toJson(userAddress));
        }
        Intent intent = new Intent();
        intent.putExtra("key_invoice", invoiceCopy);
        intent.putExtra("key_address", userAddress);
        setResult(2001, intent);
        finish();
    }

    /**
     * A null address shows the empty placeholder; otherwise the contact and formatted address are
     * filled in.
     */
    private void refreshAddress() {
        if (userAddress == null) {
            rlAddressEmpty.setVisibility(View.VISIBLE);
            rlAddressSelect.setVisibility(View.GONE);
        } else {
            rlAddressEmpty.setVisibility(View.GONE);
            rlAddressSelect.setVisibility(View.VISIBLE);
            tvUserName.setText(userAddress.getContactName());
            tvUserPhone.setText(userAddress.getContactPhone());
            tvAddressDetail.setText(userAddress.getFormatAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields after the base teardown.
        ButterKnife.unbind(this);
    }
}
