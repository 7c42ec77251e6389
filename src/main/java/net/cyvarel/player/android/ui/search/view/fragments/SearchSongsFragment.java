package net.cyvarel.player.android.ui.search.view.fragments;

/**
 * Search tab for song results. The backend searches artists only, so this list stays empty, as
 * in SearchAllFragment, whose layout and refresh it shares.
 */
public class SearchSongsFragment extends SearchAllFragment {
}
