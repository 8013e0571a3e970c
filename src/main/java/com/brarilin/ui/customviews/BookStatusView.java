/*
 * A frame layout that shows a booking's state as an icon, a status text and optional extra
 * sections. setType forwards a numeric status to updateStatus. updateStatus first hides the
 * failure block, the intro text and the checkup intro block, then shows only what the chosen
 * status needs. The view fields are filled by the binder, so setType must be called only after
 * binding has run; before that the fields are null.
 */
package com.brarilin.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.OnClick;

import com.brarilin.R;

public class BookStatusView extends FrameLayout{

    private Context context;

    public BookStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept so updateStatus can resolve string resources.
        this.context = context;
    }

    public void setType(int type){
        updateStatus(type);
    }

    @Bind(R.id.status_iv)//预约icon
    ImageView statusIv;
    @Bind(R.id.status_tv)//预约内容
    TextView statusTv;
    @Bind(R.id.status_intro_tv)//预约说明
    TextView statusIntroTv;
    @Bind(R.id.failed_ll)//预约失败
    LinearLayout failedLl;
    @Bind(R.id.checkup_intro_ll)//早知道
    LinearLayout checkupIntroLl;

    /**
     * For example, status 2 sets the failed icon and text and shows the intro text and the failure
     * block, while status 3 sets the success icon and shows the checkup intro block. A value
     * outside 0 to 3 hides the three optional sections but leaves the icon and status text as they
     * were.
     */
    private void updateStatus(int bookStatus) {
        failedLl.setVisibility(GONE);
        statusIntroTv.setVisibility(GONE);
        checkupIntroLl.setVisibility(GONE);

        switch (bookStatus) {
            case 0:
                statusIv.setImageResource(R.drawable.book_being_icon);
                statusTv.setText(context.getResources().getString(R.string.book_being));
                break;
            case 1:
                statusIv.setImageResource(R.drawable.book_success_icon);
                statusTv.setText(context.getResources().getString(R.string.book_success));
                break;
            case 2:
                statusIv.setImageResource(R.drawable.book_failed_icon);
                statusIntroTv.setVisibility(VISIBLE);
                statusTv.setText(context.getResources().getString(R.string.book_failed));
                failedLl.setVisibility(VISIBLE);
                break;
            case 3:
                statusIv.setImageResource(R.drawable.book_success_icon);
                checkupIntroLl.setVisibility(VISIBLE);
                statusTv.setText(context.getResources().getString(R.string.congratulate_buy_success));
                break;
        }
    }


    /**
     * Both click handlers have empty bodies; the binder's debounced listeners call them, so any
     * behaviour added here runs on each accepted click.
     */
    @OnClick(R.id.tv_checkup_intro)//体检说明
    public void onINtroClick() {//早知道
    }

    @OnClick(R.id.rebook_tv)//重新下单
    public void rebook(){
    }
}
