/*
 * Shows album collections as rows with a Picasso-loaded cover, the English title, the Japanese
 * title and the play count. onBindViewHolder fills a recycled holder from the item at a position.
 * A tap on the row's container reads the item at the holder's current position, sends a screen hit
 * and an event, and opens PlaylistsAlbumsSongsActivity with the item's fields as extras plus the
 * type given to the constructor. The context must be an ActivityBase for the transition call that
 * follows the start.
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

public class HomeScreenAlbumsAdapter extends RecyclerView.Adapter<HomeScreenAlbumsAdapter.ViewHolder> {
    /**
     * Held as given, not copied, so later changes by the caller are seen by later binds and clicks
     * once the RecyclerView is notified.
     */
    private ArrayList<AlphaCollection> items;
    private Context context;
    /**
     * The adapter never reads this itself; it is only forwarded under ExtraKey.TYPE when a row is
     * opened.
     */
    private int type;

    public HomeScreenAlbumsAdapter(Context mContext, ArrayList<AlphaCollection> items, int type) {
        this.context = mContext;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty: null gives 0 rows, a list of 5 gives 5.
        return (null != items ? items.size() : 0);
    }

    @Override
    public HomeScreenAlbumsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.playlists_albums_items_list, viewGroup, false);
        return new HomeScreenAlbumsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeScreenAlbumsAdapter.ViewHolder viewHolder, int position) {
        // Clears the recycled holder's previous cover first, so the old image does not show while
        // the new one loads.
        viewHolder.playlistCover.setImageResource(0);
        // An empty image string skips the network load entirely. getImage must not return null, or
        // isEmpty throws.
        if(!items.get(position).getImage().isEmpty()){
            // The placeholder shows while loading and the error image if the load fails. A new
            // into() on the same view also replaces any earlier request for it.
            Picasso.with(context)
                    .load(items.get(position).getImage())
                    .placeholder(R.drawable.ic_album_no_image)
                    .error(R.drawable.ic_album_no_image)
                    .into(viewHolder.playlistCover);
        }else{
            // A load still pending from the holder's earlier row must not land here.
            Picasso.with(context).cancelRequest(viewHolder.playlistCover);
            viewHolder.playlistCover.setImageResource(R.drawable.ic_album_no_image);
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

            // getAdapterPosition() gives the row's position at click time, which can differ from
            // its position when it was bound, and is NO_POSITION while the row is being replaced.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: a row bound at position 3 that moves to 2 after an item above it is removed
            // opens the item now at 2, which is the one it displays.
            AlphaCollection row = items.get(getAdapterPosition());

            // The screen hit is sent before the event, and both go out before the new activity is
            // started.
            SelsaViaApplication.sendGAScreen(context, context.getString(R.string.screen_home_album));
            // The event label is the category text, a colon, then whatever
            // CommonUtils.subStringDelimiter builds from "/" and the two titles.
            SelsaViaApplication.sendGAEvent(context, context.getString(R.string.category_album),
                    context.getString(R.string.category_album)+":"+CommonUtils.subStringDelimiter("/", row.getTitleJp(), row.getTitleEn()), null);

            // The extra keys are plain strings, so any rename must be matched wherever the
            // receiving activity reads them.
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

            // startActivity runs before the cast on the next line. A context that is not an
            // ActivityBase therefore throws ClassCastException after the new screen has already
            // been requested.
            context.startActivity(i);
            ((ActivityBase) context).overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_left_out);
        }
    }
}
