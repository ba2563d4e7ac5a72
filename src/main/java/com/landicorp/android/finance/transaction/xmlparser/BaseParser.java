/*
 * Parses an XML document, either from a stream or from an element already parsed, and passes the
 * element children of its root one at a time to the subclass's makeConfig. The stream constructor
 * builds a DOM in init and checks that the root tag equals the expected name. The element
 * constructor uses the given element directly. Both place currentNode on the root's first child,
 * or set isEnd when there is nothing to read. Repeated nextConfig calls walk the siblings,
 * skipping text and comments, and set isEnd once they run out.
 */
package com.landicorp.android.finance.transaction.xmlparser;

import com.landicorp.android.finance.transaction.exception.ParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public abstract class BaseParser {
    private Element rootElement;
    private String rootName;
    private InputStream inputStream;
    /**
     * Set when the root holds nothing to read, when the root tag differs from the expected one, or
     * when the sibling walk has gone past the last child.
     */
    private boolean isEnd;
    /**
     * The node the walk has most recently reached; it starts at the root's first child.
     */
    private Node currentNode;
    /**
     * Stays false until the first nextConfig call, which may return currentNode itself instead of
     * stepping past it.
     */
    private boolean started;

    /**
     * init runs inside this constructor, so an overriding init runs before the subclass's own
     * fields are initialized.
     */
    public BaseParser(InputStream inputStream, String rootName) {
        this.inputStream = inputStream;
        this.rootName = rootName;
        init();
    }

    /**
     * Uses an already parsed element as the root; no stream is read and no tag name is checked.
     */
    public BaseParser(Element elementParent) {
        rootElement = elementParent;
        rootName = elementParent.getTagName();
        currentNode = rootElement.getFirstChild();
        // A root with no child nodes, or only one that is not an element (often just whitespace
        // text), is treated as having nothing to read.
        if (currentNode == null || (currentNode.getNextSibling() == null
                && currentNode.getNodeType() != Node.ELEMENT_NODE)) {
            isEnd = true;
        }
    }

    /**
     * Returns the next element child converted by makeConfig, or null when none remain. The last
     * element comes back with isEnd still false; only the call after it returns null and sets
     * isEnd. Example: for <r><a/><!--c--><b/></r>, the calls give a, then b, then null.
     */
    public Object nextConfig() throws ParserException {
        Node nextNode = currentNode;
        if (!started) {
            started = true;
            if (currentNode != null && currentNode.getNodeType() == Node.ELEMENT_NODE) {
                return makeConfig((Element) currentNode);
            }
        }
        // Steps through siblings until it reaches a node that is neither text nor a comment, or
        // runs off the end.
        do {
            nextNode = currentNode.getNextSibling();
            currentNode = nextNode;
        } while (currentNode != null && (currentNode.getNodeType() == Node.TEXT_NODE
                || currentNode.getNodeType() == Node.COMMENT_NODE));
        nextNode = currentNode;
        if (nextNode != null) {
            return makeConfig((Element) nextNode);
        }
        isEnd = true;
        return null;
    }

    public boolean isEnd() {
        return isEnd;
    }

    protected abstract Object makeConfig(Element elementParent) throws ParserException;

    /**
     * Parses the stream into a DOM and places currentNode on the root's first child, or sets isEnd
     * instead.
     */
    protected void init() {
        DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
        try {
            // Turns off external general and parameter entities; a factory that rejects these
            // features is used with its defaults.
            documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
        DocumentBuilder documentBuilder = null;
        try {
            documentBuilder = documentFactory.newDocumentBuilder();
            Document documentRoot = documentBuilder.parse(inputStream);
            rootElement = documentRoot.getDocumentElement();
            // When the root tag does not match, rootElement is still set, so the attribute getters
            // still read that root.
            if (!rootElement.getTagName().equals(rootName)) {
                isEnd = true;
                return;
            }
            currentNode = rootElement.getFirstChild();
            if (currentNode == null || (currentNode.getNextSibling() == null
                    && currentNode.getNodeType() != Node.ELEMENT_NODE)) {
                isEnd = true;
                return;
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            throw new ParserException("conf error", e);
        } catch (SAXException e) {
            e.printStackTrace();
            throw new ParserException("sax error", e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new ParserException("io error", e);
        }
    }

    protected String getRootAttribute(String attribute) {
        return getAttribute(rootElement, attribute);
    }

    /**
     * null means the attribute is absent; an attribute that is present but empty does not give
     * null.
     */
    protected String getAttribute(Element elementParent, String attribute) {
        if (elementParent.hasAttribute(attribute)) {
            return elementParent.getAttribute(attribute);
        } else {
            return null;
        }
    }

    /**
     * A missing attribute gives 0. Present text goes through Integer.parseInt, so "12" gives 12,
     * and empty or non-numeric text throws NumberFormatException.
     */
    protected int getIntegerAttribute(Element elementParent, String attribute) {
        if (elementParent.hasAttribute(attribute)) {
            return Integer.parseInt(elementParent.getAttribute(attribute));
        } else {
            return 0;
        }
    }

    /**
     * Collects the root's attributes by name; a root with no attributes gives null rather than an
     * empty map.
     */
    public Map<String, String> getAttributes() {
        NamedNodeMap namedNode = rootElement.getAttributes();
        if (namedNode.getLength() == 0) {
            return null;
        } else {
            Map<String, String> map = new HashMap<String, String>();
            for (int index = 0; index < namedNode.getLength(); index++) {
                Node node = namedNode.item(index);
                map.put(node.getNodeName(), node.getNodeValue());
            }
            return map;
        }
    }
}
