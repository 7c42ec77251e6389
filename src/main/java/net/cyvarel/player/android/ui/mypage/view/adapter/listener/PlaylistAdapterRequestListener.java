package net.cyvarel.player.android.ui.mypage.view.adapter.listener;

import net.selsavia.backend.AlphaCollection;

/**
 * マイプレイリストのアダプタからの通知インターフェース
 */
public interface PlaylistAdapterRequestListener {
    /**
     * プレイリスト一覧でアイテムをタップした時に呼び出される
     * @param item アイテム
     */
    void onClickContents(AlphaCollection item );
}
