/*
 * Reads the application XML file and turns each recognised child element into a configuration
 * object, then sorts those objects by type into an ApplicationConfig. An anonymous BaseParser maps
 * the tags Print, Database, TransactionSet, Description and PacketConfig to dedicated loaders,
 * most of which open a src file relative to the main file through the FileOpenHelper. The class is
 * abstract and implements DatabaseUpgradeHandler, handing itself to DatabaseLoader so subclasses
 * supply upgrade handling. Packet configurations are not stored in the result but registered on
 * the default PacketFactory as a side effect.
 */
package com.landicorp.android.finance.app;

import android.content.Context;
import android.util.Pair;

import com.landicorp.android.finance.packet.ISO8583ConfigLoader;
import com.landicorp.android.finance.packet.PacketConfig;
import com.landicorp.android.finance.transaction.CodeDescriptor;
import com.landicorp.android.finance.transaction.TransactionConfigLoader;
import com.landicorp.android.finance.transaction.TransactionSet;
import com.landicorp.android.finance.transaction.communicate.PacketFactory;
import com.landicorp.android.finance.transaction.database.DatabaseLoader;
import com.landicorp.android.finance.transaction.database.DatabaseManager;
import com.landicorp.android.finance.transaction.database.DatabaseUpgradeHandler;
import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.printer.PrinterTemplateLoader;
import com.landicorp.android.finance.transaction.printer.PrinterTemplateManager;
import com.landicorp.android.finance.transaction.util.FileOpenHelper;
import com.landicorp.android.finance.transaction.xmlparser.BaseParser;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.w3c.dom.Element;

abstract class ApplicationConfigLoader implements DatabaseUpgradeHandler {
	public ApplicationConfig load(final Context context, String fileName,
			final FileOpenHelper helper) throws ParserException {
		// Kept final so the anonymous parser's methods can use it as the base path for relative
		// src lookups.
		final String xmlFile = fileName;
		InputStream input = helper.openInputFile(fileName);
		BaseParser parser = new BaseParser(input, "Application") {

			@Override
			protected Object makeConfig(Element element)
					throws ParserException {
				String tagName = element.getTagName();
				if (tagName.equals("Print")) {
					return makePrintConfig(element);
				} else if (tagName.equals("Database")) {
					return makeDatabaseConfig(element);
				} else if (tagName.equals("TransactionSet")) {
					return makeTransactionSetConfig(element);
				} else if (tagName.equals("Description")) {
					return makeCodeDescription(element);
				}else if(tagName.equals("PacketConfig")){
					return makePacketConfig(element);
				}
				// Unrecognised tags yield null, which the loop below skips.
				return null;
			}

			private Object makePrintConfig(Element element) {
				return new PrinterTemplateLoader().load(xmlFile,
						getAttribute(element, "src"),
						helper);
			}

			private Object makeDatabaseConfig(Element element) {
				return new DatabaseLoader(ApplicationConfigLoader.this).load(
						context, xmlFile,
						getAttribute(element, "src"),
						helper);
			}

			private Object makeTransactionSetConfig(Element element) {
				TransactionConfigLoader loader = new TransactionConfigLoader();
				try {
					// A missing referenced file is printed and yields null, leaving the
					// transaction set unset instead of aborting the whole load.
					return loader.load(xmlFile, element, helper);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				return null;
			}

			private Object makeCodeDescription(Element element) {
				String src = element.getAttribute("src");
				InputStream input = helper.openRelativeInputFile(xmlFile, src);
				DescriptionParser parser = new DescriptionParser(input);
				CodeDescriptor codeDescriptor = new CodeDescriptor();
				// Each code element becomes a name/value Pair; other elements come back null and
				// are skipped.
				while (!parser.isEnd()) {
					@SuppressWarnings("unchecked")
					Pair<String, String> item = (Pair<String, String>) parser
							.nextConfig();
					if (item != null) {
						codeDescriptor.setCodeConfig(item.first, item.second);
					}
				}
				return codeDescriptor;
			}
			//加入报文配置
			private Object makePacketConfig(Element element){
				return new ISO8583ConfigLoader().load(context, xmlFile,
						getAttribute(element, "src"),
						helper);
			}

		};
		ApplicationConfig config = new ApplicationConfig();
		// Items are dispatched by runtime type; when an element appears twice the later object
		// replaces the earlier one, while each PacketConfig is added to the factory in turn.
		while (!parser.isEnd()) {
			Object item = parser.nextConfig();
			if (item != null) {
				if (item instanceof PrinterTemplateManager) {
					config.setPrinterTemplateManager((PrinterTemplateManager) item);
				} else if (item instanceof DatabaseManager) {
					config.setDatabaseManager((DatabaseManager) item);
				} else if (item instanceof TransactionSet) {
					config.setTransactionSet((TransactionSet) item);
				} else if (item instanceof CodeDescriptor) {
					config.setCodeDescriptor((CodeDescriptor) item);
				}else if(item instanceof PacketConfig){
					PacketFactory.getDefaultFactory().addConfig((PacketConfig)item);
				}
			}
		}
		return config;
	}
}
