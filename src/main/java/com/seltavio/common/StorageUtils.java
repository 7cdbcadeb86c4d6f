/*
 * Reports the free space, in megabytes, of the file system holding a path, and falls back to 100
 * when it cannot be measured.
 */
package com.seltavio.common;

import android.os.StatFs;
import android.util.Log;

public final class StorageUtils {
	public static float getFreeSpaceMb(String filePath) {
		float res = 100f;
		try {
	        StatFs statFs = new StatFs(filePath);
	        long blockSize = statFs.getBlockSize();
	        long totalBlocks = statFs.getBlockCount();
	        @SuppressWarnings("deprecation")
			long availableBlocks = statFs.getFreeBlocks();
	        // Free blocks times block size is divided by 1024 in long arithmetic, then by 1024.0
	        // as a float; for example, 25600 blocks of 4096 bytes give 100.0. Zero or less, or any
	        // failure, yields 100.
	        float availableSize = availableBlocks * blockSize / 1024L / 1024.0F;
	        Log.e("total size:", blockSize * totalBlocks / 1024L / 1024.0F + "M");   
	        Log.e("free size：", availableSize + "M");
	        res =  availableSize > 0 ? availableSize : 100f;
        } catch (Exception e) {
        	e.printStackTrace();
        } catch (Error e) {
			e.printStackTrace();
		}
        return res;
    }
}
