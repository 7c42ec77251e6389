/*
 * Fixed pair of a timestamp string and a tag name, with getters and a toString that prints both
 * unquoted.
 */
package net.selsavia.backend;

public final class SearchHistoryTag {

    public SearchHistoryTag(
        String timeStamp,
        String tagName
    ) {
        mTimeStamp = timeStamp;
        mTagName = tagName;
    }

    /**
     * Kept as text, with no parsing or format check.
     */
    final String mTimeStamp;

    final String mTagName;

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public String getTagName() {
        return mTagName;
    }

    @Override
    public String toString() {
        return "SearchHistoryTag{" +
            "mTimeStamp=" + mTimeStamp +
            ",mTagName=" + mTagName +
        "}";
    }
}
