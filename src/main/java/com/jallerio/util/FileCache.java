/*
 * Stores text files named "cache_" plus a filename in a directory the caller passes on each call,
 * through a singleton that keeps no state of its own. saveToCache calls trimCache first, which
 * deletes the oldest "cache_" file when ten or more exist, so writing into a directory of ten
 * entries leaves ten. The static openFile opens a local file through a FileProvider URI in an app
 * that can view it.
 */
package com.jallerio.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.learningcurve_plp.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileCache {
    private static final FileCache INSTANCE = new FileCache();

    private FileCache() {

    }

    public static FileCache getInstance() {
        return INSTANCE;
    }

    /**
     * The FileProvider authority is the package name plus ".fileprovider". If no app handles the
     * type and webUrl is given, the web copy opens in an online document viewer instead. An empty
     * path or any other failure shows an error toast.
     */
    public static void openFile(Context context, String localPath, String webUrl) {
        if (localPath != null && !localPath.isEmpty()) {
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(localPath));
                context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, AppUtils.getMimeType(localPath)).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                return;
            } catch (ActivityNotFoundException ae) {
                if (webUrl != null && !webUrl.isEmpty()) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://docs.google.com/gview?embedded=true&url=" + webUrl)).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                    return;
                }
            } catch (Exception e) { }
        }

        Toast.makeText(context, R.string.error_open_file, Toast.LENGTH_SHORT).show();
    }

    /**
     * Trims before writing, and overwrites any file with the same name. IOException is passed to
     * the caller.
     */
    public void saveToCache(File path, String filename, String content) throws IOException {
        trimCache(path);

        File file = new File(path, "cache_" + filename);

        FileWriter out = new FileWriter(file);

        out.write(content);

        out.close();
    }

    /**
     * path must be an existing directory, since listFiles would otherwise return null.
     */
    public void trimCache(File path) {
        List<File> files = Arrays.asList(path.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {

                return name.startsWith("cache_");
            }
        }));

        // Sorts newest first by lastModified, so the last element is the oldest file.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file, File t1) {
                if ((t1.lastModified() - file.lastModified()) > 0) {
                    return 1;
                }

                long diff = t1.lastModified() - file.lastModified();

                int order = (diff < 0) ? -1 : ((diff == 0) ? 0 : 1);

                return -1;
            }
        });

        // Removes at most one file per call.
        if (files.size() >= 10) {
            files.get(files.size() - 1).delete();
        }
    }

    public boolean removeFromCache(File path, String filename) {
        return new File(path, "cache_" + filename).delete();
    }

    public boolean isCached(File path, String filename) {
        return new File(path, "cache_" + filename).exists();
    }

    /**
     * Each line read gets "\n" appended, so a file containing "abc" comes back as "abc\n".
     */
    public String readFromCache(File path, String filename) throws IOException {
        File file = new File(path, "cache_" + filename);

        BufferedReader br = new BufferedReader(new FileReader(file));

        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }

        br.close();

        return sb.toString();
    }
}
