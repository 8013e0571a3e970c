/*
 * Tests JjkApi calls against a local backend server that is started once for the class, checking
 * how replies are parsed and routed. Each call hands its result to a callback that puts either the
 * parsed bean or a "failed: " string into an AtomicReference. await then runs the Robolectric main
 * looper until that reference is filled. login chains the SMS code request and the code log-in,
 * reading the code from the server. Tests that need a session store its token in the UserEntity
 * singleton, which later calls carry.
 */
package com.oblalix.jjk.library.api;

import android.app.Application;
import android.os.Looper;

import com.oblalix.jjk.TestBackend;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.entity.BloodPressEntity;
import com.oblalix.jjk.entity.IsVipEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.ProductEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.entity.enterprise.MyMotionEntity;
import com.oblalix.jjk.entity.health.BloodPressListResultEntity;
import com.oblalix.jjk.entity.health.BloodPressResultEntity;
import com.oblalix.jjk.login.bean.SendLoginTextVeri;
import com.oblalix.jjk.shop.bean.ShopListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The client against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JjkApiTest {

    /**
     * Created once in startServer and shared by all tests of the class; login reads the SMS codes
     * it issued from it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestBackend.server();
    }

    /** Runs the main looper until the callback has put something in the box. */
    private static <T> T await(AtomicReference<T> box) throws InterruptedException {
        // Gives up after 500 rounds, about 10 s of sleeping plus the idling, and then returns
        // whatever the box holds, which is null if no callback ran.
        for (int i = 0; i < 500 && box.get() == null; i++) {
            // Runs the tasks queued on the main looper so a callback posted there can run; the
            // sleep leaves time for work on other threads.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return box.get();
    }

    /**
     * The box holds either the parsed result or, on error, a String, so a caller's cast to the
     * bean type throws ClassCastException on error; tests that expect an error read it through
     * String.valueOf instead.
     */
    private static <T> ApiCallback<T> into(final AtomicReference<Object> box) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T result) {
                box.set(result);
            }

            @Override
            public void onError(String msg) {
                box.set("failed: " + msg);
            }
        };
    }

    /**
     * The two steps must run in this order: the log-in uses the code the server issued for this
     * phone in the first step.
     */
    private static LoginEntity login(String phone) throws InterruptedException {
        AtomicReference<Object> sent = new AtomicReference<>();
        JjkApi.getInstance().sendLoginTextVeri("captcha-token", phone, "FastLogin", "text", new Object(), JjkApiTest.<SendLoginTextVeri>into(sent));
        // Result code "0" means the code was sent; any other value fails the test here, before a
        // log-in is tried.
        assertEquals("0", ((SendLoginTextVeri) await(sent)).getJjk_resultCode());
        AtomicReference<Object> login = new AtomicReference<>();
        JjkApi.getInstance().loginByVcode(phone, server.smsCode(phone), new Object(), JjkApiTest.<LoginEntity>into(login));
        return (LoginEntity) await(login);
    }

    @Test
    public void smsLoginGivesATokenThatLaterCallsCarry() throws Exception {
        LoginEntity entity = login("13700000001");
        assertTrue(entity.getToken().length() > 0);
        assertTrue(entity.getOwnerOrLocalOwnerMenber().isOwner());
        UserEntity.getInstance().setmToken(entity.getToken());
        AtomicReference<Object> vip = new AtomicReference<>();
        JjkApi.getInstance().queryIsVip(new Object(), JjkApiTest.<IsVipEntity>into(vip));
        assertEquals("0", ((IsVipEntity) await(vip)).getJjk_resultCode());
        // With a token the server does not know, the reply still arrives through onSuccess,
        // carrying result code "2" rather than an error.
        UserEntity.getInstance().setmToken("not-a-session");
        AtomicReference<Object> refused = new AtomicReference<>();
        JjkApi.getInstance().queryIsVip(new Object(), JjkApiTest.<IsVipEntity>into(refused));
        assertEquals("2", ((IsVipEntity) await(refused)).getJjk_resultCode());
    }

    @Test
    public void aListAndADetailAreParsedIntoTheBeans() throws Exception {
        AtomicReference<Object> list = new AtomicReference<>();
        // The server's catalogue for these arguments holds two products, and the first one's id
        // then fetches its detail.
        JjkApi.getInstance().queryShopProducts("5", "", "", "priceAsc", "", 1, 10, "", new Object(), JjkApiTest.<ShopListBean>into(list));
        ShopListBean products = (ShopListBean) await(list);
        assertEquals(2, products.getData().size());
        AtomicReference<Object> detail = new AtomicReference<>();
        JjkApi.getInstance().queryProductDetail(products.getData().get(0).getId(), new Object(),
                JjkApiTest.<ProductEntity.ProductListItemResultEntity>into(detail));
        assertEquals(29900, ((ProductEntity.ProductListItemResultEntity) await(detail)).getJjk_result().getPrice());
    }

    @Test
    public void theStepRecordIsTheHighestUploadedDay() throws Exception {
        LoginEntity entity = login("13700000003");
        UserEntity.getInstance().setmToken(entity.getToken());
        String familyUserId = entity.getOwnerOrLocalOwnerMenber().getFamilyUserId();
        AtomicReference<Object> sent = new AtomicReference<>();
        JjkApi.getInstance().submitPedometerAndroid(familyUserId, "[{stepNumber:'8000',recordingTime:'2026-01-01'},"
                + "{stepNumber:'12500',recordingTime:'2026-01-02'}]", new Object(), JjkApiTest.<BaseCommonResult>into(sent));
        await(sent);
        AtomicReference<Object> motion = new AtomicReference<>();
        JjkApi.getInstance().queryMyMotion(familyUserId, new Object(), JjkApiTest.<MyMotionEntity>into(motion));
        List<MyMotionEntity.JjkResultBean.StepDataBean> days = ((MyMotionEntity) await(motion)).getJjk_result().getStepData();
        assertEquals(2, days.size());
        for (MyMotionEntity.JjkResultBean.StepDataBean day : days) {
            // Each returned day reports the highest count among the uploads, max(8000, 12500) =
            // 12500, not its own count.
            assertEquals(12500, day.getMaxStepNumber());
        }
    }

    @Test
    public void eachBloodPressureReadingCarriesItsDaysAverages() throws Exception {
        LoginEntity entity = login("13700000004");
        UserEntity.getInstance().setmToken(entity.getToken());
        String userId = entity.getUserId();
        // Each reading is awaited before the next is sent, so both are stored before the list is
        // asked for.
        for (String[] reading : new String[][]{{"130", "80"}, {"150", "100"}}) {
            AtomicReference<Object> sent = new AtomicReference<>();
            JjkApi.getInstance().submitBloodPressure(userId, reading[0], reading[1], new Object(), JjkApiTest.<BloodPressResultEntity>into(sent));
            await(sent);
        }
        AtomicReference<Object> list = new AtomicReference<>();
        JjkApi.getInstance().getBloodPressList(userId, "0", String.valueOf(System.currentTimeMillis()), new Object(),
                JjkApiTest.<BloodPressListResultEntity>into(list));
        List<BloodPressEntity> readings = ((BloodPressListResultEntity) await(list)).getJjk_result();
        assertEquals(2, readings.size());
        for (BloodPressEntity reading : readings) {
            // Both readings fall on one day, so each carries that day's averages as strings: (130
            // + 150) / 2 = 140.0 and (80 + 100) / 2 = 90.0.
            assertEquals("140.0", reading.getAverageValH());
            assertEquals("90.0", reading.getAverageValL());
        }
    }

    @Test
    public void aRefusedLogInReachesOnError() throws Exception {
        AtomicReference<Object> box = new AtomicReference<>();
        JjkApi.getInstance().loginByVcode("13700000002", "000000", new Object(), JjkApiTest.<LoginEntity>into(box));
        // The refusal comes through onError, so the box holds "failed: " followed by the server's
        // message, which contains WRONG_VCODE.
        assertTrue(String.valueOf(await(box)).contains("WRONG_VCODE"));
    }

    @Test
    public void noServerReachesOnFailure() throws Exception {
        // Port 0 lets the system pick a free port; closing the socket leaves a port nothing
        // listens on, so the request below cannot connect.
        ServerSocket socket = new ServerSocket(0);
        int closed = socket.getLocalPort();
        socket.close();
        AtomicReference<Object> box = new AtomicReference<>();
        JjkApi.getInstance().post("http://127.0.0.1:" + closed + "/api-rest/cart/v9/list", JjkApi.fields(), null, Object.class, false,
                into(box));
        assertTrue(String.valueOf(await(box)).startsWith("failed: "));
    }
}
