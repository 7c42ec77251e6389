/*
 * Shows the user's followed artists as a pull-to-refresh list inside MyPageActivity. On view
 * creation it builds one list that the adapter shares, and callFollowedArtistAPI refills that list
 * from an artist search, keeping only followed artists and switching between the list and an
 * empty-state layout. Taps from the adapter come back through the listener methods: a row opens
 * artist details, and the follow icon asks for confirmation before changing the follow state and
 * reloading. A scroll listener lets pull-to-refresh start only while the first row is visible.
 */
package net.cyvarel.player.android.ui.mypage.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.base.views.FragmentBase;
import net.cyvarel.player.android.ui.mypage.model.ModelFollowedArtist;
import net.cyvarel.player.android.ui.mypage.view.adapter.MyArtistAdapter;
import net.cyvarel.player.android.ui.mypage.view.adapter.listener.ArtistAdapterRequestListener;
import net.selsavia.backend.Artist;
import net.selsavia.backend.ArtistSearchResult;
import net.selsavia.backend.ArtistSearchResultsObserver;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.FollowingsUpdateOserver;
import net.selsavia.backend.SearchSortType;

/**
 * Registers itself as the adapter's listener, so row and icon taps run here against this
 * fragment's views and list.
 */
public class ArtistFragment extends FragmentBase implements ArtistAdapterRequestListener {

    @BindView(R.id.fragment_my_artists_empty_layout)
    LinearLayout lyEmpty;
    @BindView(R.id.fragment_my_artists_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.my_artists_swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * The adapter is given the same list object as data, so each load clears and refills that list
     * in place; assigning a new list to data would leave the adapter showing the old one.
     */
    MyArtistAdapter adapter;
    ArrayList<ModelFollowedArtist> data;
    /**
     * Stays null until onCreateView runs, which is why the scroll listener checks it before use.
     */
    LinearLayoutManager layoutManager = null;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_artists, container, false);

        // Binding has to come before any use of lyEmpty, recyclerView or refreshLayout below, or
        // those fields would still be null.
        ButterKnife.bind(this, view);

        ((MyPageActivity)getActivity()).initArtists();

        // 引っ張り更新イベントの登録
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        callFollowedArtistAPI();
                    }
                });

        // LayoutManagerをセット
        data = new ArrayList<ModelFollowedArtist>();
        layoutManager = new LinearLayoutManager(getContext());
        // Built after data is created so the adapter receives the list that later loads fill.
        adapter = new MyArtistAdapter(getContext(), inflater, data, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(onScrollListener);
        recyclerView.setAdapter(adapter);

        // リストデータの取得
        callFollowedArtistAPI();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is a field, so the instance added in onCreateView is the one removed here.
        recyclerView.removeOnScrollListener(onScrollListener);
    }

    /**
     * Turns the refresh spinner on, runs the search, and turns the spinner off on both success and
     * failure; only the success path changes the list and visibility.
     */
    private void callFollowedArtistAPI() {

        refreshLayout.setRefreshing(true);

        // The search is sent with fixed arguments, and narrowing to followed artists happens here
        // on the client in the success callback.
        getTabActivityBase().artistModule.requestArtistSearch(
                "",
                "",
                SearchSortType.NAME_ASC,
                9999,
                0,
                new ArtistSearchResultsObserver() {
                    @Override
                    public void onSearchResultSuccess(final ArtistSearchResult artistSearchResult) {
                        // Clearing first makes a reload replace the rows instead of appending
                        // duplicates of artists already shown.
                        data.clear();
                        for (Artist row : artistSearchResult.getArtists()) {
                            // フォロー中だけ抽出
                            if (row.getFollowFlag()) {

                                ModelFollowedArtist followedArtist = new ModelFollowedArtist(
                                        row.getArtistId(),
                                        row.getArtistName(),
                                        row.getArtistNameEng(),
                                        row.getArtistLanguage(),
                                        row.getArtistImage(),
                                        row.getIconImage(),
                                        row.getMusicCount(),
                                        row.getLikeCount(),
                                        row.getPlayCount(),
                                        row.getFollowsCount(),
                                        row.getFollowFlag(),
                                        row.getLikeFlag());
                                data.add(followedArtist);
                            }
                        }

                        // With no followed artists the empty layout replaces the list; this branch
                        // does not notify the adapter, so the hidden list keeps its last drawn
                        // rows until a later non-empty load.
                        if (data.isEmpty()) {
                            lyEmpty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            lyEmpty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                            adapter.notifyDataSetChanged();
                        }

                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSearchResultFailed(final ErrorResponse errorResponse) {
                        // The list and visibility are left unchanged, so a failed reload keeps
                        // showing the previous results.
                        CommonUtils.onAPIError(getContext(), errorResponse, null, null);

                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onClickContents(String artistId) {

        // アーティスト詳細画面に遷移
        ((MyPageActivity)getActivity()).redirectArtistDetails(artistId);
    }

    /**
     * Nothing changes until the user confirms; the dialog is not cancelable, so back or an outside
     * tap does not close it and only OK or Cancel does.
     */
    @Override
    public void onClickFollowedIcon(final ModelFollowedArtist artist) {

        // [解除]ダイアログ表示
        new AlertDialog.Builder(
                getContext(),
                R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(R.string.dialog_release_follow)

                .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // フォロー処理
                        artist.setFollowFlag(!artist.isFollowFlag());
                        // The flag was toggled on the shared object just before, so the request
                        // carries the new state. On failure the toggle is undone, so a second
                        // confirmation asks for the same change again.
                        getTabActivityBase().followingsModule.changeFollowingStatus("3", "6", "", artist.getArtistId(), artist.isFollowFlag(), new FollowingsUpdateOserver() {
                            // The reload keeps only followed artists, so an artist just unfollowed
                            // drops out of the list after this call.
                            @Override
                            public void onUpdateFollowingSuccess(final int followingCount) {

                                // リスト再読み込み
                                callFollowedArtistAPI();
                            }

                            @Override
                            public void onUpdateFollowingFailed(final ErrorResponse errorResponse) {
                                artist.setFollowFlag(!artist.isFollowFlag());
                                CommonUtils.onAPIError(getContext(), errorResponse, null, null);
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Both header buttons call the same mode change on MyPageActivity.
     */
    @Override
    protected void onTapLeftButton() {
        ((MyPageActivity)getActivity()).changeMode();
    }

    @Override
    protected void onTapRightButton() {
        ((MyPageActivity)getActivity()).changeMode();
    }

    /**
     * Ties pull-to-refresh to the list position, so a downward drag in mid-list scrolls the list
     * instead of starting a reload.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 先頭表示中のみ引っ張り更新を有効化
            if (layoutManager != null && refreshLayout != null) {
                // Only position 0 enables refresh; with no rows, findFirstVisibleItemPosition
                // returns RecyclerView.NO_POSITION, which falls to the default branch and disables
                // it. The check runs only when the scroll state changes, not on each scroll step.
                switch (layoutManager.findFirstVisibleItemPosition()) {
                    case 0:
                        refreshLayout.setEnabled(true);
                        break;
                    default:
                        refreshLayout.setEnabled(false);
                        break;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };
}
