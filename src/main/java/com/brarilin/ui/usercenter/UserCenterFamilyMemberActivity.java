/*
 * Shows the user's family members in a cover flow, with the account owner left out and one extra
 * "add" entry at the end. A row of dots below the covers follows the selected cover.
 * refreshMembers reloads the list from ExceptionRecordService and builds a new adapter and new
 * dots; it runs on creation and whenever a FamilyMemberEvent arrives through EventBus.
 * refreshMembers and CoverFlowSelectListener share circleImages, the array of dots. Each adapter
 * is given FamilyMemberSelectListener, which opens the add screen either with the member to edit
 * or empty.
 */
package com.brarilin.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.adapter.FamilyMemberAdapter;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.db.ExceptionRecordService;
import com.oblalix.jjk.widget.fancycoverflow.FancyCoverFlow;
import com.brarilin.ui.BaseActivity;
import com.brarilin.ui.medicalrecord.MedicalRecordHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserCenterFamilyMemberActivity extends BaseActivity {

	@Bind(R.id.tv_topview_title)
	TextView tvTopviewTitle;

	@Bind(R.id.fancyCoverFlow)
	FancyCoverFlow fancyCoverFlow;

	@Bind(R.id.layout_circle_images)
	LinearLayout layoutCircleImages;

	List<LoginEntity.MemberEntity> members;

	ImageView[] circleImages;

	private FamilyMemberAdapter adapter;

	private List<String> familyNames = new ArrayList<String>();
	/**
	 * These values are applied to fancyCoverFlow in onCreate, so changing them changes the cover
	 * flow's look.
	 */
	private float unselectedScale = 0.82f;
	private float unselectedAlpha = 1.0f;
	private float scaleDownGravity = 0.5f;
	private int spacing = -8;

	MedicalRecordHelper memberHelper;
	ExceptionRecordService memberDao = ExceptionRecordService.getInstance();

	// 用于展示图片
	private ImageView circleImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center_family_member);
		ButterKnife.bind(this);
		memberHelper = new MedicalRecordHelper(JJKApplication.getAppContext());

		// Registration is needed for onEventMainThread to be called. The matching unregister in
		// onDestroy stops the bus from keeping a closed activity.
		de.greenrobot.event.EventBus.getDefault().register(this);

		fancyCoverFlow.setUnselectedAlpha(unselectedAlpha);
		fancyCoverFlow.setUnselectedSaturation(0.0f);
		fancyCoverFlow.setMaxRotation(0);
		fancyCoverFlow.setUnselectedScale(unselectedScale);
		fancyCoverFlow.setSpacing(spacing);
		fancyCoverFlow.setScaleDownGravity(scaleDownGravity);
		fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);
		// Keeps the dots in step with the selected cover.
		fancyCoverFlow.setOnItemSelectedListener(new CoverFlowSelectListener(this));

		tvTopviewTitle.setText(getString(R.string.user_center_family_title));

		// Passing null matches no member, so index 0, the first entry, is selected.
		refreshMembers(null);
	}

	/**
	 * EventBus calls a method of this name on the main thread, which makes the view updates inside
	 * it allowed. The event's member becomes the selected cover.
	 */
	public void onEventMainThread(FamilyMemberEvent event) {
		refreshMembers(event.getMember());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		circleImages = null;
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * This listener is passed to every new adapter, so taps on any cover reach
	 * FamilyMemberSelectListener.
	 */
	private MemberSelectListener memberSelectListener = new FamilyMemberSelectListener(
			this);

	private void refreshMembers(
			LoginEntity.MemberEntity selectFamilyMember) {
		// Any exception here is printed and swallowed, which leaves the earlier adapter and dots
		// on screen.
		try {
			int index = 0;

			// 刷新所有家庭成员
			members = memberDao.getFamilyMembers(UserEntity.getInstance()
					.getUserId());
			// Starting from an empty list still lets the add entry be appended, so the screen
			// shows at least that entry.
			if (members == null) {
				members = new ArrayList<LoginEntity.MemberEntity>();
			}

			// 剔除自己
			Iterator<LoginEntity.MemberEntity> iterator = members
					.iterator();
			// Removing through the iterator avoids a ConcurrentModificationException. Every member
			// whose role equals "owner", ignoring case, is dropped.
			while (iterator.hasNext()) {
				LoginEntity.MemberEntity temp = iterator.next();
				if ("owner".equalsIgnoreCase(temp.getRole())) {
					iterator.remove();
				}
			}

			iterator = members.iterator();
			int temp = 0;
			// Finds the selected member's position after owners were removed, with temp counting
			// positions. For example, a list A, B, C with B passed in gives index 1. No match
			// leaves index at 0, and if several entries match, the last one wins.
			while (iterator.hasNext()) {
				LoginEntity.MemberEntity member = iterator.next();
				if (selectFamilyMember != null
						&& selectFamilyMember.getFamilyId().equalsIgnoreCase(
								member.getFamilyId())) {
					index = temp;
				}
				temp++;
			}

			// 添加虚拟添加成员按钮
			members.add(new LoginEntity.MemberEntity());
			
			adapter = new FamilyMemberAdapter(this, members);
			adapter.setMemberSelectListener(memberSelectListener);
			fancyCoverFlow.setAdapter(adapter);
			fancyCoverFlow.setSelection(index);
			// There is one dot per entry, the add entry included, so 3 members give 4 dots.
			circleImages = new ImageView[members.size()];
			refreshCircleIndicators();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshCircleIndicators() {
		try {
			layoutCircleImages.removeAllViews();
			// Each dot gets a 14 dp left margin. Only the first dot starts as selected, and
			// CoverFlowSelectListener changes them as the selection moves.
			for (int i = 0; i < members.size(); i++) {
				circleImage = new ImageView(this);
				circleImages[i] = circleImage;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(ToastUtil.dip2px(14.0f), 0, 0, 0);
				if (i == 0) {
					circleImage
							.setBackgroundResource(R.drawable.user_center_family_selected);
				} else {
					circleImage
							.setBackgroundResource(R.drawable.user_center_family_unselected);
				}
				layoutCircleImages.addView(circleImage, params);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

/** The selected cover's dot is shown as selected. */
final class CoverFlowSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
	private final UserCenterFamilyMemberActivity activity;

	CoverFlowSelectListener(UserCenterFamilyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
		// The array is read from the activity on every call, so it reflects the latest refresh. It
		// is null before the first build and after onDestroy.
		ImageView[] dots = activity.circleImages;
		if (dots == null) {
			return;
		}
		for (int i = 0; i < dots.length; i++) {
			// A slot can still be null if building the dots stopped early on an exception.
			if (dots[i] != null) {
				dots[i].setBackgroundResource(i == position ? R.drawable.user_center_family_selected
						: R.drawable.user_center_family_unselected);
			}
		}
	}

	@Override
	public void onNothingSelected(android.widget.AdapterView<?> parent) {
	}
}

/** A tapped member opens its page to be edited; the "add" cover opens an empty one. */
final class FamilyMemberSelectListener implements MemberSelectListener {
	private final UserCenterFamilyMemberActivity activity;

	FamilyMemberSelectListener(UserCenterFamilyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMemberSelected(LoginEntity.MemberEntity member) {
		Intent intent = new Intent(activity, UserCenterFamilyMemberAddActivity.class);
		// A member with a family id is passed along for editing; otherwise the add screen opens
		// empty.
		if (member.getFamilyId() != null) {
			intent.putExtra("edit_member", member);
		}
		activity.startActivity(intent);
	}
}
