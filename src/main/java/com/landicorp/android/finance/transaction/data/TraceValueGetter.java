/*
 * Returns the manager's trace number via getTraceNo, for the @context/traceNo expression.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class TraceValueGetter implements ValueGetter
{
	@Override
	public String getValue(DataManager mgr)
	{		
		return mgr.getTraceNo();
	}

}
