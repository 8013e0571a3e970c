/*
 * Shows family members as rows with an avatar, a user name and a VIP badge. The badge appears only
 * for members whose isHealthMember is "1" and who are marked as owner by either isOwner or
 * isOwnerLocal; every other row hides it.
 */
package com.oblalix.jjk.health.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.widget.RoundImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的家庭成员
 */
public class FamilyMemberAdapter extends BaseRecyclerAdapter<LoginEntity.MemberEntity> {

    public FamilyMemberAdapter(Context context, List<LoginEntity.MemberEntity> data) {
        super(context);
        setData(new ArrayList<>(data));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return getInflater().inflate(R.layout.item_my_family, parent, false);
    }

    @Override
    public void bindView(BaseViewHolder helper, LoginEntity.MemberEntity item, int position) {
        final RoundImageView ivHeader = (RoundImageView) helper.getView(R.id.iv_header);
        TextView txtName = (TextView) helper.getView(R.id.tv_name);
        ImageView ivVip = (ImageView) helper.getView(R.id.iv_vip);

        // getIsHealthMember() must not be null, as equals is called on it; with "1" and either
        // owner flag true the badge shows, otherwise it is hidden so a reused row does not keep an
        // old badge.
        if (item.getIsHealthMember().equals("1") && item.isOwner()) {
            ivVip.setVisibility(View.VISIBLE);
        } else if (item.getIsHealthMember().equals("1") && item.isOwnerLocal()) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        txtName.setText(item.getUserName());
        // Resetting to the default face first keeps a reused row from showing another member's
        // avatar; TextUtils.isEmpty skips loading for both null and empty paths.
        ivHeader.setImageResource(R.drawable.usercenter_setting_userface);
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            ImageLoader2.displayImage(item.getHeadImg(), ivHeader, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (view == ivHeader) {
                        ivHeader.setImageBitmap(loadedImage);
                    }
                }
            });
        }
    }
}
