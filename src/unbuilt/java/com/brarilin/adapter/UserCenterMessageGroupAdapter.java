package com.brarilin.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.google.gson.Gson;
import com.brarilin.JJKActivity;
import com.brarilin.R;
import com.brarilin.entity.MessageEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.image.ImageLoader;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.MessageCenter;
import com.brarilin.middleware.utils.DateUtils;
import com.brarilin.middleware.utils.analytics.AnalyticsTracker;
import com.brarilin.middleware.widgets.RoundImageView;
import com.brarilin.ui.navifragment.HealthFragment;

import io.rong.eventbus.EventBus;

import java.util.List;

/**
 * 消息 列表
 */
public class UserCenterMessageGroupAdapter extends BaseAdapter {

    /**
     * Held by reference. The adapter reads it on every call and never copies it.
     */
    private List<MessageEntity> messages;
    private LayoutInflater inflater;
    private Context context;


    public UserCenterMessageGroupAdapter(Context context, List<MessageEntity> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Swaps the backing list only. The caller must still notify the adapter before the list
     * redraws.
     */
    public void setMessages(List<MessageEntity> messages){
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the message, when the
        // list changes.
        return position;
    }

    /**
     * These must stay within 0 to getViewTypeCount() - 1, because the list keeps one recycle pool
     * per value.
     */
    final private int viewTypeDefault = 0;
    final private int viewTypeHeart = 1;
    final private int viewTypeSteps = 2;

    @Override
    public int getViewTypeCount() {
        // Must match the number of view type constants above. A higher type value than this count
        // breaks view recycling.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {

        MessageEntity entity = messages.get(position);

        // Only push type "6" with a url carrying one of the two markers gets a special row. The
        // heart marker is tested first, so a url holding both markers shows the heart row.
        // getPushType() must be non-null here.
        if (entity.getPushType().equalsIgnoreCase("6") && !TextUtils.isEmpty(entity.getUrl()) && entity.getUrl().contains("jjk://activityHeart")) {
            return viewTypeHeart;
        } else if (entity.getPushType().equalsIgnoreCase("6") && !TextUtils.isEmpty(entity.getUrl()) && entity.getUrl().contains("jjk://activitySteps")) {
            return viewTypeSteps;
        } else {
            return viewTypeDefault;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;


        // The type is worked out before reuse. A recycled convertView comes from the same type's
        // pool, so the tag cast below matches the holder class.
        int viewType = getItemViewType(position);

        // After this switch exactly one holder is non-null, the one for viewType. The bind switch
        // below depends on that.
        if (convertView == null) {
            switch (viewType){
                case viewTypeDefault:
                    convertView = inflater.inflate(R.layout.item_user_center_message_group, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case viewTypeHeart:
                    convertView = inflater.inflate(R.layout.item_user_center_message_group_favout, parent, false);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;
                case viewTypeSteps:
                    convertView = inflater.inflate(R.layout.item_user_center_message_group_rank, parent, false);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            switch (viewType){
                case viewTypeDefault:
                    holder = (ViewHolder) convertView.getTag();
                    break;
                case viewTypeHeart:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case viewTypeSteps:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }

        final MessageEntity entity = messages.get(position);

        switch (viewType){
            case viewTypeDefault:
                holder.bindEntity(entity);
                break;
            case viewTypeHeart:
                holder1.bindEntity(entity);
                break;
            case viewTypeSteps:
                holder2.bindEntity(entity);
                break;
        }

        // The listener is replaced on every call, so a recycled row opens its current entity and
        // not the one it was inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = entity.getTitle();

                MessageEntity.DescEntity descEntity = parseDesc(entity);

                // The title from the parsed description wins. Analytics below still records the
                // raw entity title.
                if(descEntity!=null){
                    title = descEntity.title;
                }

                MessageCenter.openMessage(context, entity,title);

                AnalyticsTracker.trackMessageClick(entity.getPushType(), entity.getId(), entity.getTitle());

            }
        });

        return convertView;

    }

    private String formatTime(long time) {
        // The timestamp is passed as its decimal string, so 1500 becomes "1500".
        return DateUtils.formatTimestamp(time + "");
    }

    /**
     * Parses the description JSON into a DescEntity. It returns null when the text is absent,
     * empty or fails to parse.
     */
    private MessageEntity.DescEntity parseDesc(MessageEntity entity){
        MessageEntity.DescEntity descEntity = null;
        try{
            String desc = entity.getDescription();

            Gson gson = new Gson();
            descEntity = gson.fromJson(desc, MessageEntity.DescEntity.class);
        }catch (Exception e){
            // A malformed description is only logged and treated as absent.
            LogUtils.d(e.getMessage());
        }
        return descEntity;
    }

    /**
     * Default row: title, optional content and time.
     */
    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView vTime;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindEntity(MessageEntity entity) {

            String title = entity.getTitle();
            String content = entity.getContent();

            MessageEntity.DescEntity descEntity = parseDesc(entity);

            // Both fields come from the description once it parses, even if either is missing from
            // the JSON.
            if(descEntity!=null){
                title = descEntity.title;
                content = descEntity.content;
            }

            tvTitle.setText(title);

            // Empty content uses GONE, so the row closes up instead of leaving a blank line.
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            vTime.setText(formatTime(entity.getTime()));
        }
    }

    /**
     * Heart row. Picture and text come from the parsed description, not the entity.
     */
    class ViewHolder1 {
        @Bind(R.id.header_iv)
        RoundImageView headerIv;
        @Bind(R.id.desc_tv)
        TextView descTv;
        @Bind(R.id.tv_time)
        TextView vTime;

        @Bind(R.id.like_rl)
        RelativeLayout likeRl;

        public ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindEntity(MessageEntity entity) {

            MessageEntity.DescEntity descEntity = parseDesc(entity);

            // The placeholder is set first, so a recycled row does not keep the previous entry's
            // picture.
            headerIv.setImageResource(R.drawable.usercenter_setting_userface);
            c_2 options = ImageLoader.buildOptions(true, R.drawable.usercenter_setting_userface);
            d_2.a().a(descEntity.userLogo, headerIv, options);

            descTv.setText(descEntity.content);

            vTime.setText(formatTime(entity.getTime()));

            // Opens JJKActivity with key 0, then posts a reloading MemberEvent (code 30) for the
            // owner member.
            likeRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, JJKActivity.class);
                    intent.putExtra("open_activity_key", 0);
                    context.startActivity(intent);

                    HealthFragment.MemberEvent event = new HealthFragment.MemberEvent();
                    event.member = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
                    event.code = 30;
                    event.reload = true;

                    EventBus.getDefault().post(event);

                }
            });
        }
    }

    /**
     * Steps ranking row. Everything except the time comes from the parsed description.
     */
    class ViewHolder2 {
        @Bind(R.id.header_iv)
        RoundImageView headerIv;
        @Bind(R.id.rank_first_iv)
        ImageView rank_first_iv;
        @Bind(R.id.tv_time)
        TextView vTime;

        @Bind(R.id.tv_title)
        TextView tvTitle;

        @Bind(R.id.rank_tv)
        TextView rank_tv;

        @Bind(R.id.step_tv)
        TextView step_tv;

        @Bind(R.id.rank_desc_tv)
        TextView rank_desc_tv;

        @Bind(R.id.step_desc_tv)
        TextView step_desc_tv;

        @Bind(R.id.desc_tv)
        TextView desc_tv;

        public ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindEntity(MessageEntity entity) {

            MessageEntity.DescEntity descEntity = parseDesc(entity);

            // A stepType of "1" shows the user picture, and any other value shows the first-rank
            // image. INVISIBLE keeps both slots in the layout so the text does not shift. stepType
            // must be non-null.
            if(descEntity.stepType.equalsIgnoreCase("1")){
                rank_first_iv.setVisibility(View.INVISIBLE);
                headerIv.setVisibility(View.VISIBLE);

                headerIv.setImageResource(R.drawable.usercenter_setting_userface);
                c_2 options = ImageLoader.buildOptions(true, R.drawable.usercenter_setting_userface);
                d_2.a().a(descEntity.userLogo, headerIv, options);

            }else{
                rank_first_iv.setVisibility(View.VISIBLE);
                headerIv.setVisibility(View.INVISIBLE);

            }

            rank_tv.setText(descEntity.rank);

            step_tv.setText(descEntity.stepNumber);

            tvTitle.setText(descEntity.title);

            vTime.setText(formatTime(entity.getTime()));

            desc_tv.setText(descEntity.content);

        }
    }

}
