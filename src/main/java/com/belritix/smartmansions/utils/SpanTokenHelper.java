/*
 * Finds the first two occurrences of the token, removes both, and applies every given style to the
 * text that was between them. A third or later token is left in the text.
 */
package com.belritix.smartmansions.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

/**
 * Styles the text between a pair of tokens and drops the tokens: "Read ##terms## now" with "##"
 * gives "Read terms now" with "terms" styled. Text without a pair is returned as it is.
 */
public class SpanTokenHelper {

    public CharSequence setSpanBetweenTokens(CharSequence text, String token, CharacterStyle... cs) {
        int tokenLen = token.length();
        String str = text.toString();
        int start = str.indexOf(token);
        int end = start < 0 ? -1 : str.indexOf(token, start + tokenLen);
        if (start < 0 || end < 0) {
            return text;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The later token is deleted first so that start still points at the right place. For
        // "Read ##terms## now", start is 5 and end is 12, so the span covers 5 to 10, which is
        // "terms".
        ssb.delete(end, end + tokenLen);
        ssb.delete(start, start + tokenLen);
        for (CharacterStyle c : cs) {
            ssb.setSpan(c, start, end - tokenLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
