/*
 * Annotation kept only in source, whose only member is the option key constant "android_log_tag",
 * typed String.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogTag {
    OptionKey ANDROID_LOG_TAG_OPTION = new OptionKey("android_log_tag",
            String.class, false, false);
}
