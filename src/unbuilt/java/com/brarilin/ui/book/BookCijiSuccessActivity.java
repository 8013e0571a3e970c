/*
 * Shows the booking-success screen. On creation it binds the title view, posts two events on the
 * default EventBus and sets the title text. Each of its two buttons then opens another screen and
 * finishes this one.
 */
package com.brarilin.ui.book;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.JJKActivity;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.BookStateEvent;
import com.brarilin.event.DataEvent;
import com.brarilin.ui.navifragment.HealthFragment;

import io.rong.eventbus.EventBus;

public class BookCijiSuccessActivity extends BaseActivity {

    @Bind(R.id.tv_topview_title)
    TextView mTilteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookciji_success);
        // bind must run before showTitle, because mTilteView is null until ButterKnife assigns it.
        ButterKnife.bind(this);
        // Both events go to whatever subscribers are registered on the default bus, once each time
        // this screen is created.
        EventBus.getDefault().post(new HealthFragment.MemberEvent());
        EventBus.getDefault().post(new DataEvent("",""));
        showTitle();
    }

    private void showTitle(){
        mTilteView.setText(R.string.book_success);
    }

    @OnClick(R.id.tv_see_book)
    void moreGoodsClick(){
        EventBus.getDefault().post(new BookStateEvent(false));
        Intent intent = new Intent(this,BookActivity.class);
        intent.putExtra("open_intent","book_checkup");
        startActivity(intent);
        // BaseActivity's finishActivities is given BookDetailActivity's simple name. This screen
        // then finishes itself, so going back does not return to it.
        this.finishActivities(new String[]{BookDetailActivity.class.getSimpleName()});
        this.finish();

    }

    @OnClick(R.id.tv_gohome)
    void gohomeClick(){
        Intent intent = new Intent(BookCijiSuccessActivity.this,JJKActivity.class);
        startActivity(intent);
        this.finish();
    }
}
