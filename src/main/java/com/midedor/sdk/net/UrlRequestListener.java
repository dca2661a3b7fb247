/*
 * Callbacks from UrlRequestTask: start is called before the background work, then end when the
 * final status is 0, or exception when it is not.
 */
package com.midedor.sdk.net;

public interface UrlRequestListener {
	void urlRequestStart(UrlRequest request);

	void urlRequestEnd(UrlRequest request);

	void urlRequestException(UrlRequest request);
}
