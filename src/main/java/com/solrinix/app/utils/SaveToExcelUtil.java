/*
 * Logs upload results to an .xls file through the jxl library: the constructor creates the
 * workbook with a three-column header row if the file is absent, and writeToExcel appends one row
 * per call. Each write reopens the file, copies it into a writable workbook over the same path,
 * adds a row and closes it, so the workbook is not kept open between calls. Errors are caught and
 * only printed.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 记录定位上传返回结果类
 */
public class SaveToExcelUtil {
    /**
     * Excel文件路径
     */
    private String excelPath;
    private WritableWorkbook wwb;
    private Context activity;
    //    xls对象
    private File excelFile;

    public SaveToExcelUtil(Context activity, String path) {
        this.excelPath = path;
        this.activity = activity;
        this.excelFile = new File(excelPath);

        Log.e("-----------", "SaveToExcelUtil: "+ path );

        // Runs at construction so that the file already exists and has sheet 0 when writeToExcel
        // first reads it.
        createExcel(excelFile);
    }


    public void createExcel(File excelpath) {
        try {
            // An existing file is left as is, even if its first row differs from these headers.
            if (!excelpath.exists()) {
//                不存在，则创建
                wwb = Workbook.createWorkbook(excelpath);
                WritableSheet sheet = wwb.createSheet("sheet1", 0);
                Label l1 = new Label(0, 0, "定位上传时间");
                Label l2 = new Label(1, 0, "定位上传坐标");
                Label l3 = new Label(2, 0, "定位返回的json");
                sheet.addCell(l1);
                sheet.addCell(l2);
                sheet.addCell(l3);
                wwb.write();
                wwb.close();
            } else {
                Log.e("----------", "createExcel:Excel已经存在 " );
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("--------", "createExcel: catch了" );
        }

    }


    public void writeToExcel(String uploadTime, String coordinate, String json) {
        try {
            // Reads the current contents, then createWorkbook with that book writes a copy back to
            // the same file, which keeps the old rows.
            Workbook book = Workbook.getWorkbook(excelFile);
            wwb = Workbook.createWorkbook(excelFile, book);
            WritableSheet sheet = wwb.getSheet(0);
            // getRows counts existing rows, so it is also the index of the next empty row. With
            // only the header, it is 1.
            int addRow = sheet.getRows();

            //在新的一行的前三列写入内容
            Label uploadTimeLabel = new Label(0, addRow, uploadTime + "");
            Label coordinateLabel = new Label(1, addRow, coordinate + "");
            Label jsonLabel = new Label(2, addRow, json + "");

            //将定义好的单元格添加到工作表中
            sheet.addCell(uploadTimeLabel);
            sheet.addCell(coordinateLabel);
            sheet.addCell(jsonLabel);

            wwb.write();
            wwb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
