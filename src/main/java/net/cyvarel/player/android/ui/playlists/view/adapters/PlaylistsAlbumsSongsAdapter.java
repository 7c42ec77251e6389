/*
 * Lists songs held in ModelCollections rows and turns taps into playback, like toggles and a
 * per-song menu. Tapping a row copies every item's CollectionItem into playingItem, points
 * MediaController at the tapped index, logs an analytics screen and event, then passes the list to
 * MediaController and the hosting ActivityBase. The menu button opens a SongsMenuPopup whose
 * callbacks go to the ViewHolder, which forwards the row's own item to the SongsMenuPopupListener
 * given at construction and dismisses the popup. Clicks cast context to ActivityBase, so the
 * adapter must be hosted by one.
 */
package net.cyvarel.player.android.ui.playlists.view.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.mypage.view.PlaylistFragment;
import net.cyvarel.player.android.ui.playlists.model.ModelCollections;
import net.cyvarel.player.android.ui.playlists.view.listeners.AdapterRequestListener;
import net.cyvarel.player.android.ui.playlists.view.popup.SongsMenuPopup;
import net.cyvarel.player.android.ui.playlists.view.popup.listeners.SongsMenuPopupListener;
import net.selsavia.backend.CollectionItem;

public class PlaylistsAlbumsSongsAdapter extends RecyclerView.Adapter<PlaylistsAlbumsSongsAdapter.ViewHolder>{

    /**
     * Used to inflate rows, as the Picasso context and string source, and, through a cast, as the
     * ActivityBase that click handlers update.
     */
    private Context context;
    private ArrayList<ModelCollections> items;
    /**
     * Holds only the most recently opened popup; each ViewHolder callback dismisses whatever popup
     * is stored here.
     */
    private SongsMenuPopup popup;
    private int type;
    private String id;
    private AdapterRequestListener listener;
    private int likeCount;
    /**
     * One list shared by all rows, cleared and refilled from items on each row or menu tap instead
     * of being reallocated.
     */
    private ArrayList<CollectionItem> playingItem;
    private boolean isFromMyPlaylist;
    private SongsMenuPopupListener songsMenuPopupListener;

    /**
     * type == 1 means album and any other value means playlist; it only selects the analytics
     * labels. items is kept as given and read on every bind and click.
     */
    public PlaylistsAlbumsSongsAdapter(Context context, ArrayList<ModelCollections> items, int type, String id, AdapterRequestListener listener, SongsMenuPopupListener songsMenuPopupListener, boolean isFromMyPlaylist) {
        this.context = context;
        this.items = items;
        this.type = type;
        this.id = id;
        this.listener = listener;
        likeCount = 0;
        playingItem = new ArrayList<>();
        this.isFromMyPlaylist = isFromMyPlaylist;
        this.songsMenuPopupListener = songsMenuPopupListener;
        // With stable ids on, RecyclerView identifies rows by getItemId, which here returns the
        // row's position.
        setHasStableIds(true);
    }

    @Override
    public PlaylistsAlbumsSongsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.playlists_albums_songs_row_item_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Clears the old image first so a recycled row does not show the previous song's cover
        // while the new one loads.
        holder.cover.setImageResource(0);
        // An empty image URL falls back to the bundled no-image drawable, after cancelling a load
        // the recycled row may still have pending.
        if (!items.get(position).getCollectionItem().getMusic().getMusicImage().isEmpty())
            Picasso.with(context).load(items.get(position).getCollectionItem().getMusic().getMusicImage()).into(holder.cover);
        else {
            Picasso.with(context).cancelRequest(holder.cover);
            holder.cover.setImageResource(R.drawable.ic_song_no_image);
        }
        holder.title.setText(items.get(position).getCollectionItem().getMusic().getMusicTitle());
        holder.artistName.setText(items.get(position).getCollectionItem().getMusic().getArtistNameEng());
        // The music duration is a millisecond count and is turned into display text by
        // CommonUtils.convertFromMilliSec.
        holder.duration.setText(CommonUtils.convertFromMilliSec(items.get(position).getCollectionItem().getMusic().getMusicDuration()));
        // setChecked from code does not fire the click listener, so binding a row never calls
        // onLike.
        holder.likeButton.setChecked(items.get(position).isLikeFlag());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Implements SongsMenuPopupListener so the popup reports back to the row that opened it, which
     * swaps in its own item before forwarding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements SongsMenuPopupListener {
        @BindView(R.id.playlists_screen_items_song_container)
        LinearLayout songsContainer;
        @BindView(R.id.playlists_screen_items_song_image)
        ImageView cover;
        @BindView(R.id.playlists_screen_items_song_title)
        TextView title;
        @BindView(R.id.playlists_screen_items_song_artist_name)
        TextView artistName;
        @BindView(R.id.playlists_screen_items_song_duration)
        TextView duration;
        @BindView(R.id.playlists_screen_items_song_like_button)
        AppCompatCheckBox likeButton;
        @BindView(R.id.playlists_screen_items_song_menu_button)
        ImageView menuButton;

        public ViewHolder(View v) {
            super(v);
            // Fills the @BindView fields and attaches the click listeners that call onClick and
            // onLike.
            ButterKnife.bind(this, v);
        }

        @OnClick({R.id.playlists_screen_items_song_container, R.id.playlists_screen_items_song_menu_button})
        public void onClick(View v) {
            // The container and the menu button share this method, so the view id decides which
            // action runs.
            switch (v.getId()) {
                case R.id.playlists_screen_items_song_container:
                    playingItem.clear();
                    for (ModelCollections model: items) {
                        playingItem.add(model.getCollectionItem());
                    }

                    // playingItem is built in the same order as items, so the row's adapter
                    // position is also its index in the list; tapping the third row sets 2.
                    MediaController.getInstance(context).setCurrentPlaylistNum(getAdapterPosition());
                    // The player bar is shown only when it is GONE; any other visibility is left
                    // unchanged.
                    if (((ActivityBase) context).playerContainer.getVisibility() == View.GONE) {
                        ((ActivityBase) context).playerContainer.setVisibility(View.VISIBLE);
                    }
                    // The tapped row is read again here to build the analytics labels from its
                    // artist and title.
                    CollectionItem row = items.get(getAdapterPosition()).getCollectionItem();
                    if(type == Constants.TYPE_ALBUM) {
                        // アルバムの場合
                        SelsaViaApplication.sendGAScreen(context, context.getString(R.string.screen_album_music_list));
                        // Each label is a resource string, a colon, then a value; only the
                        // category and screen strings differ between the album and playlist
                        // branches.
                        SelsaViaApplication.sendGAEvent(context, context.getString(R.string.category_album),
                                context.getString(R.string.category_artist) + ":" + CommonUtils.subStringDelimiter("/", row.getMusic().getArtistName(), row.getMusic().getArtistNameEng()),
                                context.getString(R.string.contents_music) + ":" + row.getMusic().getMusicTitle());
                    } else {
                        // プレイリストの場合
                        SelsaViaApplication.sendGAScreen(context, context.getString(R.string.screen_playlist_music_list));
                        SelsaViaApplication.sendGAEvent(context, context.getString(R.string.category_playlist),
                                context.getString(R.string.category_artist) + ":" + CommonUtils.subStringDelimiter("/", row.getMusic().getArtistName(), row.getMusic().getArtistNameEng()),
                                context.getString(R.string.contents_music) + ":" + row.getMusic().getMusicTitle());
                    }

                    // MediaController gets the song details before playAudio starts, and the
                    // activity then refreshes its player display from the same list.
                    MediaController.getInstance(context).setPlayingSongDetail(playingItem);
                    MediaController.getInstance(context).playAudio(playingItem);
                    ((ActivityBase) context).updateData(playingItem);
                    ((ActivityBase) context).updateProgress(playingItem);
                    break;
                case R.id.playlists_screen_items_song_menu_button:
                    playingItem.clear();
                    for (ModelCollections model: items) {
                        playingItem.add(model.getCollectionItem());
                    }
                    // The list is rebuilt first so the adapter position indexes the matching item;
                    // this holder is passed as the popup's listener.
                    popup = new SongsMenuPopup(context, playingItem.get(getAdapterPosition()), this, isFromMyPlaylist);
                    popup.show(v.getRootView());
                    break;
            }
        }

        @OnClick(R.id.playlists_screen_items_song_like_button)
        public void onLike(View v) {
            // Writes the new checked state into the model so a later rebind shows it, then updates
            // the small player by the song's music id as a string.
            items.get(getAdapterPosition()).setLikeFlag(likeButton.isChecked());
            ((ActivityBase) context).updateSmallPlayerLikes(String.valueOf(items.get(getAdapterPosition()).getCollectionItem().getMusic().getMusicId()), likeButton.isChecked());
            // The outside listener is optional; when present it gets the updated model and its
            // position.
            if (listener != null ) {
                listener.onClickContents(items.get(getAdapterPosition()), getAdapterPosition());
            }
        }


        @Override
        public void onClickAddToPlaylist(CollectionItem item) {
            // The item passed by the popup is not used; the row's item is read again at its
            // current adapter position.
            CollectionItem songDetails = items.get(getAdapterPosition()).getCollectionItem();
            // The chosen song is also stored in the static PlaylistFragment.songToAdd before the
            // listener is called.
            PlaylistFragment.songToAdd = items.get(getAdapterPosition()).getCollectionItem();
            songsMenuPopupListener.onClickAddToPlaylist(songDetails);
            popup.dismiss();
        }

        @Override
        public void onClickDeleteFromPlaylist(CollectionItem item) {
            // As in the other callbacks, the row's own item is forwarded and the popup is
            // dismissed afterwards.
            songsMenuPopupListener.onClickDeleteFromPlaylist(items.get(getAdapterPosition()).getCollectionItem());
            popup.dismiss();
        }

        @Override
        public void onClickAddToQueue(CollectionItem item) {
            songsMenuPopupListener.onClickAddToQueue(items.get(getAdapterPosition()).getCollectionItem());
            popup.dismiss();
        }

        @Override
        public void onClickSeeArtistPage(String artistId) {
            // The artistId argument is not used; the id is taken from the row's music and passed
            // on as a string.
            songsMenuPopupListener.onClickSeeArtistPage(String.valueOf(items.get(getAdapterPosition()).getCollectionItem().getMusic().getArtistId()));
            popup.dismiss();
        }

        @Override
        public void onClickShare(CollectionItem item) {
            songsMenuPopupListener.onClickShare(items.get(getAdapterPosition()).getCollectionItem());
            popup.dismiss();
        }

        @Override
        public void onClickClose() {
            // Close only dismisses the popup and calls no listener.
            popup.dismiss();
        }
    }


}
