/*
 * One account as parsed from a login or register reply and as kept in the local store. Token is
 * sent with later requests. LoginDate uses the pattern yyyy-MM-dd HH:mm:ss.SSS and marks the
 * latest login.
 */
package com.evmelor.entity;

public class UserInfoEntity
{
	private long UserID;
	private String UserName, PassWord, LoginDate, Token;
	/**
	 * Has a setter but no getter, so nothing outside this class can read it back.
	 */
	private boolean LoginState;

	public long getUserID() { return UserID; }
	public void setUserID(long UserID) { this.UserID = UserID; }
	public String getUserName() { return UserName; }
	public void setUserName(String UserName) { this.UserName = UserName; }
	public String getPassWord() { return PassWord; }
	public void setPassWord(String PassWord) { this.PassWord = PassWord; }
	public String getLoginDate() { return LoginDate; }
	public void setLoginDate(String LoginDate) { this.LoginDate = LoginDate; }
	public void setLoginState(boolean LoginState) { this.LoginState = LoginState; }
	public String getToken() { return Token; }
	public void setToken(String Token) { this.Token = Token; }
}
