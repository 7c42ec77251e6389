package net.cyvarel.player.android.ui.mypage.view.popup.listener;

/**
 * マイプレイリスト画面包むのポップアップ通知インターフェース
 */
public interface MyPlaylistOptionMenuPopupListener {

    /**
     * キューに追加
     */
    void onClickAddToQueue();

    /**
     * シェアする
     */
    void onClickShare();

    /**
     * リネームする
     */
    void onClickRename();

    /**
     * プライベート化
     */
    void onClickMakePrivate();

    /**
     * パブリック化する
     */
    void onClickMakePublic();

    /**
     * 削除
     */
    void onClickDelete();

    /**
     * 閉じる
     */
    void onClickClose();

}
