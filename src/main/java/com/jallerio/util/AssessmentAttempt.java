/*
 * Tracks the countdown for one attempt at an assessment, measured against the server clock given
 * in the response. The constructor records the local start time and calls calculateRemainingTime.
 * That method sets the timer only for timed "TakeOnce" assessments that are neither missed nor
 * finished, subtracts time already spent in an in-progress trial, and, when late submission is
 * off, caps the rest at the due date. Current server time is estimated as the response's server
 * time plus the local time elapsed since the start. When unparcelled, the stored timer values are
 * read past and recomputed from the saved start time and response.
 */
package com.jallerio.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallerio.domain.models.assessments.AssessmentResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AssessmentAttempt implements Parcelable {
    /**
     * Both timer values stay 0 unless calculateRemainingTime's conditions hold.
     */
    public Long remainingSeconds = 0l;
    public Long totalSeconds = 0l;
    public boolean timeCappedByDueDate = false;
    public boolean trialInProgress = false;
    private Date startTime;
    public AssessmentResponse response;

    /**
     * Shared formatter that reads due dates without a zone suffix as UTC.
     */
    public static final SimpleDateFormat dueDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    static {
        dueDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public AssessmentAttempt(AssessmentResponse _response) {
        response = _response;
        startTime = new Date();

        calculateRemainingTime();
    }

    /**
     * A server timestamp T with 90 000 ms elapsed locally since startTime gives T plus 90 s.
     */
    private Date getCurrentServerDate() {
        long elapsed = new Date().getTime() - startTime.getTime();
        return new Date(AppUtils.parseDate(response.getServerDateTime()).getTime() + elapsed);
    }

    /**
     * An unparseable or null due date falls back to the current local time.
     */
    private Date getDueDate2() {
        try {
            return dueDateFormat.parse(response.getAssessment().getDueDate());
        } catch (Exception e) {
            return Calendar.getInstance().getTime();
        }
    }

    private void calculateRemainingTime() {
        if (!isMissed() && isTimedTakeOnce()) {
            // The assessment time is in minutes; 30 gives 1800 seconds.
            remainingSeconds = totalSeconds = response.getAssessment().getTime() * 60l;

            if (response.getAssessmentTrial() != null && response.getAssessmentTrial().isInProgress()) {
                trialInProgress = true;
                // Subtracts the seconds since the trial was created; a trial created 600 s ago
                // leaves 1800 − 600 = 1200.
                remainingSeconds -= (getCurrentServerDate().getTime() - AppUtils.parseDate(response.getAssessmentTrial().getCreationTime()).getTime()) / 1000;
            }

            if (!isLateSubmissionAllowed()) {
                Date dueDate = AppUtils.parseDate(response.getAssessment().getDueDate());

                // The cap applies only when the server has not flagged the due date as expired and
                // the remaining time would pass it. For example, 1200 s left with the due date 900
                // s away gives 900 and sets timeCappedByDueDate.
                if (!isDueDateExpired() && hasDueDate() && getCurrentServerDate().getTime() / 1000 + remainingSeconds > dueDate.getTime() / 1000) {
                    //the time remaining will make the user pass the due date, therefor we need to re-set the remaining
                    //time to be until the due date
                    timeCappedByDueDate = true;
                    remainingSeconds = (dueDate.getTime() - getCurrentServerDate().getTime()) / 1000;
                }
            }
        }
    }

    /**
     * Formats the due date in the device's default locale and time zone on a 12-hour clock;
     * through getDueDate2, an unparseable date shows the current time.
     */
    public String getFormattedDueDate() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm aa");

            return formatter.format(getDueDate2());
        } catch (Exception e) {
            return "";
        }
    }

    public boolean hasDueDate() {
        return response.getAssessment().getDueDate() != null;
    }

    /**
     * Reads in the exact order writeToParcel writes: long, long, int, long, int, parcelable.
     */
    private AssessmentAttempt(Parcel in) {
        // the stored timer values are skipped and recomputed from the start time
        in.readLong();
        in.readLong();
        in.readInt();
        startTime = new Date(in.readLong());
        in.readInt();
        response = in.readParcelable(AssessmentResponse.class.getClassLoader());

        calculateRemainingTime();
    }

    public static final Parcelable.Creator<AssessmentAttempt> CREATOR
            = new Parcelable.Creator<AssessmentAttempt>() {

        @Override
        public AssessmentAttempt createFromParcel(Parcel in) {
            return new AssessmentAttempt(in);
        }

        @Override
        public AssessmentAttempt[] newArray(int size) {
            return new AssessmentAttempt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasSubmissionStatus(String status) {
        return status.equalsIgnoreCase(response.getAssessment().getSubmissionStatus());
    }

    public boolean isLateSubmissionAllowed() {
        return response.getAssessment().isAllowLateSubmission();
    }

    /**
     * Finished attempts are excluded, and the type is compared without regard to case.
     */
    public boolean isTimedTakeOnce() {
        return response.getAssessment().getTime() != null && response.getAssessment().getTime() > 0 && !isFinished() && response.getAssessment().getType().equalsIgnoreCase("TakeOnce");
    }

    public boolean isDueDateExpired() {
        return response.getAssessment().isDueDateExpire();
    }

    /**
     * Compares against the estimated server time, unlike isDueDateExpired, which reads a flag sent
     * by the server.
     */
    public boolean isPastDueDate() {
        if (!hasDueDate()) {
            return false;
        }

        Date currentServerDate = getCurrentServerDate();
        Date dueDate = AppUtils.parseDate(response.getAssessment().getDueDate());

        return dueDate.before(currentServerDate);
    }

    public boolean isMissed() {
        return hasSubmissionStatus("Missed");

    }

    public boolean isSubmitted() {
        return hasSubmissionStatus("Submitted") || hasSubmissionStatus("TimeExceeded") || hasSubmissionStatus("Late");
    }

    public boolean isFinished() {
        return isSubmitted() || hasSubmissionStatus("Resubmitted");

    }

    /**
     * The write order must match the private Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(remainingSeconds);
        dest.writeLong(totalSeconds);
        dest.writeInt(timeCappedByDueDate ? 1 : 0);
        dest.writeLong(startTime.getTime());
        dest.writeInt(trialInProgress ? 1 : 0);
        dest.writeParcelable(response, flags);
    }
}
