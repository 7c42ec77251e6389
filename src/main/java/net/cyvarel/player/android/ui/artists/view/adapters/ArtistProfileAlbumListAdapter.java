/*
 * Shows an artist's albums in a RecyclerView, one row per ModelAlbums with its cover loaded by
 * Picasso and its title below it. ButterKnife wires each row's views into a ViewHolder when the
 * holder is created. Tapping a cover reads the album at the holder's current adapter position and
 * passes its id, a category-prefixed label and its cover to the listener, if one was given. The
 * adapter keeps the caller's list object rather than a copy.
 */
package net.cyvarel.player.android.ui.artists.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.artists.model.ModelAlbums;
import net.cyvarel.player.android.ui.artists.view.adapters.listener.ArtistPlaylistAdapterRequestListener;

public class ArtistProfileAlbumListAdapter extends RecyclerView.Adapter<ArtistProfileAlbumListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<ModelAlbums> items;
    private ArtistPlaylistAdapterRequestListener listener;

    public ArtistProfileAlbumListAdapter(Context mContext, ArrayList<ModelAlbums> items, ArtistPlaylistAdapterRequestListener listener) {
        this.context = mContext;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.artists_screen_items_albums_playlist, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Clears the recycled holder's old image first, so another album's cover is not shown
        // while Picasso loads the new one.
        holder.albumCover.setImageResource(0);
        Picasso.with(context).load(items.get(position).getAlbumCover()).into(holder.albumCover);
        holder.albumTitle.setText(items.get(position).getAlbumTitle());
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an album's id shifts when rows are inserted or
        // removed before it.
        return position;
    }

    /**
     * Non-static, so onClick can reach the adapter's listener, items and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.artists_screen_playlist_albums_cover)
        ImageView albumCover;

        @BindView(R.id.artists_screen_playlist_albums_title)
        TextView albumTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.artists_screen_playlist_albums_cover})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.artists_screen_playlist_albums_cover:
                    // Without a listener, a tap on the cover does nothing.
                    if (listener != null) {
                        // getAdapterPosition() is read at tap time, so it reflects where the row
                        // is now. The label is the album category string, a colon, then the title;
                        // for a title "Blue" it becomes that string followed by ":Blue".
                        listener.onClickAlbumItem(items.get(getAdapterPosition()).getId(), context.getString(R.string.category_album) + ":" + items.get(getAdapterPosition()).getAlbumTitle(), items.get(getAdapterPosition()).getAlbumCover());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
