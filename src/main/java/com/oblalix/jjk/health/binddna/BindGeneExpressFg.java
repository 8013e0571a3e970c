/*
 * Runs the shipping step of the gene test binding flow, where the user picks a courier from a
 * server-supplied list and types or scans a tracking number before the whole record is submitted.
 * onCreateView binds the views, starts the courier request and wires the listeners. The courier
 * reply fills expressList and expressNames, which are kept index-aligned so that a spinner
 * position maps straight to a courier. The next button is enabled only while the tracking field
 * has text. goToNext sends the user fields taken from BindGeneIVDActivity.currentEntity, and on
 * success stores the server result back there before showing the completed fragment.
 */
package com.oblalix.jjk.health.binddna;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.GeneIDResultEntity;
import com.oblalix.jjk.entity.ServiceConfigItemEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.library.zxing.ZxingScanner;
import com.oblalix.jjk.library.zxing.ScanResultCallback;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 基因检测-------填写快递页面
 */

public class BindGeneExpressFg extends BindGeneBaseFg {
    /**
     * Released in onDestroyView; unbinding nulls the bound view fields, so no callback may touch
     * them after that.
     */
    private Unbinder unbinder;
    @BindView(R.id.ed_scanexpresscode)
    EditText edScanExpresscode;
    @BindView(R.id.img_indication)
    ImageView imgScancode;

    @BindView(R.id.guide_nextstep)
    TextView guideNextstep;
    @BindView(R.id.spinner_import_express)
    Spinner spinnerexpress;
    @BindView(R.id.wrong_ll)
    LinearLayout wrongLl;
    @BindView(R.id.wrong_txt)
    TextView wrongTxt;


    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<String> expressNames = new ArrayList<>();// 快递名称
    /**
     * Couriers in server order; index i here matches index i of expressNames and the spinner
     * position.
     */
    private List<GeneticExpressEntity> expressList = new ArrayList<>();
    private ArrayAdapter<String> spinnerAdapter;// 快递选项的适配器

    private PopImageDialog imageDialog;// 提示框
    private PopTipsDialog tipsDialog;// 选择其他快递提示框
    /**
     * Step number of this page. loadExpressList raises BindGeneIVDActivity.currentStep to at least
     * this value, and initViews passes both numbers to the step indicator.
     */
    public static int maxStep = 4;
    /**
     * Taken from the first logistic alert entry when its description is non-empty, otherwise left
     * null.
     */
    private String serviceDesc;// 服务器返回的快递提示描述
    // 已选的快递
    private GeneticExpressEntity selectedExpress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens, so the
        // layout stays put while the tracking number is typed.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        View v = inflater.inflate(R.layout.genetic_express_layout, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Must run after ButterKnife.bind because it uses spinnerexpress; it also sets entity,
        // which goToNext reads later.
        loadExpressList();
        // The container is passed, not the inflated view, because initViews finds the step
        // indicator in the container's parent.
        initViews(container);

        return v;
    }

    // 初始化快递数据
    private void loadExpressList() {
        // Example: arriving with currentStep 2 makes it 4, while a value already at or above 4 is
        // kept.
        if (BindGeneIVDActivity.currentStep < maxStep) {
            BindGeneIVDActivity.currentStep = maxStep;
        }
        // goToNext reads the user fields from entity when submitting.
        entity = BindGeneIVDActivity.currentEntity;

        // Recolors drop-down rows: the selected row turns green_90 and the others get the text
        // colors saved from the first freshly inflated row.
        spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_select_item, expressNames) {
            private ColorStateList defaultColors;

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Only a fresh inflate carries untouched colors; a recycled row may still be green
                // from an earlier selection.
                if (convertView == null) {
                    defaultColors = tv.getTextColors();
                }
                if (position == spinnerexpress.getSelectedItemPosition()) {// 设置已经选择的文字
                    // 颜色
                    tv.setTextColor(getResources().getColor(R.color.green_90));
                } else if (defaultColors != null) {
                    tv.setTextColor(defaultColors);
                }
                return view;
            }
        };

        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spinnerexpress.setAdapter(spinnerAdapter);
        // 选 项选择
        spinnerexpress.setOnItemSelectedListener(new SpinnerSelectedListener());
        // 获取快递列表
        JjkApi.getInstance().getExpressList(getActivity(), new ApiCallback<List<GeneticExpressEntity>>() {
            @Override
            public void onSuccess(List<GeneticExpressEntity> list) {
                try {
                    {
                        // A null or empty reply leaves the previous list and selection as they
                        // were; a non-empty one preselects the first courier, so goToNext works
                        // without the user touching the spinner.
                        if (list != null && list.size() > 0) {
                            expressList.clear();
                            selectedExpress = list.get(0);// 保存到己选
                            expressList.addAll(list);
                            refreshSpinner();
                        }
                    }

                } catch (Exception e) {

                }
            }
        });
    }

    // 刷新数据至讯选项
    private void refreshSpinner() {
        // Names are rebuilt in expressList order, which keeps the index match that
        // SpinnerSelectedListener relies on.
        expressNames.clear();
        for (GeneticExpressEntity item : expressList) {
            expressNames.add(item.getZhName());
        }
        spinnerAdapter.notifyDataSetChanged();
    }

    /**
     * initial views
     *
     * @param v
     */
    private void initViews(View v) {
        // v is the fragment's container, and the indicator is looked up in that container's
        // parent, outside this fragment's own layout.
        BindGuideStepView guidestep = ((BindGuideStepView) ((View) v
                .getParent()).findViewById(R.id.gene_guide));
        guidestep.setStep(maxStep, BindGeneIVDActivity.currentStep);

        guideNextstep.setEnabled(false);
        // The watcher is attached only further down, so clearing the field here fires no listener.
        edScanExpresscode.setText("");
        // The field was just cleared, so this always passes false: next disabled and the indicator
        // icon shown.
        updateNextState(edScanExpresscode.length() > 0);// 检查是否应该设置为下一步可点击状态

        // 快递号输入框的状态变化
        edScanExpresscode.addTextChangedListener(new TextWatcher() {

            // count is the number of characters inserted, so a deletion briefly disables the
            // button. Example: deleting one character from "AB" gives beforeTextChanged count 1,
            // then onTextChanged count 0, then afterTextChanged length 1, which re-enables it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                updateNextState(count > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

                updateNextState(count > 0);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs last, so the full length decides the final state. It also puts the service
                // description back in the panel, replacing any server error shown there.
                updateNextState(s.length() > 0);
                showServiceDesc();// 显示服务器下发的提示
            }
        });
        // The help image comes only from the first logistic code picture entry, and only when its
        // URL is non-empty.
        imageDialog = PopImageDialog.newInstance();
        final List<ServiceConfigItemEntity> expressDialogList = ServiceConfigManager
                .getInstance().getLogisticCodePic();
        if (expressDialogList != null && expressDialogList.size() > 0) {
            final ServiceConfigItemEntity item = expressDialogList.get(0);
            if (!TextUtils.isEmpty(item.getServiceUrl())) {
                imageDialog.setImageUrl(item.getServiceUrl());
            }
        }

        tipsDialog = PopTipsDialog.newInstance();
        tipsDialog.setMessage(getResources().getString(
                R.string.gene_other_express));

        // 点击快递选项时隐藏键盘
        spinnerexpress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // drop-down after the keyboard is hidden.
                InputMethodManager m = (InputMethodManager) BindGeneExpressFg.this
                        .getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (m.isActive()) {
                    m.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                return false;
            }
        });

        List<ServiceConfigItemEntity> itemList = ServiceConfigManager.getInstance()
                .getLogisticAlert();
        if (itemList != null && itemList.size() > 0) {
            ServiceConfigItemEntity entity = itemList.get(0);
            if (!TextUtils.isEmpty(entity.getServiceDesc())) {
                serviceDesc = entity.getServiceDesc();
            }
        }
        // Shows the panel with whatever serviceDesc holds, including when no description was
        // found.
        showServiceDesc();// 显示快递提示
    }

    /**
     * update next step button state
     *
     * @param isEnable
     */
    private void updateNextState(boolean isEnable) {
        // img_indication is also the help-dialog trigger, so the help icon can be tapped only
        // while the field is empty.
        if (isEnable) {
            imgScancode.setVisibility(View.INVISIBLE);
            guideNextstep.setEnabled(true);
        } else {
            imgScancode.setVisibility(View.VISIBLE);
            guideNextstep.setEnabled(false);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.img_startscan)
    public void scanBarCode() {

        // A non-empty result is trimmed and written to the field. setText fires the watcher, which
        // enables next, and the cursor is moved to the end.
        ZxingScanner.scan(getActivity(), new ScanResultCallback() {
            @Override
            public void onScanResult(String qrcode) {
                if (!TextUtils.isEmpty(qrcode)) {
                    qrcode = qrcode.trim();
                    edScanExpresscode.setText(qrcode);

                    edScanExpresscode.setSelection(qrcode.length());
                    imgScancode.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.guide_nextstep)
    public void goToNext() {
        // Checks the tracking number first, then the courier; selectedExpress stays null until the
        // courier list has arrived.
        if (TextUtils.isEmpty(edScanExpresscode.getText())) {
            Toast.makeText(getActivity(), "快递单号不能为空",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedExpress == null) {
            Toast.makeText(getActivity(), "请选择快递公司",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // User fields come from the entity captured in loadExpressList. The id type and the
        // tracking text are turned into strings, and the courier id comes from the current
        // selection.
        JjkApi.getInstance().bindGeneInfo(entity.getId(),
                entity.getUserName(), Integer.valueOf(entity.getUserSex()), entity.getUserNation(),
                entity.getUserAge(), entity.getIdType() + "", entity.getIdNo(), entity.getPhoneNumber(),
                entity.getGensCode(),
                edScanExpresscode.getText() + "", selectedExpress.getId(),
                0, getActivity(), new ApiCallback<GeneIDResultEntity>() {

                    @Override
                    public void onSuccess(GeneIDResultEntity entity) {

                        // The parameter shadows the entity field. There are three outcomes:
                        // success with a result leads to the completed page; a server-side failure
                        // puts the server message in the panel; a null reply only logs "fail".
                        if (entity != null) {
                            // On success, the shared currentEntity is replaced by the server
                            // result before moving to the completed page.
                            // 保存到当前
                            if (entity.isSuccess()
                                    && entity.getResult() != null) {
                                // Logs the success state and, just below, the chosen courier's
                                // English name under the same event key.
                                EventUtil
                                        .onEventKeyValue(getActivity(),
                                                "binding_gene_step5",
                                                "state",
                                                "success");
                                if (selectedExpress != null) {
                                    EventUtil
                                            .onEventKeyValue(getActivity(),
                                                    "binding_gene_step5",
                                                    "logistics",
                                                    selectedExpress
                                                            .getEnName());
                                }

                                BindGeneIVDActivity.currentEntity = entity.getResult();
                                goToCompleted();

                            } else {
                                // 显示服务器返回的错误提示
                                showWrongMessage(entity.jjk_resultMsg);
                                EventUtil.onEventKeyValue(getActivity(),
                                        "binding_gene_step5", "state",
                                        "fail");
                            }
                        } else {
                            EventUtil.onEventKeyValue(
                                    getActivity(),
                                    "binding_gene_step5",
                                    "state",
                                    "fail");
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                        // A transport failure only records the event; the message is ignored and
                        // the form stays unchanged on screen.
                        EventUtil.onEventKeyValue(
                                getActivity(),
                                "binding_gene_step5",
                                "state",
                                "fail");


                    }

                });
    }

    @OnClick(R.id.img_indication)
    public void showHelpDialogue() {
        // Shows the dialog even when initViews found no image URL to set.
        imageDialog.show(getActivity());
    }

    // 提交后后显示结果页
    private void goToCompleted() {
        // The chosen courier is handed to the completed page.
        BindGeneCompletedFg geneCompletedFg = BindGeneCompletedFg
                .newInstance(selectedExpress);

        goToFragment(geneCompletedFg);
    }

    // 显示快递提示
    private void showServiceDesc() {
        // Reuses the error panel to show the server-supplied courier hint.
        showWrongMessage(serviceDesc);
    }

    /**
     * 下拉框item选择后的事件
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * position indexes expressList directly, which holds only because refreshSpinner keeps
         * names in the same order.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // 设置选中所需的下标对应的快递id
            selectedExpress = expressList.get(position);
            // Selecting the courier whose id equals "1000" opens the tips dialog carrying the
            // gene_other_express message.
            if ("1000".equals(selectedExpress.getId())) {
                // 显示选择其他快递的提示语
                tipsDialog.show(getActivity());
            }
        }

        @Override
        public void onNothingSelected(AdapterView parent) {
        }
    }

    // 显示错误提示
    private void showWrongMessage(String message) {
        // Nothing in this class hides the panel again. A null message leaves the text empty while
        // the panel stays visible.
        wrongLl.setVisibility(View.VISIBLE);
        wrongTxt.setText(message);
    }

}
