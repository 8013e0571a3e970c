/*
 * Shows a Spinner of the family members held by the UserEntity singleton, with an owner label, the
 * member names and a trailing "add member" entry. loadMembers builds the labels and adapter and
 * records flags (noFamilyMembers, hasOwnerEntry, ownerInList) that tie each position to a member.
 * The nested selection listener reads those flags to turn a position back into a member, which it
 * passes to OnAttachEntityListener, or it starts UCenterFamilyEditActivity when the last entry is
 * picked. adjustDropDownHeight sizes the popup from the label count, so it must run after
 * loadMembers.
 */
package com.oblalix.jjk.health.binddna;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.user.UCenterFamilyEditActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SelectFamilySpinner extends LinearLayout {

    private ArrayAdapter<String> adapter;
    private Activity activity;
    private Spinner spinner;
    private int itemLayoutId;// showItem布局
    private int dropDownLayoutId;// dropDownItem布局
    private boolean noFamilyMembers;
    private LoginEntity.MemberEntity selectedMember;
    private List<LoginEntity.MemberEntity> familyMembers;
    private OnAttachEntityListener attachListener;
    private boolean hasMembers;
    private boolean hasOwnerEntry;
    private boolean ownerInList;
    private List<String> itemLabels ;

    public interface OnAttachEntityListener {
        void onAttachEntity(LoginEntity.MemberEntity selectedEntity);
    }
    /**
     * Used from code, so the default item and dropdown layouts are set directly instead of being
     * read from attributes.
     */
    public SelectFamilySpinner(Context context) {
        super(context);
        itemLayoutId = R.layout.spinner_select_item;
        dropDownLayoutId = R.layout.spinner_dropdown_item;
        init(context);
    }



    public SelectFamilySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init(context);
    }

    public SelectFamilySpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.select_familymember_spinner_layout, this);
        // The host context must be an Activity, since it is used for strings and
        // startActivityForResult; any other context fails this cast.
        activity = (Activity) context;
        setupSpinner();

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.selectFamilySpinner, 0, 0);

        // Styleable indexes 0 and 1 pick the item and dropdown layouts, and the default layouts
        // are used when an attribute is absent.
        itemLayoutId = styledAttributes.getResourceId(0, R.layout.spinner_select_item);
        dropDownLayoutId = styledAttributes.getResourceId(1, R.layout.spinner_dropdown_item);
        styledAttributes.getString(2);
        styledAttributes.recycle();
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setupSpinner() {
        spinner = (Spinner) findViewById(R.id.spinner_import_member);

        // This must run before adjustDropDownHeight below, which reads itemLabels; a null entity
        // means no preselection.
        loadMembers(null);

        spinner.setOnItemSelectedListener(new memberSpinnerSelectedListener());

        spinner.setVisibility(View.VISIBLE);
        adjustDropDownHeight();

        spinner.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager)getContext(). getSystemService(getContext().INPUT_METHOD_SERVICE);
                if(imm.isActive()){
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                }

                // Returning false lets the Spinner still handle the touch and open its popup once
                // the soft keyboard is hidden.
                return false;
            }
        });

    }

    /**
     * 根据spinner 下拉选项条目个数调整高度
     */
    public void adjustDropDownHeight(){
        // Reaches the Spinner's private mPopup field by reflection and expects it to be a
        // ListPopupWindow; each row counts as 40dp, so 3 labels give 120dp and 6 labels stop at
        // 160dp, which is four rows.
        Class<?> spinnerClass;
        try {
            spinnerClass = Class.forName("android.widget.Spinner");
            try {
                Field field = spinnerClass.getDeclaredField("mPopup");
                field.setAccessible(true);
                try {
                    ListPopupWindow window = (ListPopupWindow) field.get(spinner);
                    int itemSize = itemLabels.size();
                    if (itemSize <= 4){
                        window.setHeight(ReportUtil.dpToPx( itemSize * 40));
                    }else{
                        window.setHeight(ReportUtil.dpToPx( 160.0F));
                    }
                } catch (IllegalAccessException e) {
                    // popup height stays unchanged
                }
            } catch (NoSuchFieldException e) {
                // popup height stays unchanged
            }
        } catch (ClassNotFoundException e) {
            // popup height stays unchanged
        }
    }

    public void setOnAttachEntity(OnAttachEntityListener onAttachEntity){
        this.attachListener = onAttachEntity;
    }


    /**
     * Example: members [A, C] with no "owner" role give labels [owner, A, C, add] with
     * hasOwnerEntry true; members [A, B(owner)] give [A, owner, add] with ownerInList true.
     */
    private void loadMembers(LoginEntity.MemberEntity entity) {

        itemLabels = new ArrayList<>();
        try {
                familyMembers = UserEntity.getInstance().getFamilyMembers();
                int memberCount = 0;
                boolean isOwnerExist = false;
                ownerInList = false;
                hasOwnerEntry = false;

                if (familyMembers == null || familyMembers.size() == 0) {
                    noFamilyMembers = true;
                    hasOwnerEntry = true;
                } else {
                    noFamilyMembers = false;
                }

                if (noFamilyMembers) {
                    itemLabels.add(activity.getString(R.string.medical_report_family_owner));
                } else {
                    memberCount = familyMembers.size();
                    // The loop works on this snapshot because familyMembers is cleared and
                    // refilled below.
                    List<LoginEntity.MemberEntity> tempMemberEntityList = new ArrayList<>(familyMembers);

                    for (LoginEntity.MemberEntity memberEntity : tempMemberEntityList){
                        if ("owner".equalsIgnoreCase(memberEntity.getRole())) {
                            isOwnerExist = true;
                        }
                    }
                    if (!isOwnerExist) {
                        itemLabels.add(activity.getString(R.string.medical_report_family_owner));
                        hasOwnerEntry = true;
                    }

                    // familyMembers is refilled from the snapshot in the same order, so its
                    // indexes still match the member labels that the listener maps back.
                    familyMembers.clear();
                    for (int i = 0; i < memberCount; i++) {
                        familyMembers.add(tempMemberEntityList.get(i));
                        if ("owner".equalsIgnoreCase(tempMemberEntityList.get(i).getRole())) {
                            ownerInList = true;
                            itemLabels.add(activity.getString(R.string.medical_report_family_owner));
                        }else{
                            itemLabels.add(tempMemberEntityList.get(i).getUserName() == null ? activity.getString(R.string.user_center_family_anoymous) : tempMemberEntityList.get(i).getUserName());
                        }
                    }

                    if (itemLabels.size() == 0) {
                        hasMembers = false;
                        itemLabels.add(activity.getString(R.string.user_center_family_choose));
                    } else{
                        hasMembers = true;
                    }
                }

            // The add entry is always last, and the listener finds it with adapter.getCount()-1.
            itemLabels.add(activity.getString(R.string.user_center_family_add_member));

            adapter = new ArrayAdapter<String>(activity, itemLayoutId, itemLabels) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // Passing null instead of convertView inflates a fresh row each time, so the
                    // highlight colour of one row is never carried into a reused view for another
                    // position.
                    TextView v = (TextView) super.getDropDownView(position, null, parent);
                    if (position == spinner.getSelectedItemPosition()) {
                        v.setTextColor(getResources().getColor(R.color.green_90));// 选择的颜色
                    }
                    return v;
                }

            };
            adapter.setDropDownViewResource(dropDownLayoutId);
            spinner.setAdapter(adapter);

            // Labels are matched against the entity's user name ignoring case and the first match
            // is selected; with no match the selection is left as it is.
            if (null != entity){
                for (int i = 0; i < itemLabels.size(); i++) {
                    if (itemLabels.get(i).equalsIgnoreCase(entity.getUserName())){
                         spinner.setSelection(i);
                         break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup is resized after reloading because the number of labels may have changed.
     */
    public void refreshMembers(LoginEntity.MemberEntity targetEntity){
        loadMembers(targetEntity);
        adjustDropDownHeight();
    }

    public String getSelectedItem() {
        // Returns the shown label text, such as the owner or add-member string, not a member
        // object.
        return spinner.getSelectedItem().toString();
    }

    class memberSpinnerSelectedListener implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            try{

            // Here the labels are only [owner, add], so picking the owner at position 0 does
            // nothing.
            if(noFamilyMembers){
                // 如果账号里没有家庭成员
                if(position == adapter.getCount()-1 ){//选择的是add user
                    Intent addMemberIntent = new Intent();
                    addMemberIntent.putExtra("member_operation", 0);
                    addMemberIntent.setClass(activity, UCenterFamilyEditActivity.class);
                    // Request code 1 with member_operation 0 goes to the edit screen, and the
                    // selection then goes back to position 0 so the add entry does not stay
                    // selected.
                    activity.startActivityForResult(addMemberIntent, 1);
                    spinner.setSelection(0);
                }
            }else{
                // The owner entry is reported as a null entity.
                if (hasOwnerEntry && position == 0){// 选择的是account owner
                    if (attachListener != null){
                        attachListener.onAttachEntity(null);
                    }
                }
                else if(position == adapter.getCount()-1 ){//选择的是add user
                    Intent addMemberIntent = new Intent();
                    addMemberIntent.putExtra("member_operation", 0);
                    addMemberIntent.setClass(activity, UCenterFamilyEditActivity.class);
                    activity.startActivityForResult(addMemberIntent, 1);
                    spinner.setSelection(0);
                }else{

                    // Example: with labels [owner, A, C, add], position 2 maps to familyMembers
                    // index 1, which is C; when the owner is in the list the positions already
                    // match the indexes.
                    int targetPosition = position;
                    if (hasOwnerEntry && !ownerInList){
                        //传入的数据中，没有owner信息。此时如果position > 0, 说明是其他familyMember
                        if (position > 0) {
                            targetPosition = position - 1;
                        }
                    }

                    selectedMember = familyMembers.get(targetPosition);

                    if (attachListener != null){
                        attachListener.onAttachEntity(selectedMember);
                    }
                }
            }
            }catch (Exception e){
                // Any failure while mapping or notifying is printed and then ignored, so the
                // selection stays without a callback.
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

}
