package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.finance.transaction.util.FileOpenHelper;

import java.io.InputStream;

/**
 * Reads a template file through the helper and collects every PrinterTemplate the parser yields
 * into a new manager; other config objects are skipped.
 */
public class PrinterTemplateLoader {

    public PrinterTemplateManager load(String fileName, FileOpenHelper fileOpenHelper){
        return load(null, fileName, fileOpenHelper);
    }
    /**
     * The shorter overload passes a null directory. The parser is drained until isEnd, so a file
     * with no templates gives an empty manager.
     */
    public PrinterTemplateManager load(String directory,String fileName,FileOpenHelper fileOpenHelper){
        InputStream in=fileOpenHelper.openRelativeInputFile(directory, fileName);
        PrinterTemplateManager ret=new PrinterTemplateManager();
        PrinterTemplateParser parser=new PrinterTemplateParser(in);
        while(!parser.isEnd()){
            Object config=parser.nextConfig();
            if(config instanceof PrinterTemplate){
                PrinterTemplate template=(PrinterTemplate)config;
                ret.addTemplate(template);
            }
        }
        return ret;
    }

}
