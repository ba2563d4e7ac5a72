package com.landicorp.android.eptandapi.pboc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.landicorp.android.eptapi.utils.BytesUtil;

import org.junit.Test;

/** Terminal EMV parameters: AID lookup (whole entries before partial ones) and card BINs. */
public class ParameterManagerTest {

	private static AidParameter aid(String hex, int partSelect) {
		AidParameter p = new AidParameter();
		p.setAID(BytesUtil.hexString2Bytes(hex));
		p.setPartSelect((byte) partSelect);
		return p;
	}

	@Test
	public void aidsAndBinsAreFound() {
		AidParameterManager aids = AidParameterManager.getInstance();
		// No file exists at this path, so no saved entries are read and only those added here
		// count.
		aids.init("/nonexistent/aid.dat");
		// partSelect 1 lets a longer card AID match by prefix; 0 demands the whole AID.
		AidParameter partial = aid("A0000003330101", 1), whole = aid("A000000333010101", 0);
		aids.add(partial);
		aids.add(whole);
		aids.add(aid("A0000000031010", 0));
		assertSame(whole, aids.find(BytesUtil.hexString2Bytes("A000000333010101")));
		// A000000333010106 has no whole entry, so it falls to the partial one through its prefix
		// A0000003330101.
		assertSame(partial, aids.find(BytesUtil.hexString2Bytes("A000000333010106")));
		// A whole entry never matches a longer AID.
		assertNull(aids.find(BytesUtil.hexString2Bytes("A000000003101001")));
		// An entry with the same AID replaces the old one.
		AidParameter again = aid("A000000333010101", 0);
		// add returns the entry it replaced.
		assertSame(whole, aids.add(again));
		assertSame(again, aids.find(BytesUtil.hexString2Bytes("A000000333010101")));

		CardBinManager bins = CardBinManager.getInstance();
		bins.init("/nonexistent/bin.dat");
		// BINs match by prefix: "4" covers every number starting with 4, and 6223... matches
		// neither entry.
		bins.add("622202");
		bins.add("4");
		assertTrue(bins.hasCard("6222021234567890"));
		assertTrue(bins.hasCard("4111111111111111"));
		assertFalse(bins.hasCard("6223021234567890"));
	}
}
