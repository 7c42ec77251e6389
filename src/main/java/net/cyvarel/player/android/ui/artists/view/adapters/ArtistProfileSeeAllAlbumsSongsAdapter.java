/*
 * Fills a RecyclerView with artist rows that show either albums or songs, chosen once by the type
 * given to the constructor. onBindViewHolder copies each ModelSeeAll into its row, switching
 * between a square album cover and a round song cover, and hides the menu button for albums. Each
 * ViewHolder handles row, like and menu clicks: row clicks go to the request listener, like clicks
 * flip the model's flag locally and send the change through the likes module, and menu clicks open
 * a SongsMenuPopup. Every holder shares the enclosing adapter's items, type and popup field.
 */
package net.cyvarel.player.android.ui.artists.view.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.artists.model.ModelSeeAll;
import net.cyvarel.player.android.ui.artists.view.adapters.listener.ArtistPlaylistAdapterRequestListener;
import net.cyvarel.player.android.ui.playlists.view.popup.SongsMenuPopup;
import net.cyvarel.player.android.ui.playlists.view.popup.listeners.SongsMenuPopupListener;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.LikeUpdateOserver;
import net.selsavia.backend.UninversalLikesMoodule;

public class ArtistProfileSeeAllAlbumsSongsAdapter extends RecyclerView.Adapter<ArtistProfileSeeAllAlbumsSongsAdapter.ViewHolder> {

    private Context context;

    /**
     * A list shared with the caller; the adapter reads it by position and changes entries on like
     * clicks, but never adds or removes rows. A null list gives a count of zero.
     */
    private ArrayList<ModelSeeAll> items;
    /**
     * Row mode: 1 renders albums and any other value renders songs when binding, though row clicks
     * act only for 1 or 0.
     */
    private int type;
    private ArtistPlaylistAdapterRequestListener listener;

    // songs menu popup
    private SongsMenuPopup songsMenuPopup;
    /**
     * Handed to each SongsMenuPopup as its listener and also called by the holder's forwarding
     * methods.
     */
    private SongsMenuPopupListener songsMenuPopupListener;

    /**
     * Created once per adapter in the constructor from Android-backed loop, HTTP, thread and
     * preference parts; every holder uses it to send like changes.
     */
    private UninversalLikesMoodule uninversalLikesMoodule;

    public ArtistProfileSeeAllAlbumsSongsAdapter(Context mContext,
                                                 ArrayList<ModelSeeAll> models,
                                                 int type,
                                                 ArtistPlaylistAdapterRequestListener listener, SongsMenuPopupListener songsMenuPopupListener) {
        this.context = mContext;
        this.items = models;
        this.type = type;
        this.listener = listener;
        this.songsMenuPopupListener = songsMenuPopupListener;

        uninversalLikesMoodule = UninversalLikesMoodule.create(new AndroidEventLoop(), new AndroidHttp(), new AndroidThreadLauncher(), new PreferenceDefaultsImpl(mContext));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.artists_screen_see_all_albums_songs_items_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Album mode shows the square cover and hides the round one, so a recycled row that last
        // showed a song is reset.
        if (type == 1) {
            holder.albumCover.setVisibility(View.VISIBLE);
            holder.songCover.setVisibility(View.GONE);
            // Clearing the image first stops a recycled row from showing the previous item's cover
            // until Picasso delivers the new one.
            holder.albumCover.setImageResource(0);

            // An empty URL skips Picasso and sets the fallback drawable directly; the URL must not
            // be null, because isEmpty is called on it.
            if (!items.get(position).getAlbumSongCoverUrl().isEmpty())
                Picasso.with(context).load(items.get(position).getAlbumSongCoverUrl()).placeholder(R.drawable.ic_album_no_image).error(R.drawable.ic_album_no_image).into(holder.albumCover);
            else
                holder.albumCover.setImageResource(R.drawable.ic_album_no_image);

            // Album rows and song rows both put the play count in this view.
            holder.songsLikesCount.setText(String.valueOf(items.get(position).getLikeCount()));
            holder.minutesPlayedCount.setText(String.valueOf(items.get(position).getPlayedCount()));
            // Album rows get no menu button.
            holder.btnMenu.setVisibility(View.GONE);
        } else {
            holder.albumCover.setVisibility(View.GONE);
            holder.songCover.setVisibility(View.VISIBLE);
            if (items != null) {
                holder.songCover.setImageResource(0);

                if (!items.get(position).getAlbumSongCoverUrl().isEmpty())
                    Picasso.with(context).load(items.get(position).getAlbumSongCoverUrl()).into(holder.songCover);
                else
                    holder.songCover.setImageResource(R.drawable.ic_song_no_image);

                // Only song rows set these two stat icons explicitly.
                holder.imgMinutesPlayed.setImageResource(R.drawable.ic_info_num_played);
                holder.imgSongsCount.setImageResource(R.drawable.ic_like_off_gray);

                holder.songsLikesCount.setText(String.valueOf(items.get(position).getLikeCount()));
                holder.minutesPlayedCount.setText(String.valueOf(items.get(position).getPlayedCount()));
            }

            holder.btnMenu.setVisibility(View.VISIBLE);
        }

        // Like state and title are set in both modes; the checkbox mirrors the model flag that the
        // like click toggles.
        holder.imgSongsLikes.setChecked(items.get(position).isLikeFlag());
        holder.albumSongTitle.setText(items.get(position).getAlbumsSongsTitle());
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position.
        return position;
    }

    /**
     * Row holder. As an inner class it reads the adapter's items, type, listener and popup fields.
     * Its menu callbacks forward to the adapter's songsMenuPopupListener with the current row's
     * music item, then dismiss the shared popup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements SongsMenuPopupListener {

        @BindView(R.id.artists_screen_see_all_albums_songs_container)
        LinearLayout albumsSongsContainer;
        @BindView(R.id.artists_screen_see_all_albums_image)
        ImageView albumCover;
        @BindView(R.id.artists_screen_see_all_songs_image)
        CircleImageView songCover;
        @BindView(R.id.artists_screen_see_all_albums_songs_title)
        TextView albumSongTitle;
        @BindView(R.id.artists_screen_see_all_albums_songs_like_button)
        AppCompatCheckBox imgSongsLikes;
        @BindView(R.id.artists_screen_see_all_albums_songs_count)
        TextView songsLikesCount;
        @BindView(R.id.playlist_image_total_played_time_icon)
        ImageView imgMinutesPlayed;
        @BindView(R.id.artists_screen_see_all_albums_songs_image_count)
        ImageView imgSongsCount;
        @BindView(R.id.artists_screen_see_all_albums_songs_minutes_count)
        TextView minutesPlayedCount;
        @BindView(R.id.artists_screen_see_all_albums_songs_menu_button)
        ImageView btnMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class, which also attaches
            // the click listeners.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.artists_screen_see_all_albums_songs_container,
                R.id.artists_screen_see_all_albums_songs_like_button,
                R.id.artists_screen_see_all_albums_songs_menu_button
        })
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so the item matches the row's current
            // place in the list rather than where it was bound.
            switch (v.getId()) {
                case R.id.artists_screen_see_all_albums_songs_container:
                    // type: 1=albums, 0=songs
                    if (type == 1) {
                        if (listener != null) {
                            // The second argument joins the localized album category label and the
                            // title with a colon: label L and title T give "L:T".
                            listener.onClickAlbumItem(items.get(getAdapterPosition()).getId(), context.getString(R.string.category_album) + ":" + items.get(getAdapterPosition()).getAlbumsSongsTitle(), items.get(getAdapterPosition()).getAlbumSongCoverUrl());
                        }
                    } else if (type == 0) {
                        // For songs, the media controller's current playlist index is set to the
                        // tapped position before the listener is called with false and that
                        // position.
                        MediaController.getInstance(context).setCurrentPlaylistNum(getAdapterPosition());
                        if (listener != null) {
                            listener.onClickPlaylistItem(false, getAdapterPosition());
                        }
                    }
                    break;
                case R.id.artists_screen_see_all_albums_songs_like_button:
                    // The like toggles at once: the model flag and checkbox change before any
                    // server response.
                    final ModelSeeAll positionItem = items.get(getAdapterPosition());
                    positionItem.setLikeFlag(!positionItem.isLikeFlag());
                    imgSongsLikes.setChecked(positionItem.isLikeFlag());

                    // Album and song modes pass different fixed string codes; the item id and the
                    // new flag go with them.
                    uninversalLikesMoodule.changeLikeStatus(type == 1 ? "6" : "5", type == 1 ? "16" : "11", "", positionItem.getId(), positionItem.isLikeFlag(), new LikeUpdateOserver() {
                        @Override
                        public void onUpdateLikeSuccess(int like, String itemId) {
                            // On success the server's count replaces the local one and the whole
                            // list redraws. positionItem is captured, so the right model is
                            // updated even if rows have moved. Failure leaves the toggled flag in
                            // place.
                            positionItem.setLikeCount(like);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onUpdateLikeFailed(ErrorResponse error) {

                        }
                    });

                    // Redraws at once so the toggled state shows without waiting for the response.
                    notifyDataSetChanged();
                    break;
                case R.id.artists_screen_see_all_albums_songs_menu_button:
                    // open menu popup
                    songsMenuPopup = new SongsMenuPopup(
                            context,
                            items.get(getAdapterPosition()).getMusic(),
                            songsMenuPopupListener, false);
                    songsMenuPopup.show(v.getRootView());
                    break;
            }
        }

        @Override
        public void onClickAddToPlaylist(CollectionItem item) {
            // Passes the current row's music item rather than the item argument, then closes the
            // popup.
            songsMenuPopupListener.onClickAddToPlaylist(items.get(getAdapterPosition()).getMusic());
            songsMenuPopup.dismiss();
        }

        @Override
        public void onClickDeleteFromPlaylist(CollectionItem item) {

        }

        @Override
        public void onClickAddToQueue(CollectionItem item) {
            songsMenuPopupListener.onClickAddToQueue(items.get(getAdapterPosition()).getMusic());
            songsMenuPopup.dismiss();
        }

        @Override
        public void onClickSeeArtistPage(String artistID) {
            // The artist id comes from the row's nested music object and is converted to a string
            // before forwarding.
            songsMenuPopupListener.onClickSeeArtistPage(String.valueOf(items.get(getAdapterPosition()).getMusic().getMusic().getArtistId()));
            songsMenuPopup.dismiss();
        }

        @Override
        public void onClickShare(CollectionItem item) {
            songsMenuPopupListener.onClickShare(items.get(getAdapterPosition()).getMusic());
            songsMenuPopup.dismiss();
        }

        @Override
        public void onClickClose() {
            songsMenuPopup.dismiss();
        }
    }
}
