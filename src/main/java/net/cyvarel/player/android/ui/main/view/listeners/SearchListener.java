/*
 * Callback through which a search keyword is handed to whoever listens.
 */
package net.cyvarel.player.android.ui.main.view.listeners;

public interface SearchListener {
    void onSearch(String keyword);
}
