package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicItem;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicItemGroup;

/**
 * Container item whose result is the result of its children, not always 0 like leaf items.
 */
class PrinterLogicItemGroup extends PrinterLogicItem {
    private LogicItemGroup children;
    private int lastResult;
    /**
     * Runs doPrint through the base class, which rethrows the interrupt exception that stops the
     * whole print and swallows every other, and gives the children's result.
     */
    @Override
    public int excute(LogicContext context) {
        super.excute(context);
        return lastResult;
    }
    @Override
    public void addChild(LogicItem item) {
        // Children are created lazily; a group that never receives a child prints nothing and
        // returns 0.
        if(children==null){
            children=new LogicItemGroup();
        }
        children.addChild(item);
    }

    @Override
    protected void doPrint(Printer printer,LogicContext context) throws Exception {
        if(children==null){
            lastResult=0;
            return ;
        }else{
            lastResult = children.excute(context);
        }
    }

    @Override
    public boolean isContainer() {
        return true;
    }

}
