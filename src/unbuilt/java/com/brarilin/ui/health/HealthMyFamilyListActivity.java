/*
 * Lists the account's family members with the owner pinned first and, on a tap, broadcasts the
 * chosen member over EventBus and closes. onCreate reads the "from" extra into source, fills
 * members and then builds the adapter over that same list. A FamilyChangedEvent received while
 * registered rebuilds members in place and refreshes the adapter, and the add icon opens the
 * family edit screen. Registering with EventBus in onCreate is paired with unregistering in
 * onDestroy.
 */
package com.brarilin.ui.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.adapter.FamilyMemberAdapter;
import com.brarilin.event.MemberEvent;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.LoginEntity.MemberEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.ui.navifragment.HealthFragment;
import com.brarilin.ui.usercenter.FamilyChangedEvent;
import com.brarilin.ui.usercenterex.UCenterFamilyEditActivity;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HealthMyFamilyListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.tv_topview_title)
    TextView tvTitle;
    @Bind(R.id.iv_more_infor)
    ImageView ivAdd;

    /**
     * Shared by loadFamilyMembers, the adapter and onItemClick; it is refilled in place rather
     * than replaced, so onItemClick reads tapped positions straight from it.
     */
    private List<LoginEntity.MemberEntity> members = new ArrayList<>();

    private FamilyMemberAdapter adapter;
    private LoginEntity.MemberEntity member;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_familylist);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Defaults to 1 when the extra is absent; only the value 2 changes which event onItemClick
        // posts.
        source = getIntent().getIntExtra("from", 1);
        loadFamilyMembers();
        initViews();
    }

    private void initViews() {
        tvTitle.setText("");
        ivAdd.setVisibility(View.VISIBLE);
        ivAdd.setImageResource(R.drawable.bind_header);
        member = (LoginEntity.MemberEntity)getIntent().getSerializableExtra("KEY_MEMBER");
        adapter = new FamilyMemberAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        adapter.setData(members);
        adapter.notifyDataSetChanged();
    }

    private void loadFamilyMembers() {
        // Starts from the current family list, drops every entry marked as owner, then puts the
        // owner at index 0, so one owner entry leads the list however many the family list held;
        // e.g. [A(owner), B, C] becomes [B, C], then [A, B, C].
        members.clear();
        members.addAll(UserEntity.getInstance().getFamilyMembers());
        Iterator<MemberEntity> iterator = members.iterator();
        while (iterator.hasNext()) {
            MemberEntity member = iterator.next();
            if (member.isOwner()) {
                iterator.remove();
            }
        }
        MemberEntity owner = UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber();
        members.add(0, owner);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_more_infor)
    void add() {
        Intent intent= new Intent();
        intent.putExtra("member_operation", 0);
        intent.setClass(this, UCenterFamilyEditActivity.class);
        startActivity(intent);
    }

    public void onEventMainThread(FamilyChangedEvent event) {
        // Runs on the main thread for each FamilyChangedEvent posted while registered; members is
        // refilled before the adapter is told to redraw.
        loadFamilyMembers();
        adapter.setData(members);
        adapter.notifyDataSetChanged();
    }

    private int source;
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (members == null || members.size() < 1) {
            return;
        }
        // A caller passing from=2 gets a MemberEvent; any other value, including the default 1,
        // gets a MemberSwitchEvent with reload=true. Either way the activity finishes right after
        // posting.
        if (source == 2) {
            MemberEvent member = new MemberEvent();
            member.member = members.get(position);
            EventBus.getDefault().post(member);
        } else {
            HealthFragment.MemberSwitchEvent member = new HealthFragment.MemberSwitchEvent();
            member.member = members.get(position);
            member.reload = true;
            EventBus.getDefault().post(member);
        }
        this.finish();
    }
}
