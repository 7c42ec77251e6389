/*
 * Shows followed artists in a RecyclerView, one row per ModelFollowedArtist in the list handed to
 * the constructor. onCreateViewHolder inflates a row, and the ViewHolder binds its views with
 * ButterKnife. onBindViewHolder has the holder read its own adapter position and fill in the
 * image, name, country, counts and a fixed followed label. A tap on the image or information area
 * reports the artist id to the listener, and a tap on the follow label reports the whole model.
 * The list is the caller's object, so any change to it must be followed by a notify call.
 */
package net.cyvarel.player.android.ui.mypage.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonUtils;
import net.cyvarel.player.android.ui.mypage.model.ModelFollowedArtist;
import net.cyvarel.player.android.ui.mypage.view.adapter.listener.ArtistAdapterRequestListener;

public class MyArtistAdapter extends RecyclerView.Adapter<MyArtistAdapter.ViewHolder> {

    private ArrayList<ModelFollowedArtist> mData = new ArrayList<ModelFollowedArtist>();
    private Context mContext;
    private ArtistAdapterRequestListener listener;

    private LayoutInflater mInflater;

    public MyArtistAdapter(Context context,
                           LayoutInflater inflater,
                           ArrayList<ModelFollowedArtist> data,
                           ArtistAdapterRequestListener listener) {

        this.mContext = context;
        this.mInflater = inflater;
        // The caller's list is kept by reference and replaces the empty list from the field
        // initializer, so passing null makes getItemCount throw.
        this.mData = data;
        this.listener = listener;

        // The stable ids are the positions themselves (see getItemId), so an id follows the slot,
        // not the artist.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public MyArtistAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyArtistAdapter.ViewHolder(mInflater.inflate(R.layout.artist_row_items_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyArtistAdapter.ViewHolder holder, int position) {
        // The position argument is ignored; execute reads getAdapterPosition instead.
        holder.execute();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        // resources
        @BindView(R.id.artist_image_area) LinearLayout artistImageView;
        @BindView(R.id.artist_image_artist) ImageView artistImage;

        @BindView(R.id.artist_information_area) RelativeLayout artistInformationView;
        @BindView(R.id.artist_name) TextView artistNameText;
        @BindView(R.id.artist_country) TextView artistCountryText;
        @BindView(R.id.artist_text_follower_count) TextView artistFollowerCountText;
        @BindView(R.id.artist_text_songs_count) TextView artistSongsCountText;

        @BindView(R.id.artist_followed_icon_area) LinearLayout artistFollowedIconArea;
        @BindView(R.id.artist_text_follow_status) TextView artistFollowStatusText;

        ViewHolder(View view) {
            super(view);

            // ButterKnife.bind fills every @BindView field and attaches the @OnClick handlers for
            // this holder; it throws if the row lacks any bound id.
            ButterKnife.bind(this, view);
        }

        public void execute() {
            ModelFollowedArtist row = mData.get(getAdapterPosition());

            // Clears the previous image first, since a recycled holder may still show another
            // artist's icon while Picasso loads or when there is no URL.
            artistImage.setImageResource(0);
            if (!TextUtils.isEmpty(row.getIconImage())) {
                Picasso.with(mContext)
                        .load(row.getIconImage())
                        .into(artistImage);
            } else {
                // With no icon URL only the background is set; the image stays cleared by the
                // reset above.
                artistImage.setBackgroundResource(R.drawable.ic_user_bg);
            }

            // artist name (English)
            artistNameText.setText(row.getArtistNameEng());

            // country (identified from language field)
            artistCountryText.setText(CommonUtils.getCountryName(mContext, row.getArtistLanguage()));

            // follower count
            artistFollowerCountText.setText(String.valueOf(row.getFollowsCount()));

            // song

            artistSongsCountText.setText(String.valueOf(row.getMusicCount()));

            // follow
            artistFollowedIconArea.setVisibility(View.VISIBLE);
            artistFollowStatusText.setText(R.string.followed);
            artistFollowStatusText.setTextColor(mContext.getResources().getColor(R.color.common_black));
            artistFollowStatusText.setBackgroundResource(R.drawable.background_followed_frame);
        }

        @OnClick({R.id.artist_image_area,
                R.id.artist_information_area,
                R.id.artist_text_follow_status})
        public void onClickInformation(View v) {
            // A row whose item was just changed or removed has no position until the next layout.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {

                case R.id.artist_image_area:
                case R.id.artist_information_area:

                    if (listener != null) {
                        // Content taps pass only the artist id.
                        listener.onClickContents(mData.get(getAdapterPosition()).getArtistId());
                    }

                    break;

                case R.id.artist_text_follow_status:

                    if (listener != null) {
                        // The follow label passes the whole model, so the listener receives the
                        // full artist entry.
                        listener.onClickFollowedIcon(mData.get(getAdapterPosition()));
                    }

                    break;

                default:
                    break;
            }
        }
    }
}
