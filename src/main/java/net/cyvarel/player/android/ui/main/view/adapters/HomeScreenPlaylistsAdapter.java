/*
 * Shows playlist collections as rows with a Picasso-loaded cover, the English title, the Japanese
 * title and the play count. It uses the same row layout and field set as the album adapter. A tap
 * on the row's container reads the item at the holder's current position, sends a playlist screen
 * hit and a channel event, and opens PlaylistsAlbumsSongsActivity with the item's fields and the
 * constructor's type as extras. The context must be an ActivityBase for the transition call after
 * the start.
 */
package net.cyvarel.player.android.ui.main.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.ui.playlists.view.PlaylistsAlbumsSongsActivity;
import net.selsavia.backend.AlphaCollection;

public class HomeScreenPlaylistsAdapter extends RecyclerView.Adapter<HomeScreenPlaylistsAdapter.ViewHolder> {

    /**
     * Held as given, not copied, so later caller changes show up in later binds and clicks once
     * the RecyclerView is notified.
     */
    private ArrayList<AlphaCollection> items;
    private Context context;
    /**
     * Never read by the adapter itself; it is only forwarded under ExtraKey.TYPE when a row is
     * opened.
     */
    private int type;

    public HomeScreenPlaylistsAdapter(Context mContext, ArrayList<AlphaCollection> items, int type) {
        this.context = mContext;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // Null counts as empty: null gives 0 rows, a list of 8 gives 8.
        return (null != items ? items.size() : 0);
    }

    @Override
    public HomeScreenPlaylistsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.playlists_albums_items_list, viewGroup, false);
        return new HomeScreenPlaylistsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeScreenPlaylistsAdapter.ViewHolder viewHolder, int position) {
        // Clears the recycled holder's old cover so it does not flash while the new one loads.
        viewHolder.playlistCover.setImageResource(0);
        // An empty image string skips loading. getImage must not return null, or isEmpty throws.
        if(!items.get(position).getImage().isEmpty()){
            // The playlist placeholder shows while loading and also replaces the cover if the load
            // fails.
            Picasso.with(context)
                    .load(items.get(position).getImage())
                    .placeholder(R.drawable.ic_playlist_no_image)
                    .error(R.drawable.ic_playlist_no_image)
                    .into(viewHolder.playlistCover);
        }else{
            // A load still pending from the holder's earlier row must not land here.
            Picasso.with(context).cancelRequest(viewHolder.playlistCover);
            viewHolder.playlistCover.setImageResource(R.drawable.ic_playlist_no_image);
        }

        // The English title goes in the title view and the Japanese title in the view bound as
        // userName.
        viewHolder.playlistTitle.setText(items.get(position).getTitleEn());
        viewHolder.userName.setText(items.get(position).getTitleJp());
        viewHolder.playedCounter.setText(String.valueOf(items.get(position).getPlayCount()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.home_screen_fragments_image_playlists_albums_artists) ImageView playlistCover;
        @BindView(R.id.home_screen_fragments_user_artist_name) TextView userName;
        @BindView(R.id.home_screen_fragments_playlist_albums_title) TextView playlistTitle;
        @BindView(R.id.home_screen_fragments_number_listened_songs) TextView playedCounter;
        @BindView(R.id.home_screen_fragments_playlists_albums_container) FrameLayout mContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.home_screen_fragments_playlists_albums_container)
        public void onClick(View v) {

            // The position is read at click time, not captured at bind time. It is NO_POSITION
            // while the row is being removed or replaced.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: a row bound at position 5 that moves to 6 after an item is inserted above
            // it opens the item now at 6, which is the one it displays.
            AlphaCollection row = items.get(getAdapterPosition());

            // The screen hit and the event are sent before the new activity is started.
            SelsaViaApplication.sendGAScreen(context, context.getString(R.string.screen_home_playlist));
            // The event label is the channel category text, a colon, then whatever
            // CommonUtils.subStringDelimiter builds from "/" and the two titles.
            SelsaViaApplication.sendGAEvent(context, context.getString(R.string.category_channel),
                    context.getString(R.string.category_channel)+":"+CommonUtils.subStringDelimiter("/", row.getTitleJp(), row.getTitleEn()), null);

            // The extra keys are plain strings and must match wherever the receiving activity
            // reads them.
            Intent i = new Intent(context, PlaylistsAlbumsSongsActivity.class);
            i.putExtra("collection_id", row.getCollectionId());
            i.putExtra("artist_name", row.getTitleJp());
            i.putExtra(ActivityBase.ExtraKey.TYPE.toString(), type);
            i.putExtra("playlist_name", row.getTitleEn());
            i.putExtra("number", Integer.valueOf(row.getNumber()));
            i.putExtra("album_image", row.getImage());
            i.putExtra("thumb", row.getThumb());
            i.putExtra("start_date", row.getStartDatetime());
            i.putExtra("end_date", row.getEndDatetime());
            i.putExtra("is_public", row.getIsPublic());
            i.putExtra("follows_count", row.getFollowsCount());
            i.putExtra("follows_flag", row.getFollowFlag());
            i.putExtra("played_count", row.getPlayCount());
            i.putExtra("likes_count", row.getLikeCount());
            i.putExtra("likes_flag", row.getLikeFlag());

            // startActivity runs before the cast below. A context that is not an ActivityBase
            // throws ClassCastException after the new screen has already been requested.
            context.startActivity(i);
            ((ActivityBase) context).overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_left_out);
        }
    }
}
