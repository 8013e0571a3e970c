package com.oblalix.jjk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.jjk.api.HostConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.zxing.camera.CameraManager;
import com.oblalix.jjk.main.SplashActivity;
import com.oblalix.jjk.umengpush.MipushTestActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/**
 * The program's start in its host, Robolectric, with the replacement backend running on 127.0.0.1: it
 * launches SplashActivity as a launcher intent would, lets time run and prints what the user sees (the
 * visible texts of the screen in front or of the dialog over it, then of popups, and a screenshot in
 * target/screens). Steps from standard input, one a line, each followed by the screen (README, "Start"):
 * the user's "tap", "type", "back", "wait", and the phone's "relaunch", "link", "push", "install", "js", "scan".
 * The start command also plays the rest of the phone: it loads web pages, runs the services the program
 * starts or binds, answers permission requests with "allow" and the camera, gallery and crop apps with a
 * photo. Tests drive the program through the same host, and script those parts of the phone themselves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.bindRealServices", "true");
        Result result = new JUnitCore().run(Request.method(Start.class, "run"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** Each screen started for a result: the screen that asked, and its request code. */
    private final Map<Activity, Object[]> askers = new HashMap<>();
    /** The services the program started, while they run. */
    private final Map<ComponentName, Service> services = new HashMap<>();
    /** The page each web view has loaded. */
    private final Map<WebView, String> loaded = new WeakHashMap<>();
    private BackendServer server;
    private String lastPhone;
    private int shots;
    private int startIds;
    /** What the phone's step counter has counted since it booted, once it has reported. */
    private int stepsSinceBoot = -1;
    /** The start command plays the phone too (pages, services, permissions, other apps); tests script it. */
    private boolean phone;

    /** The device the program runs on: its external storage is mounted, and the backend is up. */
    public static BackendServer device() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return TestBackend.server();
    }

    /** The intent a launcher sends. */
    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    /** Forgets any login, as logging out does, then launches. */
    public static Start launchLoggedOut() throws Exception {
        UserEntity.getInstance().clearLoginInfo();
        return new Start().launch(launcher());
    }

    /** Logs in from the launcher by the SMS code the server sends, as a user would; ends on the tabs. */
    public static Start logIn(String phone) throws Exception {
        return launchLoggedOut()
                .step("type #et_fast_login_phone " + phone)
                .step("tap 获取验证码")
                .step("tap #captcha_view")
                .step("type #et_fast_login_vcode @sms")
                .step("tap #imageView_login_select")
                .step("tap 登录")
                .readFor(2100);
    }

    /** The toast a step shows; ToastUtil shows at most one toast in 2 s of wall-clock time, so the step waits that out. */
    public String toastAfter(String step) throws Exception {
        readFor(2100);
        ShadowToast.reset();
        step(step);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user reads the screen for a while of wall-clock time (ToastUtil shows at most one toast in 2 s of it). */
    private Start readFor(long millis) throws InterruptedException {
        Thread.sleep(millis);
        return this;
    }

    @Test
    public void run() throws Exception {
        phone = true;
        Application app = RuntimeEnvironment.getApplication();
        // The phone has a step counter and streams any audio it is given (a minute of it).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        launch(launcher());
        show("start");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                step(line.trim());
                show(line.trim());
            }
        }
    }

    /** Starts the program at the given intent and lets it run until it settles. */
    public Start launch(Intent intent) throws Exception {
        server = device();
        open(intent);
        settle(8);
        return this;
    }

    /** One step as the start command takes it, then time runs on. */
    public Start step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        String rest = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "tap":
                tap(find(rest, true), line);
                break;
            case "type":
                String text = words.length > 2 ? words[2] : "";
                if ("@sms".equals(text)) {
                    text = server.smsCode(lastPhone);
                }
                if (text.matches("1\\d{10}")) {
                    lastPhone = text;
                }
                View field = find(words[1], false);
                if (field instanceof EditText) {
                    ((EditText) field).setText(text);
                } else {
                    System.out.println("(no field " + words[1] + ")");
                }
                break;
            case "back":
                // "back 2": pressed twice in a row, as quickly as a thumb does.
                for (int press = words.length > 1 ? Integer.parseInt(words[1]) : 1; press > 0; press--) {
                    List<View> windows = windows();
                    View top = windows.get(windows.size() - 1);
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    settle(press > 1 ? 1 : 0);
                }
                break;
            case "wait":
                settle(Integer.parseInt(words[1]));
                return this;
            case "relaunch":
                while (!screens.isEmpty()) {
                    screens.peek().get().finish();
                    screens.pop().pause().stop().destroy();
                }
                askers.clear();
                open(launcher());
                settle(1);
                return this;
            case "link":
                link(rest);
                break;
            case "push":
                push(rest);
                break;
            case "install":
                install(rest.split("\\s+"));
                break;
            case "js":
                js(rest);
                break;
            case "scan":
                scan(rest);
                break;
            case "walk":
                walk(Integer.parseInt(words[1]));
                break;
            case "ble":
                advertise(words[1], words[2]);
                break;
            case "touch":
                touch(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                break;
            default:
                System.out.println("(steps: tap <text>|#id, type #id|<hint> <text>, back [n], wait <s>, relaunch,"
                        + " link <url>, push [vendor] <json>, install <package> [<scheme>…], js <method> <args…>, scan <text>, walk <steps>, touch <x> <y>, ble <name> <address>)");
        }
        settle(3);
        return this;
    }

    /** A finger on the view: the nearest clickable view around it takes the click, or the row of the list it is in. */
    private static void tap(View view, String line) {
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.isClickable()) {
                view.performClick();
                return;
            }
            if (view.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        System.out.println("(nothing to tap: " + line + ")");
    }

    /** A link tapped in the web page in front, or else elsewhere on the phone (a share link in a message). */
    @SuppressWarnings("deprecation")
    private void link(String url) throws Exception {
        WebView page = page();
        if (page != null) {
            WebViewClient client = shadowOf(page).getWebViewClient();
            if (client == null || !client.shouldOverrideUrlLoading(page, url)) {
                page.loadUrl(url);
            }
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        if (app == null) {
            System.out.println("(no app of the phone opens " + url + ")");
        } else {
            open(view.setClassName(app.activityInfo.packageName, app.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The user taps the notification of a push, {"msg_id", "body": {"title", "text", "custom"}}: Umeng
     * hands it to the program's click handler, or ("vendor") the phone maker's channel opens the click screen.
     * The server that sends it has stored the message for the user logged in, as the message centre lists it
     * (with custom's "description", a ranking message's {"title", "content", "userLogo", ...}, object or text).
     */
    private void push(String rest) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean vendor = rest.startsWith("vendor");
        JSONObject json = new JSONObject(vendor ? rest.substring(6).trim() : rest);
        JSONObject body = json.optJSONObject("body");
        JSONObject custom = body == null || body.optJSONObject("custom") == null ? new JSONObject() : body.optJSONObject("custom");
        JSONObject row = new JSONObject().put("id", json.optString("msg_id")).put("userId", UserEntity.getInstance().getUserId())
                .put("pushType", custom.optString("pushType")).put("title", body == null ? "" : body.optString("title"))
                .put("content", body == null ? "" : body.optString("text")).put("url", custom.optString("url"))
                .put("description", custom.optString("description")).put("time", System.currentTimeMillis()).put("isRead", "0");
        Object store = ReflectionHelpers.getField(server, "db");
        synchronized (store) {
            ReflectionHelpers.callInstanceMethod(store, "add", ClassParameter.from(String.class, "messages"),
                    ClassParameter.from(JsonObject.class, new JsonParser().parse(row.toString())));
        }
        if (vendor) {
            open(new Intent(app, MipushTestActivity.class).putExtra("body", rest.substring(6).trim()));
            return;
        }
        UMessage message = new UMessage();
        message.msg_id = json.optString("msg_id");
        message.title = body == null ? "" : body.optString("title");
        message.text = body == null ? "" : body.optString("text");
        message.custom = body == null ? "" : body.optString("custom");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen().getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, message);
    }

    /** An app installed on the phone, with a screen that opens links of the given schemes (market, weixin, …). */
    private static void install(String[] words) {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = words[0];
        shadowOf(packages).installPackage(info);
        ComponentName screen = new ComponentName(words[0], words[0] + ".Main");
        shadowOf(packages).addActivityIfNotPresent(screen);
        for (int i = 1; i < words.length; i++) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(words[i]);
            shadowOf(packages).addIntentFilterForActivity(screen, filter);
        }
    }

    /** The page's script calls a method of the program's "jjk" bridge; the last argument takes the rest of the line. */
    private void js(String rest) throws Exception {
        String name = rest.split("\\s+", 2)[0];
        String args = rest.substring(name.length()).trim();
        WebView page = page();
        Object bridge = page == null ? null : shadowOf(page).getJavascriptInterface("jjk");
        List<Method> methods = new ArrayList<>(Arrays.asList(bridge == null ? new Method[0] : bridge.getClass().getMethods()));
        methods.sort((one, other) -> other.getParameterCount() - one.getParameterCount());
        for (Method method : methods) {
            int count = method.getParameterCount();
            Object[] values = args.isEmpty() ? new String[0] : args.split("\\s+", Math.max(count, 1));
            if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class) && values.length == count) {
                Object answer = method.invoke(bridge, values);
                if (method.getReturnType() != void.class) {
                    System.out.println("(js " + name + " returns " + answer + ")");
                }
                return;
            }
        }
        System.out.println("(no js method " + name + " with those arguments on the page in front)");
    }

    /** The activity in front. */
    public Activity screen() {
        return screens.peek().get();
    }

    /** The visible texts of the screen in front (or of the dialog over it), then of the popups over them. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            collect(window, texts);
        }
        return texts;
    }

    /** The user pulls the list down from its top and lets go, then the program runs. */
    public void pull(View list) throws Exception {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y : new int[]{300, 600}) { // the first move is taken as the pull, the second drags
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y / 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        settle(3);
    }

    /**
     * Lets the clock and the network run: opens the screens the program starts, in the order it
     * starts them, and closes finished ones, handing a result to the screen that asked for it.
     */
    public void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                ShadowActivity.IntentForResult forResult = shadowOf(screen()).peekNextStartedActivityForResult();
                boolean asked = forResult != null && forResult.intent.filterEquals(next) && forResult.requestCode >= 0;
                started.push(asked ? shadowOf(screen()).getNextStartedActivityForResult()
                        : new ShadowActivity.IntentForResult(next, -1, null));
            }
            for (ShadowActivity.IntentForResult next : started) {
                open(next.intent, next.requestCode);
            }
            closeFinished();
            if (phone) {
                runServices();
                loadPages();
            }
        }
    }

    private void closeFinished() {
        boolean topClosed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
            Activity activity = controller.get();
            if (screens.size() > 1 && activity.isFinishing()) {
                topClosed |= controller == screens.peek();
                screens.remove(controller);
                Object[] asker = askers.remove(activity);
                if (asker != null && !((Activity) asker[0]).isDestroyed()) {
                    shadowOf((Activity) asker[0]).callOnActivityResult((Integer) asker[1],
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                controller.pause().stop().destroy();
            }
        }
        if (topClosed) {
            screens.peek().restart().resume();
        }
    }

    /**
     * Services as the phone runs them: one instance of each (the host creates a bound one itself),
     * created when first started, told of each start, destroyed when stopped.
     */
    @SuppressWarnings("unchecked")
    private void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null && next.getComponent() != null; ) {
            Service service = services.get(next.getComponent());
            if (service == null) {
                service = bound(next.getComponent());
                if (service == null) {
                    service = Robolectric.buildService((Class<? extends Service>) Class.forName(next.getComponent().getClassName()), next).create().get();
                }
                services.put(next.getComponent(), service);
                System.out.println("(the phone runs " + next.getComponent().getShortClassName() + (service == bound(next.getComponent()) ? ", bound" : "") + ")");
            }
            service.onStartCommand(next, 0, ++startIds);
        }
        for (Intent next; (next = shadowOf(app).getNextStoppedService()) != null; ) {
            Service service = services.remove(next.getComponent());
            if (service != null && service != bound(next.getComponent())) {
                service.onDestroy();
            }
        }
    }

    /** The phone's web view loads each page it is asked for (the host loads none) and tells the program it did. */
    private void loadPages() {
        for (WebView page : pages()) {
            String url = shadowOf(page).getLastLoadedUrl();
            if (url != null && !url.equals(loaded.put(page, url)) && shadowOf(page).getWebViewClient() != null) {
                shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
                String title = title(url);
                if (title != null) {
                    // The host's web view answers getTitle() with this field; the phone's reads the page's own title.
                    ReflectionHelpers.setField(shadowOf(page), "originalUrl", title);
                }
                if (shadowOf(page).getWebChromeClient() != null) {
                    shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
                    if (title != null) {
                        shadowOf(page).getWebChromeClient().onReceivedTitle(page, title);
                    }
                }
                shadowOf(page).getWebViewClient().onPageFinished(page, url);
            }
        }
    }

    /** The title of a page of the backend on this machine, as the page gives it; null for other pages. */
    private static String title(String url) {
        if (!url.startsWith(HostConfig.getBaseHost())) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            Matcher title = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL).matcher(new String(in.readAllBytes(), "UTF-8"));
            return title.find() ? title.group(1).trim() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A Bluetooth LE device in range advertises its name and address to the scans the phone runs. */
    private static void advertise(String name, String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        Set<BluetoothAdapter.LeScanCallback> scans = shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks();
        for (BluetoothAdapter.LeScanCallback scan : scans) {
            scan.onLeScan(device, -60, new byte[0]);
        }
        if (scans.isEmpty()) {
            System.out.println("(no Bluetooth scan is running)");
        }
    }

    /** A finger down and up at a point of the window in front, in pixels as its screenshot shows it (a header a list draws). */
    private void touch(float x, float y) {
        List<View> windows = windows();
        View top = windows.get(windows.size() - 1);
        long now = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The user walks: the phone's step counter reports its count since boot (its first report is where counting starts). */
    private void walk(int steps) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        for (int count : stepsSinceBoot < 0 ? new int[] {0, steps} : new int[] {stepsSinceBoot + steps}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {count}).build());
        }
        stepsSinceBoot = Math.max(stepsSinceBoot, 0) + steps;
    }

    /**
     * The phone's camera, previewing on the scan screen in front, sees a QR code of the text: the phone makes the
     * screen's preview surface (the camera opens on it), and the next preview frame shows the code, black on white.
     */
    private void scan(String text) throws Exception {
        if (CameraManager.get() != null && ReflectionHelpers.getField(CameraManager.get(), "camera") == null) {
            surfaces(screen().getWindow().getDecorView());
        }
        Camera camera = CameraManager.get() == null ? null : ReflectionHelpers.getField(CameraManager.get(), "camera");
        if (camera == null) {
            System.out.println("(no camera previews on the screen in front)");
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        Thread.sleep(1000); // the program decodes the frame on a thread of its own
    }

    /** The phone makes each surface the screen shows, telling the screen it was created. */
    private static void surfaces(View view) {
        if (view instanceof SurfaceView) {
            for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())) {
                callback.surfaceCreated(((SurfaceView) view).getHolder());
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            surfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The instance of the service that the host created for a binding, if any. */
    private static Service bound(ComponentName name) {
        Object records = ReflectionHelpers.getField(ReflectionHelpers.getField(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records");
        Object record = ((Map<?, ?>) records).get(name);
        return record == null ? null : ReflectionHelpers.getField(record, "service");
    }

    /** Opens the screen the intent names over the current one (an entry such as a push click or a link). */
    public void open(Intent intent) throws Exception {
        open(intent, -1);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (phone && requestCode >= 0 && answer(intent, requestCode)) {
            return;
        }
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            System.out.println("(leaves the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        boolean reuse = mode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (ActivityController<? extends Activity> screen : screens) {
            // As the system does: the screen is brought to the front, closing the screens over it, and
            // is handed the intent, or (standard launch mode) closed as well and opened again.
            if (screen.get().getClass() == type && (clearTop || reuse && screen == screens.peek())) {
                for (ActivityController<? extends Activity> over : screens) {
                    if (over == screen) {
                        break;
                    }
                    over.get().finish();
                }
                if (reuse) {
                    closeFinished();
                    screen.newIntent(intent);
                    return;
                }
                screen.get().finish();
                break;
            }
            if (!clearTop) {
                break;
            }
        }
        Activity asker = screens.isEmpty() ? null : screen();
        if (asker != null) {
            screens.peek().pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        screens.push(controller);
        if (requestCode >= 0) {
            askers.put(controller.get(), new Object[] {asker, requestCode});
        }
    }

    /**
     * The phone's answer to a request of the screen in front: "allow" to a permission request or to turning
     * Bluetooth on, a photo
     * from the camera, the gallery or the crop screen (written where the request asks, or handed back).
     */
    private boolean answer(Intent intent, int requestCode) throws Exception {
        Activity asker = screen();
        String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()) && asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            asker.onRequestPermissionsResult(requestCode, asked, new int[asked.length]);
            return true;
        }
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(intent.getAction())) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            shadowOf(asker).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
            return true;
        }
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        boolean pick = Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction());
        if (output == null && !(pick && String.valueOf(intent.getType()).startsWith("image/"))) {
            return false;
        }
        if (output == null) {
            output = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photo.jpg"));
            new File(output.getPath()).getParentFile().mkdirs();
        }
        try (InputStream in = Start.class.getResourceAsStream("photo.jpg");
             OutputStream out = asker.getContentResolver().openOutputStream(output)) {
            in.transferTo(out);
        }
        System.out.println("(the phone answers " + intent.getAction() + " with a photo)");
        shadowOf(asker).callOnActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(output));
        return true;
    }

    /**
     * The windows in front, each as its root view: the screen or the top dialog over it, then the
     * popups over the screen and its dialogs, bottom first.
     */
    private List<View> windows() {
        View decor = screen().getWindow().getDecorView();
        Object app = decor.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) decor.getLayoutParams()).token : null;
        List<Object> tokens = new ArrayList<>(Collections.singletonList(decor.getWindowToken()));
        List<View> windows = new ArrayList<>(Collections.singletonList(decor));
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != decor && root.isShown() && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                boolean popup = params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
                if (popup ? tokens.contains(params.token) : app != null && params.token == app) {
                    tokens.add(root.getWindowToken());
                    if (popup) {
                        windows.add(root);
                    } else {
                        windows.set(0, root);
                    }
                }
            }
        }
        return windows;
    }

    /**
     * The first shown view, topmost window first, whose text or hint ("[hint]" as printed) is the given text, or whose
     * id is "#name"; for a tap, the first of them in that window that a finger can tap (a title of the same text is not).
     */
    private View find(String what, boolean tap) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(windows.get(i), what.replaceAll("^\\[(.*)]$", "$1"), found);
            for (View view : found) {
                if (!tap || tappable(view)) {
                    return view;
                }
            }
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return scrolledTo(what.replaceAll("^\\[(.*)]$", "$1"));
    }

    /** As a finger would, scrolls the lists in front (topmost window first) row by row until a row shows the text. */
    private View scrolledTo(String what) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            for (ViewGroup list : lists(windows.get(i), new ArrayList<>())) {
                RecyclerView.Adapter<?> rows = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() : null;
                int count = list instanceof AbsListView ? ((AbsListView) list).getCount() : rows == null ? 0 : rows.getItemCount();
                for (int row = 0; row < count; row++) {
                    if (list instanceof AbsListView) {
                        ((AbsListView) list).setSelection(row);
                    } else {
                        ((RecyclerView) list).scrollToPosition(row);
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    List<View> found = new ArrayList<>();
                    find(list, what, found);
                    if (!found.isEmpty()) {
                        return found.get(0);
                    }
                }
            }
        }
        return null;
    }

    private static List<ViewGroup> lists(View view, List<ViewGroup> lists) {
        if (view.isShown() && (view instanceof AbsListView || view instanceof RecyclerView)) {
            lists.add((ViewGroup) view);
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            lists(((ViewGroup) view).getChildAt(i), lists);
        }
        return lists;
    }

    /** Whether a finger on the view reaches a clickable view around it, or a row of a list. */
    private static boolean tappable(View view) {
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.isClickable() || view.getParent() instanceof AbsListView) {
                return true;
            }
        }
        return false;
    }

    /** The web page in front, if the screen in front shows one. */
    private WebView page() {
        List<WebView> pages = pages();
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }

    /** The web views the screen in front and the windows over it show. */
    private List<WebView> pages() {
        List<View> windows = windows();
        windows.add(0, screen().getWindow().getDecorView());
        List<WebView> found = new ArrayList<>();
        for (View window : new LinkedHashSet<>(windows)) {
            pages(window, found);
        }
        return found;
    }

    private static void pages(View view, List<WebView> found) {
        if (view.isShown() && view instanceof WebView) {
            found.add((WebView) view);
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pages(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private void show(String step) throws Exception {
        if (screen().isFinishing()) {
            System.out.println("== " + step + " -> (the app is closed)");
            return;
        }
        System.out.println("== " + step + " -> " + screen().getClass().getSimpleName());
        List<View> windows = windows();
        for (View window : windows) {
            if (window != windows.get(0)) {
                System.out.println(" (popup)");
            }
            List<String> texts = new ArrayList<>();
            collect(window, texts);
            for (String text : texts) {
                System.out.println("  " + text);
            }
        }
        for (WebView page : pages()) {
            System.out.println("  (web page " + shadowOf(page).getLastLoadedUrl() + ")");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            readFor(2100);
        }
        View decor = screen().getWindow().getDecorView();
        File dir = new File(System.getProperty("jjk.build.dir", "target"), "screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (windows.get(0) != decor) {
            decor.draw(canvas);
        }
        for (View window : windows) {
            Rect at = new Rect();
            WindowManager.LayoutParams params = window.getLayoutParams() instanceof WindowManager.LayoutParams
                    ? (WindowManager.LayoutParams) window.getLayoutParams() : new WindowManager.LayoutParams();
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, decor.getWidth(), decor.getHeight()), params.x, params.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        File file = new File(dir, (++shots) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screenshot " + file + ")");
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty() || view instanceof EditText) {
                texts.add((view.getId() > 0 ? "#" + idName(view) + " " : "") + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    /** Each shown view whose text as printed (or hint, for an input or an empty text) is the given text, or whose id is "#name". */
    private static void find(View view, String what, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (what.startsWith("#") ? view.getId() > 0 && what.substring(1).equals(idName(view))
                : view instanceof TextView && (what.equals(((TextView) view).getText().toString().trim().replace('\n', ' '))
                        || (view instanceof EditText || ((TextView) view).length() == 0) && what.equals(String.valueOf(((TextView) view).getHint())))) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), what, found);
        }
    }
}
