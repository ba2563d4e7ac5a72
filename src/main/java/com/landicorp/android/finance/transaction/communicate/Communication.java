/*
 * Runs one request/response exchange at a time over the link that the "type" setting selects:
 * wireless, Ethernet, modem, Wi-Fi, or a device whose type starts with "nul_". transferPacket
 * configures that device and waits up to the "timeout" setting for it to report ready. It then
 * starts a worker thread that packs the request, adds a MAC when asked, prepends a header, sends
 * it, strips the reply header, unpacks the reply and checks its MAC. Progress goes to the state
 * listener and outcomes go to the result listener as RESULT codes, followed by STATE_READY. The
 * shared singleton holds the settings, an optional kept-alive connection and the abort handler;
 * init must run first to supply the settings.
 */
package com.landicorp.android.finance.transaction.communicate;

import android.content.Context;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.exception.CommunicateInterruptException;
import com.landicorp.android.finance.transaction.exception.CommunicateRejectException;
import com.landicorp.android.finance.transaction.exception.CommunicateTimeoutException;
import com.landicorp.android.finance.transaction.util.SocketUtil;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Timer;
import java.util.TimerTask;

public class Communication {
	/**
	 * Receives the STATE_ values from notifyState, which calls it while holding the Communication
	 * lock.
	 */
	public interface OnTransferStateChangeListener{
		void onCommunicationStateChange(int state);
	}
	/**
	 * A waitForReady call reports at most one of these two; an abort during the wait reports
	 * neither and sends RESULT_ABORT instead.
	 */
	public interface OnReadyListener{
		void onReady();
		void onTimeout();
	}
	
	/**
	 * Result codes passed to OnTransferResultListener.onTransferFinish; the values skip 2.
	 */
	public static final int RESULT_SUCCESS =0;
	public static final int RESULT_IO_ERROR = 1;
	public static final int RESULT_CONNECT_TIMEOUT=3;
	public static final int RESULT_SEND_TIMEOUT=4;
	public static final int RESULT_RECV_TIMEOUT=5;
	public static final int RESULT_CALCMAC_ERROR=6;
	public static final int RESULT_CHECKMAC_ERROR=7;
	public static final int RESULT_OTHER_ERROR=8;
	public static final int RESULT_PACK_ERROR=9;
	public static final int RESULT_UNPACK_ERROR=10;
	public static final int RESULT_REJECT=11;
	public static final int RESULT_ABORT=12;

	/**
	 * Progress codes sent in transfer order; every notifyResult call that reaches a listener is
	 * followed by STATE_READY.
	 */
	public static final int STATE_READY =0;
	public static final int STATE_START = 1;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_SENDING = 3;
	public static final int STATE_RECEIVING=4;
	
	public static final int STATE_PACKING=5;
	public static final int STATE_UNPACKING=6;
	public static final int STATE_TRANSFERING=7;
	public static final int STATE_WAITING_DEVICE_READY=8;
	
	private static final String TAG = "Communication";
	
	/**
	 * Created eagerly, so every caller shares one set of settings, listeners, worker thread and
	 * kept-alive connection.
	 */
	private static Communication instance = new Communication();
	
	public static Communication getInstance(){
		return instance;
	}
	
	private SyncedSettings settings; 
	private OnTransferResultListener onTransferResult;
	private OnTransferStateChangeListener onStateChange;
	/**
	 * Replaced by each waitForReady call; abort cancels only the latest one.
	 */
	private Timer waitReadyTimer;
	private ConnectionAbortHandler connectionAbortHandler = new ConnectionAbortHandler();
	
	/**
	 * Passed to Wireless.restore when restore runs.
	 */
	private boolean restoreAPN = true;
	/**
	 * When true, preDial configures the device only if it is the modem.
	 */
	private boolean onlyPreDialForModem;
	
	/**
	 * Worker started by transferInner; isTransfering and abort treat the transfer as running while
	 * it is alive.
	 */
	private Thread transferThread;

	/**
	 * Assigned together with transferThread so that abort can set the flag the worker polls.
	 */
	private TransferProcess transferProcess;
	
	/**
	 * Stores the settings, then initialises each device the platform supports; the modem receives
	 * its "modem.patch" setting before its init.
	 */
	public synchronized void init(Context context,SyncedSettings setting){
		this.settings = setting;
		if(Wireless.getInstance().isSupport()){
			Wireless.getInstance().init(context);
		}
		if(Ethernet.getInstance().isSupport()){
			Ethernet.getInstance().init(context);
		}
		if(ModemDevice.getInstance().isSupport()){
			ModemDevice.getInstance().setPatch(setting.getValue("modem.patch"));
			ModemDevice.getInstance().init(context);	
		}
		if(Wifi.getInstance().isSupport()){
			Wifi.getInstance().init(context);
		}
	}
	
	public synchronized void restore(){
		if(Wireless.getInstance().isSupport()){
			Wireless.getInstance().restore(isRestoreAPN());
		}
		if(Ethernet.getInstance().isSupport()){
			Ethernet.getInstance().restore();	
		}
		if(ModemDevice.getInstance().isSupport()){
			ModemDevice.getInstance().restore();
		}
		if(Wifi.getInstance().isSupport()){
			Wifi.getInstance().restore();
		}
	}
	public boolean isRestoreAPN() {
		return restoreAPN;
	}

	public void setRestoreAPN(boolean restoreAPN) {
		this.restoreAPN = restoreAPN;
	}

	public void setOnlyPreDialForModem(boolean onlyPreDialForModem) {
		this.onlyPreDialForModem = onlyPreDialForModem;
	}

	/**
	 * Needs init to have supplied settings; unlike getParameter, this method does not test them
	 * for null.
	 */
	public synchronized void setParameter(String key,String value){
		settings.setValue(key, value);
	}
	
	public synchronized void syncParameters(){
		settings.sync();
	}
	
	public synchronized String getParameter(String key){
		// Before init this returns null, so getDevice finds no device and waitForReady reports
		// ready at once.
		if(settings == null)return null;
		return settings.getValue(key); 
	}
	
	public synchronized void setOnTransferStateChangeListener(OnTransferStateChangeListener listener){
		this.onStateChange = listener;
	}

	/**
	 * Cancels any pending readiness wait, which reports RESULT_ABORT if the wait was still open.
	 * If the worker is alive, it also sets the abort flag and aborts the registered connection.
	 * The return value is true only in that second case.
	 */
	public boolean  abort(){
		if(waitReadyTimer != null){
			waitReadyTimer.cancel();
		}
		if(transferThread != null&& transferThread.isAlive()){
			transferProcess.setAbort(true);
			connectionAbortHandler.abort();
			return true;
		}
		return false;
	}



	/**
	 * Configures the device ahead of a transfer; a missing device makes initDeviceInner fail, and
	 * only a warning is logged.
	 */
	public void preDial(){
		CommunicationDevice device = getDevice();
		if(onlyPreDialForModem){
			if(device instanceof ModemDevice){
				initDevice(device);
			}
		}else{
			initDevice(device);
		}
	}

	/**
	 * Disables the modem if it is the selected device, and always drops any kept-alive connection.
	 */
	public void hangUp(){
		CommunicationDevice device = getDevice();
		if(device instanceof ModemDevice){
			ModemDevice modem = (ModemDevice) device;
			modem.disable();
		}
		disconnectKeepLiveConnection();
	}

	/**
	 * Set by sendAndRecv when "keep_alive" is "true" and reused by later transfers; cleared after
	 * a failed transfer or when keep-alive is off.
	 */
	private Connection keepLiveConnection;

	/**
	 * The finally block clears the field even if disconnect throws; checked exceptions are only
	 * printed, while runtime exceptions propagate.
	 */
	private void disconnectKeepLiveConnection() {
		synchronized (Communication.this) {
			if (keepLiveConnection != null) {
				try {
					keepLiveConnection.disconnect();
				} catch (CommunicateInterruptException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				catch (RuntimeException e){
					throw e;
				}finally {
					keepLiveConnection = null;
				}
			}
		}
	}

	/**
	 * With no device configured, onReady runs synchronously on the caller's thread; otherwise the
	 * result arrives later from the timer or the device listener.
	 */
	public synchronized void waitForReady(final OnReadyListener listener){
		final CommunicationDevice device = getDevice();
		if(device == null){
			listener.onReady();
			return ;
		}
		
		// The setting is in seconds and defaults to 60; a non-numeric value makes parseInt throw
		// NumberFormatException.
		String strtimeout = getParameter("timeout");
		if(strtimeout == null){
			strtimeout = "60";
		}
		
		int timeout = Integer.parseInt(strtimeout);
		
		// A Timer subclass that pairs the timeout task with a device state listener and reports
		// whichever comes first.
		waitReadyTimer = new Timer(){
			// Set when the wait ends by itself (ready or timed out), so that cancel does not
			// report a user abort.
			private boolean isInner;//isInner取消timer的标识
			// Once true, later timeout or ready callbacks return without acting.
			private boolean isStoped;//timer状态,是否停止
			
		     TimerTask task = new TimerTask() {
				
				@Override
				public void run() {
					//当此方法被 执行的时候设备未就绪.
					synchronized (waitReadyTimer) {
						if(isStoped){
							return;
						}
						// Stops listening and resets the device, then marks the cancel as internal
						// so cancel skips the abort report, and only then reports the timeout.
						device.stopListen();
						device.reset();
						isInner = true;
						waitReadyTimer.cancel();
						listener.onTimeout();
						
					}
				}
			};
			
			@Override
			public synchronized void cancel() {
				super.cancel();
				if(isStoped){
					return;
				}
				device.stopListen();
				isStoped = true;
				if(!isInner){
					notifyResult(RESULT_ABORT, "用户取消");
					return;
				}
			}
			
			@Override
			public void schedule(TimerTask task, long timeout) {
				// Ignores the task argument and schedules its own timeout task, then starts
				// listening for device state.
				super.schedule(this.task, timeout);
				device.listenState(new OnStateChangeListener() {
					
					@Override
					public void onStateMessageReceived(String msg) {
					}
					
					@Override
					public void onStateChanged(int state) {
						Log.d(TAG, "-----------------------------state------------------------"+state);
						//状态0表示设备已就绪
						if(state == 0){
							// Locks the same object as the timeout task, so only one of onReady or
							// onTimeout can win.
							synchronized (waitReadyTimer) {
								if(!isStoped){
									device.stopListen();
									isInner = true;
									waitReadyTimer.cancel();
									listener.onReady();									
								}
							}
						}
					}
				});
			}
		};
		// Converts seconds to milliseconds; for example, 60 gives 60000.
		waitReadyTimer.schedule(null,timeout * 1000);
	}
	
	/**
	 * Binds outgoing sockets to the device's own IP. Returns null when there is no device or the
	 * device has no address.
	 */
	public SocketAddress getLocalAddress(){
		CommunicationDevice device = getDevice();
		if(device == null){
			Log.w(TAG, "the device has not config when get local address");
			return null;
		}
		InetAddress address = device.getAddress();
		if(address == null)return null;
		
		// Reflection writes the resolved address into the private field named addr of an
		// unresolved port-0 address. If that fails, the fallback uses the address with a free port
		// from SocketUtil.
		InetSocketAddress local = InetSocketAddress.createUnresolved("localhost", 0);
		try {
			Field field = local.getClass().getDeclaredField("addr");
			field.setAccessible(true);
			field.set(local, address);
			return local;
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return new InetSocketAddress(address, SocketUtil.findFreePort());
	}
	
	/**
	 * Maps the "type" setting to a device; a missing or unrecognised type returns null, and each
	 * "nul_" type gets a new NulCommDevice.
	 */
	private CommunicationDevice getDevice(){
		String type = getParameter("type");
		Log.d(TAG,"=====CommunicationDevice==getDevice is ["+type+"]====");
		if(type == null){
			Log.w(TAG,"the device type of communication is not exist!");
			return null;
		}
		CommunicationDevice device = null;
		if(type.equals("wireless")){
			device = Wireless.getInstance();
		}else if(type.equals("eth")){
			device = Ethernet.getInstance();
		}else if(type.equals("modem")){
			device =  ModemDevice.getInstance();
		}else if(type.equals("wifi")){
			device = Wifi.getInstance();
		}
		else if(type.startsWith("nul_")){
			device = new NulCommDevice();
		}
		
		return device;
	}
	
	private boolean initDevice(CommunicationDevice device){
		if(!initDeviceInner(device)){
			Log.w(TAG, "Comm Device Init Fail!");
			return false;
		}
		return true;
	}
	
	/**
	 * Applies the settings for the device's kind and returns false on the first step that fails,
	 * or for a null or unknown device.
	 */
	private boolean initDeviceInner(CommunicationDevice device){
		if(device instanceof Wireless){
			String apnEnable = getParameter("wireless.apnEnabled");
			// An explicit "false" keeps the system APN and only enables the radio; any other
			// value, including null, applies the configured APN and credentials.
			if("false".equals(apnEnable)){
				device.enable();
				Log.i(TAG, " ---------- use system wireless "+"apn"+" ---------- ");
				return true;
			}
			
			Wireless wifi = (Wireless) device;
			String apn = getParameter("wireless.apn");
			if(wifi.setApn(apn)){
				String user = getParameter("wireless.username");
				String psd = getParameter("wireless.password");
				if(!wifi.setAuthInfo(user, psd)){
					return false;
				}
			}else{
				return false;
			}
			return wifi.applyChange();
		}else if(device instanceof Ethernet){
			Ethernet ethernet = (Ethernet) device;
			String useDhcp = getParameter("eth.useDhcp");
			// Any value other than "true", including null, selects the static eth.localIp,
			// eth.mask and eth.gateway settings.
			if(!"true".equals(useDhcp)){
				String localIp = getParameter("eth.localIp");
				String mask = getParameter("eth.mask");
				String gateway = getParameter("eth.gateway");
				ethernet.setStaticIpConfig(localIp, mask, gateway);
				ethernet.setUseStaticIp(true);
			}else{
				ethernet.setUseStaticIp(false);
			}
			return ethernet.applyChange();
		}else if(device instanceof ModemDevice){
			ModemDevice modem = (ModemDevice) device;
			String baudrate = getParameter("modem.bps");
			modem.setBps(baudrate);
			
			String prefix = getParameter("modem.prefix");
			modem.setPrefixNumber(prefix);
			
			String phoneNum = getParameter("modem.phoneNum");
			// A missing count means no host numbers are added.
			if(phoneNum == null){
				phoneNum = "0";
			}
			String atForEnable = getParameter("modem.atOnEnable");
			modem.setATForEnable(atForEnable);
			
			String dialWay = getParameter("modem.dialWay");
			modem.setDialWay(dialWay);
			String recallTimes = getParameter("modem.recallTimes");
			modem.setRecallTimes(recallTimes);
			
			// For example, "2" adds modem.phone1 and modem.phone2 after clearing the old list.
			int hostNum = Integer.parseInt(phoneNum);
			
			modem.clearHosts();
			for(int i = 0 ;i< hostNum;i++){
				modem.addHost(getParameter("modem.phone"+(i+1)));
			}
			// Dialling starts here and this branch returns true without waiting for the result;
			// readiness is judged later by waitForReady.
			modem.enable();
			modem.dialUp();
			return true;
		}else if(device instanceof Wifi){
			return true;
		}else if(device instanceof NulCommDevice){
			return true;
		}
		return false;
	}
	
	public synchronized void setOnTransferResultListener(OnTransferResultListener onTransferResult) {
		this.onTransferResult = onTransferResult;
	}
	
	public synchronized boolean isTransfering(){
		return transferThread != null && transferThread.isAlive();
	}
	
	
	/**
	 * Returns before the exchange happens; the outcome arrives through the result listener on
	 * another thread.
	 */
	public void transferPacket(BaseConnectionFactory<?> connectionFactory,
			Packet packetRequest,
			Packet packetResponse
			,boolean isMacNeeded){
		final BaseConnectionFactory<?> factory = connectionFactory;
		final Packet packet = packetRequest;
		final Packet responsePacket = packetResponse;
		final boolean hasMac = isMacNeeded;
		
		// If a previous worker is still alive, this sleeps 100 ms up to four times (i = 4, 3, 2,
		// 1). On the fifth check it gives up without reporting any result.
		for(int i = 5;transferThread != null && transferThread.isAlive();){
			if(--i > 0){
				try {
					//出现了上次交易还没结束现在又发送了一次请求的特殊情况,睡眠100毫秒在查看线程是否结束.
					Log.w(TAG, "the working thread is not end! sleep 100 msec to retry! ["+i+"]");
					Thread.sleep(100 * 1);
				} catch (InterruptedException e) {
				}
				continue;
			}
			Log.w(TAG, "transfer packet fail, the working thread is not end after retry!");
			return ;
		}
		
		notifyState(STATE_START);

		CommunicationDevice device = getDevice();
		// The init result is ignored here; waitForReady's timeout reports a device that never
		// becomes ready.
		initDevice(device);
		
		notifyState(STATE_WAITING_DEVICE_READY);
		// onReady may run on the timer thread, on the device listener's thread, or synchronously
		// when no device is configured.
		waitForReady(new OnReadyListener() {
			
			@Override
			public void onTimeout() {
				notifyResult(RESULT_CONNECT_TIMEOUT, "网络初始化失败");
			}
			
			@Override
			public void onReady() {
				Log.d(TAG, "===========================SEND START==========================");
				transferInner(factory,packet,responsePacket,hasMac);
			}
		});
	}
	
	/**
	 * Starts the worker that performs the exchange; it holds no lock while packing and
	 * transmitting.
	 */
	private void transferInner(final BaseConnectionFactory<?> connectionFactory, final Packet packet, final Packet responsePacket,final boolean isMacNeeded){
		transferThread = new Thread(transferProcess = new TransferProcess() {

			@Override
			public void run() {
				// Covers an abort that arrived before the worker began.
				if(isAbort()){
					notifyResult(Communication.RESULT_ABORT, "用户取消");
					return;
				}
				boolean hasFinish = false;
				try {
					// 打印打包前的交易xml
					Log.d("XMLPackage", packet.toXML());

					BaseMacCalculator calculator;
					byte[] body;
					notifyState(STATE_PACKING);

					if (!isMacNeeded) {
						calculator = null;
					} else {
						calculator = connectionFactory.createMacCalculator();
					}

					//addMacBeforeToBinary只调用mac计算
					if(calculator != null && calculator.isBeforeToBinary()){
						if(!addMacBeforeToBinary(calculator,packet,null)){
							notifyResult(Communication.RESULT_CALCMAC_ERROR, "MAC计算失败");
							return ;
						}
					}
					// pack()
					body = packet.toBinary();

					// A null body means packing failed; the packet's own error message is
					// preferred over the generic text.
					if(body == null){
						String msg = packet.getError();
						if(msg != null){
							notifyResult(Communication.RESULT_PACK_ERROR, msg);
							return ;
						}
						notifyResult(Communication.RESULT_PACK_ERROR, "打包失败");
						return;
					}else{
						//addMac只将加密结果添加到交易包中，没有调用pack()方法
						if(calculator != null && !calculator.isBeforeToBinary()){
							if(!addMac(calculator,packet,body)){
								notifyResult(Communication.RESULT_CALCMAC_ERROR, "MAC计算失败");
								return;
							}
						}
					}
					@SuppressWarnings("unchecked")
					PacketHeaderHandler headerHandler = connectionFactory.createPacketHeaderHandler(settings);

					// This is the last flag check; once sending starts, abort acts through
					// connectionAbortHandler instead.
					if (isAbort()){
						notifyResult(Communication.RESULT_ABORT, "用户取消");
						return;
					}
					byte[] recvData = sendAndRecv(connectionFactory, appendHeader(headerHandler,body,packet));

					//无回包时按传输成功处理
					boolean responseOk = true;
					// A null reply skips unpacking and MAC checking, and the transfer counts as
					// successful.
					if(recvData != null){
						byte[] header = headerHandler.getHeader(recvData);
						// The handler fixes the header length; for example, a 100-byte reply with
						// a 2-byte header leaves 98 bytes, which are used for both unpacking and
						// the MAC check.
						byte[] dataToUnpack = removeHeader(recvData,header.length);

						responsePacket.setHeader(header);
						
						notifyState(Communication.STATE_UNPACKING);
						if(!responsePacket.fromBinary(dataToUnpack)){
							Log.d("Communicaion", "unpack error - "+responsePacket.getError());
							String msg = responsePacket.getError();
							if(msg != null){
								notifyResult(Communication.RESULT_UNPACK_ERROR, msg);
							}else{
								notifyResult(Communication.RESULT_UNPACK_ERROR, "解包失败");
							}
							responseOk = false;
						}else if(!checkMac(calculator,responsePacket,dataToUnpack)){
							//MAC检验
							notifyResult(Communication.RESULT_CHECKMAC_ERROR, "本地MAC校验错!");
							responseOk = false;
						}
					}
					if(responseOk){
						// Only success sets this, so only a successful exchange keeps the
						// kept-alive connection open.
						hasFinish = true;
						notifyResult(Communication.RESULT_SUCCESS, "数据传输成功");
					}
					Log.d("XMLPackageResponse", responsePacket.toXML());
				}catch(CommunicateTimeoutException  e){
					e.printStackTrace();
					//连接阶段超时当做连接超时,其余当做接收超时
					notifyResult((e.isConnecting()? RESULT_CONNECT_TIMEOUT: RESULT_RECV_TIMEOUT), e.getMessage());
				}catch(IOException e){
					e.printStackTrace();
					notifyResult(Communication.RESULT_IO_ERROR, "通讯失败，请稍后重试");
				}catch(CommunicateRejectException e){
					notifyResult(Communication.RESULT_REJECT, e.getMessage());
				}catch(CommunicateInterruptException e){
					notifyResult(Communication.RESULT_ABORT, "用户取消");
				}catch(RuntimeException e){
					e.printStackTrace();
					notifyResult(Communication.RESULT_OTHER_ERROR, "通讯失败，请稍后重试");
				} finally {
					if (!hasFinish) {
						// Any failure, including an exception, drops the kept-alive connection so
						// the next transfer reconnects.
						disconnectKeepLiveConnection();
					}
				}
				// Clears the registered connection so a later abort does not touch a finished
				// exchange.
				connectionAbortHandler.reset();
				Log.i("Communication","----=====================-transfer end-======================----- ");
			}
		});
		transferThread.start();
	}
	
	private byte[] sendAndRecv(BaseConnectionFactory<?> connectionFactory, byte[] out)throws CommunicateTimeoutException, IOException, CommunicateRejectException, CommunicateInterruptException{
		//超时抛出异常
		boolean keepAlive = "true" .equals(getParameter("keep_alive"));
		// Connects only when keep-alive is off or no kept connection exists yet.
		boolean shouldConnect = keepAlive && keepLiveConnection != null ? false : true;
		Connection connection = null;
		if(keepAlive){
			connection = keepLiveConnection;
		}else{
			// With keep-alive off, a connection kept from an earlier transfer is closed first.
			disconnectKeepLiveConnection();
		}
		if(connection == null){
			connection = connectionFactory.createConnection(settings);
		}else if(connectionFactory instanceof BaseConnectionFactory.ConnectionReuseHandler){
			((BaseConnectionFactory.ConnectionReuseHandler)connectionFactory).onBeforeConnectionReuse(settings, connection);
		}

		// A newly created connection becomes the kept one while keep-alive is on.
		if (keepAlive && keepLiveConnection == null) {
			keepLiveConnection = connection;
		}
		// Registered before any I/O so that abort can interrupt connect, send or receive.
		connectionAbortHandler.setConnection(connection);
		// Simple I/O performs the whole exchange in one call; it returns before the try block, so
		// the finally block does not disconnect it here.
		if(connection.isSimpleIO()){
			notifyState(STATE_TRANSFERING);
			return connection.simpleSendAndReceive(getLocalAddress(),out);
		}
		Log.d(TAG, "connecting --------------- ");
		try{
			if(shouldConnect){
				notifyState(STATE_CONNECTING);
				connection.connect(getLocalAddress());
			}
			Log.d(TAG, "sending --------------- ");
			notifyState(STATE_SENDING);
			connection.send(out);
			Log.d(TAG, "receiving --------------- ");
			notifyState(STATE_RECEIVING);
			return connection.receive();
		}finally{
			// Without keep-alive, the connection is closed even when send or receive throws.
			if(!keepAlive){
				connection.disconnect();
			}
		}
	}
	
	/**
	 * V2 handlers build the header from the body and the packet; for example, a 2-byte header and
	 * a 50-byte body give 52 bytes.
	 */
	private <T extends Packet> byte[] appendHeader(PacketHeaderHandler handler, byte[] data, T packet){
		byte[] header ;
		if(handler instanceof PacketHeaderHandlerV2){
			header = ((PacketHeaderHandlerV2) handler).makeHeader(data, packet);
		}else{
			header = handler.makeHeader();
		}
		
		byte[] total = new byte[data.length + header.length];
		System.arraycopy(header, 0, total, 0, header.length);
		System.arraycopy(data, 0, total, header.length, data.length);
		
		return total;
	}
	
	/**
	 * headerLength must not exceed data.length, or the array allocation throws
	 * NegativeArraySizeException.
	 */
	private byte[] removeHeader(byte[] data, int headerLength){
		byte[] total = new byte[data.length - headerLength];
		System.arraycopy(data, headerLength, total, 0, total.length);
		return total;
	}
	
	/**
	 * 计算mac并写入out的末尾
	 * @param out 打包好的数据
	 * @return success or not.
	 */
	private <T extends Packet> boolean addMac(BaseMacCalculator<T> calculator, Packet packet,byte[] out){
			if(calculator == null){
				Log.d(TAG,"-----this transaction has no mac-----");
				return true;
			}
			byte[] mac = ((BaseMacCalculator) calculator).calculateMac(packet,out);
			if(mac != null){
				// The MAC overwrites the tail of the packed body, so the body must already reserve
				// that space; an 8-byte MAC in a 60-byte body fills bytes 52 to 59.
				System.arraycopy(mac, 0, out, out.length - mac.length, mac.length);
				return true;
			}else{
				return false;
			}
	}
	/**
	 * Only checks that the calculator produced a MAC; the returned bytes are not used here.
	 */
	private <T extends Packet> boolean addMacBeforeToBinary(BaseMacCalculator<T> calculator, Packet packet,byte[] out){
		if(calculator == null){
			Log.d(TAG,"-----this transaction has no mac-----");
			return true;
		}
		byte[] mac = ((BaseMacCalculator) calculator).calculateMac(packet,out);
		return mac != null;
	}
	
	/**
	 * With no calculator, every reply passes.
	 */
	private<T extends Packet> boolean checkMac(BaseMacCalculator<T> calculator,Packet packet,byte[] in){
		if(calculator == null){
			return true;
		}
		return ((BaseMacCalculator) calculator).checkMac(packet, in);
	}

	
	/**
	 * Runs the listener under the Communication lock, so a slow listener blocks other synchronized
	 * calls.
	 */
	private synchronized void notifyState(int state){
		if(onStateChange == null)return;
		onStateChange.onCommunicationStateChange(state);
	}
	
	/**
	 * With no result listener set, neither the result nor the STATE_READY follow-up is sent.
	 */
	private synchronized void notifyResult(int result,String msg){
		if(onTransferResult == null)return ;
		onTransferResult.onTransferFinish(result, msg);
		notifyState(STATE_READY);
	}

	abstract class TransferProcess implements Runnable{
		/**
		 * Volatile so that a flag set by abort() on another thread is seen by the worker.
		 */
		private volatile boolean abort;

		public boolean isAbort() {
			return abort;
		}

		public void setAbort(boolean abort) {
			this.abort = abort;
		}
	}
	
	public static interface OnTransferResultListener{
		void onTransferFinish(int resultCode,String resultMsg);
	}

	/**
	 * 中断链接
	 */
	class ConnectionAbortHandler{
		/**
		 * The connection of the running exchange, or null between exchanges.
		 */
		private Connection connection;

		/**
		 * Aborts the registered connection at most once, then forgets it.
		 */
		public synchronized void abort(){
			if(connection == null) return;
			connection.abort();
			connection = null;
		}

		public synchronized void setConnection(Connection connection) {
			this.connection = connection;
		}

		public synchronized void reset(){
			setConnection(null);
		}
	}
}
