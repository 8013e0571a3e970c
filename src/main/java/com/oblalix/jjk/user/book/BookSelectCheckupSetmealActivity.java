/*
 * Lets the user pick one checkup package within a person group and then sends the booking on to
 * the next step. onCreate reads the person groups and the booking info from the intent.
 * `selectedIndex` then picks the group whose item list the adapter shows, the click handler edits
 * and the confirm step reads. Tapping the group row opens a menu of group names; the position it
 * returns replaces `selectedIndex` and reloads the list. Confirm copies the single checked item
 * into `bookInfo`, then either opens the extra-package screen or queries check units and continues
 * to the CJ extra screen or the date screen.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.BookInfoEntity;
import com.oblalix.jjk.entity.BookPersonGroupEntity;
import com.oblalix.jjk.entity.BookWriteGroupEntity;
import com.oblalix.jjk.entity.CheckUnitEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.user.UCenterMenuActivity;
import com.oblalix.jjk.user.book.adapter.CheckupSetmealAdapter;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.recyclerview.DividerItemDecoration;
import com.oblalix.jjk.widget.recyclerview.RecyclerSetHeightLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookSelectCheckupSetmealActivity extends BookBaseActivity {

    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.ll_group)
    LinearLayout ll_group;
    @BindView(R.id.tv_group_title)
    TextView tv_group_title;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.arrow_iv)
    ImageView arrow_iv;
    @BindView(R.id.listView)
    RecyclerViewForEmpty mRecyclerView;

    /**
     * Index into `personGroups` for the group currently shown. It starts at the first group and is
     * replaced only by the position returned from the group menu.
     */
    private int selectedIndex = 0;
    private BookInfoEntity bookInfo;
    /**
     * Replaced in onCreate by the "key_data" extra. initViews reads element `selectedIndex` right
     * away, so the list must hold at least one group when the screen opens.
     */
    private List<BookPersonGroupEntity> personGroups = new ArrayList<>();
    private CheckupSetmealAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_select_checkup_setmeal);
        ButterKnife.bind(this);

        // Must run before initViews, which reads both `personGroups` and the first group's item
        // list.
        personGroups = (List<BookPersonGroupEntity>) getIntent().getSerializableExtra("key_data");
        bookInfo =(BookInfoEntity) getIntent().getSerializableExtra("BookInfoEntity");

        initViews();
    }

    private void initViews() {
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.VISIBLE);

        // With exactly one group there is nothing to switch to. This runs after ButterKnife.bind,
        // so setting a null listener here replaces the listener that binding attached to
        // `ll_group`.
        if(personGroups!=null&& personGroups.size()==1){
            arrow_iv.setVisibility(View.GONE);
            ll_group.setOnClickListener(null);
        }

        tvTopviewTitle.setText("选择套餐");
        RecyclerSetHeightLinearLayoutManager layoutManager = new RecyclerSetHeightLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerSetHeightLinearLayoutManager.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview_white_f9_8dp));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the current group's item list. Later group switches hand it
        // another group's list through `refreshData`.
        adapter = new CheckupSetmealAdapter(this, personGroups.get(selectedIndex).getGroupItemList());
        mRecyclerView.setAdapter(adapter);

        // Single choice: tapping an item toggles it and unchecks all others
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // Walks the whole list so that at most one item stays checked. For example, with
                // items [A checked, B], tapping B gives [A off, B on]; tapping B again gives [A
                // off, B off], and confirm then shows the "choose a package" toast.
                for(int i = 0; i< personGroups.get(selectedIndex).getGroupItemList().size(); i++){
                    if(i==position){
                        personGroups.get(selectedIndex).getGroupItemList().get(i).setChecked(!personGroups.get(selectedIndex).getGroupItemList().get(i).isChecked());
                    }else{
                        personGroups.get(selectedIndex).getGroupItemList().get(i).setChecked(false);
                    }
                }
                // The checked flags live on the item entities, so the list is redrawn from them
                // after each tap.
                adapter.refreshData(personGroups.get(selectedIndex).getGroupItemList());
            }
        });

        tv_group_title.setText(personGroups.get(selectedIndex).getPersonGroupName());
    }

    /**
     * Because the checked flags are stored on each group's own items, switching back to a group
     * shows the choice made there earlier.
     */
    private void refreshGroupView() {
        tv_group_title.setText(personGroups.get(selectedIndex).getPersonGroupName());
        adapter.refreshData(personGroups.get(selectedIndex).getGroupItemList());
    }

    @OnClick({R.id.tv_finish, R.id.ll_group,R.id.confirm_tv})
    public void onClick(View view) {
        // A single handler serves the exit label, the group row and the confirm button; all three
        // are routed here by the generated binding.
        switch (view.getId()) {
            //点击退出
            case R.id.tv_finish:
                showExitDialog();
                break;

            //修改体检人群
            case R.id.ll_group:
                Intent intent = new Intent(this, UCenterMenuActivity.class);
                ArrayList<String> strList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.sex_array)));
                // Names are added in `personGroups` order, so the position the menu returns can be
                // used directly as `selectedIndex`. The cast holds because `getPersonGroupNames`
                // builds an ArrayList.
                intent.putStringArrayListExtra(UCenterMenuActivity.Companion.getExtraMenu(), (ArrayList<String>) getPersonGroupNames());
                // Request code 999 is matched in onActivityResult.
                startActivityForResult(intent, 999);
                break;

            case R.id.confirm_tv:
                confirmSelection();
                break;
        }
    }

    private void confirmSelection() {
        // -1 means no item of the current group is checked.
        int itemIndex = getCheckedIndex();
        if (itemIndex == -1) {
            ToastUtil.showShortToast("请选择套餐");
        } else {
            // Items that have an extra package go to the add-extra screen with `bookInfo` already
            // filled. In that path no check-unit query runs here.
            if (personGroups.get(selectedIndex).getGroupItemList().get(itemIndex).isExistBookExtraPackage()) {
                // 有加项套餐
                fillBookInfo(true);

                // 打开下一个界面
                Intent intent = new Intent(this, BookAddExtraPackageActivity.class);
                // The chosen item entity itself is passed on, together with the same `bookInfo`
                // that fillBookInfo has just updated.
                intent.putExtra("key_data", (Serializable) personGroups.get(selectedIndex).getGroupItemList().get(itemIndex));
                intent.putExtra("BookInfoEntity", bookInfo);
                startActivity(intent);
            } else {
                // 没有加项套餐
                fillBookInfo(false);
                // Must follow fillBookInfo, because submitWriteGroup reads the group code and
                // person code from `bookInfo`.
                submitWriteGroup();
            }
        }
    }

    /**
     * Returns the first checked index, or -1 if none is checked. Under the single-choice click
     * handler there is never more than one.
     */
    private int getCheckedIndex() {
        int groupIndex = -1;

        for (int i = 0; i < personGroups.get(selectedIndex).getGroupItemList().size(); i++) {
            if (personGroups.get(selectedIndex).getGroupItemList().get(i).isChecked()) {
                groupIndex = i;
                break;
            }
        }

        return groupIndex;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel, or a result without data, leaves the current group and its list unchanged.
        if (999 == requestCode) {
            if (resultCode == RESULT_OK && data != null) {
                // If the position extra is missing, this falls back to the first group.
                selectedIndex = data.getIntExtra(UCenterMenuActivity.Companion.getExtraPosition(), 0);
                refreshGroupView();
            }
        }
    }

    private List<String> getPersonGroupNames() {
        List<String> list = new ArrayList<>();

        for (int i = 0; i < personGroups.size(); i++) {
            list.add(personGroups.get(i).getPersonGroupName());
        }

        return list;
    }

    /**
     * Recomputes the checked index on its own. Callers reach it only after confirmSelection has
     * ruled out -1, since `get(-1)` would throw.
     */
    private void fillBookInfo( Boolean hasExtraPackage) {
        int itemIndex = getCheckedIndex();

        bookInfo.setGroupCode(personGroups.get(selectedIndex).getGroupItemList().get(itemIndex).getGroupCode());
        bookInfo.setGroupName(personGroups.get(selectedIndex).getGroupItemList().get(itemIndex).getGroupName());
        bookInfo.setBaseItemList(personGroups.get(selectedIndex).getGroupItemList().get(itemIndex).getItemList());
        bookInfo.setPersonCode(personGroups.get(selectedIndex).getPersonGroupCode());
        bookInfo.setPersonGroupName(personGroups.get(selectedIndex).getPersonGroupName());
        // Records which branch was taken, so later screens can tell whether the add-extra step
        // came first.
        bookInfo.setHasCMExtralPackage(hasExtraPackage);
    }

    /**
     * Builds the check-unit request from the signed-in user id and the fields fillBookInfo just
     * wrote into `bookInfo`.
     */
    private void submitWriteGroup() {
        BookWriteGroupEntity entity =  new BookWriteGroupEntity();
        entity.setUserId(UserEntity.getInstance().getUserId());
        entity.setSglcheckId(bookInfo.getSglcheckId());
        entity.setGroupCode(bookInfo.getGroupCode());
        entity.setPersonCode(bookInfo.getPersonCode());
        entity.setCheckCityId(bookInfo.getCheckCityId());

        // Every callback path hides this dialog again.
        showLoadingDialog();
        JjkApi.getInstance().queryCheckUnitItems(entity, this, new ApiCallback<CheckUnitEntity.CheckUnitItemResult>() {
            @Override
            public void onSuccess(CheckUnitEntity.CheckUnitItemResult result) {
                 hideLoadingDialog();
                // Both the success flag and a non-null result list are required. The outcome is
                // logged as an analytics event with state "success" or "fail" before the screen
                // moves on or shows the server message.
                if(result.isSuccess()&&result.getJjk_result()!=null)
                {
                    EventUtil.onEventKeyValue(BookSelectCheckupSetmealActivity.this, "test_reserve_step_writeGroup", "state", "success");
                    List<CheckUnitEntity> jjk_result = result.getJjk_result();
                    startNextPage(jjk_result);
                }else
                {
                    EventUtil.onEventKeyValue(BookSelectCheckupSetmealActivity.this, "test_reserve_step_writeGroup", "state", "fail");
                    ToastUtil.showShortToast(result.jjk_resultMsg);
                }
            }
            @Override
            public void onFailure(String errormassage) {
                // A transport failure only hides the dialog; the user stays on this screen with no
                // message.
                hideLoadingDialog();
            }
        });
    }

    private void startNextPage(List<CheckUnitEntity> list) {
        // A non-empty CJ option list in `bookInfo` decides the route. Both targets receive the
        // check-unit list as "key_data" and `bookInfo` as "BookInfoEntity".
        if (bookInfo.getCjOptionList() != null && bookInfo.getCjOptionList().size() > 0) {
            // 有CJ加项可选
            Intent intent1 = new Intent(this, BookCJExtraPackageListActivity.class);
            intent1.putExtra("key_data", (Serializable) list);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BookInfoEntity", bookInfo);
            intent1.putExtras(bundle);
            startActivity(intent1);
        } else {
            // 无CJ加项可选
            Intent intent = new Intent(this, BookSelectDateActivity.class);
            intent.putExtra("key_data", (Serializable) list);
            // "1" selects the new-booking branch of the date screen's intent handling.
            intent.putExtra("book_status", "1");
            Bundle bundle = new Bundle();
            bundle.putSerializable("BookInfoEntity", bookInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
