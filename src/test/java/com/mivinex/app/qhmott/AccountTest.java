/*
 * Drives the account screens through the real UI under Robolectric against the stub server:
 * registering, password change, login, logout, orders and package tiles, then each screen's
 * refusals and failure toasts. Most tests first reach a screen through a helper that launches the
 * home activity into the main field. loginDialog, fromDialog and myScreen must run before
 * Screens.next(main, ...) is used. Login state lives in the shared preferences msg, token and
 * userName, written either by the app or directly by logIn. The After method resets the stub
 * server, so failures set by one test never carry into the next.
 */
package com.mivinex.app.qhmott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivinex.app.qhmott.common.Router;
import com.mivinex.app.qhmott.ui.activity.AccountActivity;
import com.mivinex.app.qhmott.ui.activity.ForgetPasswordActivity;
import com.mivinex.app.qhmott.ui.activity.MyOrderActivity;
import com.mivinex.app.qhmott.ui.activity.RegisterActivity;
import com.mivinex.app.qhmott.ui.activity.SetMealActivity;
import com.mivinex.app.qhmott.ui.activity.webPayActivity;
import com.mivinex.app.qhmott.ui.utils.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Accounts, orders and packages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The four package tiles on pager page 1; each one is clicked in turn to check both the
     * logged-out and the logged-in branch.
     */
    private static final int[] MEALS = {R.id.set_meal_1, R.id.set_meal_2, R.id.set_meal_3, R.id.set_meal_4};
    /**
     * The order matches submit's values: phone, code, password and its repeat at indexes 0 to 3,
     * then the submit button at index 4, which submit taps after typing.
     */
    private static final int[] REGISTER = {R.id.et_register_phone_number, R.id.et_register_identifying_code,
            R.id.et_register_password, R.id.et_register_ok_password, R.id.but_register};
    /**
     * Same five-slot layout as REGISTER, so submit can serve the forgotten-password screen
     * unchanged.
     */
    private static final int[] FORGET = {R.id.et_forget_phone_number, R.id.et_forget_identifying_code,
            R.id.et_forget_password, R.id.et_forget_ok_password, R.id.but_forget};
    /**
     * The launched home activity, set by loginDialog, myScreen or
     * setMealRoutesOpenThePackagesScreen; Screens.next(main, ...) reads the activity started from
     * it, so it must be set first.
     */
    private Activity main;

    // ---- what a user does ----

    @Test
    public void codeButtonCountsDownWhileTheServerSendsACode() throws Exception {
        // The register screen is reached through the login dialog, as a user who is not logged in
        // would reach it.
        Activity reg = fromDialog(R.id.but_register, RegisterActivity.class);
        type(reg, R.id.et_register_phone_number, "13900000101");
        tap(reg, R.id.but_identifying);
        TextView button = reg.findViewById(R.id.but_identifying);
        waitForToast("验证码已发送！");
        assertEquals("(60)秒后可重新发送", button.getText().toString());
        assertEquals(6, StubServer.codeFor("13900000101").length());
        // Advancing the main looper past the 60-second countdown lets every tick run, so the label
        // goes back to its retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", button.getText().toString());
    }

    @Test
    public void registeringWithTheCodeLogsIn() throws Exception {
        Activity reg = fromDialog(R.id.but_register, RegisterActivity.class);
        String phone = "13900000201";
        type(reg, R.id.et_register_phone_number, phone);
        tap(reg, R.id.but_identifying);
        // The code request is asynchronous and codeFor returns null until the server has issued a
        // code, so the test polls before reading it.
        Screens.waitFor(() -> StubServer.codeFor(phone) != null);
        submit(reg, REGISTER, phone, StubServer.codeFor(phone), "secret1", "secret1");
        waitForToast("注册并且登录成功！");
        assertTrue(reg.isFinishing());
        assertLoggedIn(phone);
        // The register request's query must never carry the typed password in plain text.
        assertFalse(StubServer.queryOf("userInfo/register.do").contains("secret1"));
    }

    @Test
    public void forgottenPasswordScreenSendsACode() throws Exception {
        Activity pw = fromDialog(R.id.tv_forget_password, ForgetPasswordActivity.class);
        assertTrue(Screens.texts(pw).contains("忘记密码"));
        type(pw, R.id.et_forget_phone_number, "13900000301");
        tap(pw, R.id.but_forget_identifying);
        waitForToast("验证码已发送！");
        assertEquals("(60)秒后可重新发送", ((TextView) pw.findViewById(R.id.but_forget_identifying)).getText().toString());
        assertEquals(6, StubServer.codeFor("13900000301").length());
    }

    @Test
    public void changingThePasswordFromTheAccountScreenLogsIn() throws Exception {
        String phone = "13900000401";
        // The account must already exist on the server, since the change is checked by a later
        // login with the new password.
        Screens.signUp(phone, "secret1");
        Activity account = myScreen(R.id.id_btn_account, AccountActivity.class);
        tap(account, R.id.ll_revise);
        Activity pw = Screens.next(account, ForgetPasswordActivity.class);
        assertTrue(Screens.texts(pw).contains("修改密码"));
        type(pw, R.id.et_forget_phone_number, phone);
        tap(pw, R.id.but_forget_identifying);
        Screens.waitFor(() -> StubServer.codeFor(phone) != null);
        submit(pw, FORGET, phone, StubServer.codeFor(phone), "secret2", "secret2");
        waitForToast("修改成功并登录！");
        assertTrue(pw.isFinishing());
        assertLoggedIn(phone);
        assertFalse(StubServer.queryOf("userInfo/changePwd.do").contains("secret2"));
        // A direct login with the new password answers resultCode "200", which proves the server
        // stored the change.
        assertEquals("200", Screens.post("userInfo/login.do?pUserName=" + phone + "&pPassword=secret2").get("resultCode").getAsString());
    }

    @Test
    public void loggingInFromThePackagesDialog() throws Exception {
        Screens.signUp("13900000501", "secret1");
        AlertDialog dialog = loginDialog();
        typeIn(dialog, R.id.et_phone_number, "13900000501");
        typeIn(dialog, R.id.et_password, "secret1");
        // The dialog's own login button, not an activity view; the dialog must close on success.
        dialog.findViewById(R.id.but_login).performClick();
        waitForToast("登录成功！");
        assertFalse(dialog.isShowing());
        assertLoggedIn("13900000501");
        assertFalse(StubServer.queryOf("userInfo/login.do").contains("secret1"));
    }

    @Test
    public void loggingOutFromTheAccountScreen() throws Exception {
        // logIn only writes preferences, so the account screen starts logged in without any dialog
        // or login request.
        logIn("13900000601");
        Activity account = myScreen(R.id.id_btn_account, AccountActivity.class);
        assertTrue(Screens.texts(account).contains("退出登录"));
        tap(account, R.id.ll_drop_out);
        // The toast is read at once, with no wait, so logging out must show it synchronously
        // during the click.
        assertEquals("账号已退出！", Screens.lastToast());
        assertFalse(Screens.texts(account).contains("退出登录"));
        // After logout both msg and token read back as the empty default.
        assertEquals("", SPUtils.get(account, "msg", ""));
        assertEquals("", SPUtils.get(account, "token", ""));
    }

    @Test
    public void ordersOfTheLoggedInUser() throws Exception {
        logIn("13900000701");
        // The order is granted before the screen opens, so the first order request already finds
        // it.
        StubServer.grantOrder("13900000701", "影视VIP月包");
        Activity orders = myScreen(R.id.id_btn_myorder, MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.list);
        // The adapter is set only once the order reply arrives, so the list's texts are checked
        // after that.
        Screens.waitFor(() -> list.getAdapter() != null);
        assertTrue(Screens.texts(orders).contains("影视VIP月包"));
        assertFalse(Screens.texts(orders).contains("暂无订购记录"));
    }

    @Test
    public void packageOpensThePayPageWhenLoggedInAndTheLoginDialogWhenNot() throws Exception {
        // The dialog is dismissed at once; the call is only used to launch main and switch the
        // pager to the tile page.
        loginDialog().dismiss();
        for (int id : MEALS) {
            main.findViewById(id).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // With no msg preference, every tile shows a dialog holding the login button instead
            // of starting an activity.
            assertTrue(dialog.isShowing() && dialog.findViewById(R.id.but_login) != null);
            dialog.dismiss();
        }
        // None of the four logged-out clicks started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // msg equal to "success" is enough for the tiles to count as logged in; no token is set
        // here.
        SPUtils.put(main, "msg", "success");
        for (int id : MEALS) {
            main.findViewById(id).performClick();
            // Each tile starts the pay screen, and all four load the same pay URL.
            WebView web = (WebView) Screens.next(main, webPayActivity.class).findViewById(R.id.id_webview);
            assertEquals("http://pay-portal.example/apppack?payid=10971001", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void setMealRoutesOpenThePackagesScreen() throws Exception {
        main = Screens.launch();
        // Each route starts its own SetMealActivity; the loop below takes the four started
        // activities one by one.
        Router.navigateToSetMealActivityA(main);
        Router.navigateToSetMealActivityB(main);
        Router.navigateToSetMealActivityC(main);
        Router.navigateToSetMealActivityD(main);
        for (int i = 0; i < 4; i++) {
            Activity meal = Screens.next(main, SetMealActivity.class);
            // Waits until the fourth tile exists, that is until the layout with all tiles has been
            // shown.
            Screens.waitFor(() -> meal.findViewById(R.id.set_meal_4) != null);
            assertTrue(Screens.texts(meal).contains("产品订购"));
        }
    }

    // ---- rules, branches and error paths ----

    @Test
    public void registerScreenRefusesBadFieldsInOrder() throws Exception {
        Activity reg = fromDialog(R.id.but_register, RegisterActivity.class);
        // A ten-digit number is refused before any request: the button keeps its idle label and
        // the server holds no code.
        type(reg, R.id.et_register_phone_number, "1390000080");
        tap(reg, R.id.but_identifying);
        assertEquals("手机号输入有误", Screens.lastToast());
        assertEquals("获取验证码", ((TextView) reg.findViewById(R.id.but_identifying)).getText().toString());
        assertNull(StubServer.codeFor("1390000080"));
        // Each call makes only one field bad and keeps the earlier ones valid, so the toasts show
        // the check order: phone (twelve digits), code (five digits), empty password (a single
        // space counts), length under 6 ("12345"), then mismatch.
        assertEquals("手机号输入有误！", submit(reg, REGISTER, "139000008011", "123456", "secret1", "secret1"));
        assertEquals("验证码输入有误！", submit(reg, REGISTER, "13900000801", "12345", "secret1", "secret1"));
        assertEquals("注册密码输入为空！", submit(reg, REGISTER, "13900000801", "123456", " ", "secret1"));
        assertEquals("密码长度设置为6~18位之间", submit(reg, REGISTER, "13900000801", "123456", "12345", "12345"));
        assertEquals("两次密码输入不同", submit(reg, REGISTER, "13900000801", "123456", "secret1", "secret2"));
        // No refused submit may close the screen.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void passwordScreenRefusesBadFieldsInOrder() throws Exception {
        Activity pw = fromDialog(R.id.tv_forget_password, ForgetPasswordActivity.class);
        // Nine digits, refused before any request.
        type(pw, R.id.et_forget_phone_number, "139000009");
        tap(pw, R.id.but_forget_identifying);
        assertEquals("手机号输入有误", Screens.lastToast());
        assertNull(StubServer.codeFor("139000009"));
        // An empty phone gets this screen's message, which has no exclamation mark unlike the
        // register screen's.
        assertEquals("手机号输入有误", submit(pw, FORGET, "", "123456", "secret1", "secret1"));
        assertEquals("验证码输入有误！", submit(pw, FORGET, "13900000901", "1234567", "secret1", "secret1"));
        assertEquals("新密码输入有空！", submit(pw, FORGET, "13900000901", "123456", "", "secret1"));
        // Nineteen characters is over 18; the repeat "x" also differs, but the length check comes
        // first, so its toast wins.
        assertEquals("密码长度设置为6~18位之间！", submit(pw, FORGET, "13900000901", "123456", "1234567890123456789", "x"));
        assertEquals("两次密码输入不同", submit(pw, FORGET, "13900000901", "123456", "secret1", "secret2"));
        assertFalse(pw.isFinishing());
    }

    @Test
    public void loginDialogRefusesBadFieldsInOrder() throws Exception {
        AlertDialog dialog = loginDialog();
        // Each row holds phone, password and expected toast: empty phone, ten digits, empty
        // password, five-character password, in check order.
        String[][] cases = {{"", "secret1", "输入账号不正确，请输入正确账号！"},
                {"1390000100", "secret1", "输入账号位数不正确，请输入正确账号！"},
                {"13900001001", "", "输入密码不正确，请输入正确密码！"},
                {"13900001001", "12345", "密码长度错误，长度为（6 ~ 18位）！"}};
        for (String[] c : cases) {
            typeIn(dialog, R.id.et_phone_number, c[0]);
            typeIn(dialog, R.id.et_password, c[1]);
            dialog.findViewById(R.id.but_login).performClick();
            assertEquals(c[2], Screens.lastToast());
        }
        // After four refusals the dialog is still open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void serverRefusalsShowTheServersMessage() throws Exception {
        String phone = "13900001101";
        Screens.signUp(phone, "secret1");
        AlertDialog dialog = loginDialog();
        typeIn(dialog, R.id.et_phone_number, phone);
        // A wrong password for an existing account: the toast carries the server's refusal and the
        // dialog stays open.
        typeIn(dialog, R.id.et_password, "wrong12");
        dialog.findViewById(R.id.but_login).performClick();
        waitForToast("登录失败！用户名或密码错误");
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.but_register).performClick();
        Activity reg = Screens.next(main, RegisterActivity.class);
        // No code was ever requested for this phone, so the server refuses the registration and
        // the screen stays open.
        submit(reg, REGISTER, "13900001102", "000000", "secret1", "secret1");
        waitForToast("注册失败！验证码错误");
        assertFalse(reg.isFinishing());
        // Still logged out, so the tile shows the login dialog again, which leads to the
        // forgotten-password screen.
        main.findViewById(R.id.set_meal_1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_forget_password).performClick();
        Activity pw = Screens.next(main, ForgetPasswordActivity.class);
        submit(pw, FORGET, phone, "000000", "secret2", "secret2");
        waitForToast("修改失败!验证码错误");
        assertFalse(pw.isFinishing());
        // No refused request may store a login.
        assertEquals("", SPUtils.get(pw, "msg", ""));
    }

    @Test
    public void failedAccountRequestsShowAToast() throws Exception {
        String network = "网络情况不佳，请稍后再试";
        // A 500 status shows the HTTP error text in the toast; the calls with 0 below show the
        // network toast instead.
        StubServer.fail("authority/verifyCode.do", 500);
        Activity reg = fromDialog(R.id.but_register, RegisterActivity.class);
        type(reg, R.id.et_register_phone_number, "13900001302");
        tap(reg, R.id.but_identifying);
        waitForToast("系统异常:HTTP 500 Internal Server Error");
        StubServer.fail("userInfo/register.do", 0);
        submit(reg, REGISTER, "13900001302", "123456", "secret1", "secret1");
        waitForToast(network);
        StubServer.fail("userInfo/login.do", 500);
        AlertDialog dialog = loginDialog();
        typeIn(dialog, R.id.et_phone_number, "13900001301");
        typeIn(dialog, R.id.et_password, "secret1");
        dialog.findViewById(R.id.but_login).performClick();
        waitForToast("系统异常:HTTP 500 Internal Server Error");
        StubServer.fail("authority/verifyCode.do", 0);
        dialog.findViewById(R.id.tv_forget_password).performClick();
        Activity pw = Screens.next(main, ForgetPasswordActivity.class);
        type(pw, R.id.et_forget_phone_number, "13900001301");
        tap(pw, R.id.but_forget_identifying);
        waitForToast(network);
        StubServer.fail("userInfo/changePwd.do", 500);
        submit(pw, FORGET, "13900001301", "123456", "secret2", "secret2");
        waitForToast("系统异常:HTTP 500 Internal Server Error");
        assertFalse(pw.isFinishing());
        // Clears the failures set so far before the user is signed up and the order failure is set
        // alone.
        StubServer.reset();
        logIn("13900001301");
        StubServer.fail("authSearch/userOrderSearch.do", 0);
        myScreen(R.id.id_btn_myorder, MyOrderActivity.class);
        waitForToast(network);
    }

    /**
     * Every test's failures are cleared so they cannot fail a later test's requests.
     */
    @After
    public void forgetFailures() {
        StubServer.reset();
    }

    @Test
    public void accountScreenHidesLogOutWhenLoggedOut() throws Exception {
        // Without login preferences the change-password entry is shown but the logout entry is
        // not.
        Activity account = myScreen(R.id.id_btn_account, AccountActivity.class);
        assertTrue(Screens.texts(account).contains("修改密码"));
        assertFalse(Screens.texts(account).contains("退出登录"));
    }

    @Test
    public void orderListKeepsItsHintWithoutTokenOrOrders() throws Exception {
        // Opened before logIn, so this screen starts with no token.
        Activity noToken = myScreen(R.id.id_btn_myorder, MyOrderActivity.class);
        logIn("13900001201");
        main.findViewById(R.id.id_btn_myorder).performClick();
        Activity orders = Screens.next(main, MyOrderActivity.class);
        // Waits until the activity's private list field is set, which happens only for the screen
        // opened with a token.
        Screens.waitFor(() -> field(orders, "list") != null);
        assertTrue(Screens.texts(orders).contains("暂无订购记录"));
        // With no orders the hint stays and the list view gets no adapter.
        assertNull(((ListView) orders.findViewById(R.id.list)).getAdapter());
        assertTrue(Screens.texts(noToken).contains("暂无订购记录"));
        // The screen opened without a token never sets the field.
        assertNull(field(noToken, "list"));
    }

    // ---- helpers ----

    private AlertDialog loginDialog() throws Exception {
        // Page 1 of the home pager holds the package tiles; tapping the first while logged out
        // shows the login dialog, the latest one shown.
        main = Screens.launch();
        ((ViewPager) main.findViewById(R.id.id_pager)).setCurrentItem(1);
        Screens.waitFor(() -> main.findViewById(R.id.set_meal_1) != null);
        main.findViewById(R.id.set_meal_1).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The button is tapped inside the login dialog, and the screen it starts is taken from main.
     */
    private <T extends Activity> T fromDialog(int button, Class<T> cls) throws Exception {
        loginDialog().findViewById(button).performClick();
        return Screens.next(main, cls);
    }

    /**
     * Page 2 of the home pager holds the account and order buttons; the test waits until the
     * button is laid out before clicking it.
     */
    private <T extends Activity> T myScreen(int button, Class<T> cls) throws Exception {
        main = Screens.launch();
        ((ViewPager) main.findViewById(R.id.id_pager)).setCurrentItem(2);
        Screens.waitFor(() -> main.findViewById(button) != null);
        main.findViewById(button).performClick();
        return Screens.next(main, cls);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void typeIn(AlertDialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Fills phone, code, password and its repeat of a screen, taps its submit button; the toast shown. */
    private static String submit(Activity a, int[] ids, String... values) {
        // values may be shorter than four, but the button at index 4 is always tapped; the toast
        // returned is whatever was shown last.
        for (int i = 0; i < values.length; i++) {
            type(a, ids[i], values[i]);
        }
        tap(a, ids[4]);
        return Screens.lastToast();
    }

    /**
     * getDeclaredField looks only at fields declared on the object's own class; a lookup or access
     * failure becomes an AssertionError that fails the test.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls until the latest toast equals the text exactly, since replies arrive asynchronously.
     */
    private static void waitForToast(String text) {
        Screens.waitFor(() -> text.equals(Screens.lastToast()));
    }

    private static void assertLoggedIn(String phone) {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("success", SPUtils.get(c, "msg", ""));
        // A stored login token is 32 characters long.
        assertEquals(32, SPUtils.get(c, "token", "").length());
        assertEquals(phone, SPUtils.get(c, "userName", ""));
    }

    /** A user who logged in before this start of the app: the preferences a login stores. */
    private static void logIn(String phone) throws Exception {
        // The account is created through the stub server so the stored token is one the server
        // knows.
        String token = Screens.signUp(phone, "secret1").get("token").getAsString();
        Context c = RuntimeEnvironment.getApplication();
        SPUtils.put(c, "msg", "success");
        SPUtils.put(c, "token", token);
        SPUtils.put(c, "userName", phone);
    }
}
