/*
 * Manages the app's own APN row in the telephony carriers provider, makes it the preferred APN,
 * and controls and watches the mobile data connection. The single shared instance must get init
 * before anything else, because the resolver, TelephonyManager and ConnectivityManager it stores
 * are used by every other path. setApn and setAuthInfo follow one flow: compare with the current
 * preferred APN, find or create the row named after the package, make it preferred while
 * remembering the old preferred id, then update that row. restore puts the remembered id back and
 * clears the cached row. Connection changes reach the listener through notifyState, which holds
 * back a connected report after an APN switch until a disconnect has been seen.
 */
package com.landicorp.android.finance.transaction.communicate;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.util.DeviceUtil;
import com.landicorp.android.finance.transaction.util.SystemPropertiesProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class Wireless implements CommunicationDevice {
    private static final String TAG = "Wireless";

    
    private static Wireless instance =  new Wireless();
    private TelephonyManager tm ;
    private ContentResolver resolver ;
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    private static final Uri APN_LIST_URI = Uri.parse("content://telephony/carriers");
    /**
     * Preferred APN id that was in effect before switchToCurrentAppAPN replaced it; -1 means there
     * is nothing to put back, and restore resets it to -1.
     */
    private int defaultApnId = -1 ;
    
    private ConnectivityManager cm;
    /**
     * Cached copy of the app's own APN row, filled by initAppAPNInfo and re-read after each
     * update; null makes the next lookup query the provider.
     */
    private WirelessInfo lastInfo;

    /**
     * Set whenever the preferred APN is rewritten and cleared by the next DATA_DISCONNECTED, so
     * notifyState drops connected events that arrive before the link has gone down once after a
     * switch.
     */
    private boolean isApnChanged;
    private OnStateChangeListener onStateChangelistener;
    private Context context;
    
    /**
     * Name of the app's APN row, taken from the package name and used as the lookup key in
     * appApnExists and getInfo.
     */
    private String apnConfigName ;

    private Wireless() {
    }

    public static Wireless getInstance() {
    	return instance;
    }

    /**
     * Must run before any other method, since the three system handles and the context stored here
     * are used without null checks elsewhere.
     */
    public void init(Context context)   {
        resolver = context.getContentResolver();
        tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        apnConfigName = context.getPackageName() ;
        this.context = context;
    }

    /**
     * Returns true at once when a row is cached. Otherwise it loads the row by name, and when that
     * row is missing or was deleted for a SIM mismatch, it creates one and reads it back. Success
     * therefore means a row with a usable id now exists.
     */
    private boolean initAppAPNInfo() {
        if (lastInfo != null) {
            return true;
        }

        lastInfo = getInfo();
        if (lastInfo == null || !lastInfo.isValid()) {

            if (createApn())
                lastInfo = getInfo();
            else
            {
            	Log.w( TAG,String.format("----------------------create apn fail-[%s]---------------------", apnConfigName));
                return false;
            }
        }

        return lastInfo != null && lastInfo.isValid();
    }

    /**
     * Example: with preferred id 5 and app row id 12, it stores 5 in defaultApnId and makes 12
     * preferred. If 12 is already preferred it returns true and leaves defaultApnId alone, so an
     * earlier saved id is not overwritten by the app's own id.
     */
    private boolean switchToCurrentAppAPN() {
        if (lastInfo == null)
            return false;

        int defaultId = getDefaultApn();
        if (lastInfo.getId() == defaultId)
            return true;

        defaultApnId = defaultId;
        return lastInfo.isValid() && setDefaultApnId(lastInfo.getId());
    }

    /**
     * Reads the row currently marked preferred. It returns null when none is set, when the row is
     * missing, or when its numeric field differs from the SIM operator, so callers never compare
     * against an APN meant for another SIM.
     */
    private WirelessInfo getDefaultApnInfo ()   {
        int defaultId = getDefaultApn();
        if ( defaultId == -1 ) {
            Log.i (TAG,"====defaultApnId == -1");
            return null ;
        }
        Cursor cursor = resolver.query(APN_LIST_URI, new String[] { "_id",
                "name", "apn", "numeric", "user", "password" }, "_id = "
                + defaultId, null, null);

        WirelessInfo info = null;
        if (cursor != null && cursor.moveToFirst()) {
            info = new WirelessInfo();
            short id = cursor.getShort(cursor.getColumnIndex("_id"));
            String apnStr = cursor.getString(cursor.getColumnIndex("numeric"));
            String simInfo = getSimInfo();
        	Log.i (TAG,"====0 simInfo:"+simInfo+", numeric:"+apnStr);
            if (apnStr == null || !apnStr.equals(simInfo)) {
                Log.w( TAG,"getDefaultApnInfo fail ! numeric="+apnStr);
                cursor.close();
                return null;
            }

            info.setApn(cursor.getString(cursor.getColumnIndex("apn")));
            info.setUser(cursor.getString(cursor.getColumnIndex("user")));
            info.setPassword(cursor.getString(cursor.getColumnIndex("password")));
            info.setId(id);
            cursor.close();
        } else  {
            if (cursor != null) {
                cursor.close();
            }
            Log.w( TAG,"getDefaultApnInfo fail !");
            return null ;
        }

        return info;
    }

    /**
     * Only checks that a row with the app's name exists; unlike getInfo it ignores the numeric
     * field and deletes nothing.
     */
    private boolean appApnExists() {
        Cursor cursor = resolver.query(APN_LIST_URI, new String[] { "_id",
                "name", "apn", "numeric", "user", "password" }, "name = '"
                + apnConfigName + "'", null, null);

        if (cursor != null && cursor.moveToFirst()) {
            cursor.close();
            return true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Loads the app's row by name and uses only the first match. A row whose numeric differs from
     * the SIM operator is deleted and null is returned, which is how a SIM swap makes
     * initAppAPNInfo create a fresh row.
     */
    private WirelessInfo getInfo() {
        Cursor cursor = resolver.query(APN_LIST_URI, new String[] { "_id",
                "name", "apn", "numeric", "user", "password" }, "name = '"
                + apnConfigName + "'", null, null);

        WirelessInfo info = null;
        if (cursor != null && cursor.moveToFirst()) {
            info = new WirelessInfo();
            short id = cursor.getShort(cursor.getColumnIndex("_id"));
            String apnStr = cursor.getString(cursor.getColumnIndex("numeric"));
            if (apnStr == null || !apnStr.equals(getSimInfo())) {
                // the app's APN belongs to another SIM, drop it
                cursor.close();
                resolver.delete(APN_LIST_URI, "_id=" + id, null);
                return null;
            }

            info.setApn(cursor.getString(cursor.getColumnIndex("apn")));
            info.setUser(cursor.getString(cursor.getColumnIndex("user")));
            info.setPassword(cursor.getString(cursor
                    .getColumnIndex("password")));
            info.setId(id);
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }

        return info;
    }

    public void restore() {
        restore ( true ) ;
    }

    /**
     * With more set, the preferred APN goes back to the id saved by switchToCurrentAppAPN, unless
     * it already is that id or nothing was saved. In every case listening stops and the cached row
     * and saved id are cleared, so the next setApn starts from a fresh lookup.
     */
    public void restore( boolean more ) {
        int defaultId = getDefaultApn();
        if ( more && defaultApnId != -1 && defaultId != defaultApnId )  {
        	Log.w( "DEBUG" ,"====restoreAPN, defaultApnId="+defaultApnId+", defaultId="+defaultId);
            setDefaultApnId(defaultApnId );
        }

        stopListen();

        lastInfo = null;
        defaultApnId = -1;
    }

    /**
     * Builds the row from the SIM operator code and the phone type, and both must be non-empty or
     * nothing is inserted. initAppAPNInfo reads the row back afterwards, and that is where a
     * failed insert shows up.
     */
    public boolean createApn() {
        ContentValues values = new ContentValues();
        String simInfo = getSimInfo();
        String networkName = getSimApn();

        if (simInfo == null || simInfo.isEmpty()
                || networkName == null || networkName.isEmpty()) {
        	Log.w( TAG,"Apn create fail / sim info numeric=["+simInfo+"] apn=["+networkName+"]");
            return false;
        }

        values.put("name", apnConfigName);
        values.put("apn", networkName);
        if (DeviceUtil.isV3Platform(context)) {
            Log.i(TAG,"==createApn put type");
        	values.put("type", "default,supl");
		}
        values.put("numeric", simInfo);
        // The operator code splits into three digits of country code and the rest, e.g. "12345"
        // gives mcc "123" and mnc "45".
        values.put("mcc", simInfo.substring(0, 3));
        values.put("mnc",
                simInfo.substring(3, simInfo.length()));
        // CDMA rows get the same fixed value for user and password; other phone types get empty
        // credentials.
        values.put("user", networkName.equals ( "CDMA" ) ?"card":"");
        values.put("authtype", 3);
        values.put("password", networkName.equals ( "CDMA" ) ?"card":"");
        try  {
        	resolver.insert(APN_LIST_URI, values);
        }
        catch ( SQLException e )    {
        	e.printStackTrace();
        }
        return true;
    }

    @SuppressWarnings({"deprecation"})
    private String getSimApn() {
        // Only GSM and CDMA phones map to a name; any other type returns null, and createApn then
        // refuses to build a row.
        int networkType = tm.getPhoneType();
        String networkName = null;

        if (networkType == TelephonyManager.PHONE_TYPE_GSM)
            networkName = "CMNET";
        else if (networkType == TelephonyManager.PHONE_TYPE_CDMA) {
            networkName = "CDMA";
        }

        return networkName;
    }

    /**
     * Returns the _id from the preferred-APN URI, or -1 when no row comes back or the query throws
     * SQLException.
     */
    private int getDefaultApn()
    {
        int defaultId = -1;// -1 when no preferred APN is set
        try
        {
            Cursor cursor = resolver.query(PREFERRED_APN_URI,
                    new String[] { "_id" }, null, null, null);

            if (cursor != null && cursor.moveToNext())
            {
                defaultId = cursor.getShort(cursor.getColumnIndex("_id"));
                cursor.close();
            }
            else if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return defaultId;
    }

    /**
     * Points the preferred APN at the given row id. success only means the follow-up query
     * returned a cursor. isApnChanged is set even when the update throws, so notifyState waits for
     * a disconnect either way.
     */
    private boolean setDefaultApnId(int id) {
        ContentValues values = new ContentValues();
        values.put("apn_id", id);

        boolean success = false;
        try {
            resolver.update(PREFERRED_APN_URI, values, null, null);

            Cursor cursor = resolver.query(PREFERRED_APN_URI, new String[] {
                    "name", "apn" }, "_id=" + id, null, null);

            if (cursor != null) {
                success = true;
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        isApnChanged = true;

        return success;
    }

    /**
     * null counts as the empty APN. If the preferred APN already has this value (case-insensitive)
     * and the app row is either absent or holds the same text, nothing changes. Otherwise the app
     * row is made preferred and its apn column rewritten, and lastInfo is reloaded in finally. The
     * result is true only if a row was updated or the value was already set.
     */
    public boolean setApn(String apn) {
        if (apn == null) {
            apn = "";
        }

        WirelessInfo defaultApnInfo = getDefaultApnInfo();
        if (defaultApnInfo == null ) {
            return false;
        }
        if (apn.equalsIgnoreCase(defaultApnInfo.getApn())) {
            if ( !apnChanged(apn )) {
                return true;
            }
        }

        if (!initAppAPNInfo()) {
            return false;
        }

        if (!switchToCurrentAppAPN()) {
            return false;
        }

        if (apn.equalsIgnoreCase(lastInfo.getApn())) {
            return true;
        }

        ContentValues values = new ContentValues();
        values.put("apn", apn);

        int rowAffect = 0;
        try {
            rowAffect = resolver.update(APN_LIST_URI, values, "_id="
                    + lastInfo.getId(), null);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            lastInfo = getInfo();
        }

        return rowAffect > 0;
    }

    /**
     * Tells setApn whether the app row disagrees with the requested value. It returns false when
     * there is no app row, and true when the row exists but could not be loaded, such as after a
     * SIM mismatch deleted it. Otherwise it compares the apn column case-sensitively.
     */
    private boolean apnChanged ( String apn )    {
        if ( !appApnExists()) {
            return false ;
        }

        WirelessInfo info = getInfo();
        if ( info == null || !info.isValid() )   {
            return true;
        }
        return !apn.equals( info.getApn() );
    }
    /**
     * Same flow as setApn, for user and password, with null read as empty; both must match
     * case-insensitively for the early returns. Unlike setApn, a match on the preferred APN
     * returns true without looking at the app row.
     */
    public boolean setAuthInfo(String name, String pwd) {
        if (name == null) {
            name = "";
        }
        if (pwd == null) {
            pwd = "";
        }

        WirelessInfo defaultApnInfo = getDefaultApnInfo();
        if (defaultApnInfo == null) {
            return false;
        }
        if (name.equalsIgnoreCase(defaultApnInfo.getUser())
                && pwd.equalsIgnoreCase(defaultApnInfo.getPassword())) {
            return true;
        }

        if (!initAppAPNInfo()) {
            return false;
        }

        if (!switchToCurrentAppAPN()) {
            return false;
        }

        if (name.equalsIgnoreCase(lastInfo.getUser())
                && pwd.equalsIgnoreCase(lastInfo.getPassword())) {
            return true;
        }

        ContentValues values = new ContentValues();

        values.put("user", name);
        values.put("password", pwd);

        int rowAffect = 0;
        try {
            rowAffect = resolver.update(APN_LIST_URI, values, "_id="
                    + lastInfo.getId(), null);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            lastInfo = getInfo();
        }

        return rowAffect > 0;

    }

    @Override
    public boolean isSupport() {
        return true;
    }

	@Override
	public void enable() {
		setWLMEnabled(true);
	}

	/**
	 * Also unregisters the state listener, so no connection events are delivered after data is
	 * turned off.
	 */
	@Override
	public void disable() {
		setWLMEnabled(false);
		this.stopListen();
	}

	/**
	 * Scans interfaces whose lowercase name starts with ppp or rmnet and returns the first
	 * non-loopback address whose text contains a dot, an IPv4 address. It returns null when none
	 * is found or enumeration throws SocketException.
	 */
	@Override
	public InetAddress getAddress(){
		NetworkInterface networkInterface;
		InetAddress inetAddress;
		try {
			Enumeration<NetworkInterface> netInterfaces =
										NetworkInterface.getNetworkInterfaces(); 
			for (; netInterfaces.hasMoreElements();) {
				networkInterface = netInterfaces.nextElement();
				String deviceName = networkInterface.getName().toLowerCase();
				if (deviceName.startsWith("ppp")
						|| deviceName.startsWith("rmnet")) {
					for (Enumeration<InetAddress> inetAddresses =
							networkInterface.getInetAddresses(); inetAddresses
							.hasMoreElements();) {
						inetAddress = inetAddresses.nextElement();
						if (!inetAddress.isLoopbackAddress() &&
								inetAddress.getHostAddress().contains("."))
							return inetAddress;
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Registers the shared PhoneStateListener for data-connection changes. The listener passed
	 * here is stored and read by each callback, so a later call replaces it.
	 */
	@Override
	public synchronized void listenState(OnStateChangeListener listener) {
		this.onStateChangelistener = listener;
		tm.listen(stateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
	}

	@Override
	public synchronized void stopListen() {
		tm.listen(stateListener, PhoneStateListener.LISTEN_NONE);
	}

	/**
	 * Forwards each data-connection change to notifyState with whichever listener was last given
	 * to listenState.
	 */
	private PhoneStateListener stateListener = new PhoneStateListener() {

		@Override
		public void onDataConnectionStateChanged(int state) {
			notifyState(state, onStateChangelistener);
		}
	};
	/**
	 * Example: DATA_CONNECTED becomes 0 and is delivered only if no APN switch is pending and
	 * getAddress finds an address. DATA_DISCONNECTED becomes 2 and also clears a pending switch.
	 * Codes not in the switch pass through unchanged.
	 */
	private void notifyState(int state, final OnStateChangeListener onStateChangeListener) {
		// map the telephony data state onto the listener's state codes:
		// 0 connected, 1 connecting, 2 disconnected
		switch (state) {
		case TelephonyManager.DATA_DISCONNECTED:
			if (isApnChanged) {
				isApnChanged = false;
			}
			state = 2;
			break;

		case TelephonyManager.DATA_CONNECTING:
			state = 1;
			break;
		case TelephonyManager.DATA_CONNECTED:
			state = 0;
			break;
		default:
			break;
		}
		
		// a connection is only reported once the APN switch has settled
		// and a local address is available
		if (state == 0) {
			if (isApnChanged) {
				return;
			}
			InetAddress inetAddress = getAddress();
			if (inetAddress == null) {
				return;
			}
			Log.d(TAG,
					"-----------------------------------------------------------local address: "
							+ inetAddress.toString());
		}
		onStateChangeListener.onStateChanged(state);
	}
	
	/**
	 * Returns the data state read before any change. The reflective setter is called only when the
	 * current state differs from the requested one, so asking to enable while enabled does
	 * nothing.
	 */
	private boolean setWLMEnabled(boolean enable){
		boolean isDisable = isNetEnabled();
		if (isDisable == !enable) { // it differs from the desired state
			setNetEnabled("setMobileDataEnabled", enable); // set it to desired
														// value
		}

		return isDisable;
	}


	private boolean isNetEnabled() {
		return isNetEnabled("getMobileDataEnabled");
	}

	/**
	 * Calls the named no-argument getter on the ConnectivityManager by reflection; any failure is
	 * printed and reported as disabled.
	 */
	private boolean isNetEnabled(String whichMethod) {
		Class<?> cmClass = getCM().getClass();
		Boolean isWLMEnabled = false;
		try {
			Method getter = cmClass.getMethod(whichMethod);
			isWLMEnabled = (Boolean) getter.invoke(getCM());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isWLMEnabled;
	}

	/**
	 * Calls the named single-boolean setter by reflection; failures are printed and otherwise
	 * ignored.
	 */
	private void setNetEnabled(String whichMethod, boolean enable) {
		Class<?> cmClass = getCM().getClass();
		Class<?>[] argClasses = new Class[1];
		argClasses[0] = boolean.class;

		try {
			Method setData = cmClass.getMethod(whichMethod, argClasses);
			setData.invoke(getCM(), enable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ConnectivityManager getCM() {
		return cm;
	}

	/**
	 * Always reports true; it only requests that data be turned on.
	 */
	public boolean applyChange() {
		this.enable();
		return true;
	}

	/**
	 * Turns data off, then polls every 100 ms for up to 50 rounds, about 5 seconds, until it reads
	 * as disabled, then turns data back on. An interrupt ends the wait early and restores the
	 * interrupt flag, and data is still re-enabled.
	 */
	@Override
	public void reset() {
		this.disable();
		for (int i = 0; i < 50 && this.isNetEnabled(); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		this.enable();
	}
	
	
    /**
     * @return null means get sim info fail
     */
    private String getSimInfo() {
    	Log.i(TAG, "getSimInfo tm.getSimOperator = " + tm.getSimOperator());
    	// On V3 platforms the code comes from the reflective ICC lookup, which yields an empty
    	// string rather than null when nothing is found.
    	if (DeviceUtil.isV3Platform(context)) {
			return getOperatorNumericSelection();
		}
    	return tm.getSimOperator();
    }
    
	/**
	 * Takes the first entry of getOperatorNumeric, so the property value wins over the ICC value
	 * when both are present. It returns "" when the array is null or starts with null.
	 */
	private String getOperatorNumericSelection(){
		String[] mccmncs = getOperatorNumeric();
		String ret = "";
		if (mccmncs == null) {
			Log.d(TAG, "mccmncs == null");
			return ret;
		}
		for (String str : mccmncs) {
			Log.d(TAG, "str:" + str);
		}
		int index = 0;
		if (index < mccmncs.length && mccmncs[index] != null) {
			ret = mccmncs[index];
		}
		return ret;
	}

	/**
	 * Collects candidate operator codes in order: first the home-operator property when the flag
	 * below is set, then the ICC code for index 0. toArray into a length-2 array pads unused slots
	 * with null, which getOperatorNumericSelection checks for.
	 */
	private String[] getOperatorNumeric() {
		ArrayList<String> m = new ArrayList<String>();

		if (mUseNvOperatorForEhrpd) {
			String nvOperatorNumeric = SystemPropertiesProxy.get(context,
					"ro.cdma.home.operator.numeric", null);
			if (nvOperatorNumeric != null && nvOperatorNumeric.length() > 0)
				m.add(nvOperatorNumeric);
		}

		for (int i = 0; i < 1; i++) {
			String mccMncSub = getIccOperatorNumeric(tm);
			android.util.Log.e(TAG, "getOperatorNumeric: sub= " + 0
					+ " mcc-mnc= " + mccMncSub);
			if (mccMncSub != null && mccMncSub.length() > 0)
				m.add(mccMncSub);
		}

		String res[] = m.toArray(new String[2]);
		return res;
	}

	/**
	 * Read once, when the field is initialized as part of building the instance.
	 */
	private boolean mUseNvOperatorForEhrpd = SystemPropertiesProxy
			.getBoolean(context,
					"persist.radio.use_nv_for_ehrpd", false);

	/**
	 * Looks up getIccOperatorNumeric(int) declared on the TelephonyManager's runtime class and
	 * calls it for index 0. It returns null when the method is absent or the call fails with one
	 * of the caught exceptions.
	 */
	private String getIccOperatorNumeric(TelephonyManager tm) {
		Class<?> tmClass =tm.getClass();
		try {
			Method getIccOperator = tmClass.getDeclaredMethod("getIccOperatorNumeric", int.class);
			return (String) getIccOperator.invoke(tm, 0);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return null;
	}
}
