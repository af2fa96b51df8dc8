/*
 * Result for one picker request, matched by requestCode; isPicker turns true on the first addData
 * call, even with an empty list, and stays true.
 */
package com.velmeria.course.entity;

import java.util.ArrayList;

public class PickerMediaResutl {
    private final int requestCode;
    private final ArrayList<MediaModel> resultData = new ArrayList<>();
    private boolean isPicker = false;

    public PickerMediaResutl(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Replaces earlier results rather than appending to them.
     */
    public void addData(ArrayList<MediaModel> data) {
        isPicker = true;
        resultData.clear();
        resultData.addAll(data);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    public boolean isPicker() {
        return isPicker;
    }
}
