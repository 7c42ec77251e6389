package net.cyvarel.player.android.ui.mypage.view.adapter.listener;

import net.cyvarel.player.android.ui.mypage.model.ModelFollowedArtist;

/**
 * アーティスト一覧のアダプタからの通知インターフェース
 */
public interface ArtistAdapterRequestListener {
    /**
     * フォローアイコンタップ時の処理
     * @param modelFollowedArtist アーティスト情報
     */
    void onClickFollowedIcon(ModelFollowedArtist modelFollowedArtist);

    /**
     * アーティスト一覧でコンテンツをタップした場合に呼び出される
     * @param id ID
     */
    void onClickContents( String id );
}
