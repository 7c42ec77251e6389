/*
 * Shows artists as rows with a circular photo and the English name. Binding loads the photo with
 * Picasso. For an empty image string it instead cancels any pending load and sets a fallback
 * background. Tapping the photo reads the artist at the holder's current position, sends a screen
 * hit and an event, and opens ArtistsScreenActivity with the artist id. The context must be a
 * TabActivityBase for the transition call.
 */
package net.cyvarel.player.android.ui.main.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.views.TabActivityBase;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenActivity;
import net.selsavia.backend.Artist;

public class HomeScreenArtistsAdapter extends RecyclerView.Adapter<HomeScreenArtistsAdapter.ViewHolder> {
    /**
     * Must not be null: getItemCount calls size on it directly, so a null list throws
     * NullPointerException at the first layout.
     */
    private ArrayList<Artist> items;
    private Context context;

    public HomeScreenArtistsAdapter(Context mContext, ArrayList<Artist> items) {
        this.context = mContext;
        this.items = items;
        // With stable ids, RecyclerView matches holders to items through getItemId, which here
        // returns the position itself.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public HomeScreenArtistsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.artists_items_list, viewGroup, false);
        return new HomeScreenArtistsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Artist artist = items.get(position);

        // Clears the previous artist's photo from the recycled holder before the new one is set or
        // loaded.
        holder.artistsPhoto.setImageResource(0);

        if (artist.getArtistImage().isEmpty()) {
            // A load still pending from the holder's earlier artist must not land here.
            Picasso.with(context).cancelRequest(holder.artistsPhoto);
            // The fallback goes on the background, not the image. It shows through because the
            // image was cleared above.
            holder.artistsPhoto.setBackgroundResource(R.drawable.ic_user_bg);
        } else {
            // No placeholder or error drawable is given, so the photo stays blank until the load
            // succeeds.
            Picasso.with(context).load(artist.getArtistImage()).into(holder.artistsPhoto);
        }

        holder.artistName.setText(artist.getArtistNameEng());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_screen_fragment_artist_circleimage_artists) CircleImageView artistsPhoto;
        @BindView(R.id.home_screen_fragmemnt_artists_text_name) TextView artistName;
        @BindView(R.id.home_screen_fragmemnt_artists_text_country) TextView artistCountry;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.home_screen_fragment_artist_circleimage_artists)
        public void onClick(View v) {
            // NO_POSITION while the row is being removed or replaced.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }

            // Example: an artist bound at position 4 that moves to 3 after an earlier item is
            // removed opens the artist now at 3.
            Artist row = items.get(getAdapterPosition());

            SelsaViaApplication.sendGAScreen(context, context.getString(R.string.screen_home_artist));
            SelsaViaApplication.sendGAEvent(context, context.getString(R.string.category_artist),
                    context.getString(R.string.category_artist) + ":" + CommonUtils.subStringDelimiter("/", row.getArtistName(), row.getArtistNameEng()), null);

            Intent i = new Intent(context, ArtistsScreenActivity.class);
            // Only the artist id is passed; the opened activity gets nothing else from this row.
            i.putExtra("artist_id", row.getArtistId());
            context.startActivity(i);
            ((TabActivityBase) context).overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_right_out);
        }

    }
}
