/*
 * Shows a mixed list of MusicsModel entries in a RecyclerView: index header rows plus album,
 * artist, playlist and song rows. getItemViewType picks a row code for each position,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder lets the holder
 * fill itself from mData at its own adapter position. Clicks go to the AdapterRequestListener.
 * Song rows also hand the play list to MediaController and open a SongsMenuPopup. The list passed
 * to the constructor is held by reference, and every holder reads it, so changes to it must be
 * reported to the adapter.
 */
package net.cyvarel.player.android.ui.musics.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.musics.model.MusicsModel;
import net.cyvarel.player.android.ui.musics.view.SongActivity;
import net.cyvarel.player.android.ui.musics.view.adapter.listener.AdapterRequestListener;
import net.cyvarel.player.android.ui.mypage.view.PlaylistFragment;
import net.cyvarel.player.android.ui.playlists.view.popup.SongsMenuPopup;
import net.cyvarel.player.android.ui.playlists.view.popup.listeners.SongsMenuPopupListener;
import net.selsavia.backend.CollectionItem;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.BaseViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int LAYOUT_INDEX_HEADER = 0;
    private static final int LAYOUT_ALBUM_ROW = 1;
    private static final int LAYOUT_ARTIST_ROW = 2;
    private static final int LAYOUT_PLAYLIST_ROW = 3;
    private static final int LAYOUT_SONG_ROW = 4;

    /**
     * Maps a content type to its row code through an anonymous HashMap subclass with an instance
     * initializer. If a content type is missing here, getItemViewType unboxes null and throws a
     * NullPointerException.
     */
    private static final HashMap<MusicsModel.CONTENTS_TYPE, Integer> CONTENTS_LAYOUT_MAP = new HashMap<MusicsModel.CONTENTS_TYPE, Integer>() {{
        put(MusicsModel.CONTENTS_TYPE.ALBUM, LAYOUT_ALBUM_ROW);
        put(MusicsModel.CONTENTS_TYPE.ARTIST, LAYOUT_ARTIST_ROW);
        put(MusicsModel.CONTENTS_TYPE.PLAYLIST, LAYOUT_PLAYLIST_ROW);
        put(MusicsModel.CONTENTS_TYPE.SONG, LAYOUT_SONG_ROW);
    }};

    /**
     * Both constructors replace this list with the caller's list. Indexes into it are adapter
     * positions.
     */
    private ArrayList<MusicsModel> mData = new ArrayList<>();
    private Context mContext;
    /**
     * One popup slot for the whole adapter. Each option tap replaces it, and every popup callback
     * in SongViewHolder dismisses whatever popup it holds at that moment.
     */
    private SongsMenuPopup songsMenuPopup;
    /**
     * Rebuilt from mData whenever a song holder is created. Index header rows (no data) are left
     * out, so an adapter position less the headers before it is the index into it.
     */
    private ArrayList<CollectionItem> songItems;

    /**
     * Receives content clicks, like toggles and follow changes from every row type.
     */
    private AdapterRequestListener adapterRequestListener;
    /**
     * Set only by the four-argument constructor. With the other constructor it stays null, and the
     * song popup is given null.
     */
    private SongsMenuPopupListener songsMenuPopupListener;

    /**
     * A scratch flag shared by all holders. Each like handler overwrites it before reading it.
     */
    private boolean isChecked;

    /**
     * setHasStableIds must be called before an observer registers, otherwise RecyclerView throws.
     * Calling it here in the constructor meets that rule.
     */
    public MusicAdapter(Context context, ArrayList<MusicsModel> data, AdapterRequestListener adapterListener) {
        super();

        mContext = context;
        mData = data;
        adapterRequestListener = adapterListener;
        setHasStableIds(true);
    }

    public MusicAdapter(Context context, ArrayList<MusicsModel> data, AdapterRequestListener adapterListener, SongsMenuPopupListener songsMenuPopupListener) {
        super();

        mContext = context;
        mData = data;
        adapterRequestListener = adapterListener;
        this.songsMenuPopupListener = songsMenuPopupListener;
        setHasStableIds(true);
    }

    /**
     * With stable ids on, the id is just the position, so ids follow positions rather than items.
     * Inserting a row at 0 gives every later item a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MusicAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;

        View view = null;

        // A viewType outside 0 to 4 matches no case, and null is returned.
        switch (viewType) {
            case LAYOUT_INDEX_HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_index_header, parent, false);
                viewHolder = new IndexHeaderViewHolder(view);
                break;
            case LAYOUT_ALBUM_ROW:
                // Album and playlist rows inflate the same layout. Their holders bind the same ids
                // to fields with different names.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_row_items_list, parent, false);
                viewHolder = new AlbumViewHolder(view);
                break;
            case LAYOUT_ARTIST_ROW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_row_items_list, parent, false);
                viewHolder = new ArtistViewHolder(view);
                break;
            case LAYOUT_PLAYLIST_ROW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_row_items_list, parent, false);
                viewHolder = new PlaylistViewHolder(view);
                break;
            case LAYOUT_SONG_ROW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_row_items_list, parent, false);
                viewHolder = new SongViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MusicAdapter.BaseViewHolder holder, int position) {
        // The position argument is not used. Each holder reads its model through
        // getAdapterPosition instead.
        holder.binding();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A row is a header only when it has non-empty index text and no data. For example, header "A"
     * with null data gives 0, and a SONG model with data gives 4 from the map. Empty index text
     * with null data falls through to the map.
     */
    @Override
    public int getItemViewType(int position) {
        MusicsModel model = mData.get(position);

        if (!TextUtils.isEmpty(model.getIndexHeader()) && model.getData() == null) {
            return LAYOUT_INDEX_HEADER;
        } else {
            return CONTENTS_LAYOUT_MAP.get(model.getContentsType());
        }
    }

    /**
     * A non-static inner class, so every holder reaches the adapter's mData, mContext, listeners
     * and popup. binding runs on every bind and does nothing unless a subclass overrides it.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected void binding() {
            // NOP
        }
    }

    /**
     * Song row. It also implements the popup callbacks, and each callback forwards this row's
     * current collection item to the adapter's songsMenuPopupListener, then dismisses the shared
     * popup.
     */
    class SongViewHolder extends BaseViewHolder implements SongsMenuPopupListener {
        @BindView(R.id.song_image_area)
        LinearLayout songImageView;
        @BindView(R.id.song_image_song)
        ImageView songImage;
        @BindView(R.id.song_information_area)
        RelativeLayout songInformationView;
        @BindView(R.id.song_title)
        TextView songTitleText;
        @BindView(R.id.song_artist)
        TextView songArtistText;
        @BindView(R.id.song_text_songs_time)
        TextView songTimeText;
        @BindView(R.id.song_image_button_like)
        ImageView songLikeCheckBox;
        @BindView(R.id.song_image_button_option)
        ImageView songOptionImage;

        /**
         * Every item in mData other than an index header must have data with a collection item
         * when a song holder is created. Each creation walks the whole list, so building n song
         * holders over n items costs n times n steps.
         */
        public SongViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // songItems is an adapter field, so the newest song holder's list replaces the one
            // that every earlier holder sees.
            songItems = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getData() == null) continue;
                // Only the item id and the music object are copied into a new CollectionItem. The
                // first two constructor arguments are empty strings.
                CollectionItem item = new CollectionItem(
                        "",
                        "",
                        mData.get(i).getData().getCollectionItem().getItemId(),
                        mData.get(i).getData().getCollectionItem().getMusic()
                );
                songItems.add(item);
            }
        }

        @Override
        protected void binding() {
            // Clears the image before the async load so a recycled holder does not keep showing
            // the previous row's picture.
            songImage.setImageResource(0);

            // An empty image value shows the default icon at once. Otherwise Picasso loads it,
            // with the same icon as both placeholder and error image.
            if (!mData.get(getAdapterPosition()).getData().getItemsImages().isEmpty()) {
                Picasso.with(mContext).load(mData.get(getAdapterPosition()).getData().getItemsImages()).placeholder(R.drawable.ic_song_no_image).error(R.drawable.ic_song_no_image).into(songImage);
            } else {
                songImage.setImageResource(R.drawable.ic_song_no_image);
            }

            songTitleText.setText(mData.get(getAdapterPosition()).getData().getCollectionItem().getMusic().getMusicTitle());
            songArtistText.setText(mData.get(getAdapterPosition()).getData().getCollectionItem().getMusic().getArtistNameEng());
            songTimeText.setText(CommonUtils.convertFromMilliSec(mData.get(getAdapterPosition()).getData().getCollectionItem().getMusic().getMusicDuration()));
            // The like icon comes from the music's like flag.
            if (mData.get(getAdapterPosition()).getData().getCollectionItem().getMusic().getLikeFlag()) {
                songLikeCheckBox.setImageResource(R.drawable.ic_like_on);
            } else {
                songLikeCheckBox.setImageResource(R.drawable.ic_like_off);
            }
        }

        @OnClick({R.id.song_image_area, R.id.song_information_area})
        public void onClickContents(View view) {
            // The playlist index and song list are set on MediaController before the listener is
            // told. songItems is in mData's order without the header rows, so those before
            // this row are taken off its position.
            int num = getAdapterPosition();
            // Example: rows [header A, song, song, header B, song]. Tapping the last song, at
            // position 4, subtracts the two headers before it, which gives num 2, the third entry
            // of songItems.
            for (int i = 0; i < getAdapterPosition(); i++) if (mData.get(i).getData() == null) num--;
            MediaController.getInstance(mContext).setCurrentPlaylistNum(num);
            MediaController.getInstance(mContext).setPlayingSongDetail(songItems);
            // The listener receives the whole songItems list, not only this row's item.
            adapterRequestListener.onClickContents(view, mData.get(getAdapterPosition()), songItems);
        }

        @OnClick(R.id.song_image_button_like)
        public void onChecked(View view) {
            // mContext must be a SongActivity here or the cast throws. While its refreshLayout is
            // refreshing, like taps are ignored.
            if (!((SongActivity) mContext).refreshLayout.isRefreshing()) {
                // The model itself is not changed. The flipped value is only drawn on the icon and
                // sent to the listener. For example, if isLike is true, the off icon is shown and
                // false is passed on.
                isChecked = mData.get(getAdapterPosition()).getData().isLike();

                if (isChecked == true) {
                    isChecked = false;
                    songLikeCheckBox.setImageResource(R.drawable.ic_like_off);
                } else {
                    isChecked = true;
                    songLikeCheckBox.setImageResource(R.drawable.ic_like_on);
                }

                adapterRequestListener.onCheckedChanged(mData.get(getAdapterPosition()), isChecked);
            }
        }

        @OnClick(R.id.song_image_button_option)
        public void onClickOption(View view) {
            // The static PlaylistFragment.songToAdd is set before the popup opens.
            PlaylistFragment.songToAdd =  mData.get(getAdapterPosition()).getData().getCollectionItem();

            // The popup receives the adapter's songsMenuPopupListener rather than this holder. It
            // also replaces the adapter-wide popup that the callbacks below dismiss.
            songsMenuPopup = new SongsMenuPopup(
                    mContext,
                    mData.get(getAdapterPosition()).getData().getCollectionItem(),
                    songsMenuPopupListener,
                    false);
            songsMenuPopup.show(view.getRootView());
        }

        @Override
        public void onClickAddToPlaylist(CollectionItem collectionItem) {
            // The callback's argument is not used; the item is read again from this row's current
            // position.
            songsMenuPopupListener.onClickAddToPlaylist(mData.get(getAdapterPosition()).getData().getCollectionItem());
            songsMenuPopup.dismiss();
        }

        @Override
        public void onClickDeleteFromPlaylist(CollectionItem collectionItem) {

        }

        @Override
        public void onClickAddToQueue(CollectionItem collectionItem) {
            songsMenuPopupListener.onClickAddToQueue(mData.get(getAdapterPosition()).getData().getCollectionItem());
            songsMenuPopup.dismiss();
        }

        @Override
        public void onClickSeeArtistPage(String artistID) {
            // Passes the row music's artist id as a String. The incoming id argument is not used.
            songsMenuPopupListener.onClickSeeArtistPage(String.valueOf(mData.get(getAdapterPosition()).getData().getCollectionItem().getMusic().getArtistId()));
            songsMenuPopup.dismiss();
        }

        @Override
        public void onClickShare(CollectionItem collectionItem ) {
            songsMenuPopupListener.onClickShare(mData.get(getAdapterPosition()).getData().getCollectionItem());
            songsMenuPopup.dismiss();
        }

        @Override
        public void onClickClose() {
            // Closes the popup without telling the listener.
            songsMenuPopup.dismiss();
        }
    }

    /**
     * Album row. Like taps and content taps go to the listener, the option tap has no action, and
     * no refresh check is made.
     */
    class AlbumViewHolder extends BaseViewHolder {

        @BindView(R.id.playlist_image_area)
        LinearLayout albumImageView;
        @BindView(R.id.playlist_image_playlist)
        ImageView albumImage;
        @BindView(R.id.playlist_information_area)
        RelativeLayout albumInformationView;
        @BindView(R.id.playlist_title)
        TextView albumTitleText;
        @BindView(R.id.playlist_artist)
        TextView albumArtistNameText;
        @BindView(R.id.playlist_text_songs_count)
        TextView albumSongsCountText;
        @BindView(R.id.playlist_text_total_play_time)
        TextView albumTotalTimeText;
        @BindView(R.id.playlist_image_button_like)
        ImageView albumLikeCheckBox;
        @BindView(R.id.playlist_image_button_option)
        ImageView albumOptionImage;


        public AlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void binding() {
            // The title and subtitle come from the data's main and sub category names.
            MusicsModel model = mData.get(getAdapterPosition());

            albumTitleText.setText(model.getData().getMainCategoryName());
            albumArtistNameText.setText(model.getData().getSubCategoryName());

            // A count of exactly 1 picks the singular string. Counts of 0 and of 2 or more use the
            // plural, and the count is the format argument in both cases.
            if (model.getData().getSongsCount() == 1) {
                albumSongsCountText.setText(mContext.getString(R.string.song, model.getData().getSongsCount()));
            } else {
                albumSongsCountText.setText(mContext.getString(R.string.songs, model.getData().getSongsCount()));
            }

            // Clears the image first so a recycled row does not briefly show another album's
            // image.
            albumImage.setImageResource(0);

            if (!model.getData().getItemsImages().isEmpty()) {
                Picasso.with(mContext).load(model.getData().getItemsImages()).placeholder(R.drawable.ic_album_no_image).error(R.drawable.ic_album_no_image).into(albumImage);
            } else {
                albumImage.setImageResource(R.drawable.ic_playlist_no_image);
            }

            // The like icon is taken from getData().isLike().
            if (model.getData().isLike()) {
                albumLikeCheckBox.setImageResource(R.drawable.ic_like_on);
            } else {
                albumLikeCheckBox.setImageResource(R.drawable.ic_like_off);
            }
        }

        @OnClick(R.id.playlist_image_button_like)
        public void onChecked(View view) {
            // Same toggle as the song row, but without the refresh check. The model is left as is
            // and the flipped value goes to the listener.
            isChecked = mData.get(getAdapterPosition()).getData().isLike();

            if (isChecked == true) {
                isChecked = false;
                albumLikeCheckBox.setImageResource(R.drawable.ic_like_off);
            } else {
                isChecked = true;
                albumLikeCheckBox.setImageResource(R.drawable.ic_like_on);
            }

            adapterRequestListener.onCheckedChanged(mData.get(getAdapterPosition()), isChecked);
        }

        /**
         * Album and playlist clicks pass null for the collection list. Only song rows pass
         * songItems.
         */
        @OnClick({R.id.playlist_image_area, R.id.playlist_information_area})
        public void onClickContents(View view) {
            adapterRequestListener.onClickContents(view, mData.get(getAdapterPosition()), null);
        }

        @OnClick(R.id.playlist_image_button_option)
        public void onClickOption(View view) {
        }

    }

    /**
     * Playlist row. It reads the same kinds of fields as the album row and reports taps the same
     * way.
     */
    class PlaylistViewHolder extends BaseViewHolder {
        @BindView(R.id.playlist_image_area)
        LinearLayout playlistImageView;
        @BindView(R.id.playlist_image_playlist)
        ImageView playlistImage;
        @BindView(R.id.playlist_information_area)
        RelativeLayout playlistInformationView;
        @BindView(R.id.playlist_title)
        TextView playlistTitleText;
        @BindView(R.id.playlist_artist)
        TextView playlistArtistNameText;
        @BindView(R.id.playlist_text_songs_count)
        TextView playlistSongsCountText;
        @BindView(R.id.playlist_text_total_play_time)
        TextView playlistTotalTimeText;
        @BindView(R.id.playlist_image_button_like)
        ImageView playlistLikeCheckBox;
        @BindView(R.id.playlist_image_button_option)
        ImageView playlistOptionImage;


        public PlaylistViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void binding() {
            MusicsModel musicsModel = mData.get(getAdapterPosition());
            playlistTitleText.setText(musicsModel.getData().getMainCategoryName());
            playlistArtistNameText.setText(musicsModel.getData().getSubCategoryName());
            playlistSongsCountText.setText(String.valueOf(musicsModel.getData().getSongsCount()));

            if (musicsModel.getData().isLike()) {
                playlistLikeCheckBox.setImageResource(R.drawable.ic_like_on);
            } else {
                playlistLikeCheckBox.setImageResource(R.drawable.ic_like_off);
            }

            // The final count text is the singular or plural string. For example, 1 gives the
            // singular string and 3 gives the plural one, each with the count passed in.
            if (musicsModel.getData().getSongsCount() == 1) {
                playlistSongsCountText.setText(mContext.getString(R.string.song, musicsModel.getData().getSongsCount()));
            } else {
                playlistSongsCountText.setText(mContext.getString(R.string.songs, musicsModel.getData().getSongsCount()));
            }

            // Clears the image first so a recycled row does not show the previous playlist's image
            // during the load.
            playlistImage.setImageResource(0);

            if (!musicsModel.getData().getItemsImages().isEmpty()) {
                Picasso.with(mContext).load(musicsModel.getData().getItemsImages()).placeholder(R.drawable.ic_playlist_no_image).error(R.drawable.ic_playlist_no_image).into(playlistImage);
            } else {
                playlistImage.setImageResource(R.drawable.ic_playlist_no_image);
            }
        }

        @OnClick({R.id.playlist_image_area, R.id.playlist_information_area})
        public void onClickContents(View view) {
            adapterRequestListener.onClickContents(view, mData.get(getAdapterPosition()), null);
        }

        @OnClick(R.id.playlist_image_button_like)
        public void onChecked(View view) {
            // Flips the stored like value for the icon and the listener only. The model is not
            // written.
            isChecked = mData.get(getAdapterPosition()).getData().isLike();

            if (isChecked == true) {
                isChecked = false;
                playlistLikeCheckBox.setImageResource(R.drawable.ic_like_off);
            } else {
                isChecked = true;
                playlistLikeCheckBox.setImageResource(R.drawable.ic_like_on);
            }

            adapterRequestListener.onCheckedChanged(mData.get(getAdapterPosition()), isChecked);
        }

        @OnClick(R.id.playlist_image_button_option)
        public void onClickOption(View view) {
        }
    }

    /**
     * Artist row. Its follow toggle is the one handler in this adapter that changes the model
     * itself.
     */
    public class ArtistViewHolder extends BaseViewHolder {
        @BindView(R.id.artist_items_container)
        RelativeLayout artistContainer;
        @BindView(R.id.artist_image_area)
        LinearLayout artistImageView;
        @BindView(R.id.artist_image_artist)
        ImageView artistImage;
        @BindView(R.id.artist_information_area)
        RelativeLayout artistInformationView;
        @BindView(R.id.artist_name)
        TextView artistNameText;
        @BindView(R.id.artist_country)
        TextView artistCountryText;
        @BindView(R.id.artist_text_follower_count)
        TextView artistFollowerCountText;
        @BindView(R.id.artist_text_songs_count)
        TextView artistSongsCountText;
        @BindView(R.id.artist_text_follow_status)
        TextView artistFollowStatusText;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void binding() {
            MusicsModel model = mData.get(getAdapterPosition());

            // Clears the image first; if the artist has no image, only the background is set
            // afterwards.
            artistImage.setImageResource(0);

            if (!model.getData().getArtist().getArtistImage().isEmpty()) {
                Picasso.with(mContext).load(model.getData().getArtist().getArtistImage()).placeholder(R.drawable.ic_user_no_image_small).error(R.drawable.ic_user_no_image_small).into(artistImage);
            } else {
                artistImage.setBackgroundResource(R.drawable.ic_user_bg);
            }

            artistNameText.setText(model.getData().getArtist().getArtistNameEng());
            // The country text is always blanked.
            artistCountryText.setText("");

            if (model.getData().getSongsCount() == 1) {
                artistSongsCountText.setText(mContext.getString(R.string.song, model.getData().getSongsCount()));
            } else {
                artistSongsCountText.setText(mContext.getString(R.string.songs, model.getData().getSongsCount()));
            }

            // When not following, the row shows the follow label and frame. When following, it
            // shows the followed label with black text.
            if (!model.getData().isFollowing()) {
                artistFollowStatusText.setTextColor(mContext.getResources().getColor(R.color.artist_followed_block_font_color));
                artistFollowStatusText.setBackground(mContext.getResources().getDrawable(R.drawable.background_follow_frame));
                artistFollowStatusText.setText(mContext.getString(R.string.follow));
            } else {
                artistFollowStatusText.setTextColor(mContext.getResources().getColor(R.color.common_black));
                artistFollowStatusText.setBackground(mContext.getResources().getDrawable(R.drawable.background_followed_frame));
                artistFollowStatusText.setText(mContext.getString(R.string.followed));
            }

            artistFollowerCountText.setText(String.valueOf(model.getData().getUserCount()));
        }

        @OnClick({R.id.artist_image_area, R.id.artist_information_area})
        public void onClickContents(View view) {
            // An artist with no music opens a dialog instead of calling the listener. The dialog's
            // button only closes it.
            if (mData.get(getAdapterPosition()).getData().getArtist().getMusicCount() > 0) {
                adapterRequestListener.onClickContents(view, mData.get(getAdapterPosition()), null);

            } else {
                CommonDialog dialog = new CommonDialog(mContext);
                dialog.showDialog(R.string.app_name, R.string.no_songs_message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }

        @OnClick(R.id.artist_text_follow_status)
        public void onFollowStatus(View view) {
            // Example: following with 10 followers becomes not following with 9, and not following
            // with 10 becomes following with 11. The model is changed in place, so later binds
            // show the new state.
            if (mData.get(getAdapterPosition()).getData().isFollowing()) {
                mData.get(getAdapterPosition()).getData().setFollowing(false);
                mData.get(getAdapterPosition()).getData().setUserCount(mData.get(getAdapterPosition()).getData().getUserCount() - 1);

                artistFollowStatusText.setTextColor(mContext.getResources().getColor(R.color.artist_followed_block_font_color));
                artistFollowStatusText.setBackground(mContext.getResources().getDrawable(R.drawable.background_follow_frame));
                artistFollowStatusText.setText(mContext.getString(R.string.follow));
            } else {
                mData.get(getAdapterPosition()).getData().setFollowing(true);
                mData.get(getAdapterPosition()).getData().setUserCount(mData.get(getAdapterPosition()).getData().getUserCount() + 1);

                artistFollowStatusText.setTextColor(mContext.getResources().getColor(R.color.common_black));
                artistFollowStatusText.setBackground(mContext.getResources().getDrawable(R.drawable.background_followed_frame));
                artistFollowStatusText.setText(mContext.getString(R.string.followed));
            }

            artistFollowerCountText.setText(String.valueOf(mData.get(getAdapterPosition()).getData().getUserCount()));
            // The listener is called after the views already show the new state. It receives both
            // views, the artist id and the new following flag.
            adapterRequestListener.onClickFollow(artistFollowStatusText, artistFollowerCountText, mData.get(getAdapterPosition()).getData().getArtist().getArtistId(), mData.get(getAdapterPosition()).getData().isFollowing());

        }
    }

    /**
     * Header row that only shows the model's index text. Header models carry no data.
     */
    class IndexHeaderViewHolder extends BaseViewHolder {
        @BindView(R.id.index_char)
        TextView nowIndexText;

        public IndexHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void binding() {
            MusicsModel model = mData.get(getAdapterPosition());
            nowIndexText.setText(model.getIndexHeader());
        }
    }

}
