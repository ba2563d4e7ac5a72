package com.landicorp.android.eptandapi.pboc;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The card transaction's worker thread, which runs the transaction's steps. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayPBOCTransactionTest {

	@Test
	public void aSecondTransactionStartsAfterTheFirstFinished() throws Exception {
		final CountDownLatch first = new CountDownLatch(1), second = new CountDownLatch(2);
		final UnionPayPBOCTransaction pboc = new UnionPayPBOCTransaction();
		// Each run ends as a finished transaction does: abort() quits the worker's looper.
		pboc.setTransTemplate(new Runnable() {
			public void run() {
				pboc.abort();
				first.countDown();
				second.countDown();
			}
		});
		pboc.start(PBOCTransaction.CARD_INSERT);
		assertTrue(first.await(5, TimeUnit.SECONDS));
		pboc.start(PBOCTransaction.CARD_INSERT);
		assertTrue("the second transaction never ran", second.await(5, TimeUnit.SECONDS));
	}
}
