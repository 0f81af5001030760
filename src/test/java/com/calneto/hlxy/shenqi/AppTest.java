/*
 * Robolectric tests that run the whole app against SDKServer. They cover start-up settings,
 * upgrade, the closed-game notice, device registration, network errors, login, logout, reports,
 * pay and the local account store. Before each test, start() starts the server, empties the list
 * of game messages, captures stdout into out and removes all sdk.* system properties. Tests set
 * sdk.* properties before App(), and the assertions show that these shape the settings the app
 * receives. Requests finish on worker threads, so checks wait through Idle.
 */
package com.calneto.hlxy.shenqi;

import static android.content.DialogInterface.*;
import static com.calneto.hlxy.shenqi.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.*;

import com.alibaba.fastjson.*;
import com.evmelor.biz.control.SDKControl;
import com.evmelor.core.*;
import com.evmelor.entity.UserInfoEntity;
import com.evmelor.stub.SDKServer;
import com.evmelor.view.common.*;
import com.unity3d.player.UnityPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/**
	 * Holds everything the app prints. Tests search it for log lines such as User Login.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The same list object as UnityPlayer.Messages, so clearing it also clears what the app
	 * recorded.
	 */
	final List<String> game = UnityPlayer.Messages;

	@Before
	public void start() throws Exception
	{
		SDKServer.Start();
		game.clear();
		System.setOut(new PrintStream(out, true));
		// Stops sdk.* settings from one test from leaking into the next.
		System.getProperties().keySet().removeIf(k -> k.toString().startsWith("sdk."));
	}

	Intent Next()
	{
		// Takes the next activity the app asked to start, or null when there is none.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	String Text(Activity activity)
	{
		return ((TextView) Content(activity)).getText().toString();
	}

	/**
	 * Opens the login panel through MainActivity.Login and fills in name and password unless name
	 * is null, in which case the prefilled values stay. It then presses the given button and waits
	 * for new output containing User Login.
	 */
	void Panel(MainActivity main, String name, String password, int button) throws Exception
	{
		main.Login();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup fields = (ViewGroup) shadowOf(panel).getView();
		if (name != null)
		{
			((EditText) fields.getChildAt(0)).setText(name);
			((EditText) fields.getChildAt(1)).setText(password);
		}
		// Only output printed after the click is searched, so an earlier login's log cannot end
		// the wait.
		int sent = out.toString().length();
		panel.getButton(button).performClick();
		Idle(() -> out.toString().substring(sent).contains("User Login"));
	}

	MainActivity LoggedIn(String name) throws Exception
	{
		MainActivity main = App();
		// BUTTON_NEUTRAL is Register, so this creates the account with password pw.
		Panel(main, name, "pw", BUTTON_NEUTRAL);
		return main;
	}

	@Test
	public void splashIsBlackThenMain() throws Exception
	{
		assertNotNull(App());
		// The splash must be opaque black, 0xFF000000.
		assertEquals(0xFF000000, ((ColorDrawable) Content(splash).getBackground()).getColor());
	}

	@Test
	public void initSavesAddressListAndSettings() throws Exception
	{
		// Alipay_state 0 must turn that pay way off, while the other way stays on.
		System.setProperty("sdk.Alipay_state", "0");
		App();
		// After checkurl becomes true, reflection reads SDKControl's private targetPath. That file
		// must hold a one-element array of the current Url, such as ["x"] for Url x.
		Idle(() -> SDKControl.checkurl);
		Field path = SDKControl.class.getDeclaredField("targetPath");
		path.setAccessible(true);
		assertEquals("[\"" + LoadConfigImpl.Url + "\"]", Files.readString(new File((String) path.get(null)).toPath()));
		assertTrue(!SDKInstace.sEntity.getAlipayState() && SDKInstace.sEntity.getUnipayState() && SDKInstace.IsInitDB);
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upgradeHandsDownloadToInstaller() throws Exception
	{
		System.setProperty("sdk.Upgrade", "game.apk");
		App();
		Intent[] install = new Intent[1];
		// Waits until the app starts an activity. It must be a VIEW intent typed as a package
		// archive, and its file must contain upgrade/game.apk.
		Idle(() -> (install[0] = Next()) != null);
		assertEquals("android.intent.action.VIEW application/vnd.android.package-archive",
				install[0].getAction() + " " + install[0].getType());
		assertEquals("upgrade/game.apk", Files.readString(new File(install[0].getData().getPath()).toPath()));
	}

	@Test
	public void closedGameShowsNotice() throws Exception
	{
		System.setProperty("sdk.IsOpen", "0");
		System.setProperty("sdk.Note", "停服维护");
		// With IsOpen 0, a notice must show the Note text, and UserID must go from 5 to 0.
		// LockLogin must stay false.
		SDKInstace.UserID = 5;
		App();
		Activity notice = Start(Next());
		assertEquals("停服维护 0", Text(notice) + " " + SDKInstace.UserID);
		assertFalse(SDKControl.LockLogin);
	}

	@Test
	public void bindRegistersDeviceAccount() throws Exception
	{
		System.setProperty("sdk.UserBind", "2");
		SDKInstace.UserID = 777;
		// ANDROID_ID A1B2 with no stored accounts gives the name a1b2_1. The server must record
		// BindUserID "777", and the screen must show the generated password.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "A1B2");
		App();
		Activity register = Start(Next());
		Idle(() -> CommonPerSISImpl.DB.CheckUserInfoForName("a1b2_1"));
		JSONObject user = SDKServer.Users.get("a1b2_1");
		assertTrue(user.get("BindUserID").equals("777") && Text(register).contains(user.getString("PassWord")));
	}

	@Test
	public void networkErrorAlertFinishesGame() throws Exception
	{
		// With the server stopped, start-up must show NetWorkError, and the negative button must
		// finish MainActivity.
		SDKServer.Stop();
		MainActivity main = App();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(NeedChangeValue.NetWorkError, shadowOf(alert).getMessage());
		alert.getButton(BUTTON_NEGATIVE).performClick();
		Idle(main::isFinishing);
		assertTrue(main.isFinishing());
	}

	@Test
	public void loginReachesGameOnlyOnSuccess() throws Exception
	{
		MainActivity main = LoggedIn("alice");
		// A null name keeps the prefilled alice fields. Registration already sent one game
		// message, so this login's OnLogin is at index 1 and carries the server's token and uid.
		Panel(main, null, null, BUTTON_POSITIVE);
		JSONObject alice = SDKServer.Users.get("alice");
		assertEquals("SDKManager.OnLogin(r=shenqiios&token=" + alice.get("Token") + "&uid=" + alice.get("UserID") + ")",
				game.get(1));
		// A wrong password must log code 403 and add no game message, so the size stays 2.
		Panel(main, "alice", "bad", BUTTON_POSITIVE);
		assertTrue(out.toString().contains("User Login Fail Code:403"));
		assertEquals(2, game.size());
	}

	@Test
	public void centreLogoutReachesGame() throws Exception
	{
		MainActivity main = LoggedIn("carol");
		main.ShowCenter();
		// The centre's logout must send OnLogout with null and clear UserInfo.
		ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
		Idle(() -> game.size() == 2);
		assertTrue(game.get(1).equals("SDKManager.OnLogout(null)") && SDKInstace.UserInfo == null);
	}

	@Test
	public void reportsAndPayReachServer() throws Exception
	{
		MainActivity main = LoggedIn("erin");
		// The zone name arrives at the server as ServerName, alongside ZoneID, RoleID, RoleName
		// and Level.
		main.UpdatePlayerInfo("3 三区 42 Hero");
		main.UpdateLevel(12);
		JSONObject erin = SDKServer.Users.get("erin");
		Idle(() -> erin.containsKey("Level") && erin.containsKey("RoleID"));
		assertEquals("[3, 三区, 42, Hero, 12]", List.of(erin.get("ZoneID"), erin.get("ServerName"), erin.get("RoleID"),
				erin.get("RoleName"), erin.get("Level")).toString());
		main.Pay("6 gold");
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("6元 = 60元宝 (1:10)", shadowOf(panel).getTitle());
		// The first pay is not marked paid, so the PayFail toast must appear. The order must still
		// be recorded with OutPayNo starting gold_ and PMoney "60", and nothing must print
		// PayActon.
		panel.getButton(BUTTON_POSITIVE).performClick();
		Idle(() -> NeedChangeValue.PayFail.equals(ShadowToast.getTextOfLatestToast()));
		JSONObject order = SDKServer.Orders.get(0);
		assertTrue(order.getString("OutPayNo").startsWith("gold_") && order.get("PMoney").equals("60"));
		assertFalse(out.toString().contains("PayActon"));
		// Once Paid is set, a second pay must print the order fields, with the user id taken from
		// the server.
		SDKServer.Paid = true;
		main.Pay("6 gold");
		ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
		Idle(() -> out.toString().contains("PayTime:"));
		assertTrue(out.toString().matches("(?s).*OutOrderNo:gold_\\d+\nUserID:" + erin.get("UserID") + "\nMoney:6\nPMoney:60\nMName:元宝.*"));
	}

	@Test
	public void accountStoreRules()
	{
		// The assertions show these store rules. SelectAll lists the latest LoginDate first. Names
		// are stored lower-cased and matched without regard to case. UpdateUser finds the row by
		// UserID and keeps the stored name. DeleteUsers removes a row by id.
		DBUtilImpl db = new DBUtilImpl(RuntimeEnvironment.getApplication());
		db.InsertUser(User("{UserID:1,UserName:'Alice',PassWord:'a',LoginDate:'2026-01-01'}"));
		db.InsertUser(User("{UserID:2,UserName:'bob',PassWord:'b',LoginDate:'2026-01-02'}"));
		assertEquals("bob", db.SelectAll().get(0).getUserName());
		db.UpdateUser(User("{UserID:1,PassWord:'new',LoginDate:'2026-01-03'}"));
		assertEquals("alice", db.GetLastLoginUser().getUserName());
		assertEquals("new", db.SelectUserInfoForName("ALICE").getPassWord());
		db.DeleteUsers(1);
		assertFalse(db.CheckUserForId("1"));
		assertEquals(1, db.SelectAll().size());
	}

	UserInfoEntity User(String json)
	{
		// fastjson accepts the unquoted keys and single quotes used in these JSON strings.
		return JSON.parseObject(json, UserInfoEntity.class);
	}
}
