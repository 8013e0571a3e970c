/*
 * Shows a family member's profile read-only and lets a member who is not the owner be removed.
 * onCreate reads the member from the fragment arguments. onCreateView binds the views with
 * ButterKnife, takes over the Edit button from the container's parent layout so that it switches
 * the activity to the edit fragment, and fills the labelled rows and disease tags. The delete
 * button asks for confirmation in a PopTipsDialog and then makes an API call. On result code "0"
 * it removes the member from the local UserEntity by family id, posts a FamilyDeletedEvent and
 * finishes the activity with RESULT_OK.
 */
package com.oblalix.jjk.user.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseFragment;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.FamilyDeletedEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.user.UCenterFamilyEditActivity;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.dialog.PopTipsDialog;
import com.oblalix.jjk.widget.FlowLayout;
import com.oblalix.jjk.widget.flowlayout.TagAdapter;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class UCenterFamilyMemberInfoFragment extends BaseFragment {
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_nation)
    LinearLayout llNation;
    @BindView(R.id.ll_idtype)
    LinearLayout llIdType;
    @BindView(R.id.ll_phonenumber)
    LinearLayout llPhoneNumber;
    @BindView(R.id.id_flowlayout_selected)
    TagFlowLayout idFlowlayoutSelected;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_delete)
    TextView tvDelete;
    /**
     * This button is not bound by ButterKnife: it lives in the host activity's layout and is found
     * through the container's parent in onCreateView.
     */
    TextView editButton;
    private LoginEntity.MemberEntity member;
    @BindView(R.id.header_img) ImageView ivHeader;

    private TagAdapter tagAdapter;
    private PopTipsDialog tipsDialog;
    private ArrayList<String> diseaseList = new ArrayList<>();
    /**
     * The disease history arrives as one string with this comma between its entries.
     */
    private final String separator = ",";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments member stays null and showMemberInfo fills nothing; the cast
            // throws if the stored object is not a MemberEntity.
            Serializable serializable = getArguments().getSerializable(UCenterFamilyEditActivity.Companion.getExtraEditMember());
            member = (LoginEntity.MemberEntity) serializable;
        }

    }

    @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
          View view= inflater.inflate(R.layout.ucenter_fragment_family_memberinfor, container, false);
        ButterKnife.bind(this, view);
        // This relies on the container's parent holding tv_setting_save. The button is made
        // visible here, and showMemberInfo hides it again for owners.
        editButton = (TextView) ((View) container.getParent()).findViewById(R.id.tv_setting_save);
        editButton.setText(getString(R.string.edit));
        editButton.setVisibility(View.VISIBLE);
        // The click casts the host to UCenterFamilyEditActivity, so this fragment must be hosted
        // by that activity.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                  ((UCenterFamilyEditActivity)getActivity()).showFragment(UCenterFamilyEditActivity.Companion.getOpFamilyEdit());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
          showMemberInfo();
        return view;
    }

    private void showMemberInfo() {
        if (member != null) {
            try {

                // Owners, remote or local, can be neither deleted nor edited here, so both buttons
                // are hidden. For anyone else only the delete button is shown, since edit is
                // already visible.
                if (member.isOwner() || member.isOwnerLocal()) {
                    tvDelete.setVisibility(View.GONE);
                    editButton.setVisibility(View.GONE);
                } else {
                    tvDelete.setVisibility(View.VISIBLE);
                }

                tvName.setText(member.getUserName());
                // Each row gets a label and a value. For the id row the label is the id type's
                // name from ReportUtil and the value is the id number.
                fillItem(llSex, getResources().getString(R.string.family_sex), ReportUtil.getGenderNameZeroBased(member.getSex()));
                fillItem(llPhoneNumber, getResources().getString(R.string.family_phone), member.getPhoneNumber());
                fillItem(llNation, getResources().getString(R.string.family_nation), member.getNation());
                fillItem(llAge, getResources().getString(R.string.user_age), member.getAge());
                fillItem(llIdType, ReportUtil.getReportIdType(member.getIdType()), member.getIdNo());

                // For example, a history of "a,b" gives two tags, "a" and "b", while a null or
                // empty history hides the tag layout. addAll appends to the field list and does
                // not replace what is already there.
                if (!TextUtils.isEmpty(member.getDiseaseHistory())) {
                    String[] disease = member.getDiseaseHistory().split(separator);
                    diseaseList.addAll(Arrays.asList(disease));
                    //标签属性
                    tagAdapter = new TagAdapter(diseaseList) {
                        // Each tag is a newly inflated TextView, made with the flow layout's
                        // layout params, showing the disease at that position in white.
                        @Override public View getView(FlowLayout parent, int position, Object item) {
                            TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(
                                    R.layout.user_center_family_sicktv, idFlowlayoutSelected, false);
                            tv.setText(diseaseList.get(position));
                            tv.setTextColor(getResources().getColor(R.color.white));
                            return tv;
                        }
                    };
                    tagAdapter.notifyDataChanged();
                    idFlowlayoutSelected.setEnable(false);
                    idFlowlayoutSelected.setAdapter(tagAdapter);

                } else {
                    idFlowlayoutSelected.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every row layout must contain tv_itemname and tv_itemcontent, or the cast dereferences null.
     */
    private void fillItem(LinearLayout view, String name, String value) {
        ((TextView) view.findViewById(R.id.tv_itemname)).setText(name);
        ((TextView) view.findViewById(R.id.tv_itemcontent)).setText(value);
    }

    @OnClick(R.id.btn_delete) public void onDelete() {
        // A new dialog is built on every tap, and deleteMember runs only from its confirm
        // listener.
        tipsDialog = PopTipsDialog.newInstance();
        tipsDialog.setMessage(getResources().getString(R.string.delete_family_tips));

        tipsDialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
            @Override public void onConfirm() {
                deleteMember();
            }
        });
        tipsDialog.show(getActivity());
    }

    /**
     * 删除成员
     */
    private void deleteMember() {
        showLoadingDialog();
        // The activity is captured before the asynchronous call so that the callback can finish it
        // and read strings from it.
        final Activity activity = getActivity();
        // The call sends the member's family id, id number, id type, phone, sex and name, together
        // with the activity and a callback.
        JjkApi.getInstance()
                .addFamilyMember(member.getFamilyId(), member.getIdNo(), member.getIdType(),
                        member.getPhoneNumber(), member.getSex(), member.getUserName(), activity, new ApiCallback<CommonResult>() {
                            @Override public void onSuccess(CommonResult commonResult) {
                                hideLoadingDialog();
                                // Only result code "0" counts as success. Any other code just
                                // hides the loading dialog, with no toast and no change of screen.
                                if ("0".equals(commonResult.getJjk_resultCode())) {
                                    UserEntity.getInstance()
                                            .deleteFamilyMemberByFamilyId(member.getFamilyId());

                                    FamilyDeletedEvent event = new FamilyDeletedEvent();
                                    // The posted event carries no member, only the fact that a
                                    // deletion happened.
                                    event.setMember(null);
                                    EventBus.getDefault().post(event);

                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                            }

                            // On failure the screen stays open and a short toast reports it.
                            @Override public void onFailure(String msg) {
                                hideLoadingDialog();
                                ToastUtil.showShortToast(activity.getString(R.string.user_center_family_unbinded_fail));
                            }
                        });

    }

}
