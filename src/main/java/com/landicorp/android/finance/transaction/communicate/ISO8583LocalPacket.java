/*
 * Holds ISO8583 field values as strings keyed by field number and converts them to and from bytes
 * or XML. Packing and unpacking each fetch the subclass's config, set it to request or response
 * format, and then move every field through a PacketData created from it. Binary fields are turned
 * into or from hex strings, and other fields into or from GBK text. Failures leave a message for
 * getError; toBinary and fromBinary clear it first, and clear() resets fields, error and header
 * together.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.finance.packet.ISO8583Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 本地打解包的ISO8583报文：域值保存在本对象中，打包、解包交给{@link #getConfig()}给出的报文配置。
 * 二进制域的值为十六进制串，其它域为GBK文本。
 */
public abstract class ISO8583LocalPacket implements ISO8583Packet {
    private static final Charset GBK = Charset.forName("GBK");
    private static final int MAX_FIELD = 128;

    /**
     * A TreeMap keeps fields in ascending number order, which is the order toBinary sets them and
     * toXML writes them.
     */
    private Map<Integer, String> fields = new TreeMap<Integer, String>();
    private String applicationName;
    private String areaName;
    private String error;
    private byte[] header;

    public abstract ISO8583Config getConfig();

    /** 应答报文使用配置中的应答域格式 */
    protected boolean isForResponse() {
        return false;
    }

    public String getApplicationName() {
        return applicationName;
    }

    @Override
    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public void setArea(String area) {
        this.areaName = area;
    }

    @Override
    public boolean setData(String domain, String data) {
        int id;
        try {
            // Leading zeros are accepted, so "04" and "4" name the same field.
            id = Integer.parseInt(domain);
        } catch (NumberFormatException e) {
            error = "invalid field [" + domain + "]";
            return false;
        }
        // Numbers 0 through 128 are accepted; 129 or a negative number is rejected and the field
        // name goes into the message.
        if (id < 0 || id > MAX_FIELD) {
            error = "invalid field [" + domain + "]";
            return false;
        }
        // A null value removes the field instead of being stored, so packing and XML output never
        // meet a null value.
        if (data == null) {
            fields.remove(id);
        } else {
            fields.put(id, data);
        }
        return true;
    }

    @Override
    public String getData(String domain) {
        try {
            return fields.get(Integer.parseInt(domain));
        } catch (NumberFormatException e) {
            // A non-numeric name reads as an absent field.
            return null;
        }
    }

    @Override
    public void clear() {
        fields.clear();
        error = null;
        header = null;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public void setHeader(byte[] header) {
        this.header = header;
    }

    private ISO8583Config prepareConfig() {
        ISO8583Config config = getConfig();
        if (config == null) {
            error = "no packet config for " + applicationName + "@" + areaName;
            return null;
        }
        // The format is set on every call, before a data object is created from the config.
        if (isForResponse()) {
            config.applyForResponse();
        } else {
            config.apply();
        }
        return config;
    }

    @Override
    public byte[] toBinary() {
        error = null;
        ISO8583Config config = prepareConfig();
        if (config == null) {
            return null;
        }
        ISO8583Config.PacketData data = config.createData();
        for (Map.Entry<Integer, String> entry : fields.entrySet()) {
            int id = entry.getKey();
            // Hex text becomes raw bytes, so a binary field's string has twice as many characters
            // as its byte length.
            byte[] value = config.isBinaryField(id) ? BytesUtil.hexString2Bytes(entry.getValue())
                    : entry.getValue().getBytes(GBK);
            // The first field the data object rejects stops packing with null, and the message
            // includes the rejected value.
            if (!data.setField(id, value)) {
                error = "field " + id + " is not valid [" + entry.getValue() + "]";
                return null;
            }
        }
        return data.toBinary();
    }

    @Override
    public boolean fromBinary(byte[] binary) {
        error = null;
        ISO8583Config config = prepareConfig();
        if (config == null) {
            return false;
        }
        ISO8583Config.PacketData data = config.createData();
        int ret = data.fromBinary(binary);
        // Any nonzero code is a failure; fields are cleared only after success, so a failed unpack
        // keeps the previous values.
        if (ret != 0) {
            error = "unpack error [" + ret + "]";
            return false;
        }
        fields.clear();
        // Each number in the accepted range is queried, and only fields present in the message are
        // stored.
        for (int id = 0; id <= MAX_FIELD; id++) {
            byte[] value = data.getField(id);
            if (value != null) {
                fields.put(id, config.isBinaryField(id) ? BytesUtil.bytes2HexString(value) : new String(value, GBK));
            }
        }
        return true;
    }

    /** 形如 &lt;ISO8583&gt;&lt;field id="2"&gt;...&lt;/field&gt;&lt;/ISO8583&gt; */
    @Override
    public String toXML() {
        StringBuilder sb = new StringBuilder("<ISO8583>");
        for (Map.Entry<Integer, String> entry : fields.entrySet()) {
            // & is replaced first so the entities produced for < and > are not escaped a second
            // time.
            sb.append("<field id=\"").append(entry.getKey()).append("\">")
                    .append(entry.getValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</field>");
        }
        return sb.append("</ISO8583>").toString();
    }

    @Override
    public boolean fromXML(String xml) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
            // Field elements are found at any depth under the root, in document order; a repeated
            // id keeps the last value.
            NodeList list = root.getElementsByTagName("field");
            // Fields are cleared only after the XML has parsed, so malformed XML leaves the old
            // values; a bad id then stops the loop, keeping the fields read so far and setData's
            // message.
            fields.clear();
            for (int i = 0; i < list.getLength(); i++) {
                Element field = (Element) list.item(i);
                if (!setData(field.getAttribute("id"), field.getTextContent())) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            error = "xml error [" + e.getMessage() + "]";
            return false;
        }
    }
}
