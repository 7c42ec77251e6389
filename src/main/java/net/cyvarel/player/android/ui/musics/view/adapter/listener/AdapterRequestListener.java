/*
 * Callbacks for three user actions on a music list item: a check-state change, a follow tap that
 * passes the status and follower-count text views to update, and a tap on content with its
 * collection.
 */
package net.cyvarel.player.android.ui.musics.view.adapter.listener;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import net.cyvarel.player.android.ui.musics.model.MusicsModel;
import net.selsavia.backend.CollectionItem;

/**
 * 曲リストの操作リスナー
 *
 */
public interface AdapterRequestListener {

    void onCheckedChanged(MusicsModel item, boolean isChecked);

    void onClickFollow(TextView followStatusText, TextView followerCountText, String artistId, boolean isFollowing);

    void onClickContents(View view, MusicsModel item, ArrayList<CollectionItem> musics);

}
