/*
 * Collects a user's name, sex, marital status, birthday and optional check city, prefills them
 * from the shared LoginEntity, and submits them through JjkApi.submitRecommendData. The fields
 * sex, marry, birthday and selectedCity hold the choices. Each click handler sets a field and then
 * calls an update method that redraws the matching views, so the views only mirror the fields. The
 * city arrives through onActivityResult after BookCityPickerActivity returns. When a submit
 * succeeds, the submitted values are copied back into LoginEntity and a hosting HealthDataActivity
 * is asked to show its result fragment.
 */
package com.oblalix.jjk.health.medicalrecord.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.BookCityEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.ReqRecommendData;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.user.book.BookCityPickerActivity;
import com.oblalix.jjk.health.medicalrecord.HealthDataActivity;
import com.oblalix.jjk.user.datepicker.DatePickerDialog;
import com.oblalix.jjk.user.datepicker.DatePickerListener;

public class HealthDataSubmitFragment extends BaseFragment {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sexmale)
    TextView tvSexMale;
    @BindView(R.id.tv_sexfemale)
    TextView tvSexFemale;
    @BindView(R.id.tv_marry)
    TextView tvMarry;
    @BindView(R.id.tv_nomarry)
    TextView tvNomarry;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.iv_data_c)
    ImageView ivDataC;

    /**
     * Null until LoginEntity supplies a non-empty value or a click sets it; the sex clicks store
     * "1" or "0", and onConfirm refuses to submit while this is empty.
     */
    private String sex;
    /**
     * The marital-status clicks store "1" or "2"; as with sex, an empty value blocks onConfirm.
     */
    private String marry;
    private String birthday;
    /**
     * Null until the city picker returns a result; while null, the request carries an empty
     * checkCityId.
     */
    private BookCityEntity selectedCity;
    /**
     * Starts true, so the first render shows the health_data_c image; each tv_switch click flips
     * it.
     */
    private boolean showTrend = true;
    /**
     * Created once per view and reused by every submit; the success callback reads it back to
     * update LoginEntity.
     */
    private ReqRecommendData request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_health_submit, container, false);
        // Binding must come before loadUserInfo, because that method writes to the bound views.
        ButterKnife.bind(this, v);
        loadUserInfo();
        request = new ReqRecommendData();
        return v;
    }

    private void loadUserInfo() {
        LoginEntity loginEntity = UserEntity.getInstance().getLoginEntity();
        String name = loginEntity.getUserName();
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etName.setSelection(name.length());
        }

        // A field is replaced only by a non-empty stored value, so a missing value stays null and
        // the update method shows both options unchecked.
        if (!TextUtils.isEmpty(loginEntity.getSex())) {
            sex = loginEntity.getSex();
        }
        updateSexView();

        if (!TextUtils.isEmpty(loginEntity.getIsMarry())) {
            marry = loginEntity.getIsMarry();
        }
        updateMarryView();
        if (!TextUtils.isEmpty(loginEntity.getBirthday())) {
            birthday = loginEntity.getBirthday();
            tvBirthday.setText(birthday);
        }

        updateSwitchView();
    }

    @OnClick({R.id.tv_switch, R.id.tv_sexmale, R.id.tv_sexfemale, R.id.tv_marry, R.id.tv_nomarry, R.id.rl_birthday, R.id.rl_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch:
                showTrend = !showTrend;
                updateSwitchView();
                break;
            case R.id.tv_sexmale:
                sex = "1";
                updateSexView();
                break;
            case R.id.tv_sexfemale:
                sex = "0";
                updateSexView();
                break;
            case R.id.tv_marry:
                marry = "1";
                updateMarryView();
                break;
            case R.id.tv_nomarry:
                marry = "2";
                updateMarryView();
                break;
            case R.id.rl_birthday:
                // The callback sets the birthday field as well as the label, and onConfirm checks
                // the field.
                DatePickerDialog.show(getActivity(), new DatePickerListener() {
                    @Override
                    public void onDateSelected(String birText) {
                        birthday = birText;
                        tvBirthday.setText(birText);
                    }
                });
                break;
            case R.id.rl_city:
                Intent intent = new Intent(getActivity(), BookCityPickerActivity.class);
                // The request code 200 must match the check in onActivityResult, or the chosen
                // city is dropped.
                startActivityForResult(intent, 200);
                break;
        }
    }

    private void updateSwitchView() {
        if (showTrend) {
            tvSwitch.setText("查看趋势图");
            ivDataC.setImageResource(R.drawable.health_data_c);
        } else {
            tvSwitch.setText("查看检出率");
            ivDataC.setImageResource(R.drawable.health_data_cc);
        }
    }

    private void updateSexView() {
        // Any other value, including null, falls to the last branch and greys out both options.
        if ("1".equals(sex)) {
            tvSexMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_checked_icon, 0, 0, 0);
            tvSexFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grey_uncheck_icon, 0, 0, 0);
        } else if ("0".equals(sex)) {
            tvSexFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_checked_icon, 0, 0, 0);
            tvSexMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grey_uncheck_icon, 0, 0, 0);
        } else {
            tvSexFemale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grey_uncheck_icon, 0, 0, 0);
            tvSexMale.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grey_uncheck_icon, 0, 0, 0);
        }
    }

    private void updateMarryView() {
        if ("1".equals(marry)) {
            tvMarry.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_checked_icon, 0, 0, 0);
            tvNomarry.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grey_uncheck_icon, 0, 0, 0);
        } else if ("2".equals(marry)) {
            tvNomarry.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_checked_icon, 0, 0, 0);
            tvMarry.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grey_uncheck_icon, 0, 0, 0);
        } else {
            tvMarry.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grey_uncheck_icon, 0, 0, 0);
            tvNomarry.setCompoundDrawablesWithIntrinsicBounds(R.drawable.grey_uncheck_icon, 0, 0, 0);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm(View view) {
        // The checks run in order: sex, then marital status, then birthday. The first empty one
        // shows a toast and returns before any network call. The name is not checked, and the city
        // is optional.
        if (TextUtils.isEmpty(sex)) {
            ToastUtil.showShortToast("请输入性别");
            return;
        }
        if (TextUtils.isEmpty(marry)) {
            ToastUtil.showShortToast("请输入婚姻状况");
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtil.showShortToast("请输入生日");
            return;
        }

        request.userId = "";
        request.name = etName.getText().toString();
        request.sex = sex;
        request.isMarry = marry;
        request.birthday = birthday;
        // For example, with no city picked the request sends "" instead of failing.
        request.checkCityId = selectedCity != null ? selectedCity.getCheckCityId() : "";
        request.updateFLag = true;
        // The loading dialog stays up until one of the callbacks below hides it.
        showLoadingDialog();
        JjkApi.getInstance().submitRecommendData(request, getActivity(), new ApiCallback<BaseCommonResult>() {

            @Override
            public void onSuccess(BaseCommonResult baseCommonResult) {
                hideLoadingDialog();
                // A null result only hides the dialog; nothing else changes.
                if (baseCommonResult != null) {
                    if (baseCommonResult.isSuccess()) {
                        // Only name, sex, marital status and birthday are written back; the city
                        // is not stored in LoginEntity.
                        LoginEntity loginEntity = UserEntity.getInstance().getLoginEntity();
                        loginEntity.setUserName(request.name);
                        loginEntity.setSex(request.sex);
                        loginEntity.setIsMarry(request.isMarry);
                        loginEntity.setBirthday(request.birthday);
                        UserEntity.getInstance().setLoginEntity(loginEntity);
                        // The instanceof check is also false when the fragment is detached and
                        // getActivity returns null, so the navigation step is skipped.
                        if (getActivity() instanceof HealthDataActivity) {
                            ((HealthDataActivity) getActivity()).showResultFragment();
                        }
                    } else {
                        ToastUtil.showShortToast(baseCommonResult.jjk_resultMsg);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the dialog is hidden and no message is shown.
                hideLoadingDialog();
            }


        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes or a missing Intent leave selectedCity and the
        // label unchanged.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK && data != null) {
            selectedCity = (BookCityEntity) data.getSerializableExtra(BookCityPickerActivity.EXTRA_SELECTED_CITY);
            tvCity.setText(selectedCity.getCheckCityName());
        }
    }
}
