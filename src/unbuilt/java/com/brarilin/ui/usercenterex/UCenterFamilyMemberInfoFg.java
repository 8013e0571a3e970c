/*
 * Shows one family member's details read-only and lets a non-owner member be deleted. The member
 * arrives as a serialized "edit_member" argument in onCreate, and onCreateView fills the bound
 * views from it through bindMemberInfo and bindItem. An "edit" action placed in the host
 * activity's tv_finish view switches the host to fragment 0. Delete asks for confirmation, calls
 * the server, then updates the local cache, posts a FamilyChangedEvent and closes the host
 * activity with RESULT_OK.
 */
package com.brarilin.ui.usercenterex;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.base.BaseFragment;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.flowlayout.FlowLayout;
import com.brarilin.middleware.widgets.flowlayout.TagAdapter;
import com.brarilin.middleware.widgets.flowlayout.TagFlowLayout;
import com.brarilin.ui.dialog.PopTipsDialog;
import com.brarilin.ui.usercenter.FamilyChangedEvent;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public class UCenterFamilyMemberInfoFg extends BaseFragment {

    @Bind(R.id.ll_age)
    LinearLayout llAge;
    @Bind(R.id.ll_sex)
    LinearLayout llSex;
    @Bind(R.id.ll_nation)
    LinearLayout llNation;
    @Bind(R.id.ll_idtype)
    LinearLayout llIdType;
    @Bind(R.id.ll_phonenumber)
    LinearLayout llPhoneNumber;
    @Bind(R.id.id_flowlayout_selected)
    TagFlowLayout idFlowlayoutSelected;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.btn_delete)
    TextView tvDelete;
    @Bind(R.id.header_img)
    ImageView ivHeader;
    //finish
    TextView tvFinish;

    /**
     * Stays null when no arguments were given, and bindMemberInfo then leaves every view unfilled.
     */
    private LoginEntity.MemberEntity member;
    private TagAdapter adapter;
    /**
     * Backs the tag adapter and is cleared before each refill, so the tags shown are only those of
     * the current disease history.
     */
    private ArrayList<String> diseaseTags = new ArrayList<>();
    private PopTipsDialog tipsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            member = (LoginEntity.MemberEntity) getArguments().getSerializable("edit_member");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ucenter_fragment_family_memberinfor, container, false);
        ButterKnife.bind(this, view);
        // Looks in the parent of the fragment container, so the host layout must hold a tv_finish
        // view next to that container and container must not be null.
        tvFinish = (TextView) ((View) container.getParent()).findViewById(R.id.tv_finish);
        tvFinish.setText(getString(R.string.edit));
        tvFinish.setVisibility(View.VISIBLE);
        tvFinish.setOnClickListener(new View.OnClickListener() {
            // The cast needs the host to be UCenterFamilyEditActivity; index 0 is the fragment
            // that showFragment is asked to display.
            @Override
            public void onClick(View v) {
                ((UCenterFamilyEditActivity) getActivity()).showFragment(0);
            }
        });
        bindMemberInfo();
        return view;
    }

    /**
     * Delimiter for the stored disease history, e.g. "a,b" becomes the two tags "a" and "b".
     */
    private String separator = ",";

    private void bindMemberInfo() {
        LoginEntity.MemberEntity member = this.member;
        if (member != null) {
            try {
                // Owner members cannot be deleted or edited here, so both the delete button and
                // the host's edit action are hidden for them.
                if (this.member.isOwner() || this.member.isOwnerLocal()) {
                    tvDelete.setVisibility(View.GONE);
                    tvFinish.setVisibility(View.GONE);
                } else {
                    tvDelete.setVisibility(View.VISIBLE);
                }
                tvName.setText(this.member.getUserName());
                bindItem(llSex, getResources().getString(R.string.family_sex), LoadingUtils.getSexName(this.member.getSex()));
                bindItem(llPhoneNumber, getResources().getString(R.string.family_phone), this.member.getPhoneNumber());
                bindItem(llNation, getResources().getString(R.string.family_nation), this.member.getNation());
                bindItem(llAge, getResources().getString(R.string.user_age), this.member.getAge());
                // For the ID row the label itself comes from the member's ID type, and the value
                // is the ID number.
                bindItem(llIdType, LoadingUtils.getIdTypeName(this.member.getIdType()), this.member.getIdNo());

                //病史
                if (!TextUtils.isEmpty(this.member.getDiseaseHistory())) {
                    // String.split drops trailing empty pieces, so "a,b," gives two tags, but
                    // "a,,b" still yields an empty middle tag.
                    String[] sDiseaseHistory = this.member.getDiseaseHistory().split(separator);
                    diseaseTags.clear();
                    diseaseTags.addAll(Arrays.asList(sDiseaseHistory));
                    // Each tag is inflated from user_center_family_sicktv with white text; the
                    // adapter reads diseaseTags directly, so later changes to that list show on
                    // the next refresh.
                    adapter = new TagAdapter(diseaseTags) {
                        @Override
                        public View getView(FlowLayout parent, int position, Object o) {
                            TextView tv = (TextView) LayoutInflater.from(getActivity())
                                    .inflate(R.layout.user_center_family_sicktv, idFlowlayoutSelected, false);
                            tv.setText(diseaseTags.get(position));
                            tv.setTextColor(getResources().getColor(R.color.white));
                            return tv;
                        }
                    };
                    adapter.notifyDataChanged();
                    // Turns off tag selection so the flow layout only displays the history.
                    idFlowlayoutSelected.setEnable(false);
                    idFlowlayoutSelected.setAdapter(adapter);
                } else {
                    idFlowlayoutSelected.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Each row layout must hold tv_itemname and tv_itemcontent children, which receive the label
     * and value.
     */
    private void bindItem(LinearLayout linearLayout, String itemName, String itemContent) {
        TextView tvTitle = (TextView) linearLayout.findViewById(R.id.tv_itemname);
        tvTitle.setText(itemName);
        TextView tvContent = (TextView) linearLayout.findViewById(R.id.tv_itemcontent);
        tvContent.setText(itemContent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_delete})
    public void onDelete() {
        tipsDialog = PopTipsDialog.newConfirmInstance();
        tipsDialog.setMessage(getResources().getString(R.string.delete_family_tips));

        tipsDialog.setConfirmListener(new PopTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Taken when the user confirms, so the callbacks finish and set a result on the
                // activity that was current at that moment.
                final Activity activity = getActivity();
                LoadingUtils.showLoading(activity, getString(R.string.jjk_dialogue_loading_str));
                // The server request identifies the member by family id, ID number and type,
                // phone, sex and name, all taken from the stored member.
                ApiClient.getInstance().deleteFamilyMember(member.getFamilyId(), member.getIdNo(), member.getIdType()
                        , member.getPhoneNumber(), member.getSex()
                        , member.getUserName(), new ResponseCallback2() {
                            @Override
                            public void onSuccess(String o) {
                                LoadingUtils.dismissLoading();
                                //更新本地缓存成员数据
                                UserEntity.getInstance().deleteFamilyMemberByFamilyId(member.getFamilyId());
                                FamilyChangedEvent event = new FamilyChangedEvent();
                                event.setData(null);
                                EventBus.getDefault().post(event);
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }

                            @Override
                            public void onFailure(String s) {
                                LoadingUtils.dismissLoading();
                                // Uses the application context for the toast so it can still be
                                // shown if the fragment's activity is gone.
                                ToastUtils.show(JJKApplication.getAppContext(), JJKApplication.getAppContext().getString(R.string.user_center_family_unbinded_fail));
                            }

                            @Override
                            public void onError() {
                                LoadingUtils.dismissLoading();
                                ToastUtils.show(JJKApplication.getAppContext(), JJKApplication.getAppContext().getString(R.string.user_center_family_unbinded_fail));
                            }
                        });

            }
        });
        tipsDialog.show(getActivity());
    }
}
