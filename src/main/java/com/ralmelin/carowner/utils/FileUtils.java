/*
 * Reports a file's length as fractional megabytes, so 1572864 bytes gives 1.5, and throws instead
 * of returning 0 when the file is missing.
 */
package com.ralmelin.carowner.utils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 文件大小，单位 MB
     *
     * @throws FileNotFoundException 文件不存在时
     */
    public static double getFileSize(File file) throws Exception {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file.length() / 1024.0 / 1024.0;
    }
}
