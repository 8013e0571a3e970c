/*
 * Lets the user pick optional add-on items for a checkup package group, then sends the choice to
 * the server and moves on to date selection. onCreate reads the group item ("key_data") and the
 * booking info from the intent. initView builds the expandable list, shows the group-level count
 * hint and expands any group that already has a selected item. On next, validateSelection checks
 * the per-package and group-level counts. onClick then builds a request from the selected items
 * only, stores that list on bookInfo and calls submitGroup, which on success passes the returned
 * check units to BookSelectDateActivity.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.BookExtraPackageEntity;
import com.oblalix.jjk.entity.BookGroupItemEntity;
import com.oblalix.jjk.entity.BookInfoEntity;
import com.oblalix.jjk.entity.BookWriteGroupEntity;
import com.oblalix.jjk.entity.CheckUnitEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.book.adapter.ExtraPackageAdapter;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookAddExtraPackageActivity extends BookBaseActivity {

    @BindView(R.id.extra_package_rule_tv)
    TextView extra_package_rule_tv;
    @BindView(R.id.mListView)
    ExpandableListView mListView;
    private ExtraPackageAdapter adapter;
    @BindView(R.id.textView_common_bar_title)
    TextView tvTopviewTitle;
    @BindView(R.id.textView_common_bar_right)
    TextView tv_finish;
    /**
     * Received from the intent and changed in onClick through setCmOptionList before being
     * forwarded to the date screen.
     */
    private BookInfoEntity bookInfo;
    private BookGroupItemEntity groupItem;
    private List<BookExtraPackageEntity> extraPackages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_add_extra_package);
        ButterKnife.bind(this);
        // getItemOptionList is called right away, so starting this screen without the "key_data"
        // extra throws a NullPointerException.
        groupItem = (BookGroupItemEntity) getIntent().getSerializableExtra("key_data");
        extraPackages = groupItem.getItemOptionList();
        bookInfo = (BookInfoEntity) getIntent().getSerializableExtra("BookInfoEntity");
        initView();
    }

    private void initView() {
        // The right-hand bar text acts as an exit button; its click goes to close() and then to
        // the confirm dialog.
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.VISIBLE);
        tvTopviewTitle.setText("加项项目");


        // The adapter receives the group rule and the min/max counts as strings; later selection
        // state is read back through adapter.getEntities.
        adapter = new ExtraPackageAdapter(this, extraPackages, groupItem.getOptionRule(), groupItem.getOptionMaxNum(), groupItem.getOptionMinNum());
        mListView.setAdapter(adapter);
        // A hint is shown only for group rule "2". For example, max "3" with min "3" asks for
        // exactly 3 packages, min "1" with max "3" asks for 1-3, and an empty or "0" min asks for
        // at most 3.
        if ("2".equalsIgnoreCase(groupItem.getOptionRule())) {
            extra_package_rule_tv.setVisibility(View.VISIBLE);
            if (groupItem.getOptionMaxNum().equalsIgnoreCase(groupItem.getOptionMinNum())) {
                extra_package_rule_tv.setText("请选择" + groupItem.getOptionMaxNum() + "个加项包");
            } else {
                if (TextUtils.isEmpty(groupItem.getOptionMinNum())==false
                        && groupItem.getOptionMinNum().equalsIgnoreCase("0")==false) {
                    extra_package_rule_tv.setText("请选择" + groupItem.getOptionMinNum() + "-" + groupItem.getOptionMaxNum() + "个加项包");
                } else {
                    extra_package_rule_tv.setText("请选择小于" + groupItem.getOptionMaxNum() + "(含)个加项包");
                }
            }
        } else {
            extra_package_rule_tv.setVisibility(View.GONE);
        }

        expandSelectedGroups();
    }

    /**
     * Expands each package group that has at least one item already selected. The inner loop stops
     * at once when the item list is null, and the break stops scanning after the first selected
     * item.
     */
    private void expandSelectedGroups() {
        for (int i = 0; i < extraPackages.size(); i++) {
            for (int j = 0; extraPackages.get(i).getItemList() != null && j < extraPackages.get(i).getItemList().size(); j++) {
                if (extraPackages.get(i).getItemList().get(j).isSelect()) {
                    mListView.expandGroup(i);
                    break;
                }
            }
        }
    }

    @OnClick(R.id.next_tv)
    public void onClick() {
        // validateSelection has already shown its toast, so a failure just returns without a
        // request.
        if (!validateSelection()) {
            return;
        }

        BookWriteGroupEntity bookWriteGroupEntity = new BookWriteGroupEntity();
        bookWriteGroupEntity.setUserId(UserEntity.getInstance().getUserId());
        bookWriteGroupEntity.setSglcheckId(bookInfo.getSglcheckId());
        bookWriteGroupEntity.setGroupCode(bookInfo.getGroupCode());
        bookWriteGroupEntity.setPersonCode(bookInfo.getPersonCode());
        bookWriteGroupEntity.setCheckCityId(bookInfo.getCheckCityId());

        // The adapter's list holds the current selection state that the loop below filters.
        List<BookExtraPackageEntity> list = adapter.getEntities();

        List<BookExtraPackageEntity> rstList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            BookExtraPackageEntity entity = new BookExtraPackageEntity();
            // Both itemOptionCode and optionCode take the source package's optionCode.
            entity.setItemOptionCode(list.get(i).getOptionCode());
            entity.setOptionName(list.get(i).getOptionName());
            entity.setRule(list.get(i).getRule());
            entity.setPayWay(list.get(i).getPayWay());
            entity.setMaxVal(list.get(i).getMaxVal());
            entity.setMinVal(list.get(i).getMinVal());
            entity.setOptionCode(list.get(i).getOptionCode());
            List<BookExtraPackageEntity.BookExtraPackageItemEntity> rstItemList = new ArrayList<>();
            for (int j = 0; list.get(i).getItemList() != null && j < list.get(i).getItemList().size(); j++) {
                if (list.get(i).getItemList().get(j).isSelect()) {
                    rstItemList.add(list.get(i).getItemList().get(j));
                }
            }
            // Packages with no selected items are left out, so rstList can be empty; an empty list
            // is still sent but logged with state "fail".
            if (rstItemList.size() > 0) {
                entity.setItemList(rstItemList);
                rstList.add(entity);
            }
        }
        bookWriteGroupEntity.setCmOptionList(rstList);
        if (rstList.size() > 0) {
            EventUtil.onEventKeyValue(this, "test_reserve_step_selectCmOption", "state", "success");
        } else {
            EventUtil.onEventKeyValue(this, "test_reserve_step_selectCmOption", "state", "fail");
        }
        // The same list goes onto bookInfo so that the date screen, which receives bookInfo,
        // carries the chosen add-ons.
        bookInfo.setCmOptionList(rstList);
        submitGroup(bookWriteGroupEntity);
    }

    /**
     * Bound to the title bar's right text; nothing closes unless the user confirms the exit
     * dialog.
     */
    @OnClick(R.id.textView_common_bar_right)
    public void close() {
        showExitDialog();
    }

    private void submitGroup(BookWriteGroupEntity bookWriteGroupEntity) {
        showLoadingDialog();
        // The next screen opens only when the result reports success and has a non-null result
        // list; otherwise the server message is toasted. On transport failure only the loading
        // dialog is hidden.
        JjkApi.getInstance().queryCheckUnitItems(bookWriteGroupEntity, this, new ApiCallback<CheckUnitEntity.CheckUnitItemResult>() {
            @Override
            public void onSuccess(CheckUnitEntity.CheckUnitItemResult rst) {
                hideLoadingDialog();
                if (rst.isSuccess() && rst.getJjk_result() != null) {
                    EventUtil.onEventKeyValue(BookAddExtraPackageActivity.this, "test_reserve_step_writeGroup", "state", "success");
                    List<CheckUnitEntity> checkUnitEntities = rst.getJjk_result();
                    navigateToSelectDate(checkUnitEntities);
                } else {
                    EventUtil.onEventKeyValue(BookAddExtraPackageActivity.this, "test_reserve_step_writeGroup", "state", "fail");
                    ToastUtil.showShortToast(rst.jjk_resultMsg);
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoadingDialog();
            }
        });
    }

    private boolean validateSelection() {
        List<BookExtraPackageEntity> list = adapter.getEntities();

        for (int i = 0; i < list.size(); i++) {
            // Under package rule "1", a checkNum of 0 passes and any other count must reach
            // minVal. For example, minVal "2" with checkNum 1 shows the range toast, expands group
            // i and blocks. A minVal that is not numeric makes parseInt throw
            // NumberFormatException.
            if (list.get(i).getRule().equals("1")) {
                int checkNum = list.get(i).getCheckNum();
                if (checkNum != 0 && checkNum < Integer.parseInt(list.get(i).getMinVal())) {
                    ToastUtil.showShortToast("请选择" + list.get(i).getMinVal() + "-" + list.get(i).getMaxVal() + "个项目");
                    mListView.expandGroup(i);
                    return false;
                }
            }
        }

        // Under group rule "2" with a non-empty, non-zero minimum, the code counts the packages
        // whose isChecked is true. For example, a minimum of "2" with one checked package shows
        // the toast and blocks.
        if(("2").equalsIgnoreCase(groupItem.getOptionRule())) {
            if(TextUtils.isEmpty(groupItem.getOptionMinNum())==false
                    && groupItem.getOptionMinNum().equalsIgnoreCase("0")==false){
                int k = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked()) {
                        k ++;
                    }
                }
                if (k < Integer.parseInt(groupItem.getOptionMinNum())) {
                    ToastUtil.showShortToast("请至少选择" + groupItem.getOptionMinNum() + "个加项包");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * This screen is not finished here; it is one of the activities closed by
     * finishRelatedActivities.
     */
    private void navigateToSelectDate(List<CheckUnitEntity> checkUnitEntities) {
        Intent intent = new Intent(this, BookSelectDateActivity.class);
        intent.putExtra("key_data", (Serializable) checkUnitEntities);
        intent.putExtra("book_status","1");
        Bundle b = new Bundle();
        b.putSerializable("BookInfoEntity", bookInfo);
        intent.putExtras(b);
        startActivity(intent);
    }
}
