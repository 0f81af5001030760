/*
 * Receives the login panel's outcome: id and token, the status as text, or Canel.
 */
package com.evmelor.callback;

public interface MemberLoginCallBack
{
	void Success(long UserID, String Token);

	void Fail(String errCode);

	void Canel();
}
