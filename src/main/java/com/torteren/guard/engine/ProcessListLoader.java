package com.torteren.guard.engine;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.torteren.guard.domain.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the running processes into the task manager's rows: label, icon, memory, system flag.
 */
public class ProcessListLoader {
	private final Context context;

	public ProcessListLoader(Context context) {
		this.context = context;
	}

	public List<ProcessInfo> getProcessItems(List<RunningAppProcessInfo> processes) {
		PackageManager pm = context.getPackageManager();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ProcessInfo> items = new ArrayList<ProcessInfo>();
		for (RunningAppProcessInfo process : processes) {
			ProcessInfo item = new ProcessInfo();
			// a second process such as "com.example.music:player" belongs to the package before the ':'
			String packageName = process.processName.split(":")[0];
			item.setPackageName(packageName);
			Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[] { process.pid });
			item.setMemorySize(memory[0].getTotalPrivateDirty() * 1024L);
			try {
				ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
				item.setLabel(info.loadLabel(pm).toString());
				item.setIcon(info.loadIcon(pm));
				item.setSystemApp((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
			} catch (PackageManager.NameNotFoundException e) {
				// a process with no package of its own, such as "system", is the system's
				item.setLabel(process.processName);
				item.setIcon(pm.getDefaultActivityIcon());
				item.setSystemApp(true);
			}
			items.add(item);
		}
		return items;
	}
}
