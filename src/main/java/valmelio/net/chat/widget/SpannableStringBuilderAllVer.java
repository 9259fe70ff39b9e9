package valmelio.net.chat.widget;

import android.text.SpannableStringBuilder;

/**
 * <code>SpannableStringBuilder</code> whose append methods return this type
 * and ignore <code>null</code> text.
 */
public class SpannableStringBuilderAllVer extends SpannableStringBuilder {
    /**
     * create a empty <code>SpannableStringBuilderAllVer</code>
     */
    public SpannableStringBuilderAllVer() {
        super("");
    }

    /**
     * it's same with <code>SpannableStringBuilder</code> inside
     *
     * @param text the source text to format
     */
    public SpannableStringBuilderAllVer(CharSequence text) {
        // Unlike append, a null text is not ignored here: text.length() throws
        // NullPointerException.
        super(text, 0, text.length());
    }

    /**
     * it's same with <code>SpannableStringBuilder</code> inside
     *
     * @param text  to create
     * @param start to create
     * @param end   to create
     */
    public SpannableStringBuilderAllVer(CharSequence text, int start, int end) {
        super(text, start, end);
    }

    /**
     * appends the text at the end, does nothing for <code>null</code>
     */
    @Override
    public SpannableStringBuilderAllVer append(CharSequence text) {
        if (text == null) return this;
        int len = this.length();
        // Replacing the empty range len..len inserts at the end. The cast holds because replace
        // returns this builder.
        return (SpannableStringBuilderAllVer) this.replace(len, len, text, 0, text.length());
    }

    /**
     * appends the text and sets the span over the appended part, does nothing for <code>null</code>
     */
    @Override
    public SpannableStringBuilderAllVer append(CharSequence text, Object what, int flags) {
        if (text == null) return this;
        // The length is taken before appending, so the span covers only the new text. For example,
        // "ab" plus "cd" gives a span over 2..4.
        int len = this.length();
        this.append(text);
        this.setSpan(what, len, this.length(), flags);
        return this;
    }
}
