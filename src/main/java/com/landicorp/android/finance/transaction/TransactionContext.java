/*
 * Declares what transaction steps and controllers can reach while a transaction runs: the
 * registered UI activities, request and response packets (both generic and ISO 8583 typed), the
 * PBOC transaction, the pinpad, printer templates, the connection factory and named parameters.
 * Through DataManager it also offers whatever data access that interface defines.
 */
package com.landicorp.android.finance.transaction;

import android.app.Activity;

import com.landicorp.android.eptandapi.pboc.PBOCTransaction;
import com.landicorp.android.eptandapi.pinpad.Pinpad;
import com.landicorp.android.eptapi.utils.PausableHandler;
import com.landicorp.android.finance.transaction.communicate.BaseConnectionFactory;
import com.landicorp.android.finance.transaction.communicate.ISO8583Packet;
import com.landicorp.android.finance.transaction.communicate.Packet;
import com.landicorp.android.finance.transaction.printer.PrinterTemplateManager;

import java.util.Map;

public interface TransactionContext extends DataManager {
    boolean isUIActive(Activity activity);

    boolean registerUI(Activity activity);

    Map<String, String> getAllParameters();

    String getAttribute(String key);

    void reset();

    void saveFieldValue(String key);

    TransactionController getController();

    Activity getHomeActivity();

    Activity getBaseActivity();

    void finishUIStep(Activity activity, String step);

    Activity getTopActivity();

    PBOCTransaction getPBOCTransaction();

    /**
     * Base packets are exposed as the generic Packet type, alongside ISO8583Packet getters for the
     * same request/response pair.
     */
    Packet getBaseResponsePacket();

    Packet getBasePacket();

    ISO8583Packet getResponsePacket();

    ISO8583Packet getPacket();

    PausableHandler getMainHandler();

    String getParameter(String paramName);

    void grantParameters(Class<?> type, Object value);

    void grantParameters(Object value);

    BaseConnectionFactory<? extends Packet> getConnectionFactory();

    PrinterTemplateManager getPrinterTemplateManager();

    Pinpad getPinpad();
}
