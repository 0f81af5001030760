/*
 * The reply envelope that fastjson fills. The pay code treats State 0 as success, and Data holds
 * further JSON text.
 */
package com.evmelor.entity;

public class BaseMessageEntity
{
	public int State;
	public String Data;

	public int getState() { return State; }
	public String getData() { return Data; }
}
