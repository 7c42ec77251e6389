/*
 * Shows one post with its comment thread. onCreate sets up the toolbar, fills the header post and
 * avatar, builds a list of posts with nested replies and hands it to a PostsDetailsAdapter on the
 * RecyclerView. Tapping the post text expands or collapses it, and tapping the comments button
 * raises the soft keyboard and focuses the comment field. The bound fields are valid only after
 * ButterKnife.bind in onCreate, so that call must come right after setContentView.
 */
package net.cyvarel.player.android.ui.posts.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.ui.artists.model.ModelPosts;
import net.cyvarel.player.android.ui.customComponent.expandabletext.ExpandableTextView;
import net.cyvarel.player.android.ui.posts.view.adapters.PostsDetailsAdapter;

public class AlphaPostsActivity extends ActivityBase {

    private PostsDetailsAdapter adapter;
    private ArrayList<ModelPosts> items;

    @BindView(R.id.alphaposts_header_container)
    LinearLayout headerContainer;
    @BindView(R.id.alpha_posts_screen_details_comment_text)
    ExpandableTextView post;
    @BindView(R.id.alpha_posts_screen_details_user_image)
    CircleImageView userImage;
    @BindView(R.id.artists_screen_posts_comments_recyclerview)
    RecyclerView recyclerPosts;
    @BindView(R.id.artists_screen_posts_comments_reply_user_image)
    CircleImageView userImageReply;
    @BindView(R.id.alpha_posts_screen_details_comments_button)
    ImageView btnComments;
    @BindView(R.id.alpha_posts_screen_details_comments_edittext)
    EditText editComments;
    @BindView(R.id.artists_screen_posts_comments_reply_container)
    public CardView replyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before binding, because bind searches the inflated layout for each
        // annotated view.
        setContentView(R.layout.activity_alphaposts);
        ButterKnife.bind(this);
        // An empty title leaves the toolbar showing only the icon buttons configured next.
        setTitle("");
        // Each toolbar side has a text and an image variant; here the image variants are shown
        // (back arrow on the left, options on the right) and the text buttons are hidden.
        getLeftImageButton().setImageResource(R.drawable.ic_arrow_left_black);
        getLeftImageButton().setVisibility(View.VISIBLE);
        getLeftButton().setVisibility(View.GONE);
        getRightButton().setVisibility(View.GONE);

        getRightView().setVisibility(View.VISIBLE);
        getRightImageButton().setVisibility(View.VISIBLE);
        getRightImageButton().setImageResource(R.drawable.ic_player_small_options);
        getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Picasso loads the header avatar asynchronously, so the image appears after onCreate
        // returns.
        Picasso.with(this).load("https://images.example/photo.jpg").into(userImage);
        post.setText("Lorem ipsum dolor sit amet, te senserit definiebas usu, ei mel autem ipsum commodo. Vidit platonem constituto eu quo, et alienum mnesarchum adversarium sea. Ex vim iriure habemus, ne ius minimum detracto torquatos, sea assum delicatissimi ut. No modo deleniti has, veniam neglegentur ut pri. Pro libris atomorum constituam ut, et zril facilisi dissentias has. Sed in summo ludus causae, quodsi impedit principes eu cum, ut est quas minim urbanitas.\n" +
                "\n" +
                "Quaestio elaboraret per ei. In duo malis persius vocibus, mel simul repudiandae in. Prompta intellegam per an, ea sit quando legere adipiscing. Aliquam lucilius facilisis nam ex, ut sed stet oblique appetere. Cetero sapientem cu usu. Sed ludus argumentum te, ea usu graeci graeco.\n" +
                "\n" +
                "In ius graece adipiscing, eu dicant voluptua ocurreret qui. Vel eu consul scripserit, sed amet alterum feugiat ea. Quo soleat labore aliquam ea, vix inermis postulant et. At melius vocibus his, purto melius vocent ius ex, usu ex nihil oporteat.\n" +
                "\n" +
                "Ei nullam feugait moderatius his, mei populo tractatos no. Vim te quando menandri quaerendum, his ad sale iuvaret temporibus. Vocent pericula qui ea, iudico mandamus an vel. Dicant sensibus no eos, eum vero ancillae te.\n" +
                "\n" +
                "Te vero blandit duo, discere posidonium cu pri. Ad his munere dolore omittam, vel ne nusquam suscipiantur, vim ponderum suavitate reprimique at. Ad cum hinc efficiantur, delenit electram efficiantur eu mel. Sit affert consul id, justo accusamus ne nec. Est wisi adipiscing reprehendunt ut, nominavi noluisse sea cu. Sed an populo viderer scripserit, meis interpretaris cu pro.");

        // Ten posts are built with ids 0 through 9, the same text and the same counters.
        items = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            ModelPosts posts = new ModelPosts(i, "User name", "2 days ago", "Lorem ipsum dolor sit amet, te senserit definiebas usu, ei mel autem ipsum commodo. Vidit platonem constituto eu quo, et alienum mnesarchum adversarium sea. Ex vim iriure habemus, ne ius minimum detracto torquatos, sea assum delicatissimi ut. No modo deleniti has, veniam neglegentur ut pri. Pro libris atomorum constituam ut, et zril facilisi dissentias has. Sed in summo ludus causae, quodsi impedit principes eu cum, ut est quas minim urbanitas.\n" +
                    "\n" +
                    "Quaestio elaboraret per ei. In duo malis persius vocibus, mel simul repudiandae in. Prompta intellegam per an, ea sit quando legere adipiscing. Aliquam lucilius facilisis nam ex, ut sed stet oblique appetere. Cetero sapientem cu usu.", 456, 1200, 55, "https://images.example/photo.jpg");
            // Only the posts at indices 1 and 4 get replies, two each; every reply takes its
            // parent's index i as its id.
            if(i == 1 || i == 4) {
                ArrayList<ModelPosts> itemsReply = new ArrayList<>();
                for (int j = 0; j < 2; j++) {
                    ModelPosts replies = new ModelPosts(i, "User name", "3 days ago", "Lorem ipsum dolor sit amet, te senserit definiebas usu", 6, 200, 55, "https://images.example/photo.jpg");
                    itemsReply.add(replies);
                }
                posts.setItemsReply(itemsReply);
            }

            // The post is added after its replies are attached, so the adapter sees each post
            // complete.
            items.add(posts);
        }

        adapter = new PostsDetailsAdapter(this, items);
        // Stable ids must be set before the adapter is attached, since RecyclerView refuses the
        // change once the adapter has observers.
        adapter.setHasStableIds(true);
        recyclerPosts.setAdapter(adapter);

        // The same avatar image also fills the user picture in the reply box.
        Picasso.with(this).load("https://images.example/photo.jpg").into(userImageReply);

    }

    @OnClick({R.id.alpha_posts_screen_details_comment_text, R.id.alpha_posts_screen_details_comments_button})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.alpha_posts_screen_details_comment_text:
                // Each tap on the post text toggles between its expanded and collapsed state.
                post.expandCollapseText();
                break;
            case R.id.alpha_posts_screen_details_comments_button:
                // The keyboard is requested first, then focus moves to the comment field so typed
                // input lands there.
                showKeyboard(editComments);
                editComments.requestFocus();
                break;
        }
    }

    public void showKeyboard(EditText edt){
        // toggleSoftInput with zero flags flips the keyboard's current state, so a tap while the
        // keyboard is already up hides it.
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, 0);

    }
}
