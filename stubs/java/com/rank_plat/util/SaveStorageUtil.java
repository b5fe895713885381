// Replacement for the RankPlat SDK's file store: keeps the save data in fileName, in directory
// under the external storage.
package com.rank_plat.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SaveStorageUtil implements SaveDataUtil {
    private final String directory;
    private final String fileName;

    public SaveStorageUtil(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    private File getFile() {
        return new File(new File(Environment.getExternalStorageDirectory(), directory), fileName);
    }

    @Override
    public String load() {
        File file = getFile();
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    @Override
    public void save(String data) {
        File file = getFile();
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
