/*
 * Opens the meal recommendation pager directly with two Gson-built meals and index 1, then checks
 * the second meal's detail sections. A list with entries gets a bracketed title and its entries
 * joined by spaces. The empty attention list gets no section at all.
 */
package com.oblalix.jjk.health;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.InfoRecommendEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The meal recommendation pager. Nothing present starts it (its recommendation lists are unused); it is opened as
 * they would open it, with the meals and the index of the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MealRecomDetailActivityTest {

    @Test
    public void tappedMealShowsItsDetailSectionsAndHidesEmptyOnes() throws Exception {
        Start host = Start.logIn("13900000064");
        InfoRecommendEntity[] meals = new Gson().fromJson("[{\"name\":\"燕麦粥\",\"effectList\":[\"降脂\"]},"
                + "{\"name\":\"清蒸鱼\",\"effectList\":[\"补充蛋白\",\"护心\"],\"materialList\":[\"鲈鱼一条\"],"
                + "\"practiceList\":[\"蒸十分钟\"],\"attentionList\":[]}]", InfoRecommendEntity[].class);
        // The meals go in as an ArrayList so the list is passed as a Serializable extra. index
        // chooses the meal the pager shows first.
        host.open(new Intent(RuntimeEnvironment.getApplication(), MealRecomDetailActivity.class)
                .putExtra("data_list", new ArrayList<>(Arrays.asList(meals))).putExtra("index", 1));
        host.settle(1);
        assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("#tv_detail_meal 清蒸鱼",
                "#title_tv 【功效】", "#content_tv 补充蛋白 护心", "#title_tv 【材料】", "#content_tv 鲈鱼一条",
                "#title_tv 【做法】", "#content_tv 蒸十分钟")));
        assertFalse(host.texts().contains("#title_tv 【注意事项】"));
    }
}
