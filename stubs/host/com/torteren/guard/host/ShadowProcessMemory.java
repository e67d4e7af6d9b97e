// Host stand-in (tests only): a device answers getProcessMemoryInfo with one MemoryInfo per pid,
// where Robolectric's activity manager service answers null. Sizes (KB private dirty) by pid.
package com.torteren.guard.host;

import android.app.ActivityManager;
import android.os.Debug;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowProcessMemory extends ShadowActivityManager {
	public static final Map<Integer, Integer> privateDirtyKb = new HashMap<Integer, Integer>();

	@Implementation
	protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
		Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
		for (int i = 0; i < pids.length; i++) {
			infos[i] = new Debug.MemoryInfo();
			Integer kb = privateDirtyKb.get(pids[i]);
			infos[i].otherPrivateDirty = kb == null ? 0 : kb;
		}
		return infos;
	}
}
