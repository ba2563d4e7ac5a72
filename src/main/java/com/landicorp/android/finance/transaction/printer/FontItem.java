/*
 * Applies a font format to a subtree of print items and restores the enclosing format afterwards.
 * A static stack shared by every FontItem holds the formats of the items currently printing.
 * doPrint sets and pushes its own format, lets the group print its children, pops, then reapplies
 * whatever format is now on top. Instance setters build the format lazily from string attributes
 * by looking up Printer.Format constants through reflection.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

import java.lang.reflect.Field;
import java.util.Stack;

/**基于<link>PrinterLogicItemGroup</link>，负责管理文档项中使用的字体，最终将其设置给<link>
 * Printer</link>及其它使用字符格式的项。
 * <p>此项通过设置字体的点阵大小、缩放和行间距，实现了对字符格式的控制。{@link FontItem}可以嵌套，
 * 让子项按上层指定的字体格式显示内容，当子项输出完后就恢复为父层的格式。
 * 
 *
 */
class FontItem extends PrinterLogicItemGroup {
	/**
	 * Shared by all instances and created on the first push. Only resetStack discards it, so the
	 * nesting of every active FontItem lives here.
	 */
	private static Stack<Printer.Format> formatStack;
	
	private static Printer.Format getParentFormat() {
		return (formatStack == null || formatStack.isEmpty()) ? null : formatStack.peek();
	}
	
	private static void pushFormat(Printer.Format format) {
		if(format == null) throw new IllegalArgumentException();
		
		if(formatStack == null) {
			formatStack = new Stack<Printer.Format>();
		}
		formatStack.push(format);
	}
	
	private static void popFormat() {
		formatStack.pop();
	}
	
	protected static void resetStack() {
		formatStack = null;
	}
	
	private Printer.Format format;
	protected boolean hasFormat() {
		return format != null;
	}
	
	protected void setFormat(Printer.Format format) {
		this.format = format;
	}
	
	@Override
	protected void doPrint(Printer status, LogicContext context)
			throws Exception {
		if(format != null) {
			status.setFormat(format);
			// Pushed only when this item has its own format, so items without one leave the stack
			// untouched and the pop below stays paired.
			pushFormat(format);
		}
		
		super.doPrint(status, context);
		
		if(format != null)
			popFormat();
		// After the pop, the top is the nearest enclosing item's format. With an empty stack
		// nothing is restored, and the printer keeps this item's format.
		Printer.Format pf = getParentFormat();
		if(pf != null) 
			status.setFormat(pf);
	}
	
	/**重新设置当前字体格式。
	 * 
	 * @param status 打印设备
	 */
	public static void refreshFormat(Printer status) throws Exception {
		// The field is null before any push, and Stack.peek throws on an empty stack, so call this
		// only while some FontItem is printing.
		Printer.Format fmt = formatStack.peek();
		if(fmt != null)
			status.setFormat(fmt);
	}
	
	
	protected void setXSpace(String value) {
		//not supported;
	}

	public static void setAscDotFormat(Printer.Format fmt, String size) {
		if(size == null) return;
		// The field name is the prefix plus the lower-cased value, so size 24 looks up ASC_DOT24.
		// An unknown name makes getFormatType return null, which is then passed to the setter.
		fmt.setAscSize((Printer.Format.AscSize) getFormatType("ASC_DOT"+size.toLowerCase()));
	}
	
	public static void setAscScaleFormat(Printer.Format fmt, String scale) {
		if(scale == null) return;
		fmt.setAscScale((Printer.Format.AscScale) getFormatType("ASC_SC"+scale.toLowerCase()));
	}
	
	public static void setHzDotFormat(Printer.Format fmt, String size) {
		if(size == null) return;
		fmt.setHzSize((Printer.Format.HzSize) getFormatType("HZ_DOT"+size.toLowerCase()));
	}
	
	public static void setHzScaleFormat(Printer.Format fmt, String scale) {
		if(scale == null) return;
		fmt.setHzScale((Printer.Format.HzScale) getFormatType("HZ_SC"+scale.toLowerCase()));
	}
	
	public void setAscDotFormat(String size) {
		if(size == null) return;
		// Creates the format on first use, so an item with no attribute set keeps format null and
		// prints with the inherited one.
		initFormat();
		setAscDotFormat(format, size);
	}
	
	public void setAscScaleFormat(String scale) {
		if(scale == null) return;
		initFormat();
		setAscScaleFormat(format, scale);
	}
	
	public void setHzDotFormat(String size) {
		if(size == null) return;
		initFormat();
		setHzDotFormat(format, size);
	}
	
	public void setHzScaleFormat(String scale) {
		if(scale == null) return;
		initFormat();
		setHzScaleFormat(format, scale);
	}
	
	public void setYSpace(String ySpace) {
		if(ySpace == null) return;
		initFormat();
		format.setYSpace(Integer.parseInt(ySpace));
	}

	private void initFormat() {
		if(format == null)
			format = new Printer.Format();
	}
	
	// Looks up the constant of Printer.Format with the given field name
	private static Object getFormatType(String value) {
		// Reads a public static field, so the argument to get is ignored. Any reflection failure
		// is printed and yields null.
		try {
			Field f = Printer.Format.class.getField(value);
			return f.get(Printer.Format.class);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
