/*
 * Finds the fragment's views by ID under a given root view, assigns them to the fragment's fields,
 * and sends clicks on six of them to the fragment's single onClick through debouncing listeners.
 * The constructor does every lookup at once, and unbind reverses it by nulling each field it set
 * on the fragment and detaching the listeners. The binding keeps the six clickable views in its
 * own fields because the fragment's fields are nulled before the listeners are removed. unbind may
 * run only once per binding, since a second call throws.
 */
package net.cyvarel.player.android.ui.artists.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;

/**
 * Implements Butter Knife's Unbinder so the fragment can release all of its bound views through
 * one unbind call.
 */
public class ArtistsScreenFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; unbind sets it to null, and that null also marks
     * the binding as already cleared.
     */
    private ArtistsScreenFragment target;

    /**
     * Clickable views are kept here rather than read back from the fragment, so unbind can still
     * detach their listeners after it has nulled the fragment's fields.
     */
    private View viewTipMe;
    private View viewFollow;
    private View viewFacebook;
    private View viewTwitter;
    private View viewInstagram;
    private View viewSend;

    /**
     * Every view must exist under source, because the required-view lookups fail when an ID is
     * missing; the description string names the field, and the handler where one is bound, for
     * that failure.
     */
    @UiThread
    public ArtistsScreenFragment_ViewBinding(final ArtistsScreenFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, which needs both a typed field value and a click
        // listener.
        View view;
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.artist_screen_following_coordinator_layout, "field 'mContainer'", CoordinatorLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.artists_screen_following_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.artistCover = Utils.findRequiredViewAsType(source, R.id.artists_screen_following_image_user_image, "field 'artistCover'", ImageView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.artists_screen_following_viewpager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.artist_screen_following_tablayout, "field 'tabLayout'", TabLayout.class);
        // Looked up as a plain View first so the same reference can be stored for unbind and given
        // a listener; castView then checks that it really is a Button before it goes into the
        // field.
        view = Utils.findRequiredView(source, R.id.artists_screen_following_tip_me_button, "field 'btnTips' and method 'onClick'");
        target.btnTips = Utils.castView(view, R.id.artists_screen_following_tip_me_button, "field 'btnTips'", Button.class);
        viewTipMe = view;
        // The debouncing listener drops a click that arrives right after another one, and its
        // handler is the fragment's shared onClick, which has to tell the buttons apart by the
        // clicked view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.artists_screen_following_follow_button, "field 'btnFollow' and method 'onClick'");
        target.btnFollow = Utils.castView(view, R.id.artists_screen_following_follow_button, "field 'btnFollow'", Button.class);
        viewFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The three social buttons are ImageViews, not Buttons, but are wired the same way to the
        // same onClick.
        view = Utils.findRequiredView(source, R.id.artists_screen_following_facebook_button, "field 'btnFacebook' and method 'onClick'");
        target.btnFacebook = Utils.castView(view, R.id.artists_screen_following_facebook_button, "field 'btnFacebook'", ImageView.class);
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.artists_screen_following_twitter_button, "field 'btnTwitter' and method 'onClick'");
        target.btnTwitter = Utils.castView(view, R.id.artists_screen_following_twitter_button, "field 'btnTwitter'", ImageView.class);
        viewTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.artists_screen_following_instagram_button, "field 'btnInstagram' and method 'onClick'");
        target.btnInstagram = Utils.castView(view, R.id.artists_screen_following_instagram_button, "field 'btnInstagram'", ImageView.class);
        viewInstagram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.txtArtistName = Utils.findRequiredViewAsType(source, R.id.artists_screen_following_text_artist_name, "field 'txtArtistName'", TextView.class);
        target.txtArtistCountry = Utils.findRequiredViewAsType(source, R.id.artists_screen_following_text_artist_country, "field 'txtArtistCountry'", TextView.class);
        target.replyLayout = Utils.findRequiredViewAsType(source, R.id.alphaposts_reply_layout, "field 'replyLayout'", CardView.class);
        target.userPhoto = Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_posts_user_image, "field 'userPhoto'", CircleImageView.class);
        target.editNewPost = Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_posts_new_post_edittext, "field 'editNewPost'", EditText.class);
        target.editNewBody = Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_posts_new_body_edittext, "field 'editNewBody'", EditText.class);
        // The send button is the last clickable view and joins the same onClick as the buttons
        // above.
        view = Utils.findRequiredView(source, R.id.artist_screen_fragment_posts_send_button, "field 'btnSend' and method 'onClick'");
        target.btnSend = Utils.castView(view, R.id.artist_screen_fragment_posts_send_button, "field 'btnSend'", ImageView.class);
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared before anything else, so a second
        // unbind finds null and throws instead of clearing the fragment twice.
        ArtistsScreenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removes the fragment's references to each view this binding gave it.
        target.mContainer = null;
        target.scrollView = null;
        target.artistCover = null;
        target.pager = null;
        target.tabLayout = null;
        target.btnTips = null;
        target.btnFollow = null;
        target.btnFacebook = null;
        target.btnTwitter = null;
        target.btnInstagram = null;
        target.txtArtistName = null;
        target.txtArtistCountry = null;
        target.replyLayout = null;
        target.userPhoto = null;
        target.editNewPost = null;
        target.editNewBody = null;
        target.btnSend = null;

        // Each anonymous listener captures the fragment, so setting it to null breaks the link
        // from the view back to the fragment; these calls rely on the constructor having completed
        // and set all six views.
        viewTipMe.setOnClickListener(null);
        viewTipMe = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
        viewTwitter.setOnClickListener(null);
        viewTwitter = null;
        viewInstagram.setOnClickListener(null);
        viewInstagram = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
    }
}
