package com.norvolix.lzTrafficPolice.activity.main.dsfdl;

import static com.norvolix.lzTrafficPolice.TestApp.click;
import static com.norvolix.lzTrafficPolice.TestApp.started;
import static com.norvolix.lzTrafficPolice.TestApp.type;
import static com.norvolix.lzTrafficPolice.TestApp.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.norvolix.lzTrafficPolice.TestApp;
import com.norvolix.lzTrafficPolice.activity.R;
import com.norvolix.lzTrafficPolice.activity.main.LoginActivity;
import com.norvolix.lzTrafficPolice.activity.main.MainActivity;
import com.norvolix.lzTrafficPolice.appliaction.ApplicationUtil;
import com.norvolix.lzTrafficPolice.dao.user.UserInfoDAO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @After
    public void forgetTheSignedInAccount() {
        System.clearProperty("sharesdk.userId");
    }

    @Test
    public void aQqAccountBoundToAPhoneLogsInAtOnce() {
        LoginActivity login = signInWith(R.id.img_qq, "QQ-8F3A21C7");
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("13893101234", ApplicationUtil.getIns().getUsername());
        assertEquals("张明远", new UserInfoDAO(ApplicationUtil.getIns()).SearchUserInfoToLocal().getXM());
    }

    @Test
    public void aNewWeiboAccountIsBoundToTheAccountOfAPhoneAfterItsSmsCode() {
        dsfdlbdsj bind = bindScreen(R.id.img_weibo, "wb-2290417", "Sina");
        type(bind, R.id.ed_dsfdl_phone, "18919315678");
        TestApp.SlowReply slow = new TestApp.SlowReply("captchaServlet.do", "getThirdLoginCaptcha");
        click(bind, R.id.update_phone_yzm);
        assertFalse(slow.answered()); // the tap returns while the server has not answered
        slow.release();
        waitForToast("发送成功");
        type(bind, R.id.ed_dsfdl_phone_yzm, "12345");
        slow = new TestApp.SlowReply("captchaServlet.do", "checkThirdLoginCaptcha");
        click(bind, R.id.btn_dsfdl_qd);
        assertFalse(slow.answered()); // the tap returns while the server has not answered
        slow.release();
        waitForToast("验证码错误");
        type(bind, R.id.ed_dsfdl_phone_yzm, StandInServer.lastCode("18919315678"));
        slow = new TestApp.SlowReply("thirdLoginServlet.do", "addTokenToUser");
        StandInServer.Endpoint held = StandInServer.start().route("thirdLoginServlet.do", "addTokenToUser");
        AtomicBoolean asked = new AtomicBoolean();
        StandInServer.start().on("thirdLoginServlet.do", "addTokenToUser", request -> { asked.set(true); return held.answer(request); });
        click(bind, R.id.btn_dsfdl_qd);
        TestApp.waitFor(asked::get);
        assertFalse(slow.answered()); // the binding is asked while the screen does not wait for it
        slow.release();

        assertEquals(MainActivity.class.getName(), started(bind).getComponent().getClassName());
        assertEquals("18919315678", ApplicationUtil.getIns().getUsername());
        assertNotNull(StandInServer.first("thirdLogins", "tokenType", "Sina", "token", "wb-2290417", "SJHM", "18919315678"));
    }

    @Test
    public void aNewWechatAccountWithANewPhoneRegistersByItsIdNumber() {
        dsfdlbdsj bind = bindScreen(R.id.img_weixin, "wx-pQ7310aa", "WeChat");
        type(bind, R.id.ed_dsfdl_phone, "13609316655");
        click(bind, R.id.update_phone_yzm);
        waitForToast("发送成功");
        type(bind, R.id.ed_dsfdl_phone_yzm, StandInServer.lastCode("13609316655"));
        click(bind, R.id.btn_dsfdl_qd);
        Intent next = started(bind);
        assertEquals("13609316655", next.getStringExtra("sjhm"));

        dsfdlbdsfzhm register = Robolectric.buildActivity(dsfdlbdsfzhm.class, next).setup().get();
        type(register, R.id.ed_dsfdl_sfzhm, "620102199506123310");
        TestApp.SlowReply slow = new TestApp.SlowReply("thirdLoginServlet.do", "registerByThirdLogin");
        click(register, R.id.btb_dsfdl_bdsfz_qd);
        assertFalse(slow.answered()); // the screen answers while the server has not
        slow.release();
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
        assertEquals("13609316655", ApplicationUtil.getIns().getUsername());
        assertNotNull(StandInServer.first("users", "SJHM", "13609316655", "SFZMHM", "620102199506123310"));
        assertNotNull(StandInServer.first("thirdLogins", "tokenType", "WeChat", "token", "wx-pQ7310aa"));
    }

    /** The platform's sign-in hands back this account id; the app logs in with it. */
    private static LoginActivity signInWith(int platform, String accountId) {
        System.setProperty("sharesdk.userId", accountId);
        LoginActivity login = TestApp.launch();
        click(login, platform);
        return login;
    }

    /** An account bound to no phone: the app asks for one. */
    private static dsfdlbdsj bindScreen(int platform, String accountId, String tokenType) {
        LoginActivity login = signInWith(platform, accountId);
        Intent next = started(login);
        assertEquals(tokenType, next.getStringExtra("type"));
        assertEquals(accountId, next.getStringExtra("typeId"));
        return Robolectric.buildActivity(dsfdlbdsj.class, next).setup().get();
    }
}
