package com.oblalix.jjk.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.common.media.player.MusicPlayerManager;
import com.oblalix.jjk.entity.CheckCardEntity;
import com.oblalix.jjk.entity.GeneticCardEntity;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.ShopCartEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.MessageCountEvent;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.main.bean.AdvertisingBean;
import com.oblalix.jjk.main.bean.KfChatListBean;
import com.oblalix.jjk.main.fragment.HealthScienceFragment;
import com.oblalix.jjk.main.fragment.HomeFragment;
import com.oblalix.jjk.main.fragment.ShopFragmentNew;
import com.oblalix.jjk.main.fragment.UserCenterFragment;
import com.oblalix.jjk.shop.shopcart.CartManager;
import com.oblalix.jjk.shop.shopcart.ShopCartFragment;
import com.oblalix.jjk.utils.ActivityStackUtil;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.ServiceConfigManager;
import com.oblalix.jjk.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab shell: mall (0), science (1), home (2), cart (3) and me (4).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	public static final int PAGE_MALL = 0;
	public static final int PAGE_HOME = 2;
	private static final String PREV_SELINDEX = "PREV_SELINDEX";

	public static MainActivity instance;

	public static MessageCounts messageCounts = new MessageCounts();

	//所有消息
	public static List<MessageEntity> messages = new ArrayList<MessageEntity>();

	public static List<Conversation> conversations = new ArrayList<Conversation>();

	// the banners the older (com.brarilin) health views show
	public static ArrayList<com.oblalix.jjk.entity.BannerEntity> banners = new ArrayList<com.oblalix.jjk.entity.BannerEntity>();
	/** The user's own (photographed) reports last loaded (the older health page shows them). */
	public static List<com.brarilin.entity.PhotoReportResult> photoReports = new ArrayList<com.brarilin.entity.PhotoReportResult>();
	/** The doctors' departments and the star doctors the older discover page shows. */
	public static ArrayList<com.brarilin.entity.DiscoverResultEntity.DoctorDepartmentEntity> departments = new ArrayList<com.brarilin.entity.DiscoverResultEntity.DoctorDepartmentEntity>();
	public static List<com.oblalix.jjk.entity.DoctorListItem> starDoctors = new ArrayList<com.oblalix.jjk.entity.DoctorListItem>();
	/** The cards the older home page shows in its card pager. */
	public static List<com.oblalix.jjk.entity.CheckCardEntity> cardList = new ArrayList<com.oblalix.jjk.entity.CheckCardEntity>();

	public static long lastReceivedTime = 0;

	public static long receivedTimeMark = 0;

	// 客服会话, and whether every conversation counts as one
	public static List<KfChatListBean.JjkResultBean> serviceList = new ArrayList<KfChatListBean.JjkResultBean>();

	public static boolean serviceOnly = false;

	private TabBar tabBar;
	private int selectedIndex = PAGE_HOME;// 默认选中第几项
	private long lastBackPressTime = 0;// 上次返回键按下时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		tabBar = new TabBar(this, this);
		if (savedInstanceState != null) {
			selectedIndex = savedInstanceState.getInt(PREV_SELINDEX, selectedIndex);
		}
		registerUnreadListener();
		ServiceConfigManager.getInstance().fetchServiceConfig();
		// 客服会话, read by the message centre's 客服记录 count and the chat lists' filter
		JjkApi.getInstance().queryKfChatList(this, new ApiCallback<KfChatListBean>() {
			@Override
			public void onSuccess(KfChatListBean result) {
				if (result.getJjkResult() != null) {
					serviceList.clear();
					serviceList.addAll(result.getJjkResult());
				}
			}

			@Override
			public void onFailure(String msg) {
			}
		});
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		// The mall link ("sourse" 商城首页) and a 2/1 or 3/1 ad handed over by the splash open the mall.
		AdvertisingBean.JjkResultBean advertising = (AdvertisingBean.JjkResultBean) intent.getSerializableExtra("advertising");
		if ("商城首页".equals(intent.getStringExtra("sourse")) || (advertising != null
				&& advertising.getGotoChildId() == 1 && (advertising.getGotoGroupId() == 2 || advertising.getGotoGroupId() == 3))) {
			selectedIndex = PAGE_MALL;
		}
		switchToPage(selectedIndex);
		// 短链跳转, forwarded by the login screen
		String type = intent.getStringExtra("type");
		if (!TextUtils.isEmpty(type)) {
			Intent target = DeepLinkRouter.resolveShareIntent(this, type, intent.getStringExtra("idOrUrl"));
			if (target != null) {
				startActivity(target);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadShopCart();
	}

	// 购物车数量: the cart tab's badge, before that tab is first shown
	private void loadShopCart() {
		JjkApi.getInstance().getShopCart(this, new ApiCallback<ShopCartEntity>() {
			@Override
			public void onSuccess(ShopCartEntity result) {
				CartManager.getInstance().setCartItems(result.getJjk_result());
				int totalItem = 0;
				for (ShopCartEntity.ShopCartItemEntity item : CartManager.getInstance().getCartItems()) {
					totalItem += Integer.parseInt(item.getProductNum());
				}
				tabBar.setBadgeCount(3, totalItem);
			}

			@Override
			public void onFailure(String msg) {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			if ((currentTime - lastBackPressTime) >= 2000) {
				ToastUtil.showShortToast("再按一次退出");
				lastBackPressTime = currentTime;
			} else {
				messages.clear();
				conversations.clear();
				lastReceivedTime = 0;
				receivedTimeMark = 0;
				MobclickAgent.onKillProcess(this);
				ActivityStackUtil.finishAll();
				MusicPlayerManager.release(JJKApplication.getAppContext());
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(PREV_SELINDEX, selectedIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * 切换底部tab
	 */
	@Override
	public void onClick(View v) {
		switchToPage(tabBar.indexOf(v));
	}

	/**
	 * 切换到指定的tab
	 */
	public void switchToPage(int index) {
		if (index < 0 || index >= TabBar.TAB_COUNT) {
			return;
		}
		selectedIndex = index;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (int i = 0; i < TabBar.TAB_COUNT; i++) {
			Fragment fragment = fragmentManager.findFragmentByTag("tab" + i);
			if (fragment != null && i != index) {
				transaction.hide(fragment);
			}
		}
		Fragment current = fragmentManager.findFragmentByTag("tab" + index);
		if (current == null) {
			transaction.add(R.id.main_fragment, createPage(index), "tab" + index);
		} else {
			transaction.show(current);
		}
		transaction.commitAllowingStateLoss();
		tabBar.select(index);
	}

	private Fragment createPage(int index) {
		switch (index) {
			case 0:
				return new ShopFragmentNew();
			case 1:
				return new HealthScienceFragment();
			case 2:
				return new HomeFragment();
			case 3:
				return new ShopCartFragment();
			default:
				return new UserCenterFragment();
		}
	}

	public TabBar getTabLayout() {
		return tabBar;
	}

	public List<KfChatListBean.JjkResultBean> getKfChatList() {
		return serviceList;
	}

	private void registerUnreadListener() {
		Conversation.ConversationType[] type = {
				Conversation.ConversationType.PRIVATE,
				Conversation.ConversationType.GROUP};
		RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new RongIM.OnReceiveUnreadCountChangedListener() {
			@Override
			public void onMessageIncreased(int count) {
				messageCounts.unreadCount = count;
				EventBus.getDefault().post(new MessageCountEvent());
			}
		}, type);
	}

	/**
	 * The bottom tabs: the children of main_tabs, each with a tab_text label and a tab_badge count.
	 */
	public static class TabBar {
		static final int TAB_COUNT = 5;
		private final View[] tabs = new View[TAB_COUNT];
		private final TextView[] badges = new TextView[TAB_COUNT];

		TabBar(MainActivity activity, View.OnClickListener listener) {
			ViewGroup bar = (ViewGroup) activity.findViewById(R.id.main_tabs);
			String[] names = activity.getResources().getStringArray(R.array.main_tabs);
			for (int i = 0; i < TAB_COUNT; i++) {
				tabs[i] = bar.getChildAt(i);
				tabs[i].setOnClickListener(listener);
				((TextView) tabs[i].findViewById(R.id.tab_text)).setText(names[i]);
				badges[i] = (TextView) tabs[i].findViewById(R.id.tab_badge);
			}
		}

		int indexOf(View tab) {
			for (int i = 0; i < TAB_COUNT; i++) {
				if (tabs[i] == tab) {
					return i;
				}
			}
			return -1;
		}

		void select(int index) {
			for (int i = 0; i < TAB_COUNT; i++) {
				tabs[i].setSelected(i == index);
			}
		}

		public void setBadgeCount(int index, int count) {
			badges[index].setText(String.valueOf(count));
			badges[index].setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Message state shared by the message centre, the home header, the report cards and the chat lists.
	 */
	public static class MessageCounts {
		private int unreadCount;
		private final ArrayList<CheckCardEntity> checkCards = new ArrayList<CheckCardEntity>();
		private final ArrayList<GeneticCardEntity> geneticCards = new ArrayList<GeneticCardEntity>();

		public static List<MessageEntity> getMessages() {
			return messages;
		}

		public static List<Conversation> getConversations() {
			return conversations;
		}

		public static void setLastReceivedTime(long time) {
			lastReceivedTime = time;
		}

		public static void setReceivedTimeMark(long time) {
			receivedTimeMark = time;
		}

		/** The unread chat messages: the count the home bell adds to the unread push messages. */
		public int getSystemCount() {
			return unreadCount;
		}

		/** The time of the latest private-doctor message, shown on the message centre's 私人医生 row (0: none, hidden). */
		public long getUnreadCount() {
			return receivedTimeMark;
		}

		public long getLatestMessage() {
			return lastReceivedTime;
		}

		public String getUserId() {
			return UserEntity.getInstance().getUserId();
		}

		public ArrayList<CheckCardEntity> getCheckCards() {
			return checkCards;
		}

		public ArrayList<GeneticCardEntity> getGeneticCards() {
			return geneticCards;
		}
	}
}
