/*
 * Shows a list of MessageEntity rows in one of three layouts: a plain message, a heart message and
 * a steps ranking message. getItemViewType picks the layout from the push type and URL, and
 * createView inflates it. bindView wraps the recycled holder in the matching inner holder class,
 * which binds its views with ButterKnife and fills them. Each inner holder reads the message
 * description as JSON through parseDesc and falls back to the message's own title and content when
 * no DescEntity comes back. Clicking a row passes the entity to MessageCountManager and records a
 * view event with SensorsTracker.
 */
package com.oblalix.jjk.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.adapter.BaseRecyclerAdapter;
import com.oblalix.jjk.base.holder.BaseViewHolder;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.analytics.SensorsTracker;
import com.oblalix.jjk.library.image.ImageLoader2;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.LogUtils;
import com.oblalix.jjk.utils.MessageCountManager;
import com.oblalix.jjk.widget.RoundImageView;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 消息 列表
 */
public class UserCenterMessageGroupAdapter extends BaseRecyclerAdapter<MessageEntity> {

    /**
     * The list is stored through setData, and getItemViewType and bindView both read it back with
     * getData by position.
     */
    public UserCenterMessageGroupAdapter(Context context, List<MessageEntity> messages) {
        super(context);
        setData(messages);
    }

    /**
     * These values are returned by getItemViewType and used as case labels in createView and
     * bindView. They are compile-time constants, which the case labels require, and they must stay
     * distinct.
     */
    final private int viewTypeDefault = 0;
    final private int viewTypeHeart = 1;
    final private int viewTypeSteps = 2;

    @Override
    public int getItemViewType(int position) {

        MessageEntity entity = getData().get(position);

        if (entity.getPushType().equalsIgnoreCase("6") && !TextUtils.isEmpty(entity.getUrl()) && entity.getUrl().contains("jjk://activityHeart")) {
            return viewTypeHeart;
        } else if (entity.getPushType().equalsIgnoreCase("6") && !TextUtils.isEmpty(entity.getUrl()) && entity.getUrl().contains("jjk://activitySteps")) {
            return viewTypeSteps;
        } else {
            return viewTypeDefault;
        }

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Any value other than 1 or 2 falls to the plain layout, matching the default returned by
        // getItemViewType.
        switch (viewType){
            case viewTypeHeart:
                return getInflater().inflate(R.layout.item_user_center_message_group_favout, parent, false);
            case viewTypeSteps:
                return getInflater().inflate(R.layout.item_user_center_message_group_rank, parent, false);
            default:
                return getInflater().inflate(R.layout.item_user_center_message_group, parent, false);
        }
    }

    @Override
    public void bindView(BaseViewHolder holder, final MessageEntity entity, int position) {
        // The type is recomputed from the position, and a fresh inner holder is created and bound
        // to itemView on every bind. This switch must agree with createView so that the holder's
        // ids exist in the inflated layout.
        switch (getItemViewType(position)){
            case viewTypeDefault:
                new ViewHolder(holder).bindEntity(entity);
                break;
            case viewTypeHeart:
                new ViewHolder1(holder).bindEntity(entity);
                break;
            case viewTypeSteps:
                new ViewHolder2(holder).bindEntity(entity);
                break;
        }

        // The listener is replaced on every bind, so a recycled row opens its current entity and
        // not the one it was inflated for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When a description parses, its title replaces the message title in what is
                // handed to MessageCountManager, even if that title is null.
                String title = entity.getTitle();

                MessageEntity.DescEntity descEntity = parseDesc(entity);

                if(descEntity!=null){
                    title = descEntity.title;
                }

                MessageCountManager.handleMessageClick(getContext(), entity, title);

                // Tracking gets the raw title from the entity, not the one taken from the
                // description.
                SensorsTracker.trackViewMessage(entity.getPushType(), entity.getId(), entity.getTitle());

            }
        });

    }

    /**
     * The epoch value is turned into its decimal text because DateUtil takes a string. For
     * example, 1500000000000 becomes "1500000000000".
     */
    private String formatTime(long time) {
        return DateUtil.formatDateTimeDash(time + "");
    }

    /**
     * Returns null when the description is not valid JSON for DescEntity, and logs the exception
     * message at debug level. Gson also yields null for a null or empty description. The JSON is
     * parsed anew on each call, once per bind and again on click.
     */
    private MessageEntity.DescEntity parseDesc(MessageEntity entity){
        MessageEntity.DescEntity descEntity = null;
        try{
            String desc = entity.getDescription();

            Gson gson = new Gson();
            descEntity = gson.fromJson(desc, MessageEntity.DescEntity.class);
        }catch (Exception e){
            LogUtils.d(e.getMessage());
        }
        return descEntity;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView vTime;


        public ViewHolder(BaseViewHolder view) {
            ButterKnife.bind(this, view.itemView);
        }

        public void bindEntity(MessageEntity entity) {

            String title = entity.getTitle();
            String content = entity.getContent();

            MessageEntity.DescEntity descEntity = parseDesc(entity);

            // Once a DescEntity exists, both title and content come from it, even when one of them
            // is null. A description without content therefore hides the content line rather than
            // falling back to the message's content.
            if(descEntity!=null){
                title = descEntity.title;
                content = descEntity.content;
            }

            tvTitle.setText(title);

            // Null or empty content sets GONE so the row collapses with no blank line. The VISIBLE
            // branch restores the view on a recycled row that hid it earlier.
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            vTime.setText(formatTime(entity.getTime()));
        }
    }

    class ViewHolder1 {
        @BindView(R.id.header_iv)
        RoundImageView headerIv;
        @BindView(R.id.desc_tv)
        TextView descTv;
        @BindView(R.id.tv_time)
        TextView vTime;

        @BindView(R.id.like_rl)
        RelativeLayout likeRl;

        public ViewHolder1(BaseViewHolder view) {
            ButterKnife.bind(this, view.itemView);
        }

        public void bindEntity(MessageEntity entity) {

            MessageEntity.DescEntity descEntity = parseDesc(entity);

            // The placeholder is set before the asynchronous load so that a recycled row does not
            // keep the previous user's picture meanwhile. With no DescEntity, a null URI is passed
            // to the loader.
            headerIv.setImageResource(R.drawable.usercenter_setting_userface);
            DisplayImageOptions options = ImageLoader2.getOptions(true, R.drawable.usercenter_setting_userface);
            ImageLoader.getInstance().displayImage(descEntity != null ? descEntity.userLogo : null, headerIv, options);

            descTv.setText(descEntity != null ? descEntity.content : entity.getContent());

            vTime.setText(formatTime(entity.getTime()));

            // Opens the main screen with key 0, then posts a reloading MemberChangeEvent for the
            // owner member.
            likeRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("open_activity_key", 0);
                    getContext().startActivity(intent);

                    HomeFragment.MemberChangeEvent event = new HomeFragment.MemberChangeEvent();
                    event.member = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
                    event.refreshRequired = true;

                    EventBus.getDefault().post(event);

                }
            });
        }
    }

    /**
     * Steps ranking row. Filled from the parsed description; without one, the title and text come
     * from the message itself.
     */
    class ViewHolder2 {
        @BindView(R.id.header_iv)
        RoundImageView headerIv;
        @BindView(R.id.rank_first_iv)
        ImageView rank_first_iv;
        @BindView(R.id.tv_time)
        TextView vTime;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.rank_tv)
        TextView rank_tv;

        @BindView(R.id.step_tv)
        TextView step_tv;

        @BindView(R.id.rank_desc_tv)
        TextView rank_desc_tv;

        @BindView(R.id.step_desc_tv)
        TextView step_desc_tv;

        @BindView(R.id.desc_tv)
        TextView desc_tv;

        public ViewHolder2(BaseViewHolder view) {
            ButterKnife.bind(this, view.itemView);
        }

        public void bindEntity(MessageEntity entity) {

            MessageEntity.DescEntity descEntity = parseDesc(entity);

            // A stepType of "1" shows the user picture, and any other value shows the first-rank
            // image. INVISIBLE keeps both slots in the layout so the text does not shift. A missing
            // stepType shows the first-rank image.
            if(descEntity != null && "1".equalsIgnoreCase(descEntity.stepType)){
                rank_first_iv.setVisibility(View.INVISIBLE);
                headerIv.setVisibility(View.VISIBLE);

                // This is the same placeholder-first loading as the heart row. This branch only
                // runs with a non-null DescEntity, so userLogo is read without a check.
                headerIv.setImageResource(R.drawable.usercenter_setting_userface);
                DisplayImageOptions options = ImageLoader2.getOptions(true, R.drawable.usercenter_setting_userface);
                ImageLoader.getInstance().displayImage(descEntity.userLogo, headerIv, options);

            }else{
                rank_first_iv.setVisibility(View.VISIBLE);
                headerIv.setVisibility(View.INVISIBLE);

            }

            // Without a DescEntity, the rank and step counts are set to null, which clears them so
            // that a recycled row shows no old values.
            rank_tv.setText(descEntity != null ? descEntity.rank : null);

            step_tv.setText(descEntity != null ? descEntity.stepNumber : null);

            tvTitle.setText(descEntity != null ? descEntity.title : entity.getTitle());

            vTime.setText(formatTime(entity.getTime()));

            desc_tv.setText(descEntity != null ? descEntity.content : entity.getContent());

        }
    }

}
