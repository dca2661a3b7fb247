/*
 * Runs UrlRequests as AsyncTasks, tracking their ids in a static map so that a request whose id is
 * already pending is dropped silently. getInstance creates that map, so it must be called before
 * execute. UrlRequestTask removes the id when it finishes.
 */
package com.midedor.sdk.net;

import android.os.AsyncTask;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class UrlRequestManager {
	private static UrlRequestManager instance;

	private static Map pendingRequests;

	public static UrlRequestManager getInstance() {
		if (instance == null) {
			instance = new UrlRequestManager();
		}
		if (pendingRequests == null) {
			pendingRequests = new HashMap();
		}
		return instance;
	}

	public static void execute(UrlRequest request, UrlRequestListener listener) {
		// The id serves as both key and value, so the map works as a set of in-flight ids.
		if (!pendingRequests.containsKey(request.getId())) {
			pendingRequests.put(request.getId(), request.getId());
			UrlRequestTask task = new UrlRequestTask(request, listener);
			// API 11 及以上在线程池中并行执行
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { request.getUrl() });
			else {
				task.execute(new String[] { request.getUrl() });
			}
		}

	}

	public static Map getPendingRequests() {
		return pendingRequests;
	}

}
