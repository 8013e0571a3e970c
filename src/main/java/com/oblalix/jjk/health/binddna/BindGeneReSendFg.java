/*
 * A screen that shows the bound person's details and collects a tracking number and a sample code,
 * each typed or scanned, then submits them. On creation it reads a card from the activity intent,
 * fetches the person's record by the card's id to fill masked name, phone and ID fields, and loads
 * the courier list into a spinner. Confirm does nothing until both `geneId` and `selectedExpress`
 * are set. It then calls `bindGeneInfo` once, and only on a success result calls it again through
 * `submitResend`, which finishes the activity. A shared warning area shows either the configured
 * logistics notice or a server message, whichever was set last.
 */
package com.oblalix.jjk.health.binddna;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.GeneIDEntity;
import com.oblalix.jjk.entity.GeneIDResultEntity;
import com.oblalix.jjk.entity.GeneticCardEntity;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.library.zxing.ZxingScanner;
import com.oblalix.jjk.library.zxing.ScanResultCallback;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class BindGeneReSendFg extends BindGeneBaseFg {
    private Unbinder unbinder;
    @BindView(R.id.ed_scanexpresscode)
    EditText ed_scanexpresscode;

    @BindView(R.id.ed_scancode)
    EditText edScancode;
    @BindView(R.id.tv_resend_name)
    TextView username_tv;
    @BindView(R.id.tv_resend_number)
    TextView callnumber_tv;
    @BindView(R.id.tv_resend_idcard)
    TextView idcard_tv;
    @BindView(R.id.tv_resend_idtype)
    TextView idtype_tv;
    @BindView(R.id.import_expressother)
    RelativeLayout expressother_layout;// 其他快递输入框
    @BindView(R.id.ed_scanexpresscodeother)
    EditText scanexpresscodeother_et;// 其他快递输入框
    @BindView(R.id.tv_resend_confirm)
    LinearLayout confirm_bt;// 提交按钮
    @BindView(R.id.spinner_import_express)
    Spinner spinnerexpress;// 快递选择
    @BindView(R.id.wrong_ll)
    LinearLayout wrongLl;
    @BindView(R.id.wrong_txt)
    TextView wrongTxt;
    @BindView(R.id.wong_ll_ex)
    LinearLayout wongLlEx;
    @BindView(R.id.dial_underline)
    TextView dialUnderline;
    /**
     * Read from the intent extra "gene_entity". Its id feeds both `loadGeneIdInfo` and
     * `submitResend`. When it is null, no details are fetched and `geneId` stays null.
     */
    private GeneticCardEntity geneticCard;
    /**
     * Stays null until `getGeneBindInfo` returns a success result with a body, and while it is
     * null the confirm button returns silently.
     */
    private GeneIDEntity geneId;
    private PopTipsDialog popTips;
    private String serviceDesc;
    /**
     * Backing list of `expressAdapter`, rebuilt from `expressEntities` in the same order, so a
     * spinner position is also an index into `expressEntities`.
     */
    private List<String> expressNames = new ArrayList<String>(); //快递名称列表
    private ArrayAdapter<String> expressAdapter;

    private List<GeneticExpressEntity> expressEntities = new ArrayList<GeneticExpressEntity>();
    /**
     * Set to the first courier as soon as the list loads, so confirm works without the user
     * touching the spinner. Later spinner selections replace it.
     */
    private GeneticExpressEntity selectedExpress;

    private int index = 0;
    private final int limit = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `ButterKnife.bind` must run before `initViews`, which uses every bound view. `initViews`
        // must run before the list request, because its reply goes through `expressAdapter`, which
        // `initViews` creates.
        View view = inflater.inflate(R.layout.genetic_resend_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        loadExpressList();
        return view;
    }

    private void initViews() {
        ed_scanexpresscode.setHint(R.string.gene_express_hint);
        ed_scanexpresscode.setMaxEms(18);
        edScancode.setHint(R.string.gene_id_hint);
        edScancode.setMaxEms(18);
        geneticCard = (GeneticCardEntity) getActivity().getIntent().getSerializableExtra("gene_entity");
        fillUserInfo();
        // The drop-down row at the spinner's current position is coloured green. A null
        // `convertView` makes every row a fresh view, so a recycled row cannot keep the green
        // colour from an earlier position.
        expressAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_select_item, expressNames) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getDropDownView(position, null, parent);
                if (position == spinnerexpress.getSelectedItemPosition()) {
                    v.setTextColor(getResources().getColor(R.color.green_90));
                }
                return v;
            }
        };
        expressAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerexpress.setAdapter(expressAdapter);
        spinnerexpress.setOnItemSelectedListener(new SpinnerSelectedListener());
        popTips = PopTipsDialog.newKnowInstance();
        popTips.setMessage(getResources().getString(R.string.gene_other_express));
        // Hides the soft keyboard when the spinner is touched. Returning false leaves the touch to
        // the spinner, so it still opens.
        spinnerexpress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        dialUnderline.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        dialUnderline.getPaint().setAntiAlias(true);

        // Each edit of either field calls `refreshWarning`, which puts the configured notice back
        // over any server error shown earlier.
        ed_scanexpresscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshWarning();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edScancode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshWarning();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the first configured entry is used, and only when its description is non-empty.
        // Otherwise `serviceDesc` stays null and the warning area shows no text.
        List<ServiceConfigItemEntity> serviceList = ServiceConfigManager.getInstance().getLogisticAlert();
        if (serviceList != null && serviceList.size() > 0) {
            ServiceConfigItemEntity entity = serviceList.get(0);
            if (!TextUtils.isEmpty(entity.getServiceDesc())) {
                serviceDesc = entity.getServiceDesc();
            }
        }
        // Called once at start so the warning area is visible before any typing.
        refreshWarning();
    }

    private void fillUserInfo() {
        if (geneticCard != null) {
            username_tv.setText(geneticCard.getUserName());
            loadGeneIdInfo();
        }
    }

    private void loadExpressList() {
        JjkApi.getInstance().getExpressList(getActivity(), new ApiCallback<List<GeneticExpressEntity>>() {
            @Override
            public void onSuccess(List<GeneticExpressEntity> entities) {
                try {
                    // A null or empty reply leaves the earlier list and selection as they were.
                    // Any exception in this block is caught and dropped.
                    if (entities == null || entities.size() == 0) return;
                    expressEntities.clear();
                    selectedExpress = entities.get(0);
                    expressEntities.addAll(entities);
                    refreshExpressList();
                } catch (Exception e) {
                }
            }
        });
    }

    private void refreshExpressList() {
        expressNames.clear();
        for (GeneticExpressEntity entity : expressEntities) {
            expressNames.add(entity.getZhName());
        }
        // Redraws the spinner with the new names. No entry is selected by the user at this point,
        // so `selectedExpress` keeps the first courier set above.
        expressAdapter.notifyDataSetChanged();
    }

    //载入基因卡信息
    private void loadGeneIdInfo() {
        // The loading dialog is hidden in both callbacks, including the path that returns early on
        // a null reply.
        showLoadingDialog();
        JjkApi.getInstance().getGeneBindInfo(geneticCard.getId(), getActivity(), new ApiCallback<GeneIDResultEntity>() {
            @Override
            public void onSuccess(GeneIDResultEntity geneIDResultEntity) {
                hideLoadingDialog();
                if (geneIDResultEntity == null) {
                    return;
                }
                // A failed or empty result only hides the dialog. The name set from the card
                // stays, and the phone and ID fields stay as laid out.
                if (geneIDResultEntity.isSuccess() && geneIDResultEntity.getResult() != null) {
                    geneId = geneIDResultEntity.getResult();
                    username_tv.setText(geneId.getUserName());
                    // 隐藏手机号码
                    String phoneStr = geneId.getPhoneNumber();
                    // Keeps the first three characters and everything from index 8 onward. For
                    // example, "13812345678" becomes "138*****678".
                    String hidePhone = phoneStr.substring(0, 3) + "*****" + phoneStr.substring(8);
                    callnumber_tv.setText(hidePhone);
                    //證件類型，1為身份證
                    int idType = geneId.getIdType();
                    // The numeric type is turned into a string to look up the display label.
                    String IdTypeName = ReportUtil.getReportIdType(idType + "");
                    idtype_tv.setText(IdTypeName);
                    String geneIdNo = geneId.getIdNo();
                    // Only type 1 is masked: characters 0–5 are kept, characters 6–13 become eight
                    // asterisks, and the rest is kept. An 18-character number stays 18 characters
                    // long. Other types are shown in full.
                    if (idType == 1) {
                        // 隐藏身份证中间8位
                        geneIdNo = geneIdNo.substring(0, 6) + "********" + geneIdNo.substring(14);
                    }
                    idcard_tv.setText(geneIdNo);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Callbacks that arrive later find those fields null.
        unbinder.unbind();
    }

    @OnClick(R.id.img_startscan_express)
    public void scanExpressBarCode() {
        // The scanned text is trimmed, written to the tracking-number field and the cursor is
        // placed at its end. An empty result leaves the field unchanged.
        ZxingScanner.scan(getActivity(), new ScanResultCallback() {
            @Override
            public void onScanResult(String content) {
                if (!TextUtils.isEmpty(content)) {
                    content = content.trim();
                    ed_scanexpresscode.setText(content);
                    ed_scanexpresscode.setSelection(content.length());
                }
            }
        });
    }

    @OnClick(R.id.img_startscan_barcode)
    public void scanBarCode() {
        // Same handling as the express scan, but writes to the sample-code field.
        ZxingScanner.scan(getActivity(), new ScanResultCallback() {
            @Override
            public void onScanResult(String content) {
                if (!TextUtils.isEmpty(content)) {
                    content = content.trim();
                    edScancode.setText(content);
                    edScancode.setSelection(content.length());
                }
            }
        });
    }

    // 点击确定按钮
    @OnClick(R.id.tv_resend_confirm)
    public void onClickConfrimBt() {
        // The tracking number is checked before the code, and each shows its own toast, so only
        // the first empty field is reported.
        if (TextUtils.isEmpty(ed_scanexpresscode.getText())) {
            Toast.makeText(getActivity(), getString(R.string.gene_express_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(edScancode.getText())) {
            Toast.makeText(getActivity(), getString(R.string.gene_code_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Returns silently while the person's record or the courier list has not loaded yet.
        if (geneId == null || selectedExpress == null) return;
        // Uses the record's own id and the field text, converted with `+ ""`. Only a success
        // result leads on to `submitResend`. A non-success result or a failure message goes to the
        // warning area, and a null reply is ignored.
        JjkApi.getInstance().bindGeneInfo(
                geneId.getId(),
                geneId.getUserName(),
                Integer.valueOf(geneId.getUserSex()),
                geneId.getUserNation(),
                geneId.getUserAge(),
                geneId.getIdType() + "",
                geneId.getIdNo(),
                geneId.getPhoneNumber(),
                edScancode.getText() + "",
                ed_scanexpresscode.getText() + "",
                selectedExpress.getId(),
                0,
                getActivity(), new ApiCallback<BaseCommonResult>() {
                    @Override
                    public void onSuccess(BaseCommonResult commonResult) {
                        if (commonResult == null) return;
                        try {
                            if (commonResult.isSuccess()) {
                                submitResend();
                            } else {
                                showWarning(commonResult.jjk_resultMsg);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showWarning(msg);
                    }
                });
    }

    /**
     * A success reply finishes the activity unless its body reports a non-success result, which
     * is shown in the warning area. Error and failure only dismiss the loading dialog.
     */
    private void submitResend() {
        showLoadingDialog();
        // Differs from the confirm call only in passing the card's id instead of the record's id.
        // A null reply is not treated as an error and also finishes the activity.
        JjkApi.getInstance().bindGeneInfo(geneticCard.getId(),
                geneId.getUserName(),
                Integer.valueOf(geneId.getUserSex()),
                geneId.getUserNation(),
                geneId.getUserAge(),
                geneId.getIdType() + "",
                geneId.getIdNo(),
                geneId.getPhoneNumber(),
                edScancode.getText().toString(),
                ed_scanexpresscode.getText().toString(),
                selectedExpress.getId(),
                0,
                getActivity(), new ApiCallback<BaseCommonResult>() {
                    @Override
                    public void onFailure(String msg) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(BaseCommonResult result) {
                        hideLoadingDialog();
                        if (result != null && !result.isSuccess()) {
                            showWarning(result.jjk_resultMsg);
                            return;
                        }
                        getActivity().finish();
                    }
                });
    }

    /**
     * Shows the configured logistics notice, or empty text when there is none.
     */
    private void refreshWarning() {
        showWarning(serviceDesc);
    }

    /**
     * Shows the message container and hides the `wongLlEx` layout every time, so the two layouts
     * are never both visible after a call.
     */
    private void showWarning(String message) {
        wrongTxt.setText(message);
        wrongLl.setVisibility(View.VISIBLE);
        wongLlEx.setVisibility(View.GONE);
    }

    /**
     * The position indexes `expressEntities` directly, which holds because `expressNames` is built
     * from it in the same order.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedExpress = expressEntities.get(position);
            // When the chosen courier's id is "1000", the tip dialog with the `gene_other_express`
            // message is shown. The selection is still kept.
            if ("1000".equals(selectedExpress.getId())) {
                popTips.show(getActivity());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @OnClick(R.id.dial_underline)
    public void dialtoCustomService() {
        // The service call is made only when `checkCallPermission` returns true. Otherwise the
        // click does nothing here.
        if (checkCallPermission()) {
            ReportUtil.callDnaService(getActivity());
        }
    }
}
