/*
 * Locates the "concerts" folder inside the app's external files directory, creating it when
 * missing, and derives file paths and free space from it. When the platform reports no external
 * files directory, get returns null, getFilePath returns null and getFreeSpace returns 0.
 * displayBytes turns a byte count into a whole number of the largest fitting 1024-based unit.
 */
package com.novoda.dch.offline;

import android.content.Context;

import com.novoda.dch.base.DCHApplication;

import java.io.File;
import java.math.BigInteger;

public class DownloadDirectory {

    private static final String OFFLINE_SUB_DIR = "concerts";

    private static final long ONE_KB = 1024;
    private static final BigInteger ONE_KB_BI = BigInteger.valueOf(ONE_KB);
    /**
     * Each unit is 1024 times the previous one, so ONE_EB_BI is 2^60 bytes.
     */
    private static final BigInteger ONE_MB_BI = ONE_KB_BI.multiply(ONE_KB_BI);
    private static final BigInteger ONE_GB_BI = ONE_KB_BI.multiply(ONE_MB_BI);
    private static final BigInteger ONE_TB_BI = ONE_KB_BI.multiply(ONE_GB_BI);
    private static final BigInteger ONE_PB_BI = ONE_KB_BI.multiply(ONE_TB_BI);
    private static final BigInteger ONE_EB_BI = ONE_KB_BI.multiply(ONE_PB_BI);

    public static String displayBytes(long numBytes) {
        // Checks units from largest down and returns the first truncated quotient above zero. For
        // example, 1,572,864 bytes gives 1 MB, not 1.5 MB. Values under 1024, and negative values,
        // fall through to the plain byte count.
        BigInteger bi = BigInteger.valueOf(numBytes);
        if (bi.divide(ONE_EB_BI).compareTo(BigInteger.ZERO) > 0) {
            return bi.divide(ONE_EB_BI) + " EB";
        }
        if (bi.divide(ONE_PB_BI).compareTo(BigInteger.ZERO) > 0) {
            return bi.divide(ONE_PB_BI) + " PB";
        }
        if (bi.divide(ONE_TB_BI).compareTo(BigInteger.ZERO) > 0) {
            return bi.divide(ONE_TB_BI) + " TB";
        }
        if (bi.divide(ONE_GB_BI).compareTo(BigInteger.ZERO) > 0) {
            return bi.divide(ONE_GB_BI) + " GB";
        }
        if (bi.divide(ONE_MB_BI).compareTo(BigInteger.ZERO) > 0) {
            return bi.divide(ONE_MB_BI) + " MB";
        }
        if (bi.divide(ONE_KB_BI).compareTo(BigInteger.ZERO) > 0) {
            return bi.divide(ONE_KB_BI) + " KB";
        }
        return bi + " bytes";
    }

    public static String displayFreeSpace(Context context) {
        return displayBytes(getFreeSpace(context));
    }

    public static File get(Context context) {
        // Every other helper here calls get. So each call records, through
        // addCustomValueToCrashlytics, whether the external directory is available and which paths
        // are used, and it creates the folder if needed.
        File externalFilesDir = context.getExternalFilesDir(null);
        DCHApplication.addCustomValueToCrashlytics("external_dir_available", externalFilesDir != null);
        File file = null;
        if (externalFilesDir != null) {
            file = new File(externalFilesDir, OFFLINE_SUB_DIR);
            DCHApplication.addCustomValueToCrashlytics("external_dir_location", externalFilesDir.getAbsolutePath());
            DCHApplication.addCustomValueToCrashlytics("offline_dir_location", file.getAbsolutePath());
            if (!file.exists()) {
                file.mkdir();
            }
        }
        return file;
    }

    public static String getFilePath(Context context, String filename) {
        File downloadDir = get(context);
        if (downloadDir != null) {
            return new File(downloadDir, filename).getAbsolutePath();
        }
        return null;
    }

    public static long getFreeSpace(Context context) {
        File downloadDir = get(context);
        long availableFileSpace = 0;
        if (downloadDir != null) {
            // This is the usable space of the volume holding the folder, not the folder's own
            // size.
            availableFileSpace = downloadDir.getUsableSpace();
        }
        return availableFileSpace;
    }

    private static long getUsedSpace(Context context) {
        File downloadDir = get(context);
        long usedSpace = 0;
        if (downloadDir != null) {
            usedSpace = downloadDir.getTotalSpace() - downloadDir.getUsableSpace();
        }
        return usedSpace;
    }
}
