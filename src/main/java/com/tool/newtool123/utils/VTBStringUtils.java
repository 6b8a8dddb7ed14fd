/*
 * Returns the text, from the app's string resources, that tells the user why storage access is
 * asked for.
 */
package com.tool.newtool123.utils;

import android.content.Context;

import com.gysh.spacelhg.R;

public class VTBStringUtils {

    /** What the storage permission is used for. */
    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.permission_storage_prompt);
    }
}
