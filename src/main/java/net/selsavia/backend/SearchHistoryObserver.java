/*
 * Callback that receives a loaded search history as a list of tags.
 */
package net.selsavia.backend;

import java.util.ArrayList;

public abstract class SearchHistoryObserver {

    public abstract void onLoadSearchHistory(ArrayList<SearchHistoryTag> searchHistoryTags);
}
