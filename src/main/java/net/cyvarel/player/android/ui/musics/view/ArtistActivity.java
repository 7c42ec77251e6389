package net.cyvarel.player.android.ui.musics.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.views.ContentsActivityBase;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.ui.artists.view.ArtistsScreenActivity;
import net.cyvarel.player.android.ui.customComponent.sortView.view.SortView;
import net.cyvarel.player.android.ui.customComponent.sortView.view.listener.ChoiceSortListener;
import net.cyvarel.player.android.ui.musics.model.ModelMusicListElementData;
import net.cyvarel.player.android.ui.musics.model.MusicsModel;
import net.cyvarel.player.android.ui.musics.view.adapter.MusicAdapter;
import net.cyvarel.player.android.ui.musics.view.adapter.listener.AdapterRequestListener;
import net.selsavia.backend.ArtistSearchResult;
import net.selsavia.backend.ArtistSearchResultsObserver;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.FollowingsUpdateOserver;
import net.selsavia.backend.SearchSortType;

/*
*  Class Name: ArtistActivity.java
*  Class description:
*
*  View class, when the Artist menu is tapped this is displayed
*/
public class ArtistActivity extends  ContentsActivityBase implements ChoiceSortListener, AdapterRequestListener {

    // Number of items to request
    private static int  LIMIT = 100;

    // Initial offset for the request
    private int         offset = 0;

    // Header views
    @BindView(R.id.index_char)
    TextView            nowIndexText;                   // Letter that tells which header to stick on screen

    @BindView(R.id.sort_by_area)
    LinearLayout        sortByArea;                     // Calls the options for sort the info

    @BindView(R.id.menu_artist_swipe_refresh_layout)
    SwipeRefreshLayout  refreshLayout;                  // Updates the recycler view

    @BindView(R.id.menu_artist_recyclerview)
    RecyclerView        recyclerView;                   // Enable list scrolling

    @BindView(R.id.menu_artist_index_body)
    LinearLayout        indexView;                      // Side index of first letters

    @BindView(R.id.sort_selector)
    SortView            sortView;                       // Represents the view in which the user chooses the sort options

    // Declare variables
    private int         itemsCount   = 0;               // Count of items retrieved by each previous request to the backend
    /**
     * True until the first page after a reset is shown. It decides between replacing and
     * appending.
     */
    private boolean     isFirstTime  = true;
    private String      query        = "";              // The name we're searching for
    /**
     * Set only by doSearchAction and cleared by resetStates.
     */
    private boolean     fromSearch;

    /**
     * Null until the first successful response.
     */
    private ArrayList<MusicsModel> data        = null;
    /**
     * The letter last shown in the sticky header, so unchanged letters are not set again.
     */
    private String                 nowIndex    = null;
    private LinearLayoutManager    layoutManager   = null;

    private SearchSortType              searchSortType; // Seearch option selected by the user
    private MusicAdapter                adapter;        // Adapter

    /**
     * Creates the artist screen
     *
     * @param savedInstanceState Object to retrieve the instance states
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        includeContents(R.layout.activity_artist);

        // Bound after includeContents so the activity_artist ids can be found. A missing required
        // view throws during binding.
        ButterKnife.bind(this);
        setupScreenCommonSetting(R.string.menu_artist_title);
        setupSearchView(1);

        refreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes the reload start at offset 0 and replace the list rather
                // than append to it. It also drops any search term.
                resetStates();
                init(searchSortType, offset, query);
            }
        });

        // The label order must match the switch in onChoiceSortItem: 0 is A-Z, 1 is Z-A, 2 is
        // likes, 3 is songs. Position 0 matches the NAME_ASC used by the first request below.
        sortView.setInitPosition( 0 );
        sortView.setSortChoiceList(
                new ArrayList<String>() {{
                    add(getString(R.string.sort_view_item_a_z));
                    add(getString(R.string.sort_view_item_z_a));
                    add(getString(R.string.sort_view_item_likes));
                    add(getString(R.string.sort_view_item_songs));
                }}
        );
        sortView.setChoiceSortListener  ( this );

        init(SearchSortType.NAME_ASC, offset, query);
    }

    /****************************************************/
    /*              CALL ARTIST SEARCH API              */
    /****************************************************/
    /**
     * Call artist search API
     *
     * @param searchType
     * @param offset
     */
    private void init(SearchSortType searchType, int offset, String query) {
        // The spinner shows for every page. Each success path through initList and the failure
        // path turn it off again.
        refreshLayout.setRefreshing(true);
        // Kept so that later pages, requested from the scroll listener, use the same sort order.
        searchSortType = searchType;
        artistModule.requestArtistSearch( "", query, searchType, LIMIT, offset, new ArtistSearchResultsObserver() {
            @Override
            public void onSearchResultSuccess(ArtistSearchResult search) {
                // Paging continues only while this equals LIMIT. A short page stops further
                // loading.
                ArtistActivity.this.itemsCount = search.getCount();
                initList( search );


            }

            @Override
            public void onSearchResultFailed(ErrorResponse errorResponse) {

                refreshLayout.setRefreshing(false);
                showDialogError(errorResponse.getResponseCode());
            }
        });
    }

    /**
     * Sets the initial values to the recylcer view
     *
     * @param result
     */
    private void initList(ArtistSearchResult result) {

        // RESULT DATA FROM SEARCH
        if(fromSearch)
        {
            // The first page after a reset replaces the list. Later pages append only when
            // non-empty. An empty page just stops the spinner.
            if(isFirstTime)
            {
                // The adapter built in prepareLists holds this same list, so later pages only add
                // to it and notify.
                data = new ArrayList<>();
                prepareLists(result);
            }
            else if( !result.getArtists().isEmpty() )
            {
                prepareLists(result);
            }
            else // No more items to scroll down
            {
                refreshLayout.setRefreshing(false);
            }
        }

        // RESULT DATA FROM NORMAL FLOW
        else
        {
            // Same rule as the search branch: replace on the first page, append when non-empty,
            // otherwise only stop the spinner.
            if(isFirstTime)
            {
                data = new ArrayList<>();
                prepareLists(result);
            }
            else if( !result.getArtists().isEmpty() )
            {
                prepareLists(result);
            }
            else // No more items to scroll down
            {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Loops through the returned results to set a model for each one
     *
     * @param result
     */
    private void prepareLists(ArtistSearchResult result) {

        // LOOPS THROUGH THE RESULTS
        for (int i = 0; i < result.getArtists().size(); i++) {

            // ELEMENT
            ModelMusicListElementData elem = new ModelMusicListElementData(
                    result.getArtists().get(i).getArtistId(),      // Artist ID
                    result.getArtists().get(i).getArtistImage(),   // Artist Image
                    result.getArtists().get(i).getArtistNameEng(), // Artist English Name
                    result.getArtists().get(i).getArtistName(),    // Artist Name
                    result.getArtists().get(i).getFollowsCount(),  // Followers
                    result.getArtists().get(i).getMusicCount(),    // Musics
                    result.getArtists().get(i).getPlayCount(),     // Plays
                    result.getArtists().get(i).getLikeCount(),     // Likes
                    result.getArtists().get(i).getLikeFlag(),      // Like flag
                    result.getArtists().get(i).getFollowFlag(),    // Follow flag
                    result.getArtists().get(i),                    // The artist info
                    null
            );

            // GETTING FIRST LETTER
            Character letter = result.getArtists().get(i).getArtistNameEng().charAt(0);

            // MODEL
            MusicsModel model = new MusicsModel(MusicsModel.CONTENTS_TYPE.ARTIST, letter.toString().toUpperCase(), elem);
            // The side index skips a letter only when it repeats the one before. Under the likes
            // or songs sort, the same letter can appear several times.
            data.add(model);

        }

        // SETS INDEX LIST (HEADER)
        createIndexArea();

        // SETTING THE INDEX STICKY HEADER
        if( data.size() > 0 ) nowIndexText.setText( data.get( 0 ).getIndexHeader() );

        // SETTING THE ADAPTER
        if(isFirstTime)
        {
            // SETTING THE ADAPTER
            isFirstTime = false;
            // Built only for the first page after a reset. Later pages reuse this adapter through
            // notifyDataSetChanged.
            adapter = new MusicAdapter(ArtistActivity.this, data, ArtistActivity.this, null);
            layoutManager = new LinearLayoutManager(ArtistActivity.this);
            recyclerView.setLayoutManager( layoutManager );
            // Removed first, so a reload after a reset does not add it a second time.
            recyclerView.removeOnScrollListener( onScrollListener );
            recyclerView.addOnScrollListener( onScrollListener );
            recyclerView.setAdapter(adapter);
        }
        else
        {
            // UPDATING THE RECYCLER VIEW
            adapter.notifyDataSetChanged();
        }

        refreshLayout.setRefreshing(false);
    }

    /**
     * Called back when the user scrolls down the recycler view and set off the more item request
     *
     * @param searchSortType
     */
    private void loadMoreItems(SearchSortType searchSortType) {

        // Offsets run 0, 100, 200 and so on. resetStates must zero the offset before a new first
        // page.
        offset += LIMIT;
        init(searchSortType, offset, query);
    }

    /**
     * Resets the states
     */
    private void resetStates()
    {
        // Clearing the term makes pull-to-refresh and sort changes return to the full list, even
        // after a search.
        query = "";
        offset = 0;
        itemsCount = 0;
        fromSearch = false;
        // With this set, the next result replaces the data and rebuilds the adapter.
        isFirstTime = true;
    }

    /**
     * Called when an error is returned from the API
     *
     * @param codeError
     */
    private void  showDialogError( int codeError ) {

        final CommonDialog dialog = new CommonDialog( this );
        // Only these four codes show a dialog. Any other code shows nothing.
        switch ( codeError ) {
            case 204:
                dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_204, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 400:
                dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_400, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 404:
                dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_404, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case 500:
                dialog.showErrorDialog(R.string.common_error_title, R.string.login_error_message_500, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Removes the scroll listener
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        recyclerView.removeOnScrollListener( onScrollListener );
    }

    /**
     * Enable the player info when it is active
     */
    @Override
    protected void onResume() {

        super.onResume();

        // When paused, the player bar is hidden and progress stopped. Otherwise it is shown and
        // filled with the current song.
        if(    MediaController.getInstance( this ).isAudioPaused() )
        {
            playerContainer.setVisibility( View.GONE );
            stopProgress();
        }
        else
        {
            playerContainer.setVisibility( View.VISIBLE );
            updateData(MediaController.getInstance(this).getPlayingSongDetail());
        }
    }

    /**
     * Toggles the sort options
     *
     * @param view
     */
    @OnClick(R.id.sort_by_area)
    public void onClickSortBy(View view) {
        // Any state other than GONE, INVISIBLE included, becomes GONE.
        sortView.setVisibility(sortView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Scroll Listener to trigger the load more items Callback
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            super.onScrollStateChanged(recyclerView, newState);
        }


        // The sticky header is updated first. A next page is requested when the last row is fully
        // visible, the previous page was full (itemsCount == LIMIT) and no page is loading (the
        // spinner is off).
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);

            // REDRAWS THE HEADERS
            if( data != null && data.size() > 0 && layoutManager != null )
            {
                int    index         = layoutManager.findFirstVisibleItemPosition();
                String topIndexChar  = data.get( index ).getIndexHeader();

                // Empty letters are skipped so the header keeps the last real one. The text is set
                // only when the letter changes.
                if( !TextUtils.isEmpty( topIndexChar ) && !TextUtils.equals( nowIndex, topIndexChar ) )
                {
                    nowIndex = topIndexChar;
                    nowIndexText.setText( nowIndex );
                }
            }

            // CHECKS WHEN THE VIEW IS READY TO UPDATE THE LIST
            if(layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1
                    && itemsCount == LIMIT && !refreshLayout.isRefreshing() )
                loadMoreItems(searchSortType);

        }
    };

    /**
     * Creates the header for each group of artist names
     */
    private void createIndexArea() {

        // Rebuilt from scratch on every page, because data holds all pages loaded so far.
        indexView.removeAllViews();
        for (int i=0; i<data.size(); i++) {

            MusicsModel   model = data.get( i );
            // Rows without data get no index entry.
            if( model.getData() != null ) addIndex( i, model.getIndexHeader() );
        }
    }

    /**
     * Adds an index letter to the side index when it differs from the last one
     *
     * @param position
     * @param indexChar
     */
    private void addIndex(final int position, String indexChar) {

        TextView indexText = new TextView(this);
        indexText.setText(indexChar);
        indexText.setTextAppearance(this, R.style.side_index_list);
        indexText.setGravity( Gravity.CENTER_HORIZONTAL );
        indexText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Puts the row for this letter at the top. stopScroll halts a fling that would
                // move it away.
                layoutManager.scrollToPositionWithOffset(position, 0);
                recyclerView.stopScroll();
            }
        });

        // The first row always adds its letter. Later rows are compared, ignoring case, with the
        // last entry added, so a run of equal letters gives one entry.
        if( position == 0 ) {
            indexView.addView(indexText);
        }
        else
        {
            TextView lastText = (TextView)indexView.getChildAt( indexView.getChildCount() - 1 );
            if( !indexText.getText().toString().equalsIgnoreCase( lastText.getText().toString() ) ) {
                indexView.addView(indexText);
            }
        }
    }

    /**
     * Selects the sort option
     *
     * @param index
     */
    @Override
    public void onChoiceSortItem( int index ) {

        // CALLS THE API ACCORDING TO THE OPTION SELECTED BY THE USER
        if (data != null) {

            // Choices made before any list exists (data still null) are ignored. Otherwise paging
            // and the search term are dropped and the reload starts at offset 0.
            resetStates();
            // Cases map, in order, to the four labels set in onCreate.
            switch (index) {
                case 0: {
                    searchSortType = SearchSortType.NAME_ASC;
                    init(searchSortType, offset, query);
                    break;
                }
                case 1: {
                    searchSortType = SearchSortType.NAME_DESC;
                    init(searchSortType, offset, query);
                    break;
                }
                case 2: {
                    searchSortType = SearchSortType.HAS_MORE_LIKES;
                    init(searchSortType, offset, query);
                    break;
                }
                case 3: {
                    searchSortType = SearchSortType.HAS_MORE_MUSICS;
                    init(searchSortType, offset, query);
                    break;
                }
            }
        }

    }

    /**
     * Listener for the user interaction in some of the list view items
     *
     * @param view
     * @param musicModel
     * @param songList
     */
    @Override
    public void onClickContents( View view, MusicsModel musicModel, ArrayList<CollectionItem> songList ) {

        // TO ANALYTICS FOR SCREEN FLOW
        SelsaViaApplication.sendGAScreen(this, getString(R.string.screen_artist_from_menu));

        // TO ANALYTICS FOR CLICK EVENT
        SelsaViaApplication.sendGAEvent(this, getString(R.string.category_artist), getString(R.string.category_artist) + ":" + musicModel.getData().getMainCategoryName(), null);

        // START ARTISTS SCREEN
        Intent artistIntent = new Intent(this, ArtistsScreenActivity.class);
        artistIntent.putExtra("artist_id", musicModel.getData().getArtist().getArtistId());
        startActivity(artistIntent);
        overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_right_out);

    }

    /**
     * Follows the Artist if not and unfollows if the user already did that
     *
     * @param followType
     * @param followCount
     * @param artistId
     */
    @Override
    public void onClickFollow(final TextView followType, final TextView followCount, final String artistId, final boolean isFollowing) {

        followingsModule.changeFollowingStatus("3",
                                               "6",
                                               "",
                                               artistId,
                                               isFollowing,
                                               new FollowingsUpdateOserver() {

                                                   // The followType and followCount views passed in are
                                                   // not updated here.
                                                   @Override
                                                   public void onUpdateFollowingSuccess( int count ) {

                                                   }

                                                   @Override
                                                   public void onUpdateFollowingFailed(ErrorResponse errorResponse) {

                                                       showDialogError(errorResponse.getResponseCode());
                                                   }
                                               });
    }

    @Override
    public void onCheckedChanged(MusicsModel musicModel, boolean isChanged) {

    }

    /**
     * Do the search Action when the search icon is tapped from the top part of the screen
     *
     * @param searchWord
     */
    @Override
    protected void doSearchAction(String searchWord) {

        // resetStates clears the query, so the new term must be stored after it.
        super.doSearchAction(searchWord);

        resetStates();
        query = searchWord;
        fromSearch = true;
        // A search always starts by name ascending from offset 0. The sort selection shown in
        // sortView is left unchanged.
        init(SearchSortType.NAME_ASC, offset, searchWord);
    }
}
