/*
 * Shows a form for adding a family member, or for editing one passed in the "edit_member" extra,
 * and sends it to the server through ApiClient.saveFamilyMember. onCreate binds the views, fills
 * the ID-type spinner and builds the disease tags from the comma-separated list held by
 * UserEntity. When editing, it also preselects matching tags and fills the fields from the member.
 * Listeners keep form state in fields: gender from the two sex views, idType from the spinner and
 * selectedSickTags from the tag layout. The save click reads these fields together with the text
 * boxes. A head image is picked in UserCenterHeaderImgActivity, whose cache file is both previewed
 * here and sent on save.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.oblalix.jjk.widget.RoundImageView;
import com.oblalix.jjk.widget.FlowLayout;
import com.oblalix.jjk.widget.flowlayout.TagAdapter;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;
import com.brarilin.ui.BaseActivity;
import com.brarilin.util.IdCardValidator;
import com.brarilin.util.PhoneUtil;
import com.brarilin.util.StringUtil;
import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.user.UserCenterHeaderImgActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public class UserCenterFamilyMemberAddActivity extends BaseActivity implements View.OnClickListener, NetCallback {

    /**
     * Set to this activity in onCreate.
     */
    Context context;

    @Bind(R.id.iv_familay_userimg)
    RoundImageView ivFamilayUserimg;

    @Bind(R.id.iv_family_indi)
    TextView ivFamilyIndi;

    @Bind(R.id.tv_name)
    EditText tvName;

    @Bind(R.id.fal_sex)
    LinearLayout falSex;

    @Bind(R.id.tv_idnumber)
    EditText tvIdnumber;

    @Bind(R.id.fal_id_number)
    LinearLayout falIdNumber;

    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;

    @Bind(R.id.family_sexmale)
    ImageView familySexmale;

    @Bind(R.id.family_sexfemale)
    ImageView familySexfemale;

    @Bind(R.id.family_save)
    TextView familySave;

    @Bind(R.id.fal_id_typell)
    LinearLayout falIdTypell;

    @Bind(R.id.spinner_import)
    Spinner spinnerImport;

    @Bind(R.id.tv_vcode)
    TextView tvVcode;

    @Bind(R.id.tv_vcode_edit)
    EditText tvVcodeEdit;

    @Bind(R.id.spinner_arrow)
    ImageButton spinnerarrow;

    /**
     * Last number a verification code was requested for; it is read from the phone box at each
     * request.
     */
    private String phoneNumber;

    @Bind(R.id.family_sexmale_txt)
    TextView familySexmaleTxt;

    @Bind(R.id.family_sexfemale_txt)
    TextView familySexfemaleTxt;

    private ArrayAdapter<String> idTypeAdapter;
    /**
     * Holds the preview bitmap so it can be recycled before the next picked image replaces it.
     */
    private Bitmap headBitmap;
    /**
     * Server code of the ID type, "1" to "5"; only the spinner listener changes it, so it starts
     * at "1" to match the spinner's first position.
     */
    private String idType = "1";
    /**
     * 1 for the sexmale view and 0 for the sexfemale view; it starts at 1 because onCreate marks
     * the sexmale view as selected by default.
     */
    private int gender = 1;

    @Bind(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;

    /**
     * Tag texts in the same order as the comma-separated list from UserEntity, so an index here
     * equals a position found by matchSickTags.
     */
    ArrayList<String> sickTags = new ArrayList<String>();
    private TagAdapter<String> sickTagAdapter;

    @Bind(R.id.other_sick)
    EditText otherSick;

    /**
     * Null when adding a new member; otherwise the member to edit, which also supplies the family
     * id sent on save.
     */
    LoginEntity.MemberEntity editMember;

    /**
     * Selected tags joined by commas with no trailing comma, for example "b" or "a,c".
     */
    String selectedSickTags = "";

    /**
     * Written only by matchSickTags with the history entries that match no tag, then copied into
     * the free-text box.
     */
    private String otherSickText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_family_add_detail);
        ButterKnife.bind(this);

        //初始化认证身份的选择控件
        initIdTypeSpinner();
        context = this;

        // The title reads "edit" only when the extra holds a member; in every other case it reads
        // "add".
        if (null != getIntent()) {
            editMember = (LoginEntity.MemberEntity) getIntent().getSerializableExtra("edit_member");

            if (null != editMember) {
                tvTopviewTitle.setText(getString(R.string.user_center_family_edit_member));
            } else {
                tvTopviewTitle.setText(getString(R.string.user_center_family_add_member));
            }
        } else {
            tvTopviewTitle.setText(getString(R.string.user_center_family_add_member));
        }


        /**
         * 初始化病史标签
         */
        if (sickTags.size() == 0) {
            sickTags.addAll(Arrays.asList(UserEntity.getInstance().getSickTag().split(",")));
        }

        sickTagAdapter = new TagAdapter<String>(sickTags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false because the adapter hands the view to the flow
                // layout, which attaches it itself.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.candidate_tv,
                        idFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };

        idFlowlayout.setAdapter(sickTagAdapter);

        // matchSickTags also fills otherSickText, so setText below shows any history entries that
        // are not tags. If the history is null, the box is set to the empty starting value.
        if (null != editMember) {
            String diseaseHistory = editMember.getDiseaseHistory();
            if (null != diseaseHistory) {
                // Passes null when matching fails. Example: tags "a,b,c" and history "b,x" select
                // position 1, give selectedSickTags "b" and leave "x" for the free-text box.
                sickTagAdapter.setSelectedPositions(matchSickTags(UserEntity.getInstance().getSickTag(), diseaseHistory));
            }

            otherSick.setText(otherSickText);
        }

        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Rebuilt from scratch on every change, so a deselected tag drops out; an empty or
                // null set leaves it empty.
                selectedSickTags = "";

                if (null != selectPosSet && selectPosSet.size() > 0) {
                    for (Object obj : selectPosSet) {
                        // Each position indexes sickTags, which shares its order with the
                        // displayed adapter; positions {0,2} over "a,b,c" give "a,c," before the
                        // trailing comma is removed.
                        selectedSickTags += sickTags.get((int) obj) + ",";
                    }

                    selectedSickTags = StringUtil.removeTrailing(selectedSickTags, ",");
                }
            }
        });

        // Default form state is male; fillFromEntity runs next and overrides it when editing.
        familySexmale.setSelected(true);
        familySexfemale.setSelected(false);
        familySexmaleTxt.setTextColor(getResources().getColor(R.color.red));
        familySexfemaleTxt.setTextColor(getResources().getColor(R.color.black));

        fillFromEntity();

        familySexmale.setOnClickListener(this);
        familySexfemale.setOnClickListener(this);
        familySave.setOnClickListener(this);
        ivFamilayUserimg.setOnClickListener(this);
        tvVcode.setOnClickListener(this);
        spinnerarrow.setOnClickListener(this);

        // Both the phone box and the code box get a phone keypad.
        tvPhone.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
        tvVcodeEdit.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
    }

    /**
     * 用待编辑的成员填充界面
     */
    private void fillFromEntity() {

        if (null != editMember) {
            ImageLoader2.displayImage(editMember.getHeadImg(), ivFamilayUserimg);
            // The ID number is shown lower-cased, so an upper-case letter in a stored number
            // appears as lower case and is sent that way if saved unchanged.
            tvIdnumber.setText(editMember.getIdNo().toLowerCase());
            spinnerImport.setSelection(idTypeToPosition(editMember.getIdType()));   //底下的adapter上选中
            tvPhone.setText(editMember.getPhoneNumber());
            tvName.setText(editMember.getUserName());

            if ("1".equalsIgnoreCase(editMember.getSex())) {
                gender = 1;
                familySexmale.setSelected(true);
                familySexfemale.setSelected(false);
                familySexmaleTxt.setTextColor(getResources().getColor(R.color.red));
                familySexfemaleTxt.setTextColor(getResources().getColor(R.color.black));
            } else {
                gender = 0;
                familySexmale.setSelected(false);
                familySexfemale.setSelected(true);
                familySexmaleTxt.setTextColor(getResources().getColor(R.color.black));
                familySexfemaleTxt.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    /**
     * 依照服务器模板将历史过敏和病史进行初步的筛选
     *
     * @param allModels     总的
     * @param userselection 用户选择的
     * @return 匹配到的标签位置，出错时为 null
     */
    private ArrayList<Integer> matchSickTags(String allModels, String userselection) {

        // Stays null when either input is null or when an exception is thrown, so the caller
        // receives null instead of a partial list.
        ArrayList<Integer> selectedPos = null;

        if (null != allModels && null != userselection) {
            try {
                selectedPos = new ArrayList<Integer>();
                String[] total = allModels.split(",");
                String[] selection = userselection.split(",");

                // Both fields are reset here, so a matching pass replaces any earlier tag choice
                // and free text rather than appending to it.
                otherSickText = "";
                selectedSickTags = "";

                for (int i = 0; i < selection.length; i++) {
                    int j;
                    // Compares without regard to case and stops at the first equal tag; a history
                    // entry listed twice adds its position twice.
                    for (j = 0; j < total.length; j++) {
                        if (selection[i].equalsIgnoreCase(total[j])) {
                            selectedPos.add(j);
                            selectedSickTags += total[j] + ",";
                            break;
                        }
                    }

                    //用户输入的不在可选择范围内，放在编辑框中
                    if (j == total.length) {
                        otherSickText += selection[i] + ",";
                    }
                }

                selectedSickTags = StringUtil.removeTrailing(selectedSickTags, ",");

                otherSickText = StringUtil.removeTrailing(otherSickText, ",");
            } catch (Exception exception) {
                exception.printStackTrace();
                selectedPos = null;
            }
        }

        return selectedPos;
    }


    /**
     * Joins the tag part and the free text with one comma, skipping an empty side: ("b", "x")
     * gives "b,x", ("", "x") gives "x", and ("b", "") gives "b".
     */
    private String joinSickHistory(String tags, String other) {
        if ("".equals(tags)) {
            return other;
        }
        if ("".equals(other)) {
            return tags;
        }
        return tags + "," + other;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_familay_userimg:

                // The extra opens the image screen in its first mode; request code 0 is not
                // checked on return, since onActivityResult reads the shared cache file for any OK
                // result.
                Intent intent = new Intent(this, UserCenterHeaderImgActivity.class);
                intent.putExtra(UserCenterHeaderImgActivity.Companion.getOpenTypeKey(), 1);

                startActivityForResult(intent, 0);
                break;

            case R.id.family_sexmale:
                familySexmale.setSelected(true);
                familySexfemale.setSelected(false);
                familySexmaleTxt.setTextColor(getResources().getColor(R.color.red));
                familySexfemaleTxt.setTextColor(getResources().getColor(R.color.black));

                gender = 1;
                break;

            case R.id.family_sexfemale:
                familySexmale.setSelected(false);
                familySexfemale.setSelected(true);
                familySexmaleTxt.setTextColor(getResources().getColor(R.color.black));
                familySexfemaleTxt.setTextColor(getResources().getColor(R.color.red));

                gender = 0;
                break;

            // The arrow button opens the spinner's drop-down as if the spinner itself had been
            // tapped.
            case R.id.spinner_arrow:    //下拉箭头
                spinnerImport.performClick();
                break;

            case R.id.tv_vcode:

                // An empty number and a number rejected by PhoneUtil each stop with a toast before
                // any request is sent.
                phoneNumber = tvPhone.getText().toString();

                if (phoneNumber.equalsIgnoreCase("")) {
                    ToastUtil.showToast(this, getString(R.string.usercenter_input_number));
                    break;
                }

                if (!PhoneUtil.isValidPhone(phoneNumber)) {
                    ToastUtil.showToast(this, getString(R.string.usercenter_incorrect_number));
                    break;
                }

                // Requests a code for the "BindFamily" purpose; the reply goes to the netCallback
                // field, which only shows a toast.
                ApiClient.getInstance().sendVerifyCode(this, phoneNumber, "BindFamily", netCallback);
                break;

            case R.id.family_save:  //保存

                // Checks run in order: name, ID number, ID card format, then phone, and the first
                // one that fails shows its toast and stops the save.
                if ("".equalsIgnoreCase(tvName.getText().toString())) {
                    ToastUtil.showToast(this, getString(R.string.user_center_family_name_notnull));
                    break;
                }

                if ("".equalsIgnoreCase(tvIdnumber.getText().toString())) {
                    ToastUtil.showToast(this, getString(R.string.user_center_family_id_card_notnull));
                    break;
                }

                try {
                    // Only the type at the position of code "1", which is position 0, is checked
                    // with IdCardValidator; an empty result means the number passed.
                    if (spinnerImport.getSelectedItemPosition() == idTypeToPosition("1")) {
                        String error = IdCardValidator.validate(tvIdnumber.getText().toString());

                        if (!error.equals("")) {
                            ToastUtil.showToast(this, error);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the check is reported as a generic invalid-ID message
                    // rather than stopping the screen.
                    ToastUtil.showToastRes(this, R.string.medicalrecord_input_correct_idcard);
                    break;
                }

                if ("".equalsIgnoreCase(tvPhone.getText().toString())) {
                    ToastUtil.showToast(this,getString(R.string.user_center_family_phonenumber_notnull));
                    break;
                }


                // The loading indicator is shown only after every check has passed.
                ToastUtil.showLoading(this, getString(R.string.jjk_dialogue_loading_str));

                //保存
                ApiClient.getInstance().saveFamilyMember((null == editMember) ? null : editMember.getFamilyId(), tvIdnumber.getText().toString(), idType,
                        tvPhone.getText().toString(), gender, tvName.getText().toString(),
                        (UserCenterHeaderImgActivity.Companion.getCacheFile() == null ? null :
                                UserCenterHeaderImgActivity.Companion.getCacheFile().toString()), tvVcodeEdit.getText().toString(),
                        joinSickHistory(selectedSickTags, otherSick.getText().toString()), (new NetCallback() {
                            @Override
                            public void onResponse(NetCallback.Result result) {

                                //数据能够正常返回
                                try {
                                    if (result.getJson().has("jjk_resultCode")) {
                                        // Success needs both the result-code key in the JSON and a
                                        // code of "0"; only then does the screen close.
                                        if ("0".equals(result.getCode())) {
                                            //保存成功
                                            ToastUtil.showToast(UserCenterFamilyMemberAddActivity.this, getString(R.string.medicalrecord_save_ok));
                                            finish();
                                            return;
                                        }
                                    }

                                    // Reached when the code is not 0. A reply without a message
                                    // throws here and ends in the catch below.
                                    ToastUtil.showToast(UserCenterFamilyMemberAddActivity.this, "失败:" + result.getJson().getString("jjk_resultMsg"));

                                } catch (JSONException e) {
                                    // A reply without a message field ends here, with the
                                    // exception text in the toast.
                                    ToastUtil.showToast(UserCenterFamilyMemberAddActivity.this, "失败:" + e.toString());
                                }
                            }

                            @Override
                            public void onFailure(NetCallback.Result result) {
                                // Network or request failures show the callback's message; the
                                // screen stays open so the user can retry.
                                ToastUtil.showToast(UserCenterFamilyMemberAddActivity.this, "失败:" + result.getMessage());
                            }
                        }));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the image screen is handled; the picked image is read back from
        // its shared cache file, not from the intent.
        if (resultCode == RESULT_OK) {
            try {
                File f = UserCenterHeaderImgActivity.Companion.getCacheFile();
                if (f != null) {
                    Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 8;

                    Matrix matrix = new Matrix();

                    // The earlier preview is recycled before the new one is made, so repeated
                    // picks do not keep old bitmaps alive.
                    if (headBitmap != null) {
                        headBitmap.recycle();
                        headBitmap = null;
                        System.gc();
                    }

                    // 创建新的图片
                    headBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth()
                            , bitmap.getHeight(), matrix, true);

                    ivFamilayUserimg.setImageBitmap(headBitmap);
                }
            } catch (Exception e) {
                // Decode or copy errors are printed and the old preview, if any, stays on screen.
                e.printStackTrace();
            }
        }
    }

    //身份证类型选择
    private void initIdTypeSpinner() {
        // The spinner items come from ToastUtil.ID_TYPES, and their order must match the
        // position-to-code mapping used in both directions.
        idTypeAdapter = new ArrayAdapter<String>(this, R.layout.spinner_select_item, ToastUtil.ID_TYPES);
        idTypeAdapter.setDropDownViewResource(R.layout.spinner_item);

        spinnerImport.setAdapter(idTypeAdapter);
        spinnerImport.setOnItemSelectedListener(new UserCenterFamilyMemberAddActivity.IdTypeSelectedListener());
        spinnerImport.setVisibility(View.VISIBLE);
        spinnerImport.setGravity(Gravity.TOP);
    }

    //将认证身份转化为数字位置
    private int idTypeToPosition(String idType) {
        int type = 0;
        switch (idType) {
            case "1":
                type = 0;
                break;

            case "2":
                type = 1;
                break;

            case "3":
                type = 2;
                break;

            case "4":
                type = 3;
                break;

            case "5":
                type = 4;
                break;

            default:
                type = 0;
                break;
        }

        return type;
    }

    /**
     * The reverse of idTypeToPosition: position 2 gives "3". A position outside 0 to 4 keeps the
     * "1" set at the top.
     */
    class IdTypeSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            idType = "1";
            switch (position) {
                case 0:
                    idType = "1";
                    break;

                case 1:
                    idType = "2";
                    break;

                case 2:
                    idType = "3";
                    break;

                case 3:
                    idType = "4";
                    break;

                case 4:
                    idType = "5";
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer, if one is set, so it does not keep running after the activity is
        // destroyed.
        if (null != timer) {
            timer.cancel();
        }
    }

    /**
     * Callback for the verification-code request only; it shows a toast for success or failure and
     * changes no form state.
     */
    private NetCallback netCallback = new NetCallback() {
        @Override
        public void onResponse(Result result) {
            ToastUtil.showToast(UserCenterFamilyMemberAddActivity.this, "发送成功");
        }

        @Override
        public void onFailure(Result result) {
            ToastUtil.showToast(UserCenterFamilyMemberAddActivity.this, "失败" + result.getMessage());
        }
    };
}
