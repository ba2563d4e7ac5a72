/*
 * Singleton store of card BIN prefix strings, in which each string is its own id, plus a persisted
 * needUpdate flag that rewrites the file whenever it changes.
 */
package com.landicorp.android.eptandapi.pboc;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CardBinManager extends BaseParameterManager<String, String> {
	private boolean needUpdate = true;

	private static CardBinManager instance = new CardBinManager();

	private CardBinManager() {}

	public static CardBinManager getInstance() {
		return instance;
	}

	/**
	 * A handler returns false once a BIN prefixes the PAN, which makes foreach return false and
	 * hasCard return true. For example, BIN "6222" matches PAN "62220212". An empty store or no
	 * matching BIN gives false.
	 */
	public boolean hasCard(final String cardPan) {
		return !foreach(new EachHandler<String>() {
			@Override
			public boolean handle(String cardBin) {
				return !cardPan.startsWith(cardBin);
			}
		});
	}

	@Override
	protected String getParameterId(String cardBin) {
		return cardBin;
	}

	@Override
	protected boolean equals(String id1, String id2) {
		return id1.equals(id2);
	}

	public boolean isNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(boolean needUpdate) {
		this.needUpdate = needUpdate;
		sync();
	}

	@Override
	protected void syncOtherData(ObjectOutputStream stream) throws IOException {
		stream.writeObject(isNeedUpdate());
	}

	@Override
	protected void loadOtherData(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		setNeedUpdate((Boolean) stream.readObject());
	}

	@Override
	protected String getLogTag() {
		return TAG;
	}

	private static final String TAG = "CardBinManager";
}
