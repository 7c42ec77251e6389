/*
 * Connects SearchScreenActivity's annotated fields to views inside a source view, wires its two
 * click handlers, and undoes all of this in unbind. The one-argument constructor uses the window's
 * decor view as the source, and the superclass binding runs first for the base activity's own
 * fields. Clicks on leftImageButton go to backButton and clicks on rightButton go to cancel, each
 * through a DebouncingOnClickListener. The clicked views are also kept in their own fields, so
 * unbind can detach the listeners after the activity's references have been nulled.
 */
package net.cyvarel.player.android.ui.search.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

public class SearchScreenActivity_ViewBinding extends ActivityBase_ViewBinding {
    private SearchScreenActivity target;

    private View leftImageButtonView;
    private View rightButtonView;

    @UiThread
    public SearchScreenActivity_ViewBinding(SearchScreenActivity target) {
        // The decor view holds the window's whole view tree, so every id used below can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchScreenActivity_ViewBinding(final SearchScreenActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing view or one of the wrong type throws at once, with a message that names the
        // field.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.tabLayoutContainer = Utils.findRequiredViewAsType(source, R.id.search_screen_tabs_layout, "field 'tabLayoutContainer'", FrameLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.search_screen_tabs_result, "field 'tabLayout'", TabLayout.class);
        target.fragmentsContainer = Utils.findRequiredViewAsType(source, R.id.search_screen_fragments_container, "field 'fragmentsContainer'", FrameLayout.class);
        // Found and cast in two steps, because the same view also gets a click listener and is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.leftImageButton, "field 'leftImageButton' and method 'backButton'");
        target.leftImageButton = Utils.castView(view, R.id.leftImageButton, "field 'leftImageButton'", ImageButton.class);
        leftImageButtonView = view;
        // The debouncing listener drops rapid repeat clicks, so backButton is not run twice for
        // one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backButton(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'cancel'");
        target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", Button.class);
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel(v);
            }
        });
        target.rightView = Utils.findRequiredViewAsType(source, R.id.rightView, "field 'rightView'", FrameLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.toolbar_header_container, "field 'header'", RelativeLayout.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_screen_container, "field 'searchContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchScreenActivity target = this.target;
        // A second call to unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.tabLayoutContainer = null;
        target.tabLayout = null;
        target.fragmentsContainer = null;
        target.leftImageButton = null;
        target.rightButton = null;
        target.rightView = null;
        target.header = null;
        target.searchContainer = null;

        // Removing the listeners drops their references to the activity, which would otherwise
        // stay reachable from the views.
        leftImageButtonView.setOnClickListener(null);
        leftImageButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;

        // The base class's bindings are released last, after this class's own fields.
        super.unbind();
    }
}
