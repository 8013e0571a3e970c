/*
 * Lets the user check one package from the package list of a person group, then either opens an
 * extra-package screen or submits the choice to the server and moves on. onCreate reads the group
 * list and the booking info from the intent. selectedGroupIndex chooses which group
 * showSelectedGroup puts into the title and the list, and the menu result in onActivityResult
 * changes it. onItemClick keeps at most one package checked. confirmSelection finds the checked
 * package, copies it into bookInfo through fillBookInfo, and either starts
 * BookAddExtraPackageActivity or calls submitWriteGroup, whose success leads to goToNextStep.
 */
package com.brarilin.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.adapter.CheckItemAdapter;
import com.brarilin.entity.BookGroupItemEntity;
import com.brarilin.entity.BookInfoEntity;
import com.brarilin.entity.BookPersonGroupEntity;
import com.brarilin.entity.BookWriteGroupEntity;
import com.brarilin.entity.CheckUnitEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.widgets.FixedHighListView;
import com.brarilin.ui.usercenterex.UCenterMenuActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookSelectCheckupSetmealActivity extends BaseBookActivity implements
        AdapterView.OnItemClickListener {

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.ll_group)
    LinearLayout ll_group;
    @Bind(R.id.tv_group_title)
    TextView tv_group_title;
    @Bind(R.id.listView)
    FixedHighListView mListView;
    @Bind(R.id.confirm_tv)
    TextView confirm_tv;
    @Bind(R.id.arrow_iv)
    ImageView arrow_iv;

    /**
     * Arrives under "key_data". showSelectedGroup reads element selectedGroupIndex during
     * onCreate, so a null or empty list throws there.
     */
    private List<BookPersonGroupEntity> personGroups;
    /**
     * Index into personGroups of the group whose packages are listed. It starts at the first group
     * and is replaced by the position the menu screen returns.
     */
    private int selectedGroupIndex = 0;
    /**
     * Booking state carried between screens. fillBookInfo writes the chosen group and package into
     * it, and each startActivity below passes it on under "BookInfoEntity".
     */
    private BookInfoEntity bookInfo;

    /**
     * One adapter is reused for every group. showSelectedGroup and onItemClick swap its data and
     * refresh it instead of creating a new adapter.
     */
    private CheckItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_select_checkup_setmeal);
        ButterKnife.bind(this);
        personGroups = (List<BookPersonGroupEntity>) this.getIntent().getSerializableExtra("key_data");
        bookInfo = (BookInfoEntity) getIntent().getSerializableExtra("BookInfoEntity");
        initViews();
    }

    private void initViews() {
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.VISIBLE);
        // With exactly one group there is nothing to switch to, so the arrow is hidden and the
        // row's click listener is removed. That listener was attached by ButterKnife.bind in
        // onCreate, so this has to run after bind or the binder would put it back.
        if (personGroups != null && personGroups.size() == 1) {
            arrow_iv.setVisibility(View.GONE);
            ll_group.setOnClickListener(null);
        }
        tvTopviewTitle.setText("选择套餐");
        adapter = new CheckItemAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        showSelectedGroup();
    }

    /**
     * Shows the name of the group at selectedGroupIndex and that group's package list. It runs at
     * start-up and again after each menu result.
     */
    private void showSelectedGroup() {
        tv_group_title.setText(personGroups.get(selectedGroupIndex).getPersonGroupName());
        adapter.setData(personGroups.get(selectedGroupIndex).getGroupItemList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_finish, R.id.ll_group, R.id.confirm_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish:
                exitBooking();
                break;
            // Group names are passed in personGroups order, so the position the menu returns is
            // used directly as the new selectedGroupIndex. The request code 999 must match the
            // check in onActivityResult.
            case R.id.ll_group: {
                Intent intent = new Intent(this, UCenterMenuActivity.class);
                new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.sex_array)));
                intent.putStringArrayListExtra(UCenterMenuActivity.EXTRA_MENU, (ArrayList<String>) getGroupNames());
                startActivityForResult(intent, 999);
            }
            break;
            case R.id.confirm_tv:
                confirmSelection();
                break;
        }
    }

    /**
     * An empty selection only shows a toast. Otherwise, a package reporting an extra package gets
     * fillBookInfo(true) and goes to the extra-package screen with that package item. Any other
     * package gets fillBookInfo(false) and is submitted through submitWriteGroup.
     */
    private void confirmSelection() {
        int checkIndex = findCheckedIndex();
        if (checkIndex == -1) {
            ToastUtils.showToast(this, "请选择套餐");
        } else if (personGroups.get(selectedGroupIndex).getGroupItemList().get(checkIndex).isExistBookExtraPackage()) {
            fillBookInfo(true);
            Intent intent = new Intent(this, BookAddExtraPackageActivity.class);
            intent.putExtra("key_data", (Serializable) personGroups.get(selectedGroupIndex).getGroupItemList().get(checkIndex));
            intent.putExtra("BookInfoEntity",bookInfo);
            startActivity(intent);
        } else {
            fillBookInfo(false);
            submitWriteGroup();
        }
    }

    /**
     * 获取选中套餐索引，未选中时返回 -1
     */
    private int findCheckedIndex() {
        // onItemClick keeps at most one item checked, so the first checked index found is the only
        // one.
        for (int i = 0; i < personGroups.get(selectedGroupIndex).getGroupItemList().size(); i++) {
            if (personGroups.get(selectedGroupIndex).getGroupItemList().get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 999 that carries data changes the group. A result without
        // a position falls back to 0, the first group.
        if (999 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            String menuname = data.getStringExtra(UCenterMenuActivity.EXTRA_VALUE);
            selectedGroupIndex = data.getIntExtra(UCenterMenuActivity.EXTRA_POSITION, 0);
            showSelectedGroup();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap toggles the tapped item and clears all the others. For example, with items 0 to 2
        // and item 1 checked, tapping 2 leaves only 2 checked. Tapping 2 again leaves none
        // checked, and confirm then shows the toast.
        for (int i = 0; i < personGroups.get(selectedGroupIndex).getGroupItemList().size(); i++) {
            if (i == position) {
                personGroups.get(selectedGroupIndex).getGroupItemList().get(i).isChecked();
                personGroups.get(selectedGroupIndex).getGroupItemList().get(i).setChecked(!personGroups.get(selectedGroupIndex).getGroupItemList().get(i).isChecked());
            } else {
                personGroups.get(selectedGroupIndex).getGroupItemList().get(i).setChecked(false);
            }
        }
        adapter.setData(personGroups.get(selectedGroupIndex).getGroupItemList());
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取所有人群名称
     */
    private List<String> getGroupNames() {
        // Returns an ArrayList, which the cast in onClick relies on when the list is put into the
        // intent.
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < this.personGroups.size(); i++) {
            names.add(this.personGroups.get(i).getPersonGroupName());
        }
        return names;
    }

    /**
     * Relies on a checked package existing: confirmSelection calls it only after findCheckedIndex
     * returned a real index. The person-group code and name come from the current group, and the
     * package code, name and item list come from the checked package.
     */
    private void fillBookInfo(Boolean isExitCJPackage) {
        int checkIndex = findCheckedIndex();
        bookInfo.setGroupCode(personGroups.get(selectedGroupIndex).getGroupItemList().get(checkIndex).getGroupCode());
        bookInfo.setGroupName(personGroups.get(selectedGroupIndex).getGroupItemList().get(checkIndex).getGroupName());
        bookInfo.setBaseItemList(personGroups.get(selectedGroupIndex).getGroupItemList().get(checkIndex).getItemList());
        bookInfo.setPersonCode(personGroups.get(selectedGroupIndex).getPersonGroupCode());
        bookInfo.setPersonGroupName(personGroups.get(selectedGroupIndex).getPersonGroupName());
        bookInfo.setHasCMExtralPackage(isExitCJPackage);
    }

    /**
     * Builds the request from the current user and from bookInfo fields that fillBookInfo has just
     * set, then shows a loading dialog that each callback path below dismisses.
     */
    private void submitWriteGroup() {
        BookWriteGroupEntity entity = new BookWriteGroupEntity();
        entity.setUserId(UserEntity.getInstance().getUserId());
        entity.setSglcheckId(bookInfo.getSglcheckId());
        entity.setGroupCode(bookInfo.getGroupCode());
        entity.setPersonCode(bookInfo.getPersonCode());
        entity.setCheckCityId(bookInfo.getCheckCityId());
        LoadingUtils.showLoading(this, "");
        ApiClient.getInstance().writeGroup(this, entity, new ResponseCallback2() {
            @Override
            public void onSuccess(String responseContent) {
                // The body is parsed as a CheckUnitItemResult. Only a successful result with a
                // non-null jjk_result list moves on; otherwise the server's jjk_resultMsg is
                // shown. Both outcomes are recorded under the same event name with state success
                // or fail.
                if (!TextUtils.isEmpty(responseContent)) {
                    LoadingUtils.dismissLoading();
                    CheckUnitEntity.CheckUnitItemResult result = new Gson().fromJson(responseContent, CheckUnitEntity.CheckUnitItemResult.class);
                    if (result.isSuccess() && result.getJjk_result() != null) {
                        EventTracker.trackEvent(BookSelectCheckupSetmealActivity.this, "test_reserve_step_writeGroup", "state", "success");
                        List<CheckUnitEntity> priceResultEntities = result.getJjk_result();
                        goToNextStep(priceResultEntities);
                    } else {
                        EventTracker.trackEvent(BookSelectCheckupSetmealActivity.this, "test_reserve_step_writeGroup", "state", "fail");
                        ToastUtils.showToast(BookSelectCheckupSetmealActivity.this, result.jjk_resultMsg);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LoadingUtils.dismissLoading();
            }

            @Override
            public void onNetworkError() {
                LoadingUtils.dismissLoading();
            }
        });
    }

    /**
     * 跳转到下一步
     */
    private void goToNextStep(List<CheckUnitEntity> checkUnitEntities) {
        // A non-empty CJ option list in bookInfo routes to BookCJExtraPackageListActivity.
        // Otherwise the flow goes straight to BookSelectDateActivity with book_status "1". Both
        // receive the check units and bookInfo.
        if (bookInfo.getCjOptionList() != null && bookInfo.getCjOptionList().size() > 0) {
            Intent intent = new Intent(this, BookCJExtraPackageListActivity.class);
            intent.putExtra("key_data", (Serializable) checkUnitEntities);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BookInfoEntity", bookInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BookSelectDateActivity.class);
            intent.putExtra("key_data", (Serializable) checkUnitEntities);
            intent.putExtra("book_status", "1");
            Bundle bundle = new Bundle();
            bundle.putSerializable("BookInfoEntity", bookInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }


    }
}
