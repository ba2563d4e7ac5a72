/*
 * Holds transaction steps, letting callers add them and look one up by index or id.
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.finance.transaction.step.TransactionStep;

public interface TransactionStepContainer {

    TransactionStep getStep(int index);

    TransactionStep getStep(String stepId);

    void addStep(TransactionStep step);

}
