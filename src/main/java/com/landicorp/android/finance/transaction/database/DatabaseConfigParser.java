/*
 * Reads an XML database description whose root element is "Database". Root attributes give the
 * database name, version and default table. makeConfig turns each table, view or statement element
 * into a DatabaseTable, DatabaseView or DatabaseStatement, and returns null for any other tag.
 */
package com.landicorp.android.finance.transaction.database;

import com.landicorp.android.finance.transaction.exception.ParserException;
import com.landicorp.android.finance.transaction.xmlparser.BaseParser;

import java.io.InputStream;
import java.lang.reflect.Field;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class DatabaseConfigParser extends BaseParser {

	public DatabaseConfigParser(InputStream in) {
		super(in, "Database");
	}

	public String getName() {
		return getRootAttribute("name");
	}
	
	public String getVersion() {
		return getRootAttribute("version");
	}
	
	public String getDefaultName() {
		return getRootAttribute("defaultTable");
	}

	private DatabaseTable makeTable(Element elem) {
		DatabaseTable table = new DatabaseTable();
		String value;
		
		String tableName = getAttribute(elem, "name");
		// A table element without a name yields null instead of an exception.
		if (tableName == null) return null;
		DatabaseTable.FieldConfig fieldConfig = table.createFieldConfig();
		table.setName(tableName);

		// primary key
		table.setPrimaryKey(getAttribute(elem, "primaryKey"));
		
		// class
		String cls = getAttribute(elem, "class");
		table.setObjectRecordClass(cls);

		// 取得字段数据
		NodeList nodeList = elem.getElementsByTagName("field");
		for (int i = 0; i < nodeList.getLength(); ++i) {
			String f = makeField((Element) nodeList.item(i));
			// A field with an escape attribute is registered as an escape field and is also added
			// as an ordinary field.
			value = getAttribute((Element)nodeList.item(i), "escape");
			if (value != null) {
				fieldConfig.addEscapeField(f, value);
			}
			fieldConfig.addField(f);
		}
		
		// 如果没有field节点，则取class中所有String类型的字段作为
		// DBRecord拥有的字段
		if (nodeList.getLength() == 0 && cls != null) {
			Class<?> clazz;
			try {
				clazz = Class.forName(cls);
				Field[] fields = clazz.getDeclaredFields();
				for (Field field : fields) {
					if (field.getGenericType().toString()
							.equals("class java.lang.String")) {
						table.addField(field.getName());
					}
				}
			} catch (ClassNotFoundException e) {
				throw new ParserException("数据库配置错", e);
			}
		}
		return table;
	}


	/**
	 * Both name and sql are required, and a missing one throws ParserException rather than
	 * returning null. makeStatement applies the same rule.
	 */
	private DatabaseView makeView(Element elem) {
		if (!elem.hasAttribute("name")) {
			throw new ParserException("数据库view配置，缺少name属性!");
		}
		if (!elem.hasAttribute("sql")) {
			throw new ParserException("数据库view配置，缺少sql属性!");
		}
		DatabaseView view = new DatabaseView();
		view.setName(getAttribute(elem, "name"));
		view.setCreateViewSql(getAttribute(elem, "sql"));
		return view;
	}
	
	private DatabaseStatement makeStatement(Element elem) {
		if (!elem.hasAttribute("name")) {
			throw new ParserException("数据库statement配置，缺少name属性!");
		}
		if (!elem.hasAttribute("sql")) {
			throw new ParserException("数据库statement配置，缺少sql属性!");
		}
		DatabaseStatement statement = new DatabaseStatement();
		statement.setName(getAttribute(elem, "name"));
		statement.setSql(getAttribute(elem, "sql"));
		return statement;
	}

	private String makeField(Element elem) {
		return getAttribute(elem, "name");
	}

	/**
	 * Dispatches on the element's tag name. A missing table name in makeTable and any unrecognised
	 * tag both return null here.
	 */
	@Override
	protected Object makeConfig(Element elem) throws ParserException {
		if(elem.getNodeName().equals("table")) {
			return makeTable(elem);
		} else if(elem.getNodeName().equals("view")) {
			return makeView(elem);
		} else if(elem.getNodeName().equals("statement")) {
			return makeStatement(elem);
		}
		return null;
	}

}
