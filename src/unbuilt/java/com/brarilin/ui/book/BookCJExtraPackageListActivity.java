/*
 * Screen that lists the extra packages on a booking and then sends the booking on to date
 * selection. onCreate binds the views and reads the check-unit list and book info from the
 * launching Intent. It then fills the list from the book info's option list. The next button
 * forwards both objects to BookSelectDateActivity, and the finish button calls closePage.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.adapter.ExtraPackageAdapter2;
import com.brarilin.entity.BookInfoEntity;
import com.brarilin.entity.CheckUnitEntity;

import java.util.ArrayList;

public class BookCJExtraPackageListActivity extends BaseBookActivity {
    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.mListView)
    ListView mListView;
    @Bind(R.id.next_tv)
    TextView next_tv;

    private ExtraPackageAdapter2 adapter;
    private  ArrayList<CheckUnitEntity> checkUnits;
    private BookInfoEntity bookInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_cj_extra_package);
        ButterKnife.bind(this);

        // getSerializableExtra returns null when the extra is absent; this list is only passed on
        // to the next screen and is never read here.
        checkUnits = (ArrayList<CheckUnitEntity>)getIntent().getSerializableExtra("key_data");
        // bookInfo must be present, because initViews reads its option list straight away.
        bookInfo = (BookInfoEntity)getIntent().getSerializableExtra("BookInfoEntity");

        initViews();
    }

    private void initViews() {
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.VISIBLE);
        tvTopviewTitle.setText("已购买加项包");

        // Rows come from bookInfo's option list, not from checkUnits.
        adapter = new ExtraPackageAdapter2(this, bookInfo.getCjOptionList());

        mListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy nulls the view fields while the activity is still
        // valid.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick(R.id.next_tv)
    public void onClick() {
        openSelectDate();
    }

    @OnClick(R.id.tv_finish)
    public void close() {
        closePage();
    }

    private void openSelectDate() {
        Intent intent = new Intent(this , BookSelectDateActivity.class);
        intent.putExtra("key_data", checkUnits);
        // The status travels as the string "1", so the receiver must read it with getStringExtra.
        intent.putExtra("book_status", "1");

        // Book info goes into a Bundle under the same key it was read from here, and putExtras
        // merges it into the Intent, so the next screen can read it the same way.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BookInfoEntity" , bookInfo);

        intent.putExtras(bundle);

        startActivity(intent);
    }

}
