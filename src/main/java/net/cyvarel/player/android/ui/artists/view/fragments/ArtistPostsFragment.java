/*
 * Shows an artist's posts in a swipe-to-refresh list. onCreateView inflates the layout, binds the
 * list and refresh views, reads an optional artist_id argument, builds ten ModelPosts in place and
 * hands them to ArtistProfilePostsAdapter. A refresh gesture only hides the spinner again, and
 * nothing in this class reloads or changes the list once it is built.
 */
package net.cyvarel.player.android.ui.artists.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.artists.model.ModelPosts;
import net.cyvarel.player.android.ui.artists.view.adapters.ArtistProfilePostsAdapter;

public class ArtistPostsFragment extends Fragment
{
    /**
     * Both bound views are filled in by ButterKnife.bind in onCreateView and stay null until that
     * call runs.
     */
    @BindView(R.id.artists_screen_posts_recyclerview)
    RecyclerView recyclerPosts;

    @BindView(R.id.artist_screen_fragment_posts_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private ArtistProfilePostsAdapter adapter;
    private ArrayList<ModelPosts> items;
    /**
     * Holds the artist_id argument when the fragment was given one, otherwise stays null.
     */
    private String artistId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alphaposts, container, false);
        // Binding must come before the listener and adapter setup below, because that setup
        // dereferences the bound views.
        ButterKnife.bind(this, view);
        // A swipe starts the refresh indicator and this listener turns it straight off again,
        // since no reload is performed.
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if(refreshLayout.isRefreshing()){
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }
        );

        // The id is copied only when the key exists, so a bundle without it leaves artistId null.
        if(getArguments().containsKey("artist_id")){
            artistId = getArguments().getString("artist_id");
        }

        items = new ArrayList<>();
        // Creates ten posts with ids 0 to 9. Posts 1 and 5 get a long body of several paragraphs
        // separated by blank lines, and the other eight get a single short sentence.
        for(int i = 0; i < 10; i++){
            ModelPosts item;
            if(i != 1 && i != 5){
                item = new ModelPosts(i,
                        "Post title",
                        "2 days ago",
                        "Lorem ipsum dolor sit amet, te senserit definiebas usu.",
                        456,
                        1200,
                        55,
                        "https://images.example/photo.jpg");
            }else{
                item = new ModelPosts(i,
                        "Post title",
                        "2 days ago",
                        "Lorem ipsum dolor sit amet, te senserit definiebas usu, ei mel autem ipsum commodo. Vidit platonem constituto eu quo, et alienum mnesarchum adversarium sea. Ex vim iriure habemus, ne ius minimum detracto torquatos, sea assum delicatissimi ut. No modo deleniti has, veniam neglegentur ut pri. Pro libris atomorum constituam ut, et zril facilisi dissentias has. Sed in summo ludus causae, quodsi impedit principes eu cum, ut est quas minim urbanitas.\n\n"+
                        "Quaestio elaboraret per ei. In duo malis persius vocibus, mel simul repudiandae in. Prompta intellegam per an, ea sit quando legere adipiscing. Aliquam lucilius facilisis nam ex, ut sed stet oblique appetere. Cetero sapientem cu usu. Sed ludus argumentum te, ea usu graeci graeco.\n\n"+
                        "In ius graece adipiscing, eu dicant voluptua ocurreret qui. Vel eu consul scripserit, sed amet alterum feugiat ea. Quo soleat labore aliquam ea, vix inermis postulant et. At melius vocibus his, purto melius vocent ius ex, usu ex nihil oporteat.\n\n"+
                        "Ei nullam feugait moderatius his, mei populo tractatos no. Vim te quando menandri quaerendum, his ad sale iuvaret temporibus. Vocent pericula qui ea, iudico mandamus an vel. Dicant sensibus no eos, eum vero ancillae te.\n\n"+
                        "Te vero blandit duo, discere posidonium cu pri. Ad his munere dolore omittam, vel ne nusquam suscipiantur, vim ponderum suavitate reprimique at. Ad cum hinc efficiantur, delenit electram efficiantur eu mel. Sit affert consul id, justo accusamus ne nec. Est wisi adipiscing reprehendunt ut, nominavi noluisse sea cu. Sed an populo viderer scripserit, meis interpretaris cu pro.",
                        456,
                        1200,
                        55,
                        "https://images.example/photo.jpg");
            }
            items.add(item);
        }

        adapter = new ArtistProfilePostsAdapter(getActivity(), items);
        // Removing the item animator turns off RecyclerView's add, remove and change animations
        // for this list.
        recyclerPosts.setItemAnimator(null);
        // Stable ids must be declared before setAdapter, because RecyclerView rejects this call
        // once the adapter has registered observers.
        adapter.setHasStableIds(true);
        recyclerPosts.setAdapter(adapter);

        return view;
    }
}
