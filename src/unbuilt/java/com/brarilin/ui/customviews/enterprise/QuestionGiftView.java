/*
 * A panel with two tappable rows, one opening a question screen and one claiming a gift, each
 * marked with a red dot when something is waiting. setData stores the question list, the gift and
 * the ids in fields, then sets the dots and placeholders from them and from the activity flags.
 * onClick reads the same fields to start the question activity or send a gift request through
 * ApiClient, with the reply going to a listener built from this view. Before setData is called, a
 * tap on either row only shows a toast.
 */
package com.brarilin.ui.customviews.enterprise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.entity.UserEntity;
import com.brarilin.entity.enterprise.EnterPriseEntity;
import com.brarilin.entity.enterprise.EnterPriseQuestionEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseListener;
import com.brarilin.middleware.utils.DisplayUtils;
import com.brarilin.ui.enterprise.EnterpriseHealthQuestionActivity;

import java.util.List;

public class QuestionGiftView extends FrameLayout {

    /**
     * Used for inflating, starting the question activity, the transition cast and toasts.
     */
    Context context;

    /**
     * The gift from the last setData call; its id is what requestGift sends.
     */
    EnterPriseEntity.GiftData gift;

    @Bind({R.id.enterprise_event_question_iv})
    ImageView enterpriseEventQuestionIv;
    @Bind({R.id.enterprise_event_question_red_view})
    View enterpriseEventQuestionRedView;
    @Bind({R.id.enterprise_event_question_ll})
    LinearLayout enterpriseEventQuestionLl;
    @Bind({R.id.enterprise_event_gift_iv})
    ImageView enterpriseEventGiftIv;
    @Bind({R.id.enterprise_event_gift_red_view})
    View enterpriseEventGiftRedView;
    @Bind({R.id.enterprise_event_gift_ll})
    LinearLayout enterpriseEventGiftLl;
    @Bind({R.id.question_desc})
    TextView questionDesc;
    @Bind({R.id.gift_desc})
    TextView giftDesc;


    /**
     * Set to true in initView. The gift tap sends a request only while this is true.
     */
    boolean giftReady;

    /**
     * When this is null or empty, the question dot is hidden and a tap shows a toast instead of
     * opening the question screen.
     */
    private List<EnterPriseQuestionEntity> questions;

    public QuestionGiftView(Context context) {
        this(context, null);
    }

    public QuestionGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public QuestionGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        giftReady = true;
        LayoutInflater.from(context).inflate(R.layout.view_enterprise_event_question_gift, this);
        ButterKnife.bind(this);
    }

    private EnterPriseEntity.ActivityData activityData;
    private String eventName;
    private String enterpriseId;
    private String eventId;
    private String sessionId;

    /**
     * Stores every argument before touching any view, so onClick always sees the latest set. The
     * dots follow the data first; then an activityData flag of 0 overrides that row, hiding its
     * dot and showing placeholder art and text.
     */
    public void setData(List<EnterPriseQuestionEntity> questions, EnterPriseEntity.GiftData gift, String eventName, String enterpriseId,
                        String sessionId, String eventId, final EnterPriseEntity.ActivityData activityData) {
        this.questions = questions;
        this.activityData = activityData;
        this.gift = gift;
        this.eventName = eventName;
        this.sessionId = sessionId;
        this.eventId = eventId;
        this.enterpriseId = enterpriseId;
        // For example, a list of two questions shows the dot, while null or an empty list hides it
        // with INVISIBLE, which keeps the dot's space in the layout.
        if (questions != null && questions.size() > 0) {
            enterpriseEventQuestionRedView.setVisibility(VISIBLE);
        } else {
            enterpriseEventQuestionRedView.setVisibility(INVISIBLE);
        }

        if (gift != null) {
            enterpriseEventGiftRedView.setVisibility(VISIBLE);
        } else {
            enterpriseEventGiftRedView.setVisibility(INVISIBLE);
        }

        if (activityData != null) {
            // This runs after the dot logic above, so a flag of 0 hides the gift dot even when
            // gift is non-null.
            if (activityData.getIsGift() == 0) {
                enterpriseEventGiftIv.setImageResource(R.drawable.enterprise_event_null);
                // Only the image's listener is cleared. Taps on the surrounding row still reach
                // onClick, which checks the same flag again and ignores the tap.
                enterpriseEventGiftIv.setOnClickListener(null);
                enterpriseEventGiftRedView.setVisibility(INVISIBLE);
                giftDesc.setText("即将与你见面");
            }
            if (activityData.getIsQuestion() == 0) {
                enterpriseEventQuestionIv.setImageResource(R.drawable.enterprise_event_null);
                enterpriseEventQuestionIv.setOnClickListener(null);
                enterpriseEventQuestionRedView.setVisibility(INVISIBLE);
                questionDesc.setText("即将与你见面");
            }
        }
    }


    /**
     * One handler serves both rows, chosen by view id. Each branch first stops silently when
     * activityData sets that feature's flag to 0.
     */
    @OnClick({R.id.enterprise_event_question_ll, R.id.enterprise_event_gift_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enterprise_event_question_ll:
                if (activityData != null && activityData.getIsQuestion() == 0) {
                    break;
                }
                // Hands the stored ids, the pedometer name from the UserEntity singleton, the
                // question list and the event name to the question screen.
                if (questions != null && questions.size() > 0) {
                    Intent intent = EnterpriseHealthQuestionActivity.createIntent(context, enterpriseId, eventId, UserEntity.getInstance().getPedometerName(),
                            sessionId, questions, eventName);
                    // The screen is started from the stored context, which the next line casts to
                    // Activity to set the enter animation; 0 means no exit animation.
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.activity_in_top, 0);
                } else {
                    DisplayUtils.showToast(context, "问题已答完");
                }
                break;
            case R.id.enterprise_event_gift_ll:
                if (activityData != null && activityData.getIsGift() == 0) {
                    break;
                }
                // A request needs both a gift and giftReady. Otherwise a toast is shown, including
                // when a gift exists but giftReady is false.
                if (gift != null && giftReady) {
                    requestGift(gift.getId());
                } else {
                    DisplayUtils.showToast(context, "暂无大礼包");
                }
                break;
        }
    }

    /**
     * Sends the stored enterprise, event and session ids, the pedometer name and the gift id. The
     * outcome is delivered to requestListener rather than returned here.
     */
    private void requestGift(String id) {
        ApiClient.getInstance().receiveGift(enterpriseId, eventId, sessionId, UserEntity.getInstance().getPedometerName(), id, requestListener);
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists before any tap
     * can reach requestGift.
     */
    private ResponseListener requestListener = new GiftResponseHandler(this);

    /**
     * Built when the view is constructed, with a reference to this view, in the same way as
     * requestListener.
     */
    Handler handler = new ActivityHandler(this);


}
