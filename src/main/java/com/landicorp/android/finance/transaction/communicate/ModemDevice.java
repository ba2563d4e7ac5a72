/*
 * Drives a dial-up modem through a single shared wrapper around the platform Modem driver, dialing
 * a list of hosts and then moving bytes over the link. Setters store hosts, prefix, dial way, a
 * speed code, a patch and custom AT commands. enable opens the driver and sends those AT commands,
 * and dialUp starts a background thread that dials each host in turn and polls the line status. A
 * second thread started by listenState reports status changes to a listener. init must run before
 * any dial, because the dial thread writes the success and total dial counts to the "modem.dat"
 * settings it creates.
 */
package com.landicorp.android.finance.transaction.communicate;

import android.content.Context;

import com.landicorp.android.eptapi.device.Modem;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.exception.CommunicateTimeoutException;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class ModemDevice implements CommSimpleIODevice {
    private static final String TAG = "ModemDevice";
    /**
     * Created eagerly, so every caller of getInstance shares one driver handle and one set of dial
     * settings.
     */
    private static ModemDevice instance = new ModemDevice();
    private Modem driver = Modem.getInstance();
    private List<String> hostList;
    /**
     * Loaded from settings in init, then incremented and saved by the dial thread on each
     * connected call.
     */
    private int successDailCount;
    private int totalDialCount;
    private String atForEnable;
    private Thread dialThread;
    private Thread listenStateThread;
    private String prefix = "";
    /**
     * Holds a driver speed code, not a rate. The default 1 is the code setBps gives "1200".
     */
    private int bps = 1;
    /**
     * Volatile because the dial and listen threads poll these flags, while dialOff and stopListen
     * clear them from other threads.
     */
    private volatile boolean isDialing;
    private volatile boolean isListening;
    private int recallTimes;
    private String dialWay = "DT";
    /**
     * Set by setATForEnable and disable and cleared by enable, so the custom commands are sent at
     * most once per enable cycle.
     */
    private boolean isCustomAtEnabled;
    private String patch;
    /**
     * Makes the first dialUp dial even when the line status says no dial is needed.
     */
    private boolean isFirstUse = true;
    private SyncedSettings moduleRecord;

    public static ModemDevice getInstance() {
        return instance;
    }

    public void init(Context context) {
        moduleRecord = new SyncedSettings(context, "modem.dat");
        successDailCount = getDialCount("dialCount.succ");
        totalDialCount = getDialCount("dialCount.total");
    }

    public int getSuccessDialCount() {
        return successDailCount;
    }

    public int getTotalDialCount() {
        return totalDialCount;
    }

    /**
     * Returns -1 before init and 0 when the key is missing or empty. A stored value that is not a
     * number makes parseInt throw NumberFormatException.
     */
    private int getDialCount(String key) {
        if (moduleRecord == null) {
            return -1;
        }
        String counts = moduleRecord.getValue(key);
        return (counts == null || counts.isEmpty()) ? 0 : Integer.parseInt(counts);
    }

    /**
     * An empty string counts as null. The patch is sent only when the value changes, and clearing
     * it this way does not reset the modem.
     */
    public void setPatch(String patch) {
        if (patch != null && patch.isEmpty()) {
            patch = null;
        }
        String oldPatch = this.patch;
        this.patch = patch;
        if (oldPatch != patch && !new StringBuilder(String.valueOf(oldPatch)).toString().equals(new StringBuilder(String.valueOf(patch)).toString())) {
            applyPatch(false);
        }
    }

    public void applyPatch() {
        applyPatch(true);
    }

    /**
     * With a patch set, it is sent as an AT+PATCH command through dial. With no patch, the modem
     * is reset only when the call is forced, as applyPatch() does.
     */
    private void applyPatch(boolean forceReset) {
        if (patch != null) {
            driver.open();
            driver.dial("AT+PATCH=" + patch);
            driver.close();
            Log.i("ModemDevice", "-------------------apply patch----------------------AT+PATCH=" + patch);
        } else if (forceReset) {
            driver.open();
            driver.reset();
            driver.close();
            Log.i("ModemDevice", "-------------------apply patch----------------------");
        }
    }

    public void setATForEnable(String atForEnable) {
        this.atForEnable = atForEnable;
        isCustomAtEnabled = true;
    }

    /**
     * Null is ignored and duplicates are kept. List order is the order in which the dial thread
     * tries hosts.
     */
    public void addHost(String host) {
        if (host != null) {
            if (this.hostList == null) {
                this.hostList = new ArrayList<>();
            }
            this.hostList.add(host);
        }
    }

    /**
     * Installs a new list instead of clearing the old one, so a dial thread already running keeps
     * the host list it captured.
     */
    public void clearHosts() {
        if (this.hostList != null) {
            this.hostList = new ArrayList<>();
        }
    }

    public String getDialWay() {
        return dialWay;
    }

    public void setDialWay(String dialWay) {
        if (dialWay != null) {
            this.dialWay = dialWay;
        }
    }

    public void setPrefixNumber(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
    }

    /**
     * Maps a rate or protocol name to a driver code. For example, "9600" gives 3 and "V22BIS" also
     * gives 3, because the protocol names reuse codes 1 to 5. Unknown strings leave the previous
     * code in place.
     */
    public void setBps(String bps) {
        if (bps != null) {
            if ("1200".equals(bps)) {
                this.bps = 1;
            } else if ("2400".equals(bps)) {
                this.bps = 2;
            } else if ("9600".equals(bps)) {
                this.bps = 3;
            } else if ("14400".equals(bps)) {
                this.bps = 4;
            } else if ("19200".equals(bps)) {
                this.bps = 5;
            } else if ("28800".equals(bps)) {
                this.bps = 6;
            } else if ("33600".equals(bps)) {
                this.bps = 7;
            } else if ("300".equals(bps)) {
                this.bps = 8;
            } else if ("24000".equals(bps)) {
                this.bps = 9;
            } else if ("26400".equals(bps)) {
                this.bps = 10;
            } else if ("56000".equals(bps)) {
                this.bps = 11;
            } else if ("V22FC".equals(bps)) {
                this.bps = 1;
            } else if ("V22".equals(bps)) {
                this.bps = 2;
            } else if ("V22BIS".equals(bps)) {
                this.bps = 3;
            } else if ("V29FC".equals(bps)) {
                this.bps = 4;
            } else if ("Bell212".equals(bps)) {
                this.bps = 5;
            }
        }
    }

    /**
     * Entries are split on ';' and any entry not starting with "AT" is skipped. For example,
     * "ATX3;foo;ATS7=40" sends ATX3 and ATS7=40 and skips the default S7.
     */
    @Override
    public void enable() {
        logIfFail("enable - driver open ", driver.open());
        if (isCustomAtEnabled && atForEnable != null) {
            String[] commands = atForEnable.split(";");
            boolean hasS7 = false;
            for (String command : commands) {
                if (command.startsWith("AT")) {
                    if (command.startsWith("ATS7=")) {
                        hasS7 = true;
                    }
                    logIfFail("dial at on enable", driver.dial(command));
                }
            }
            // default S7 (carrier wait time) when the custom commands don't set it
            if (!hasS7) {
                driver.dial("ATS7=20");
            }
        }
        isCustomAtEnabled = false;
    }

    /**
     * Codes 0 and 48 are not logged. The return value is passed through unchanged, so callers
     * still see 48.
     */
    private int logIfFail(String subject, int ret) {
        if (ret != 0 && ret != 48) {
            Log.w(TAG, "-------------[" + subject + "]---------ret-----------" + ret);
        }
        return ret;
    }

    /**
     * Stops the listener and the dial thread before closing the driver, so neither thread polls a
     * closed driver. It also re-arms the custom AT commands for the next enable.
     */
    @Override
    public void disable() {
        stopListen();
        dialOff();
        driver.close();
        isCustomAtEnabled = true;
    }

    /**
     * Polls every 50 ms. Status 67 or 54 keeps waiting, 0 returns 0, any other status returns 4,
     * and a timeout returns 5. For example, 3000 ms allows about 60 polls.
     */
    @Override
    public int waitForConnectResult(int timeoutms) {
        int ret;
        long starttime = System.currentTimeMillis();
        while (((long) timeoutms) + starttime >= System.currentTimeMillis()) {
            ret = getLineStatus();
            if (ret != 67 && ret != 54) {
                return ret == 0 ? 0 : 4;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
        return 5;
    }

    /**
     * A mapped state of 2 always dials. State 1 with no dial thread running hangs up and redials.
     * State 0 returns early unless this is the first use.
     */
    public void dialUp() {
        int state = convertStatus(getLineStatus());
        boolean needDial = state == 2;
        if (state == 1 && (this.dialThread == null || !this.dialThread.isAlive())) {
            driver.dialOff();
            needDial = true;
        }
        if (!needDial && !this.isFirstUse) {
            Log.i(TAG, "---------------------- is connected, no need dial again ---------------------------");
            return;
        }
        isFirstUse = false;
        if (this.dialThread == null || !this.dialThread.isAlive()) {
            this.isDialing = true;
            this.dialThread = new Thread() {
                public void run() {
                    Log.i(TAG, "----------------------dial start---------------------------");
                    // Captures the current list reference, so a later clearHosts does not affect
                    // this run.
                    List<String> list = hostList;
                    if (list == null) {
                        Log.w(TAG, "host list is null");
                        return;
                    }
                    // The SDLC parameters, including the bps code, are set once before the first
                    // host is dialed.
                    logIfFail("initSdlc", driver.initSdlc(bps, 48, 5));
                    logIfFail("ioctl settimeout", driver.ioctl(17, "30"));
                    logIfFail("ioctl snrm time", driver.ioctl(6, "30"));
                    for (int i = 0; i < list.size(); i++) {
                        String host = list.get(i);
                        if (!isDialing) {
                            break;
                        }
                        logIfFail("on dialOff before dial", driver.dialOff());
                        // Builds the command from dial way, prefix and host. For example, "DT",
                        // "9" and "5551234" give "ATDT95551234". A host is counted as a try only
                        // when the dial command returns 0.
                        if (logIfFail("on dial", driver.dial("AT" + getDialWay() + prefix + host)) == 0) {
                            moduleRecord.setValue("dialCount.total", String.valueOf(++totalDialCount));
                            long start = System.currentTimeMillis();
                            // Status 0 saves the success count and ends the thread. Status 67
                            // keeps polling. Status 54 keeps polling until 60 s after the dial,
                            // then moves on. Any other status moves to the next host.
                            while (isDialing) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e2) {
                                }
                                int ret = getLineStatus();
                                if (ret == 0) {
                                    moduleRecord.setValue("dialCount.succ", String.valueOf(++successDailCount));
                                    moduleRecord.sync();
                                    Log.d(TAG, "-----------------------dial end-[succ]-----------------------" + ret);
                                    return;
                                } else if (ret != 54) {
                                    if (ret != 67) {
                                        break;
                                    }
                                } else if (!((60000L + start) > System.currentTimeMillis())) {
                                    moduleRecord.sync();
                                    Log.d(TAG, "-----------------------dial [timeout]-----------------------" + ret);
                                    break;
                                }
                            }
                            Log.d(TAG, "----------------------- next -----------------------");
                        }
                    }
                    // Reached when every host failed or isDialing was cleared. The total count
                    // saved by setValue is synced here.
                    moduleRecord.sync();
                    Log.d(TAG, "-----------------------dial end-[fail]-----------------------");
                }
            };
            this.dialThread.start();
        } else {
            Log.i(TAG, "----------------------- dialing -----------------------");
        }
    }

    /**
     * Clears isDialing and busy-waits until the dial thread ends, then hangs up. The wait has no
     * limit, so a dial call blocked in the driver delays the caller.
     */
    public void dialOff() {
        if (this.dialThread != null && this.dialThread.isAlive()) {
            this.isDialing = false;
            while (this.dialThread.isAlive()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                }
            }
            driver.dialOff();
            return;
        }
        driver.dialOff();
    }

    public void restore() {
        dialOff();
        driver.reset();
    }

    /**
     * Replaces any earlier listener thread. The current message and state are reported right away,
     * then again on each status change. A state is reported only when the mapped value changes;
     * for example, 67 then 54 both map to 1, so that gives two messages and no state callback.
     */
    @Override
    public void listenState(final OnStateChangeListener onStateChangeListener) {
        stopListen();
        this.isListening = true;
        this.listenStateThread = new Thread() {
            public void run() {
                int currentStatus = getLineStatus();
                int currentState = convertStatus(currentStatus);
                onStateChangeListener.onStateMessageReceived(getStatusMessage(currentStatus));
                onStateChangeListener.onStateChanged(currentState);
                while (isListening) {
                    int status = getLineStatus();
                    if (status != currentStatus) {
                        onStateChangeListener.onStateMessageReceived(getStatusMessage(status));
                        int state = convertStatus(status);
                        if (state != currentState) {
                            onStateChangeListener.onStateChanged(convertStatus(status));
                            currentState = state;
                        }
                        currentStatus = status;
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                        }
                    }
                }
                Log.d(TAG, "-----------------------listen stoped------------------------");
            }
        };
        this.listenStateThread.start();
    }

    /**
     * Unlisted codes get a generic text with the number formatted in.
     */
    private String getStatusMessage(int status) {
        switch (status) {
            case 0:
                return "同步链路联通";
            case 1:
                return "连接失败";
            case 51:
                return "主机号码拨不通,无载波!";
            case 54:
                return "无拨号音";
            case 55:
                return "主机电话忙";
            case 67:
                return "正在连接...";
            case 86:
                return "连接超时";
            default:
                return String.format("同步连接[%d]", Integer.valueOf(status));
        }
    }

    /**
     * Waits for the listener thread to end, except when called from that thread's own callbacks,
     * where waiting would never finish.
     */
    @Override
    public void stopListen() {
        if (this.listenStateThread != null && this.listenStateThread.isAlive()) {
            this.isListening = false;
            // never wait for itself when called from the listening thread
            if (Thread.currentThread().getId() != this.listenStateThread.getId()) {
                while (this.listenStateThread.isAlive()) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /**
     * Checks for input every 300 ms until waitMillis passes. A driver result of -2 becomes a
     * timeout exception, -1 becomes IOException, and any other value is returned as the byte
     * count.
     */
    @Override
    public int read(byte[] buffer, int offset, int len, int waitMillis) throws CommunicateTimeoutException, IOException {
        long startTime = System.currentTimeMillis();
        while (((long) waitMillis) + startTime >= System.currentTimeMillis()) {
            if (!driver.isInputBufferEmpty()) {
                int ret = driver.read(1, buffer, offset, len);
                if (ret != -2) {
                    if (ret != -1) {
                        return ret;
                    }
                    throw new IOException();
                }
                throw new CommunicateTimeoutException("数据接收超时", false);

            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
            }
        }
        throw new CommunicateTimeoutException("数据接收超时", false);
    }

    /**
     * The millisecond timeout is cut to whole seconds, so 2500 ms becomes 2 and anything under
     * 1000 becomes 0. A sub-array is copied only when the range is not the whole array.
     */
    @Override
    public int write(byte[] data, int offset, int len, int timeout) throws CommunicateTimeoutException, IOException {
        if (offset == 0 && len == data.length) {
            return driver.write(timeout/1000, data);
        }
        return driver.write(timeout/1000, BytesUtil.subBytes(data, offset, len));
    }

    @Override
    public void abortIO() {
        dialOff();
    }

    @Override
    public void clearInputBuffer() {
        driver.clearInputBuffer();
    }

    /**
     * A string that is not a number makes parseInt throw NumberFormatException.
     */
    public void setRecallTimes(String times) {
        if (times != null) {
            recallTimes = Integer.parseInt(times);
        }
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public InetAddress getAddress() {
        return null;
    }

    /**
     * Any driver exception is reported as status 1. convertStatus maps that to 2, which makes
     * dialUp dial, and waitForConnectResult maps it to result 4.
     */
    private int getLineStatus() {
        try {
            return driver.getLineStatus(new BytesBuffer());
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Maps 0 to 0, the codes 51, 67, 86, 54 and 55 to 1, and every other code to 2. These are the
     * values listeners receive through onStateChanged.
     */
    private int convertStatus(int status) {
        if (status == 0) {
            return 0;
        }
        if (status == 51 || status == 67 || status == 86 || status == 54 || status == 55) {
            return 1;
        }
        return 2;
    }

    /**
     * Because disable re-arms the custom AT commands, enable sends them again here.
     */
    @Override
    public void reset() {
        disable();
        enable();
    }
}
