/*
 * Receives the outcome of SDKHttpBiz.Post on the main thread: the body, or the status (-1 if
 * none).
 */
package com.evmelor.callback;

public interface HttpConnectCallBack
{
	void HttpSuccess(String Json);

	void HttpFail(int reciverType);
}
