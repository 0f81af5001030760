/*
 * Receives the order parsed from a pay reply whose State is 0.
 */
package com.evmelor.callback;

import com.evmelor.entity.PayOrderModel;

public interface MemberPayCallBack
{
	void PaySuccess(PayOrderModel pEntity);
}
