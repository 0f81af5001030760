/*
 * Reports SDK start-up; SDKInitialize calls InitSuccess(1) once SDKControl.Init has returned.
 */
package com.evmelor.callback;

public interface InitCallBack
{
	void InitSuccess(int SDKVer);

	void InitFail(int SDKVer);
}
