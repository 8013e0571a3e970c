/*
 * Shows one enterprise's personal ranking, binding each row's rank text, nickname, step count,
 * avatar and like state from an EnterPriseRankEntity. bindView first resets the visibility of the
 * rank text, rank icon and lift icon and puts in the default avatar, so a recycled row starts from
 * the same state before the item's values are applied. The constructor and updateData each store a
 * copy of the incoming list.
 */
package com.oblalix.jjk.health.enterprise.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.enterprise.EnterPriseRankEntity;
import com.oblalix.jjk.health.enterprise.view.LikeView;
import com.oblalix.jjk.library.image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Personal ranking of an enterprise event within one enterprise: rank, avatar, name, steps and
 * likes.
 */
public class RankAdapter extends BaseRecyclerAdapter<EnterPriseRankEntity> {

    private final String activityId;
    private final String enterpriseId;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
    }

    public RankAdapter(Context context, List<EnterPriseRankEntity> list, String activityId, String enterpriseId) {
        super(context);
        this.activityId = activityId;
        this.enterpriseId = enterpriseId;
        // A new ArrayList keeps later changes to the caller's list out of the adapter; the
        // entities themselves are shared.
        setData(new ArrayList<>(list));
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.rank_item, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder holder, EnterPriseRankEntity item, int position) {
        TextView tvRank = (TextView) holder.getView(R.id.tv_rank);
        ImageView ivRank = (ImageView) holder.getView(R.id.iv_rank);
        ImageView ivHeader = (ImageView) holder.getView(R.id.header_iv);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvScore = (TextView) holder.getView(R.id.tv_score);
        ImageView ivLift = (ImageView) holder.getView(R.id.iv_lift);
        LikeView likeView = (LikeView) holder.getView(R.id.likeView);
        // The text rank is always shown and the rank icon always hidden, whatever the item's rank.
        tvRank.setVisibility(View.VISIBLE);
        ivRank.setVisibility(View.GONE);
        // INVISIBLE, not GONE, so the lift icon still takes up its space and rows keep the same
        // layout.
        ivLift.setVisibility(View.INVISIBLE);
        tvRank.setText(item.getRank());
        tvName.setText(item.getNickName());
        // For example, 8421 steps shows as "8421步".
        tvScore.setText(item.getStepNumber() + "步");
        // The default avatar goes in first, then ImageLoader2 is given the item's logo URL for the
        // same view.
        ivHeader.setImageResource(R.drawable.usercenter_setting_userface);
        ImageLoader2.displayImage(item.getLogo(), ivHeader);
        // The count and liked flag come straight from the entity on every bind, so a recycled row
        // never keeps the previous user's likes.
        likeView.setLikeState(item.getLikeCount(), item.getIsLiked(), false);
    }

    /**
     * Replaces the rows with a fresh copy of list through setData, just as the constructor does.
     */
    public void updateData(List<EnterPriseRankEntity> list) {
        setData(new ArrayList<>(list));
    }
}
