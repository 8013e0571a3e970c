/*
 * Shows one report fetched from the server by the id in the "reportId" extra, filling a title, two
 * text fields and a row of thumbnails built at runtime. onCreate reads the id, wires the views and
 * starts loadReport, whose callback parses the JSON into the report field. The edit button and
 * each thumbnail read that field later. A ReportRefreshEvent on the event bus reloads the same id,
 * so the screen stays registered from onCreate until onDestroy. Tapping a thumbnail opens a
 * gallery over all of the report's pictures with the tapped one selected.
 */
package com.brarilin.ui.medicalrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarilin.R;
import com.brarilin.entity.PhotoReportResult;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LogUtils;
import com.oblalix.jjk.health.medicalrecord.photo.GalleryActivity;
import com.brarilin.ui.photo.PhotoActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

public class OtherMedicalRecordDetailActivity extends Activity implements View.OnClickListener {

    private TextView contentView;
    private TextView diagnosisView;
    private LinearLayout picsLayout;
    private String reportId;
    /**
     * Null until the first response parses; the edit button does nothing while it is null.
     */
    private PhotoReportResult report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_medical_record_detail_layout);

        reportId = getIntent().getStringExtra("reportId");
        initViews();

        // Paired with the unregister in onDestroy so refresh events stop reaching a destroyed
        // screen.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        ImageButton backBtn = (ImageButton) findViewById(R.id.iv_back);
        backBtn.setOnClickListener(this);
        // Defaults to 1 when the extra is missing; this only sets the title until the loaded
        // report supplies its own type.
        int type = getIntent().getIntExtra("type", 1);
        showTitleForType(type);

        ImageView editIv = (ImageView) this.findViewById(R.id.edit_iv);
        editIv.setOnClickListener(this);

        picsLayout = (LinearLayout) this.findViewById(R.id.multi_pics_ll);
        contentView = (TextView) this.findViewById(R.id.content_tv);
        diagnosisView = (TextView) this.findViewById(R.id.diagnosis_tv);

        loadReport(reportId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.edit_iv:
                if(report != null) {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    // Hands the whole parsed report to the editor, so the report type must be
                    // storable as an intent extra.
                    intent.putExtra("key_report_result", report);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void showTitleForType(int type) {
        TextView titleTv = (TextView) this.findViewById(R.id.tv_topview_title);
        // Types other than 1, 2 or 3 leave the title as laid out.
        if(type == 1) {
            titleTv.setText("检验检查");
        } else if(type == 2) {
            titleTv.setText("病历");
        } else if(type == 3) {
            titleTv.setText("处方");
        }
    }

    /**
     * 获取报告单详情
     */
    public synchronized void loadReport(String reportId) {
        // Only issues the request; the report, texts and thumbnails are replaced inside the
        // callback, so each call, including one from a refresh event, redraws the whole screen.
        LogUtils.debug("tmq, getOtherReportDetailFromServer, report id:" + reportId);
        try {
            ApiClient.getInstance().getReportDetail(this, UserEntity.getInstance().getmToken(), reportId, new ResponseCallback2() {
                @Override
                public void onComplete(String result) {
                    LogUtils.debug("tmq, getOtherReportDetailFromServer, onComplete, response:" + result);
                    try {
                        Gson gson = new Gson();
                        // A null or malformed body makes this or a later line throw; the catch
                        // below prints it and leaves the screen as filled up to that point.
                        report = gson.fromJson(result, PhotoReportResult.class);
                        showTitleForType(report.type);

                        contentView.setText(report.title);
                        diagnosisView.setText(report.content);

                        //动态加载其他图片
                        picsLayout.removeAllViews();
                        // The old thumbnails are removed before this count is taken so a reload
                        // does not append a second set; a report without a pics list throws here
                        // and draws no thumbnails.
                        int picsCount = report.pics.size();
                        for(int i = 0; i < picsCount; i++) {
                            final String picUrl = report.pics.get(i).picurl;
                            ImageView iv = new ImageView(OtherMedicalRecordDetailActivity.this);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoader2.display(picUrl, iv);

                            // Sizes and margins are raw pixels, not dp: each thumbnail is 250 by
                            // 300 with 50 above and below and 80 on the left.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(250, 300);
                            params.topMargin = 50;
                            params.leftMargin = 80;
                            params.rightMargin = 0;
                            params.bottomMargin = 50;
                            iv.setLayoutParams(params);
                            iv.setTag(false);
                            // Each thumbnail keeps its own picUrl as the selected photo but
                            // rebuilds the full list from the report field at tap time, so after a
                            // refresh the gallery shows the latest pictures.
                            iv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LogUtils.info("tmq, onClick");

                                    ArrayList<String> entityList = new ArrayList<String>();
                                    entityList.clear();

                                    if(report == null || report.pics == null) {
                                        return;
                                    }
                                    int pics = report.pics.size();
                                    for(int i = 0; i < pics; i++) {
                                        entityList.add(report.pics.get(i).picurl);
                                    }

                                    Intent intent = new Intent();
                                    intent.setClass(OtherMedicalRecordDetailActivity.this, GalleryActivity.class);
                                    intent.putExtra("Photo_entity_selected", picUrl);
                                    intent.putExtra("show_delete_bt", false);
                                    intent.putStringArrayListExtra("photo_entities", entityList);
                                    startActivity(intent);
                                }
                            });
                            picsLayout.addView(iv);
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(String msg) {
                    // Failures only log, so any earlier content stays on screen.
                    LogUtils.debug("tmq, getOtherReportDetailFromServer, onFailure, failure:" + msg);
                }
                @Override
                public void onException() {
                    LogUtils.debug("tmq, getOtherReportDetailFromServer, onException");
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for each ReportRefreshEvent and reloads with the id from the launching intent, not the
     * one in the last response.
     */
    public void onEventMainThread(ReportRefreshEvent eventBus) {
        LogUtils.debug("tmq, onEventMainThread");
        loadReport(this.reportId);
    }
}
