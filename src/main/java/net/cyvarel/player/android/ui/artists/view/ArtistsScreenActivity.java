/*
 * Shows one artist's page: a header with cover image, name and area; Follow, tip and social-link
 * buttons; a two-tab ViewPager; and a post editor whose body field expands on focus. onCreate
 * reads the artist id from the launching intent, sets up the action bar and pager, then calls
 * initModule, whose callback later fills mArtistInfo and the header. The follow and social-link
 * handlers and followButtonControl rely on mArtistInfo, so they act only after that callback has
 * run; the tip button does not depend on it. onResume syncs the inherited player bar with
 * MediaController, and onBackPressed first collapses the expanded post editor before leaving the
 * screen.
 */
package net.cyvarel.player.android.ui.artists.view;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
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
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.artists.model.ModelArtistInfo;
import net.cyvarel.player.android.ui.artists.view.adapters.ArtistViewPagerAdapter;
import net.selsavia.backend.ArtistInfo;
import net.selsavia.backend.ArtistInfoObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.FollowingsUpdateOserver;
import net.selsavia.backend.LocationModel;
import net.selsavia.backend.LoggerModuleObserver;

public class ArtistsScreenActivity extends ActivityBase {

	@BindView(R.id.artist_screen_coordinator_layout)
	CoordinatorLayout mContainer;

	@BindView(R.id.artists_screen_scrollview)
	NestedScrollView scrollView;

	@BindView(R.id.artists_screen_image_user_image)
	ImageView artistCover;

	@BindView(R.id.artists_screen_screen_text_artist_name)
	TextView txtArtistName;

	@BindView(R.id.artists_screen_screen_text_artist_country)
	TextView txtArtistCountry;

	@BindView(R.id.artists_screen_follow_button)
	Button btnFollow;

	@BindView(R.id.artists_screen_tip_me_button)
	Button btnTips;

	@BindView(R.id.artists_screen_facebook_button)
	ImageView btnFacebook;

	@BindView(R.id.artists_screen_twitter_button)
	ImageView btnTwitter;

	@BindView(R.id.artists_screen_instagram_button)
	ImageView btnInstagram;

	@BindView(R.id.alphaposts_reply_layout)
	CardView replyLayout;

	@BindView(R.id.artist_screen_fragment_posts_send_button)
	ImageView btnSend;

	@BindView(R.id.artist_screen_fragment_posts_new_post_edittext)
	EditText editNewPost;

	@BindView(R.id.artist_screen_fragment_posts_new_body_edittext)
	EditText editNewBody;

	@BindView(R.id.artist_screen_tablayout)
	TabLayout tabLayout;

	@BindView(R.id.artists_screen_viewpager)
	public ViewPager pager;

	@BindView(R.id.artist_screen_fragment_posts_user_image)
	CircleImageView userPhoto;

	private FragmentManager fm;

	/* Pager adapter for ViewPager */
	private ArtistViewPagerAdapter adapter;

	/**
	 * Stays null when the intent extras lack the artist_id key. It is then passed as null to both
	 * the pager adapter and the info request.
	 */
	private String artistID;

	/**
	 * Null until onArtistInfoSuccess runs. After that it is the single source for the follow state
	 * and the social links.
	 */
	private ModelArtistInfo mArtistInfo;

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_artists);
		ButterKnife.bind(this);

		// getExtras() is dereferenced directly, so the activity expects to be started with an
		// extras bundle.
		if (getIntent().getExtras().containsKey("artist_id")) {
			artistID = getIntent().getExtras().getString("artist_id");
		}

		// Initialize ActionBar
		setTitle("");
		// Clearing the default title just above leaves only this custom title view, which shows
		// the artists heading.
		titleView = getTitleView().findViewById(R.id.titleTextView);
		titleView.setText(getString(R.string.home_tab_artists));
		titleView.setTextColor(getResources().getColor(R.color.common_black));
		getLeftButton().setVisibility(View.GONE);
		getLeftImageButton().setVisibility(View.VISIBLE);
		getLeftImageButton().setImageResource(R.drawable.ic_arrow_left_orange);

		fm = getSupportFragmentManager();
		// Tab titles are passed in tab order, overview first and music second, and the tab strip
		// takes its labels from this adapter.
		adapter = new ArtistViewPagerAdapter(fm, artistID, new String[]{getString(R.string.artists_screen_tabs_overviwe), getString(R.string.artists_screen_tabs_music)}, false);
		pager.setAdapter(adapter);
        // The true argument makes the tab strip rebuild its tabs whenever the adapter's data
        // changes.
        tabLayout.setupWithViewPager(pager, true);

		// Tabs listener for ViewPager
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				switch (position) {
					case 0:
					case 1:
						break;
					default:
						break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Focusing the title field reveals the body field and swaps the hint. onBackPressed undoes
		// both, so the two must stay in step.
		editNewPost.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					editNewBody.setVisibility(View.VISIBLE);
					editNewPost.setHint(getString(R.string.post_title));
				}
			}
		});

		// Called last so every bound view and the adapter exist before the asynchronous reply can
		// touch them.
		initModule(artistID);
	}

	@OnClick({R.id.artists_screen_follow_button, R.id.artists_screen_tip_me_button, R.id.artists_screen_facebook_button, R.id.artists_screen_twitter_button, R.id.artists_screen_instagram_button, R.id.artist_screen_fragment_posts_send_button})
	public void onClick(View view) {
		// Every case below except the tip button reads mArtistInfo. Until the artist info has
		// loaded, these buttons do nothing.
		switch (view.getId()) {
			case R.id.artists_screen_follow_button:
				if (mArtistInfo == null)
					break;
				// フォロー状態変更通信
				mArtistInfo.setFollowFlag(mArtistInfo.isFollowFlag() ? false : true);
				followButtonControl();
                followingsModule.changeFollowingStatus("3", "6", "", artistID, mArtistInfo.isFollowFlag(),  new FollowingsUpdateOserver() {
                    @Override
                    public void onUpdateFollowingSuccess(int following) {
                    }

                    @Override
                    public void onUpdateFollowingFailed(ErrorResponse errorResponse) {
                        // A failure is reported through the shared API error handler, and the
                        // local flag keeps its flipped value.
                        CommonUtils.onAPIError(ArtistsScreenActivity.this, errorResponse,null,  new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }
                });
				break;
			case R.id.artists_screen_tip_me_button:
				// Both coordinates default to 0 when no location is available. The log then
				// carries the strings "0.0" and "0.0" from String.valueOf.
				double latitude = 0;
				double longitude = 0;

				if(gpsTracker.canGetLocation()){
					latitude = gpsTracker.getLatitude();
					longitude = gpsTracker.getLongitude();
				}
				// Success and failure show the same dialog, so the user sees the same result
				// whether or not the log was accepted.
				loggerModule.sendSocialTippingLog(new LocationModel(String.valueOf(latitude), String.valueOf(longitude)), new LoggerModuleObserver() {
					@Override
					public void onLoggingSuccess() {
						final CommonDialog dialog = new CommonDialog(ArtistsScreenActivity.this);
						dialog.showDialog(R.string.tips_screen_title, R.string.tips_screen_not_yet, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}

					@Override
					public void onLoggingFailed(ErrorResponse errorResponse) {
						final CommonDialog dialog = new CommonDialog(ArtistsScreenActivity.this);
						dialog.showDialog(R.string.tips_screen_title, R.string.tips_screen_not_yet, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				});
				break;
			case R.id.artists_screen_facebook_button:
				// Opens the link only once the info has loaded and the URL is non-empty. The same
				// pattern repeats for Twitter and Instagram below.
				if(mArtistInfo != null && !mArtistInfo.getFacebookUrl().isEmpty())
					pushExternalBrowserActivity(mArtistInfo.getFacebookUrl());
				break;
			case R.id.artists_screen_twitter_button:
				if(mArtistInfo != null && !mArtistInfo.getTwitterUrl().isEmpty())
					pushExternalBrowserActivity(mArtistInfo.getTwitterUrl());
				break;
			case R.id.artists_screen_instagram_button:
				if(mArtistInfo != null && !mArtistInfo.getInstagramUrl().isEmpty())
					pushExternalBrowserActivity(mArtistInfo.getInstagramUrl());
				break;
			default:
				break;
		}
	}

	private void initModule(String artistId){
		artistModule.requestArtistInfo(artistId, new ArtistInfoObserver() {
			@Override
			public void onArtistInfoSuccess(ArtistInfo artistInfo) {
				// Copies every ArtistInfo field into the local model in constructor order, so
				// later taps work on this copy rather than querying again.
				mArtistInfo = new ModelArtistInfo(artistInfo.getArtistId(),
						artistInfo.getArtistName(),
						artistInfo.getArtistNameKana(),
						artistInfo.getArtistNameEng(),
						artistInfo.getArtistLanguage(),
						artistInfo.getArtistLeaderName(),
						artistInfo.getArtistMemberInfo(),
						artistInfo.getActivityArea(),
						artistInfo.getArtistInformation(),
						artistInfo.getLiveInformation(),
						artistInfo.getArtistImage(),
						artistInfo.getFacebookUrl(),
						artistInfo.getTwitterUrl(),
						artistInfo.getInstagramUrl(),
						artistInfo.getLikeCount(),
						artistInfo.getPlayCount(),
						artistInfo.getCcLicense(),
						artistInfo.getFollowsCount(),
						artistInfo.getFollowFlag(),
						artistInfo.getLikeFlag()
				);
				// The image is checked on the model but loaded from artistInfo. Both hold the
				// same value because the model was built from it just above.
				if(!mArtistInfo.getArtistImage().isEmpty())
					Picasso.with(ArtistsScreenActivity.this).load(artistInfo.getArtistImage()).into(artistCover);
				// Name and area come straight from the response. followButtonControl runs last
				// because it reads mArtistInfo, which is now set.
				txtArtistName.setText(artistInfo.getArtistName());
				txtArtistCountry.setText(artistInfo.getActivityArea());
				followButtonControl();
			}

			@Override
			public void onArtistInfoFailed(ErrorResponse errorResponse) {

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 再生管理クラスが持つ値と、リスナーの値を合わせるために再度通知。
		if(!MediaController.getInstance(this).isAudioPaused()) {
			playerContainer.setVisibility(View.VISIBLE);
			updateData(MediaController.getInstance(this).getPlayingSongDetail());
		}else{
			playerContainer.setVisibility(View.GONE);
			stopProgress();
		}
	}

	/**
	 * Reads mArtistInfo without a null check. Both callers run only after it has been assigned
	 * (the follow click returns early when it is null).
	 */
	private void followButtonControl(){
		if(mArtistInfo.isFollowFlag())
		{
			btnFollow.setText(R.string.followed);
		}else{
			btnFollow.setText(R.string.follow);
		}
	}

	@Override
	public void onBackPressed() {
		// Back with the body field showing collapses it and restores the original hint instead of
		// leaving. A second back then closes the screen.
		if(editNewBody.getVisibility() == View.VISIBLE ) {
			editNewBody.setVisibility(View.GONE);
			editNewPost.setHint(getString(R.string.post_something));
		}else {
			super.onBackPressed();
		}
	}

	/**
	 * Returns null until the artist info request has succeeded.
	 */
	public ModelArtistInfo getArtistinfo(){
		return mArtistInfo;
	}
}
