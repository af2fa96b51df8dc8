/*
 * Options for a media picker, set by chaining methods that each change one field and return this,
 * then passed between components as a Parcelable. Only type, min and max are written to and read
 * from the parcel, in that order, so a copy rebuilt through CREATOR has requestCode at
 * DEFAULT_REQUEST_CODE and an empty pickerData.
 */
package com.velmeria.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaParameter implements Parcelable {

    public static final int DEFAULT_REQUEST_CODE = 1001;
    public static final String PICKER_MEDIA = "PickerMediaOptions";
    public static final String PICKER_MEDIA_DATA = "PickerMedia";
    public static final int RESULT_OK = 1000;

    /**
     * These are distinct codes, not bit flags: 0x1 | 0x2 equals TYPE_AUDIO, so type holds exactly
     * one of them.
     */
    public static final int TYPE_PICTURE = 0x1;
    public static final int TYPE_VIDEO = 0x2;
    public static final int TYPE_AUDIO = 0x3;
    /**
     * The list is final, so pickerData(...) replaces its contents in place and getPickerData hands
     * out this same instance.
     */
    private final ArrayList<MediaModel> pickerData = new ArrayList<>();
    private int type = TYPE_PICTURE;
    private int min = 1;
    private int max = 1;
    private int requestCode = DEFAULT_REQUEST_CODE;

    public PickerMediaParameter() {
    }

    /**
     * Reads must mirror the order in writeToParcel; reordering either side would swap min and max
     * or misread type.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
    }

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };

    public PickerMediaParameter audio() {
        type = TYPE_AUDIO;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getType() {
        return type;
    }

    public PickerMediaParameter max(int max) {
        this.max = max;
        return this;
    }

    public PickerMediaParameter min(int min) {
        this.min = min;
        return this;
    }

    /**
     * Clears before adding, so repeated calls replace the contents rather than accumulate; passing
     * null throws from addAll after the list has already been cleared.
     */
    public PickerMediaParameter pickerData(List<MediaModel> data) {
        pickerData.clear();
        pickerData.addAll(data);
        return this;
    }

    public PickerMediaParameter picture() {
        type = TYPE_PICTURE;
        return this;
    }

    public PickerMediaParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PickerMediaParameter video() {
        type = TYPE_VIDEO;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
    }
}
