/*
 * Shows a full-screen options menu for a playlist as a PopupWindow and turns each menu tap into a
 * listener call. Both constructors inflate the same layout, bind its views with ButterKnife, and
 * set size, background, animation and focus. The second constructor also shows either the
 * make-private row or the make-public row. The caller then calls show, and a tap on any bound row
 * first dismisses the popup and then notifies the MyPlaylistOptionMenuPopupListener, if one was
 * given.
 */
package net.cyvarel.player.android.ui.mypage.view.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.mypage.view.popup.listener.MyPlaylistOptionMenuPopupListener;
import net.cyvarel.player.android.ui.mypage.view.popup.listener.OptionMenuPopupListener;
import net.selsavia.backend.AlphaCollection;
import net.selsavia.backend.CollectionItem;

public class PlaylistMenuPopup extends PopupWindow {

    private Context context;

    /**
     * Set only by the first constructor; stays null when the isPublic constructor is used.
     */
    private AlphaCollection item;

    private CollectionItem  items;

    @BindView(R.id.option_menu_image_square)
    ImageView imageOptionMenuSquare;
    @BindView(R.id.option_menu_image_area)
    CardView  imageOptionMenuAreaSquare;
    @BindView(R.id.option_menu_text_close)
    TextView  textClose;
    // リネーム
    @BindView(R.id.menu_select_rename)
    LinearLayout menuRename;
    // 削除
    @BindView(R.id.menu_select_delete)
    LinearLayout menuDelete;
    // プライベート化
    @BindView(R.id.menu_select_make_private)
    LinearLayout  menuMakePrivate;
    // キューに追加
    @BindView(R.id.menu_select_add_queue)
    LinearLayout  menuAddQueue;
    // 共有
    @BindView(R.id.menu_select_share)
    LinearLayout  menuShare;

    /**
     * Each listener is set by just one constructor, so the other one stays null for a given popup.
     */
    private OptionMenuPopupListener optionMenuPopupListener;
    private MyPlaylistOptionMenuPopupListener playlistOptionMenuPopupListener;

    /**
     * コンストラクタ
     * @param context
     * @param item
     * @param listener
     */
    public PlaylistMenuPopup(Context context, AlphaCollection item, OptionMenuPopupListener listener) {
        super(context);

        // Inflated with a null root, so the root's layout_ attributes are not applied; the popup's
        // size comes from setWidth and setHeight below.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_playlist_menu, null);
        setContentView(view);

        // Must run after inflating, because it fills the @BindView fields and wires onClick to
        // views inside this layout; before it those fields are null.
        ButterKnife.bind( this, view );

        this.context    = context;
        this.item       = item;

        this.optionMenuPopupListener    = listener;

        // MATCH_PARENT in both directions makes the popup cover the whole window, with the
        // gradient mask drawn behind the menu card.
        setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
        setHeight( ViewGroup.LayoutParams.MATCH_PARENT );

        setBackgroundDrawable( ContextCompat.getDrawable(context, R.drawable.background_mask_gradient ) );
        setAnimationStyle( R.style.OptionMenuPopupAnimation );

        // Together with the background drawable, these let a touch outside the content or the back
        // key close the popup, and let it take focus while shown.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * コンストラクタ
     * @param context
     * @param isPublic
     * @param listener
     */
    public PlaylistMenuPopup(Context context, boolean isPublic, MyPlaylistOptionMenuPopupListener listener) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_playlist_menu, null);
        setContentView( view );

        ButterKnife.bind( this, view );

        this.context                    = context;

        this.playlistOptionMenuPopupListener    = listener;

        // privateかpublicかによって表示を切り替える
        LinearLayout layoutMakePrivate = (LinearLayout) view.findViewById( R.id.menu_select_make_private);
        // The make-public row has no bound field, so both rows are looked up here. Exactly one
        // stays visible: isPublic true shows only make-private, false shows only make-public.
        LinearLayout layoutMakePublic = (LinearLayout) view.findViewById( R.id.menu_select_make_public);
        if( isPublic ){
            layoutMakePrivate.setVisibility( View.VISIBLE );
            layoutMakePublic.setVisibility( View.GONE );
        }
        else{
            layoutMakePrivate.setVisibility( View.GONE );
            layoutMakePublic.setVisibility( View.VISIBLE );
        }

        setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
        setHeight( ViewGroup.LayoutParams.MATCH_PARENT );

        setBackgroundDrawable( ContextCompat.getDrawable(context, R.drawable.background_mask_gradient ) );
        setAnimationStyle( R.style.OptionMenuPopupAnimation );

        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Dismiss
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Click event handler.
     * @param v View
     */
    @OnClick({
            R.id.menu_select_delete,
            R.id.menu_select_add_queue,
            R.id.menu_select_share,
            R.id.option_menu_text_close,
            R.id.menu_select_rename,
            R.id.menu_select_make_private,
            R.id.menu_select_make_public
    })
    public void onClick( View v ) {
        // Dismissing first means the popup is already closed when the listener runs, even if the
        // listener opens another screen or throws.
        dismiss();

        // Every case checks for null and calls only the MyPlaylist listener, so a popup built with
        // the first constructor just closes on any tap. The close text also goes through here and
        // reports onClickClose.
        switch( v.getId() ) {
            // 削除
            case R.id.menu_select_delete:{
                if (playlistOptionMenuPopupListener != null) {
                    playlistOptionMenuPopupListener.onClickDelete();
                }
            }break;
            // キューに追加
            case R.id.menu_select_add_queue:{
                if (playlistOptionMenuPopupListener != null) {
                    playlistOptionMenuPopupListener.onClickAddToQueue();
                }
            }break;
            // 共有
            case R.id.menu_select_share:{
                if (playlistOptionMenuPopupListener != null) {
                    playlistOptionMenuPopupListener.onClickShare();
                }
            }break;
            // キャンセル
            case R.id.option_menu_text_close:{
                if (playlistOptionMenuPopupListener != null) {
                    playlistOptionMenuPopupListener.onClickClose();
                }
            }break;
            // リネーム
            case R.id.menu_select_rename:{
                if (playlistOptionMenuPopupListener != null) {
                    playlistOptionMenuPopupListener.onClickRename();
                }
            }break;
            // プライベート化
            case R.id.menu_select_make_private:{
                if (playlistOptionMenuPopupListener != null) {
                    playlistOptionMenuPopupListener.onClickMakePrivate();
                }
            }break;
            // パブリック化
            case R.id.menu_select_make_public:{
                if (playlistOptionMenuPopupListener != null) {
                    playlistOptionMenuPopupListener.onClickMakePublic();
                }
            }break;
        }

    }

    /**
     * Show popup view.
     * @param v View
     */
    public void show( View v ) {
        // v supplies only the window token. NO_GRAVITY with offsets 0,0 places the popup at the
        // window's top-left, and its full-window size then covers the screen.
        showAtLocation( v, Gravity.NO_GRAVITY, 0, 0 );
    }
}
