/*
 * Shows a short report-empty message chosen by a type constant: init inflates report_empty into
 * the view and caches its text and action views, then setEmptyType writes the message text and
 * sets whether the action appears. Callers construct the view first, since setEmptyType uses the
 * cached views.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;

/**
 * Compact report placeholder with one text line and one action view, which starts hidden.
 */
public class EmptyViewS extends RelativeLayout {
    private Context context;

    TextView emptyText;

    TextView jumpView;

    public EmptyViewS(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflation must come before the lookups, since both ids exist only in the inflated layout; if
     * either is missing the lookup gives null and the setVisibility call throws.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.report_empty, this);

        this.emptyText = (TextView) findViewById(R.id.empty_text);
        this.jumpView = (TextView) findViewById(R.id.tv_jump);
        this.jumpView.setVisibility(GONE);
    }

    public EmptyViewS(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyViewS(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every case sets jumpView's visibility, so switching types never leaves a stale action; only
     * MedicalReport shows it. A null type throws NullPointerException.
     */
    public void setEmptyType(EmptyType emptyType){
        // Each of the three constants has a case, so any non-null type replaces the text set by an
        // earlier call.
        switch (emptyType){
            case TabReportowner:
                this.emptyText.setText("亲，还没有报告哦！");
                this.jumpView.setVisibility(GONE);
                break;
            case TabReportfamily:
                this.emptyText.setText("暂时不可查看家人的tap报告！");
                this.jumpView.setVisibility(GONE);
                break;
            case MedicalReport:
                this.emptyText.setText("亲，还没有报告哦，快去添加吧！");
                this.jumpView.setVisibility(VISIBLE);
                break;
        }
    }

    public enum EmptyType{
        TabReportowner,
        TabReportfamily,
        MedicalReport
    }
}
