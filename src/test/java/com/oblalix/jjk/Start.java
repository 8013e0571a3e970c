package com.oblalix.jjk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.main.SplashActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The program's start in its host, Robolectric, with the replacement backend running on 127.0.0.1: it
 * launches SplashActivity as a launcher intent would, lets time run and prints what the user sees (the
 * visible texts of the screen in front, and a screenshot in target/screens). Steps from standard input,
 * one a line, each followed by the screen: "tap <text>" or "tap #<id>", "type #<id> <text>" ("@sms" is
 * the code the server last sent by SMS to the phone typed before, as the phone would show it), "back",
 * "wait <seconds>". Tests drive the program through the same host.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.method(Start.class, "run"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** Each screen started for a result: the screen that asked, and its request code. */
    private final Map<Activity, Object[]> askers = new HashMap<>();
    private BackendServer server;
    private String lastPhone;
    private int shots;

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
        View root = front();
        switch (words[0]) {
            case "tap":
                View view = find(root, line.substring(4).trim());
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view == null) {
                    System.out.println("(nothing to tap: " + line + ")");
                } else {
                    view.performClick();
                }
                break;
            case "type":
                String text = words.length > 2 ? words[2] : "";
                if ("@sms".equals(text)) {
                    text = server.smsCode(lastPhone);
                }
                if (text.matches("1\\d{10}")) {
                    lastPhone = text;
                }
                View field = find(root, words[1]);
                if (field instanceof EditText) {
                    ((EditText) field).setText(text);
                } else {
                    System.out.println("(no field " + words[1] + ")");
                }
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    screen().onBackPressed();
                }
                break;
            case "wait":
                settle(Integer.parseInt(words[1]));
                return this;
            default:
                System.out.println("(steps: tap <text>|#id, type #id <text>, back, wait <s>)");
        }
        settle(3);
        return this;
    }

    /** The activity in front. */
    public Activity screen() {
        return screens.peek().get();
    }

    /** The visible texts of the screen in front (or of the dialog over it). */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(front(), texts);
        return texts;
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

    /** Opens the screen the intent names over the current one (an entry such as a push click or a link). */
    public void open(Intent intent) throws Exception {
        open(intent, -1);
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        if (intent.getComponent() == null) {
            System.out.println("(leaves the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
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

    private View front() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return screen().getWindow().getDecorView();
    }

    private void show(String step) throws Exception {
        System.out.println("== " + step + " -> " + screen().getClass().getSimpleName());
        for (String text : texts()) {
            System.out.println("  " + text);
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        View root = front();
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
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

    /** The shown view whose text is the given text, or whose id is "#name". */
    private static View find(View view, String what) {
        if (!view.isShown()) {
            return null;
        }
        if (what.startsWith("#") ? view.getId() > 0 && what.substring(1).equals(idName(view))
                : view instanceof TextView && what.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
