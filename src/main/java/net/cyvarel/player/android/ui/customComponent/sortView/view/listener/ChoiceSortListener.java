/*
 * Callback that receives the zero-based index of the sort choice the user tapped.
 */
package net.cyvarel.player.android.ui.customComponent.sortView.view.listener;

public interface ChoiceSortListener {

    public void onChoiceSortItem(int position);
}
