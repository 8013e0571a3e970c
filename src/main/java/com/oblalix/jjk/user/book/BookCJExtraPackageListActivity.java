/*
 * Shows the CJ options held in the booking info as a vertical list with dividers, then passes the
 * booking on to the date step. onCreate reads both intent extras before setupViews, because the
 * adapter is built from bookInfo. The next button sends the check-unit list and bookInfo to
 * BookSelectDateActivity with book_status "1". The exit button calls showExitDialog.
 */
package com.oblalix.jjk.user.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.BookInfoEntity;
import com.oblalix.jjk.entity.CheckUnitEntity;
import com.oblalix.jjk.user.book.adapter.CjExtraPackageAdapter;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.oblalix.jjk.widget.recyclerview.DividerItemDecoration;

import java.util.ArrayList;

public class BookCJExtraPackageListActivity extends BookBaseActivity {

    @BindView(R.id.tv_topview_title)
    TextView tvTopviewTitle;
    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @BindView(R.id.mListView)
    RecyclerViewForEmpty mRecyclerView;
    @BindView(R.id.next_tv)
    TextView next_tv;

    private CjExtraPackageAdapter adapter;
    private BookInfoEntity bookInfo;
    private ArrayList<CheckUnitEntity> checkUnitList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_cj_extra_package);
        ButterKnife.bind(this);
        // The check-unit list is not displayed here. It is only kept so it can be forwarded
        // unchanged to the date screen.
        checkUnitList = (ArrayList<CheckUnitEntity>) getIntent().getSerializableExtra("key_data");
        bookInfo = (BookInfoEntity) getIntent().getSerializableExtra("BookInfoEntity");
        setupViews();
    }

    private void setupViews() {
        tv_finish.setText("退出");
        tv_finish.setVisibility(View.VISIBLE);
        tvTopviewTitle.setText("已购买加项包");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);//设置为垂直布局，这也是默认的
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview_gray_d1));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        // The list comes from bookInfo.getCjOptionList(), so the BookInfoEntity extra must be
        // present before setupViews runs.
        adapter = new CjExtraPackageAdapter(this, bookInfo.getCjOptionList());
        mRecyclerView.setAdapter(adapter);
    }


    @OnClick(R.id.next_tv)
    public void onClick() {
        openBookSelectDate();
    }

    @OnClick(R.id.tv_finish)
    public void close() {
        showExitDialog();
    }

    /**
     * 打开预约时间选日期
     */
    private void openBookSelectDate() {
        Intent intent = new Intent(this, BookSelectDateActivity.class);
        // These extras use the same keys this screen reads in onCreate, key_data and
        // BookInfoEntity, so the date screen receives the same data.
        intent.putExtra("key_data", checkUnitList);
        intent.putExtra("book_status", "1");
        Bundle extras = new Bundle();
        extras.putSerializable("BookInfoEntity", bookInfo);
        intent.putExtras(extras);
        startActivity(intent);
    }


}
