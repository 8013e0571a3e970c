/*
 * Shows the meal recommendations passed in the intent as a swipeable pager that starts at the
 * chosen index, with the selected meal's name and four detail sections below it. readIntentData
 * must run before initViews, which builds the pager from recommendList. Each page change wraps the
 * pager position back to a list index, then updates the name, the index dots and the effect,
 * material, practice and attention sections. A section whose list is null or empty is hidden.
 */
package com.oblalix.jjk.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.InfoRecommendEntity;
import com.oblalix.jjk.health.adapter.MealRecommendPagerAdapter;
import com.oblalix.jjk.health.view.MealRecomDetailView;
import com.oblalix.jjk.widget.ImageIndexLayout;
import com.oblalix.jjk.widget.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MealRecomDetailActivity extends BaseActivity {

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.image_page) AutoScrollViewPager vpMealRecom;
  @BindView(R.id.image_index_point) ImageIndexLayout imageIndexPoint;
  @BindView(R.id.tv_detail_meal) TextView tvDetailMeal;
  @BindView(R.id.effect_view) MealRecomDetailView effectView;
  @BindView(R.id.material_view) MealRecomDetailView materialView;
  @BindView(R.id.practice_view) MealRecomDetailView practiceView;
  @BindView(R.id.attention_view) MealRecomDetailView attentionView;

  private List<InfoRecommendEntity> recommendList;
  private int selectedIndex;

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_meal_recom_detail);
    ButterKnife.bind(this);
    readIntentData();
    initViews();
  }

  private void readIntentData() {
    Intent intent = getIntent();
    // "data_list" must be present, because setupPager calls size() on this list straight away.
    recommendList = (List<InfoRecommendEntity>) intent.getSerializableExtra("data_list");
    // Defaults to 0, the first meal, when the caller passes no index.
    selectedIndex = intent.getIntExtra("index", 0);
  }

  private void initViews() {
    tvTitle.setText(R.string.health_meal_recom);
    effectView.setTitleSrc(R.drawable.effect_icon);
    materialView.setTitleSrc(R.drawable.material_icon);
    practiceView.setTitleSrc(R.drawable.practice_icon);
    attentionView.setTitleSrc(R.drawable.attention_icon);

    effectView.setTitle("【功效】");
    materialView.setTitle("【材料】");
    practiceView.setTitle("【做法】");
    attentionView.setTitle("【注意事项】");
    setupPager(recommendList);
  }

  public void setupPager(final List<InfoRecommendEntity> recommendList) {
    // Keeps three pages on each side of the current one alive.
    vpMealRecom.setOffscreenPageLimit(3);
    imageIndexPoint.setTotalCount(recommendList.size());
    // Kept final so the page listener can wrap positions by the list size captured here.
    final int count = recommendList.size();
    MealRecommendPagerAdapter adapter = new MealRecommendPagerAdapter(this, recommendList);
    // Pages here only display images; taps on them do nothing.
    adapter.setClickable(false);
    vpMealRecom.setAdapter(adapter);
    // The listener is added before setCurrentItem so that selecting the starting page reaches it
    // and fills in the name and sections.
    vpMealRecom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int state) {
      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        // Wraps the pager position to a list index: with 4 meals, position 22 gives 22 % 4 = 2,
        // the third meal.
        imageIndexPoint.setCurrentIndex(position % count);
        InfoRecommendEntity item = recommendList.get(position % count);
        tvDetailMeal.setText(item.getName());
        showItemDetails(position % count);
      }
    });
    // start in the middle of the looping pager so the user can swipe both ways
    int index = count * 5 + selectedIndex;
    vpMealRecom.setCurrentItem(index);

    // Sets the dot for the starting meal directly, as well as through the page listener.
    imageIndexPoint.setCurrentIndex(selectedIndex);
  }

  /**
   * The parameter is the wrapped list index from onPageSelected and hides the field of the same
   * name.
   */
  private void showItemDetails(final int selectedIndex) {
    ArrayList<String> attentionList = (ArrayList<String>) recommendList.get(selectedIndex).getAttentionList();
    ArrayList<String> effectList = (ArrayList<String>) recommendList.get(selectedIndex).getEffectList();
    ArrayList<String> materialList = (ArrayList<String>) recommendList.get(selectedIndex).getMaterialList();
    ArrayList<String> practiceList = (ArrayList<String>) recommendList.get(selectedIndex).getPracticeList();

    // Each of the four sections follows the same rule: shown with its lines joined when the list
    // has items, hidden when it is null or empty.
    if (null != attentionList && attentionList.size() > 0) {
      attentionView.setVisibility(View.VISIBLE);
      attentionView.setContent(joinLines(attentionList));
    } else {
      attentionView.setVisibility(View.GONE);
    }

    if (null != effectList && effectList.size() > 0) {
      effectView.setVisibility(View.VISIBLE);
      effectView.setContent(joinLines(effectList));
    } else {
      effectView.setVisibility(View.GONE);
    }

    if (null != materialList && materialList.size() > 0) {
      materialView.setVisibility(View.VISIBLE);
      materialView.setContent(joinLines(materialList));
    } else {
      materialView.setVisibility(View.GONE);
    }

    if (null != practiceList && practiceList.size() > 0) {
      practiceView.setVisibility(View.VISIBLE);
      practiceView.setContent(joinLines(practiceList));
    } else {
      practiceView.setVisibility(View.GONE);
    }
  }

  /**
   * Joins items with newlines and adds none after the last item: ["a","b","c"] gives "a\nb\nc",
   * one item comes back unchanged, and an empty list gives "".
   */
  private String joinLines(ArrayList<String> list) {
    String lines = "";
    for (int i = 0; i < list.size(); i++) {
      lines += list.get(i);
      if (i != list.size() - 1) {
        lines += "\n";
      }
    }
    return lines;
  }
}
