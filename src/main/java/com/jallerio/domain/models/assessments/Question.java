/*
 * Holds one assessment question as Gson maps it from JSON and lets it move between Android
 * components as a Parcelable. Nested parts such as Body, QuestionBody, QuestionTextBody,
 * QuestionImageFile and the file objects are parcelled as their own Parcelables. subQuestions
 * recurses through Question.CREATOR, so a question and its whole subtree are written and rebuilt
 * together. StartRequest later reads the id, the type name and the subquestions of these objects
 * to build its list of question ids.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class Question implements Parcelable {

    /**
     * Sent to the server through StartRequest, which collects it into its QuestionsIds list.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * StartRequest compares this case-insensitively with "assessment.questions.comprehension" to
     * decide whether to also collect the ids of subQuestions.
     */
    @SerializedName("questionTypeUniqueName")
    @Expose
    private String questionTypeUniqueName;

    @SerializedName("grade")
    @Expose
    private float grade;

    @SerializedName("score")
    @Expose
    private float score;

    /**
     * Both body and questionBody carry an options list, and body also has fixedOptions. Each is
     * parcelled as its own Parcelable.
     */
    @SerializedName("body")
    @Expose
    private Body body;
    @SerializedName("questionBody")
    @Expose
    private QuestionBody questionBody;

    @SerializedName("hint")
    @Expose
    private String hint;

    /**
     * Gson maps the JSON key isShowHint here. The getter keeps that name, while the setter is
     * setShowHint.
     */
    @SerializedName("isShowHint")
    @Expose
    private boolean isShowHint;

    @SerializedName("answerText")
    @Expose
    private String answerText;

    @SerializedName("fillInBlanksCount")
    @Expose
    private int fillInBlanksCount;

    @SerializedName("questionImageFile")
    @Expose
    private QuestionImageFile questionImageFile;

    @SerializedName("correctionFile")
    @Expose
    private CorrectionFile correctionFile;

    @SerializedName("answerFileData")
    @Expose
    private AnswerFileData answerFileData;

    @SerializedName("fileInfo")
    @Expose
    private FileInfo fileInfo;

    @SerializedName("questionTextBody")
    @Expose
    private QuestionTextBody questionTextBody;


    /**
     * Each child is a full Question, so nesting can go to any depth. writeToParcel and the Parcel
     * constructor walk it recursively.
     */
    @SerializedName("subQuestions")
    @Expose
    private List<Question> subQuestions;

    public AnswerFileData getAnswerFileData() {
        return answerFileData;
    }

    public String getAnswerText() {
        return answerText;
    }

    public Body getBody() {
        return body;
    }

    public CorrectionFile getCorrectionFile() {
        return correctionFile;
    }


    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public int getFillInBlanksCount() {
        return fillInBlanksCount;
    }

    public float getGrade() {
        return grade;
    }

    public String getHint() {
        return hint;
    }

    public int getId() {
        return id;
    }

    public QuestionBody getQuestionBody() {
        return questionBody;
    }

    public QuestionImageFile getQuestionImageFile() {
        return questionImageFile;
    }

    public QuestionTextBody getQuestionTextBody() {
        return questionTextBody;
    }

    public String getQuestionTypeUniqueName() {
        return questionTypeUniqueName;
    }

    public float getScore() {
        return score;
    }

    public List<Question> getSubQuestions() {
        return subQuestions;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowHint() {
        return isShowHint;
    }

    public void setAnswerFileData(AnswerFileData answerFileData) {
        this.answerFileData = answerFileData;
    }


    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public void setCorrectionFile(CorrectionFile correctionFile) {
        this.correctionFile = correctionFile;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setFillInBlanksCount(int fillInBlanksCount) {
        this.fillInBlanksCount = fillInBlanksCount;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionBody(QuestionBody questionBody) {
        this.questionBody = questionBody;
    }

    public void setQuestionImageFile(QuestionImageFile questionImageFile) {
        this.questionImageFile = questionImageFile;
    }

    public void setQuestionTextBody(QuestionTextBody questionTextBody) {
        this.questionTextBody = questionTextBody;
    }

    public void setQuestionTypeUniqueName(String questionTypeUniqueName) {
        this.questionTypeUniqueName = questionTypeUniqueName;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setShowHint(boolean showHint) {

        isShowHint = showHint;
    }

    public void setSubQuestions(List<Question> subQuestions) {
        this.subQuestions = subQuestions;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, since the parcel holds no
     * names. A field added in one place but not the other shifts every later read onto the wrong
     * bytes.
     */
    protected Question(Parcel in) {
        id = in.readInt();
        title = in.readString();
        questionTypeUniqueName = in.readString();
        grade = in.readFloat();
        score = in.readFloat();


        // readParcelable needs a class loader that can find each nested class, and it returns null
        // where writeParcelable was given null.
        body = in.readParcelable(Body.class.getClassLoader());

        questionBody = in.readParcelable(QuestionBody.class.getClassLoader());

        hint = in.readString();
        // Any non-zero byte reads back as true, and writeToParcel only ever writes 1 or 0.
        isShowHint = in.readByte() != 0;
        answerText = in.readString();
        fillInBlanksCount = in.readInt();
        questionImageFile = in.readParcelable(QuestionImageFile.class.getClassLoader());
        correctionFile = in.readParcelable(CorrectionFile.class.getClassLoader());
        answerFileData = in.readParcelable(AnswerFileData.class.getClassLoader());
        fileInfo = in.readParcelable(FileInfo.class.getClassLoader());
        questionTextBody = in.readParcelable(QuestionTextBody.class.getClassLoader());

        // The list exists before readTypedList fills it through Question.CREATOR, so after
        // unparceling subQuestions is a list, possibly empty, and never null.
        subQuestions = new ArrayList<Question>();
        in.readTypedList(subQuestions, Question.CREATOR);
    }

    /**
     * Android looks this static field up by name to rebuild a Question from a parcel. The Parcel
     * constructor also uses it for subquestions.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public Question() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(questionTypeUniqueName);
        dest.writeFloat(grade);
        dest.writeFloat(score);

        dest.writeParcelable(body, flags);
        dest.writeParcelable(questionBody, flags);
        dest.writeString(hint);
        dest.writeByte((byte) (isShowHint ? 1 : 0));
        dest.writeString(answerText);
        dest.writeInt(fillInBlanksCount);
        dest.writeParcelable(questionImageFile, flags);
        dest.writeParcelable(correctionFile, flags);
        dest.writeParcelable(answerFileData, flags);
        dest.writeParcelable(fileInfo, flags);
        dest.writeParcelable(questionTextBody, flags);
        // Written last in both orders. Each child writes its own fields and children, so the whole
        // subtree travels in one parcel.
        dest.writeTypedList(subQuestions);
    }
}
