/*
 * Fills the family cover flow with one ucenter_family_item cover per member. A member with a
 * family id shows the head image and name; a member whose family id is null shows the add image
 * with no name. A tap on the head image passes that cover's member to the listener from
 * setMemberSelectListener. The listener is read when the tap happens, so it can be set after the
 * covers are built, and a tap does nothing while it is null.
 */
package com.brarilin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.brarilin.ui.usercenter.MemberSelectListener;
import com.oblalix.jjk.widget.fancycoverflow.CoverFlowBaseAdapter;

import java.util.List;

/**
 * The covers of the family members: each member's head image and name; the member without a
 * family id is the "add a member" cover. A tap on a cover goes to the select listener.
 */
public class FamilyMemberAdapter extends CoverFlowBaseAdapter {

    private final Context context;
    private final List<LoginEntity.MemberEntity> members;
    private MemberSelectListener listener;

    public FamilyMemberAdapter(Context context, List<LoginEntity.MemberEntity> members) {
        this.context = context;
        this.members = members;
    }

    public void setMemberSelectListener(MemberSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getCoverFlowItem(int position, View convertView, ViewGroup parent) {
        // Inflated with no parent, so the root layout params in the layout file are not applied
        // here.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.ucenter_family_item, null);
        }
        final LoginEntity.MemberEntity member = members.get(position);
        ImageView head = (ImageView) convertView.findViewById(R.id.iv_familay_userimg);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        // A null family id is the only thing that marks the add cover. Its name is set to empty so
        // that a reused cover does not keep an earlier member's name.
        if (member.getFamilyId() == null) {
            head.setImageResource(R.drawable.add_img);
            name.setText("");
        } else {
            ImageLoader2.display(member.getHeadImg(), head);
            name.setText(member.getUserName());
        }
        // The listener is set on the head image only and is replaced on every bind, so a reused
        // cover reports the member it shows now.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMemberSelected(member);
                }
            }
        });
        return convertView;
    }
}
