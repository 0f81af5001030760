/*
 * Drives SDK start-up. Init fills the shared SDKInstace.sEntity with device data, then, if the
 * config file loads, fires two independent requests whose callbacks may finish in either order.
 * The IP-list request caches its JSON in a file on external storage, reloads the DNS config from
 * it and sets checkurl. The init request copies server settings into sEntity and, through
 * LockLogin and downUrl, chooses the next step: an upgrade, a notice or an old-user binding
 * screen. The remaining helpers launch activities on SDKInstace.Context or delete files.
 */
package com.evmelor.biz.control;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.evmelor.biz.http.SDKHttpBiz;
import com.evmelor.biz.http.UserHttpBiz;
import com.evmelor.callback.HttpConnectCallBack;
import com.evmelor.core.CommonPerSISImpl;
import com.evmelor.core.CommonUntilImpl;
import com.evmelor.core.LoadConfigImpl;
import com.evmelor.core.SDKInstace;
import com.evmelor.core.UpgradeUtil;
import com.evmelor.entity.BaseMessageEntity;
import com.evmelor.entity.SDKInfoEntity;
import com.evmelor.entity.SDKInfoReModel;
import com.evmelor.view.common.AlterDialog;
import com.evmelor.view.common.CHProgressDialog;
import com.evmelor.view.common.NeedChangeValue;
import com.evmelor.view.common.NegativeListener;
import com.evmelor.view.common.NoticePanel;
import com.evmelor.view.login.QuickRegister;

import java.io.File;

public class SDKControl
{
	
	/**
	 * Cleared when an upgrade starts or the server reports the game closed; set when neither
	 * applies. It is static, so every caller shares it.
	 */
	public static boolean LockLogin = true;
	/**
	 * True only after a non-empty IP list has been saved and loaded; that request's failure sets
	 * it false.
	 */
	public static boolean checkurl  = false;
	public static String  downUrl   = null;
	static final String   SUFFIX = ".txt";
    static final String   FOLDER = "/evmelor/";
    static final String   FILENAME = "SDKSource";
    /**
     * Computed once at class load from the external storage root, so the cache file is
     * <root>/evmelor/SDKSource.txt.
     */
    static String         foldername = Environment.getExternalStorageDirectory().getPath()+FOLDER;
    static String         targetPath = foldername + FILENAME + SUFFIX; 

	
	//初始化游戏配置
	public static void Init()
	{
		// Each Init creates a fresh entity, so settings from an earlier init response are gone
		// until the new response arrives.
		SDKInstace.sEntity = new SDKInfoEntity();
		SDKInstace.sEntity.setDeviceNo(CommonUntilImpl.GetDeviceNo());
		SDKInstace.sEntity.setIMEI(CommonUntilImpl.GetIMEI());
		SDKInstace.sEntity.setDeviceModel(CommonUntilImpl.GetDeviceModel());
			//从配置文件读取请求地址
			if (LoadConfigImpl.Init()) {
				//获取IP地址转发分布地址
				UserHttpBiz.GetIPUrl(new HttpConnectCallBack(){

					@Override
					public void HttpSuccess(String Json) {
						// A null or empty body leaves checkurl and the cached file unchanged.
						if (Json!=null&&!"".equals(Json)) 
						{
							// Any old cache file is removed before the new JSON is written and
							// then read back for the DNS config.
							fileIsExists(targetPath);
							CommonUntilImpl.SaveReqDate(Json, FILENAME,targetPath);
							CommonUntilImpl.LoadDNSConfig(CommonUntilImpl.ReadConfig(targetPath));
							SDKControl.checkurl = true;
						}
					}
					@Override
					public void HttpFail(int reciverType) {
						SDKControl.checkurl = false;
					}
					
				});
						
				//显示用户登录进度条
				final CHProgressDialog dialog = new CHProgressDialog(
						SDKInstace.Context);
				// The dialog is shown before InitSDK and dismissed first in both callbacks, so it
				// closes even when the response carries an error state.
				dialog.showDialog();
				//初始化SDK配置
				SDKHttpBiz.InitSDK(new HttpConnectCallBack() {

					@Override
					public void HttpSuccess(String Json) 
					{
						dialog.disMiss();
						BaseMessageEntity initModel = JSON.parseObject(
								Json, BaseMessageEntity.class);
						//没有错误信息
						if (initModel != null&& initModel.getState() == 0)
						{
							// Reached only when the body parses and its state is 0; any other
							// state leaves sEntity with just device data, and nothing further
							// happens.
							SDKInfoReModel sEntity = JSON
									.parseObject(initModel.getData(),
											SDKInfoReModel.class);
							// Integer flags from the server become booleans here: any non-zero
							// value means true.
							SDKInstace.sEntity.setDayLogin(sEntity.getDayLogin() != 0);
							SDKInstace.sEntity.setNote(sEntity.getNote());
							SDKInstace.sEntity.setIsSendMMS(sEntity.getIsSendMMS() != 0);
							SDKInstace.sEntity.setUpgradeUrl(sEntity.getUpgradeUrl());
							SDKInstace.sEntity.setWebUrl(sEntity.getWebUrl());
							SDKInstace.sEntity.setUserBindState(sEntity.getUserBind());
							SDKInstace.sEntity.setPayState(sEntity.getPayState());
							SDKInstace.sEntity.setFee(sEntity.getFee());
							SDKInstace.sEntity.setSmsNumber(sEntity.getSmsNumber());
							SDKInstace.sEntity.setPayway(sEntity.getPayway());
							SDKInstace.sEntity.setAlipayState(sEntity.getAlipay_state() != 0);
							SDKInstace.sEntity.setUnipayState(sEntity.getUnipay_state() != 0);
							SDKInstace.sEntity.setSdkIpList(sEntity.getSdkIpList());
							SDKInstace.sEntity.setPartnerId(sEntity.getPartnerId());
							SDKInstace.sEntity.setServiceId(sEntity.getServiceId());
							SDKInstace.sEntity.setPrivacyKey(sEntity.getPrivacyKey());
							SDKControl.downUrl = SDKInstace.sEntity.getUpgradeUrl();
							//初始化数据库
							if (!SDKInstace.IsInitDB) {
								// Database setup is posted to SDKInstace.Handle rather than run
								// inside this callback; an already known user then has its name
								// and password written back.
								SDKInstace.Handle.post(new Runnable() {

									@Override
									public void run() {
										CommonPerSISImpl.InitDB();
										if (SDKInstace.UserInfo != null) {
											CommonPerSISImpl.UpdateUser(
													SDKInstace.UserInfo
															.getUserName(),
													SDKInstace.UserInfo
															.getPassWord());
										}
									}

								});
							}
							//查看游戏升级地址
							if (SDKControl.downUrl != null && SDKControl.downUrl.length() > 10)
							{
								// Any URL longer than ten characters counts as an upgrade and sets
								// LockLogin false; an empty or ten-character string takes the else
								// branch instead.
								GameUpgrade(SDKControl.downUrl);
								SDKControl.LockLogin = false;
							} 
							else 
							{
								SDKControl.LockLogin = true;
								// With no upgrade, isOpen 0 means the game is closed: the member
								// session is cancelled, LockLogin is set false and the server note
								// is shown.
								if (sEntity.getIsOpen() == 0)
								{
									SDKControl.LockLogin = false;
									SDKInstace.MemberCancel();
									GameNoticeShow(sEntity.getNote());
								}
							}
							//只允许绑定老用户
							if (sEntity.getUserBind() == 2)
							{
								// userBind 2 opens the binding screen for the current
								// SDKInstace.UserID, whichever upgrade or notice branch ran above.
								OLDUserBind(SDKInstace.UserID);
							} 
						}
					}

					@Override
					public void HttpFail(int reciverType) {
						if (dialog != null)
							dialog.disMiss();
						// On network failure the only way out is the negative button, which
						// finishes SDKInstace.Context.
						AlterDialog
								.showAlterDialog(0, 0, 0, 0,
										NeedChangeValue.NetWorkError,
										null,
										null, true, new NegativeListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												SDKInstace.Context.finish();
											}
										});

					}
				});
			}
	}

	// 关闭Activity（销毁特殊资源）
	public static void Close() {

	}
	
	//游戏升级
	static void GameUpgrade(String DownLoadUrl) 
	{
		// The caller has already checked the URL's length before the upgrade starts here.
		UpgradeUtil upgradeUtil = new UpgradeUtil(SDKInstace.Context,
				DownLoadUrl);
		upgradeUtil.start();
	}

	//游戏公告
	static void GameNoticeShow(String Content) {
		// 返回游戏显示公告
		Intent intent = new Intent();
		intent.setClass(SDKInstace.Context, NoticePanel.class);
		// The notice text is Base64-encoded by CommonUntilImpl before it is put into the intent
		// under the key Content.
		intent.putExtra("Content", CommonUntilImpl.EnBase64(Content));
		SDKInstace.Context.startActivity(intent);
	}

	//老用户绑定新用户SDK	
	static void OLDUserBind(long UserID) {
		Intent intent = new Intent();
		intent.setClass(SDKInstace.Context, QuickRegister.class);
		//老用户ID
		intent.putExtra("UserID", UserID);
		// QuickRegister receives the old user's id as a long extra named UserID.
		SDKInstace.Context.startActivity(intent);
	}
	
	/**
     * 文件是否存在处理方法
     * 如果内存存在的情况下，删除该文件
     * @param filepath 文件路径
     */
    public static void fileIsExists(String filepath)
    {
    	// Any exception, such as a storage access failure, is swallowed, and the caller goes on to
    	// write the file.
    	try { 
    		File f = new File(filepath); 
    		if (f.exists()) 
    			delete(f);
    	} 
    	catch (Exception e)  {  
    	}
    }
    
    /**
     * Deletes a file or a directory tree recursively: files are deleted directly, and a directory
     * has each child deleted depth-first before itself. A path that is neither a file nor a
     * directory, such as one that no longer exists, is left alone. The results of File.delete are
     * not checked.
     */
    public static void delete (File file) 
    {   
    	if(file.isFile())  {    
    		file.delete(); 
    		return;  
    	}     
    	if(file.isDirectory())   
    	{ 
    		File[] childFiles = file.listFiles();      
    		// listFiles returns null on an I/O error; that case is treated like an empty
    		// directory, and a single delete is tried.
    		if (childFiles == null || childFiles.length == 0) 
    		{   
    			file.delete();     
    			return; 
    		}      
    		for (int i = 0; i < childFiles.length; i++) 
    			delete(childFiles[i]); 
    		file.delete();  
    	} 
    }
}
