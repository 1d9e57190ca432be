/*
 * Upgrades the stored Realm schema step by step from the old version. Each of the first two blocks
 * raises oldVersion so the next block also runs, letting a version 0 database pass through every
 * change in order.
 */
package com.jallerio.domain.models.realm_migration;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema realmSchema = realm.getSchema();

        if (oldVersion == 0) {


            Log.d("", "");

            // Creates the AnswerFileData class with six String fields, then links it from Answer
            // as a single object field; the class must exist before the link is added.
            RealmObjectSchema answerFileDataSchema = realmSchema.create("AnswerFileData")
                    .addField("id", String.class)
                    .addField("name", String.class)
                    .addField("size", String.class)
                    .addField("contentType", String.class)
                    .addField("imageBase64", String.class)
                    .addField("url", String.class);

            realmSchema.get("Answer")
                    .addRealmObjectField("answerFileData", answerFileDataSchema);
            oldVersion++;
        }

        if (oldVersion == 1) {
            realmSchema.get("AssessmentAnswer").addField("serializedOriginalQuestions", String.class);

            oldVersion++;
        }

        if(oldVersion == 2){

            // Adds courseId to AnswersRealm and title, materialId and trialId to AssessmentAnswer;
            // trialId uses int.class, a non-nullable primitive field.
            RealmObjectSchema answersRealmSchema = realmSchema.get("AnswersRealm");
            RealmObjectSchema assessmentAnswerRealm = realmSchema.get("AssessmentAnswer");

            answersRealmSchema.addField("courseId",String.class);
            assessmentAnswerRealm.addField("title", String.class);
            assessmentAnswerRealm.addField("materialId", String.class);
            assessmentAnswerRealm.addField("trialId",int.class);

        }
    }
}
