/*
 * Holds one assessment as sent by the server: its metadata, scoring, timing rules, question list,
 * attached and submitted file data, feedback and question randomization state. Gson fills the
 * annotated fields from JSON, and field initializers such as allowLateSubmission = true keep their
 * value when a key is absent. The object is also Parcelable. writeToParcel and the Parcel
 * constructor walk the same 28 fields in the same order, and they nest the Question list and
 * FeedBack through those types' own Parcelable code. The public materialId and sessionId fields
 * carry no Gson annotations and are not written to the parcel.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class Assessment implements Parcelable {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * grade, score and passingScore are floats, so a JSON 7.5 keeps its fraction and a missing key
     * leaves 0.
     */
    @SerializedName("grade")
    @Expose
    private float grade;

    @SerializedName("score")
    @Expose
    private float score;

    @SerializedName("passingScore")
    @Expose
    private float passingScore;

    /**
     * Kept as the raw JSON string; this class never parses it.
     */
    @SerializedName("dueDate")
    @Expose
    private String dueDate;

    /**
     * Defaults to true, which Gson keeps when the key is missing. In the parcel it travels as one
     * byte, 1 or 0.
     */
    @SerializedName("allowLateSubmission")
    @Expose
    private boolean allowLateSubmission = true;

    /**
     * Boxed Boolean. writeToParcel writes a JSON null here as true, the field's default.
     */
    @SerializedName("allowExceedingTime")
    @Expose
    private Boolean allowExceedingTime = true;

    /**
     * A primitive int, so it is 0 when absent. getTime and setTime box it as an Integer.
     */
    @SerializedName("time")
    @Expose
    private int time;

    @SerializedName("submissionType")
    @Expose
    private String submissionType;

    /**
     * Stays null until Gson or setQuestions fills it. After a Parcel round trip it is always a
     * list, because the Parcel constructor starts from an empty ArrayList.
     */
    @SerializedName("questions")
    @Expose
    private List<com.jallerio.domain.models.assessments.Question> questions = null;

    @SerializedName("isGraded")
    @Expose
    private boolean isGraded;

    @SerializedName("submissionStatus")
    @Expose
    private String submissionStatus;

    @SerializedName("fileUrl")
    @Expose
    private String fileUrl;

    @SerializedName("fileName")
    @Expose
    private String fileName;

    @SerializedName("createdBy")
    @Expose
    private String createdBy;

    @SerializedName("studentComment")
    @Expose
    private String studentComment;


    @SerializedName("studentFileUrl")
    @Expose
    private String studentFileUrl;


    @SerializedName("studentFileName")
    @Expose
    private String studentFileName;


    @SerializedName("studentFileSize")
    @Expose
    private float studentFileSize;

    @SerializedName("fileSize")
    @Expose
    private float fileSize;

    @SerializedName("isDueDateExpire")
    @Expose
    private boolean isDueDateExpire;

    /**
     * Nested Parcelable that may be null; writeParcelable and readParcelable carry a null through
     * unchanged.
     */
    @SerializedName("feedBack")
    @Expose
    private FeedBack feedBack;

    @SerializedName("randomizationType")
    @Expose
    private String randomizationType;

    @SerializedName("serializedOriginalQuestions")
    @Expose
    private String serializedOriginalQuestions;

    @SerializedName("areQuestionsShuffled")
    @Expose
    private boolean areQuestionsShuffled;

    /**
     * Public and unannotated, and writeToParcel does not write it. Its value is therefore lost
     * when an Assessment passes through a Parcel.
     */
    public String sessionId;


    public Assessment() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position on both sides, or every later value is read as the wrong type.
     */
    protected Assessment(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        type = in.readString();
        grade = in.readFloat();
        score = in.readFloat();
        passingScore = in.readFloat();
        dueDate = in.readString();
        allowLateSubmission = in.readByte() != 0;
        // readByte yields a primitive, so after unparceling allowExceedingTime is true or false,
        // never null.
        allowExceedingTime = in.readByte() != 0;
        time = in.readInt();
        submissionType = in.readString();
        // readTypedList fills the list it is given, so the list must exist first. Starting empty
        // means a null list written on the other side comes back as an empty list.
        questions = new ArrayList<>();
        in.readTypedList(questions, com.jallerio.domain.models.assessments.Question.CREATOR);
        isGraded = in.readByte() != 0;
        submissionStatus = in.readString();
        fileUrl = in.readString();
        fileName = in.readString();
        createdBy = in.readString();
        studentComment = in.readString();
        studentFileUrl = in.readString();
        studentFileName = in.readString();
        studentFileSize = in.readFloat();
        fileSize = in.readFloat();
        isDueDateExpire = in.readByte() != 0;
        // FeedBack's class loader lets readParcelable locate the nested CREATOR. A null feedBack
        // comes back as null.
        feedBack = in.readParcelable(FeedBack.class.getClassLoader());
        randomizationType = in.readString();
        serializedOriginalQuestions = in.readString();
        areQuestionsShuffled = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract; createFromParcel delegates to the Parcel constructor above.
     */
    public static final Creator<Assessment> CREATOR = new Creator<Assessment>() {
        @Override
        public Assessment createFromParcel(Parcel in) {
            return new Assessment(in);
        }

        @Override
        public Assessment[] newArray(int size) {
            return new Assessment[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSubmissionStatus() {
        return submissionStatus;
    }

    public void setSubmissionStatus(String submissionStatus) {
        this.submissionStatus = submissionStatus;
    }

    public String getStudentComment() {
        return studentComment;
    }

    public void setStudentComment(String studentComment) {
        this.studentComment = studentComment;
    }

    public String getStudentFileName() {
        return studentFileName;
    }

    public void setStudentFileName(String studentFileName) {
        this.studentFileName = studentFileName;
    }

    public float getStudentFileSize() {
        return studentFileSize;
    }

    public void setStudentFileSize(float studentFileSize) {
        this.studentFileSize = studentFileSize;
    }

    public float getFileSize() {
        return fileSize;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Returns null if setAllowExceedingTime was given null, so callers that unbox the result need
     * a null check.
     */
    public Boolean isAllowExceedingTime() {
        return allowExceedingTime;
    }

    public void setAllowExceedingTime(Boolean allowExceedingTime) {
        this.allowExceedingTime = allowExceedingTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public boolean isGraded() {
        return isGraded;
    }

    public void setGraded(boolean graded) {
        isGraded = graded;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public float getGrade() {
        return grade;
    }

    public void setGrade(float grade) {
        this.grade = grade;
    }

    public float getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(float passingScore) {
        this.passingScore = passingScore;
    }

    public String getStudentFileUrl() {
        return studentFileUrl;
    }

    public void setStudentFileUrl(String studentFileUrl) {
        this.studentFileUrl = studentFileUrl;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isAreQuestionsShuffled() {
        return areQuestionsShuffled;
    }

    public void setAreQuestionsShuffled(boolean areQuestionsShuffled) {
        this.areQuestionsShuffled = areQuestionsShuffled;
    }

    public String getSerializedOriginalQuestions() {
        return serializedOriginalQuestions;
    }

    public void setSerializedOriginalQuestions(String serializedOriginalQuestions) {
        this.serializedOriginalQuestions = serializedOriginalQuestions;
    }


    public String getRandomizationType() {
        return randomizationType;
    }

    public void setRandomizationType(String randomizationType) {
        this.randomizationType = randomizationType;
    }

    public boolean isDueDateExpire() {
        return isDueDateExpire;
    }

    public void setDueDateExpire(boolean dueDateExpire) {
        isDueDateExpire = dueDateExpire;
    }

    public FeedBack getFeedBack() {
        return feedBack;
    }

    public void setFeedBack(FeedBack feedBack) {
        this.feedBack = feedBack;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Boxes the primitive field, so unlike isAllowExceedingTime this never returns null.
     */
    public Boolean isAllowLateSubmission() {
        return allowLateSubmission;
    }

    public void setAllowLateSubmission(boolean allowLateSubmission) {
        this.allowLateSubmission = allowLateSubmission;
    }

    /**
     * Boxes the int, which is 0 when the JSON had no time key.
     */
    public Integer getTime() {
        return time;
    }

    /**
     * Unboxes on assignment, so passing null throws a NullPointerException.
     */
    public void setTime(Integer time) {
        this.time = time;
    }

    public String getSubmissionType() {
        return submissionType;
    }

    public void setSubmissionType(String submissionType) {
        this.submissionType = submissionType;
    }

    public List<com.jallerio.domain.models.assessments.Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<com.jallerio.domain.models.assessments.Question> questions) {
        this.questions = questions;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * Handled like sessionId: it has no Gson annotations and is not part of the parcel.
     */
    public String materialId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format the Parcel constructor reads. Booleans travel as single
        // bytes: allowLateSubmission true writes 1, which reads back as 1 != 0, which is true.
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(type);
        parcel.writeFloat(grade);
        parcel.writeFloat(score);
        parcel.writeFloat(passingScore);
        parcel.writeString(dueDate);
        parcel.writeByte((byte) (allowLateSubmission ? 1 : 0));
        // A null allowExceedingTime is written as true, matching the field default.
        parcel.writeByte((byte) (!Boolean.FALSE.equals(allowExceedingTime) ? 1 : 0));
        parcel.writeInt(time);
        parcel.writeString(submissionType);
        // writeTypedList writes the size and then each Question through its own writeToParcel. A
        // null list is marked so that readTypedList adds nothing.
        parcel.writeTypedList(questions);
        parcel.writeByte((byte) (isGraded ? 1 : 0));
        parcel.writeString(submissionStatus);
        parcel.writeString(fileUrl);
        parcel.writeString(fileName);
        parcel.writeString(createdBy);
        parcel.writeString(studentComment);
        parcel.writeString(studentFileUrl);
        parcel.writeString(studentFileName);
        parcel.writeFloat(studentFileSize);
        parcel.writeFloat(fileSize);
        parcel.writeByte((byte) (isDueDateExpire ? 1 : 0));
        // Passes the flags through to FeedBack's own writeToParcel.
        parcel.writeParcelable(feedBack, i);
        parcel.writeString(randomizationType);
        parcel.writeString(serializedOriginalQuestions);
        parcel.writeByte((byte) (areQuestionsShuffled ? 1 : 0));
    }



}
