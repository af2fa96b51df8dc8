/*
 * Carries one file's path, display name and MIME type between threads and screens. It is immutable
 * and Parcelable, and its path alone decides equality, so lists of models can be searched with
 * contains and changed with remove.
 */
package com.velmeria.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One local media file from MediaStore. Two models are equal when their paths are equal.
 */
public class MediaModel implements Parcelable {
    private final String path;
    private final String name;
    private final String mimeType;

    public MediaModel(String path, String name, String mimeType) {
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    protected MediaModel(Parcel in) {
        path = in.readString();
        name = in.readString();
        mimeType = in.readString();
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public boolean equals(Object o) {
        // Name and MIME type are ignored, so the same path listed under another name is still
        // equal, and two null paths are equal to each other.
        return o instanceof MediaModel && Objects.equals(path, ((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        // Hashes the path only, which keeps hashCode consistent with equals.
        return Objects.hashCode(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
    }
}
