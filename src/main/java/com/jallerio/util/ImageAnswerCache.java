/*
 * Stores image answers as base64 strings in the Paper book "IMAGE_QUESTIONS_ANSWERS" under the key
 * materialId-questionId, so material "m7" and question 12 give "m7-12". createQuestionAnswers is
 * what writes and reads these entries.
 */
package com.jallerio.util;

import java.util.Iterator;
import java.util.List;

import io.paperdb.Paper;

public class ImageAnswerCache {
    private static final ImageAnswerCache INSTANCE = new ImageAnswerCache();

    private ImageAnswerCache() {

    }

    public static ImageAnswerCache getInstance() {
        return INSTANCE;
    }

    public void saveImageAnswer(String materialId, int questionId, String imageBase64) {
        Paper.book("IMAGE_QUESTIONS_ANSWERS").write(materialId + "-" + questionId, imageBase64);
    }

    /**
     * Matches ignoring case and takes the prefix as given, so "M7" removes "m7-12" and "m7" also
     * matches keys of material "m70".
     */
    public void removeAnswersWithPrefix(String prefix) {
        List<String> list = Paper.book("IMAGE_QUESTIONS_ANSWERS").getAllKeys();

        Iterator<String> itr = list.iterator();

        prefix = prefix.toLowerCase();

        while(itr.hasNext()) {
            String key = itr.next();
            if (key.toLowerCase().startsWith(prefix)) {
                Paper.book("IMAGE_QUESTIONS_ANSWERS").delete(key);
            }
        }
    }

    public String getImageAnswer(String materialId, int questionId) {
        return Paper.book("IMAGE_QUESTIONS_ANSWERS").<String>read(materialId + "-" + questionId);
    }

    public boolean hasImageAnswer(String materialId, int questionId) {
        return Paper.book("IMAGE_QUESTIONS_ANSWERS").exist(materialId + "-" + questionId);
    }
}
