/*
 * MemberCenterPanel calls Logout with the user id as it was before SDKInstace cleared it.
 */
package com.evmelor.callback;

public interface MemberCenterCallBack
{
	void Logout(long UserID);
}
