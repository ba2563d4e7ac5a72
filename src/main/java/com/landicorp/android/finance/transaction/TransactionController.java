/*
 * Declares the controller contract for running a transaction online or offline, saving records and
 * reversal data. It also declares nested callback interfaces through which a UIController, passed
 * in at start, reports user input, confirmations and request results back to the transaction.
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.finance.app.FinanceApplication;

public interface TransactionController {
    public static final int EX_STATE_NEW_TRANSFER = 0xff0001;
    public static final int EX_STATE_NEW_TRANSACTION = 0xff0002;

    boolean saveRecord();

    boolean saveRecord(String dataName);

    boolean saveOfflineRecord();

    void startOnlineTransaction(FinanceApplication context, UIController uiController);

    void startOfflineTransaction(FinanceApplication context, UIController uiController);

    void saveReversalData();

    void clearReversalData();

    public static interface KeyHandler {
        boolean input(int key);
    }

    public static interface RequestHandler {
        void finish(int action);
    }

    public static interface ConfirmHandler {
        void confirm();

        void cancel();
    }

    /**
     * Each interactive call here takes one of the handler interfaces above, and the UI side
     * answers through that handler rather than through a return value.
     */
    public static interface UIController {
        public void showInfo(String message);

        public void onCommunicationStateChanged(int event);

        public void request(int type, RequestHandler handler);

        void waitKey(int option, KeyHandler handler);

        public void confirm(ConfirmHandler handler);

        public void finishStep(String stepName);

        public void onCommunicationFinish(int reason, String errorReason);


        public void runOnUi(Runnable r);
    }
}
