/*
 * Shows a form for creating or editing a contact address and sends it to the server. onCreate
 * binds the views and then calls loadAddress. loadAddress reads the entity from the intent, picks
 * the title, copies the entity into editedAddress and fills the fields from that copy; the
 * original entity is only read. The city picker and the confirm handler both write into
 * editedAddress. Confirm checks the fields in a fixed order, calls update when an id is present
 * and add otherwise, and finishes with a result code only when the server reports success.
 */
package com.oblalix.jjk.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.UserAddressEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.citypicker.CityPickedListener;
import com.oblalix.jjk.user.citypicker.CityPickerLauncher;
import com.oblalix.jjk.utils.PhoneUtils;

/**
 * 地址编辑与新增
 */
public class UserCenterAddressEditActivity extends BaseActivity {

    @BindView(R.id.textView_common_bar_title)
    TextView mTilteView;
    @BindView(R.id.et_user_name)
    EditText etUsername;
    @BindView(R.id.et_user_phone)
    EditText etPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_user_detail_address)
    TextView etDetailAddress;

    /**
     * Entity passed in the intent, or null; it is only read, to choose the title and to seed the
     * working copy.
     */
    private UserAddressEntity address;
    /**
     * Working copy edited by the picker and by confirm; never null after loadAddress, since
     * copyAddress always returns a new object.
     */
    private UserAddressEntity editedAddress;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_address_edit);
        // Binding must come before loadAddress, which writes to the bound views; the Unbinder is
        // kept for onDestroy.
        unbinder = ButterKnife.bind(this);

        loadAddress();
    }

    private void loadAddress() {
        this.address = (UserAddressEntity) getIntent().getSerializableExtra("key_address_entity");
        // A missing entity, or one with a null or empty id, gets the "new" title; the same id test
        // later picks add over update.
        if (address == null || TextUtils.isEmpty(address.getId())) {
            mTilteView.setText(R.string.address_edit_new);
        } else {
            mTilteView.setText(R.string.address_edit);
        }
        this.editedAddress = copyAddress(address);
        // With no entity passed, name and phone are set explicitly to empty strings rather than
        // left at the blank entity's defaults.
        if (address == null) {
            editedAddress.setContactName("");
            editedAddress.setContactPhone("");
        }

        fillViews(this.editedAddress);
    }

    private void fillViews(UserAddressEntity editedAddress) {
        if(editedAddress != null) {
            // TextUtils.isEmpty treats null and "" alike, so either value shows as an empty field.
            this.etUsername.setText(TextUtils.isEmpty(editedAddress.getContactName()) ? "":editedAddress.getContactName());
            this.etPhone.setText(TextUtils.isEmpty(editedAddress.getContactPhone()) ? "":editedAddress.getContactPhone());
            // Province and city are joined with no separator, so province "A" and city "B" show as
            // "AB"; the label stays blank whenever the province is empty, even if a city is set.
            this.tvCity.setText(TextUtils.isEmpty(editedAddress.getProvince()) ? "": (editedAddress.getProvince()+editedAddress.getCity1()));
            this.etDetailAddress.setText(TextUtils.isEmpty(editedAddress.getAddress()) ? "":editedAddress.getAddress());
        }
    }

    /**
     * Copies field by field, so edits never reach the caller's entity; a null source leaves every
     * field of the result at the entity's defaults.
     */
    private UserAddressEntity copyAddress(UserAddressEntity source) {
        UserAddressEntity target = new UserAddressEntity();
        if(source != null) {
            target.setId(source.getId());
            target.setContactName(source.getContactName());
            target.setContactPhone(source.getContactPhone());
            target.setProvince(source.getProvince());
            target.setCity1(source.getCity1());
            target.setAddress(source.getAddress());
            // The default flag is carried over so that an update sends the existing flag back
            // unchanged.
            target.setIsDefault(source.getIsDefault());
        }
        return target;
    }

    @OnClick(R.id.rl_city_layout)
    public void citySelectClick() {
        // The listener ignores the district and only updates editedAddress and the label, using
        // the same display rule as fillViews.
        CityPickerLauncher.launch(this, new CityPickedListener() {
            @Override
            public void onCityPicked(String province, String city, String district) {
                editedAddress.setProvince(province);
                editedAddress.setCity1(city);
                tvCity.setText(TextUtils.isEmpty(editedAddress.getProvince()) ? "" : (editedAddress.getProvince()+editedAddress.getCity1()));
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void tvConfirmClick() {

        // Each field is read from its view just before its check, and the first failure shows a
        // toast and returns. The order is name, phone present, phone format, province, detail
        // address, so an early return leaves the later fields of editedAddress unchanged.
        editedAddress.setContactName(etUsername.getText().toString());
        if(TextUtils.isEmpty(editedAddress.getContactName())) {
            Toast.makeText(getApplicationContext(), R.string.name_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        editedAddress.setContactPhone(etPhone.getText().toString());
        if(TextUtils.isEmpty(editedAddress.getContactPhone())) {
            Toast.makeText(getApplicationContext(), R.string.phone_hint, Toast.LENGTH_SHORT).show();
            return;
        } else if(!PhoneUtils.isMobileNumber(editedAddress.getContactPhone())){
            Toast.makeText(getApplicationContext(), R.string.usercenter_incorrect_number, Toast.LENGTH_SHORT).show();
            return;
        }
        // Province has no view of its own; it comes only from the incoming entity or from the city
        // picker.
        if(TextUtils.isEmpty(editedAddress.getProvince())) {
            Toast.makeText(getApplicationContext(), R.string.province_city_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        editedAddress.setAddress(etDetailAddress.getText().toString());
        if(TextUtils.isEmpty(editedAddress.getAddress())) {
            Toast.makeText(getApplicationContext(), R.string.detail_address_hint, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(editedAddress.getId())) {  // 编辑地址时
            JjkApi.getInstance().updateAddress(editedAddress.getId(), editedAddress.getContactName(), editedAddress.getContactPhone(),
                    editedAddress.getProvince(), editedAddress.getCity1(), editedAddress.getAddress(), editedAddress.getIsDefault(), this,
                    new ApiCallback<BaseCommonResult>() {

                        @Override
                        public void onSuccess(BaseCommonResult baseCommonResult) {
                            // On failure the server's own message is shown and the screen stays
                            // open, so the user can correct the form and confirm again.
                            if (!baseCommonResult.isSuccess()) {
                                Toast.makeText(getApplicationContext(), baseCommonResult.jjk_resultMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                // 1004 is set only after a successful update, which keeps it
                                // distinct from the 1002 set after an add, so the caller can tell
                                // which happened.
                                setResult(1004);
                                finish();
                            }
                        }
                    });
        } else { // 新增地址时
            JjkApi.getInstance().addAddress(editedAddress.getContactName(), editedAddress.getContactPhone(),
                    editedAddress.getProvince(), editedAddress.getCity1(), editedAddress.getAddress(),
                    0, this, new ApiCallback<BaseCommonResult>() {

                        @Override
                        public void onSuccess(BaseCommonResult baseCommonResult) {
                            if (!baseCommonResult.isSuccess()) {
                                Toast.makeText(getApplicationContext(), baseCommonResult.jjk_resultMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                setResult(1002);
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Finishes without setting a result code, discarding anything held in editedAddress.
     */
    public void onClickLeft() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        unbinder.unbind();
    }
}
