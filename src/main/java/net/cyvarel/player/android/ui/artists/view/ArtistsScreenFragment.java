/*
 * Shows one artist's profile inside MyPageActivity: a cover image, name, area, a follow button,
 * tip and social-link buttons, and a two-tab pager of child pages. onCreateView binds the layout,
 * reads the artist id from the arguments, builds the pager and starts an asynchronous request for
 * the artist's info. When the reply arrives, it is copied into mArtistInfo, which fills the header
 * and which the follow and social-link handlers read later. Until then those handlers do nothing.
 * onResume matches the host activity's player bar to the current playback state.
 */
package net.cyvarel.player.android.ui.artists.view;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.base.views.FragmentBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.artists.model.ModelArtistInfo;
import net.cyvarel.player.android.ui.artists.view.adapters.ArtistViewPagerAdapter;
import net.cyvarel.player.android.ui.mypage.view.MyPageActivity;
import net.selsavia.backend.ArtistInfo;
import net.selsavia.backend.ArtistInfoObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.FollowingsUpdateOserver;
import net.selsavia.backend.LocationModel;
import net.selsavia.backend.LoggerModuleObserver;

public class ArtistsScreenFragment extends FragmentBase {


    /**
     * These view fields are set by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.artist_screen_following_coordinator_layout)
    CoordinatorLayout mContainer;

    @BindView(R.id.artists_screen_following_scrollview)
    NestedScrollView scrollView;

    @BindView(R.id.artists_screen_following_image_user_image)
    ImageView artistCover;

    @BindView(R.id.artists_screen_following_viewpager)
    ViewPager pager;


    @BindView(R.id.artist_screen_following_tablayout)
    TabLayout tabLayout;

    @BindView(R.id.artists_screen_following_tip_me_button)
    Button btnTips;

    @BindView(R.id.artists_screen_following_follow_button)
    Button btnFollow;

    @BindView(R.id.artists_screen_following_facebook_button)
    ImageView btnFacebook;

    @BindView(R.id.artists_screen_following_twitter_button)
    ImageView btnTwitter;

    @BindView(R.id.artists_screen_following_instagram_button)
    ImageView btnInstagram;

    @BindView(R.id.artists_screen_following_text_artist_name)
    TextView txtArtistName;

    @BindView(R.id.artists_screen_following_text_artist_country)
    TextView txtArtistCountry;

    /**
     * The reply card and post inputs use the same ids as those bound for ArtistsScreenActivity.
     */
    @BindView(R.id.alphaposts_reply_layout)
    CardView replyLayout;

    @BindView(R.id.artist_screen_fragment_posts_user_image)
    CircleImageView userPhoto;

    @BindView(R.id.artist_screen_fragment_posts_new_post_edittext)
    EditText editNewPost;

    @BindView(R.id.artist_screen_fragment_posts_new_body_edittext)
    EditText editNewBody;

    @BindView(R.id.artist_screen_fragment_posts_send_button)
    ImageView btnSend;


    private ArtistViewPagerAdapter adapter;
    /**
     * Null until the info request succeeds; the follow and social-link cases in onClick check for
     * that before use.
     */
    private ModelArtistInfo mArtistInfo;
    /**
     * Stays null if the arguments have no artist_id; it is then passed unchanged to the adapter,
     * the info request and the follow request.
     */
    private String artistID;
    private FragmentManager fm;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_following_artists, container, false);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this, view);


        ((MyPageActivity)getActivity()).initArtistDetails();

        // getArguments() is called directly, so the fragment must be created with an arguments
        // bundle.
        if(getArguments().containsKey("artist_id")){
            artistID = getArguments().getString("artist_id");
        }

        // Pages go into this fragment's child manager, so they leave and come back with it.
        fm = getChildFragmentManager();

        // The title array puts the overview tab first and the music tab second.
        adapter = new ArtistViewPagerAdapter(fm, artistID, new String[]{getString(R.string.artists_screen_tabs_overviwe), getString(R.string.artists_screen_tabs_music)}, true);
        pager.setAdapter(adapter);

        // With autoRefresh set to true, the tabs are rebuilt whenever the adapter reports a data
        // set change.
        tabLayout.setupWithViewPager(pager, true);

        pager.setOffscreenPageLimit(0);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {

                switch (position){

                    default:
                        break;
                }

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The body field is shown only while the title field has focus. The title's hint switches
        // between the title prompt and the post-something prompt to match.
        editNewPost.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // キーボードが表示されたときの操作.
                    editNewBody.setVisibility(View.VISIBLE);
                    editNewPost.setHint(getString(R.string.post_title));
                }else {
                    // キーボードが閉じられたときの操作
                    editNewPost.setHint(getString(R.string.post_something));
                    editNewBody.setVisibility(View.GONE);
                }

            }
        });

        // Started only after binding, because the reply handler writes into the bound views.
        initModule(artistID);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // While audio is not paused, the host's player bar is shown and filled with the playing
        // song's details and progress. Otherwise the bar is hidden and progress updates stop.
        // Running this on every resume keeps the bar in step with playback each time the fragment
        // comes back to the foreground.
        if (!MediaController.getInstance(getContext()).isAudioPaused()){

            ((ActivityBase) getActivity()).playerContainer.setVisibility(View.VISIBLE);
            ((ActivityBase) getActivity()).updateData(MediaController.getInstance(getContext()).getPlayingSongDetail());
            ((ActivityBase) getActivity()).updateProgress(MediaController.getInstance(getContext()).getPlayingSongDetail());
        }else{
            ((ActivityBase) getActivity()).playerContainer.setVisibility(View.GONE);
            ((ActivityBase) getActivity()).stopProgress();
        }
    }

    /**
     * Sends the request through the host's artist module; the result arrives later in the
     * observer, after onCreateView has already returned.
     */
    private void initModule(String id) {
        getTabActivityBase().artistModule.requestArtistInfo(id, new ArtistInfoObserver() {
            @Override
            public void onArtistInfoSuccess(ArtistInfo artistInfo) {
                // The user may have left the page before the reply came.
                if (!isAdded()) {
                    return;
                }

                // The whole reply is copied into the model so later clicks can read the links and
                // the follow flag without another request.
                mArtistInfo = new ModelArtistInfo(artistInfo.getArtistId(), artistInfo.getArtistName(), artistInfo.getArtistNameKana(), artistInfo.getArtistNameEng(),
                        artistInfo.getArtistLanguage(), artistInfo.getArtistLeaderName(), artistInfo.getArtistMemberInfo(), artistInfo.getActivityArea(),
                        artistInfo.getArtistInformation(), artistInfo.getLiveInformation(), artistInfo.getArtistImage(),artistInfo.getFacebookUrl(),
                        artistInfo.getTwitterUrl(), artistInfo.getInstagramUrl(), artistInfo.getLikeCount(), artistInfo.getPlayCount(),
                        artistInfo.getCcLicense(), artistInfo.getFollowsCount(), artistInfo.getFollowFlag(), artistInfo.getLikeFlag());

                // An empty image string skips the Picasso load and leaves artistCover as the
                // layout has it.
                if(!mArtistInfo.getArtistImage().isEmpty()){
                    Picasso.with(getActivity()).load(artistInfo.getArtistImage()).into(artistCover);
                }

                txtArtistName.setText(artistInfo.getArtistName());
                txtArtistCountry.setText(artistInfo.getActivityArea());


                // Sets the follow button's text from the flag that has just been loaded.
                followButtonControl();
            }

            @Override
            public void onArtistInfoFailed(ErrorResponse error) {

            }
        });
    }


    /**
     * Requires mArtistInfo to be non-null; both callers make sure of that, one right after
     * assigning it and one after a null check.
     */
    private void followButtonControl(){

        if(mArtistInfo.isFollowFlag()){

            btnFollow.setText(R.string.followed);
        }else {

            btnFollow.setText(R.string.follow);
        }

    }

    @OnClick({R.id.artists_screen_following_follow_button, R.id.artists_screen_following_tip_me_button,
            R.id.artists_screen_following_facebook_button, R.id.artists_screen_following_twitter_button, R.id.artists_screen_following_instagram_button, R.id.artist_screen_fragment_posts_send_button})
    public void onClick(View view){

        // Each case is picked by the clicked view's id, which is one of those listed in the
        // annotation above.
        switch (view.getId()){

            case R.id.artists_screen_following_follow_button:
                // Ignored until the artist info has loaded, since the toggle needs the current
                // flag.
                if (mArtistInfo == null) {
                    break;
                }

                // The flag is flipped and the button relabelled before the request is made, so the
                // screen changes at once. The request then sends the new flag; for example,
                // tapping while the artist is followed sends false.
                mArtistInfo.setFollowFlag(!mArtistInfo.isFollowFlag());
                followButtonControl();
                getTabActivityBase().universalFollowingsModule.changeFollowingStatus("3", "6", "", artistID,
                        mArtistInfo.isFollowFlag(), new FollowingsUpdateOserver() {
                    @Override
                    public void onUpdateFollowingSuccess(int followsCount) {

                    }

                    @Override
                    public void onUpdateFollowingFailed(ErrorResponse error) {

                    }
                });
                break;

            case R.id.artists_screen_following_tip_me_button:

                // Both coordinates stay 0 when the tracker cannot supply a location.
                double latitude = 0;
                double longitude = 0;

                if(getTabActivityBase().gpsTracker.canGetLocation()){

                    latitude = getTabActivityBase().gpsTracker.getLatitude();
                    longitude = getTabActivityBase().gpsTracker.getLongitude();
                }

                // Coordinates go to the logger as strings, so a missing location is sent as "0.0"
                // and "0.0". A successful log and a failed one both show the same dialog.
                getTabActivityBase().loggerModule.sendSocialTippingLog(new LocationModel(String.valueOf(latitude), String.valueOf(longitude)), new LoggerModuleObserver() {
                    @Override
                    public void onLoggingSuccess() {

                        CommonDialog dialog = new CommonDialog(getActivity());
                        dialog.showDialog(R.string.tips_screen_title, R.string.tips_screen_not_yet, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is captured by its own close listener, so tapping the
                                // button dismisses that same dialog.
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onLoggingFailed(ErrorResponse error) {

                        CommonDialog dialog = new CommonDialog(getActivity());
                        dialog.showDialog(R.string.tips_screen_title, R.string.tips_screen_not_yet, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                });


                break;

            case R.id.artists_screen_following_facebook_button:
                // An empty link, or info not loaded yet, makes the button do nothing.
                if(mArtistInfo != null && !mArtistInfo.getFacebookUrl().isEmpty()) {
                    // The link opens through the host activity's external-browser helper.
                    getTabActivityBase().pushExternalBrowserActivity(mArtistInfo.getFacebookUrl());
                }

                break;

            case R.id.artists_screen_following_twitter_button:
                // Same rule as for Facebook: nothing happens while the info is not loaded or the
                // Twitter link is empty.
                if(mArtistInfo != null && !mArtistInfo.getTwitterUrl().isEmpty()) {
                    getTabActivityBase().pushExternalBrowserActivity(mArtistInfo.getTwitterUrl());
                }

                break;

            case R.id.artists_screen_following_instagram_button:
                // Same rule for the Instagram link.
                if(mArtistInfo != null && !mArtistInfo.getInstagramUrl().isEmpty()) {
                    getTabActivityBase().pushExternalBrowserActivity(mArtistInfo.getInstagramUrl());
                }

                break;

            // Any id without its own case, including the send button's, falls through here and
            // does nothing.
            default:
                break;
        }
    }

}
