/*
 * Checks AdDbo's storage on a Robolectric application context: the ad list and market data are
 * saved as text and read back as parsed objects, text that does not parse reads as null, and the
 * points balance only drops when a spend fits within it.
 */
package com.velrizo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrizo.AdTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDboTest {
	private final AdDbo dbo = new AdDbo(RuntimeEnvironment.getApplication());

	@Test
	public void keepsTheAdListAndMarketData() {
		dbo.setAdBin(AdTestSupport.DODING_AD_LIST);
		dbo.setMarketData("{'switcher':'on','platforms':[{'name':'wandoujia'}]}");
		assertEquals("com.c", dbo.getAdBin().getDispListAll()[2].getPackageName());
		assertEquals("wandoujia", dbo.getMarketData().getPlatforms()[0].getName());
	}

	@Test
	public void malformedOrMissingDataReadsAsNull() {
		// The text is cut off mid-object, so the parse fails and getAdBin returns null; market
		// data is not set in this test, so it also reads as null.
		dbo.setAdBin("{'dispListAll':");
		assertNull(dbo.getAdBin());
		assertNull(dbo.getMarketData());
	}

	@Test
	public void consumePointsRefusesMoreThanTheBalance() {
		// After initUserPoints and adding 5 the balance reads 5, so the init leaves a zero
		// starting balance.
		dbo.initUserPoints();
		dbo.addUserPoints(5);
		// 7 is more than the balance of 5, so it is refused and the balance stays 5; then 3 fits
		// and leaves 2.
		assertFalse(dbo.consumePoints(7));
		assertEquals(5, dbo.getUserPoints());
		assertTrue(dbo.consumePoints(3));
		assertEquals(2, dbo.getUserPoints());
	}
}
