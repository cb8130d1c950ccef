// Stand-in for Tencent YSDK (not served by any registry): the crash-report callbacks.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
	byte[] OnCrashExtDataNotify();

	String OnCrashExtMessageNotify();
}
