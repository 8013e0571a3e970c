/*
 * Lets the user choose no invoice, a personal invoice or a company invoice, and returns the choice
 * to the caller. The invoice passed in as key_invoice stays unchanged in initialInvoice, and all
 * editing goes to a copy held in invoice. A null invoice means no invoice is wanted. Each click
 * handler changes invoice or isPersonal and then calls updateInvoiceViews, which works out every
 * selection and visibility from those two fields; confirm checks the entered text and returns the
 * result with code 2001.
 */
package com.oblalix.jjk.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.InvoiceInfoEntity;
import com.oblalix.jjk.utils.ToastUtil;

public class InvoiceActivity extends BaseActivity{

	/**
	 * Working copy that is edited on this screen; null stands for no invoice.
	 */
	private InvoiceInfoEntity invoice;
	private InvoiceInfoEntity initialInvoice;

	@BindView(R.id.tv_need_invoice)
	TextView tvNeedInvoice;
	@BindView(R.id.tv_no_need_invoice)
	TextView tvNoNeedInvoice;
	@BindView(R.id.ll_invoice_detail)
	LinearLayout llInvoiceDetail;
	@BindView(R.id.tv_invoice_personal)
	TextView tvInvoicePersonal;
	@BindView(R.id.tv_invoice_company)
	TextView tvInvoiceCompany;
	@BindView(R.id.et_invoice_name)
	EditText etInvoicename;
	@BindView(R.id.layout_pay_persion)
	LinearLayout persionLayout;
	@BindView(R.id.layout_pay_work)
	LinearLayout workLayout;
	@BindView(R.id.et_invoice_work_name)
	EditText workName;
	@BindView(R.id.et_invoice_work_num)
	EditText workNum;
	@BindView(R.id.tv_title)
	TextView mTilteView;
	@BindView(R.id.lv_tip)
	LinearLayout tip;

	/**
	 * True for a personal invoice and false for a company one; it decides which input block is
	 * shown.
	 */
	boolean isPersonal = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		if (intent != null) {
			initialInvoice = (InvoiceInfoEntity) intent.getSerializableExtra("key_invoice");
		}
		invoice = copyInvoice(initialInvoice);
		// Type "0" means personal, and any other non-empty type means company. A missing or empty
		// type keeps the default of personal. For example, type "1" sets isPersonal to false, so
		// the company block opens.
		if (invoice != null && !TextUtils.isEmpty(invoice.getInvoiceType())) {
			if (invoice.getInvoiceType().equals("0")) {
				isPersonal = true;
			} else {
				isPersonal = false;
			}
		}

		setupViews();
	}

	private void setupViews() {
		mTilteView.setText("发票信息");

		// When nothing was passed in, the personal name field starts empty.
		if(initialInvoice == null){
			etInvoicename.setText("");
		}

		updateInvoiceViews();
	}

	/**
	 * A name field is filled from invoice only when the stored type matches the block being shown
	 * and a title is present. For example, a stored type "0" with title "A" fills the personal
	 * name, but not the company fields.
	 */
	private void updateInvoiceViews() {
		if (invoice == null) {
			llInvoiceDetail.setVisibility(View.GONE);
			tvNeedInvoice.setSelected(false);
			tvNoNeedInvoice.setSelected(true);
		} else {
			llInvoiceDetail.setVisibility(View.VISIBLE);
			tvNeedInvoice.setSelected(true);
			tvNoNeedInvoice.setSelected(false);

			if (isPersonal) {
				tvInvoicePersonal.setSelected(true);
				tvInvoiceCompany.setSelected(false);
				persionLayout.setVisibility(View.VISIBLE);
				workLayout.setVisibility(View.GONE);
				if("0".equals(invoice.getInvoiceType())&&!TextUtils.isEmpty(invoice.getInvoiceTitle())) {
					etInvoicename.setText(invoice.getInvoiceTitle());
				}
			} else {
				tvInvoicePersonal.setSelected(false);
				tvInvoiceCompany.setSelected(true);
				persionLayout.setVisibility(View.GONE);
				workLayout.setVisibility(View.VISIBLE);
				if("1".equals(invoice.getInvoiceType())&&!TextUtils.isEmpty(invoice.getInvoiceTitle())) {
					workName.setText(invoice.getInvoiceTitle());
					workNum.setText(invoice.getTaxpayerId());
				}
			}
		}

		// The tip is visible whenever an invoice is wanted.
		tip.setVisibility(tvNoNeedInvoice.isSelected()?View.GONE:View.VISIBLE);

	}

	@OnClick(R.id.tv_need_invoice)
	public void tvNeedInvoiceClick(){
		// Does nothing while an invoice is already being edited. Otherwise it restores a fresh
		// copy of the passed-in invoice, or a blank personal one when none was passed. isPersonal
		// keeps its last value either way.
		if(invoice!=null)
			return;

		if(initialInvoice != null){
			invoice = copyInvoice(initialInvoice);
		}

		if(invoice == null) {
			invoice = createDefaultInvoice();
		}

		updateInvoiceViews();
	}

	@OnClick(R.id.tv_no_need_invoice)
	public void tvNoNeedInvoiceClick(){
		// Setting invoice to null drops any unsaved choices; choosing an invoice again starts over
		// from initialInvoice.
		if(this.invoice == null) return;
		this.invoice = null;
		updateInvoiceViews();
	}

	@OnClick(R.id.tv_invoice_personal)
	public void tvInvoicePersonalClick(){
		if(invoice == null){
			return;
		}
		// updateInvoiceViews runs before the type changes, so its fill step still sees the
		// previous type.
		isPersonal = true;
		updateInvoiceViews();
		invoice.setInvoiceType("0");
	}

	@OnClick(R.id.tv_invoice_company)
	public void tvInvoiceCompanyClick(){
		if(invoice == null){
			return;
		}
		// Same order of steps as the personal handler; type "1" marks a company invoice.
		isPersonal = false;
		updateInvoiceViews();
		invoice.setInvoiceType("1");
	}

	/**
	 * A new invoice is personal, with an empty title and an empty taxpayer id.
	 */
	private InvoiceInfoEntity createDefaultInvoice() {
		InvoiceInfoEntity defaultInvoice = new InvoiceInfoEntity();
		//个人发票
		defaultInvoice.setInvoiceType("0");

		defaultInvoice.setInvoiceTitle("");
		defaultInvoice.setTaxpayerId("");

		return defaultInvoice;
	}

	/**
	 * Copies the three invoice fields into a new entity, so edits to the copy leave the source
	 * unchanged; null in gives null out.
	 */
	private InvoiceInfoEntity copyInvoice(InvoiceInfoEntity invoiceInfoEntity){
		if(invoiceInfoEntity == null) return null;
		InvoiceInfoEntity newEntity = new InvoiceInfoEntity();
		newEntity.setInvoiceType(invoiceInfoEntity.getInvoiceType());
		newEntity.setInvoiceTitle(invoiceInfoEntity.getInvoiceTitle());
		newEntity.setTaxpayerId(invoiceInfoEntity.getTaxpayerId());
		return newEntity;
	}

	@OnClick(R.id.tv_confirm)
	public void tvConfirmClick(){
		if(invoice!=null) {
			// No type counts as personal, as in onCreate. Personal needs a name; company needs both
			// a name and a taxpayer number. If one is blank, a toast is shown and the screen stays
			// open.
			if (TextUtils.isEmpty(invoice.getInvoiceType()) || invoice.getInvoiceType().equals("0")) {
				if (TextUtils.isEmpty(etInvoicename.getText().toString())) {
					ToastUtil.showShortToast(getString(R.string.select_invoice_address_citytip));
					return;
				}
				invoice.setInvoiceType("0");
				invoice.setInvoiceTitle(etInvoicename.getText().toString());
			} else {
				// The company branch keeps the stored type, which at this point is non-empty and
				// not "0".
				if (TextUtils.isEmpty(workName.getText().toString())||TextUtils.isEmpty(workNum.getText().toString())) {
					ToastUtil.showShortToast(getString(R.string.input_company_invoice_tip));
					return;
				}
				invoice.setInvoiceTitle(workName.getText().toString());
				invoice.setTaxpayerId(workNum.getText().toString());
			}
		}
		// A null invoice is returned as it is, which tells the caller that no invoice is wanted.
		Intent intent = new Intent();
		intent.putExtra("key_invoice", invoice);
		setResult(2001,intent);
		finish();
	}
}
