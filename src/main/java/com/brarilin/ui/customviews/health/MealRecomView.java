/*
 * Declares the three bound fields of a meal recommendation frame, which its ViewBinder fills and
 * clears.
 */
package com.brarilin.ui.customviews.health;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife7.Bind;

import com.brarilin.R;
import com.oblalix.jjk.widget.autoscrollviewpager.AutoScrollViewPager;
import com.oblalix.jjk.widget.ImageIndexLayout;

public class MealRecomView extends FrameLayout {

    @Bind(R.id.vp_meal_recom)
    AutoScrollViewPager vpMealRecom;
    @Bind(R.id.image_index_point)
    ImageIndexLayout imageIndexPoint;
    @Bind(R.id.tv_detail_meal)
    TextView tvDetailMeal;

    /**
     * The only constructor is protected and passes a null Context, and it neither inflates a
     * layout nor binds fields.
     */
    protected MealRecomView() {
        super(null);
    }
}
