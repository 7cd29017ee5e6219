/*
 * Adds an input filter to the EditText that removes emoji code points from each piece of inserted
 * text and keeps the rest. It shows a toast whenever something was removed, and isEmoji decides
 * each code point.
 */
package com.telletia.Iyouwen.weight;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 不能输入表情的输入框: typed or pasted emoji are dropped (the rest of the text is kept) and a
 * toast says so.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps the filters already set, such as a maximum length from the layout, and adds this
        // one after them.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = null;
                // Steps by code point, so a two-char surrogate pair is tested and dropped as a
                // whole.
                for (int i = start; i < end; ) {
                    int cp = Character.codePointAt(source, i);
                    int n = Character.charCount(cp);
                    if (isEmoji(cp)) {
                        if (kept == null) {
                            // Built only at the first emoji, from the text before it; while kept
                            // is null the input is unchanged.
                            kept = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (kept != null) {
                        kept.appendCodePoint(cp);
                    }
                    i += n;
                }
                if (kept == null) {
                    // Null tells the EditText to insert the source as typed.
                    return null;
                }
                Toast.makeText(getContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                // E.g. a letter, one emoji and a letter come back as just the two letters.
                return kept;
            }
        };
        setFilters(filters);
    }

    static boolean isEmoji(int cp) {
        // A code point counts as emoji when it lies in one of the four ranges or equals one of the
        // four single values; Basic Latin and CJK ideographs fall outside all of them.
        return (cp >= 0x1F000 && cp <= 0x1FAFF)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D || cp == 0x20E3 || cp == 0x3030 || cp == 0x303D;
    }
}
