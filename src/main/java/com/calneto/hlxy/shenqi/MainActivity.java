/*
 * Bridges the Unity game to the evmelor member SDK. Each override first runs the superclass
 * version, then posts its SDK call onto the UI thread of UnityPlayer.currentActivity. onCreate
 * starts SDK initialization, and the later calls (Login, ShowCenter, UpdatePlayerInfo,
 * UpdateLevel, Pay, Exit) rely on it. Only login and logout results go back to the game, through
 * U3DInterface.SendMessage; the other callbacks only print or do nothing. Game input arrives as
 * space-separated strings that Pay and UpdatePlayerInfo split.
 */
package com.calneto.hlxy.shenqi;

import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.evmelor.callback.HttpDataCallBack;
import com.evmelor.callback.InitCallBack;
import com.evmelor.callback.MemberCenterCallBack;
import com.evmelor.callback.MemberLoginCallBack;
import com.evmelor.callback.MemberPayCallBack;
import com.evmelor.core.SDKInstace;
import com.evmelor.entity.PayOrderModel;
import com.zhwq.hlxy.CommonActivityWithJPush;
import com.zhwq.hlxy.MessageType;
import com.zhwq.hlxy.U3DInterface;

public class MainActivity extends CommonActivityWithJPush {
	/**
	 * Tokens of the most recent player-info string, split on single spaces; null until
	 * UpdatePlayerInfo has run.
	 */
	String[] mPlayerInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// SDK calls go through runOnUiThread so they run on the UI thread even when the game calls
		// in from another thread; every method below repeats this pattern.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The value 17 is passed to SDKInitialize as it is; only success is logged through
				// Print, and InitFail leaves no trace.
				SDKInstace.SDKInitialize(MainActivity.this, 17,
						new InitCallBack()
						{
							@Override
							public void InitSuccess(int SDKVer)
							{
                                Print("初始化成功");
							}
							
							@Override
							public void InitFail(int SDKVer)
							{
							}
							
						});	
			}
			
		});
	}

	@Override
	public void Login() {
		super.Login();
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only Success reaches the game; Fail and Canel just print, so the game receives
				// no message for them.
				SDKInstace.MemberRegLoginPanel(true,
						new MemberLoginCallBack() {

							@Override
							public void Success(long UserID, String Token) {
								System.out.println("User Login Success UserID:"
										+ String.valueOf(UserID) + " Token:"
										+ Token);
								// Example: Token "abc" and UserID 42 give
								// "r=shenqiios&token=abc&uid=42", which is sent to the game as the
								// ON_LOGIN payload.
								String userInfo = "r=shenqiios&token=" + Token
										+ "&uid=" + UserID;

								U3DInterface.SendMessage(
										MessageType.ON_LOGIN, userInfo);
							}

							@Override
							public void Fail(String errCode) {
								System.out.println("User Login Fail Code:"
										+ errCode);
							}

							@Override
							public void Canel() {
								System.out.println("User Login Fail Canel!");
							}
						});
			}

		});
	}

	@Override
	public void ShowCenter() {
		super.ShowCenter();
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SDKInstace.MemberCenterPanel(new MemberCenterCallBack() {
					@Override
					public void Logout(long UserID) {
						System.out.println("User LogOut UserID:" + UserID);
						// Logout from the member center is forwarded to the game with a null
						// payload.
						U3DInterface.SendMessage(MessageType.ON_LOGOUT,
								null);
					}

				});
			}

		});
	}

	@Override
	public void UpdatePlayerInfo(final String playerInfo) {
		super.UpdatePlayerInfo(playerInfo);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A string with no spaces gives a one-element array; a null playerInfo throws here
				// on the UI thread.
				mPlayerInfo = playerInfo.split(" ");
				// Both HttpDataCallBack methods are empty, so the result of reporting the entered
				// role is ignored.
				SDKInstace.InGame(zoneId, zoneName, zoneId, roleId, roleName,new HttpDataCallBack(){
                    @Override
                    public void HttpSuccess(String Json) {
                        
                    }

                    @Override
                    public void HttpFail(int reciverType) {

                    }
                });
			}

		});
	}
	@Override
	public void UpdateLevel(final int level) {
		super.UpdateLevel(level);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Reports the new level with the current zoneId and roleName; success and failure
				// are both ignored.
				SDKInstace.MemberLevelUp(zoneId, roleName, level,new HttpDataCallBack() {
                    @Override
                    public void HttpSuccess(String Json) {

                    }

                    @Override
                    public void HttpFail(int reciverType) {

                    }
                });
			}

		});
	}

	@Override
	public void Pay(final String payInfo) {
		super.Pay(payInfo);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// payInfo must hold at least two space-separated tokens with an integer first, or
				// parsing throws on the UI thread.
				String[] strArray = payInfo.split(" ");
				// PMoney is ten times the amount: "6 pack" gives Money 6, PMoney 60 and an order
				// number of "pack_" followed by the current milliseconds.
				int PMoney = Integer.parseInt(strArray[0]) * 10;
				// Appending currentTimeMillis gives repeated purchases of the same item different
				// order numbers, unless two fall in the same millisecond.
				SDKInstace.PayOperatePanel(strArray[1]+"_"+System.currentTimeMillis(),
						zoneId, Integer.parseInt(strArray[0]), PMoney,
						"元宝", false, 10, new MemberPayCallBack() {
							// Only success is handled, by printing the order fields; the game is
							// not notified from here.
							@Override
							public void PaySuccess(
									PayOrderModel pEntity) {
								System.out
										.println("PayActon Success OrderNo:"
												+ pEntity.getOrderNo());
								System.out.println("OutOrderNo:"
										+ pEntity.getOutPayNo());
								System.out.println("UserID:"
										+ pEntity.getUserID());
								System.out.println("Money:"
										+ pEntity.getMoney());
								System.out.println("PMoney:"
										+ pEntity.getPMoney());
								System.out.println("MName:"
										+ pEntity.getMName());
								System.out.println("PayTime:"
										+ pEntity.getPayTime());
							}
						});
			}

		});
	}

	@Override
	public void Exit() {
		super.Exit();
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Logs the member out of the SDK after the superclass exit handling has run.
				SDKInstace.MemberLogout();
			}

		});
	}

}
