/*
 * A full-screen popup window that shows an option menu for one music item. The constructor
 * inflates the layout, binds its views through ButterKnife and stores the item, its content type,
 * its collection entry and the listener. show() fills the header image according to the type and
 * then displays the window. Each menu tap first dismisses the popup, which also unbinds the views,
 * and then passes the stored item to the listener callback for that row.
 */
package net.cyvarel.player.android.ui.musics.view.popup;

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
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.musics.model.MusicsModel;
import net.cyvarel.player.android.ui.musics.view.popup.listener.OptionMenuPopupListener;
import net.selsavia.backend.CollectionItem;

public class OptionMenuPopup extends PopupWindow {

    /**
     * Header image shown only for SONG items.
     */
    @BindView(R.id.option_menu_image_circle)
    CircleImageView imageOptionMenuCircle;

    /**
     * Card holding the square header image, shown for every type other than SONG.
     */
    @BindView(R.id.option_menu_image_area)
    CardView imageOptionMenuAreaSquare;

    @BindView(R.id.option_menu_image_square)
    ImageView imageOptionMenuSquare;

    @BindView(R.id.menu_select_delete)
    LinearLayout menuDelete;

    @BindView(R.id.menu_select_add_queue)
    LinearLayout menuAddQueue;

    @BindView(R.id.menu_select_follow_playlist)
    LinearLayout menuFollowPlaylist;

    @BindView(R.id.menu_select_share)
    LinearLayout menuShare;

    @BindView(R.id.menu_select_download)
    LinearLayout menuDownload;

    @BindView(R.id.menu_select_add_playlist)
    LinearLayout menuAddPlaylist;

    @BindView(R.id.menu_select_see_artist_page)
    LinearLayout menuSeeArtistPage;

    @BindView(R.id.menu_select_see_album)
    LinearLayout menuSeeAlbum;

    @BindView(R.id.option_menu_text_close)
    TextView textClose;

    private MusicsModel item;

    /**
     * Picks between the circular song header and the square header in settingPopup; it must be
     * non-null because settingPopup calls equals on it.
     */
    private MusicsModel.CONTENTS_TYPE type;

    /**
     * Read only in the SONG case, as the source of the music image.
     */
    private CollectionItem collectionItem;

    private Context context;

    private OptionMenuPopupListener optionMenuPopupListener;

    /**
     * Returned by ButterKnife.bind and released in dismiss.
     */
    private Unbinder unbinder;

    /**
     * The layout is inflated with no parent because a PopupWindow supplies its own container.
     * MATCH_PARENT in both directions makes the window cover the screen behind the gradient mask,
     * and being focusable and outside-touchable lets it take key input and touches outside its
     * content.
     */
    public OptionMenuPopup(Context context, CollectionItem collectionItem, MusicsModel item, MusicsModel.CONTENTS_TYPE type, OptionMenuPopupListener optionMenuPopupListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_option_menu, null);
        this.setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        this.type = type;
        this.item = item;
        this.collectionItem = collectionItem;
        this.optionMenuPopupListener = optionMenuPopupListener;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_mask_gradient));
        this.setAnimationStyle(R.style.OptionMenuPopupAnimation);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
    }

    /**
     * Unbinding after the window closes sets every bound view field to null, so show() must not be
     * called again on this instance after a dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * dismiss runs before the switch so the window is closed before any callback runs. The switch
     * reads the id from the clicked view itself, so it still works after the fields have been
     * cleared. With a null listener, a tap only closes the popup.
     */
    @OnClick({R.id.menu_select_delete, R.id.menu_select_add_queue, R.id.menu_select_follow_playlist, R.id.menu_select_share, R.id.menu_select_download, R.id.menu_select_add_playlist, R.id.menu_select_see_artist_page, R.id.menu_select_see_album, R.id.option_menu_text_close})
    public void onClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.menu_select_delete:
                if (optionMenuPopupListener != null) { optionMenuPopupListener.onClickDelete(item); }
                break;
            case R.id.menu_select_add_queue:
                if (optionMenuPopupListener != null) { optionMenuPopupListener.onClickAddQueue(item); }
                break;
            case R.id.menu_select_follow_playlist:
                if (optionMenuPopupListener != null) { optionMenuPopupListener.onClickFollowPlaylist(item); }
                break;
            case R.id.menu_select_share:
                if (optionMenuPopupListener != null) { optionMenuPopupListener.onClickShare(item); }
                break;
            case R.id.menu_select_download:
                if (optionMenuPopupListener != null) { optionMenuPopupListener.onClickDownload(item); }
                break;
            case R.id.menu_select_add_playlist:
                if (optionMenuPopupListener != null) { optionMenuPopupListener.onClickAddPlaylist(item); }
                break;
            case R.id.menu_select_see_artist_page:
                if (optionMenuPopupListener != null) { optionMenuPopupListener.onClickSeeArtist(item); }
                break;
            case R.id.menu_select_see_album:
                if (optionMenuPopupListener != null) { optionMenuPopupListener.onClickSeeAlbum(item); }
                break;
            // The close text also reports to the listener, so the caller learns of every way the
            // menu was left through a row.
            case R.id.option_menu_text_close:
                if (optionMenuPopupListener != null) { optionMenuPopupListener.onClickClose(item); }
                break;
        }
    }

    /**
     * The header must be filled before the window is shown. The anchor is used only to reach its
     * window, and with NO_GRAVITY and zero offsets the full-screen popup sits at that window's
     * top-left corner.
     */
    public void show(View anchor) {
        settingPopup();
        this.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    private void settingPopup() {
        if (type.equals(MusicsModel.CONTENTS_TYPE.SONG)) {
            imageOptionMenuCircle.setVisibility(View.VISIBLE);
            imageOptionMenuAreaSquare.setVisibility(View.GONE);
            // An empty image string skips Picasso, which rejects an empty path, and sets the
            // fallback image directly.
            if (!collectionItem.getMusic().getMusicImage().isEmpty()) {
                Picasso.with(context)
                        .load(collectionItem.getMusic().getMusicImage())
                        .placeholder(R.drawable.ic_song_no_image)
                        .error(R.drawable.ic_song_no_image)
                        .into(imageOptionMenuCircle);
            } else {
                imageOptionMenuCircle.setImageResource(R.drawable.ic_song_no_image);
            }
        } else {
            imageOptionMenuCircle.setVisibility(View.GONE);
            imageOptionMenuAreaSquare.setVisibility(View.VISIBLE);
            // In this branch the fallback for an empty string is the playlist image, but Picasso's
            // placeholder and error image remain the song image.
            if (!item.getData().getItemsImages().isEmpty()) {
                Picasso.with(context)
                        .load(item.getData().getItemsImages())
                        .placeholder(R.drawable.ic_song_no_image)
                        .error(R.drawable.ic_song_no_image)
                        .into(imageOptionMenuSquare);
            } else {
                imageOptionMenuSquare.setImageResource(R.drawable.ic_playlist_no_image);
            }
        }
    }

}
