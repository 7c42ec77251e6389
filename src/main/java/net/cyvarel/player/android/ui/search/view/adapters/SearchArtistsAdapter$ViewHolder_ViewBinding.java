/*
 * Binds the six view fields of a SearchArtistsAdapter.ViewHolder to views in its row and sends
 * clicks on the row container to the holder's onClick. unbind nulls these fields and detaches the
 * click listener. It may run only once, and a second call throws IllegalStateException.
 */
package net.cyvarel.player.android.ui.search.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;

public class SearchArtistsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchArtistsAdapter.ViewHolder target;

    private View artistContainerView;

    @UiThread
    public SearchArtistsAdapter$ViewHolder_ViewBinding(final SearchArtistsAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // The container serves as both a field and the click target, so it is looked up once and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.search_artist_container, "field 'artistContainer' and method 'onClick'");
        target.artistContainer = Utils.castView(view, R.id.search_artist_container, "field 'artistContainer'", LinearLayout.class);
        artistContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each of these views is required: if one is missing from the row layout, binding throws
        // when the holder is created.
        target.artistsPhoto = Utils.findRequiredViewAsType(source, R.id.artist_image_artist, "field 'artistsPhoto'", CircleImageView.class);
        target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
        target.artistCountry = Utils.findRequiredViewAsType(source, R.id.artist_country, "field 'artistCountry'", TextView.class);
        target.artistFollowersCount = Utils.findRequiredViewAsType(source, R.id.artist_text_follower_count, "field 'artistFollowersCount'", TextView.class);
        target.artistSongsCount = Utils.findRequiredViewAsType(source, R.id.artist_text_songs_count, "field 'artistSongsCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchArtistsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.artistContainer = null;
        target.artistsPhoto = null;
        target.artistName = null;
        target.artistCountry = null;
        target.artistFollowersCount = null;
        target.artistSongsCount = null;

        // Detaching the listener releases its hold on the holder through the captured target.
        artistContainerView.setOnClickListener(null);
        artistContainerView = null;
    }
}
