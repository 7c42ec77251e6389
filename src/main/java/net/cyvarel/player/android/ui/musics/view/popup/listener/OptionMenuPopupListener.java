package net.cyvarel.player.android.ui.musics.view.popup.listener;

import net.cyvarel.player.android.ui.musics.model.MusicsModel;

/**
 * オプションメニュー項目イベントリスナー
 */
public interface OptionMenuPopupListener {
    /**
     * プレイリストボタンクリック
     *
     * @param item オプションメニュー項目
     */
    void onClickAddPlaylist(MusicsModel item);

    /**
     * ダウンロードボタンクリック
     *
     * @param item オプションメニュー項目
     */
    void onClickDownload(MusicsModel item);

    /**
     * キューに追加ボタンクリック
     *
     * @param item オプションメニュー項目
     */
    void onClickAddQueue(MusicsModel item);

    /**
     * フォロー（プレイリスト）ボタンクリック
     *
     * @param item オプションメニュー項目
     */
    void onClickFollowPlaylist(MusicsModel item);

    /**
     * シェアボタンクリック
     *
     * @param item オプションメニュー項目
     */
    void onClickShare(MusicsModel item);

    /**
     * アルバムを見るボタンクリック
     *
     * @param item オプションメニュー項目
     */
    void onClickSeeAlbum(MusicsModel item);

    /**
     * アーティストを見るボタンクリック
     *
     * @param item オプションメニュー項目
     */
    void onClickSeeArtist(MusicsModel item);

    /**
     * 削除ボタンクリック
     *
     * @param item オプションメニュー項目
     */
    void onClickDelete(MusicsModel item);

    /**
     * 閉じるボタンクリック
     *
     * @param item オプションメニュー項目
     */
    void onClickClose(MusicsModel item);
}
