/*
 * Shows family members' names as rows of a selection popup. It overrides onCreateViewHolder to
 * inflate through onCreateItemHolder, so that path never uses onCreateItemView, which returns
 * null. onBindItem casts each raw item to a member entity and hands it to bindMemberItem.
 */
package com.oblalix.jjk.user.book.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.LoginEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the base adapter without a type argument, which is why onBindItem receives Object and
 * must cast; every list item must be a member entity.
 */
public class FamilyMemberAdapter extends com.oblalix.jjk.base.adapter.BaseRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindItem(BaseViewHolder vh, Object data, int position) {
        bindMemberItem(vh, (LoginEntity.MemberEntity)data, position);
    }

    public FamilyMemberAdapter(Context context, List <LoginEntity.MemberEntity> entityList) {
        super(context);
        this.setDataList(new ArrayList<>(entityList));
    }

    @Override
    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.select_family_member_pop_item_layout, parent, false);
        return new BaseViewHolder(context, view);
    }

    public void bindMemberItem(BaseViewHolder holderView, final LoginEntity.MemberEntity data, int position) {
        ImageView imagePop = (ImageView) holderView.getView(R.id.pop_iv);
        TextView mTxtPop = (TextView) holderView.getView(R.id.pop_tv);
        mTxtPop.setText(data.getUserName());
        // The text colour is reapplied on every bind so a recycled view never carries another
        // colour. The image view is looked up but left unchanged.
        mTxtPop.setTextColor(getContext().getResources().getColor(R.color.black_2c));
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup, int i) {
        return null;
    }

    private boolean selected = false;

}
