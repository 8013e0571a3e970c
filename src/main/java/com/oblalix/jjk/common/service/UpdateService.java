/*
 * Downloads an update package in a started service while showing a progress notification, then
 * opens the package installer. newIntent stores the URL under "key_down_url". onStartCommand reads
 * it, calls showDownloadNotification, and only then starts UpdateManager's download. The order
 * matters because onLoading writes to the notification objects that call creates. Success and
 * failure are posted to a Handler as what 1 and 0. The handler replaces the notification and stops
 * the service.
 */
package com.oblalix.jjk.common.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.oblalix.jjk.R;

import java.io.File;

/**
 * 下载服务
 */
public class UpdateService extends Service {


	/**
	 * Prefix of every notification title and ticker.
	 */
	private	static String appName = "记健康";
	private	NotificationManager notificationManager;
	private RemoteViews notificationView;
	private	Notification notification;
	private PendingIntent pendingIntent;
	/**
	 * Static, so each start command overwrites the URL shared by all instances.
	 */
	private	static String downloadUrl;

	public static Intent newIntent(Context context, String url){
		Intent intent = new Intent(context,UpdateService.class);
		intent.putExtra("key_down_url",url);
		return intent;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Forwards success and failure to the handler as what 1 and 0. onLoading edits the RemoteViews
	 * directly, so showDownloadNotification must have run first.
	 */
	private RequestCallBack<File> downloadCallback = new RequestCallBack<File>() {
		// 下载失败的回调
		@Override
		public void onFailure(HttpException exception, String msg) {
			handler.obtainMessage(0).sendToTarget();
		}

		// 下载成功的回调
		@Override
		public void onSuccess(ResponseInfo<File> arg0) {
			handler.obtainMessage(1).sendToTarget();
		}

		// 显示当前下载进度
		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			// The percentage uses long arithmetic. For example, current 512 and total 2048 give
			// 512*100/2048 = 25, so the title ends in "25%" and the bar shows 25 of 100.
			notificationView
					.setTextViewText(
							R.id.notificationTitle,
							appName + " "
									+ getString(R.string.is_downing)
									+ (current * 100 / total) + "%");

			notificationView.setProgressBar(
					R.id.pb_notificationProgress, 100,
					(int) (current * 100 / total), false);

			// The content view is reassigned and re-notified on each progress call, so the visible
			// notification reflects the latest text and bar.
			notification.contentView = notificationView;

			notificationManager.notify(R.layout.notification_item,
					notification);
			super.onLoading(total, current, isUploading);
		}
	} ;

	/**
	 * With no Looper argument, the Handler binds to the thread that constructs the service, which
	 * for a Service is the main thread.
	 */
	private	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 1:
					// 点击安装PendingIntent
					Intent	intent = new Intent(Intent.ACTION_VIEW);
					// The file URI must match the directory and file name UpdateManager writes the
					// package to.
					intent.setDataAndType(Uri.parse("file://"
									+ UpdateManager.getInstance().getDownloadDir()
									+ "/"+UpdateManager.apkFileName),
							"application/vnd.android.package-archive");
					pendingIntent = PendingIntent.getActivity(UpdateService.this,0,intent,0);

					notification = new Notification.Builder(
							UpdateService.this)
							.setSmallIcon(R.drawable.launcher_logo)
							.setContentTitle(appName)
							.setContentInfo(getString(R.string.down_sucess))
							.setContentIntent(pendingIntent).setWhen(
									System.currentTimeMillis()).getNotification();

					// Assigning rather than OR-ing replaces the ongoing flag set during download,
					// so this notification can be dismissed by tapping.
					notification.flags = Notification.FLAG_AUTO_CANCEL;

					notificationManager.notify(R.layout.notification_item, notification);

					// NEW_TASK is required because a Service context starts the installer
					// activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);

					UpdateService.this.stopSelf();

					notificationManager.cancel(R.layout.notification_item);
					break;

				// On failure the notification has no content intent, so tapping it only dismisses
				// it.
				case 0:
					notification = new Notification.Builder(
							UpdateService.this)
							.setSmallIcon(R.drawable.launcher_logo)
							.setContentTitle(appName)
							.setContentInfo(getString(R.string.down_fail))
							.setContentIntent(null).setWhen(
									System.currentTimeMillis()).getNotification();

					notification.flags = Notification.FLAG_AUTO_CANCEL;

					notificationManager.notify(R.layout.notification_item, notification);

					UpdateService.this.stopSelf();
					break;
			}
		}
	};


	// 显示Notification
	public void	showDownloadNotification() {

		// Built once per start. Its ongoing flag keeps the progress entry from being swiped away
		// while the download runs.
		notification = new Notification.Builder(this).setSmallIcon(R.drawable.launcher_logo)
				.setTicker(appName + getString(R.string.is_downing))
				.setWhen(System.currentTimeMillis()).getNotification();

		notification.flags = Notification.FLAG_ONGOING_EVENT;

		notificationView = new	RemoteViews(getPackageName(),
				R.layout.notification_item);

		notificationView.setTextViewText(R.id.notificationTitle,appName + " "
				+ getString(R.string.is_downing) + "0%");

		notificationView.setProgressBar(
				R.id.pb_notificationProgress, 100, 0, false);

		notification.contentView = notificationView;

		// The manager is obtained here, which is why onStartCommand must call this method before
		// the download begins.
		notificationManager = (NotificationManager)
				getSystemService(Context.NOTIFICATION_SERVICE);

		// The layout ID is used as the notification ID for all three states, so progress, success
		// and failure replace one entry.
		notificationManager.notify(R.layout.notification_item, notification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A restarted sticky service can receive a null intent. With no URL there is nothing to
		// download, so this start is stopped and not restarted.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}

		downloadUrl = intent.getStringExtra("key_down_url");

		// 显示Notification
		showDownloadNotification();

		// 开始下载
		UpdateManager.getInstance().download(downloadUrl,downloadCallback);

		// Uses Service's default return value, which can make the system restart the service and
		// leads to the null-intent case above.
		return	super.onStartCommand(intent,flags,startId);
	}

}
