/*
 * Checks an SSL connection class against loopback sockets, with host.ip, host.port and timeout
 * written to SyncedSettings under comm in each test. Two tests subclass it to use
 * TrustManagerFactory's default algorithm and open sockets to a ServerSocket that never accepts;
 * the third injects a socket whose input stream splits a length-prefixed answer. The checks cover
 * the socket read timeout from the seconds setting, the trust stream being read again on each
 * connect, and receive returning the whole message.
 */
package com.landicorp.android.finance.transaction.communicate;

import static org.junit.Assert.assertEquals;

import com.example.finance.ExampleApplication;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;

/** An SSL connection to a host of the settings, whose timeout is in seconds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class SSLSocketConnectionTest {

	@Test
	public void socketToHostReadsWithTheTimeoutInSeconds() throws Exception {
		// Port 0 lets the system choose a free loopback port, read back with getLocalPort.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		SyncedSettings settings = new SyncedSettings(RuntimeEnvironment.getApplication(), "comm");
		settings.setValue("host.ip", "127.0.0.1");
		settings.setValue("host.port", String.valueOf(server.getLocalPort()));
		// In seconds: 60 must become a socket read timeout of 60 * 1000 = 60000 ms.
		settings.setValue("timeout", "60");
		SSLSocketConnection connection = new SSLSocketConnection(settings, new ByteArrayInputStream(new byte[0]), null) {
			protected String getTrustManagerAlgorithm() {
				// Uses TrustManagerFactory's default algorithm in place of the one the class would
				// choose.
				return TrustManagerFactory.getDefaultAlgorithm();
			}
		};
		Socket socket = connection.createSocket("127.0.0.1", server.getLocalPort());
		assertEquals(60000, socket.getSoTimeout());
		socket.close();
		server.close();
	}

	@Test
	public void aSecondConnectLoadsTheTrustCertificateAgain() throws Exception {
		ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
		SyncedSettings settings = new SyncedSettings(RuntimeEnvironment.getApplication(), "comm");
		settings.setValue("host.ip", "127.0.0.1");
		settings.setValue("host.port", String.valueOf(server.getLocalPort()));
		settings.setValue("timeout", "60");
		final List<String> certificates = new ArrayList<String>();
		SSLSocketConnection connection = new SSLSocketConnection(settings, new ByteArrayInputStream("CA".getBytes()), null) {
			protected String getTrustManagerAlgorithm() {
				return TrustManagerFactory.getDefaultAlgorithm();
			}

			// What the trust store is loaded from.
			protected KeyStore getTrustKeyStore(InputStream trustKeyStream, String trustKeyPwd) {
				try {
					// Reading the stream to its end records what was handed over on this connect;
					// an IOException is recorded as its text, so the list comparison shows it.
					certificates.add(new String(trustKeyStream.readAllBytes()));
				} catch (IOException e) {
					certificates.add(e.toString());
				}
				return super.getTrustKeyStore(trustKeyStream, trustKeyPwd);
			}
		};
		connection.connect(null);
		connection.connect(null);
		// One stream object was given to the constructor, yet both connects must see CA.
		assertEquals(Arrays.asList("CA", "CA"), certificates);
		connection.getSocket().close();
		server.close();
	}

	@Test
	public void aHeaderThatArrivesInTwoPartsKeepsTheMessageWhole() throws Exception {
		SyncedSettings settings = new SyncedSettings(RuntimeEnvironment.getApplication(), "comm");
		settings.setValue("host.ip", "127.0.0.1");
		settings.setValue("host.port", "1");
		settings.setValue("timeout", "1");
		// A length of 3 and its 3 bytes, of which the first read gets one byte only.
		final InputStream answer = new ByteArrayInputStream(new byte[] {0, 3, 'a', 'b', 'c'}) {
			private boolean first = true;

			// Only the very first read is capped at one byte, so the two-byte length, 0 * 256 + 3
			// = 3, is split over two reads.
			public synchronized int read(byte[] b, int off, int len) {
				int read = super.read(b, off, first ? 1 : len);
				first = false;
				return read;
			}
		};
		SSLSocketConnection connection = new SSLSocketConnection(settings, new ByteArrayInputStream(new byte[0]), null);
		// The socket is injected, not connected; only getInputStream is overridden, feeding
		// receive the split answer.
		connection.setSocket(new Socket() {
			public InputStream getInputStream() {
				return answer;
			}
		});
		// receive must return just the three payload bytes, without the header.
		assertEquals("abc", new String(connection.receive()));
	}
}
