/*
 * Records uncaught exceptions to a crash file, then hands them on. The constructor captures
 * whatever default handler is installed at that moment. uncaughtException renders the stack trace
 * to text and writes it to a timestamped file when localPath is non-null. It then passes the same
 * thread and throwable to the captured handler, so normal crash handling still happens after the
 * file is written.
 */
package com.obraren.muthoot.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {
    private String userId;
    private Thread.UncaughtExceptionHandler defaultUEH;
    private String localPath;

    public CustomizedExceptionHandler(String user,String local_path) {
        localPath = local_path;
        userId = user;
        // Must run before this object is set as the default handler; otherwise it captures itself,
        // and the delegation call would recurse.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }
 public void uncaughtException(Thread t, Throwable e) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();
        if(localPath != null){
            writeToFile(stacktrace);
        }
        defaultUEH.uncaughtException(t, e);
    }
    private void writeToFile(String currentStacktrace) {
        try {
            //Create the crash log folder in external storage.
            File pDoc_Image_folder = new File(Environment.getExternalStorageDirectory(), Constants.pdaDocFolder+"/"+Constants.CRASH_LOGS);
            if (!pDoc_Image_folder.exists()) {
                pDoc_Image_folder.mkdirs();
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date date = new Date();
            String filename = userId+"_"+dateFormat.format(date) + ".txt";
            File reportFile = new File(pDoc_Image_folder, filename);
            FileWriter fstream = new FileWriter(reportFile);
            fstream.append(currentStacktrace);
            fstream.flush();
            fstream.close();
        } catch (Exception e) {
            Log.e("ExceptionHandler", String.valueOf(e));
        }
    }

}
