package net.cyvarel.player.android.ui.mypage.view.popup.listener;

import net.selsavia.backend.AlphaCollection;

/**
 * オプションメニュー用のポップアップ通知インターフェース
 */
public interface OptionMenuPopupListener {
    /**
     * キューに追加
     */
    void onClickAddQueue( AlphaCollection collectionItem );

    /**
     * シェアする
     */
    void onClickShare( AlphaCollection collectionItem );

    /**
     * ダウンロード
     */
    void onClickDownload( AlphaCollection collectionItem );

    /**
     * 保存
     */
    void onClickSave( AlphaCollection collectionItem );

    /**
     * プレイリストに追加する
     */
    void onClickAddPlaylist ( AlphaCollection collectionItem );

    /**
     * アーティストを見る
     */
    void onClickSeeArtist( AlphaCollection collectionItem );

    /**
     * 閉じる
     */
    void onClickClose( AlphaCollection collectionItem );
}
