/*
 * Adds nothing to HttpConnectCallBack; InGame and MemberLevelUp take it as their callback type.
 */
package com.evmelor.callback;

public interface HttpDataCallBack extends HttpConnectCallBack
{
}
