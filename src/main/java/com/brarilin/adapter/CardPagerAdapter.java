/*
 * Turns a list of check cards into ViewPager pages. instantiateItem builds a centred TextView for
 * each card through createCardView, adds it to the container and returns that same view as the
 * page key. isViewFromObject then matches pages to keys by identity, and destroyItem removes the
 * view again. The list is held by reference and read on each call, not copied.
 */
package com.brarilin.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.CheckCardEntity;

import java.util.List;

/**
 * The home page's cards, one page each: the card's name; a tap opens the card's page.
 */
public class CardPagerAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<CheckCardEntity> cards;

    public CardPagerAdapter(Activity activity, List<CheckCardEntity> cards) {
        this.activity = activity;
        this.cards = cards;
    }

    /** The view of one card. */
    public View createCardView(final CheckCardEntity card) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setText(card.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is captured as final, so each page opens the URL and title of its own
                // card, whatever the pager's current position is.
                activity.startActivity(CommonWebviewActivity.newIntent(activity, card.getUrl(), card.getName()));
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createCardView(cards.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
