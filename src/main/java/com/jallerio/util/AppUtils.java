/*
 * Static helpers shared across the app for network state, text, server dates, file names and
 * paths, file sizes and Base64 images. Every date helper goes through parseOrNull, which matches
 * SERVER_DATE, picks a time zone from the offset and builds the instant on a strict Calendar. The
 * formatters therefore differ only in their pattern and in what they return for bad input. The
 * path helpers share getDownloadsDir, whose no-argument form needs the application context and
 * yields null without it. Most helpers return null, "" or 0 on null input instead of throwing.
 */
package com.jallerio.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import com.jallerio.MyApplication;
import com.jallerio.domain.models.assessments.MaterialFilesRealm;
import com.jallerio.gallery.items.PhotoDownloadItem;
import com.learningcurve_plp.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only static members; the private constructor stops instances.
 */
public class AppUtils {

    /**
     * The format the server and the Gson setup in RetrofitProvider use, e.g.
     * 2020-01-05T10:00:00+0400.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    // Date, optional time with optional seconds and fraction, optional "Z" or numeric offset.
    private static final Pattern SERVER_DATE = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})"
                    + "(?:[T ](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:[.,](\\d+))?)?)?"
                    + "\\s*(Z|z|[+-]\\d{2}(?::?\\d{2})?)?");

    /**
     * Group 1 is text between straight double quotes and group 2 is text between curly opening and
     * closing quotes. A quote with no partner is not matched and stays as it is.
     */
    private static final Pattern QUOTED_TEXT = Pattern.compile("\"([^\"]*)\"|\u201C([^\u201D]*)\u201D");

    /**
     * encodeUrl keeps these characters as they are, in addition to letters, digits and
     * Uri.encode's own unreserved set. '%' is among them, so an existing %20 is not encoded again.
     */
    private static final String URL_ALLOWED_CHARS = "@#&=*+-_.,:!?()/~'%;$[]";

    private AppUtils() {

    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, and a network that is still connecting counts as not
        // connected.
        return info != null && info.isConnected();
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Plain text of an HTML fragment such as a question title; null gives "".
     */
    @SuppressWarnings("deprecation")
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }

        CharSequence text;
        // The flagged call exists from API 24; older devices use the deprecated form, and both
        // parse in legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(html);
        }

        // Images leave an object replacement character behind.
        return text.toString().replace("\uFFFC", "").replace('\u00A0', ' ').trim();
    }

    /**
     * Wraps each "quoted" part in <b></b> (the quotes are dropped) for Html.fromHtml, e.g.
     * Ann posted in "Biology" gives Ann posted in <b>Biology</b>.
     */
    public static String boldQuotedText(String text) {
        if (text == null) {
            return "";
        }

        Matcher matcher = QUOTED_TEXT.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // Straight quotes fill group 1 and curly quotes fill group 2, so text in either kind
            // of quotes becomes bold.
            String quoted = matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
            // quoteReplacement keeps a $ or \ inside the quotes literal; without it they would be
            // read as group references or escapes.
            matcher.appendReplacement(sb, Matcher.quoteReplacement("<b>" + quoted + "</b>"));
        }
        // appendTail adds the text after the last match, or the whole text when nothing matched.
        matcher.appendTail(sb);

        return sb.toString();
    }

    /**
     * The chat (QuickBlox) password of a user, derived from the e-mail alone so that the user's own
     * login and a member who signs the user up compute the same value. The e-mail is trimmed and
     * lower-cased first; the result is 32 hex characters. Null gives null.
     */
    public static String deriveUserCode(String email) {
        if (email == null) {
            return null;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(("chat-user:" + email.trim().toLowerCase(Locale.ENGLISH))
                    .getBytes(StandardCharsets.UTF_8));

            StringBuilder sb = new StringBuilder();
            // Only the first 16 of the 32 digest bytes are used, at two hex digits each. & 0xff
            // turns a negative byte such as -1 into 255, which is written "ff".
            for (int i = 0; i < 16; i++) {
                sb.append(String.format(Locale.ENGLISH, "%02x", hash[i] & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256.
            throw new IllegalStateException(e);
        }
    }

    public static String getLabelForStatus(Context context, String status) {
        if (status == null) {
            return "_";
        }

        // Matching ignores case, so "NotStarted" finds "notstarted". Locale.ENGLISH keeps
        // lower-casing the same whatever the device language.
        switch (status.toLowerCase(Locale.ENGLISH)) {
            case "submitted":
                return context.getString(R.string.label_submitted);
            case "notstarted":
                return context.getString(R.string.label_type_not_started);
            case "missed":
                return context.getString(R.string.label_type_missed);
            case "missedgraded":
                return context.getString(R.string.label_type_missed_graded);
            case "late":
                return context.getString(R.string.label_type_late);
            case "reactivated":
                return context.getString(R.string.label_type_reactivated);
            case "resubmitted":
                return context.getString(R.string.label_type_resubmitted);
            default:
                // Unknown statuses show the same "_" as null.
                return "_";
        }
    }

    /**
     * Parses a server date such as 2020-01-05T10:00:00+0400, 2020-01-05T10:00:00.123Z or
     * 2020-01-05T10:00:00. A time without a zone is read as UTC (as AssessmentAttempt reads due
     * dates); a date without a time is local midnight. Null or unparseable text gives the current
     * time, as AssessmentAttempt does for its own due date.
     */
    public static Date parseDate(String date) {
        Date parsed = parseOrNull(date);
        // Callers never get null here, because a bad date becomes the current time.
        return parsed != null ? parsed : new Date();
    }

    /**
     * E.g. "5 minutes ago", "Yesterday, 10:30" or, after a week, the date and time. Future times
     * (clock skew) count as now.
     */
    public static String formatRelativeDate(Context context, String date) {
        Date parsed = parseOrNull(date);
        if (parsed == null) {
            return "";
        }

        long now = System.currentTimeMillis();
        // Clamping to now means a time stamped 2 minutes ahead is treated as the current moment.
        long time = Math.min(parsed.getTime(), now);
        // Minute resolution, a switch to the absolute date and time after one week, and no extra
        // format flags.
        return DateUtils.getRelativeDateTimeString(context, time, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.WEEK_IN_MILLIS, 0).toString();
    }

    /**
     * E.g. "5 minutes ago", "3 days ago"; after a week the date alone.
     */
    public static String getTimeAgo(Context context, String date) {
        Date parsed = parseOrNull(date);
        if (parsed == null) {
            return "";
        }

        long now = System.currentTimeMillis();
        long time = Math.min(parsed.getTime(), now);
        // Measured against the same now that clamped the time, at minute resolution.
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * E.g. "5 Mar 2020, 2:30 PM"; null or unparseable gives "".
     */
    public static String formatDateTime(String date) {
        return format(date, "d MMM yyyy, h:mm a");
    }

    /**
     * E.g. "05 Mar 2020"; null or unparseable gives "".
     */
    public static String formatDateDayMonthYear(String date) {
        return format(date, "dd MMM yyyy");
    }

    /**
     * E.g. "Mar 05, 2020"; null or unparseable gives "".
     */
    public static String formatDateMonthDayYear(String date) {
        return format(date, "MMM dd, yyyy");
    }

    /**
     * Day and month separated by one space, e.g. "5 Mar", which SectionEventsAdapter splits in two.
     * Null or unparseable gives "- -" so the split still has two parts.
     */
    public static String formatDayMonth(String date) {
        String formatted = format(date, "d MMM");
        // format returns "" for any bad input, and that empty string becomes the placeholder.
        return formatted.isEmpty() ? "- -" : formatted;
    }

    /**
     * Local midnight today in the server format, e.g. 2020-01-05T00:00:00+0400.
     */
    public static String getStartOfDayTimestamp() {
        Calendar calendar = Calendar.getInstance();
        // The fields are set in the device's default time zone, which the Z pattern letter then
        // writes as the offset.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A new SimpleDateFormat on each call, since its instances must not be shared across
        // threads.
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * The last second of today in the server format, e.g. 2020-01-05T23:59:59+0400.
     */
    public static String getEndOfDayTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Milliseconds are zeroed so the instant is exactly 23:59:59.000; the pattern has no field
        // for them anyway.
        calendar.set(Calendar.MILLISECOND, 0);
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }

    private static String format(String date, String pattern) {
        Date parsed = parseOrNull(date);
        if (parsed == null) {
            return "";
        }
        // The default locale gives month names in the app's language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
    }

    /**
     * Like parseDate, but null when the text is null or not a date.
     */
    static Date parseOrNull(String date) {
        if (date == null) {
            return null;
        }

        // matches needs the whole trimmed text to fit the pattern, so trailing words make the date
        // unparseable.
        Matcher m = SERVER_DATE.matcher(date.trim());
        if (!m.matches()) {
            return null;
        }

        // The groups are: 1 to 3 for year, month and day; 4 and 5 for hour and minute; 6 for
        // seconds; 7 for the fraction; 8 for the zone.
        boolean hasTime = m.group(4) != null;
        String zone = m.group(8);
        TimeZone timeZone;
        if (zone == null) {
            // For example, "2020-01-05T10:00" is 10:00 UTC, while "2020-01-05" is midnight on the
            // device.
            timeZone = hasTime ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault();
        } else if (zone.equalsIgnoreCase("Z")) {
            timeZone = TimeZone.getTimeZone("UTC");
        } else {
            // Offsets are rebuilt as GMT+hh:mm. For example, "+04:00" and "+0400" both give digits
            // "0400" and GMT+04:00, while "-05" gives GMT-05:00.
            String digits = zone.substring(1).replace(":", "");
            String hours = digits.substring(0, 2);
            String minutes = digits.length() > 2 ? digits.substring(2) : "00";
            timeZone = TimeZone.getTimeZone("GMT" + zone.charAt(0) + hours + ":" + minutes);
        }

        Calendar calendar = Calendar.getInstance(timeZone);
        // clear drops the current time that getInstance filled in, so unset fields such as
        // milliseconds are 0.
        calendar.clear();
        // With lenient mode off, a month of 13 or a 31 April throws when getTime computes the
        // date, instead of rolling into the next month. That is why getTime sits inside the try.
        calendar.setLenient(false);
        try {
            // Calendar months count from 0, so "01" becomes 0.
            calendar.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                    hasTime ? Integer.parseInt(m.group(4)) : 0,
                    hasTime ? Integer.parseInt(m.group(5)) : 0,
                    m.group(6) != null ? Integer.parseInt(m.group(6)) : 0);
            if (m.group(7) != null) {
                // The fraction is padded and cut to three digits, so "5" gives 500 ms and "123456"
                // gives 123 ms.
                String fraction = (m.group(7) + "00").substring(0, 3);
                calendar.set(Calendar.MILLISECOND, Integer.parseInt(fraction));
            }
            return calendar.getTime();
        } catch (IllegalArgumentException e) {
            // Out-of-range fields such as month 13
            return null;
        }
    }

    /**
     * The last path segment without query or fragment, e.g. "https://host/files/My%20Notes.pdf?v=2"
     * gives "My Notes.pdf". Also works on a local path. Null gives null.
     */
    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return null;
        }

        String path = url;
        // The query is cut first and then the fragment, so "a.pdf?x#y" gives "a.pdf".
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }

        // Backslashes count too, so C:\docs\b.txt gives "b.txt". A trailing slash gives "", and
        // text with no separator is returned whole.
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        String name = path.substring(slash + 1);

        // Only URLs are decoded; a local path keeps a literal % as it is.
        if (url.contains("://")) {
            name = Uri.decode(name);
        }
        return name;
    }

    /**
     * The name a gallery photo is saved under in the app's downloads folder: its name, or the file
     * name of its URL, with the URL's extension added when the name has none.
     */
    public static String getAttachmentFileName(PhotoDownloadItem item) {
        if (item == null) {
            return null;
        }

        // Takes the first path, or null when there is none; getFileNameFromUrl passes null
        // through.
        String url = item.getPaths() != null && !item.getPaths().isEmpty() ? item.getPaths().get(0) : null;
        String urlName = getFileNameFromUrl(url);
        String name = item.getName();

        // A blank name falls back to the URL's name, which may itself be null.
        if (name == null || name.trim().isEmpty()) {
            return urlName;
        }

        // Characters that file systems reject become underscores, so "a/b:c" gives "a_b_c".
        name = name.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
        String extension = getExtension(urlName);
        // For example, the name "Trip" with the URL ".../x.jpg" gives "Trip.jpg", while "Trip.png"
        // is kept as it is.
        if (getExtension(name).isEmpty() && !extension.isEmpty()) {
            name = name + "." + extension;
        }
        return name;
    }

    /**
     * Whether a file of that name is directly in the app's downloads folder (the folder that
     * Settings empties).
     */
    public static boolean isFileInAppDownloads(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }

        File dir = getDownloadsDir();
        // Also false when there is no application context to locate the folder.
        return dir != null && new File(dir, fileName).isFile();
    }

    /**
     * Folder a session material is downloaded to: <downloads>/<sessionId>/<materialId>.
     */
    public static String buildDownloadPath(String sessionId, String materialId) {
        File dir = getDownloadsDir();
        // Without a folder the base is "", so the result starts at the separator, as in "/12/34".
        String base = dir != null ? dir.getAbsolutePath() : "";

        // Null ids become fixed placeholder segments, so session "12" with no material gives
        // "<downloads>/12/no-material".
        return base + File.separator + (sessionId != null ? sessionId : "no-session")
                + File.separator + (materialId != null ? materialId : "no-material");
    }

    /**
     * Whether the file downloaded for this URL is recorded (DataCleaner.cacheMaterial) and still on
     * disk.
     */
    public static boolean isFileCached(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }

        // The record is looked up by the exact URL. A record whose file has since been deleted
        // counts as not cached.
        MaterialFilesRealm record = DataCleaner.findMaterialFile(url);
        return record != null && record.getFilePath() != null && new File(record.getFilePath()).isFile();
    }

    /**
     * Percent-encodes spaces and non-ASCII characters and keeps the URL's structure and any
     * existing escapes, e.g. "https://host/a b.pdf" gives "https://host/a%20b.pdf".
     */
    public static String encodeUrl(String url) {
        if (url == null) {
            return null;
        }
        // Uri.encode escapes every character outside its unreserved set and this list, so spaces
        // and non-ASCII text become %XX bytes of UTF-8.
        return Uri.encode(url, URL_ALLOWED_CHARS);
    }

    /**
     * MIME type from the file extension, or the wildcard type when the extension is unknown.
     */
    public static String getMimeType(String path) {
        // The name is cut from its query and fragment first, and the extension is lower-cased, so
        // "x.PDF?dl=1" looks up "pdf".
        String extension = getExtension(getFileNameFromUrl(path));
        String type = null;
        if (!extension.isEmpty()) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
        }
        return type != null ? type : "*/*";
    }

    public static long getFileSizeKb(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Whole kilobytes, rounded down: 1,023 bytes gives 0 and 2,048 gives 2.
        return file.length() / 1024;
    }

    /**
     * Size in KB of the content behind a content:// or file:// URI, or 0 when it cannot be read.
     */
    public static int getUriFileSizeKb(Context context, Uri uri) {
        if (context == null || uri == null) {
            return 0;
        }

        // -1 means unknown, and each later way is tried only while the size is still unknown.
        long size = -1;

        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            // File.length gives 0, not -1, for a missing file, so a missing file stops here as 0
            // KB.
            size = new File(uri.getPath()).length();
        }

        if (size < 0) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
                // A provider may leave SIZE null when it does not know the size.
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    size = cursor.getLong(0);
                }
            } catch (Exception e) {
                // fall through to reading the descriptor
            }
        }

        if (size < 0) {
            try (AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
                if (afd != null) {
                    // getLength is -1 when the length is unknown, which passes the work on to
                    // counting the bytes.
                    size = afd.getLength();
                }
            } catch (Exception e) {
                // fall through to counting the bytes
            }
        }

        if (size < 0) {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int read;
                    // As a last resort, reads the whole stream and counts the bytes.
                    while ((read = in.read(buffer)) != -1) {
                        total += read;
                    }
                    size = total;
                }
            } catch (Exception e) {
                // A read failure gives 0 rather than a partial count.
                size = 0;
            }
        }

        // Math.max keeps a still-unknown -1 from becoming a size; 5,000 bytes gives 4.
        return (int) (Math.max(size, 0) / 1024);
    }

    /**
     * Base64 (no line breaks) of the bitmap: PNG when it has transparency (drawn image answers,
     * sent as data:image/png), otherwise JPEG at the given quality (0-100).
     */
    public static String encodeBitmapToBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores quality, so quality only affects the JPEG branch.
        Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        // A failed compress gives null, not a partial string.
        if (!bitmap.compress(format, quality, out)) {
            return null;
        }
        // NO_WRAP leaves out the line breaks that default Base64 adds every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Decodes the image file and re-encodes it as JPEG (quality 100, transparency on white), so the
     * upload is a JPEG whatever the source format; null when the file is not an image.
     */
    public static String encodeImageFileToBase64(String path) {
        if (path == null) {
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }

        if (bitmap.hasAlpha()) {
            // JPEG has no alpha, so the image is first drawn over a white ARGB_8888 bitmap, and
            // transparent pixels come out white.
            Bitmap opaque = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(opaque);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
            bitmap = opaque;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
            return null;
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Base64 (no line breaks) of the file's bytes, as they are.
     */
    public static String readFileAsBase64(String path) throws IOException {
        File file = new File(path);
        // Starts with room for the whole file, at least 32 bytes, so the buffer does not have to
        // grow.
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(file.length(), 32));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read may return fewer bytes than the buffer holds, so only that many are written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Bitmap from Base64 without a data-URI prefix; null when it is not a decodable image.
     */
    public static Bitmap decodeBase64ToBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }

        try {
            // DEFAULT also accepts line breaks. Bad Base64 throws IllegalArgumentException, and
            // bytes that are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // For example, "a.tar.gz" gives "gz", "name." gives "" and ".hidden" gives "hidden".
        return dot >= 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : "";
    }

    /**
     * The app's external Downloads folder (emptied by SettingsPresenter.clearDownloads), or
     * files/Download when external storage is unavailable.
     */
    static File getDownloadsDir() {
        // Without an application context there is no folder, and the callers above treat null as
        // absent.
        Context context = MyApplication.getAppContext();
        if (context == null) {
            return null;
        }
        return getDownloadsDir(context);
    }

    /**
     * The same folder, from the given context.
     */
    public static File getDownloadsDir(Context context) {
        // getExternalFilesDir is null when shared storage is not available, so the internal files
        // folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir;
    }
}
