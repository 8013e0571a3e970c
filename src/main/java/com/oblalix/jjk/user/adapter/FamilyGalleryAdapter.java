/*
 * Supplies family-member cards to a cover-flow widget, one per entry in the given members list. A
 * member flagged as the add placeholder shows an add image and an empty name, and every other
 * member shows its head image and user name. Tapping a card's avatar opens the family edit screen
 * for a result. The placeholder opens it with the add operation, and a real member opens it with
 * the member-info operation plus the member itself. Every card is given a fixed size of 252 by 175
 * dp.
 */
package com.oblalix.jjk.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.user.UCenterFamilyActivity;
import com.oblalix.jjk.user.UCenterFamilyEditActivity;
import com.oblalix.jjk.utils.ReportUtil;
import com.oblalix.jjk.widget.RoundImageView;
import com.oblalix.jjk.widget.fancycoverflow.CoverFlowBaseAdapter;
import com.oblalix.jjk.widget.fancycoverflow.FancyCoverFlow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FamilyGalleryAdapter extends CoverFlowBaseAdapter {

    /**
     * Must be an Activity, because the click handler casts it in order to call
     * startActivityForResult.
     */
    private Context context;
    /**
     * Held by reference, not copied, so the caller's list changes what getCount and getItem
     * report.
     */
    private List<LoginEntity.MemberEntity> members;


    public FamilyGalleryAdapter(Context context, List<LoginEntity.MemberEntity> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
        // Content and the click handler are set only when a new view is inflated; a passed-in
        // convertView is returned with whatever it already shows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ucenter_family_item, null);
            // Captured as final so the click handler works with the member this card was built
            // for.
            final LoginEntity.MemberEntity member = members.get(position);
            RoundImageView avatar = (RoundImageView) convertView.findViewById(R.id.iv_familay_userimg);
            if (member.isFamilyAddHolder()) {
                avatar.setImageResource(R.drawable.add_img);
                TextView userName = (TextView) convertView.findViewById(R.id.tv_name);
                userName.setText("");
            } else {
                ImageLoader2.display(member.getHeadImg(),
                        avatar);
                TextView userName = (TextView) convertView.findViewById(R.id.tv_name);
                userName.setText(member.getUserName());
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The placeholder opens the screen in add mode with no member extra. Real
                    // members also pass the member under the edit-member key so the screen can
                    // show it.
                    if (member.isFamilyAddHolder()) {//itemview is AddView
                        Intent intent = new Intent();
                        intent.putExtra(UCenterFamilyEditActivity.Companion.getExtraMemberOperation(), UCenterFamilyEditActivity.Companion.getOpFamilyEdit());
                        intent.setClass(context, UCenterFamilyEditActivity.class);
                        ((Activity) context).startActivityForResult(intent, UCenterFamilyActivity.Companion.getRequestCode());
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(UCenterFamilyEditActivity.Companion.getExtraMemberOperation(), UCenterFamilyEditActivity.Companion.getOpMemberInfo());
                        intent.putExtra(UCenterFamilyEditActivity.Companion.getExtraEditMember(), member);
                        intent.setClass(context, UCenterFamilyEditActivity.class);
                        ((Activity) context).startActivityForResult(intent, UCenterFamilyActivity.Companion.getRequestCode());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The tag is set on every call, including reused views, for example "3gallery" for
        // position 3.
        convertView.setTag(position + "gallery");
        // The 252 by 175 dp size is converted to pixels by ReportUtil.dpToPx and reapplied on each
        // call.
        convertView.setLayoutParams(new FancyCoverFlow.CoverFlowLayoutParams(ReportUtil.dpToPx(252), ReportUtil.dpToPx(175)));
        return convertView;
    }


    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow list order rather than the members
        // themselves.
        return i;
    }
}
