/*
 * Shows a person's health reports as a scrolling list and opens the matching screen when a row is
 * tapped. The view owns one records list and shares it with its inner adapter, and setRecords
 * refills that list in place, so both always read the same entries. Each HealthRecordEntity
 * carries a report type. In getView that type picks the binder that styles the row's icon and
 * right action, and on a click it picks the handler that casts the attached object and starts an
 * activity. userId and familyId must be set before a tap for them to reach the screens that open.
 */
package com.brarilin.ui.customviews.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.entity.CheckCardEntity;
import com.brarilin.entity.CheckupReportEntity;
import com.brarilin.entity.GeneticCardEntity;
import com.brarilin.entity.HealthRecordEntity;
import com.brarilin.entity.HmReportEntity;
import com.brarilin.entity.ServiceConfigItemEntity;
import com.brarilin.entity.YiKangReportEntity;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.ServiceConfigManager;
import com.brarilin.ui.bindgeneivd.BindGeneIVDActivity;
import com.brarilin.ui.book.BookActivity;
import com.brarilin.ui.common.CommonWebviewActivity;
import com.brarilin.ui.medicalrecord.CheckupReportActivity;
import com.brarilin.ui.medicalrecord.ReportDownloadActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportExpandListView extends ListView {
	private static final String TAG = ReportExpandListView.class.getSimpleName();

	private HealthRecordListAdapter adapter;
	/**
	 * Shared by reference with the adapter. It is only cleared and refilled, never replaced, which
	 * keeps the adapter's data in step with this view.
	 */
	private ArrayList<HealthRecordEntity> records = new ArrayList<HealthRecordEntity>();
	/**
	 * Context given to the constructor; it builds the adapter and starts every activity and
	 * tracking event.
	 */
	private Context context;

	private String userId;
	private String familyId;
	/**
	 * URL last built for a genetic report. It is reset to null on each status 0 or 4 tap before
	 * being rebuilt.
	 */
	private String serviceUrl;

	public ReportExpandListView(Context context) {
		super(context);
		this.context = context;
		this.initView();
	}

	public ReportExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initView();

	}

	public ReportExpandListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.initView();
	}

	/**
	 * Every constructor calls this once, so each instance gets the same adapter and click handling
	 * however it is created.
	 */
	private void initView() {
		setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
		this.setSelector(R.color.transparent);
		// The adapter gets this view's own records list, not a copy, which is what lets setRecords
		// work by refilling it.
		adapter = new HealthRecordListAdapter(context, records);
		this.collapseAll();
		this.setAdapter(adapter);
		this.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is used directly as an index into records, so it lines up
				// only while the list has no rows added in front of the records.
				HealthRecordEntity record = records.get(position);
				// Report types 0, 1, 3, 4 and 5 each have a handler, and a record of any other
				// type does nothing when tapped. Each handler casts record.getObject() to the
				// entity class for its type, so the object must match the type or the cast fails.
				switch (record.getReportType()) {
				case 0:
					openCheckupReport(record);
					break;
				case 1:
					handleCheckCard(record);
					break;
				case 3:
					handleGeneticCard(record);
					break;
				case 4:
					openHmReport(record);
					break;
				case 5:
					openYiKangReport(record);
					break;
				}
				// Makes the list rebind its visible rows after the handler has run.
				adapter.notifyDataSetChanged();
			}
		});

		adapter.notifyDataSetChanged();

	}

	/**
	 * Hands the report URL to whatever app answers a VIEW intent for it, instead of an in-app
	 * screen.
	 */
	private void openYiKangReport(HealthRecordEntity record) {
		YiKangReportEntity yiKangReport = (YiKangReportEntity) record.getObject();
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(yiKangReport.getUrl());
		intent.setData(content_url);
		context.startActivity(intent);
	}

	private void openHmReport(HealthRecordEntity record) {
		HmReportEntity hmReport = (HmReportEntity) record.getObject();
		// Logs the same exam_report event as openCheckupReport does.
		EventTracker.onEvent(context, "myreport", "link", "exam_report");
		context.startActivity(CommonWebviewActivity.newTransferIntentAlt(context, hmReport.url, "报告详情"));

	}

	/**
	 * Marks each current record as not expanded; a null list is skipped.
	 */
	private void collapseAll() {
		if (records != null) {
			for (HealthRecordEntity record : records) {
				record.setExpand(false);
			}
		}
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	/**
	 * Copies the given entries into the shared list and refreshes the rows. With a null list or no
	 * context, the old rows stay as they were. The entries themselves are shared, not cloned.
	 */
	public void setRecords(ArrayList<HealthRecordEntity> records) {
		if (context != null && records != null) {
			this.records.clear();
			this.records.addAll(records);
			adapter.notifyDataSetChanged();
		}
	}

	private void handleCheckCard(HealthRecordEntity record) {
		CheckCardEntity entity = (CheckCardEntity) record.getObject();
		// Only three statuses lead anywhere. 1030 opens booking, 1110 and 1111 open the report in
		// a web view with the current userId, and any other status is ignored.
		switch (entity.getStatus()) {
		case 1030:
			EventTracker.onEvent(context, "myreport", "link", "tap_reservation");
			Intent intent = new Intent(context, BookActivity.class);
			intent.putExtra("open_intent", "booking");
			context.startActivity(intent);
			break;
		case 1110:
		case 1111:
			EventTracker.onEvent(context, "myreport", "link", "tap_report");
			Intent intent2 = CommonWebviewActivity.newCheckReportIntent(context, entity.getUrl(), entity.getName(), userId);
			context.startActivity(intent2);
			break;
		default:
			break;
		}
	}

	private void openCheckupReport(HealthRecordEntity record) {
		CheckupReportEntity entity = (CheckupReportEntity) record.getObject();
		EventTracker.onEvent(context, "myreport", "link", "exam_report");
		// Passes the whole entity along with the current user and family ids, and starts the
		// report screen at page 0.
		Intent intent2 = new Intent(context, CheckupReportActivity.class);
		intent2.putExtra("key_data", entity);
		intent2.putExtra("key_userid", userId);
		intent2.putExtra("key_familyid", familyId);
		intent2.putExtra("key_page", 0);
		context.startActivity(intent2);
	}

	private void handleGeneticCard(HealthRecordEntity record) {
		Intent intent;
		GeneticCardEntity entity = (GeneticCardEntity) record.getObject();
		List<ServiceConfigItemEntity> serviceConfigs;
		// Status 1 opens binding for the card id, statuses 0 and 4 open the report page, status 2
		// opens the shipping page, and any other status does nothing.
		switch (entity.getStatus()) {
		case 1:
			intent = new Intent(context, BindGeneIVDActivity.class);
			intent.setClassName(context, BindGeneIVDActivity.class.getName());
			intent.putExtra("gene_id", entity.getId());
			context.startActivity(intent);
			break;
		case 0:
		case 4:
			serviceUrl = null;
			// A record without a DNA type reads the gene report configs, and one with a DNA type
			// reads the DNA type configs. Only the first entry of the chosen list is used.
			serviceConfigs = TextUtils.isEmpty(record.getDnaType()) ? ServiceConfigManager.getInstance().getGeneReportConfigs() : ServiceConfigManager.getInstance().getDnaTypeReportConfigs();
			if (serviceConfigs != null && serviceConfigs.size() > 0) {
				ServiceConfigItemEntity serviceConfig = serviceConfigs.get(0);
				if (!TextUtils.isEmpty(serviceConfig.getServiceUrl())) {
					if (!TextUtils.isEmpty(record.getDnaType())) {
						// For a record with a DNA type, the base URL gets the record's two ids as
						// query parameters. For example, base B with ids 7 and 9 gives
						// B?sqlCheckId=7&sqlCheckModuleId=9.
						serviceUrl = serviceConfig.getServiceUrl() + "?sqlCheckId=" + record.getSglCheckId() + "&sqlCheckModuleId=" + record.getSglCheckModuleId();
					} else {
						serviceUrl = serviceConfig.getServiceUrl();
					}
				}
			}
			// If no config or URL was found above, the serviceUrl field stays null.
			EventTracker.onEvent(context, "myreport", "link", "dna_report");
			Intent intent2 = CommonWebviewActivity.newGenesReportIntent(context, entity.getId(), entity.getBarCode(), serviceUrl,
					"DNA报告", userId, entity);
			context.startActivity(intent2);
			break;
		case 2:
			// Unlike statuses 0 and 4, nothing is started or logged here unless the first express
			// config has a non-empty URL.
			serviceConfigs = ServiceConfigManager.getInstance().getGeneExpressConfigs();
			if (serviceConfigs != null && serviceConfigs.size() > 0) {
				ServiceConfigItemEntity serviceConfig = serviceConfigs.get(0);
				if (!TextUtils.isEmpty(serviceConfig.getServiceUrl())) {
					EventTracker.onEvent(context, "myreport", "link", "dna_logistics");
					String serviceUrl = serviceConfig.getServiceUrl();
					intent = CommonWebviewActivity.newGensExpressIntent(context, serviceUrl, entity.getId(), context.getString(R.string.gene_express_title));
					context.startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the outer view's records list, which initView passes in. Each row is a recycled
	 * ucenter_family_list_item layout.
	 */
	public class HealthRecordListAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		private ArrayList<HealthRecordEntity> records;

		public HealthRecordListAdapter(Context context, ArrayList<HealthRecordEntity> records) {
			this.context = context;
			this.records = records;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the index itself, not the record. The click handler reads records directly
			// rather than going through this.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			// A new row inflates the layout and stores its holder in the view tag. A recycled row
			// reuses that holder, so the binders overwrite the widget state left by the row's
			// previous record.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.ucenter_family_list_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.bindData(viewHolder, records.get(position));

			return convertView;
		}

		/**
		 * Holds the five widgets of one row. The generated binder fills them when ButterKnife.bind
		 * runs in the constructor.
		 */
		class ViewHolder {
			@Bind(R.id.tv_action_right)
			TextView tvActionRight;

			@Bind(R.id.iv_head)
			ImageView ivHead;

			@Bind(R.id.report_type)
			TextView tvReportType;

			@Bind(R.id.subtitle)
			TextView tvSubtitle;

			@Bind(R.id.report_time)
			TextView tvReportTime;

			public ViewHolder(View v) {
				ButterKnife.bind(this, v);
			}

			private void bindData(ViewHolder vh, HealthRecordEntity item) {
				vh.tvReportTime.setText(item.getDateStr());
				vh.tvReportType.setText(item.getReportTitle());
				// A non-empty consignor name, checked next, overrides the subtitle. If the
				// subtitle is empty and a consignor is set, the consignor shows; if both are set,
				// the consignor still shows.
				if (TextUtils.isEmpty(item.getSubTitle())) {
					vh.tvSubtitle.setVisibility(View.GONE);
				} else {
					vh.tvSubtitle.setVisibility(View.VISIBLE);
					vh.tvSubtitle.setText(item.getSubTitle());
				}
				if (!TextUtils.isEmpty(item.getConsignorName())) {
					vh.tvSubtitle.setVisibility(View.VISIBLE);
					vh.tvSubtitle.setText(item.getConsignorName());
				}

				// Type-specific binding runs after the common text and sets the icon and right
				// action. Types outside 0, 1, 3, 4 and 5 get only the common text.
				switch (item.getReportType()) {
				case 0:
					bindCheckupReport(vh, item);
					break;
				case 1:
					bindCheckCard(vh, item);
					break;
				case 3:
					bindGeneticCard(vh, item);
					break;
				case 4:
					bindHmReport(vh, item);
					break;
				case 5:
					bindYiKangReport(vh, item);
					break;
				}
			}
		}

		private void bindGeneticCard(ViewHolder viewHolder, HealthRecordEntity item) {
			final GeneticCardEntity entity = (GeneticCardEntity) item.getObject();
			// Statuses 0 and 4 get the blue icon, and 1, 2, 3 and 5 the yellow one. Only status 4
			// shows the right action, which logs a download event and opens the download screen
			// for the card.
			switch (entity.getStatus()) {
			case 0:
				viewHolder.ivHead.setImageResource(R.drawable.header_blue);
				viewHolder.tvActionRight.setVisibility(View.INVISIBLE);
				break;
			case 1:
				viewHolder.ivHead.setImageResource(R.drawable.header_yellow);
				viewHolder.tvActionRight.setVisibility(View.INVISIBLE);
				break;
			case 2:
				viewHolder.ivHead.setImageResource(R.drawable.header_yellow);
				viewHolder.tvActionRight.setVisibility(View.INVISIBLE);
				break;
			case 3:
			case 5:
				viewHolder.ivHead.setImageResource(R.drawable.header_yellow);
				viewHolder.tvActionRight.setVisibility(View.INVISIBLE);
				break;
			case 4:
				viewHolder.ivHead.setImageResource(R.drawable.header_blue);
				viewHolder.tvActionRight.setVisibility(View.VISIBLE);
				viewHolder.tvActionRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						EventTracker.onEvent(context, "myreport", "link", "dna_download");
						String barcode = entity.getBarCode();
						Intent intent = new Intent(context, ReportDownloadActivity.class);
						// The barcode extra is left out when the card has none.
						if (barcode != null) {
							intent.putExtra("key_bar_code", barcode);
						}
						context.startActivity(intent);
					}
				});
				break;
			default:
				break;
			}
		}

		private void bindCheckCard(ViewHolder viewHolder, HealthRecordEntity item) {
			CheckCardEntity checkEntity = (CheckCardEntity) item.getObject();
			// Replaces any listener left from a recycled row with one that does nothing.
			viewHolder.tvActionRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			// Statuses 1030 and 1040 get the yellow icon, and 1110 and 1111 the blue one. The
			// right action stays hidden in every listed case.
			switch (checkEntity.getStatus()) {
			case 1030:
				viewHolder.ivHead.setImageResource(R.drawable.header_yellow);
				viewHolder.tvActionRight.setVisibility(View.INVISIBLE);
				break;
			case 1040:
				viewHolder.ivHead.setImageResource(R.drawable.header_yellow);
				viewHolder.tvActionRight.setVisibility(View.INVISIBLE);
				break;
			case 1110:
			case 1111:
				viewHolder.ivHead.setImageResource(R.drawable.header_blue);
				viewHolder.tvActionRight.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}

		/**
		 * Checkup rows get the blue icon and a hidden right action. The empty listener replaces
		 * any download listener a recycled genetic row left behind.
		 */
		private void bindCheckupReport(ViewHolder viewHolder, HealthRecordEntity item) {
			CheckupReportEntity checkupReport = (CheckupReportEntity) item.getObject();
			viewHolder.ivHead.setImageResource(R.drawable.header_blue);
			viewHolder.tvActionRight.setVisibility(View.INVISIBLE);
			viewHolder.tvActionRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

		/**
		 * Styled the same way as checkup rows; the cast still requires a YiKangReportEntity.
		 */
		private void bindYiKangReport(ViewHolder viewHolder, HealthRecordEntity item) {
			YiKangReportEntity yiKangReport = (YiKangReportEntity) item.getObject();
			viewHolder.ivHead.setImageResource(R.drawable.header_blue);
			viewHolder.tvActionRight.setVisibility(View.INVISIBLE);
			viewHolder.tvActionRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}

		/**
		 * Styled the same way as checkup rows; the cast still requires an HmReportEntity.
		 */
		private void bindHmReport(ViewHolder viewHolder, HealthRecordEntity item) {
			HmReportEntity hmReport = (HmReportEntity) item.getObject();
			viewHolder.ivHead.setImageResource(R.drawable.header_blue);
			viewHolder.tvActionRight.setVisibility(View.INVISIBLE);
			viewHolder.tvActionRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}
}
