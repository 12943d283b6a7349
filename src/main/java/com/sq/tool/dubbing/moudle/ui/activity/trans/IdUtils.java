/*
 * Looks up a drawable resource id by name in the app's own package, with a fallback id.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import android.content.Context;
import android.text.TextUtils;

import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.AppInitContext;

public class IdUtils {
    /**
     * Uses the invalid-image drawable as the fallback.
     */
    public static int getDrawableId(String imageName) {
        return getDrawableId(imageName, R.drawable.ic_invalid_img);
    }

    public static int getDrawableId(String imageName, int defRes) {

        Context context = AppInitContext.INSTANCE.getContext();
        int drawable = defRes;

        // A non-empty name always takes getIdentifier's result, which is 0 when no drawable has
        // that name; defRes is kept only for an empty or null name or when the lookup throws.
        if (!TextUtils.isEmpty(imageName)){
            try {
                drawable = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
            } catch (Exception e) {
            }
        }
        return drawable;
    }


}
