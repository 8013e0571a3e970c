/*
 * Shows a family member's details for editing and sends them to the server on save. The member
 * comes from the arguments in onCreate and fills the form each time the view is built. Each row
 * opens another screen through startActivityForResult, and onActivityResult writes the picked
 * value back by request code: 0 avatar, 1 nation, 2 sex, 3 ID type, 4 disease tags, 5 phone. On
 * save the form is checked, sex and age may be taken from an ID card number, and the fields go to
 * saveFamilyMember; a success stores the member, posts an event and returns it to the calling
 * activity.
 */
package com.oblalix.jjk.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UpDataEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.FamilyDeletedEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.UCenterFamilyDetailAct;
import com.oblalix.jjk.user.UCenterFamilyEditActivity;
import com.oblalix.jjk.user.UCenterMenuActivity;
import com.oblalix.jjk.user.UCenterVerifyPhoneActivity;
import com.oblalix.jjk.user.UserCenterHeaderImgActivity;
import com.oblalix.jjk.utils.IdCardUtils;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.FlowLayout;
import com.oblalix.jjk.widget.flowlayout.TagAdapter;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 家庭成员信息的录入与编辑页面
 */
public class UCenterFamilyEditFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Full decoded avatar; a non-null value marks that a picture was picked on this screen, which
     * saveMember uses to decide whether to upload the cache file.
     */
    private Bitmap headBitmap;
    /**
     * Smaller copy shown in ivHead; recycled together with headBitmap when a new picture arrives.
     */
    private Bitmap compressedHeadBitmap;

    // 年龄 & 性别容器, 针对证件类型做灵活调整
    @BindView(R.id.ll_age_sex)
    LinearLayout llSexAge;

    @BindView(R.id.tv_name)
    EditText tvName;

    @BindView(R.id.tv_age)
    EditText tvAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_idcard)
    TextView tvIdcard;

    @BindView(R.id.tv_nation)
    TextView tvNation;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.id_flowlayout_selected)
    TagFlowLayout idFlowlayoutSelected;


    @BindView(R.id.tv_idtype)
    TextView tvIdtype;


    /**
     * Member being edited, read from the arguments; null leaves the form blank and familyId null.
     */
    private LoginEntity.MemberEntity member;

    /**
     * Sent as the sex field: 1 when tvSex equals the family_member_sexmale string, else 0; set
     * again on each save.
     */
    private int sexCode = 1;


    /**
     * Taken from the member and sent back on save; stays null when no member was passed.
     */
    private String familyId;

    /**
     * Disease tags sent on save, joined by separator; filled from the member's history or from the
     * tag picker result.
     */
    private ArrayList<String> diseaseTags = new ArrayList<>();

    /**
     * Splits and joins the tag list: "A,B" splits to [A, B] and [A, B] joins back to "A,B".
     */
    private final String separator = ",";

    /**
     * Stays null unless the phone screen returned a code; passed as it is to saveFamilyMember.
     */
    private String verifyCode; //手机验证时返回的验证码

    private Unbinder unbinder;

    public UCenterFamilyEditFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it member, diseaseTags and the bitmaps, across activity
        // re-creation; only the view is rebuilt.
        this.setRetainInstance(true);
        if(getArguments() != null){
            member = (LoginEntity.MemberEntity) getArguments().getSerializable(UCenterFamilyEditActivity.Companion.getExtraEditMember());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ucenter_fragment_family_edit,container,false);
        unbinder = ButterKnife.bind(this, view);
        // Runs for each new view, so the retained member refills the form each time.
        loadMemberInfo();
        return view;
    }

    private void loadMemberInfo() {
        final LoginEntity.MemberEntity target = member;

        try {
            if (target != null) {
                tvName.setText(member.getUserName());
                tvIdtype.setText(ReportUtil.getReportIdType(member.getIdType()));

                tvIdcard.setText(member.getIdNo());
                tvSex.setText(ReportUtil.getGenderNameZeroBased(member.getSex()));

                tvAge.setText(member.getAge());
                tvNation.setText(member.getNation());
                tvPhone.setText(member.getPhoneNumber());
                familyId = member.getFamilyId();

                if (!TextUtils.isEmpty(member.getDiseaseHistory())){

                    String[] sicks = member.getDiseaseHistory().split(separator);
                    // Fills the tags only once: with the instance retained, a list already set,
                    // for example by the tag picker, survives a new view and is not replaced by
                    // the stored history.
                    if (diseaseTags.isEmpty()) {
                        diseaseTags.addAll(Arrays.asList(sicks));
                    }

                    sickTagAdapter = new TagAdapter(diseaseTags) {

                        @Override
                        public View getView(FlowLayout parent, int arg1, Object arg2) {

                            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.user_center_family_sicktv, idFlowlayoutSelected, false);
                            tv.setText(diseaseTags.get(arg1));
                            tv.setTextColor(getResources().getColor(R.color.white));
                            return tv;
                        }
                    };

                    sickTagAdapter.notifyDataChanged();
                    idFlowlayoutSelected.setEnable(false);
                    idFlowlayoutSelected.setAdapter(sickTagAdapter);
                }else{
                    // No stored history hides the tag row until the picker returns tags.
                    idFlowlayoutSelected.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each request code matches one startActivityForResult call below; only RESULT_OK is used,
        // and every branch but the avatar one also needs a non-null data intent.
        if (1 == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String procinceString = data.getStringExtra(UCenterFamilyDetailAct.Companion.getExtraMenuResult());
                tvNation.setText(procinceString);
            }
        } else if (2 == requestCode) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                String groupName = data.getStringExtra(UCenterMenuActivity.Companion.getExtraValue());
                tvSex.setText(groupName);
            }
        } else if (3 == requestCode) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                String groupName = data.getStringExtra(UCenterMenuActivity.Companion.getExtraValue());
                tvIdtype.setText(groupName);

                // 如果是身份证, 性别年龄自动填充, 所以不显示
                if(getString(R.string.id_card).equalsIgnoreCase(groupName)){
                    llSexAge.setVisibility(View.GONE);
                }else{
                    llSexAge.setVisibility(View.VISIBLE);
                }
            }
        } else if (4 == requestCode) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> datas = data.getStringArrayListExtra(UCenterFamilyDetailAct.Companion.getExtraMenuResult());
                // Replaces rather than merges, because the picker returns the whole choice, seeded
                // from diseaseTags in selectSickTag.
                diseaseTags.clear();
                diseaseTags.addAll(datas);
                showSickTags(datas);
            }
        } else if(requestCode == 0) {
            if(resultCode == Activity.RESULT_OK) {
                try {
                    File file = UserCenterHeaderImgActivity.Companion.getCacheFile();
                    if(file != null) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // Decodes at one eighth of each side, so a 4000x3000 photo becomes
                        // 500x375, a sixty-fourth of the pixels.
                        opts.inSampleSize = 8;
                        Bitmap img = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                        // An identity matrix, so createBitmap yields a same-size copy of img.
                        Matrix matrix = new Matrix();

                        // The previous pair of bitmaps is recycled before the new ones are
                        // assigned, so repeated picks free the earlier pictures.
                        if(headBitmap != null) {
                            headBitmap.recycle();
                            headBitmap = null;
                            System.gc();
                        }

                        if(compressedHeadBitmap != null) {
                            compressedHeadBitmap.recycle();
                            compressedHeadBitmap = null;
                            System.gc();
                        }

                        headBitmap = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
                        compressedHeadBitmap = BitmapUtils.compressBitmap(headBitmap);

                        ivHead.setImageBitmap(compressedHeadBitmap);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }  else if (5 == requestCode) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                data.getStringExtra("key_phone");
                data.getStringExtra("key_vcode");

                // Phone and code come from the same result, so a verifyCode sent on save belongs
                // to the number shown.
                tvPhone.setText(data.getStringExtra("key_phone"));
                verifyCode = data.getStringExtra("key_vcode");
            }
        }
    }

    private TagAdapter selectedTagAdapter;
    private TagAdapter sickTagAdapter;


    /**
     * Rebuilds the tag row from the given list: a non-empty list gets a new adapter and is shown,
     * an empty or null one hides the row. The adapter reads tags, not diseaseTags, so callers keep
     * both lists with the same contents.
     */
    public void showSickTags(final ArrayList<String> tags) {

        if(tags!=null && tags.size() >0){
            selectedTagAdapter = new TagAdapter(tags) {

                @Override
                public View getView(FlowLayout parent, int arg1, Object arg2) {

                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.user_center_family_sicktv, idFlowlayoutSelected, false);
                    tv.setText(tags.get(arg1));
                    tv.setTextColor(getResources().getColor(R.color.white));
                    return tv;
                }
            };

            selectedTagAdapter.notifyDataChanged();
            idFlowlayoutSelected.setEnable(false);
            idFlowlayoutSelected.setAdapter(selectedTagAdapter);
            idFlowlayoutSelected.setVisibility(View.VISIBLE);
        }else{
            idFlowlayoutSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both teardown methods unbind behind a null check and then drop unbinder, because the
        // binding class throws if unbind runs twice; whichever runs first does the work.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.ll_nation)
    public void startSearchNation() {

        Intent intent = new Intent(getActivity(), UCenterFamilyDetailAct.class);
        // Request 1: the picker returns the chosen nation under getExtraMenuResult.
        intent.putExtra(UCenterFamilyDetailAct.Companion.getExtraMenuAct(), UCenterFamilyDetailAct.Companion.getNationType());
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.sicktag_ll)
    public void selectSickTag() {
        Intent intent = new Intent(getActivity(), UCenterFamilyDetailAct.class);
        // Passes the current tags under the key the sick tag fragment reads its preset choice
        // from, so the picker opens with them chosen.
        intent.putStringArrayListExtra(UCenterFamilyDetailAct.Companion.getExtraSickTagData(), diseaseTags);
        intent.putExtra(UCenterFamilyDetailAct.Companion.getExtraMenuAct(), UCenterFamilyDetailAct.Companion.getSickTagType());
        startActivityForResult(intent, 4);
    }

    @OnClick(R.id.rl_setting_userface)
    public void selectHeaderImg() {
        Intent intent = new Intent(getActivity(), UserCenterHeaderImgActivity.class);
        // Request 0: the picture arrives as the avatar screen's cache file, not in the result
        // intent.
        intent.putExtra(UserCenterHeaderImgActivity.Companion.getOpenTypeKey(), 1);
        startActivityForResult(intent, 0);
    }


    @OnClick(R.id.ll_sex)
    public void selectSex() {

        Intent intent = new Intent(getActivity(), UCenterMenuActivity.class);
        // Request 2: the sex_array entries are offered; the picked text is later compared with
        // family_member_sexmale to get sexCode.
        ArrayList<String> groups = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sex_array)));
        intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), groups);
        startActivityForResult(intent, 2);
    }


    @OnClick(R.id.ll_type)
    public void selectIdCardType() {

        Intent intent = new Intent(getActivity(), UCenterMenuActivity.class);
        // For the ID-card path to trigger, one entry here must equal R.string.id_card.
        // ReportUtil.toReportTypeCode also receives this label at save time.
        ArrayList<String> groups = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.report_id_types)));
        intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), groups);
        startActivityForResult(intent, 3);
    }


    @OnClick(R.id.ll_phonenumber)
    public void verifyPhone() {
        Intent intent = new Intent(getActivity(), UCenterVerifyPhoneActivity.class);
        // Request 5: the result carries key_phone and key_vcode.
        startActivityForResult(intent, 5);

    }


    //添加看护人
    @OnClick(R.id.btn_save)
    public void saveMember() {
        // 先做基本验证

        // 证件号基本判断, 如果是身份证, 判断所选与输入是否一致
        String selectType = tvIdtype.getText().toString();
        // For an ID card the number must pass IdCardUtils first; sex and age are then overwritten
        // from it, which also fills the fields hidden when this type was picked, before
        // validateInput checks them.
        if(getString(R.string.id_card).equalsIgnoreCase(selectType)){
            String cardNo = tvIdcard.getText().toString();
            if(!IdCardUtils.isValidIdCard(cardNo)){
                ToastUtil.showShortToast(getActivity().getResources().getString(R.string.idCard_error_warn));
                return;
            }

            tvSex.setText(IdCardUtils.getSexFromIdCard(cardNo));
            tvAge.setText(IdCardUtils.getAgeFromIdCard(cardNo));
        }
        // 必填项验证
        if(validateInput()){
            // Example: tvSex showing the family_member_sexmale text gives sexCode 1; any other
            // text, including the other sex_array entry, gives 0.
            if (getResources().getString(R.string.family_member_sexmale).
                    equalsIgnoreCase(tvSex.getText().toString())) {
                sexCode = 1;
            } else {
                sexCode = 0;
            }
            // The loading dialog is hidden again in both callbacks.
            showLoadingDialog();
            JjkApi.getInstance().saveFamilyMember(
                    familyId,
                    tvIdcard.getText().toString(),
                    ReportUtil.toReportTypeCode(tvIdtype.getText().toString()),
                    tvPhone.getText().toString(),
                    verifyCode,
                    sexCode,
                    tvAge.getText().toString(),
                    tvName.getText().toString(),
                    // Only a picture picked here goes up: the file the avatar screen left behind
                    // may be from a camera that was left without a picture.
                    (headBitmap == null || UserCenterHeaderImgActivity.Companion.getCacheFile() == null) ? null : UserCenterHeaderImgActivity.Companion.getCacheFile().toString(),
                    TextUtils.join(separator, diseaseTags),
                    tvNation.getText().toString(),
                    getActivity(),
                    new ApiCallback<UpDataEntity>() {

                        @Override
                        public void onSuccess(UpDataEntity result) {

                            LogUtils.log("add successfully string is" + result.getJjk_resultCode());

                            hideLoadingDialog();
                            // The cache file is cleared on success and on failure, so a later save
                            // sends no picture from it unless a new one is picked.
                            UserCenterHeaderImgActivity.Companion.setCacheFile(null);
                            // Only a result code of "0" counts as success; otherwise the server's
                            // message is shown, or a default one when it is empty, and the screen
                            // stays open.
                            if (!"0".equals(result.getJjk_resultCode())) {
                                ToastUtil.showShortToast(TextUtils.isEmpty(result.getJjk_resultMsg())
                                        ? getString(R.string.user_center_fail_addmember) : result.getJjk_resultMsg());
                                return;
                            }
                            LoginEntity.MemberEntity entity = result.getJjk_result();

                            //根据添加后的结果进行保存
                            UserEntity.getInstance().insertOrUpdateFamilyMember(entity);

                            //作为结果返回
                            Intent intent = new Intent();
                            intent.putExtra(UCenterFamilyEditActivity.Companion.getExtraEditMember(), entity);

                            // Other screens reselect the card of this member.
                            FamilyDeletedEvent familyEvent = new FamilyDeletedEvent();
                            familyEvent.setMember(entity);
                            EventBus.getDefault().post(familyEvent);

                            // The result is set before finish so the caller receives the member.
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideLoadingDialog();
                            ToastUtil.showShortToast(getString(R.string.user_center_fail_addmember));
                            UserCenterHeaderImgActivity.Companion.setCacheFile(null);

                            LogUtils.log("the failure reason is " + msg);

                        }
                    });
        }
    }

    // 校验必填项, 有空项时提示并返回false
    private boolean validateInput(){

        // Checks run in form order and stop at the first empty field with its own toast; only
        // emptiness is tested here.
        if(TextUtils.isEmpty(tvName.getText().toString())){
            ToastUtil.showShortToast(getString(R.string.user_center_family_name_notnull));
            return false;
        }
        if(TextUtils.isEmpty(tvSex.getText().toString())){
            ToastUtil.showShortToast(getString(R.string.user_center_family_sex_notvalide));
            return false;
        }
        if(TextUtils.isEmpty(tvAge.getText().toString())){
            ToastUtil.showShortToast(getString(R.string.user_center_family_age_notvalide));

            return false;
        }
        if(TextUtils.isEmpty(tvIdcard.getText().toString())){
            ToastUtil.showShortToast(getString(R.string.user_center_family_id_card_notnull));

            return false;
        }
        if(TextUtils.isEmpty(tvNation.getText().toString())){
            ToastUtil.showShortToast(getString(R.string.user_center_family_nation_notvalide));

            return false;
        }
        if(TextUtils.isEmpty(tvPhone.getText().toString())){
            ToastUtil.showShortToast(getString(R.string.user_center_family_phonenumber_notnull));

            return false;
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
