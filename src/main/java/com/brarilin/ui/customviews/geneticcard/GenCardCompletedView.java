/*
 * A home-page card view for a completed genetic report, which holds progress circles and number
 * labels bound through ButterKnife and opens the report when tapped. A click logs a tracking
 * event, then builds a report intent from the stored card entity, the report URL and a localized
 * title, and starts it with the stored context.
 */
package com.brarilin.ui.customviews.geneticcard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife7.Bind;

import com.brarilin.R;
import com.oblalix.jjk.entity.GeneticCardEntity;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.widgets.magicprogress.MagicProgressCircle;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;

public class GenCardCompletedView extends RelativeLayout implements
        View.OnClickListener {

    /**
     * Fields are package-visible so the generated binder can assign them, and each annotation's id
     * must match the id the binder looks up.
     */
    @Bind(R.id.completed_title)
    TextView completedTitle;
    @Bind(R.id.completed_username)
    TextView completedUsername;
    @Bind(R.id.circle_left)
    MagicProgressCircle circleLeft;
    @Bind(R.id.circle_mid)
    MagicProgressCircle circleMid;
    @Bind(R.id.circle_right)
    MagicProgressCircle circleRight;
    @Bind(R.id.num_left)
    TextView numLeft;
    @Bind(R.id.num_mid)
    TextView numMid;
    @Bind(R.id.num_right)
    TextView numRight;

    private GeneticCardEntity geneticCard;
    private String reportUrl;
    private Context context;

    protected GenCardCompletedView() {
        super(null);
    }

    @Override
    public void onClick(View v) {

        // Tracking runs before the intent is built, so the event is recorded even if building or
        // starting the intent fails.
        EventTracker.track(context, "homepage_card", "status", "view_report");
        // The card id and bar code are read from geneticCard here, so it must be set before the
        // first click.
        Intent intent = CommonWebviewActivity.newGenesReportIntent(context,
                geneticCard.getId(), geneticCard.getBarCode(), reportUrl,
                getResources().getString(R.string.gene_report_detail), null, null);
        context.startActivity(intent);
    }
}
