/*
 * Restricts int arguments to a left or right translation-language slot; the check happens only at
 * compile time.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        EnTranslateLanguage.LEFT_LANGUAGE,
        EnTranslateLanguage.RIGHT_LANGUAGE
})
@Retention(RetentionPolicy.SOURCE)
public @interface EnTranslateLanguage{
     int LEFT_LANGUAGE = 1;
     int RIGHT_LANGUAGE = 2 ;
}
