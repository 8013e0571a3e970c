/*
 * Lets the user choose add-on packages and their items for a checkup booking. It checks those
 * choices against count rules, sends them to the server, then moves on to picking a date. The
 * "key_data" group supplies the package list and the group-level rules, and "BookInfoEntity"
 * supplies the booking being built. Pressing next runs validateSelection, then copies only the
 * packages with selected items into a write-group request and into bookInfo. submitGroup posts
 * that request; a successful reply with results opens BookSelectDateActivity, passing those
 * results and the updated bookInfo.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.adapter.ExtraPackageAdapter;
import com.brarilin.entity.BookExtraPackageEntity;
import com.brarilin.entity.BookGroupItemEntity;
import com.brarilin.entity.BookInfoEntity;
import com.brarilin.entity.BookWriteGroupEntity;
import com.brarilin.entity.CheckUnitEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des:体检预约 选择加项
 */

public class BookAddExtraPackageActivity extends BaseBookActivity {

  @Bind(R.id.tv_topview_title) TextView tvTopviewTitle;
  @Bind(R.id.tv_finish) TextView tv_finish;
  @Bind(R.id.mListView) ExpandableListView mListView;
  @Bind(R.id.extra_package_rule_tv) TextView extra_package_rule_tv;

  private List<BookExtraPackageEntity> packageList;
  private ExtraPackageAdapter extraAdapter;
  private BookInfoEntity bookInfo;
  private BookGroupItemEntity groupItem;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_book_add_extra_package);
    ButterKnife.bind(this);
    // The launching intent must carry both extras, because groupItem is dereferenced on the next
    // line.
    groupItem = (BookGroupItemEntity) getIntent().getSerializableExtra("key_data");
    packageList = groupItem.getItemOptionList();
    bookInfo = (BookInfoEntity) getIntent().getSerializableExtra("BookInfoEntity");
    setupViews();
  }

  private void setupViews() {
    tv_finish.setText("退出");
    tv_finish.setVisibility(View.VISIBLE);
    tvTopviewTitle.setText("加项项目");
    extraAdapter =
        new ExtraPackageAdapter(BookAddExtraPackageActivity.this, packageList, groupItem.getOptionRule(),groupItem.getOptionMaxNum(),groupItem.getOptionMinNum());
    mListView.setAdapter(extraAdapter);
    // Only group rule "2" shows the count hint. For example, min 3 and max 3 gives 请选择3个加项包, min 1
    // and max 3 gives 请选择1-3个加项包, and a min that is empty or "0" shows only the upper bound.
    if ("2".equalsIgnoreCase(groupItem.getOptionRule())){
      extra_package_rule_tv.setVisibility(View.VISIBLE);
      if (groupItem.getOptionMaxNum().equalsIgnoreCase(groupItem.getOptionMinNum())){
        extra_package_rule_tv.setText("请选择"+groupItem.getOptionMaxNum()+"个加项包");
      }else if (!TextUtils.isEmpty(groupItem.getOptionMinNum())&&!groupItem.getOptionMinNum().equalsIgnoreCase("0")){
        extra_package_rule_tv.setText("请选择"+groupItem.getOptionMinNum()+"-"+groupItem.getOptionMaxNum()+"个加项包");
      }else {
        extra_package_rule_tv.setText("请选择小于"+groupItem.getOptionMaxNum()+"(含)个加项包");
      }
    }else {
      extra_package_rule_tv.setVisibility(View.GONE);
    }


    expandSelectedGroups();
  }

  @Override protected void onDestroy() {
    ButterKnife.unbind(this);
    super.onDestroy();
  }

  /**
   * Expands each group that has at least one selected item; the inner scan stops at the first one
   * found. Groups with a null item list are skipped.
   */
  private void expandSelectedGroups() {
    //根据选中项打开group
    for (int i = 0; i < packageList.size(); i++) {
      for (int j = 0; packageList.get(i).getItemList() != null && j < packageList.get(i).getItemList().size(); j++) {
        if (packageList.get(i).getItemList().get(j).isSelect()) {
          mListView.expandGroup(i);
          break;
        }
      }
    }
  }

  @OnClick(R.id.next_tv) public void onClick() {

    // Stops here when a count rule fails; validateSelection has already shown a toast explaining
    // it.
    if (!validateSelection()) {
      return;
    }

    BookWriteGroupEntity item = new BookWriteGroupEntity();
    item.setUserId(UserEntity.getInstance().getUserId());
    item.setSglcheckId(bookInfo.getSglcheckId());
    item.setGroupCode(bookInfo.getGroupCode());
    item.setPersonCode(bookInfo.getPersonCode());
    item.setCheckCityId(bookInfo.getCheckCityId());

    // Each selected package is rebuilt holding only its selected items. Packages with none
    // selected are dropped, so the request can carry an empty list.
    List<BookExtraPackageEntity> allPackage = extraAdapter.getSelectedPackages();
    List<BookExtraPackageEntity> packages = new ArrayList<>();

    for (int i = 0; i < allPackage.size(); i++) {
      BookExtraPackageEntity pack = new BookExtraPackageEntity();
      // itemOptionCode and optionCode are both filled from the source package's optionCode.
      pack.setItemOptionCode(allPackage.get(i).getOptionCode());
      pack.setOptionName(allPackage.get(i).getOptionName());
      pack.setRule(allPackage.get(i).getRule());
      pack.setPayWay(allPackage.get(i).getPayWay());
      pack.setMaxVal(allPackage.get(i).getMaxVal());
      pack.setMinVal(allPackage.get(i).getMinVal());
      pack.setOptionCode(allPackage.get(i).getOptionCode());

      List<BookExtraPackageEntity.BookExtraPackageItemEntity> itemList = new ArrayList<>();
      for (int j = 0; allPackage.get(i).getItemList() != null && j < allPackage.get(i).getItemList().size(); j++) {
        if (allPackage.get(i).getItemList().get(j).isSelect()) {
          itemList.add(allPackage.get(i).getItemList().get(j));
        }
      }
      if (itemList.size() > 0) {
        pack.setItemList(itemList);
        packages.add(pack);
      }
    }

    item.setCmOptionList(packages);
    // The step is tracked as success only if at least one package with selected items was kept.
    if (packages.size()>0){
      EventTracker.track(this,"test_reserve_step_selectCmOption", "state","success");
    }else {
      EventTracker.track(this,"test_reserve_step_selectCmOption", "state","fail");
    }

    //更新bookInfo
    bookInfo.setCmOptionList(packages);

    submitGroup(item);
  }

  @OnClick(R.id.tv_finish) public void close() {
    exitBooking();
  }

  /**
   * Shows a loading dialog and posts the request; onFailure, onComplete and a non-empty success
   * reply each dismiss the dialog. The reply is parsed as CheckUnitItemResult. Success with a
   * non-null jjk_result opens the date step; any other parsed reply shows jjk_resultMsg as a
   * toast. An empty success reply does nothing in this callback.
   */
  private void submitGroup(BookWriteGroupEntity item) {
    LoadingUtils.show(this, "");
    ApiClient.getInstance().writeGroup(this, item, new ResponseCallback2() {
      @Override public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
          LoadingUtils.dismiss();
          CheckUnitEntity.CheckUnitItemResult result =
              new Gson().fromJson(response, CheckUnitEntity.CheckUnitItemResult.class);

          if (result.isSuccess() && result.getJjk_result() != null) {

            EventTracker.track(BookAddExtraPackageActivity.this,"test_reserve_step_writeGroup", "state","success");
            List<CheckUnitEntity> checklist = result.getJjk_result();

            goToSelectDate(checklist);
          } else {
            EventTracker.track(BookAddExtraPackageActivity.this,"test_reserve_step_writeGroup", "state","fail");
            ToastUtils.show(BookAddExtraPackageActivity.this, result.jjk_resultMsg);
          }
        }
      }

      @Override public void onFailure(String response) {
        LoadingUtils.dismiss();
      }

      @Override public void onComplete() {
        LoadingUtils.dismiss();
      }
    });
  }

  /**
   * Runs two checks in order. First, for each selected package with rule "1", a nonzero
   * checked-item count below minVal fails: minVal 2 with 1 item checked fails, while 0 items
   * passes. Second, when the group rule is "2" and its minimum is neither empty nor "0", enough
   * packages must report isChecked. For example, a minimum of 2 with one checked package shows a
   * toast and returns false.
   */
  private boolean validateSelection() {
    //选择个数是否符合规则
    List<BookExtraPackageEntity> packages = extraAdapter.getSelectedPackages();
    for (int i = 0; i < packages.size(); i++) {
      if (packages.get(i).getRule().equals("1")) {
        int checkNum = packages.get(i).getCheckNum();
        if (checkNum !=0 && checkNum< Integer.parseInt(packages.get(i).getMinVal())) {
          ToastUtils.show(this, "请选择"+packages.get(i).getMinVal()+"-"+packages.get(i).getMaxVal()+"个项目");
          mListView.expandGroup(i);
          return false;
        }
      }
    }

    if ("2".equalsIgnoreCase(groupItem.getOptionRule())){
      if (!TextUtils.isEmpty(groupItem.getOptionMinNum())&&!groupItem.getOptionMinNum().equalsIgnoreCase("0")){
        //大于0个必选
        int selectBoxNum = 0;
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).isChecked()){
              selectBoxNum = selectBoxNum+1;
            }
        }

        if (selectBoxNum<Integer.parseInt(groupItem.getOptionMinNum())){
          ToastUtils.show(this, "请至少选择"+groupItem.getOptionMinNum()+"个加项包");
          return false;
        }
      }
    }

    return true;

  }

  private void goToSelectDate(List<CheckUnitEntity> checklist) {
    Intent i = new Intent(BookAddExtraPackageActivity.this,BookSelectDateActivity.class);
    // The unit list is cast to Serializable for the extra, so the list type returned by the parsed
    // result must be serializable. book_status "1" travels with it.
    i.putExtra("key_data",(Serializable)checklist);
    i.putExtra("book_status","1");
    Bundle bundle = new Bundle();
    bundle.putSerializable("BookInfoEntity",bookInfo);
    i.putExtras(bundle);
    startActivity(i);
  }

}
