/*
 * Sends the order request prepared by the caller, reports progress to the shared handler and
 * passes the reply to a subclass. launch stores the activity, listener, request data, handler and
 * network request in fields, then hands the request to the manager with this object as its
 * listener. urlRequestStart and execute post message 9. urlRequestEnd posts 10 before calling
 * handleResponse, and urlRequestException reports code 1 and then posts 10. Subclasses read
 * payRequest and listener from these fields, which launch fills before the request starts.
 */
package com.midedor.sdk.pay;

import android.app.Activity;
import android.os.Handler;

import com.midedor.sdk.device.ResultInfo;
import com.midedor.sdk.net.UrlRequest;
import com.midedor.sdk.net.UrlRequestListener;
import com.midedor.sdk.net.UrlRequestManager;

/**
 * 抽象的支付对象
 * 完成了通用的数据包发送和接收逻辑
 */
public abstract class BasePayment implements UrlRequestListener, PayLauncher {

	/**
	 * 上下文
	 */
	protected Activity activity;
	/**
	 * 支付结果的回调接口
	 */
	protected PayResultListener listener;
	/**
	 * 封装的支付请求参数对象
	 */
	protected PayRequest payRequest;
	/**
	 * 处理发送网络请求信息的过程
	 */
	protected Handler handler;

	/**
	 * 网络请求对象
	 */
	protected UrlRequest httpRequest;

	@Override
	public final void launch(Activity context, PayRequest payRequest,
			PayResultListener listener, Handler handler, UrlRequest request) {

		this.activity = context;
		this.listener = listener;
		this.payRequest = payRequest;
		this.handler = handler;
		this.httpRequest = request;

		try {
			// Any exception thrown while starting the request, including one from the request
			// manager, is reported as code -100 instead of reaching the caller.
			execute(activity, this.httpRequest, this);
		} catch (Exception ex) {
			ResultInfo info = new ResultInfo();
			info.code = -100;
			info.message = "请检查网络是否能正常连接";
			listener.onResult(info);
		}
	}

	/**
	 * 事务的处理过程
	 * 
	 * @param request
	 */
	private void execute(Activity context, UrlRequest request, UrlRequestListener listener) {

		// A null request does nothing: no message is posted and no result ever reaches the
		// listener.
		if (request != null) {
			if (handler != null) {
				handler.sendEmptyMessage(9);
			}

			UrlRequestManager.getInstance().execute(request, listener);
		}
	}
	
	/**
	 * 数据包的响应处理过程
	 * 由子类进行实现
	 * @param request
	 */
	protected abstract void handleResponse(UrlRequest request);
	
	@Override
	public void urlRequestEnd(UrlRequest request) {
		if (request != null) {
			if (this.handler != null)
				this.handler.sendEmptyMessage(10);

			// Message 10 is posted before handleResponse runs, so the progress notice is closed
			// even if the subclass throws.
			handleResponse(request);
		}
	}

	@Override
	public void urlRequestException(UrlRequest request) {
		// 发生异常
		ResultInfo info = new ResultInfo();
		info.code = 1;
		info.message = "服务器正忙...";
		// Unlike urlRequestEnd, the listener gets the result before message 10 is posted.
		listener.onResult(info);
		if (handler != null)
			handler.sendEmptyMessage(10);
	}

	@Override
	public void urlRequestStart(UrlRequest request) {
		if (this.handler != null) {
			this.handler.sendEmptyMessage(9);
		}
	}

}
