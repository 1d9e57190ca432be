// Stand-in for PRDownloader's com.downloader.request.DownloadRequest: one real HTTP download with pause, resume, cancel.
// HttpURLConnection on a background thread into dirPath/fileName (resumed with a Range request); every event is
// reported on the main looper.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final Map<Integer, DownloadRequest> ACTIVE = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "download");
        t.setDaemon(true);
        return t;
    });
    private static final int QUEUED = 0, RUNNING = 1, PAUSED = 2, CANCELLED = 3, COMPLETED = 4, FAILED = 5;
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url, dirPath, fileName;
    /**
     * Ids count up from 1, one per request; the library derives the id from url, folder and file
     * name, so repeating those gives the same id.
     */
    private final int id = NEXT_ID.getAndIncrement();
    private volatile int status = QUEUED;
    private boolean working, resumeRequested;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static DownloadRequest get(int downloadId) {
        return ACTIVE.get(downloadId);
    }

    public static Collection<DownloadRequest> active() {
        return new ArrayList<>(ACTIVE.values());
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener l) { onStartOrResumeListener = l; return this; }

    public DownloadRequest setOnPauseListener(OnPauseListener l) { onPauseListener = l; return this; }

    public DownloadRequest setOnCancelListener(OnCancelListener l) { onCancelListener = l; return this; }

    public DownloadRequest setOnProgressListener(OnProgressListener l) { onProgressListener = l; return this; }

    /** Starts the download and returns its id for PRDownloader.pause/resume/cancel. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        ACTIVE.put(id, this);
        launch();
        return id;
    }

    public synchronized void pause() {
        if (status == RUNNING || status == QUEUED) status = PAUSED;
    }

    public synchronized void resume() {
        if (status != PAUSED) return;
        if (working) resumeRequested = true; // the worker is still winding down: it relaunches when it exits
        else launch();
    }

    public synchronized void cancel() {
        if (status >= CANCELLED) return;
        boolean idle = status == PAUSED && !working;
        status = CANCELLED;
        resumeRequested = false;
        ACTIVE.remove(id);
        // A running worker notices the flag and cleans up itself; a paused one has no worker left.
        if (idle) finishCancel();
    }

    private synchronized void launch() {
        status = RUNNING;
        working = true;
        EXECUTOR.execute(() -> {
            try {
                run();
            } finally {
                synchronized (this) {
                    working = false;
                    if (status == PAUSED && resumeRequested) {
                        resumeRequested = false;
                        launch();
                    }
                }
            }
        });
    }

    private File partFile() { return new File(dirPath, fileName + ".part"); }

    private void finishCancel() {
        partFile().delete();
        post(() -> { if (onCancelListener != null) onCancelListener.onCancel(); });
    }

    /** Events reach the main looper in the order they happened; once cancelled, only the cancel itself is still told. */
    private void post(Runnable r) { main.post(r); }

    private void run() {
        post(() -> { if (status != CANCELLED && onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume(); });
        File dir = new File(dirPath);
        File part = partFile();
        HttpURLConnection conn = null;
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dirPath);
            long offset = part.exists() ? part.length() : 0;
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            if (offset > 0) conn.setRequestProperty("Range", "bytes=" + offset + "-");
            int code = conn.getResponseCode();
            // 416 on a resume means the part file already holds every byte (paused right at the end).
            boolean whole = code == 416 && offset > 0;
            if (code >= 400 && !whole) {
                fail(new Error(true, false, code, "HTTP " + code + " " + conn.getResponseMessage()));
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL && !whole) offset = 0; // server ignored the range: start over
            long length = whole ? 0 : conn.getContentLengthLong();
            long total = length < 0 ? -1 : offset + length;
            long done = offset;
            long lastReport = Long.MIN_VALUE / 2;
            if (!whole) try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part, offset > 0)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (status != RUNNING) break;
                    out.write(buf, 0, n);
                    done += n;
                    long now = System.nanoTime() / 1000000;
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        reportProgress(done, total);
                    }
                }
            }
            synchronized (this) {
                if (status == PAUSED) {
                    post(() -> { if (status != CANCELLED && onPauseListener != null) onPauseListener.onPause(); });
                    return;
                }
                if (status == CANCELLED) {
                    finishCancel();
                    return;
                }
            }
            if (total >= 0 && done < total) throw new IOException("connection closed after " + done + " of " + total + " bytes");
            reportProgress(done, total < 0 ? done : total);
            File target = new File(dir, fileName);
            if (target.exists()) target.delete();
            if (!part.renameTo(target)) throw new IOException("cannot write " + target);
            synchronized (this) {
                if (status == CANCELLED) { target.delete(); finishCancel(); return; }
                status = COMPLETED;
            }
            ACTIVE.remove(id);
            post(() -> { if (onDownloadListener != null) onDownloadListener.onDownloadComplete(); });
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (status == CANCELLED) { finishCancel(); return; }
                if (status == PAUSED) {
                    post(() -> { if (status != CANCELLED && onPauseListener != null) onPauseListener.onPause(); });
                    return;
                }
            }
            fail(new Error(false, true, 0, String.valueOf(e.getMessage() != null ? e.getMessage() : e)));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void reportProgress(long done, long total) {
        final Progress p = new Progress(done, total);
        post(() -> { if (status != CANCELLED && onProgressListener != null) onProgressListener.onProgress(p); });
    }

    private void fail(Error error) {
        synchronized (this) {
            if (status == CANCELLED) { finishCancel(); return; }
            status = FAILED;
        }
        ACTIVE.remove(id);
        partFile().delete();
        post(() -> { if (onDownloadListener != null) onDownloadListener.onError(error); });
    }
}
