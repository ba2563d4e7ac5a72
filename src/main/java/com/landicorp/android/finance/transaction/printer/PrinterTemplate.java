/*
 * Runs a whole print template as a restartable printer job. print builds a TemplatePrintProgress
 * and starts it; on each pass the progress wraps the caller's context with the printer and runs
 * the template's logic items through doPrint. An optional sheets value splits the job into named
 * pages, one pass per page, and the current page name is stored in the data manager. The mode
 * value decides whether the job pauses at each page end or on no paper, and the listener receives
 * every outcome along with ResumeRequest objects to continue or cancel; the named buffers and the
 * flush operator last for one job.
 */
package com.landicorp.android.finance.transaction.printer;

import android.content.Context;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.PausableHandler;
import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.database.DatabaseManager;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicIterator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrinterTemplate extends NamedFontItem implements PrintBufferManager{
    public interface OnPrintStateChangeListener {
        /**
         * 缺纸状态,可继续打印
         * @param request 继续请求,不暂停时为null
         */
        void onNoPaper(ResumeRequest request);
        /**
         * 单页打印结束
         * @param currentSheet 当前页号
         * @param currentSheetName 当前页名称
         * @param request 继续请求
         */
        void onSheetPrintFinish(int currentSheet,String currentSheetName,ResumeRequest request);
        /**
         * 打印结束
         */
        void onPrintFinish();
        /**
         * 打印错误
         * @param error 错误码
         * @param request 可继续或取消
         */
        void onPrintError(int error,ResumeRequest request);
        /**
         * 服务崩溃
         */
        void onServiceCrash();
        /**
         * 恢复请求，表示打印暂停时可以由外部控制打印流程
         */
        public interface ResumeRequest{
            /**
             * 继续打印
             */
            void resume();
            /**
             * 取消打印
             */
            void cancel();
        }
    }

    /**
     * Forwards calls the same way as PrinterProxyLogicContext and returns the printer as the extra
     * parameter, so every PrinterLogicItem in this template prints on it.
     */
    private class PrinterContextProxy implements LogicContext {
        private LogicContext context;
        private Printer printer;

        public PrinterContextProxy(LogicContext context, Printer printer) {
            this.context = context;
            this.printer = printer;
        }

        @Override
        public LogicIterator getList(String name) {
            return context.getList(name);
        }

        @Override
        public String getValue(String name) {
            return context.getValue(name);
        }

        @Override
        public void setValue(String name, String value) {
            context.setValue(name, value);
        }

        @Override
        public DataManager getDataManager() {
            return context.getDataManager();
        }

        @Override
        public Context getBaseContext() {
            return context.getBaseContext();
        }

        @Override
        public Object getExtraParameter() {
            return printer;
        }

        @Override
        public DatabaseManager getDBManager() {
            return context.getDBManager();
        }

    }

    /**
     * Drives one print job: the first doPrint reads the mode and sheets values, onFinish moves to
     * the next sheet or ends the job, and errors go to the listener.
     */
    private class TemplatePrintProgress extends Printer.Progress {
        private LogicContext context;
        private boolean isInited;
        private OnPrintStateChangeListener listener;
        private int currentSheetIndex;
        private String[] sheetList;
        /**
         * Both pauses default to on and stay on when no mode value is set; useSheets turns off
         * when no sheet list is available.
         */
        private boolean pauseOnNoPaper = true;
        private boolean pauseOnSheetEnd = true;
        private boolean useSheets = true;
        public TemplatePrintProgress(PausableHandler handler,
                LogicContext context, OnPrintStateChangeListener listener) {
            super(handler);
            this.context = context;
            this.listener = listener;
        }
        public TemplatePrintProgress(LogicContext context, OnPrintStateChangeListener listener){
            this.context = context;
            this.listener = listener;
        }
        /**
         * Handed out after a sheet finishes or a pass reports an error. resume calls start, which
         * runs doPrint again for the current sheet index. cancel drops the job's buffers and flush
         * operator, and aborts first only when the template has flush items.
         */
        private OnPrintStateChangeListener.ResumeRequest request=new OnPrintStateChangeListener.ResumeRequest() {
            @Override
            public void resume() {
                try {
                    start();
                } catch (RequestException e) {
                    onCrash();
                }
            }

            @Override
            public void cancel() {
                if(hasFlushItem){
                    abort();
                }
                namedBuffers=null;
                flushOp=null;
            }
        },requestOnFlushError=new OnPrintStateChangeListener.ResumeRequest() {
            @Override
            public void resume() {
                // Flush errors continue through the progress's own resume, where the request above
                // calls start.
                TemplatePrintProgress.this.resume();
            }

            @Override
            public void cancel() {
                abort();
            }
        };

        @Override
        public void onCrash() {
            namedBuffers=null;
            flushOp=null;
            listener.onServiceCrash();
        }

        @Override
        protected void onFlushError(int flushError) {
            // These two codes go to onNoPaper, which gets a request only when pausing on no paper
            // and null otherwise; every other code is a print error and always gets a request.
            if (flushError == 0xF0 || flushError == 0xf4) {
                listener.onNoPaper(pauseOnNoPaper?requestOnFlushError:null);
            }else{
                listener.onPrintError(flushError, requestOnFlushError);
            }
        }

        @Override
        public void onFinish(int code) {
            // Code 0 takes the success path. Other codes get the same no-paper or error split as
            // flush errors, but with the request that calls start.
            if (code == 0) {
                if (useSheets) {
                    // The last sheet always gets null because the job ends right after it; an
                    // earlier sheet gets the request only when pausing at sheet end.
                    int idxBak = currentSheetIndex;
                    String[] sheetListBak = sheetList;
                    if (idxBak < sheetListBak.length - 1) {
                        listener.onSheetPrintFinish(idxBak, sheetListBak[idxBak],
                                pauseOnSheetEnd ? request : null);
                    }else{
                        listener.onSheetPrintFinish(idxBak, sheetListBak[idxBak],
                                null);
                    }
                }
                if (useSheets){
                    // Example: sheets "A|B|C" gives three entries. After sheet 0 the index becomes
                    // 1 and "B" is stored as the current name, then the listener's resume or the
                    // immediate start prints it. Only after index 2 does control fall through to
                    // finish the job.
                    if (currentSheetIndex < sheetList.length - 1) {
                        currentSheetIndex++;
                        saveSheetName();
                        if(!pauseOnSheetEnd){
                            try {
                                start();
                            } catch (RequestException e) {
                                onCrash();
                            }
                        }
                        return;
                    }
                }
                // The job is over, so the buffers and the flush operator are dropped before the
                // listener hears of it.
                namedBuffers=null;
                flushOp=null;
                listener.onPrintFinish();
            } else {
                if (code == 0xF0 || code == 0xf4) {
                    listener.onNoPaper(pauseOnNoPaper?request:null);
                }else{
                    listener.onPrintError(code, request);
                }
            }
        }

        @Override
        public void doPrint(Printer printer) throws Exception {
            try {
                // Runs once per progress; the passes for later sheets keep the parsed flags and
                // sheet list.
                if(!isInited){
                    if(printMode!=null){
                        String mode=printMode.getValue(context.getDataManager());
                        if(mode!=null){
                        // The mode is split on a literal pipe. For example, "PAUSE_ON_SHEET_END"
                        // alone sets pauseOnSheetEnd true and pauseOnNoPaper false, because any
                        // flag missing from a non-null mode turns off.
                        List<String> modes=Arrays.asList(mode.split("[|]"));
                        pauseOnSheetEnd=modes.contains("PAUSE_ON_SHEET_END");
                        pauseOnNoPaper=modes.contains("PAUSE_ON_NO_PAPER");
                        }
                    }
                    if (sheets != null) {
                        // The field must be qualified, because the local of the same name is
                        // already in scope inside its own initializer.
                        String sheets=PrinterTemplate.this.sheets.getValue(context.getDataManager());
                        if(sheets==null){
                            useSheets=false;
                        }else{
                            // Each pipe-separated entry is one sheet. Sheets print in order from
                            // index 0, and the first name is stored before the first pass.
                            sheetList=sheets.split("[|]");
                            currentSheetIndex=0;
                            saveSheetName();
                        }
                    }else{
                        useSheets=false;
                    }
                    isInited=true;
                }
                printer.setAutoTrunc(false);
                // Each pass runs the whole template against this printer through the proxy.
                PrinterTemplate.this.excute(new PrinterContextProxy(context, printer));
            } catch (Exception e) {
                // The exception is logged, then rethrown so the progress sees the failure.
                e.printStackTrace();
                throw e;
            }
        }
        private void saveSheetName() {
            // Template logic can read the current sheet's name from the data manager under this
            // key.
            context.getDataManager().setValue("#printer_template.current.sheetname",
                    sheetList[currentSheetIndex]);
        }
        /**
         * Lets the template flush through the progress that print bound to flushOp, using the
         * shared printer instance.
         */
        public class FlushOperator{
            boolean flush() throws RequestException{
                return doFlush(Printer.getInstance());
            }
        }

        public boolean doFlush(Printer printer) throws RequestException{
            return this.flush(printer);
        }
    }

    /**
     * Set by print and cleared on finish, cancel or crash, so flush works only while a job is
     * running.
     */
    private TemplatePrintProgress.FlushOperator flushOp;
    /**
     * Buffers by name for the running job; null from the start of print until the first
     * createOrOpenPrintBuffer.
     */
    private Map<String, PrintBuffer> namedBuffers;
    private String name;
    /**
     * Both values are resolved against the data manager on a job's first pass, so they can come
     * from transaction data.
     */
    private ValueGetter sheets, printMode;

    public String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    void setSheets(String sheets) {
        this.sheets = ValueGetterCreator.create(sheets);
    }

    void setMode(String mode) {
        this.printMode = ValueGetterCreator.create(mode);
    }

    @Override
    public void doPrint(Printer printer, LogicContext context)
            throws Exception {
        // doPrint runs once per sheet, so resetStack runs before every pass. The default format
        // (1x1 scales, 24x12 ASCII and 24x24 Hanzi dots, Y spacing 6) applies only when no format
        // was configured.
        resetStack();
        if (!hasFormat()) {
            Printer.Format format = new Printer.Format();
            format.setAscScale(Printer.Format.ASC_SC1x1);
            format.setHzScale(Printer.Format.HZ_SC1x1);
            format.setAscSize(Printer.Format.ASC_DOT24x12);
            format.setHzSize(Printer.Format.HZ_DOT24x24);
            format.setYSpace(6);
            setFormat(format);
        }
        super.doPrint(printer, context);
    }

    /**
     * Starts a job whose progress is built with the given handler. namedBuffers is reset and
     * flushOp is bound to this progress before start; a RequestException clears both and reports a
     * service crash.
     */
    public void print(LogicContext context, final PausableHandler handler,
            final OnPrintStateChangeListener listener) {
        TemplatePrintProgress progress = new TemplatePrintProgress(handler,
                context, listener);
        try {
            namedBuffers = null;
            flushOp = progress.new FlushOperator();
            progress.start(hasFlushItem());
        } catch (RequestException e) {
            namedBuffers = null;
            flushOp=null;
            listener.onServiceCrash();
        }
    }

    /**
     * Same as the handler overload, but the progress is built without a handler.
     */
    public void print(LogicContext context,
                      final OnPrintStateChangeListener listener) {
        TemplatePrintProgress progress = new TemplatePrintProgress(
                context, listener);
        try {
            namedBuffers = null;
            flushOp = progress.new FlushOperator();
            progress.start(hasFlushItem());
        } catch (RequestException e) {
            namedBuffers = null;
            flushOp=null;
            listener.onServiceCrash();
        }
    }

    /**
     * Flushes through the running progress, then turns auto-trunc off again, reapplies the format
     * on the shared printer instance and returns the flush result. flushOp must be set, meaning a
     * job started by print is running.
     */
    protected boolean flush() throws Exception {
        boolean success=flushOp.flush();
        Printer.getInstance().setAutoTrunc(false);
        refreshFormat(Printer.getInstance());
        return success;
    }

    private boolean hasFlushItem;

    boolean hasFlushItem() {
        return hasFlushItem;
    }

    void setHasFlushItem(boolean hasFlushItem) {
        this.hasFlushItem = hasFlushItem;
    }
    /**
     * Creates the map when needed, then returns the buffer stored under the name or stores a new
     * one there, so calls with the same name during one job share one buffer.
     */
    @Override
    public PrintBuffer createOrOpenPrintBuffer(String name) {
        PrintBuffer buffer=null;
        if(namedBuffers==null){
            namedBuffers=new HashMap<>();
        }else{
            buffer=namedBuffers.get(name);
        }
        if(buffer==null){
            buffer=new PrintBuffer();
            namedBuffers.put(name, buffer);
        }
        return buffer ;
    }
    @Override
    public PrintBuffer openPrintBuffer(String name) {
        // Returns null when no buffer exists in this job under the name; it never creates one.
        if(namedBuffers==null){
            return null;
        }
        return namedBuffers.get(name);
    }
}
