/*
 * createIntent records the request and packs it with its picker data. parseResult later builds the
 * result from that record and adds the chosen list only on success. A result is matched with the
 * most recent createIntent, so one contract serves one launch at a time.
 */
package com.velmeria.course.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.velmeria.course.activty.PickerMediaActivity;
import com.velmeria.course.entity.PickerMediaParameter;
import com.velmeria.course.entity.PickerMediaResutl;

/**
 * Opens PickerMediaActivity with a PickerMediaParameter and turns its answer into a
 * PickerMediaResutl carrying the launched request code.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    // The parameter's Parcel drops requestCode, so the launched one is kept here.
    private PickerMediaParameter launched = new PickerMediaParameter();

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        launched = input;
        return new Intent(context, PickerMediaActivity.class)
                .putExtra(PickerMediaParameter.PICKER_MEDIA, input)
                .putExtra(PickerMediaParameter.PICKER_MEDIA_DATA, input.getPickerData());
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        // Any other result code, or a null intent, still gives a result that carries the request
        // code, just with nothing added.
        PickerMediaResutl result = new PickerMediaResutl(launched.getRequestCode());
        if (resultCode == PickerMediaParameter.RESULT_OK && intent != null) {
            // The same PICKER_MEDIA key names the parameter going in and the chosen list coming
            // back.
            result.addData(intent.getParcelableArrayListExtra(PickerMediaParameter.PICKER_MEDIA));
        }
        return result;
    }
}
