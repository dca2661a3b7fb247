/*
 * Checks the SDK's payment rules under Robolectric, with MainActivity set up and the StandInServer
 * answering on port 80. It covers carrier detection from the IMSI, request signing, query strings,
 * response parsing, manifest metadata and the spType choice. It also covers the error codes sent
 * to PayCallback and how UrlRequestManager tracks pending requests. Pay answers are collected as
 * status plus message.
 */
package com.midedor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.md5;

import android.app.Activity;
import android.os.Looper;

import com.midedor.demo.test.MainActivity;
import com.midedor.sdk.device.CarrierInfo;
import com.midedor.sdk.net.UrlRequest;
import com.midedor.sdk.net.UrlRequestListener;
import com.midedor.sdk.net.UrlRequestManager;
import com.midedor.sdk.pay.PayCallback;
import com.midedor.sdk.pay.PayRequest;
import com.midedor.sdk.pay.impl.PaymentCenterImpl;
import com.midedor.sdk.pay.uc.UcPayment;
import com.midedor.sdk.response.ResponseParser;
import com.midedor.sdk.response.model.OrderResult;
import com.midedor.sdk.utils.QueryStringBuilder;
import com.midedor.sdk.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import support.Waiting;

@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {
	private StandInServer server;
	private Activity activity;

	@Before
	public void start() throws Exception {
		server = new StandInServer(80);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() {
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/**
	 * Builds a CarrierInfo with only the IMSI and SIM readiness set, the two inputs these tests
	 * vary.
	 */
	static CarrierInfo carrier(String imsi, boolean simReady) {
		CarrierInfo info = new CarrierInfo();
		info.setImsi(imsi);
		info.setSimReady(simReady);
		return info;
	}

	/** Starts a pay through the SDK with the demo's order, this fee, and collects the answers. */
	static List<String> pay(String fee) {
		final List<String> answers = new ArrayList<String>();
		Map<String, String> order = new HashMap<String, String>();
		order.put("reqFee", fee);
		order.put("tradeId", "trade1");
		order.put("notifyUrl", "http://notify-host.example/notify");
		// The callback may arrive on a later pass of the looper, so callers wait on the returned
		// list rather than reading it at once.
		MideDorSDKCenter.getInstance().startPay(MideDorSDKCenter.context, order, new PayCallback() {
			@Override
			public void onPayCallback(int payStatus, int payType, String resultMsg) {
				answers.add(payStatus + " " + resultMsg);
			}
		});
		return answers;
	}

	@Test
	public void carrierTypeFollowsTheImsiPrefix() {
		// Prefixes 46000, 46002 and 46007 give 1, 46001 and 46006 give 2, and 46003 and 46005 give
		// 3. A foreign prefix such as 31026, or a SIM that is not ready, gives -1.
		assertEquals(1, carrier("460001234567890", true).getCarrierType());
		assertEquals(1, carrier("460021234567890", true).getCarrierType());
		assertEquals(1, carrier("460071234567890", true).getCarrierType());
		assertEquals(2, carrier("460011234567890", true).getCarrierType());
		assertEquals(2, carrier("460061234567890", true).getCarrierType());
		assertEquals(3, carrier("460031234567890", true).getCarrierType());
		assertEquals(3, carrier("460051234567890", true).getCarrierType());
		assertEquals(-1, carrier("310260000000000", true).getCarrierType());
		assertEquals(-1, carrier("460001234567890", false).getCarrierType());
	}

	@Test
	public void signParamsSignsSortedNonEmptyPairsWithoutReqBodyAndChannelId() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("b", "2");
		params.put("a", 1);
		params.put("channelId", "x");
		params.put("REQBODY", "y");
		params.put("empty", "");
		params.put("nothing", null);
		params.put("text", "null");
		// Keys channelId and REQBODY are dropped, as are empty values, null values and the text
		// null. The rest are sorted, so a=1 and b=2 give k + a=1b=2 + u, hashed with md5, with no
		// separators between pairs.
		assertEquals(md5("ka=1b=2u"), SignUtils.signParams("k", "u", params));
		assertEquals(md5("ku"), SignUtils.signParams("k", "u", new HashMap()));
		assertEquals(md5("a=1&key"), SignUtils.sign("a=1&key"));
	}

	@Test
	public void queryStringSortsKeysLeavesOutTheSignAndKeepsNullKeys() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tradeId", "t1");
		params.put("appId", 7);
		params.put("sign", "s");
		params.put("signType", "MD5");
		params.put("extInfo", null);
		// sign and signType are left out, keys come in sorted order, and a null value stays as
		// extInfo= with nothing after it.
		assertEquals("appId=7&extInfo=&tradeId=t1", QueryStringBuilder.buildQueryString(params));
	}

	@Test
	public void responseParserTakesOnlyAnOrderSignedOverItsData() throws Exception {
		UrlRequest request = new UrlRequest(activity, "http://billing-host.example", null);
		PayRequest account = new PayRequest();
		account.setSignKey("k");
		request.setPayConfig(account);
		String data = "{\"orderId\":\"o1\",\"notifyUrl\":\"n1\"}";
		// A response is accepted only when sign equals md5 of the data JSON text, then an
		// ampersand, then the request's sign key k.
		OrderResult order = (OrderResult) ResponseParser.parse("{\"data\":" + data + ",\"sign\":\"" + md5(data + "&k") + "\"}", request);
		assertEquals("o1", order.getOrderId());
		assertEquals("n1", order.getNotifyUrl());
		// A missing sign, a sign over a result field instead of data, an error ret, non-JSON,
		// empty and null bodies all parse to null.
		assertNull(ResponseParser.parse("{\"data\":" + data + "}", request));
		assertNull(ResponseParser.parse("{\"result\":\"r\",\"sign\":\"" + md5("r&k") + "\",\"data\":" + data + "}", request));
		assertNull(ResponseParser.parse("{\"ret\":\"-1\"}", request));
		assertNull(ResponseParser.parse("<html>busy</html>", request));
		assertNull(ResponseParser.parse("", request));
		assertNull(ResponseParser.parse(null, request));
	}

	@Test
	public void metaDataReadsAsTextAndAMissingKeyAsZero() {
		// A metadata value is returned as text, and an absent key reads as the string 0.
		assertEquals("UC", PaymentCenterImpl.getAppInterMeta(activity, "CHANNEL_NAME"));
		assertEquals("0", PaymentCenterImpl.getAppInterMeta(activity, "MISSING_KEY"));
	}

	@Test
	public void spTypeFollowsTheChannelThenTheSubChannelThenTheCarrier() {
		PaymentCenterImpl center = PaymentCenterImpl.getInstance();
		PayRequest request = new PayRequest();
		center.setPayRequest(request);
		center.setPhoneInfoVo(carrier("460011234567890", true));
		// Quantity 10010 selects spType 2 as a string and forces payMode to 1.
		request.setQuantity("10010");
		assertEquals("2", center.getReqParamsMap().get("spType"));
		assertEquals(1, request.getPayMode());
		request.setQuantity("0");
		request.setPayMode(2);
		// With quantity 0, a non-zero subChannelId gives spType 1 as a string and again sets
		// payMode to 1.
		request.setSubChannelId("000000000000123");
		assertEquals("1", center.getReqParamsMap().get("spType"));
		assertEquals(1, request.getPayMode());
		request.setSubChannelId("0");
		request.setPayMode(2);
		// With neither, spType is the carrier type, stored as the Integer 2 for this 46001 IMSI,
		// and payMode keeps the 2 it was given.
		assertEquals(2, center.getReqParamsMap().get("spType"));
		assertEquals(2, request.getPayMode());
	}

	@Test
	public void payWithoutTheAccountAnswersBadParameters() {
		final List<Integer> codes = new ArrayList<Integer>();
		// A bare PayRequest with an empty CarrierInfo is answered before startPay returns, with -3
		// and the bad-parameters message.
		PaymentCenterImpl.getInstance().startPay(new PayRequest(), activity, new PayCallback() {
			@Override
			public void onPayCallback(int payStatus, int payType, String resultMsg) {
				codes.add(payStatus);
				assertEquals("支付请求参数错误", resultMsg);
			}
		}, new CarrierInfo());
		assertEquals(-3, (int) codes.get(0));
	}

	@Test
	public void payFailuresReachThePayCallback() throws Exception {
		// A fee that is not a number and a missing fee both end in status -1 with 支付失败.
		final List<String> notANumber = pay("one");
		Waiting.until(() -> !notANumber.isEmpty());
		assertEquals("-1 支付失败", notANumber.get(0));
		final List<String> noOrder = pay(null);
		Waiting.until(() -> !noOrder.isEmpty());
		assertEquals("-1 支付失败", noOrder.get(0));
		server.stop();
		// With the server stopped, the pay reaches the callback as status 1 with the server-busy
		// message.
		final List<String> noServer = pay("1");
		Waiting.until(() -> !noServer.isEmpty());
		assertEquals("1 服务器正忙...", noServer.get(0));
		final List<Integer> noHandler = new ArrayList<Integer>();
		// UcPayment launched with a null handler still reports code 1 through its result listener.
		new UcPayment().launch(activity, new PayRequest(), info -> noHandler.add(info.code), null,
				new UrlRequest(activity, "http://billing-host.example/xtgamespay/service/fastProcess/", new HashMap()));
		Waiting.until(() -> !noHandler.isEmpty());
		assertEquals(1, (int) noHandler.get(0));
		server = new StandInServer(80);
	}

	@Test
	public void aPendingRequestIsKeptByItsIdUntilItEnds() throws Exception {
		final List<String> events = new ArrayList<String>();
		UrlRequestListener listener = new UrlRequestListener() {
			public void urlRequestStart(UrlRequest request) {
				events.add("start");
			}

			public void urlRequestEnd(UrlRequest request) {
				events.add("end");
			}

			public void urlRequestException(UrlRequest request) {
				events.add("exception");
			}
		};
		Map<String, String> params = new HashMap<String, String>();
		params.put("tradeId", "t1");
		params.put("reqFee", "1");
		UrlRequest request = new UrlRequest(activity, "http://billing-host.example/xtgamespay/service/fastProcess/", params);
		UrlRequestManager.getInstance();
		// The first execute registers the request under its id until it ends.
		UrlRequestManager.execute(request, listener);
		assertTrue(UrlRequestManager.getPendingRequests().containsKey(request.getId()));
		// A second execute while the same id is pending adds no further start or end, as the
		// events stay [start, end].
		UrlRequestManager.execute(request, listener);
		Waiting.until(() -> events.contains("end"));
		assertEquals("[start, end]", events.toString());
		assertFalse(UrlRequestManager.getPendingRequests().containsKey(request.getId()));
		// Once removed, the same request can run again and ends normally as the fourth event.
		UrlRequestManager.execute(request, listener);
		Waiting.until(() -> events.size() == 4);
		assertEquals("end", events.get(3));
	}
}
