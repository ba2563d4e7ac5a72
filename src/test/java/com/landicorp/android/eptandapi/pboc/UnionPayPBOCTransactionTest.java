/*
 * Checks a card transaction under Robolectric with its kernel field swapped by reflection for a
 * fake. The first test has the transaction template abort each run and counts runs across two
 * starts. The other tests go through startedAid: it stores parameters for three AIDs, lets the
 * fake kernel offer a chosen candidate list in selection and in the first final select, answers
 * the selection callback with the first entry, and reads back by reflection the parameters the
 * transaction started the application with.
 */
package com.landicorp.android.eptandapi.pboc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.landicorp.android.eptapi.emv.EMVL2;
import com.landicorp.android.eptapi.emv.data.CandidateAppInfo;
import com.landicorp.android.eptapi.emv.data.CardTypeInfo;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The card transaction's worker thread, which runs the transaction's steps. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayPBOCTransactionTest {

	private static final byte[] EP = {(byte) 0xD1, 0x56, 0, 0, 1, 0x45, 0x44, 0x2F, 0x45, 0x50, 0, 0, 0, 0, 0, 0};
	private static final byte[] UNIONPAY = {(byte) 0xA0, 0, 0, 3, 0x33, 1, 1, 1};
	private static final byte[] VISA = {(byte) 0xA0, 0, 0, 0, 3, 0x10, 0x10};

	@Test
	public void aSecondTransactionStartsAfterTheFirstFinished() throws Exception {
		// first opens after one run; second needs two countdowns, so it opens only once the
		// template has run after each start.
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
		// Issued only after the first run has aborted, so this start meets a worker whose looper
		// was already quit.
		pboc.start(PBOCTransaction.CARD_INSERT);
		assertTrue("the second transaction never ran", second.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void theOneAppListedAfterAnEPAppStartsWithItsOwnParameters() throws Exception {
		// An empty final-select list makes the fake's first finalSelect end the run at once.
		assertArrayEquals(UNIONPAY, startedAid(new byte[][] {EP, UNIONPAY}, new byte[0][]));
	}

	@Test
	public void theOneUnionPayAppIsTakenWhenAnEPAppIsListedBeforeIt() throws Exception {
		assertArrayEquals(UNIONPAY, startedAid(new byte[][] {EP, VISA, UNIONPAY}, new byte[0][]));
	}

	@Test
	public void theAppPickedWhenFinalSelectListsAnEPAppFirstStartsWithItsOwnParameters() throws Exception {
		// Selection offers UNIONPAY alone; EP shows up in the list the first finalSelect fills,
		// and the second finalSelect ends the run.
		assertArrayEquals(UNIONPAY, startedAid(new byte[][] {UNIONPAY}, new byte[][] {EP, UNIONPAY}));
	}

	/**
	 * Selects an application of a card whose kernel lists selectionApps, and on the first final select
	 * finalSelectApps, the user taking the first one offered; returns the AID of the parameters that the
	 * application was started with. The terminal has parameters for every AID here.
	 */
	private byte[] startedAid(final byte[][] selectionApps, final byte[][] finalSelectApps) throws Exception {
		// Re-inits the store under the app's files directory and adds a bare parameter set, only
		// the AID filled, for each of the three constants, so a wrong pick shows as another AID,
		// not a missing one.
		AidParameterManager.getInstance().init(new File(RuntimeEnvironment.getApplication().getFilesDir(), "aid").getPath());
		for (byte[] aid : new byte[][] {EP, VISA, UNIONPAY}) {
			AidParameter param = new AidParameter();
			param.setAID(aid);
			AidParameterManager.getInstance().add(param);
		}
		final CountDownLatch started = new CountDownLatch(1);
		final UnionPayPBOCTransaction pboc = new UnionPayPBOCTransaction() {
			// Runs UI work straight on the calling thread, so the handler's callbacks need no main
			// looper idling.
			protected void runOnUi(Runnable runnable) {
				runnable.run();
			}
		};
		// Set by reflection before start, so the transaction's kernel calls through emvLevel2
		// reach this fake.
		Field kernel = UnionPayPBOCTransaction.class.getDeclaredField("emvLevel2");
		kernel.setAccessible(true);
		kernel.set(pboc, new EMVL2() {
			private byte[][] finalApps = finalSelectApps;

			public int startAppSelection(CardTypeInfo type, int mode, List<CandidateAppInfo> candidates) {
				return list(selectionApps, candidates);
			}

			public int finalSelect(int appNo, List<CandidateAppInfo> candidates, BytesBuffer buffer) {
				// Only the first finalSelect fills candidates from finalSelectApps and returns 0;
				// emptying finalApps sends every later call to the end path below.
				if (finalApps.length > 0) {
					list(finalApps, candidates);
					finalApps = new byte[0][];
					return 0;
				}
				// The card is taken out once the chosen application was started.
				started.countDown();
				return ERROR_NO_CARD;
			}

			private int list(byte[][] apps, List<CandidateAppInfo> candidates) {
				for (byte[] aid : apps) {
					CandidateAppInfo info = new CandidateAppInfo();
					info.setAID(aid);
					candidates.add(info);
				}
				return 0;
			}
		});
		// A dynamic proxy covers the whole handler interface: each callback returns null, and
		// onSelectApplication answers select(1), the first candidate, on the selection handler
		// given as its second argument.
		pboc.setTransactionHandler((PBOCTransaction.PBOCTransactionHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {PBOCTransaction.PBOCTransactionHandler.class}, (proxy, method, args) -> {
					if (method.getName().equals("onSelectApplication")) {
						((PBOCTransaction.ApplicationSelectionHandler) args[1]).select(1);
					}
					return null;
				}));
		// Selection is followed by starting the chosen application with a null first argument and
		// a no-op callback.
		pboc.setTransTemplate(() -> pboc.startAppSelection(() -> pboc.startApplication(null, () -> {})));
		pboc.start(PBOCTransaction.CARD_INSERT);
		assertTrue("the application was not started", started.await(5, TimeUnit.SECONDS));
		Field aidParam = UnionPayPBOCTransaction.class.getDeclaredField("aidParam");
		aidParam.setAccessible(true);
		return ((AidParameter) aidParam.get(pboc)).getAID();
	}
}
