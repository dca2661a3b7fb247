/*
 * AsyncTask that checks connectivity, sends the request through HttpHelper on a background thread,
 * parses the reply into the request with ResponseParser, and then reports back on the main thread.
 * Status 1 marks a missing context, no network or an exception during the work. The listener is
 * told of an exception for any non-zero status. onPostExecute releases the id from
 * UrlRequestManager's pending map before the listener runs.
 */
package com.midedor.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.midedor.sdk.response.ResponseParser;

final class UrlRequestTask extends AsyncTask {
    private UrlRequest request;
    private UrlRequestListener listener;
    
    public UrlRequestTask(UrlRequest request, UrlRequestListener listener) {
    	this.request = request;
        this.listener = listener;
    }

    private UrlRequest doRequest() {
        try {
        	if (request.getContext() != null) {
        		Context context = request.getContext();
        		boolean isAlive;
        		if (context != null) {
        			NetworkInfo wifiInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        			boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
        			NetworkInfo mobileInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
        					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        			boolean mobileConnected = mobileInfo != null && mobileInfo.isConnected();
        			// Counts as online only when Wi-Fi or mobile reports isConnected; any other
        			// network type counts as offline.
        			isAlive = wifiConnected || mobileConnected;
        		} else {
        			isAlive = false;
        		}
        		if (isAlive) {
        			String str = HttpHelper.send(request);
        			// Parsing, and therefore setData, happens only when there is a listener;
        			// ResponseParser receives the raw string even when send returned null.
        			if (listener != null)
        				request.setData(ResponseParser.parse(str, request));
        		} else {
        			request.setStatus(1);
        		}
        	} else {
        		 request.setStatus(1);
        	}
        } catch (Exception e) {
        	 // Any exception, including one from parsing, sets status 1, and the request is still
        	 // returned to onPostExecute.
        	 request.setStatus(1);
        }
        return request;
    }
   

	@Override
    protected final Object doInBackground(Object... params) {
        return doRequest();
    }

    @Override
    protected final void onPostExecute(Object result) {
        UrlRequest response = (UrlRequest) result;
        // The id is removed before the listener runs, so a listener can start a new request with
        // the same id at once.
        UrlRequestManager.getPendingRequests().remove(response.getId());
        if (listener != null) {
            // A non-zero status here includes 1 set by this task and 2 or 3 set by HttpHelper.
            if (request.getStatus() != 0) {
                listener.urlRequestException(response);
            } else {
                listener.urlRequestEnd(response);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        if ((listener != null) && (request != null))
            listener.urlRequestStart(request);
    }
}
