/*
 * Shows the user's records as a paged list, fetched three records per request. The activity is its
 * own NetCallback: requestRecords asks ApiClient for a page at offset, and the loading flag allows
 * only one request in flight until a callback calls stopRefreshing. onSuccess parses the JSON
 * array, clears the adapter when offset is 0, appends the page and advances offset, while the
 * failure callbacks only stop the indicators. Pull-to-refresh resets offset to zero and load-more
 * keeps it. After every response, updateEmptyHint matches the empty hint to the adapter's count.
 */
package com.brarilin.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;
import butterknife7.OnClick;

import com.oblalix.jjk.R;
import com.brarilin.entity.MyRecordEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.widgets.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyRecordActivity extends Activity implements AdapterView.OnItemClickListener, NetCallback,
        XListView.XListViewListener {
    @Bind(R.id.lv_record)
    protected XListView mListView;
    @Bind(R.id.tv_topview_title)
    protected TextView mTitleView;
    @Bind(R.id.tv_name)
    protected TextView mNameView;
    @Bind(R.id.tv_age)
    protected TextView mAgeView;
    @Bind(R.id.empty_hint)
    TextView mEmptyHint;
    @Bind(R.id.line)
    View mline;

    /**
     * A single Calendar shared by the formatDate call of every parsed record.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Counts the records received since the last reset. It is the start position of the next page,
     * and a value of 0 makes the next success clear the list first.
     */
    private int offset;
    private RecordAdapter adapter;
    /**
     * True from the moment a request is sent until stopRefreshing runs in one of the callbacks.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        ButterKnife.bind(this);

        adapter = new RecordAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(this);
        mListView.setFooterDividersEnabled(false);
        // Load-more stays off until a response shows that a full page may follow.
        mListView.setPullLoadEnable(false);

        mTitleView.setText("我的记录");
        mNameView.setText(UserEntity.getInstance().getName());
        mAgeView.setVisibility(View.INVISIBLE);
        requestRecords();
    }

    private void requestRecords() {
        // Calls made while a request is pending are dropped. The page size of 3 must match the
        // list.size() < 3 check in onSuccess.
        if (!loading) {
            loading = true;
            ApiClient.getInstance().getMyRecords(offset, 3, this);
        }
    }

    private void stopRefreshing() {
        loading = false;
        mListView.stopRefresh();
        mListView.stopLoadMore();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        mListView.setRefreshTime(dateFormat.format(new Date()));
    }

    @Override
    public void onRefresh() {
        // Without this early return, offset would be zeroed under a pending load-more, and that
        // response would then clear the list as if it were the first page.
        if (loading) return;
        offset = 0;
        mListView.setPullLoadEnable(false);
        requestRecords();
    }

    @Override
    public void onLoadMore() {
        // Reuses the current offset, so the next page starts after the records already shown;
        // requestRecords drops the call if a request is pending.
        requestRecords();
    }

    @OnClick(R.id.iv_back)
    protected void onLeftClick() {
        finish();
    }

    @OnClick(R.id.iv_right)
    protected void onPersonRightClick() {

    }

    @OnClick(R.id.rl_user)
    protected void onUserClick() {

    }

    @Override
    public void onSuccess(String content) {
        Log.i("MyRecordActivity", content);
        // The loading flag is reset before parsing, so a parse failure still allows the next
        // request.
        stopRefreshing();
        try {
            List<MyRecordEntity> list = new ArrayList<MyRecordEntity>();
            com.google.gson.Gson mapper = new com.google.gson.Gson();
            com.google.gson.JsonArray arrayNode = new com.google.gson.JsonParser().parse(content).getAsJsonArray();
            for (int i = 0; i < arrayNode.size(); ++i) {
                MyRecordEntity recordEntity = mapper.fromJson(arrayNode.get(i), MyRecordEntity.class);
                // Null entries, which Gson returns for a JSON null element, are skipped and do not
                // count toward offset.
                if (recordEntity != null) {
                    recordEntity.formatDate(calendar);
                    list.add(recordEntity);
                }
            }

            // Clearing happens only after parsing, so a refresh whose body fails to parse leaves
            // the old records on screen.
            if (offset == 0) {
                adapter.clearRecords();
            }

            // Example: on a refresh, 3 records arrive, so offset becomes 3 and load-more is turned
            // on. A later page of 2 brings offset to 5, and the check below turns load-more off
            // again.
            if (list.size() > 0) {
                mListView.setPullLoadEnable(true);
                offset += list.size();
                adapter.addRecords(list);
            }

            // A short page is taken as the end of the list, so load-more is turned off. An empty
            // page also leaves offset unchanged.
            if (list.size() < 3) {
                mListView.setPullLoadEnable(false);
            }
        } catch (Exception e) {
            stopRefreshing();
        }
        updateEmptyHint();
    }

    private void updateEmptyHint() {
        if (adapter.getCount() == 0) {
            mEmptyHint.setVisibility(View.VISIBLE);
            mListView.setPullLoadEnable(false);
            mline.setVisibility(View.INVISIBLE);
        } else {
            mline.setVisibility(View.VISIBLE);
            mEmptyHint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(String message) {
        Log.i("MyRecordActivity", message);
        stopRefreshing();
        updateEmptyHint();
    }

    @Override
    public void onError() {
        Log.i("MyRecordActivity", "exception");
        stopRefreshing();
        updateEmptyHint();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public class ViewHolder {
        @Bind(R.id.tv_date)
        protected TextView dateView;
        @Bind(R.id.tv_year)
        protected TextView yearView;
        @Bind(R.id.iv_status)
        protected ImageView statusView;
        @Bind(R.id.iv_type)
        protected ImageView typeView;
        @Bind(R.id.tv_content)
        protected TextView contentView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindEntity(MyRecordEntity entity, boolean isFirst) {
            dateView.setText(entity.getDate());
            // An empty year hides its view with GONE so it takes no space; the else branch shows
            // it again on a recycled row.
            if (TextUtils.isEmpty(entity.getYear())) {
                yearView.setVisibility(View.GONE);
            } else {
                yearView.setVisibility(View.VISIBLE);
                yearView.setText(entity.getYear());
            }
            // isFirst is true only for position 0, so the top row gets the green circle and every
            // other row gets the gray one.
            statusView.setImageResource(isFirst ? R.drawable.ic_circle_green : R.drawable.ic_circle_gray);
            // Types other than 0 and 1 set no image, so typeView keeps whatever it showed before,
            // including on a recycled row.
            switch (entity.getType()) {
                case 0:
                    typeView.setImageResource(R.drawable.ic_my_record_item);
                    break;
                case 1:
                    typeView.setImageResource(R.drawable.ic_my_record_note);
                    break;
            }
            contentView.setText(entity.getActionMsg());
        }
    }

    public class RecordAdapter extends BaseAdapter {
        private List<MyRecordEntity> records;
        private LayoutInflater inflater;

        public RecordAdapter() {
            inflater = LayoutInflater.from(MyRecordActivity.this);
            records = new ArrayList<MyRecordEntity>();
        }

        public void addRecords(List<MyRecordEntity> list) {
            if (list != null && list.size() > 0) {
                records.addAll(list);
                notifyDataSetChanged();
            }

        }

        /**
         * 清除列表数据
         */
        public void clearRecords() {
            if (records.size() != 0) {
                records.clear();
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and store their ViewHolder as the tag, while recycled rows
            // reuse that holder. This means bindEntity works on views that may still show an
            // earlier record.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_my_record, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindEntity((MyRecordEntity) getItem(position), position == 0);
            return convertView;
        }
    }
}
