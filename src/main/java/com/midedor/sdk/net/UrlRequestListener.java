package com.midedor.sdk.net;

public abstract interface UrlRequestListener {
	public abstract void urlRequestStart(UrlRequest request);

	public abstract void urlRequestEnd(UrlRequest request);

	public abstract void urlRequestException(UrlRequest request);
}
