/*
 * Supplies four drawable resource ids in a fixed order.
 */
package com.velmeria.course.data;

import com.velmeria.course.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The images of the shortcut strip on the shortcut tab.
 */
public class ShortcutProvider {

    public static List<Integer> getShortcutList() {
        // Arrays.asList is fixed-size, so its result is copied into a new ArrayList, and each
        // caller gets a list it may resize.
        return new ArrayList<>(Arrays.asList(R.drawable.shortcut_1, R.drawable.shortcut_2, R.drawable.shortcut_3,
                R.drawable.shortcut_4));
    }
}
