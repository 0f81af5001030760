/*
 * The listener type AlterDialog takes for its Close button.
 */
package com.evmelor.view.common;

import android.content.DialogInterface;

public interface NegativeListener extends DialogInterface.OnClickListener
{
}
