package com.jallerio.util;

import android.content.Context;
import android.os.Environment;

import com.jallerio.MyApplication;
import com.jallerio.domain.models.assessments.MaterialFilesRealm;
import com.jallerio.domain.models.assessments.answers.AssessmentAnswer;
import com.jallerio.domain.models.assessments.handout_answer.HandoutAnswer;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.List;

import io.paperdb.Paper;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Local data kept for the signed-in user (answers and downloaded-file records in Realm, Paper
 * books, cache and download folders) and its removal.
 */
public class DataCleaner {

    private DataCleaner() {

    }

    /**
     * Forgets every downloaded material file; used by Settings after it has emptied the downloads
     * folder, so isFileCached no longer points at deleted files. Saved answers stay.
     */
    public static void clear() {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<MaterialFilesRealm> results = realm.where(MaterialFilesRealm.class).findAll();
                results.deleteAllFromRealm();
            }
        });
    }

    /**
     * Sign-out: deletes the Paper books (cached image answers and the rest) and empties the cache
     * folder (FileCache entries and the HTTP cache).
     */
    public static void clearUserCache() {
        try {
            Paper.book("IMAGE_QUESTIONS_ANSWERS").destroy();
            Paper.book().destroy();
        } catch (Exception e) {
            /*Intentional*/
        }

        Context context = MyApplication.getAppContext();
        if (context != null) {
            cleanDirectory(context.getCacheDir());
        }
    }

    /**
     * Sign-out: deletes everything in the default Realm (saved answers and downloaded-file
     * records).
     */
    public static void clearUserDatabase() {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
    }

    /**
     * Sign-out: empties the downloads folder and the pictures folder that camera captures go to.
     */
    public static void clearUserFiles() {
        cleanDirectory(AppUtils.getDownloadsDir());

        Context context = MyApplication.getAppContext();
        if (context != null) {
            cleanDirectory(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        }
    }

    /**
     * Keeps an unsent answer under the material id (AnswerStore), replacing an earlier one.
     */
    public static void cacheAnswer(String materialId, AssessmentAnswer assessmentAnswer, HandoutAnswer handoutAnswer) {
        AnswerStore.saveAnswer(null, materialId, assessmentAnswer, handoutAnswer);
    }

    /**
     * Removes the saved answers of the material, including its sub-question and image answers.
     */
    public static void clearAnswer(String materialId) {
        AnswerStore.deleteMaterialAnswers(materialId);
    }

    /**
     * The id under which an answer without a material is stored: the final-assessment key of the
     * given key (AnswerStore.finalAsmKey), left as it is when it already is one. Null gives null.
     */
    public static String getMaterialIdFromKey(String key) {
        if (key == null) {
            return null;
        }

        String suffix = AnswerStore.finalAsmKey("");
        return key.endsWith(suffix) ? key : AnswerStore.finalAsmKey(key);
    }

    /**
     * Records where the file downloaded from fileUrl was stored; a later download of the same URL
     * replaces the record. A null URL is not recorded.
     */
    public static void cacheMaterial(String fileUrl, String materialId, String filePath, String type) {
        if (fileUrl == null) {
            return;
        }

        final MaterialFilesRealm record = new MaterialFilesRealm();
        record.setFileUrl(fileUrl);
        record.setMaterialId(materialId);
        record.setFilePath(filePath);
        record.setType(type);
        Realm db = Realm.getDefaultInstance();
        try {
            db.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(record);
                }
            });
        } finally {
            db.close();
        }
    }

    /**
     * The record saved by cacheMaterial for this URL, or null.
     */
    public static MaterialFilesRealm findMaterialFile(String fileUrl) {
        if (fileUrl == null) {
            return null;
        }

        Realm db = Realm.getDefaultInstance();
        try {
            List<MaterialFilesRealm> results = db.where(MaterialFilesRealm.class)
                    .equalTo("fileUrl", fileUrl).findAll();
            if (results != null && !results.isEmpty()) {
                // A detached copy stays readable after the instance is closed.
                return db.copyFromRealm(results.get(0));
            }
            return null;
        } finally {
            db.close();
        }
    }

    private static void cleanDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }

        try {
            FileUtils.cleanDirectory(dir);
        } catch (Exception e) {
            /*Intentional*/
        }
    }
}
