// Stand-in for BLESSED's GattStatus: the statuses its callers use.
package com.welie.blessed;

public enum GattStatus
{
	SUCCESS
}
