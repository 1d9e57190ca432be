/*
 * Adds no fields to FileInfo, so it keeps FileInfo's name and url, its parcel layout and its
 * inherited writeToParcel.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;

/**
 * A file the grader attached to a question as its correction.
 */
public class CorrectionFile extends FileInfo {

    public CorrectionFile() {
    }

    protected CorrectionFile(Parcel in) {
        super(in);
    }

    /**
     * Its own CREATOR makes a parcel yield a CorrectionFile rather than a plain FileInfo.
     */
    public static final Creator<CorrectionFile> CREATOR = new Creator<CorrectionFile>() {
        @Override
        public CorrectionFile createFromParcel(Parcel in) {
            return new CorrectionFile(in);
        }

        @Override
        public CorrectionFile[] newArray(int size) {
            return new CorrectionFile[size];
        }
    };
}
