/*
 * Shows recommended meals as a swipeable image pager; the page in view picks which meal's name and
 * detail sections appear below it. onCreate reads the meal list and start index from the intent,
 * sets the section icons and headings, then setupPager wires the pager, index dots and page
 * listener. Each selection maps the pager position back to a list index, and showDetail fills or
 * hides the four sections from that meal's lists.
 */
package com.brarilin.ui.health;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.MealRecomAdapter;
import com.brarilin.entity.InfoRecommendEntity;
import com.brarilin.middleware.autoscrollviewpager.AutoScrollViewPager;
import com.brarilin.ui.customviews.ImageIndexLayout;
import com.brarilin.ui.customviews.health.MealRecomDetailView;

import java.util.ArrayList;
import java.util.List;

public class MealRecomDetailActivity extends BaseActivity {
	@Bind(R.id.tv_topview_title)
	TextView tvTitle;
	@Bind(R.id.image_page)
	AutoScrollViewPager vpMealRecom;
	@Bind(R.id.image_index_point)
	ImageIndexLayout imageIndexPoint;
	@Bind(R.id.tv_detail_meal)
	TextView tvDetailMeal;
	@Bind(R.id.effect_view)
	MealRecomDetailView effectView;
	@Bind(R.id.material_view)
	MealRecomDetailView materialView;
	@Bind(R.id.practice_view)
	MealRecomDetailView practiceView;
	@Bind(R.id.attention_view)
	MealRecomDetailView attentionView;

	private List<InfoRecommendEntity> recommendList;
	private int startIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meal_recom_detail);
		ButterKnife.bind(this);
		readIntent();
		initViews();
	}

	private void readIntent() {
		recommendList = (List<InfoRecommendEntity>) getIntent().getSerializableExtra("data_list");
		// Defaults to 0, the first meal, when no index extra is passed.
		startIndex = getIntent().getIntExtra("index", 0);
	}

	private void initViews() {
		tvTitle.setText(R.string.health_meal_recom);
		effectView.setTitleSrc(R.drawable.effect_icon);
		materialView.setTitleSrc(R.drawable.material_icon);
		practiceView.setTitleSrc(R.drawable.practice_icon);
		attentionView.setTitleSrc(R.drawable.attention_icon);
		effectView.setTitle("");
		materialView.setTitle("");
		practiceView.setTitle("");
		attentionView.setTitle("【注意事项】");
		setupPager(recommendList);
	}

	@Override
	protected void onDestroy() {
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	/**
	 * 设置viewpager
	 */
	public void setupPager(final List<InfoRecommendEntity> recommendList) {
		// count is fixed here and used by the listener below; positions are reduced modulo count,
		// so the list must hold at least one meal.
		vpMealRecom.setOffscreenPageLimit(3);
		imageIndexPoint.setTotalCount(recommendList.size());
		final int count = recommendList.size();
		MealRecomAdapter adapter = new MealRecomAdapter(this, recommendList);
		adapter.setClickable(false);
		vpMealRecom.setAdapter(adapter);
		vpMealRecom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int pos) {
				// E.g. with 4 meals, pager position 22 maps to meal 22 % 4 = 2 for the dots, the
				// name and the details.
				imageIndexPoint.setCurrentIndex(pos % count);
				InfoRecommendEntity meal = recommendList.get(pos % count);
				tvDetailMeal.setText(meal.getName());
				showDetail(pos % count);
			}
		});
		// Jumps five full cycles in, so with 4 meals and startIndex 2 the pager opens on item 22,
		// which maps back to meal 2. The listener is attached first so this jump reaches
		// onPageSelected.
		vpMealRecom.setCurrentItem(count * 5 + startIndex);
		imageIndexPoint.setCurrentIndex(startIndex);
	}

	private void showDetail(int pos) {
		// The lists are cast to ArrayList to match joinLines; a null list is allowed and hides its
		// section.
		ArrayList<String> attentionList = (ArrayList<String>) recommendList.get(pos).getAttentionList();
		ArrayList<String> effectList = (ArrayList<String>) recommendList.get(pos).getEffectList();
		ArrayList<String> materialList = (ArrayList<String>) recommendList.get(pos).getMaterialList();
		ArrayList<String> practiceList = (ArrayList<String>) recommendList.get(pos).getPracticeList();
		// Each section follows the same rule: visible with its lines joined when its list has
		// entries, GONE when the list is null or empty, so a meal without precautions shows no
		// empty heading.
		if (attentionList != null && attentionList.size() > 0) {
			attentionView.setVisibility(View.VISIBLE);
			attentionView.setContent(joinLines(attentionList));
		} else {
			attentionView.setVisibility(View.GONE);
		}
		if (effectList != null && effectList.size() > 0) {
			effectView.setVisibility(View.VISIBLE);
			effectView.setContent(joinLines(effectList));
		} else {
			effectView.setVisibility(View.GONE);
		}
		if (materialList != null && materialList.size() > 0) {
			materialView.setVisibility(View.VISIBLE);
			materialView.setContent(joinLines(materialList));
		} else {
			materialView.setVisibility(View.GONE);
		}
		if (practiceList != null && practiceList.size() > 0) {
			practiceView.setVisibility(View.VISIBLE);
			practiceView.setContent(joinLines(practiceList));
		} else {
			practiceView.setVisibility(View.GONE);
		}
	}

	private String joinLines(ArrayList<String> list) {
		// A newline goes only between items: ["a","b"] gives "a\nb", one item gives just that
		// item, and an empty list gives an empty string.
		String content = "";
		for (int i = 0; i < list.size(); ++i) {
			content += list.get(i);
			if (i != list.size() - 1) {
				content += "\n";
			}
		}
		return content;
	}
}
