/*
 * Feeds paper by a configured number of pixels each time it prints.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

/**基于<link>PrinterLogicItem</link>，执行将打印纸前进若干像素的操作。
 *
 */
class FeedPixelItem extends PrinterLogicItem {
	/**
	 * Stays zero until setPixel is called, so an unconfigured item passes zero to feedPix.
	 */
	private int pixel;
	
	@Override
	protected void doPrint(Printer status, LogicContext context)
			throws Exception {
		status.feedPix(getPixel());
	}

	/**获得进纸的长度。
	 * 
	 * @return
	 * 			进纸的长度，单位像素。
	 */
	public int getPixel() {
		return pixel;
	}

	/**设置进纸的长度。
	 * 
	 * @param pix 进纸长度，单位像素。
	 */
	public void setPixel(int pix) {
		this.pixel = pix;
	}
	
	
}
