/*
 * Connects an ArtistsScreenActivity to the views in its layout and sends clicks on six of them to
 * the activity's onClick. The constructor first lets the base binding fill its own fields, then
 * looks up each view by id under a root view, casts it to the field's type and stores it in the
 * activity. The six click targets are also kept in fields of this class so that unbind can detach
 * their listeners. unbind clears the activity's view fields and listeners, then lets the base
 * class clear its part. It may run only once for each binding.
 */
package net.cyvarel.player.android.ui.artists.view;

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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase_ViewBinding;

public class ArtistsScreenActivity_ViewBinding extends ActivityBase_ViewBinding {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private ArtistsScreenActivity target;

  /**
   * The click targets are held as plain Views so unbind can remove their listeners without needing
   * their concrete types.
   */
  private View viewTipMe;
  private View viewFollow;
  private View viewFacebook;
  private View viewTwitter;
  private View viewInstagram;
  private View viewSend;

  @UiThread
  public ArtistsScreenActivity_ViewBinding(ArtistsScreenActivity target) {
    // The window's decor view is the lookup root, so every id below must be in the activity's
    // window, and its content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistsScreenActivity_ViewBinding(final ArtistsScreenActivity target, View source) {
    super(target, source);

    // Kept for unbind, which clears the same fields on this activity.
    this.target = target;

    // Each required lookup throws if the id is not found under source or if the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.artist_screen_coordinator_layout, "field 'mContainer'", CoordinatorLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.artists_screen_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.artistCover = Utils.findRequiredViewAsType(source, R.id.artists_screen_image_user_image, "field 'artistCover'", ImageView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.artists_screen_viewpager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.artist_screen_tablayout, "field 'tabLayout'", TabLayout.class);
    // A view that is both a field and a click target is fetched once as a plain View and then cast
    // for the field, so the stored instance and the one given the listener are the same.
    View view = Utils.findRequiredView(source, R.id.artists_screen_tip_me_button, "field 'btnTips' and method 'onClick'");
    target.btnTips = Utils.castView(view, R.id.artists_screen_tip_me_button, "field 'btnTips'", Button.class);
    viewTipMe = view;
    // The debouncing listener blocks further clicks until the main thread re-enables them, so a
    // quick double tap reaches onClick once. The clicked view is passed on so onClick can tell the
    // six buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The same local is reused for each click target; its value is copied into the matching view
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.artists_screen_follow_button, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.artists_screen_follow_button, "field 'btnFollow'", Button.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.artists_screen_facebook_button, "field 'btnFacebook' and method 'onClick'");
    target.btnFacebook = Utils.castView(view, R.id.artists_screen_facebook_button, "field 'btnFacebook'", ImageView.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.artists_screen_twitter_button, "field 'btnTwitter' and method 'onClick'");
    target.btnTwitter = Utils.castView(view, R.id.artists_screen_twitter_button, "field 'btnTwitter'", ImageView.class);
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.artists_screen_instagram_button, "field 'btnInstagram' and method 'onClick'");
    target.btnInstagram = Utils.castView(view, R.id.artists_screen_instagram_button, "field 'btnInstagram'", ImageView.class);
    viewInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtArtistName = Utils.findRequiredViewAsType(source, R.id.artists_screen_screen_text_artist_name, "field 'txtArtistName'", TextView.class);
    target.txtArtistCountry = Utils.findRequiredViewAsType(source, R.id.artists_screen_screen_text_artist_country, "field 'txtArtistCountry'", TextView.class);
    // The reply card and post inputs come from the same root as the header views, so they must
    // also be in the activity's window.
    target.replyLayout = Utils.findRequiredViewAsType(source, R.id.alphaposts_reply_layout, "field 'replyLayout'", CardView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_posts_user_image, "field 'userPhoto'", CircleImageView.class);
    target.editNewPost = Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_posts_new_post_edittext, "field 'editNewPost'", EditText.class);
    target.editNewBody = Utils.findRequiredViewAsType(source, R.id.artist_screen_fragment_posts_new_body_edittext, "field 'editNewBody'", EditText.class);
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
  public void unbind() {
    // Copied to a local before the field is nulled, so the lines below can still write to the
    // activity.
    ArtistsScreenActivity target = this.target;
    // A second unbind fails here rather than calling methods on the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the views be collected while the activity object is still
    // alive.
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

    // Each listener is an anonymous class that holds the activity, so removing it cuts the link
    // from the view back to the activity.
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

    // The base binding clears the inherited fields only after this class has finished with its
    // own.
    super.unbind();
  }
}
