/*
 * Shows text cut to a set length followed by a see-more marker, and switches between the cut text
 * and the full text on each tap. Every setText and setTrimLength call rebuilds the cut version
 * from the stored full text and redraws. That keeps the cut text in step with the latest text and
 * length.
 */
package com.jallerio.presention.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.learningcurve_plp.R;

public class ExpandableTextView extends AppCompatTextView {
        /**
         * While this is true the cut text is displayed; each click flips it.
         */
        private boolean expanded = true;
    private CharSequence originalText;
    private BufferType bufferType;
    private int trimLength;

    private CharSequence truncatedText;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        // Reads the first attribute of the ExpandableTextView styleable, falling back to 170
        // characters.
        setTrimLength(arr.getInt(0, 170));
        arr.recycle();
        setOnClickListener(v -> {
            expanded = !expanded;
            updateDisplayedText();
        });
    }

    private CharSequence buildTruncatedText(CharSequence text) {
        Spanned seeMoreText = Html.fromHtml(getContext().getString(R.string.see_more));
        if(originalText != null && originalText.length() > trimLength) {
            // Keeps the first trimLength+1 characters with their spans, so a length of 170 leaves
            // 171 characters plus the see-more text. Null text, or text no longer than trimLength,
            // is returned unchanged.
            return new SpannableStringBuilder(originalText, 0, trimLength+1).append(seeMoreText);
        }
        else {
            return originalText;
        }
    }

    private CharSequence getDisplayableText() {
        return expanded ? truncatedText : originalText;
    }

    private void updateDisplayedText() {
        // Calls the superclass directly because this class's own setText would overwrite
        // originalText with the text being displayed.
        super.setText(getDisplayableText(), bufferType);
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public int getTrimLength() {
        return trimLength;
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        originalText = text;
        truncatedText = buildTruncatedText(text);
        bufferType = type;
        updateDisplayedText();
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        truncatedText = buildTruncatedText(originalText);
        updateDisplayedText();
    }
}
