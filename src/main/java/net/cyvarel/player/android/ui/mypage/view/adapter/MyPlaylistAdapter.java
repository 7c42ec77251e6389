/*
 * Lists the user's playlists (AlphaCollection items) in a RecyclerView and lets them be removed in
 * edit mode. Each ViewHolder fills its row from the item at its adapter position: cover image via
 * Picasso, English and Japanese titles, an optional song count and, depending on the screen mode,
 * either the option image or the remove and menu images. changeMode switches the mode and redraws
 * all rows. Tapping a row reports the playlist to the listener. Tapping remove asks for
 * confirmation and calls the collections module to delete the playlist; on success the adapter
 * drops it from the shared list and refreshes.
 */
package net.cyvarel.player.android.ui.mypage.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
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

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.ui.mypage.view.MyPageActivity;
import net.cyvarel.player.android.ui.mypage.view.adapter.listener.PlaylistAdapterRequestListener;
import net.cyvarel.player.android.ui.mypage.view.popup.PlaylistMenuPopup;
import net.selsavia.backend.AlphaCollection;
import net.selsavia.backend.CollectionItemActionObserver;
import net.selsavia.backend.CollectionsModule;
import net.selsavia.backend.ErrorResponse;

public class MyPlaylistAdapter extends RecyclerView.Adapter<MyPlaylistAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<AlphaCollection> mData = new ArrayList<AlphaCollection>();
    private PlaylistAdapterRequestListener listener;

    private LayoutInflater mInflater;
    /**
     * Decides for each row whether the read-only option image or the edit-mode remove and menu
     * images show; it is set by the constructor and by changeMode.
     */
    private MyPageActivity.SCREEN_MODE screen_mode;
    private PlaylistMenuPopup popup;
    /**
     * Used only for the delete request made from the remove confirmation.
     */
    private CollectionsModule collectionsModule;

    public MyPlaylistAdapter(Context context,
                             LayoutInflater inflater,
                             CollectionsModule collectionsModule,
                             ArrayList<AlphaCollection> data,
                             MyPageActivity.SCREEN_MODE mode,
                             PlaylistAdapterRequestListener listener) {

        this.mContext = context;
        this.mInflater = inflater;
        // The list is the caller's own, so playlists removed after a successful delete disappear
        // from it too.
        this.mData = data;
        this.collectionsModule = collectionsModule;
        this.screen_mode = mode;
        this.listener = listener;

        setHasStableIds(true);
    }

    @NonNull
    @Override
    public MyPlaylistAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyPlaylistAdapter.ViewHolder(mInflater.inflate(R.layout.playlist_row_items_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyPlaylistAdapter.ViewHolder holder, int position) {
        holder.execute();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {

        // The id is the position, so after a removal each later row takes a new id; the delete
        // path therefore refreshes with notifyDataSetChanged.
        return position;
    }

    public void changeMode(MyPageActivity.SCREEN_MODE mode) {

        screen_mode = mode;
        // Redraws every row so that each execute applies the new mode's visibility rules.
        notifyDataSetChanged();
    }

    /**
     * Holds one row's bound views and reads mData, mContext, screen_mode and listener from the
     * enclosing adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playlist_image_area) LinearLayout playlistImageView;
        @BindView(R.id.playlist_image_playlist) ImageView playlistImage;

        @BindView(R.id.playlist_information_area) RelativeLayout playlistInformationView;
        @BindView(R.id.playlist_title) TextView playlistTitleText;
        @BindView(R.id.playlist_artist) TextView playlistArtistNameText;
        @BindView(R.id.playlist_image_music_icon) ImageView playlistSongsIcon;
        @BindView(R.id.playlist_text_songs_count) TextView playlistSongsCountText;
        @BindView(R.id.playlist_text_songs_count_unit) TextView playlistSongsUnitText;
        @BindView(R.id.playlist_image_total_play_time_icon) ImageView playlistTotalTimeIcon;
        @BindView(R.id.playlist_text_total_play_time) TextView playlistTotalTimeText;

        @BindView(R.id.playlist_image_button_like) ImageView playlistLikeCheckBox;
        @BindView(R.id.playlist_image_button_option) ImageView playlistOptionImage;
        @BindView(R.id.playlist_image_button_menu) ImageView playlistMenuImage;
        @BindView(R.id.playlist_image_remove_button) ImageView playlistRemoveImage;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        public void execute() {
            // Reads the position itself rather than taking it from onBindViewHolder.
            AlphaCollection row = mData.get(getAdapterPosition());

            // Clears any image a recycled holder may still carry before the new one is loaded or
            // chosen.
            playlistImage.setImageResource(0);
            if (!TextUtils.isEmpty(row.getImage())) {
                // Picasso shows the no-image drawable while loading and if the load fails, so the
                // row is never left blank after a request.
                Picasso.with(mContext)
                        .load(row.getImage())
                        .placeholder(R.drawable.ic_playlist_no_image)
                        .error(R.drawable.ic_playlist_no_image)
                        .into(playlistImage);
            } else {
                // With no URL the no-image drawable is set directly, without Picasso.
                playlistImage.setImageResource(R.drawable.ic_playlist_no_image);
            }

            // playlist title (English)
            playlistTitleText.setText(row.getTitleEn());

            // playlist title (Japanese)
            playlistArtistNameText.setText(row.getTitleJp());

            // getNumber is a string. An empty or null value hides the icon, count and unit
            // together, and a present value shows all three again, which matters for recycled
            // rows.
            if (!TextUtils.isEmpty(row.getNumber())) {
                // songs count
                playlistSongsIcon.setVisibility(View.VISIBLE);
                playlistSongsCountText.setVisibility(View.VISIBLE);
                playlistSongsUnitText.setVisibility(View.VISIBLE);
                playlistSongsCountText.setText(row.getNumber());
            } else {
                // hide songs information (not visible)
                playlistSongsIcon.setVisibility(View.GONE);
                playlistSongsCountText.setVisibility(View.GONE);
                playlistSongsUnitText.setVisibility(View.GONE);
            }

            if (row.getLikeFlag()) {
                playlistLikeCheckBox.setImageResource(R.drawable.ic_like_on);
            } else {
                playlistLikeCheckBox.setImageResource(R.drawable.ic_like_off);
            }

            // not available on my page
            playlistTotalTimeIcon.setVisibility(View.GONE);
            // Empty text clears any total time a recycled row might otherwise show.
            playlistTotalTimeText.setText("");
            playlistLikeCheckBox.setVisibility(View.GONE);

            // option menu
            playlistOptionImage.setImageResource(R.drawable.ic_pushbtn);
            // SRC_ATOP draws the fixed colour only over the icon's opaque pixels, tinting it
            // without filling its transparent area.
            playlistOptionImage.setColorFilter(0xffc1c1c1, PorterDuff.Mode.SRC_ATOP);

            // Modes other than READ and EDIT leave the three images as the recycled row had them.
            switch (screen_mode) {

                case READ:
                    // read only mode
                    playlistRemoveImage.setVisibility(View.GONE);
                    playlistOptionImage.setVisibility(View.VISIBLE);
                    playlistMenuImage.setVisibility(View.GONE);

                    break;

                case EDIT:
                    // edit
                    playlistRemoveImage.setVisibility(View.VISIBLE);
                    playlistOptionImage.setVisibility(View.GONE);
                    playlistMenuImage.setVisibility(View.VISIBLE);

                    break;

                default:
                    break;

            }
        }

        @OnClick({R.id.playlist_image_area,
                R.id.playlist_information_area})
        public void onClickInformation(View v) {
            // A row whose item was just changed or removed has no position until the next layout.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // The whole AlphaCollection is passed, not just its id.
            if (listener != null) {
                listener.onClickContents(mData.get(getAdapterPosition()));
            }
        }

        @OnClick(R.id.playlist_image_remove_button)
        public void onClickRemoveCheck(View v) {
            // setCancelable(false) means back or outside taps can't close the dialog, so the user
            // must choose OK or Cancel.
            new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setMessage(R.string.dialog_remove_playlist_alert)
                    .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // remove a playlist (collection item)
                            final CommonDialog dialogs = new CommonDialog(mContext);
                            // The progress dialog stays up until the delete reports success or
                            // failure.
                            dialogs.showProgressDialog(R.string.dialog_progress_loading);

                            // The playlist is taken from the holder's position at the moment OK is
                            // pressed.
                            final AlphaCollection playlist = mData.get(getAdapterPosition());
                            // The result arrives through the observer, which dismisses the
                            // progress dialog in both outcomes.
                            collectionsModule.requestDeleteCollection(playlist.getCollectionId(),
                                    new CollectionItemActionObserver() {
                                        @Override
                                        public void onCollectionItemActionSuccess() {

                                            // Checks isShowing so dismiss is skipped if the
                                            // progress dialog is already gone.
                                            if (dialogs.isShowing()) dialogs.dismiss();

                                            // Removes that playlist's row, wherever the list
                                            // holds it when the response arrives. The full
                                            // refresh also renumbers the position-based ids.
                                            mData.remove(playlist);
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onCollectionItemActionFailed(ErrorResponse errorResponse) {

                                            if (dialogs.isShowing()) dialogs.dismiss();

                                            // The list is left unchanged on failure; the error is
                                            // reported through CommonUtils.onAPIError.
                                            CommonUtils.onAPIError(mContext, errorResponse, null, null);
                                        }
                                    });
                        }
                    })
                    .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                        // Cancel only closes the dialog; nothing is requested.
                        public void onClick(DialogInterface dialog, int which) { }
                    })
                    .setCancelable(false)
                    .show();
        }
    }
}
