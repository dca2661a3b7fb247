package com.midedor.demo.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qp.midedor.qynw.uc.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensTheScreenWithLoginAndPay() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("登录", ((Button) activity.findViewById(R.id.login)).getText().toString());
		assertEquals("支付", ((Button) activity.findViewById(R.id.button2)).getText().toString());
	}
}
