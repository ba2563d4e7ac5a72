/*
 * Holds a transaction's global parameters and named results. Parameters are stored as
 * name/ValueGetter pairs built from configured strings and evaluated into a map against a
 * DataManager on demand. Results are looked up by return code.
 */
package com.landicorp.android.finance.transaction;

import android.util.Pair;

import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.step.TransactionStepResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TransactionGlobalConfig {
    private List<Pair<String, ValueGetter>> params;
    private List<TransactionStepResult> results;

    public List<TransactionStepResult> getResults() {
        return results;
    }

    public void setResults(List<TransactionStepResult> results) {
        this.results = results;
    }

    /**
     * Getters are evaluated at call time against the given manager, in insertion order. If a name
     * was set twice, the later value overwrites the earlier one in the map.
     */
    public void getParameters(Map<String, String> map, DataManager manager) {
        if (params != null) {
            for (Pair<String, ValueGetter> pair : params) {
                map.put(pair.first, pair.second.getValue(manager));
            }
        }
    }

    /**
     * The list is created lazily. When no parameter was ever set, getParameters leaves the map
     * untouched.
     */
    public void setParameter(String name, String value) {
        if (params == null) {
            params = new ArrayList<>();
        }
        params.add(new Pair<>(name, ValueGetterCreator.create(value)));
    }

    /**
     * Linear search where the first result whose name equals retCode wins, and null is returned on
     * no match. setResults must already have been given a non-null list, because the loop iterates
     * results directly.
     */
    public TransactionStepResult getResult(String retCode) {
        for (TransactionStepResult stepResult : results) {
            if (stepResult.getName().equals(retCode)) {
                return stepResult;
            }
        }
        return null;
    }
}
