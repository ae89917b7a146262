/*
 * Splits text into lines at "\n", "\r" or "\r\n" and yields each line without its break. hasNext
 * finds the next break and caches the result in state, end and nextStart. next then returns that
 * slice and moves start past the break.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class LineIterator implements Iterator, KMappedMarker {
    /**
     * 0 means the next line is not yet computed, 1 means it is ready, and 2 means the text is used
     * up.
     */
    public byte state;
    public int start;
    public int end;
    // length of the line break after the current line, or -1 when the text ended
    public int nextStart;
    public final CharSequence text;

    public LineIterator(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Override
    public final boolean hasNext() {
        byte state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int nextStart = this.nextStart;
        int breakLength = 2;
        // A negative value means the previous line ran to the end of the text, so iteration stops
        // here.
        if (nextStart < 0) {
            this.state = 2;
            return false;
        }
        CharSequence charSequence = this.text;
        int end = charSequence.length();
        int index = this.start;
        int length = charSequence.length();
        while (true) {
            if (index >= length) {
                breakLength = -1;
                break;
            }
            char ch = charSequence.charAt(index);
            if (ch != '\n' && ch != '\r') {
                index++;
                continue;
            }
            int following;
            // The break length stays 2 only for "\r" followed by "\n". For "a\r\nb", the first
            // line ends at index 1 and the next one starts at 3.
            if (ch != '\r' || (following = index + 1) >= charSequence.length() || charSequence.charAt(following) != '\n') {
                breakLength = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.nextStart = breakLength;
        this.end = end;
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            Errors.noSuchElement();
            return null;
        }
        this.state = (byte) 0;
        int i = this.end;
        int i2 = this.start;
        // After the last line, nextStart is −1, which the following hasNext treats as the end.
        // Text ending in "\n" still yields a final empty line, and empty text yields one empty
        // string.
        this.start = this.nextStart + i;
        return this.text.subSequence(i2, i).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
