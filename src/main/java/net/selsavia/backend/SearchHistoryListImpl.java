package net.selsavia.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Java implementation of SearchHistoryList. The tags are kept in memory for the life of the
 * process, one list per prefKey, newest first; every call answers with the whole list through the
 * event loop.
 */
final class SearchHistoryListImpl extends SearchHistoryList {

    private static final HashMap<String, ArrayList<SearchHistoryTag>> TAGS_BY_KEY = new HashMap<>();

    /**
     * Last time stamp handed out, so that two tags added within one millisecond still get
     * different stamps.
     */
    private static long sLastTimeStamp;

    private final EventLoop mEventLoop;

    private final String mPrefKey;

    SearchHistoryListImpl(EventLoop eventLoop, String prefKey) {
        this.mEventLoop = eventLoop;
        this.mPrefKey = prefKey;
    }

    private ArrayList<SearchHistoryTag> tags() {
        ArrayList<SearchHistoryTag> tags = TAGS_BY_KEY.get(mPrefKey);
        if (tags == null) {
            tags = new ArrayList<>();
            TAGS_BY_KEY.put(mPrefKey, tags);
        }
        return tags;
    }

    private void answer(final SearchHistoryObserver observer, final ArrayList<SearchHistoryTag> tags) {
        mEventLoop.post(new AsyncTask() {
            @Override
            public void execute() {
                observer.onLoadSearchHistory(tags);
            }
        });
    }

    @Override
    public void getSearchHistoryList(SearchHistoryObserver observer) {
        synchronized (TAGS_BY_KEY) {
            answer(observer, new ArrayList<>(tags()));
        }
    }

    /**
     * A tag already in the list moves to the top with a new time stamp.
     */
    @Override
    public void addSearchTag(SearchHistoryObserver observer, String tagName) {
        synchronized (TAGS_BY_KEY) {
            ArrayList<SearchHistoryTag> tags = tags();
            for (Iterator<SearchHistoryTag> it = tags.iterator(); it.hasNext(); ) {
                if (it.next().getTagName().equals(tagName)) {
                    it.remove();
                }
            }
            sLastTimeStamp = Math.max(System.currentTimeMillis(), sLastTimeStamp + 1);
            tags.add(0, new SearchHistoryTag(String.valueOf(sLastTimeStamp), tagName));
            answer(observer, new ArrayList<>(tags));
        }
    }

    @Override
    public void deleteSearchHistoryTag(SearchHistoryObserver observer, String timeStamp) {
        synchronized (TAGS_BY_KEY) {
            ArrayList<SearchHistoryTag> tags = tags();
            for (Iterator<SearchHistoryTag> it = tags.iterator(); it.hasNext(); ) {
                if (it.next().getTimeStamp().equals(timeStamp)) {
                    it.remove();
                }
            }
            answer(observer, new ArrayList<>(tags));
        }
    }

    @Override
    public void deleteSearchHistoryList(SearchHistoryObserver observer) {
        synchronized (TAGS_BY_KEY) {
            tags().clear();
            answer(observer, new ArrayList<SearchHistoryTag>());
        }
    }
}
