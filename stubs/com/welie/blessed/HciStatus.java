// Stand-in for BLESSED's HciStatus: the statuses its callers use.
package com.welie.blessed;

public enum HciStatus
{
	SUCCESS,
	CONNECTION_FAILED_ESTABLISHMENT
}
