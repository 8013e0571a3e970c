package com.brarilin;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarilin.base.BaseActivity;
import com.brarilin.event.ChatEvent;
import com.brarilin.event.ConsultEvent;
import com.brarilin.event.TabSwitchEvent;
import com.brarilin.entity.BannerEntity;
import com.brarilin.entity.CheckCardEntity;
import com.brarilin.entity.GeneticCardEntity;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.MessageEntity;
import com.brarilin.entity.NewsEntity;
import com.brarilin.entity.ShopCartEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.data.BannerCache;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.AppService;
import com.brarilin.middleware.utils.AsyncUtils;
import com.brarilin.middleware.utils.EventTracker;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.ScreenUtils;
import com.brarilin.middleware.utils.ServiceConfigManager;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.middleware.widgets.MainTabs;
import com.brarilin.middleware.wearable.pedometer.UploadService;
import com.brarilin.service.UpdateService;
import com.brarilin.ui.dialog.DialogManager;
import com.brarilin.ui.dialog.InfoDialog;
import com.brarilin.ui.dialog.RedPacketDialog;
import com.brarilin.ui.dialog.UpdateVirsionDialog;
import com.brarilin.ui.im.ImManager;
import com.brarilin.ui.jjkproduct.CartManager;
import com.brarilin.ui.medicalrecord.LoginStateEvent;
import com.brarilin.ui.medicalrecord.MedicalRecordEvent;
import com.brarilin.ui.step.launcher.StepActivityLauncher;
import com.brarilin.ui.usercenter.LoginRequiredEvent;
import com.brarilin.ui.usercenter.UserCenterLoginActivity;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JJKActivity extends BaseActivity implements View.OnClickListener {
	
	
	private MainTabs tabs;
	private FragmentTransaction fragmentTransaction;

	private FragmentManager fragmentManager;

	private Map<Integer, Fragment> fragments;
	private int selectedIndex = 0;// 默认选中第几项
	private long lastBackPressTime = 0;// 上次返回键按下时间

	private static final String PREV_SELINDEX = "PREV_SELINDEX";

	@Bind(R.id.tv_title_num) 
	TextView tvMsgUnread;

	private Handler mainHandler = new Handler(Looper.getMainLooper());
	
	private static boolean isVisible = false;

	public static ArrayList<BannerEntity> banners = new ArrayList<>();
	
	//所有的就检卡号
	public static ArrayList<CheckCardEntity> checkCards = new ArrayList<>();
	
	//所有的基因检测卡
	public static ArrayList<GeneticCardEntity> geneticCards = new ArrayList<>();
	
	//所有消息
	public static List<MessageEntity> messages = new ArrayList<MessageEntity>();

	public static int unreadCount = 0;

	public static Message latestMessage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		ButterKnife.bind(this);
		new AsyncTask<Void, Void, List<BannerEntity>>() {

			@Override
			protected List<BannerEntity> doInBackground(Void... params) {
				return BannerCache.getInstance().loadBanners();
			}

			@Override
			protected void onPostExecute(List<BannerEntity> result) {
				if(result!=null){
					banners.clear();
					banners.addAll(result);

					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							EventBus.getDefault().post(
									new MedicalRecordEvent().setType(MedicalRecordEvent.TYPE_BANNER));
						}
					});
				}

				ApiClient.getInstance().fetchBanners(bannerCallback);
			}
			
		}.execute();
		
		ImManager.getInstance().connect(UserEntity.getInstance().getIdNo(), UserEntity.getInstance().getUserIdtype(), "0");

		
		tabs = MainTabs.getInstance();
		fragments = new HashMap<Integer, Fragment>();

		initTabViews();

		fragmentManager = getSupportFragmentManager();
		if (savedInstanceState != null) {
			selectedIndex = savedInstanceState.getInt(PREV_SELINDEX,
					selectedIndex);

		}
		
		selectTab(selectedIndex);
		EventBus.getDefault().register(this);
		registerUnreadListener();

		/** 获取传过来的intent对象 */
		Intent intent = getIntent();

		handleIntent(intent);
		
		ServiceConfigManager.getInstance().refresh();
		
		loadShopCart();

		loadMessages();

        showStartupDialogs(selectedIndex);

        StepActivityLauncher.start(this);

        AsyncUtils.sync(null);
        AsyncUtils.syncFamily(null, UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getFamilyId());
	}

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new ConsultEvent(unreadCount));
    }

    private void showStartupDialogs(int current) {		
		
		LoginEntity loginEntity = UserEntity.getInstance().getLoginEntity();
		if (loginEntity != null && loginEntity.isShowTip()) {
			RedPacketDialog
					.newInstance(
							UserEntity.getInstance().getLoginEntity()
									.getTipAmount()).show(this);
			loginEntity.setShowTip(false);
			UserEntity.getInstance().setLoginEntity(loginEntity);
		}
		
		checkAppVersion();
		
        if (!AppService.getInstance().isNewsShown()) {
            fetchNewsDialog();
        }
	}

    @Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.info("onNewIntent+++++");
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {

		/** 设置新的intent对象 */

		if (intent != null) {
			int type = intent.getIntExtra(
					"open_activity_key", -1);
			if (type > -1 && type < tabs.tabCount) {
				selectedIndex = type;
			}

			selectTab(selectedIndex);
		}
	}
	
	public void onEventMainThread(LoginStateEvent event) {
		if (!event.loggedIn) {
			AsyncUtils.stop();
		}
	}
	
	/**
	 * MainTabSwitchEvent
	 * 
	 * @param event
	 */
	public void onEventMainThread(TabSwitchEvent event) {
		selectTab(event.index);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(PREV_SELINDEX, selectedIndex);
		super.onSaveInstanceState(outState);
	}
	
	
	   /**
     * 初始化tab点击事件
     */
    private void initTabViews() {
        for (int i = 0; i < tabs.tabCount; i++) {
            tabs.tabLayouts[i] = (ViewGroup) findViewById(tabs.tabLayoutIds[i]);
            tabs.tabLayouts[i].setOnClickListener(this);
            tabs.tabIcons[i] = (ImageView) findViewById(tabs.iconViewIds[i]);
            tabs.tabTexts[i] = (TextView) findViewById(tabs.textViewIds[i]);
        }
    }

    @Override
    public void onStart() {
    	super.onStart();
    	isVisible = true;
    }

    @Override
    public void onStop() {
    	super.onStop();
    	isVisible = false;
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		isVisible = false;
		stopService(new Intent(this, UploadService.class));
		ButterKnife.unbind(this);

		EventBus.getDefault().unregister(this);
		try {
			JJKApplication.getInstance().unbindService(
					JJKApplication.serviceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		JJKApplication.serviceBound = false;
	}
	
	public void onEventMainThread(LoginRequiredEvent event) {
		
		if (this.isFinishing()) {
			return;
		}
		
		try {
			startActivity(new Intent(this, UserCenterLoginActivity.class));
			finish();
		} catch (Exception e) {
		}
		try {
			JJKApplication.getInstance().unbindService(
					JJKApplication.serviceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切换底部tab并上报点击事件
	 */
	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.tabLayoutIds.length; i++) {
			if (v.getId() == tabs.tabLayoutIds[i]) {
				selectTab(i);
				String take = "";
				if (i == 0) {
					take = "private";
				}else 
				if (i == 1) {
					take = "shop";
				}else 
					if (i == 2) {
					take = "profile";	
				}
			
				EventTracker.track(this, "home_tabbar", "action", take);
			}
		}
	}

	/**
	 * 切换到指定的tab
	 */
	public void selectTab(int i) {

		if (i < 0 || i >= tabs.tabCount) {
			return;
		}

		selectedIndex = i;

		resetTabStyles();
		fragmentTransaction = fragmentManager
				.beginTransaction();
		hideAllFragments(fragmentTransaction);


		tabs.tabIcons[i].setImageResource(tabs.selectedIconRes[i]);
		tabs.tabTexts[i].setTextColor(getResources().getColor(R.color.v6_blue_5c));
		if (fragments.get(i) == null) {
			// 如果fragment还未被创建
			fragments.put(i, tabs.tabFragments[i]);
			if (!fragments.get(i)
					.isAdded()) {
				// 如果fragment还未被加载
				fragmentTransaction.add(R.id.main_fragment,
						fragments.get(i));
			}
		} else {
			fragmentTransaction.show(fragments.get(i));
		}

		fragmentTransaction.commit();
	}

	private void resetTabStyles() {
		for (int i = 0; i < tabs.tabCount; i++) {
			tabs.tabIcons[i].setImageResource(tabs.normalIconRes[i]);
			tabs.tabTexts[i].setTextColor(getResources()
					.getColor(R.color.v6_blue_5a));
		}
	}

	private void hideAllFragments(FragmentTransaction transaction) {
		for (int i = 0; i < tabs.tabCount; i++) {
			if (fragments.get(i) != null) {
				transaction.hide(fragments.get(i));
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			long currentTime = System.currentTimeMillis();

			if ((currentTime - lastBackPressTime) >= 2000) {
				showToast("再按一次退出");
				lastBackPressTime = currentTime;
				return true;
			} else {
				exitApp();
				com.umeng.a.b_2.c(this);

				// 断开连接
				if(ScreenUtils.isImEnabled()){
					RongIM.getInstance().disconnect(true);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 载入对话列表
	private void loadConversations() {
		try {
			RongIM.getInstance().getRongIMClient()
					.getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
					@Override
					public void onError(RongIMClient.ErrorCode errorcode) {
				}

				@Override
				public void onSuccess(List<Conversation> object) {
					if (object != null && object.size() > 0) {
						if (object.get(0) != null) {
							if (!TextUtils.isEmpty(object.get(0).getTargetId())) {
								String senderId = object
										.get(0).getTargetId();
								Conversation.ConversationType conversationType = object
										.get(0).getConversationType();

								RongIM.getInstance().getRongIMClient()
										.getLatestMessages(conversationType,
												senderId, 1, new RongIMClient.ResultCallback<List<Message>>() {
											@Override
											public void onError(RongIMClient.ErrorCode errorcode) {
											}

											@Override
											public void onSuccess(
													List<Message> object) {
												if (object != null
														&& object.size() > 0) {
													latestMessage = object
															.get(0);
													EventBus.getDefault().post(new ChatEvent(latestMessage));
												}
											}

										});
							}
						}
					}
				}
			}, Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP);
		} catch (Exception e) {
			LogUtils.error(e.getMessage());
		}
	}

	public RongIM.OnReceiveUnreadCountChangedListener unreadListener = new RongIM.OnReceiveUnreadCountChangedListener() {

		@Override
		public void onMessageIncreased(int count) {
			unreadCount = count;
			EventBus.getDefault().postSticky(new ConsultEvent(count));
			loadConversations();
		}
	};

	private void registerUnreadListener() {
		Conversation.ConversationType[] type = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP};
		RongIM.getInstance().setOnReceiveUnreadCountChangedListener(this.unreadListener, type);
	}

	
    private void loadShopCart() {
        ApiClient.getInstance().fetchShopCart(new ResponseCallback() {

            @Override
            public void onComplete(String response) {
                if(TextUtils.isEmpty(response)){
                    return;
                }
                Gson gson = new Gson();
                ShopCartEntity shopCartEntity = gson.fromJson(response, ShopCartEntity.class);
                CartManager.getInstance().setCartItems(shopCartEntity.getJjk_result());

            }
        });

    }


	private ResponseCallback2 bannerCallback = new ResponseCallback() {
		
		@Override
		public void onComplete(String response) {
            LogUtils.debug("onComplete");
			Gson gson = new Gson();
			BannerEntity[] datas = gson.fromJson(response, BannerEntity[].class);
            banners.clear();
            for (int i = 0; i < datas.length; i++) {
            	if(datas[i].getImgUrl().startsWith("http") ||datas[i].getImgUrl().startsWith("https") ){
				banners.add(datas[i]);
            	}
            }

			BannerCache.getInstance().saveBanners(banners);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					EventBus.getDefault().post(
							new MedicalRecordEvent().setType(MedicalRecordEvent.TYPE_BANNER));
				}
			}, 3000);
		}
		
	};

    private void fetchNewsDialog() {
        ApiClient.getInstance().fetchNews(new ResponseCallback() {

            @Override
            public void onComplete(String response) {
                if(TextUtils.isEmpty(response)){
                    return;
                }
                Gson gson = new Gson();
                NewsEntity.NewsResult newsResult = gson.fromJson(response, NewsEntity.NewsResult.class);
                if(newsResult.isSuccess()){
                    InfoDialog infoDialog = InfoDialog.newInstance(newsResult.getJjk_result());
                    DialogManager.getInstance().show(JJKActivity.this, infoDialog);
                }
                AppService.getInstance().setNewsShownTime(System.currentTimeMillis() + "");
            }
        });

    }

    private void checkAppVersion(){
        long lastCheckTime;
        String savedTime = AppService.getInstance().getVersionCheckTime();
        if (TextUtils.isEmpty(savedTime)){
            lastCheckTime=0;
        }else {
            lastCheckTime = Long.parseLong(savedTime);
        }
        long timeSpace = 1000*60*60*8;
        if((System.currentTimeMillis() - lastCheckTime) > timeSpace){
            ApiClient.getInstance().checkVersion(new ResponseCallback2() {
                @Override
                public void onComplete(String response) {
                    if(TextUtils.isEmpty(response)){
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        
                        if (jsonObject.optBoolean("result")) {
                            JSONObject versionInfo= new JSONObject(jsonObject.optString("versioninfo"));
                            final String virsionUrl=versionInfo.optString("url");
                            String virsionmsg=versionInfo.optString("description");
                            String virsionCode=versionInfo.optString("version");
                            String virsionIsforce=versionInfo.optString("forceUpdate");
                            AppService.getInstance().setVersionCheckTime(String.valueOf(System.currentTimeMillis()));
                            String[] msgs= LoadingUtils.splitLines(virsionmsg);
                            showUpdateDialog(msgs, virsionCode, virsionUrl,virsionIsforce);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {

                }

                @Override
                public void onFinish() {

                }
            });

        }
    }

    private void showUpdateDialog(String[] msgs, String virsionCode, final String virsionUrl, String forceUpdate){
        UpdateVirsionDialog dialog= UpdateVirsionDialog.newInstance(msgs, virsionCode, forceUpdate);
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = UpdateService.newDownloadIntent(
                        JJKActivity.this, virsionUrl);
                startService(intent);

                ToastUtils.showShort(JJKActivity.this, "后台下载中");
            }
        });
        DialogManager.getInstance().show(this, dialog);
    }

    private void loadMessages() {
        ApiClient.getInstance().fetchMessages(new ResponseCallback2() {
            @Override
            public void onComplete(String response) {
                if(TextUtils.isEmpty(response)){
                    return;
                }
                Gson gson = new Gson();
                MessageEntity.MessageEntityResult result = gson.fromJson(response, MessageEntity.MessageEntityResult.class);
                if (result.isSuccess()) {
                    messages.clear();
                    messages = result.getJjk_result();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onFinish() {
            }

        });
    }
	
	
}
