/*
 * Checks PhoneUtil's fallback values against Robolectric's TelephonyManager shadow and package
 * metadata, after PhoneUtil.init is given the test application.
 */
package com.sylerix.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilTest {
	private Application app;
	private ShadowTelephonyManager phone;

	@Before
	public void init() {
		app = RuntimeEnvironment.getApplication();
		PhoneUtil.init(app);
		phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void imsiFallsBackToTheSimOperatorThenToZeros() {
		// Without a subscriber id the IMSI falls back to the SIM operator, and with an empty
		// operator to six zeros.
		phone.setSubscriberId(null);
		phone.setSimOperator("46001");
		assertEquals("46001", PhoneUtil.getPhoneIMSI());
		phone.setSimOperator("");
		assertEquals("000000", PhoneUtil.getPhoneIMSI());
	}

	@Test
	public void missingImeiAndChannelsHaveTheirDefaults() {
		// A null device id gives an empty IMEI.
		phone.setDeviceId(null);
		assertEquals("", PhoneUtil.getPhoneIMEI());
		// With the app's metadata removed, both channel id and channel name come back as unkown,
		// spelled as the code returns it.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
		assertEquals("unkown", PhoneUtil.getChannelID());
		assertEquals("unkown", PhoneUtil.getChannelName());
	}
}
