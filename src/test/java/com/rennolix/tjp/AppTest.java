/*
 * Robolectric tests drive the login screens and the main screen against a local SignInServer,
 * which starts before each test on the port of base_url and stops after it. Helpers type into
 * fields, click and wait for the loading dialog to close, and open the screen an intent names. The
 * flows check three things: a first login by one method leads on to the other, refusals show a
 * toast and keep the screen open, and a signed-in start shows the web page. Page settings are also
 * checked to parse by key.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.fragment.web.WebFragment;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginPasswordActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginSmsActivity;
import com.rennolix.tjp.yunzhong.fragment.menu.YzH5Fragment;
import com.rennolix.tjp.yunzhong.model.app.AppPageModel;
import com.rennolix.tjp.yunzhong.utils.YzSpImp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "secret";
    private SignInServer server;

    @Before
    public void startServer() throws Exception {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        // This phone is the server's only account, so the server gives it uid "1".
        server = new SignInServer(Uri.parse(baseUrl).getPort(), Map.of(PHONE, PASSWORD));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newUserSignsInByPasswordThenSmsCodeFromTheStart() throws Exception {
        // With no token saved, the main screen should start the password screen at once.
        YzMainActivity main = Robolectric.setupActivity(YzMainActivity.class);
        Intent toPassword = shadowOf(main).getNextStartedActivity();
        Activity passwordScreen = open(YzLoginPasswordActivity.class, toPassword);
        type(passwordScreen, R.id.phoneEd, PHONE);
        type(passwordScreen, R.id.pwdEd, PASSWORD);
        // After only a password login, the server still reports first_login 1, and the password
        // screen should start the SMS screen; answering it with RESULT_CANCELED must leave the
        // password screen open.
        shadowOf(passwordScreen).receiveResult(click(passwordScreen, R.id.loginBtn), Activity.RESULT_CANCELED, null);
        assertFalse(passwordScreen.isFinishing());
        // Logging in again should start the SMS screen once more, now carrying the password as
        // extra "1".
        Intent toSms = click(passwordScreen, R.id.loginBtn);
        assertEquals(PASSWORD, toSms.getStringExtra("1"));

        Activity smsScreen = open(YzLoginSmsActivity.class, toSms);
        assertEquals(PHONE, text(smsScreen, R.id.phoneEd));
        click(smsScreen, R.id.codeBtn);
        // The toast should be the server's message for a sent code.
        assertEquals("验证码已发送", getTextOfLatestToast());
        assertFalse(smsScreen.findViewById(R.id.codeBtn).isEnabled());
        // The first tick runs before the clock moves, with 60000 ms left, so 60000 / 1000 shows
        // "60s".
        assertEquals("60s", text(smsScreen, R.id.codeBtn));
        // After the full minute, onFinish should restore the starting label and enable the button
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(smsScreen, R.id.codeBtn));
        assertTrue(smsScreen.findViewById(R.id.codeBtn).isEnabled());

        // server.code reads the last code the server issued for this phone.
        type(smsScreen, R.id.msmCodeEd, server.code(PHONE));
        click(smsScreen, R.id.loginBtn);
        // Both login paths have now passed, so first_login is 0 and the SMS screen should close
        // with success.
        assertSignedIn(smsScreen);
        // Passing RESULT_OK back up the chain should close each earlier screen in turn, and main
        // should then show the menu page.
        shadowOf(passwordScreen).receiveResult(toSms, Activity.RESULT_OK, null);
        assertSignedIn(passwordScreen);
        shadowOf(main).receiveResult(toPassword, Activity.RESULT_OK, null);
        // The fragment commit is asynchronous, so the looper must run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof YzH5Fragment);
    }

    @Test
    public void newUserSignsInBySmsCodeThenPassword() throws Exception {
        Activity smsScreen = Robolectric.setupActivity(YzLoginSmsActivity.class);
        type(smsScreen, R.id.phoneEd, PHONE);
        click(smsScreen, R.id.codeBtn);
        type(smsScreen, R.id.msmCodeEd, server.code(PHONE));
        // A first login by SMS code should start the password screen.
        Intent toPassword = click(smsScreen, R.id.loginBtn);

        Activity passwordScreen = open(YzLoginPasswordActivity.class, toPassword);
        type(passwordScreen, R.id.pwdEd, PASSWORD);
        click(passwordScreen, R.id.loginBtn);
        assertSignedIn(passwordScreen);
        shadowOf(smsScreen).receiveResult(toPassword, Activity.RESULT_OK, null);
        assertSignedIn(smsScreen);
    }

    @Test
    public void refusalsAndFailedRequestsToastAndKeepTheUser() throws Exception {
        Activity passwordScreen = Robolectric.setupActivity(YzLoginPasswordActivity.class);
        type(passwordScreen, R.id.phoneEd, PHONE);
        type(passwordScreen, R.id.pwdEd, "wrong");
        // A wrong password is refused with code 400, so no screen starts and the server's message
        // is shown.
        assertNull(click(passwordScreen, R.id.loginBtn));
        assertEquals("密码错误", getTextOfLatestToast());

        Activity smsScreen = Robolectric.setupActivity(YzLoginSmsActivity.class);
        // Four digits fail the server's eleven-digit check, and the code button should stay
        // enabled because no code was sent.
        type(smsScreen, R.id.phoneEd, "1380");
        click(smsScreen, R.id.codeBtn);
        assertEquals("手机号格式错误", getTextOfLatestToast());
        assertTrue(smsScreen.findViewById(R.id.codeBtn).isEnabled());

        // With the server stopped the connection is refused, and YzHttpUtils turns that into code
        // -1 with the exception text, which the toast shows.
        server.stop();
        assertNull(click(passwordScreen, R.id.loginBtn));
        assertTrue(getTextOfLatestToast().contains("ConnectException"));
        assertFalse(passwordScreen.isFinishing() || smsScreen.isFinishing());
    }

    @Test
    public void signedInStartShowsPageGoesBackAndReportsFinish() {
        // A saved token makes the main screen skip login and show the menu page at once.
        new YzSpImp(RuntimeEnvironment.getApplication()).setToken("token");
        YzMainActivity main = Robolectric.setupActivity(YzMainActivity.class);
        Fragment menu = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The web page is the child fragment in mainView of the menu fragment, and its title
        // should be hidden.
        View web = menu.getChildFragmentManager().findFragmentById(R.id.mainView).getView();
        assertEquals(View.GONE, web.findViewById(R.id.titleTv).getVisibility());
        WebView webView = web.findViewById(R.id.webView);
        String home = main.getString(R.string.menu_url);
        assertEquals(home, shadowOf(webView).getLastLoadedUrl());

        shadowOf(webView).pushEntryToHistory(home);
        shadowOf(webView).pushEntryToHistory(home + "/detail");
        // With two history entries, back should step the WebView back to home instead of leaving.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home, webView.getUrl());

        ((WebFragment) shadowOf(webView).getJavascriptInterface("app")).finish();
        // finish() posts its work to the UI thread, so the looper must run; a new menu fragment of
        // type MENU_H5 should then replace the old one while main stays open.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotSame(menu, shown);
        assertEquals(YzMainActivity.MENU_H5, ((BaseMenuFragment) shown).getMenuType());
        assertFalse(main.isFinishing());
    }

    @Test
    public void pageSettingsFillByKey() {
        // Gson accepts the single quotes because it parses leniently; an absent is_withdraw should
        // stay 0 and an absent list should stay null.
        AppPageModel page = new Gson().fromJson(
                "{'is_decorate':1,'register_type':2,'decorate_bottom_menu':[{},{}],'login_type':{}}", AppPageModel.class);
        assertEquals(1, page.getIs_decorate());
        assertEquals(2, page.getDecorate_bottom_menu().size());
        assertNotNull(page.getLogin_type());
        assertEquals(0, page.getIs_withdraw());
        assertFalse(page.toString().contains("register_type") || page.toString().contains("login_type"));
        assertNull(new Gson().fromJson("{}", AppPageModel.class).getDecorate_bottom_menu());
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // The intent must name the expected screen before it is built, so a wrong target fails
        // here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // Clicks, sees the loading dialog until the answer has come, and returns the screen started.
    private static Intent click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        assertTrue(getLatestDialog().isShowing());
        // Polls up to 500 times, 10 ms apart (about five seconds), running posted main-thread work
        // so the answer from the background thread can arrive.
        for (int i = 0; i < 500 && getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(getLatestDialog().isShowing());
        // The result is null when the click started no screen, which is how the tests check
        // refusals.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertSignedIn(Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The server's token is a UUID string, always 36 characters, and the only account's uid is
        // "1".
        assertEquals(36, screen.getSharedPreferences("yz_sp", 0).getString("token", "").length());
        assertEquals("1", screen.getSharedPreferences("yz_sp", 0).getString("uid", null));
    }
}
