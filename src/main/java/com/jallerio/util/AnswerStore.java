/*
 * Stores assessment and handout answers in the default Realm and looks them up by material id.
 * saveAnswer builds an unmanaged AnswersRealm and upserts it inside a transaction. The delete
 * methods remove records by exact id or by id prefix, and deleteMaterialAnswers also clears image
 * answers under the same "-" prefix. findAnswer reads outside any transaction and returns the
 * first exact match.
 */
package com.jallerio.util;

import com.jallerio.domain.models.assessments.AnswersRealm;
import com.jallerio.domain.models.assessments.answers.AssessmentAnswer;
import com.jallerio.domain.models.assessments.handout_answer.HandoutAnswer;

import io.realm.Realm;
import io.realm.RealmResults;

public class AnswerStore {

    public static void saveAnswer(final String courseId, final String materialId, final AssessmentAnswer assessmentAnswer, final HandoutAnswer handoutAnswer) {
        final AnswersRealm answersRealm = new AnswersRealm();
        answersRealm.setCourseId(courseId);
        answersRealm.setMaterialId(materialId);
        answersRealm.setAssessmentAnswer(assessmentAnswer);
        answersRealm.setHandoutAnswer(handoutAnswer);
        // copyToRealmOrUpdate replaces a stored object with the same primary key instead of adding
        // a second one, so saving again for the same key overwrites both answers.
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(answersRealm);
            }
        });
    }

    /**
     * Deletes answers for the material and every answer of its sub-items, whose ids start with it
     * and "-", then drops the matching cached image answers ("<materialId>-<questionId>").
     */
    public static void deleteMaterialAnswers(final String materialId) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Realm realm1 = Realm.getDefaultInstance();
                RealmResults<AnswersRealm> results1 = realm1.where(AnswersRealm.class).equalTo("materialId", materialId).findAll();
                results1.deleteAllFromRealm();

                // Also removes answers of sub-items whose ids start with this material id and "-",
                // so material "12" leaves "123" alone
                realm1 = Realm.getDefaultInstance();
                results1 = realm1.where(AnswersRealm.class).beginsWith("materialId", materialId + "-").findAll();
                results1.deleteAllFromRealm();
                ImageAnswerCache.getInstance().removeAnswersWithPrefix(materialId + "-");

            }
        });
    }

    /**
     * Only ids starting with materialId plus "-sub-question-" go, e.g. "12-sub-question-3"; "12"
     * and "12-4" stay. An empty result skips the delete.
     */
    public static void deleteSubQuestionAnswers(final String materialId) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            Realm realm1 = Realm.getDefaultInstance();
            RealmResults<AnswersRealm> results1 = realm1.where(AnswersRealm.class).beginsWith("materialId", materialId + "-sub-question-").findAll();
            if (results1 != null && !results1.isEmpty())
                results1.deleteAllFromRealm();

        });
    }

    /**
     * Exact id match. The result is a managed object tied to the Realm instance, and null means no
     * answer was saved.
     */
    public static AnswersRealm findAnswer(final String materialId) {
        Realm realm1 = Realm.getDefaultInstance();
        RealmResults<AnswersRealm> results1 = realm1.where(AnswersRealm.class).equalTo("materialId", materialId).findAll();
        if (results1 != null && results1.size() > 0) {
            return results1.get(0);
        } else {
            return null;
        }
    }

    /**
     * "12" gives "12_final_asm". The underscore means the "12-" prefix deletes above never match
     * this key.
     */
    public static String finalAsmKey(String materialId) {
        return materialId + "_final_asm";
    }
}
