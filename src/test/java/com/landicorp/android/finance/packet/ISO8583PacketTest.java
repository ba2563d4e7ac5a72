/*
 * Loads a packet layout from in-memory XML through ISO8583ConfigLoader and registers it with the
 * default PacketFactory. It then packs a request and compares the bytes in hex against a
 * hand-built message. The same bytes are unpacked into a response packet to read the values back.
 * A truncated message and an oversized value must both fail.
 */
package com.landicorp.android.finance.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.finance.transaction.communicate.ISO8583Packet;
import com.landicorp.android.finance.transaction.communicate.PacketFactory;
import com.landicorp.android.finance.transaction.util.FileOpenHelper;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Packs a message with BCD, LLVAR, LLLVAR, padded text and binary fields through the native finance_jni, and back. */
public class ISO8583PacketTest {
	/**
	 * The application and area named here are the ones set on each packet before it packs or
	 * unpacks.
	 */
	private static final String XML = "<ISO8583Config compress='true'>\n<application>test</application><area>default</area>"
			+ "<field id='0' type='n4'/><field id='2' type='n..19' padding='F'/><field id='3' type='n6' align='right'/>"
			+ "<field id='4' type='n12' align='right' padding='0'/><field id='41' type='ans8'/>"
			+ "<field id='55' type='b...255'/><field id='64' type='b64'/></ISO8583Config>";

	@Test
	public void packsAndUnpacks() {
		// Only openRelativeInputFile yields data, the XML above, whatever path is asked for; the
		// other methods answer false or null.
		ISO8583Config config = new ISO8583ConfigLoader().load(null, "test.xml", new FileOpenHelper() {
			public boolean isRelative(String filename) { return false; }
			public InputStream openRelativeInputFile(String relativePath, String filename) {
				return new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8));
			}
			public InputStream openInputFile(String baseUrl) { return null; }
			public List<String> listDir(String baseUrl, String suffix) { return null; }
		});
		PacketFactory.getDefaultFactory().addConfig(config);
		ISO8583Packet packet = (ISO8583Packet) PacketFactory.getDefaultFactory().createPacket(null, null);
		packet.setApplicationName("test");
		packet.setArea("default");
		// The bitmap follows from the field numbers: 2, 3 and 4 set bits 2 to 4 of byte 1 (70); 41
		// sets the first bit of byte 6 (80); 55 sets bit 7 of byte 7 (02); 64 sets the last bit of
		// byte 8 (01).
		String[][] fields = { { "0", "0200" }, { "2", "6222021234567890123" }, { "3", "000000" }, { "4", "100" },
				{ "41", "T1" }, { "55", "9F2701" }, { "64", "0000000000000000" } };
		for (String[] f : fields) {
			packet.setData(f[0], f[1]);
		}
		// type 0200, bitmap of 2 3 4 41 55 64, 19 digits with an F nibble, amount padded with 0 on the left,
		// terminal id padded with spaces on the right, 3 bytes after an LLL length, 8 MAC bytes
		String hex = "0200" + "7000000000800201" + "19" + "6222021234567890123F" + "000000"
				+ "000000000100" + "5431202020202020" + "0003" + "9F2701" + "0000000000000000";
		byte[] binary = packet.toBinary();
		assertEquals(hex, BytesUtil.bytes2HexString(binary));

		ISO8583Packet response = (ISO8583Packet) PacketFactory.getDefaultFactory().createResponsePacket(null, null);
		response.setApplicationName("test");
		response.setArea("default");
		// The error text becomes the failure message if unpacking fails.
		assertTrue(response.getError(), response.fromBinary(binary));
		assertEquals("6222021234567890123", response.getData("2"));
		assertEquals("000000000100", response.getData("4"));
		// The spaces added on packing remain in the unpacked value.
		assertEquals("T1      ", response.getData("41"));
		assertEquals("9F2701", response.getData("55"));
		// Dropping the last byte leaves field 64 one byte short, so unpacking fails and the error
		// names that field.
		assertFalse(response.fromBinary(BytesUtil.subBytes(binary, 0, binary.length - 1)));
		assertEquals("unpack error [64]", response.getError());
		// a value longer than its field is refused
		packet.setData("3", "1234567");
		// Seven digits do not fit the n6 field, so toBinary returns null instead of a message.
		assertEquals(null, packet.toBinary());
	}
}
