/*
 * Returns true only for "NoRandomization" or "RandomizationForAllStudents" in any case, and only
 * when the questions are not shuffled.
 */
package com.jallerio.util;

import com.jallerio.domain.models.assessments.Assessment;

public class RandomizationUtils {

    public static boolean isFixedQuestionOrder(Assessment assessment) {
        return ((assessment.getRandomizationType().equalsIgnoreCase("NoRandomization") ||
                assessment.getRandomizationType().equalsIgnoreCase("RandomizationForAllStudents")) && !assessment.isAreQuestionsShuffled());
    }
}
