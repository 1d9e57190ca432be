/*
 * Converts between the live Question objects of an assessment and the flat list of Answer records
 * that is stored or submitted. createAnswerModel and createAnswers walk the questions in order and
 * call createQuestionAnswers for each one, which turns the current selection state into text for
 * that question type: an option title, a JSON array of titles, '|'-joined blanks, or image file
 * data. A comprehension question adds its sub-questions' answers in its place and has no answer of
 * its own. applySavedAnswers goes the other way and writes a saved AnswersRealm back onto the
 * questions, and countAnsweredQuestions then reads that restored state. Before a comprehension
 * question's sub-questions are serialized or counted, their saved answers are restored from
 * AnswerStore.
 */
package com.jallerio.util;

import android.util.Log;

import com.jallerio.MyApplication;
import com.jallerio.domain.models.assessments.AnswerFileData;
import com.jallerio.domain.models.assessments.AnswersRealm;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.Option;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.domain.models.assessments.answers.Answer;
import com.jallerio.domain.models.assessments.answers.AssessmentAnswer;

import io.realm.RealmList;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * All members are static, so calls share state only through the Question objects they change and
 * the AnswerStore and ImageAnswerCache lookups.
 */
public class AssessmentAnswers {

    /**
     * Tag for the Log.i calls in createAnswerModel and createAnswers.
     */
    public static final String logTag = "com.jallerio.i.d";

    /**
     * Copies the title, ids, authorization data and serialized original questions from the
     * response, then appends the answers built from the current question state by createAnswers.
     */
    public static AssessmentAnswer createAnswerModel(AssessmentResponse assessmentResponse, Boolean isDraft) {
        AssessmentAnswer answer = new AssessmentAnswer();
        answer.setAnswers(new RealmList<Answer>());
        answer.setTitle(assessmentResponse.getAssessment().getTitle());
        answer.setAssessmentId(assessmentResponse.getAssessment().getId());
        answer.setMaterialId(assessmentResponse.getMaterialId());
        answer.setEncryptedAuthorizationData(assessmentResponse.getActivityAuthorizationData());
        answer.setSerializedOriginalQuestions(assessmentResponse.getAssessment().getSerializedOriginalQuestions());
        // Top-level answers get orders 0, 1, 2 and so on, but comprehension sub-answers restart at
        // 0, because createAnswers numbers by index within the list it is given.
        answer.getAnswers().addAll(createAnswers(assessmentResponse.getMaterialId(), assessmentResponse.getAssessment().getQuestions()));
        Log.i(logTag, assessmentResponse.getMaterialId() + ", createAnswerModel: " + answer);
        return answer;
    }

    /**
     * The record key is built from the material and question ids; material "m7" and question 12
     * give "m7-sub-question-12". A null record leaves the sub-questions unchanged, since
     * applySavedAnswers ignores it.
     */
    public static void restoreSubQuestionAnswers(String materialId, Question question) {
        AnswersRealm ar = AnswerStore.findAnswer(materialId + "-sub-question-" + question.getId());
        applySavedAnswers(question.getSubQuestions(), ar);
    }

    /**
     * Saved answers are matched to questions by question id, since comprehension questions store
     * their sub-answers flattened into the same list in their place. Each question's errors are
     * caught, so one bad entry does not stop the rest.
     */
    public static void applySavedAnswers(List<Question> questions, AnswersRealm ar) {
        // With no record or no saved answer model, the questions are left as they are.
        if (ar != null && ar.getAssessmentAnswer() != null) {
            for (int i = 0; i < questions.size(); i++) {
                Question question = questions.get(i);
                // findSavedAnswer returns the first saved answer with this id, or null.
                Answer answer = findSavedAnswer(ar.getAssessmentAnswer().getAnswers(), question.getId());

                try {
                    // Comprehension questions recurse with the same record, so their sub-answers
                    // must sit in the same flat list; the comprehension question itself needs no
                    // entry.
                    if (question.getQuestionTypeUniqueName().equals("assessment.questions.comprehension")) {
                        applySavedAnswers(question.getSubQuestions(), ar);
                    } else if (answer == null) {
                        // Questions with no saved answer keep their current state.
                        continue;
                    } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.truefalse") ||
                            question.getQuestionTypeUniqueName().equals("assessment.questions.mcq")) {

                        // Marks the first option whose title equals the saved text exactly; a
                        // saved "True" selects the option titled "True". Other options are not
                        // cleared.
                        for (int q = 0; q < question.getBody().getOptions().size(); q++) {
                            if (question.getBody().getOptions().get(q).getTitle().equals(answer.getAnswerText())) {
                                question.getBody().getOptions().get(q).setSelected(true);
                                break;
                            }
                        }


                    } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.order")) {
                        // The saved text is the JSON array of titles that createQuestionAnswers
                        // writes. Titles are copied by position onto getQuestionBody() options, so
                        // an array longer than the option list throws, and the catch below ends
                        // this question only.
                        JSONArray selectedList = new JSONArray(answer.getAnswerText());

                        for (int q = 0; q < selectedList.length(); q++) {
                            question.getQuestionBody().getOptions().get(q).setTitle(selectedList.get(q).toString());
                            question.getQuestionBody().getOptions().get(q).setSelected(true);
                        }
                    } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.shortanswer") ||
                            question.getQuestionTypeUniqueName().equals("assessment.questions.essay")) {
                        question.setAnswerText(answer.getAnswerText());
                    } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.matching")) {
                        // Uses the same positional rewrite as the order type, and also selects the
                        // fixed option at each index, which countAnsweredQuestions checks at index
                        // 0.
                        JSONArray selectedList = new JSONArray(answer.getAnswerText());

                        for (int q = 0; q < selectedList.length(); q++) {
                            question.getQuestionBody().getOptions().get(q).setTitle(selectedList.get(q).toString());
                            question.getQuestionBody().getOptions().get(q).setSelected(true);
                            question.getBody().getFixedOptions().get(q).setSelected(true);
                        }
                    } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.image")) {
                        question.setAnswerText(answer.getAnswerText());
                    } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.multiresponse")) {
                        // Selects every option whose title equals any element of the saved array;
                        // ["A","C"] selects the options titled A and C. equals compares against
                        // the raw JSON element, so only string elements match.
                        JSONArray selectedList = new JSONArray(answer.getAnswerText());

                        for (int q = 0; q < question.getBody().getOptions().size(); q++) {
                            for (int i2 = 0; i2 < selectedList.length(); i2++) {
                                Object selected = selectedList.get(i2);
                                if (question.getBody().getOptions().get(q).getTitle().equals(selected)) {
                                    question.getBody().getOptions().get(q).setSelected(true);
                                    break;
                                }
                            }

                        }
                    } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.fillInTheBlanks")) {
                        // Keeps the raw '|'-joined text, then splits it into the blank options.
                        question.setAnswerText(answer.getAnswerText());

                        setFillInTheBlanksOptions(question);
                    }
                } catch (Exception e) {
                    // Bad JSON, a null or an index out of range is printed here, and the loop
                    // moves on to the next question.
                    e.printStackTrace();
                }
            }
        }
    }

    private static Answer findSavedAnswer(List<Answer> answers, int questionId) {
        for (Answer answer : answers) {
            if (answer.getQuestionId() == questionId) {
                return answer;
            }
        }
        return null;
    }

    /**
     * The order given to each answer is the question's index in this list.
     */
    public static RealmList<Answer> createAnswers(String materialId, List<Question> questions) {
        Log.i(logTag, materialId + ", getAnswers: " + questions.size());
        RealmList<Answer> result = new RealmList<>();

        for (int i = 0; i < questions.size(); i++) {
            result.addAll(createQuestionAnswers(materialId, questions.get(i), i));
        }

        return result;
    }

    /**
     * Counts questions that look answered, using the rule for each type. For comprehension
     * questions this restores their saved sub-answers onto the sub-questions, which changes them
     * as a side effect.
     */
    public static int countAnsweredQuestions(String materialId, List<Question> questions) {
        int count = 0;

        for (int i = 0; i < questions.size(); i++) {
            Question question = questions.get(i);
            boolean answered = false;

            switch (question.getQuestionTypeUniqueName()) {
                case "assessment.questions.shortanswer":

                    if (question.getAnswerText() != null && !question.getAnswerText().isEmpty()) {
                        answered = true;
                    }
                    break;
                case "assessment.questions.essay":
                    if (question.getAnswerText() != null && !question.getAnswerText().isEmpty()) {
                        answered = true;
                    }
                    break;
                case "assessment.questions.order":
                    // Because && binds tighter than ||, the question counts if it has non-empty
                    // text or its first option is selected. Restore selects positions from 0
                    // upward, so any restored order shows at index 0. The question needs at least
                    // one option, or get(0) throws.
                    if (question.getAnswerText() != null && !question.getAnswerText().isEmpty() || question.getQuestionBody().getOptions().get(0).isSelected()) {
                        answered = true;
                    }
                    break;

                case "assessment.questions.matching":
                    if (question.getAnswerText() != null && !question.getAnswerText().isEmpty() || question.getBody().getFixedOptions().get(0).isSelected()) {
                        answered = true;
                    }
                    break;

                case "assessment.questions.fillInTheBlanks":
                    for (int itemIndex = 0; itemIndex < question.getBody().getOptions().size(); itemIndex++) {
                        // Counts if any blank has a non-empty title, or the question has any
                        // non-null answer text, even "". With no options the loop never runs, so
                        // the question counts as unanswered.
                        if ((question.getBody().getOptions().get(itemIndex).getTitle() != null && !question.getBody().getOptions().get(itemIndex).getTitle().isEmpty()) || question.getAnswerText() != null) {
                            answered = true;
                            break;
                        }
                    }
                    break;

                case "assessment.questions.image":
                    // Also counts when the file cache has an entry named after the question image
                    // file's id ("cache_" plus the id in the app cache directory).
                    if (question.getAnswerFileData() != null || question.getAnswerText() != null || FileCache.getInstance().isCached(MyApplication.getAppContext().getCacheDir(), question.getQuestionImageFile().getId())) {
                        answered = true;
                    }

                    break;

                case "assessment.questions.comprehension":
                    restoreSubQuestionAnswers(materialId, question);

                    // Counts only if every sub-question is answered; an empty sub-question list
                    // gives 0 == 0 and counts.
                    if (countAnsweredQuestions(materialId, question.getSubQuestions()) == question.getSubQuestions().size()) {
                        answered = true;
                    }

                    break;

                default:
                    // Covers mcq, truefalse, multiresponse and any other type: the question is
                    // answered once any body option is selected.
                    for (int itemIndex = 0; itemIndex < question.getBody().getOptions().size(); itemIndex++) {
                        if (question.getBody().getOptions().get(itemIndex).isSelected()) {
                            answered = true;
                            break;
                        }
                    }
                    break;
            }

            if (answered) {
                count++;
            }
        }

        return count;
    }

    /**
     * Returns one Answer for an ordinary question, or the sub-question answers for a comprehension
     * question.
     */
    public static RealmList<Answer> createQuestionAnswers(String materialId, Question question, int order) {
        RealmList<Answer> result = new RealmList<>();

        Answer qAnswer = new Answer();

        qAnswer.setQuestionId(question.getId());
        qAnswer.setOrder(order);

        if (question.getQuestionTypeUniqueName().equals("assessment.questions.truefalse") ||
                question.getQuestionTypeUniqueName().equals("assessment.questions.mcq")) {
            // Takes the first selected option's title; if none is selected, the answer text is
            // left unset.
            for (int itemIndex = 0; itemIndex < question.getBody().getOptions().size(); itemIndex++) {
                if (question.getBody().getOptions().get(itemIndex).isSelected()) {
                    qAnswer.setAnswerText(question.getBody().getOptions().get(itemIndex).getTitle());
                    break;
                }
            }
        } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.shortanswer") ||
                question.getQuestionTypeUniqueName().equals("assessment.questions.essay")) {
            qAnswer.setAnswerText(question.getAnswerText());
        } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.order")) {
            JSONArray selectedList = new JSONArray();

            // Records every option title in its current order, whether selected or not;
            // applySavedAnswers reads the array back by position.
            for (int itemIndex = 0; itemIndex < question.getQuestionBody().getOptions().size(); itemIndex++) {
                selectedList.put(question.getQuestionBody().getOptions().get(itemIndex).getTitle());
            }

            qAnswer.setAnswerText(selectedList.toString());
        } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.matching")) {
            JSONArray selectedList = new JSONArray();

            // Records all body option titles in order.
            for (int itemIndex = 0; itemIndex < question.getBody().getOptions().size(); itemIndex++) {
                selectedList.put(question.getBody().getOptions().get(itemIndex).getTitle());
            }
            qAnswer.setAnswerText(selectedList.toString());
        } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.fillInTheBlanks")) {
            // Null titles become empty, so titles "a", null, "c" give "a|b|c"-style text "a||c".
            StringBuilder joinedList = new StringBuilder();
            for (int itemIndex = 0; itemIndex < question.getBody().getOptions().size(); itemIndex++) {
                String t = question.getBody().getOptions().get(itemIndex).getTitle() != null ? question.getBody().getOptions().get(itemIndex).getTitle() : "";
                joinedList.append(t).append("|");
            }

            // Drops the trailing '|'. The question needs at least one option, or this index is -1
            // and the call throws.
            joinedList.deleteCharAt(joinedList.length() - 1);

            qAnswer.setAnswerText(joinedList.toString());
        } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.image")) {
            // The answer carries the question image file's metadata, and its image is sent as a
            // PNG data URL.
            AnswerFileData answerFileData = new AnswerFileData();

            qAnswer.setAnswerFileData(answerFileData);

            answerFileData.setId(question.getQuestionImageFile().getId());
            answerFileData.setName(question.getQuestionImageFile().getName());
            answerFileData.setSize(question.getQuestionImageFile().getSize());
            answerFileData.setContentType(question.getQuestionImageFile().getContentType());
            answerFileData.setImageBase64("data:image/png;base64," + question.getQuestionImageFile().getImageBase64Solution());

            // A solution present on the question is saved to ImageAnswerCache, keyed by material
            // and question id.
            if (question.getQuestionImageFile().getImageBase64Solution() != null) {
                ImageAnswerCache.getInstance().saveImageAnswer(materialId, question.getId(), question.getQuestionImageFile().getImageBase64Solution());
            }

            //check if we already have an image solution
            if (question.getQuestionImageFile().getImageBase64Solution() == null && ImageAnswerCache.getInstance().hasImageAnswer(materialId, question.getId())) {
                qAnswer.getAnswerFileData().setImageBase64("data:image/png;base64," + ImageAnswerCache.getInstance().getImageAnswer(materialId, question.getId()));
            }

            qAnswer.setAnswerText(null);
        } else if (question.getQuestionTypeUniqueName().equals("assessment.questions.comprehension")) {
            // Saved sub-answers are restored first so the sub-answers reflect them. qAnswer is set
            // to null so the comprehension question adds no entry of its own.
            restoreSubQuestionAnswers(materialId, question);
            result.addAll(createAnswers(materialId, question.getSubQuestions()));
            qAnswer = null;
        } else {
            // Multiresponse and other types store a JSON array of the selected titles, or "[]"
            // when none is selected.
            JSONArray selectedList = new JSONArray();

            for (int itemIndex = 0; itemIndex < question.getBody().getOptions().size(); itemIndex++) {
                if (question.getBody().getOptions().get(itemIndex).isSelected()) {
                    selectedList.put(question.getBody().getOptions().get(itemIndex).getTitle());
                }
            }

            qAnswer.setAnswerText(selectedList.toString());

        }

        if (qAnswer != null) {
            result.add(qAnswer);
        }

        return result;
    }

    /**
     * Rebuilds blank options from answer text for fill-in questions at the top level and one level
     * down inside comprehension questions. A null response or assessment is ignored.
     */
    public static void restoreFillInTheBlanks(AssessmentResponse assessmentResponse) {
        if (assessmentResponse != null && assessmentResponse.getAssessment() != null) {
            for (Question q : assessmentResponse.getAssessment().getQuestions()) {
                if (q.getQuestionTypeUniqueName().equals("assessment.questions.fillInTheBlanks")) {
                    setFillInTheBlanksOptions(q);
                } else if (q.getQuestionTypeUniqueName().equals("assessment.questions.comprehension")) {
                    for (Question subQuestion : q.getSubQuestions()) {
                        if (subQuestion.getQuestionTypeUniqueName().equals("assessment.questions.fillInTheBlanks")) {
                            setFillInTheBlanksOptions(subQuestion);
                        }
                    }
                }
            }
        }
    }

    /**
     * Always sets exactly getFillInBlanksCount() titles. The answer text is used only when its
     * piece count equals the blank count; otherwise all blanks become "". For example, a count of
     * 3 with "a|b" gives 2 pieces, so every blank is reset. Options past the count are left alone.
     */
    public static void setFillInTheBlanksOptions(Question question) {
        String[] answerTextList = new String[question.getFillInBlanksCount()];

        Arrays.fill(answerTextList, "");

        //answerText has a list of strings separated by '|'
        if (question.getAnswerText() != null) {
            // The limit -1 keeps trailing empty blanks, so "a||" gives 3 pieces.
            String[] arr = question.getAnswerText().split("\\|", -1);

            if (answerTextList.length == arr.length) {
                answerTextList = arr;
            }
        }

        for (int i = 0; i < question.getFillInBlanksCount(); i++) {
            Option option = new Option();

            try {
                // Existing options are reused by position. When index i is past the end, get
                // throws, and since the list then holds exactly i items, the new Option is
                // appended at index i.
                option = question.getBody().getOptions().get(i);
            } catch (Exception e) {
                question.getBody().getOptions().add(option);
            }

            option.setTitle(answerTextList[i]);
        }
    }
}
