/*
 * Turns a print-template XML document into PrinterTemplate objects and registers declared fonts.
 * BaseParser passes each top-level element to makeConfig: a template element becomes a
 * PrinterTemplate, and a font-declare element adds fonts to the NamedFontManager singleton. Each
 * element child of a template goes through the shared LogicParser together with printerParser,
 * which maps printer tag names to one make*Item builder each. The builders for append, flush and
 * eng tags read currentTemplate and flagEng, so they take whichever template and flag getter were
 * set most recently by makeTemplate.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.xmlparser.BaseParser;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicItem;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicParser;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetter;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetterCreator;

import java.io.InputStream;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 打印模板解析器
 *
 */
class PrinterTemplateParser extends BaseParser {
	/**
	 * A single instance is reused for every template; each child element is handed to it along
	 * with printerParser.
	 */
	private LogicParser logicParser = new LogicParser();
	/**
	 * 当前正在解析的模板
	 */
	private PrinterTemplate currentTemplate;

	/**
	 * Set only when a template carries a flagEng attribute and never cleared, so a later template
	 * without the attribute leaves its eng items with the earlier getter, or null if none was ever
	 * set.
	 */
	private LogicValueGetter flagEng;

	public PrinterTemplateParser(InputStream source) {
		super(source, "Print");
	}

	/**
	 * Reads the name attribute of the root element through BaseParser.
	 */
	public String getName() {
		return this.getRootAttribute("name");
	}

	/**
	 * Any tag other than template yields null, including font-declare, whose fonts are registered
	 * as a side effect.
	 */
	protected Object makeConfig(Element node) throws ParserException {
		String tagName = node.getNodeName();
		if (tagName.equals("template")) {
			return makeTemplate(node);
		} else if (tagName.equals("font-declare")) {
			makeFontDeclare(node);
		}
		return null;
	}

	private PrinterTemplate makeTemplate(Element node) throws ParserException {
		// Assigned before the children are parsed because the append and flush builders link their
		// items to this template.
		currentTemplate = new PrinterTemplate();
		// A fontName attribute selects a declared named font; otherwise the raw dot, scale and
		// ySpace attributes are copied onto the template.
		if (node.hasAttribute("fontName")) {
			currentTemplate.setFontGroup(getAttribute(node, "fontGroup"));
			currentTemplate.setFontName(node.getAttribute("fontName"));
		} else {
			setFontItemConfig(currentTemplate, node);
		}

		// Read before the children so that eng items inside this template get this getter.
		if (node.hasAttribute("flagEng")) {
			flagEng = LogicValueGetterCreator.create(getAttribute(node,
					"flagEng"));
		}

		String name = getAttribute(node, "name");
		// A nameless template yields null, but currentTemplate and flagEng have already been
		// replaced by then.
		if (name == null) {
			return null;
		}
		currentTemplate.setSheets(getAttribute(node, "sheets"));
		currentTemplate.setMode(getAttribute(node, "mode"));
		currentTemplate.setName(name);
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			// Only element nodes are parsed; whitespace text and comments between tags are
			// skipped.
			if (children.item(i).getNodeType() == Element.ELEMENT_NODE) {
				LogicItem item = logicParser.parse(
						(Element) children.item(i), printerParser);
				// A null result, such as an unlisted tag rejected by printerParser, is dropped
				// without error.
				if (item != null) {
					currentTemplate.addChild(item);
				}
			}
		}
		return currentTemplate;
	}

	/**
	 * Tag names are matched case-sensitively, and any tag not listed returns null.
	 */
	private LogicParser.UnsupportItemParser printerParser = new LogicParser.UnsupportItemParser() {

		public LogicItem parse(Element node) throws ParserException {
			String name = node.getTagName();
			if (name.equals("text")) {
				return makeTextItem(node);
			} else if(name.equals("textline")){
				return makeTextLineItem(node);
			}else if (name.equals("font")) {
				return makeFontItem(node);
			} else if (name.equals("notNull")) {
				return makeNotNullItem(node);
			} else if (name.equals("br")) {
				return makeBrItem(node);
			} else if (name.equals("image")) {
				return makeImageItem(node);
			} else if (name.equals("feed")) {
				return makeFeedItem(node);
			} else if (name.equals("eng")) {
				return makeEngItem(node);
			} else if (name.equals("amount")) {
				return makeAmountItem(node);
			} else if (name.equals("number")) {
				return makeNumberItem(node);
			} else if (name.equals("sheet")) {
				return makeSheetItem(node);
			} else if (name.equals("record")) {
				return makeRecordItem(node);
			} else if (name.equals("desc")) {
				return makeDescItem(node);
			} else if (name.equals("append")) {
				return makeAppendItem(node);
			} else if (name.equals("flush")) {
				return makeFlushItem(node);
			} else if (name.equals("complex-text")){
				return makeComplexTextItem(node);
			} else if (name.equals("barcode")){
				return makeBarcodeItem(node);
			} else if (name.equals("qrcode")){
				return makeQrcodeItem(node);
			}
			return null;
		}
	};

	/**
	 * A named font takes its group from the group attribute here, whereas a template reads
	 * fontGroup for the same purpose.
	 */
	private LogicItem makeFontItem(Element node) throws ParserException {
		if (node.hasAttribute("name")) {
			NamedFontItem item = new NamedFontItem();
			item.setFontGroup(getAttribute(node, "group"));
			item.setFontName(node.getAttribute("name"));
			return item;
		} else {
			FontItem item = new FontItem();
			setFontItemConfig(item, node);
			return item;
		}

	}

	private void setFontItemConfig(FontItem item, Element node) {
		item.setAscDotFormat(getAttribute(node, "ascDot"));
		item.setAscScaleFormat(getAttribute(node, "ascScale"));
		item.setHzDotFormat(getAttribute(node, "hzDot"));
		item.setHzScaleFormat(getAttribute(node, "hzScale"));
		item.setYSpace(getAttribute(node, "ySpace"));
	}

	private LogicItem makeBrItem(Element node) throws ParserException {
		return new BreakItem();
	}

	/**
	 * Without a name the sheet could never match a sheet name at print time, so parsing fails.
	 */
	private LogicItem makeSheetItem(Element node) throws ParserException {
		String sheetName = getAttribute(node, "name");
		if (sheetName == null) {
			throw new ParserException("sheet需要指定name属性!");
		}

		SheetItem item = new SheetItem();
		item.setSheetName(sheetName);
		return item;
	}

	/**
	 * select is required and table is optional; every other attribute becomes an equality
	 * condition. For example, <record select="amount" table="trans" traceNo="12"> gives selection
	 * amount, table trans and the single condition traceNo. Conditions follow NamedNodeMap order,
	 * which DOM does not tie to document order.
	 */
	private LogicItem makeRecordItem(Element node) throws ParserException {
		if (!node.hasAttribute("select")) {
			throw new ParserException("record需要指定select属性!");
		}

		RecordItem item = new RecordItem();
		NamedNodeMap attrs = node.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			String name = attrs.item(i).getNodeName();
			String value = attrs.item(i).getNodeValue();
			if (name.equals("table")) {
				item.setTable(value);
			} else if (name.equals("select")) {
				item.setSelection(value);
			} else {
				item.addCondition(name, value);
			}
		}
		return item;
	}

	private LogicItem makeNotNullItem(Element node) throws ParserException {
		NotNullContainer item = new NotNullContainer();
		item.setTestTarget(getAttribute(node, "test"));
		return item;
	}

	/**
	 * A tag with no attributes gets a plain TextItem; any attribute at all, even only value,
	 * selects the formatting subclass.
	 */
	private LogicItem makeTextItem(Element node) throws ParserException {
		TextItem item;
		if (!node.hasAttributes()) {
			item = new TextItem();
		} else {
			item = new SimpleFormatTextItem();
		}
		configTextItem(item, node);
		return item;
	}
	/**
	 * 可换行的打印
	 */
	private LogicItem makeTextLineItem(Element node) throws ParserException {
		// TextLineItem is used whatever the attributes; configTextItem applies formats only if it
		// implements TextFormatChain.
		TextLineItem item = new TextLineItem();	
		configTextItem(item, node);
		return item;
	}

	private LogicItem makeAmountItem(Element node) throws ParserException {
		AmountItem item;
		// Same rule as text: any attribute selects the formatting subclass.
		if (!node.hasAttributes()) {
			item = new AmountItem();
		} else {
			item = new SimpleFormatAmountItem();
		}
		configTextItem(item, node);
		return item;
	}

	private LogicItem makeNumberItem(Element node) throws ParserException {
		NumberItem item;
		// Same rule as text: any attribute selects the formatting subclass.
		if (!node.hasAttributes()) {
			item = new NumberItem();
		} else {
			item = new SimpleFormatNumberItem();
		}
		configTextItem(item, node);
		return item;
	}

	private LogicItem makeDescItem(Element node) throws ParserException {
		DescItem item;
		if (!node.hasAttributes()) {
			item = new DescItem();
		} else {
			item = new SimpleFormatDescItem();
		}
		// A tag whose only attribute is default still gets the formatting subclass, even though it
		// carries no format attributes.
		item.setDefaultValue(getAttribute(node, "default"));
		configTextItem(item, node);
		return item;
	}

	private void configTextItem(TextItem item, Element node)
			throws ParserException {
		// Text comes from the value attribute when present; otherwise it is the element's whole
		// text content, descendants included.
		if (node.hasAttribute("value")) {
			item.setText(node.getAttribute("value"));
		} else {
			item.setText(node.getTextContent());
		}
		if (item instanceof TextFormatChain) {
			configTextFormat((TextFormatChain) item, node);
		}
	}

	/**
	 * Formats are inserted in a fixed order: fixed length, then the mask when maskFirst is false,
	 * then the fill format, then the mask by default, then the code format. For example, len, mask
	 * and format with no maskFirst attribute insert FixedLengthFormat, FillingFormat, then
	 * MaskFormat; maskFirst="false" swaps the last two. How the chain applies them is decided by
	 * TextFormat.insertFormat.
	 */
	private void configTextFormat(TextFormatChain item, Element node) {
		String len = getAttribute(node, "len");
		if (len != null) {// 指定了固定长度
			String align = getAttribute(node, "align");
			String padding = getAttribute(node, "padding");

			FixedLengthFormat format = new FixedLengthFormat();
			format.setFixLength(len);
			format.setAlign(align);
			format.setPadding(padding);
			item.insertFormat(format);
		}

		// True unless the attribute is exactly "false"; a missing attribute or any other value
		// counts as true.
		boolean maskFirst = !"false".equals(getAttribute(node, "maskFirst"));
		String mask = getAttribute(node, "mask");
		// Declared outside the if so that the mask can still be inserted after the fill format
		// when maskFirst holds.
		MaskFormat maskFormat = null;
		if (mask != null) {// 指定了掩码
			maskFormat = new MaskFormat();
			maskFormat.setMask(mask);
			if (!maskFirst) {
				item.insertFormat(maskFormat);
			}
		}

		String formatString = getAttribute(node, "format");
		if (formatString != null) {// 格式化字符串
			FillingFormat format = new FillingFormat();
			format.setFormatString(formatString);
			format.setDirection(getAttribute(node, "direction"));
			item.insertFormat(format);
		}

		if (maskFirst && maskFormat != null) {
			item.insertFormat(maskFormat);
		}

		// The code-page format is inserted last of all.
		String code = getAttribute(node, "code");
		if (code != null) {
			// 设置文字CODE PAGE 和 范围
			TextCodeScaleFormat scalFormat = new TextCodeScaleFormat();
			scalFormat.setScaleType(code);
			item.insertFormat(scalFormat);
		}
	}

	private LogicItem makeImageItem(Element node) throws ParserException {
		ImageItem item = new ImageItem();
		item.setSource(getAttribute(node, "src"));
		item.setOffset(getAttribute(node, "offset"));
		return item;
	}

	/**
	 * The element body is the count. type="pixel" gives a pixel feed, and any other or missing
	 * type gives a line feed. Integer.parseInt throws NumberFormatException on an empty body such
	 * as <feed/>, and on padded text such as " 2 ".
	 */
	private LogicItem makeFeedItem(Element node) throws ParserException {
		String value = node.getTextContent();
		if ("pixel".equals(getAttribute(node, "type"))) {
			FeedPixelItem item = new FeedPixelItem();
			item.setPixel(Integer.parseInt(value));
			return item;
		} else {
			FeedLineItem item = new FeedLineItem();
			item.setLine(Integer.parseInt(value));
			return item;
		}
	}

	/**
	 * The text item is built from this same element and wrapped in a flag item that holds the
	 * current template's flagEng getter, which may be null.
	 */
	private LogicItem makeEngItem(Element node) throws ParserException {
		FlagItem item = new FlagItem();
		item.setFlag(flagEng);
		item.addChild(makeTextItem(node));
		return item;
	}

	private AppendItem makeAppendItem(Element node) throws ParserException {
		AppendItem item = new AppendItem();
		// The template serves as buffer manager, so the item writes into the buffer of the
		// template being parsed.
		item.setBufferManager(currentTemplate);
		item.setBuffer(getAttribute(node, "buffer"));
		return item;
	}

	private FlushItem makeFlushItem(Element node) throws ParserException {
		// The flag is set during parsing, before any printing happens.
		this.currentTemplate.setHasFlushItem(true);
		FlushItem item = new FlushItem();
		item.setTemplate(currentTemplate);
		item.setBuffer(getAttribute(node, "buffer"));
		return item;
	}

	// 命名字体相关
	private void makeFontDeclare(Element node) throws ParserException {
		// One group applies to every font in the declaration, and each element child becomes a
		// font whatever its tag name.
		String fontName = getAttribute(node, "group");

		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			makeNamedFont(fontName, (Element) child);
		}
	}

	/**
	 * getElementsByTagName searches all descendants, not only direct children. Each of hz and asc
	 * may appear at most once; when one is absent, that part of the format is left at the
	 * Printer.Format default. The finished format is registered under the group and name.
	 */
	private void makeNamedFont(String group, Element node) {
		String name = getAttribute(node, "name");
		Printer.Format format = new Printer.Format();
		NodeList hz = node.getElementsByTagName("hz");
		if (hz.getLength() > 1) {
			throw new ParserException("");
		} else if (hz.getLength() == 1) {
			Element hzTag = (Element) hz.item(0);
			FontItem.setHzDotFormat(format, getAttribute(hzTag, "dot"));
			FontItem.setHzScaleFormat(format, getAttribute(hzTag, "scale"));
		}
		NodeList asc = node.getElementsByTagName("asc");
		if (asc.getLength() > 1) {
			throw new ParserException("font-decl标签缺少asc子标签");
		} else if (asc.getLength() == 1) {
			Element ascTag = (Element) asc.item(0);
			FontItem.setAscDotFormat(format, getAttribute(ascTag, "dot"));
			FontItem.setAscScaleFormat(format, getAttribute(ascTag, "scale"));
		}
		NamedFontManager.getInstance().addFont(group, name, format);
	}

	private LogicItem makeComplexTextItem(Element node) throws ParserException {		
		// This tag has no text of its own and gets only formats, so an attribute-less tag is
		// rejected.
		if (!node.hasAttributes()) {
			throw new ParserException("无意义的complex-text标签"); 
		} 
		ComplexTextItem item = new ComplexTextItem();
		configTextFormat( item, node);
		return item;
	}

	/**
	 * The value comes from the value attribute or from the body; size and position stay as raw
	 * strings, and offset goes to the X offset.
	 */
	private LogicItem makeBarcodeItem(Element node) throws ParserException {		
		BarcodeItem item = new BarcodeItem();
		if (node.hasAttribute("value")) {
			item.setValue(node.getAttribute("value"));
		} else {
			item.setValue(node.getTextContent());
		}
		item.setElemWidth(getAttribute(node, "elemWidth"));
		item.setHeight(getAttribute(node, "height"));
		item.setAlign(getAttribute(node, "align"));
		item.setXOffset(getAttribute(node, "offset"));
		String code = getAttribute(node, "code");
		if (code != null) {
			// 设置文字CODE PAGE 和 范围
			TextCodeScaleFormat scalFormat = new TextCodeScaleFormat();
			scalFormat.setScaleType(code);
			item.insertFormat(scalFormat);
		}
		return item;
	}
	/**
	 * The value comes from the value attribute or from the body; the remaining attributes are
	 * passed to QrcodeItem as raw strings.
	 */
	private LogicItem makeQrcodeItem(Element node) throws ParserException {
		QrcodeItem item = new QrcodeItem();
		if (node.hasAttribute("value")) {
			item.setValue(node.getAttribute("value"));
		} else {
			item.setValue(node.getTextContent());
		}
		item.setHeight(getAttribute(node, "height"));
		item.setAlign(getAttribute(node, "align"));
		item.setOffset(getAttribute(node,"offset"));
		item.setLevel(getAttribute(node, "level"));
		String code = getAttribute(node, "code");
		if (code != null) {
			// 设置文字CODE PAGE 和 范围
			TextCodeScaleFormat scalFormat = new TextCodeScaleFormat();
			scalFormat.setScaleType(code);
			item.insertFormat(scalFormat);
		}
		return item;
	}
}
