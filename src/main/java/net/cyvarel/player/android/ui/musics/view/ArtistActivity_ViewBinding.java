/*
 * Binds the artist screen's views to its fields. The constructor finds each required view by id in
 * the source view, casts it to the field's type and assigns it, and routes clicks on the sort area
 * to onClickSortBy through a debouncing listener. unbind undoes this by nulling the fields and
 * that listener, and may run once per binding.
 */
package net.cyvarel.player.android.ui.musics.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ContentsActivityBase_ViewBinding;
import net.cyvarel.player.android.ui.customComponent.sortView.view.SortView;

public class ArtistActivity_ViewBinding extends ContentsActivityBase_ViewBinding {
    private ArtistActivity target;

    private View sortByAreaView;

    @UiThread
    public ArtistActivity_ViewBinding(ArtistActivity target) {
        // The decor view is used as the source, so the layout must already be in place, as
        // onCreate does by calling includeContents before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArtistActivity_ViewBinding(final ArtistActivity target, View source) {
        // The base class binds its own views first, before this class binds the artist screen's
        // views.
        super(target, source);

        this.target = target;

        View view;
        target.nowIndexText = Utils.findRequiredViewAsType(source, R.id.index_char, "field 'nowIndexText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sort_by_area, "field 'sortByArea' and method 'onClickSortBy'");
        target.sortByArea = Utils.castView(view, R.id.sort_by_area, "field 'sortByArea'", LinearLayout.class);
        // This view is kept so unbind can detach its click listener.
        sortByAreaView = view;
        // Rapid repeated taps are filtered, so the sort view's visibility is not toggled twice by
        // one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSortBy(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.menu_artist_swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.menu_artist_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.indexView = Utils.findRequiredViewAsType(source, R.id.menu_artist_index_body, "field 'indexView'", LinearLayout.class);
        target.sortView = Utils.findRequiredViewAsType(source, R.id.sort_selector, "field 'sortView'", SortView.class);
    }

    @Override
    public void unbind() {
        ArtistActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nowIndexText = null;
        target.sortByArea = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.indexView = null;
        target.sortView = null;

        // The anonymous listener captures the activity, so clearing it drops that reference.
        sortByAreaView.setOnClickListener(null);
        sortByAreaView = null;

        super.unbind();
    }
}
