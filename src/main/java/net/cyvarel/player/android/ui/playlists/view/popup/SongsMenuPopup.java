/*
 * Full-screen popup menu of actions for one song. The constructor inflates the layout, binds its
 * views, chooses which rows show and loads the song image; show() then places it. Each row tap
 * closes the popup and passes the held item, or the artist id, to the listener. The item and
 * listener are kept in fields only so onClick can reach them after construction. The listener may
 * be null, in which case a tap just closes the popup.
 */
package net.cyvarel.player.android.ui.playlists.view.popup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.playlists.view.popup.listeners.SongsMenuPopupListener;
import net.selsavia.backend.CollectionItem;

/**
 * Popup of Song Menu
 */
public class SongsMenuPopup extends PopupWindow {

    @BindView(R.id.option_menu_image_area)
    CircleImageView imageOptionMenuCircle;
    @BindView(R.id.menu_select_delete)
    LinearLayout menuDelete;
    @BindView(R.id.menu_select_add_queue)
    LinearLayout menuQueue;
    @BindView(R.id.menu_select_add_to_playlist)
    LinearLayout menuPlaylist;
    @BindView(R.id.menu_select_see_artist_page)
    LinearLayout menuArtistPage;
    @BindView(R.id.menu_select_share)
    LinearLayout menuShare;
    @BindView(R.id.option_menu_text_close)
    TextView textClose;

    private Context context;
    private CollectionItem item;
    private SongsMenuPopupListener songsMenuPopupListener;


    public SongsMenuPopup(Context context, CollectionItem item, SongsMenuPopupListener songsMenuPopupListener, boolean isFromMyPlaylist) {
        super(context);
        // Binding must follow inflation and come before the visibility changes below, since the
        // annotated fields are found inside this view and stay null until bound.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_songs_menu, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        this.context = context;
        this.item = item;
        this.songsMenuPopupListener = songsMenuPopupListener;

        // Filling the whole window lets the gradient background act as a mask over everything
        // behind the menu.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_mask_gradient));
        setAnimationStyle(R.style.OptionMenuPopupAnimation);

        // From the user's own playlist the add-to-playlist row is swapped for delete; otherwise
        // both rows keep the layout's visibility.
        if (isFromMyPlaylist) {
            menuPlaylist.setVisibility(View.GONE);
            menuDelete.setVisibility(View.VISIBLE);
        }

        // Share is offered only when the song has a share link; an empty link hides the row.
        if (item.getMusic().getShareLink().isEmpty()) {
            menuShare.setVisibility(View.GONE);
        }

        // Focusable so the popup receives key events such as back; outside touches are allowed so
        // they can dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);

        // An empty image address skips loading and leaves the layout's image; while loading, or if
        // the load fails, the no-image drawable is shown.
        if (!item.getMusic().getMusicImage().isEmpty()) {
            Picasso.with(context)
                    .load(item.getMusic().getMusicImage())
                    .placeholder(R.drawable.ic_song_no_image)
                    .error(R.drawable.ic_song_no_image)
                    .into(imageOptionMenuCircle);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.menu_select_delete, R.id.menu_select_add_queue, R.id.menu_select_see_artist_page,
            R.id.menu_select_share, R.id.option_menu_text_close, R.id.menu_select_add_to_playlist})
    public void onClick(View view) {

        // Closing comes before the switch, so the popup is already gone when any listener callback
        // runs, including the close callback.
        dismiss();

        switch (view.getId()) {
            case R.id.menu_select_add_to_playlist:
                if (songsMenuPopupListener != null) {
                    songsMenuPopupListener.onClickAddToPlaylist(item);
                }
                break;
            case R.id.menu_select_delete:
                if (songsMenuPopupListener != null) {
                    songsMenuPopupListener.onClickDeleteFromPlaylist(item);
                }
                break;
            case R.id.menu_select_add_queue:
                if (songsMenuPopupListener != null) {
                    songsMenuPopupListener.onClickAddToQueue(item);
                }
                break;
            case R.id.menu_select_see_artist_page:
                if (songsMenuPopupListener != null) {
                    // The listener receives the artist id as text built from its numeric value.
                    songsMenuPopupListener.onClickSeeArtistPage(String.valueOf(item.getMusic().getArtistId()));
                }
                break;
            case R.id.menu_select_share:
                if (songsMenuPopupListener != null) {
                    songsMenuPopupListener.onClickShare(item);
                }
                break;
            case R.id.option_menu_text_close:
                if (songsMenuPopupListener != null) {
                    songsMenuPopupListener.onClickClose();
                }
                break;

        }
    }

    public void show(View view) {
        // The anchor view only supplies the window; NO_GRAVITY with offsets 0,0 puts the popup's
        // top-left corner at the window's top-left.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }
}
