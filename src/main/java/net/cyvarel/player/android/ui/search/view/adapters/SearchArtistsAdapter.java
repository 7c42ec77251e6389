/*
 * Shows a list of Artist objects as rows, each with a photo, a name, a follower count and a
 * singular or plural songs label. Tapping a row opens ArtistsScreenActivity with that artist's id.
 * Rows are inflated from search_artist_items_list and bound through ButterKnife in ViewHolder. The
 * constructor's context is used to inflate rows, load images and look up strings, and on click it
 * is cast to SearchScreenActivity to set the transition animation, so it has to be that activity.
 */
package net.cyvarel.player.android.ui.search.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenActivity;
import net.cyvarel.player.android.ui.search.view.SearchScreenActivity;
import net.selsavia.backend.Artist;

public class SearchArtistsAdapter extends RecyclerView.Adapter<SearchArtistsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Artist> items;
    private int selectedItem;

    public SearchArtistsAdapter(Context context, ArrayList<Artist> items) {
        this.context = context;
        this.items = items;
        this.selectedItem = 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return (items != null) ? items.size() : 0;
    }

    //Вызывается для генерации новой view с помощью LayoutInflater, который создается из context
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.search_artist_items_list, viewGroup, false);
        return new ViewHolder(view);
    }

    //процедура, которая отвечает за заполнение данных
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Recycled holders may still show an earlier artist's image, so it is cleared before the
        // new one is set.
        holder.artistsPhoto.setImageResource(0);
        // An empty image URL shows a background drawable. Otherwise Picasso shows ic_logo while
        // loading and ic_error_icon if loading fails.
        if (items.get(position).getArtistImage().isEmpty()) {
            holder.artistsPhoto.setBackgroundResource(R.drawable.ic_user_bg);
        } else {
            Picasso.with(context).load(items.get(position).getArtistImage())
                    .placeholder(R.drawable.ic_logo).error(R.drawable.ic_error_icon)
                    .into(holder.artistsPhoto);
        }

        holder.artistName.setText(items.get(position).getArtistName());
        // Country is always blank, even if a recycled row showed text there before.
        holder.artistCountry.setText("");
        holder.artistFollowersCount.setText(String.valueOf(items.get(position).getFollowsCount()));
        // Only a count of exactly 1 uses the singular string. Counts such as 0 or 5 use the plural
        // one, with the count passed as the format argument.
        if (items.get(position).getMusicCount() == 1) {
            holder.artistSongsCount.setText(context.getString(R.string.song,
                    items.get(position).getMusicCount()));
        } else {
            holder.artistSongsCount.setText(context.getString(R.string.songs,
                    items.get(position).getMusicCount()));
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself as the id and records it in selectedItem.
        selectedItem = position;
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_artist_container)
        LinearLayout artistContainer;
        @BindView(R.id.artist_image_artist)
        CircleImageView artistsPhoto;
        @BindView(R.id.artist_name)
        TextView artistName;
        @BindView(R.id.artist_country)
        TextView artistCountry;
        @BindView(R.id.artist_text_follower_count)
        TextView artistFollowersCount;
        @BindView(R.id.artist_text_songs_count)
        TextView artistSongsCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.search_artist_container)
        public void onClick(View v) {
            Intent intent = new Intent(context, ArtistsScreenActivity.class);
            // getAdapterPosition is read at click time, so it gives the row's current place in
            // items even if the list has shifted since binding.
            intent.putExtra("artist_id", items.get(getAdapterPosition()).getArtistId());
            context.startActivity(intent);
            ((SearchScreenActivity) context).overridePendingTransition(R.anim.activity_slide_right_in,
                    R.anim.activity_slide_right_out);
        }
    }
}
