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
import android.widget.*;

import com.alibaba.fastjson.JSONObject;
import com.evmelor.biz.control.SDKControl;
import com.evmelor.core.*;
import com.evmelor.entity.UserInfoEntity;
import com.evmelor.stub.SDKServer;
import com.evmelor.view.common.*;
import com.evmelor.view.login.QuickRegister;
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
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final List<String> game = UnityPlayer.Messages;

	@Before
	public void start() throws Exception
	{
		SDKServer.Start();
		SDKInstace.MemberLogout();
		game.clear();
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void reset()
	{
		System.getProperties().keySet().removeIf(k -> k.toString().startsWith("sdk."));
		SDKServer.Paid = false;
	}

	Intent Next()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	String Text(Activity activity)
	{
		return ((TextView) Content(activity)).getText().toString();
	}

	//游戏调Login, 在面板填入帐号密码(null时用面板给的)再按下按钮
	void Panel(MainActivity main, String name, String password, int button) throws Exception
	{
		main.Login();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		LinearLayout fields = (LinearLayout) shadowOf(panel).getView();
		if (name != null)
		{
			((EditText) fields.getChildAt(0)).setText(name);
			((EditText) fields.getChildAt(1)).setText(password);
		}
		int sent = out.toString().length();
		panel.getButton(button).performClick();
		Idle(() -> out.toString().substring(sent).contains("User Login"));
	}

	@Test
	public void splashIsBlackThenMain() throws Exception
	{
		Activity splash = Splash();
		assertEquals(0xFF000000, ((ColorDrawable) Content(splash).getBackground()).getColor());
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(MainActivity.class.getName(), Next().getComponent().getClassName());
	}

	@Test
	public void initSavesAddressListAndSettings() throws Exception
	{
		System.setProperty("sdk.Alipay_state", "0");
		App();
		Idle(() -> SDKControl.checkurl);
		Field path = SDKControl.class.getDeclaredField("targetPath");
		path.setAccessible(true);
		assertEquals("[\"" + LoadConfigImpl.Url + "\"]", Files.readString(new File((String) path.get(null)).toPath()));
		assertFalse(SDKInstace.sEntity.getAlipayState());
		assertTrue(SDKInstace.sEntity.getUnipayState() && SDKInstace.IsInitDB);
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upgradeHandsDownloadToInstaller() throws Exception
	{
		System.setProperty("sdk.Upgrade", "game.apk");
		App();
		Intent[] install = new Intent[1];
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
		SDKInstace.UserID = 5;
		App();
		Activity notice = Start(Next());
		assertTrue(notice instanceof NoticePanel);
		assertEquals("停服维护", Text(notice));
		assertEquals(0, SDKInstace.UserID);
	}

	@Test
	public void bindRegistersDeviceAccount() throws Exception
	{
		System.setProperty("sdk.UserBind", "2");
		SDKInstace.UserID = 777;
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "A1B2");
		App();
		Activity register = Start(Next());
		assertTrue(register instanceof QuickRegister);
		Idle(() -> CommonPerSISImpl.DB.CheckUserInfoForName("a1b2_1"));
		JSONObject user = SDKServer.Users.get("a1b2_1");
		assertEquals("777", user.getString("BindUserID"));
		assertTrue(Text(register).contains(user.getString("PassWord")));
	}

	@Test
	public void networkErrorAlertFinishesGame() throws Exception
	{
		SDKServer.Stop();
		MainActivity main = App();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(NeedChangeValue.NetWorkError, shadowOf(alert).getMessage());
		alert.getButton(BUTTON_NEGATIVE).performClick();
		Idle(() -> main.isFinishing());
		assertTrue(main.isFinishing());
	}

	@Test
	public void registerThenOfferedLoginReachGame() throws Exception
	{
		MainActivity main = App();
		Panel(main, "alice", "pw", BUTTON_NEUTRAL);
		Panel(main, null, null, BUTTON_POSITIVE);
		JSONObject alice = SDKServer.Users.get("alice");
		assertEquals(2, game.size());
		assertEquals("SDKManager.OnLogin(r=shenqiios&token=" + alice.get("Token") + "&uid=" + alice.get("UserID") + ")",
				game.get(1));
	}

	@Test
	public void wrongPasswordFailsWithoutMessage() throws Exception
	{
		MainActivity main = App();
		Panel(main, "bob", "pw", BUTTON_NEUTRAL);
		Panel(main, "bob", "bad", BUTTON_POSITIVE);
		assertTrue(out.toString().contains("User Login Fail Code:403"));
		assertEquals(1, game.size());
	}

	@Test
	public void centreLogoutReachesGame() throws Exception
	{
		MainActivity main = App();
		Panel(main, "carol", "pw", BUTTON_NEUTRAL);
		main.ShowCenter();
		ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
		Idle(() -> game.size() == 2);
		assertEquals("SDKManager.OnLogout(null)", game.get(1));
		assertNull(SDKInstace.UserInfo);
	}

	@Test
	public void playerInfoAndLevelReachServer() throws Exception
	{
		MainActivity main = App();
		Panel(main, "dave", "pw", BUTTON_NEUTRAL);
		main.UpdatePlayerInfo("3 三区 42 Hero");
		main.UpdateLevel(12);
		JSONObject dave = SDKServer.Users.get("dave");
		Idle(() -> dave.containsKey("Level") && dave.containsKey("RoleID"));
		assertEquals("[3, 三区, 42, Hero, 12]", List.of(dave.get("ZoneID"), dave.get("ServerName"), dave.get("RoleID"),
				dave.get("RoleName"), dave.get("Level")).toString());
	}

	@Test
	public void payIsUnpaidUntilMarkedPaid() throws Exception
	{
		MainActivity main = App();
		Panel(main, "erin", "pw", BUTTON_NEUTRAL);
		main.Pay("6 gold");
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("6元 = 60元宝 (1:10)", shadowOf(panel).getTitle());
		panel.getButton(BUTTON_POSITIVE).performClick();
		Idle(() -> NeedChangeValue.PayFail.equals(ShadowToast.getTextOfLatestToast()));
		JSONObject order = SDKServer.Orders.get(0);
		assertTrue(order.getString("OutPayNo").startsWith("gold_"));
		assertEquals("6 60", order.get("Money") + " " + order.get("PMoney"));
		assertFalse(out.toString().contains("PayActon Success"));
		SDKServer.Paid = true;
		main.Pay("6 gold");
		ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
		Idle(() -> out.toString().contains("PayTime:"));
		assertTrue(out.toString().contains("OutOrderNo:gold_"));
		assertTrue(out.toString().contains("UserID:" + SDKServer.Users.get("erin").get("UserID") + "\nMoney:6\nPMoney:60\nMName:元宝"));
	}

	UserInfoEntity User(long id, String name, String date)
	{
		UserInfoEntity user = new UserInfoEntity();
		user.setUserID(id);
		user.setUserName(name);
		user.setPassWord(name);
		user.setLoginDate(date);
		return user;
	}

	@Test
	public void accountStoreRules()
	{
		DBUtilImpl db = new DBUtilImpl(RuntimeEnvironment.getApplication());
		db.InsertUser(User(1, "Alice", "2026-01-01"));
		db.InsertUser(User(2, "bob", "2026-01-02"));
		assertEquals("bob", db.SelectAll().get(0).getUserName());
		db.UpdateUser(User(1, "new", "2026-01-03"));
		assertEquals("alice", db.GetLastLoginUser().getUserName());
		assertEquals("new", db.SelectUserInfoForName("ALICE").getPassWord());
		db.DeleteUsers(1);
		assertFalse(db.CheckUserForId("1"));
		assertEquals(1, db.SelectAll().size());
	}
}
