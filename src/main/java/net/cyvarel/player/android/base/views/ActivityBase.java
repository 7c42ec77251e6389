/*
 * Base activity for the app's screens. It builds a custom action-bar header with left and right
 * text and image buttons, and carries a navigation stack (screen class names plus the finish
 * transition of each) from screen to screen in intent extras. It also throttles navigation with
 * one shared timer, creates the backend modules, and drives a small player bar. onCreate reads the
 * extras, inflates the header, wires the buttons and creates the modules. Push and present calls
 * pass the stack on, and pops finish with a result that earlier screens relay through
 * onActivityResult. onResume subscribes to player events and starts progress polling; onPause
 * undoes both.
 */
package net.cyvarel.player.android.base.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import backend.connections.AndroidEventLoop;
import backend.connections.AndroidHttp;
import backend.connections.AndroidThreadLauncher;
import backend.connections.PreferenceDefaultsImpl;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.cyvarel.player.android.SelsaViaApplication;
import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.common.utils.CommonDialog;
import net.cyvarel.player.android.base.common.utils.Constants;
import net.cyvarel.player.android.base.common.utils.GPSTracker;
import net.cyvarel.player.android.base.common.utils.ImageUtil;
import net.cyvarel.player.android.base.common.utils.PreventTimer;
import net.cyvarel.player.android.player.manager.MediaController;
import net.cyvarel.player.android.player.manager.NotificationsManager;
import net.cyvarel.player.android.ui.player.view.PlayerBigScreenActivity;
import net.selsavia.backend.ArtistModule;
import net.selsavia.backend.AuthenticationModule;
import net.selsavia.backend.CollectionItem;
import net.selsavia.backend.CollectionsModule;
import net.selsavia.backend.ErrorResponse;
import net.selsavia.backend.EventLoop;
import net.selsavia.backend.Http;
import net.selsavia.backend.LikeUpdateOserver;
import net.selsavia.backend.LoggerModule;
import net.selsavia.backend.PreferenceManager;
import net.selsavia.backend.ThreadLauncher;
import net.selsavia.backend.UninversalLikesMoodule;
import net.selsavia.backend.UniversalFollowingsModule;

/**
 * The small-player fields are annotated for view binding, but no binding call is made in this
 * class, while onResume, the player callbacks and the click handlers use those fields directly.
 */
public abstract class ActivityBase extends AppCompatActivity implements NotificationsManager.NotificationCenterDelegate {

    /** Logs */
    private static final String TAG = ActivityBase.class.getSimpleName();

    /**
     * Constants travel between screens as ordinals in intent extras, so reordering them changes
     * the meaning of values already passed along.
     */
    public enum TransitionType {
        NONE, PUSH_FROM_RIGHT, POP_TO_RIGHT, RISE_FROM_BOTTOM, SET_TO_BOTTOM, FADE;

        /**
         * Any out-of-range ordinal maps to NONE rather than throwing; for example 2 gives
         * POP_TO_RIGHT, while -1 or 6 give NONE.
         */
        public static TransitionType fromOrdinal(int ordinal) {
            TransitionType[] values = TransitionType.values();
            if ( 0 <= ordinal && values.length > ordinal ) {
                return values[ordinal];
            } else {
                return TransitionType.NONE;
            }
        }
    }

    /**
     * Keys are the qualified enum class name plus the constant, e.g.
     * "net.cyvarel.player.android.base.views.ActivityBase$ExtraKey.TYPE"; code reading or writing
     * these extras must use toString(), not name().
     */
    public enum ExtraKey {
        PREV_ACTIVITY_TITLE, FINISH_TRANSITION, ACTIVITY_STACK, FINISH_TRANSITION_STACK, CLASS_POP_TO, TYPE;

        @Override
        public String toString() {
            return "" + getClass().getName() + "." + name();
        }
    }

    /**
     * The back arrow's height and its gap from the label scale with the left button's text size;
     * for 40 px text the arrow is 48 px and the padding is (int)(40 * 0.2 + 0.5) = 8 px.
     */
    private static final float BACK_BUTTON_ARROW_SIZE_PER_TEXT_SIZE = 1.2f;
    private static final float BACK_BUTTON_ARROW_PADDING_PER_TEXT_SIZE = 0.2f;

    /**
     * Despite its name, this is the period of the small player's progress polling loop in
     * updateProgress.
     */
    private static final long PROGRESS_VIEW_CLOSE_DELAY = 1000;

    /**
     * Static, so one timer throttles navigation across every screen. The forward reference
     * compiles and holds 500 because the constant below is a compile-time constant.
     */
    private static final PreventTimer preventStartActivityTimer = new PreventTimer(ActivityBase.PREVENT_TRIGGER_MSEC);

    public static final long PREVENT_TRIGGER_MSEC = 500L;

    protected static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Read from the FINISH_TRANSITION extra in setParameters; popActivity plays it when this
     * screen closes.
     */
    private TransitionType finishTransitionType = null;
    private String prevActivityTitle = null;
    /**
     * Class names from the root screen up to this one, each screen appending itself in
     * setParameters; finishTransitionStack holds the finish-transition ordinal at the same index.
     */
    private List<String> activityStack = null;
    private List<Integer> finishTransitionStack = null;
    private Button leftButton = null;
    private Button rightButton = null;
    private ImageButton leftImageButton = null;
    private ImageButton rightImageButton = null;
    /**
     * Set in onSaveInstanceState and cleared again in onRestoreInstanceState and onResume.
     */
    private boolean isInstanceStateSaved = false;

    // Thread handler
    private Handler handler;
    /**
     * Both are non-null exactly while a progress loop is scheduled; updateProgress only starts a
     * loop when both are null, and stopProgress resets both.
     */
    private Runnable runnable;

    // Backend Communication Modules
    public CollectionsModule collectionsModule;
    public UniversalFollowingsModule followingsModule;
    public AuthenticationModule authenticationModule;
    public ArtistModule artistModule;
    public LoggerModule loggerModule;
    public UninversalLikesMoodule likesModule;

    public GPSTracker gpsTracker;
    public double latitude = 0,longitude = 0;

    // Layout

    @BindView(R.id.player_small_container)
    public CardView playerContainer;
    @BindView(R.id.player_small_song_image)
    public CircleImageView songImage;
    @BindView(R.id.player_small_title_song_text)
    public TextView songTitleSmallPlayer;
    @BindView(R.id.player_small_artist_name)
    public TextView artistSmallPlayer;
    @BindView(R.id.player_small_like_checkbox)
    public ImageView likeSmallPlayer;
    @BindView(R.id.player_small_play_pause_button)
    public ImageView btnPlayPause;
    @BindView(R.id.player_small_share_button)
    public ImageView shareSmallPlayer;
    @BindView(R.id.player_small_menu_button)
    public ImageView menuSmallPlayer;
    @BindView(R.id.player_small_progress_bar)
    public ProgressBar pb;

    /**
     * The same list drives addObserver in onResume and removeObserver in onPause, so the two
     * always cover the same events.
     */
    private static final int[] PLAYER_EVENTS = {NotificationsManager.audioPlayStateChanged, NotificationsManager.playPauseEvent,
            NotificationsManager.likeEvent, NotificationsManager.repeatEvent, NotificationsManager.shuffleEvent,
            NotificationsManager.audioRouteChanged};

    public ActivityBase() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.out.println(TAG + "   " + getClass().getSimpleName() + "#onCreate()");
        super.onCreate(savedInstanceState);
        // setParameters must run before setupHeaderButtons, which reads prevActivityTitle and
        // finishTransitionType to decide whether to show a back button.
        setParameters(getIntent());
        layoutHeader();

        setRightButtonVisibility(View.INVISIBLE);
        setupHeaderButtons();

        // One Http, EventLoop and ThreadLauncher are shared by all six modules, while each module
        // gets its own PreferenceDefaultsImpl.
        Http http = new AndroidHttp();
        EventLoop eventLoop = new AndroidEventLoop();
        ThreadLauncher threadLauncher = new AndroidThreadLauncher();

        likesModule = UninversalLikesMoodule.create( eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(this));
        authenticationModule = AuthenticationModule.create(eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(this));
        collectionsModule = CollectionsModule.create(eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(this));
        artistModule = ArtistModule.create( eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(this));
        followingsModule = UniversalFollowingsModule.create(eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(this));
        loggerModule = LoggerModule.create(eventLoop, http, threadLauncher, new PreferenceDefaultsImpl(this));

        gpsTracker = new GPSTracker(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isInstanceStateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isInstanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        System.out.println(TAG + "   " + getClass().getSimpleName() + "#onRestart()");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        System.out.println(TAG + "   " + getClass().getSimpleName() + "#onResume()");
        super.onResume();
        isInstanceStateSaved = false;
        // If the application-wide pop target is this screen's class, it has been reached and is
        // cleared.
        clearApplicationTransitionPopToActivityClass();
        // The screen hears the player's events while it shows; onPause removes it again.
        for (int id : PLAYER_EVENTS) {
            NotificationsManager.getInstance().addObserver(this, id);
        }

        // Only when audio is playing and the queue is non-empty is the bar refreshed and polling
        // started; otherwise it waits for a player event.
        if (!MediaController.getInstance(this).isAudioPaused() && MediaController.getInstance(this).getPlayingSongDetail().size() > 0) {
            updateData(MediaController.getInstance(this).getPlayingSongDetail());
            updateProgress(MediaController.getInstance(this).getPlayingSongDetail());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (int id : PLAYER_EVENTS) {
            NotificationsManager.getInstance().removeObserver(this, id);
        }
        // The small player's polling stops too; onResume starts it again while audio plays.
        stopProgress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Relays a pop down the stack. With stack [A, B, C] and C popping to A, C finishes with
        // CLASS_POP_TO = A. B receives it, does not match, so it passes the same result on and
        // finishes. A receives it, matches, and stays. super.finish bypasses any subclass finish
        // override.
        if ( shouldFinishInActivityResult(data) ) {
            setResult( resultCode, data );
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes without setPendingTransition, unlike popActivity, so the system default
        // animation plays rather than the stored finish transition.
        finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        TextView titleTextView = (TextView) this.findViewInHeaderById(R.id.titleTextView);
        if ( null != titleTextView ) {
            titleTextView.setText(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView titleTextView = (TextView) this.findViewInHeaderById(R.id.titleTextView);
        if ( null != titleTextView ) {
            titleTextView.setText(title);
        }
    }

    /**
     * Returns null when there is no action bar, when no custom header view was set
     * (getHeaderLayoutId <= 0 hides the bar instead), or when the id is not in the header.
     */
    protected final View findViewInHeaderById(int id) {
        View headerView = null;
        ActionBar actionBar = this.getSupportActionBar();
        if ( null != actionBar ) {
            View customView = actionBar.getCustomView();
            if ( null != customView ) {
                headerView = customView.findViewById(id);
            }
        }
        return headerView;
    }

    /**
     * True only for a result carrying a CLASS_POP_TO name different from this class. The empty
     * string sent by clearActivityStack matches no class, so every screen in the chain finishes.
     */
    protected final boolean shouldFinishInActivityResult(Intent data) {
        boolean shouldFinish = false;

        if ( null != data ) {
            String classNameString = data.getStringExtra(ExtraKey.CLASS_POP_TO.toString());
            if ( null != classNameString && !this.getClass().getName().equals(classNameString) ) {
                shouldFinish = true;
            }
        }

        return shouldFinish;
    }

    public ViewGroup getTitleView() {
        return (ViewGroup) findViewInHeaderById(R.id.centerView);
    }

    public ViewGroup getLeftView() {
        return (ViewGroup) findViewInHeaderById(R.id.leftView);
    }

    public ViewGroup getRightView() {
        return (ViewGroup) findViewInHeaderById(R.id.rightView);
    }

    /**
     * The first non-null lookup is cached; a null result is not cached, so the lookup repeats on
     * the next call.
     */
    public Button getLeftButton() {
        if ( null == this.leftButton ) {
            this.leftButton = (Button) findViewInHeaderById(R.id.leftButton);
        }
        return this.leftButton;
    }

    public Button getRightButton() {
        if ( null == this.rightButton ) {
            this.rightButton = (Button) findViewInHeaderById(R.id.rightButton);
        }
        return this.rightButton;
    }

    public ImageButton getLeftImageButton() {
        if ( null == this.leftImageButton ) {
            this.leftImageButton = (ImageButton) findViewInHeaderById(R.id.leftImageButton);
        }
        return this.leftImageButton;
    }

    public ImageButton getRightImageButton() {
        if ( null == this.rightImageButton ) {
            this.rightImageButton = (ImageButton) findViewInHeaderById(R.id.rightImageButton);
        }
        return this.rightImageButton;
    }

    public void setLeftButtonTitle(int resourceId) {
        setViewText(this.getLeftButton(), resourceId);
    }

    public void setRightButtonTitle(int resourceId) {
        setViewText(this.getRightButton(), resourceId);
    }

    /**
     * A resource id of zero or less switches back to the text button. Unlike the visibility
     * setters, this calls both header buttons without null checks, so the header must contain
     * them.
     */
    public void setLeftImageButton(int resourceId) {
        if (resourceId <= 0) {
            this.getLeftButton().setVisibility(View.VISIBLE);
            this.getLeftImageButton().setVisibility(View.GONE);
        } else {
            this.getLeftButton().setVisibility(View.GONE);
            ImageButton imageButton = this.getLeftImageButton();
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setImageResource(resourceId);
        }
    }

    public void setRightImageButton(int resourceId) {
        if (resourceId <= 0) {
            this.getRightButton().setVisibility(View.VISIBLE);
            this.getRightImageButton().setVisibility(View.GONE);
        } else {
            this.getRightButton().setVisibility(View.GONE);
            ImageButton imageButton = this.getRightImageButton();
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setImageResource(resourceId);
        }
    }
    /**
     * Sets the drawable as the button background, which is stretched to the button's bounds,
     * rather than as its image source like setRightImageButton.
     */
    public void setRightDrawableButton(int resourceId) {
        if (resourceId <= 0) {
            this.getRightButton().setVisibility(View.VISIBLE);
            this.getRightImageButton().setVisibility(View.GONE);
        } else {
            this.getRightButton().setVisibility(View.GONE);
            ImageButton imageButton = this.getRightImageButton();
            imageButton.setVisibility(View.VISIBLE);
            imageButton.setBackground(getDrawable(resourceId));
        }

    }

    public void setLeftButtonTitle(CharSequence title) {
        setViewText(this.getLeftButton(), title);
    }

    public void setRightButtonTitle(CharSequence title) {
        setViewText(this.getRightButton(), title);
    }

    /**
     * Only VISIBLE, INVISIBLE and GONE are handled; any other value leaves the bar as it is.
     */
    public void setHeaderVisibility(int visibility) {
        ActionBar actionBar = this.getSupportActionBar();
        if (null != actionBar) {
            switch (visibility) {
                case View.VISIBLE: {
                    actionBar.show();
                    break;
                }
                case View.INVISIBLE:
                case View.GONE: {
                    actionBar.hide();
                    break;
                }
            }
        }
    }

    /**
     * Applies to both the text and the image variant, so a later call can reveal a variant that
     * setLeftImageButton had set to GONE.
     */
    public void setLeftButtonVisibility(int visibility) {
        setViewVisibility(this.getLeftButton(), visibility);
        setViewVisibility(this.getLeftImageButton(), visibility);
    }

    public void setRightButtonVisibility(int visibility) {
        setViewVisibility(this.getRightButton(), visibility);
        setViewVisibility(this.getRightImageButton(), visibility);
    }

    public void setLeftButtonEnabled(boolean enabled) {
        setViewEnabled(this.getLeftButton(), enabled);
        setViewEnabled(this.getLeftImageButton(), enabled);
    }

    public void setRightButtonEnabled(boolean enabled) {
        setViewEnabled(this.getRightButton(), enabled);
        setViewEnabled(this.getRightImageButton(), enabled);
    }

    /**
     * The new screen starts a fresh stack: empty lists, no previous title and FADE as its finish
     * transition, so setParameters leaves it as the sole root. Then clearActivityStack finishes
     * this screen with an empty pop target, and the screens below it relay and finish too.
     */
    public void replaceActivity(Class<?> cls, TransitionType transitionType) {
        if (this.canStartActivity()) {
            Intent intent = new Intent(this, cls);
            intent.putExtra(ExtraKey.FINISH_TRANSITION.toString(), TransitionType.FADE.ordinal());
            intent.putExtra(ExtraKey.ACTIVITY_STACK.toString(), new ArrayList<String>());
            intent.putExtra(ExtraKey.FINISH_TRANSITION_STACK.toString(), new ArrayList<Integer>());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            super.startActivity(intent);
            setPendingTransition(transitionType);
            clearActivityStack();
        }
    }

    /**
     * Not throttled by canStartActivity and does not touch the activity stack.
     */
    public void pushExternalBrowserActivity( String urlString ) {
        System.out.println(this.getClass().getSimpleName() + " pushExternalBrowserActivity(" + urlString + ")");
        Uri uri = Uri.parse( urlString );
        Intent intent = new Intent( Intent.ACTION_VIEW, uri );
        super.startActivity(intent);
        setPendingTransition( TransitionType.PUSH_FROM_RIGHT );
    }

    /**
     * Push variants give the new screen POP_TO_RIGHT as its finish transition and open it with
     * PUSH_FROM_RIGHT; present variants use SET_TO_BOTTOM and RISE_FROM_BOTTOM.
     */
    public void pushActivity(Class<?> cls) {
        this.startActivityForResult(cls, DEFAULT_REQUEST_CODE, true);
    }
    /**
     * The id is always written under Constants.ARTIST_ID and the type always under TYPE, even when
     * id is null.
     */
    public void pushActivity(Class<?> cls, int type,String id,Bundle bundle) {
        this.startActivityForResult(cls, DEFAULT_REQUEST_CODE, true,type,bundle,id);
    }
    public void pushActivity(Class<?> cls, int type,String id) {
        this.startActivityForResult(cls, DEFAULT_REQUEST_CODE, true,type,null,id);
    }
    public void pushActivity(Class<?> cls, Bundle bundle) {
        this.startActivityForResult(cls, DEFAULT_REQUEST_CODE, true,null,bundle);
    }

    /**
     * The int type is boxed and goes to the Integer overload, so TYPE is always written here.
     */
    public void pushActivity(Class<?> cls, int type,Bundle bundle) {
        this.startActivityForResult(cls, DEFAULT_REQUEST_CODE, true,type,bundle);
    }

    public void presentActivity(Class<?> cls) {
        this.startActivityForResult(cls, DEFAULT_REQUEST_CODE, false);
    }
    public void presentActivity(Class<?> cls,Bundle bundle) {
        this.startActivityForResult(cls, DEFAULT_REQUEST_CODE, false,null,bundle);
    }

    public void pushActivityForResult(Class<?> cls, int requestCode) {
        this.startActivityForResult(cls, requestCode, true);
    }

    public void presentActivityForResult(Class<?> cls, int requestCode) {
        this.startActivityForResult(cls, requestCode, false);
    }

    /**
     * Runs the same timer check as canStartActivity, without logging.
     */
    public boolean isPreventStartActivityTimeout() {
        return preventStartActivityTimer.isTimeout(PreventTimer.UpdateType.IF_TIMEOUT);
    }

    /**
     * For callers building their own intents, so the target screen continues this stack;
     * setParameters always leaves both lists as ArrayList, which the casts need.
     */
    public void putStackInformation(Intent intent) {
        intent.putExtra(ExtraKey.ACTIVITY_STACK.toString(), (ArrayList<String>) this.activityStack);
        intent.putExtra(ExtraKey.FINISH_TRANSITION_STACK.toString(), (ArrayList<Integer>) this.finishTransitionStack);
    }

    /**
     * The isFinishing guard stops a second tap from finishing twice and replaying the transition.
     */
    public void popActivity() {
        if (!this.isFinishing()) {
            super.finish();
            this.setPendingTransition(finishTransitionType);
        }
    }

    public void popToActivity(Class<? extends ActivityBase> cls) {
        this.popToActivity(cls.getName());
    }

    public void popToRootActivity() {
        // Index 0 is the root, because every screen appends its own class name after the names it
        // received.
        this.popToActivity(this.activityStack.get(0));
    }

    // private

    private void clearActivityStack() {
        popToActivity("");
    }

    /**
     * Plays the finish transition of the screen directly above the target, the one the user sees
     * closing. For example, with stack [A, B, C], transitions [NONE, POP_TO_RIGHT, SET_TO_BOTTOM]
     * and C popping to A, index 0 becomes 1 and POP_TO_RIGHT plays. lastIndexOf picks the nearest
     * copy when a class appears twice; an absent name such as "" plays NONE.
     */
    private void popToActivity(String className) {
        int popToActivityIndex = this.activityStack.lastIndexOf(className);
        Intent resultIntent = new Intent();
        resultIntent.putExtra(ExtraKey.CLASS_POP_TO.toString(), className);
        this.setResult(Activity.RESULT_OK, resultIntent);
        super.finish();
        if (-1 != popToActivityIndex) {
            popToActivityIndex++;
            if (popToActivityIndex < this.finishTransitionStack.size()) {
                int transitionIndex = this.finishTransitionStack.get(popToActivityIndex);
                setPendingTransition( TransitionType.fromOrdinal(transitionIndex) );
                return;
            }
        }
        setPendingTransition(TransitionType.NONE);
    }

    /**
     * Launched from A with stack [A], this screen B ends with [A, B] and its own transition
     * ordinal appended to the parallel list. Missing extras yield [B] and NONE.
     */
    private void setParameters(Intent intent) {
        if (null != intent) {
            int transitionOrdinal = intent.getIntExtra(ExtraKey.FINISH_TRANSITION.toString(), TransitionType.NONE.ordinal());
            this.prevActivityTitle = intent.getStringExtra(ExtraKey.PREV_ACTIVITY_TITLE.toString());
            this.activityStack = intent.getStringArrayListExtra(ExtraKey.ACTIVITY_STACK.toString());
            this.finishTransitionStack = intent.getIntegerArrayListExtra(ExtraKey.FINISH_TRANSITION_STACK.toString());
            this.finishTransitionType = TransitionType.fromOrdinal(transitionOrdinal);

            if (null == this.activityStack) {
                this.activityStack = new ArrayList<String>();
            }
            this.activityStack.add(getClass().getName());

            if (null == this.finishTransitionStack) {
                this.finishTransitionStack = new ArrayList<Integer>();
            }
            this.finishTransitionStack.add(this.finishTransitionType.ordinal());
        }
    }

    /**
     * A header layout id of zero or less hides the bar. Otherwise the layout fills a transparent
     * bar and the toolbar insets are zeroed so the header reaches both edges; the cast assumes the
     * custom view's parent is a Toolbar.
     */
    private void layoutHeader() {
        ActionBar actionBar = this.getSupportActionBar();
        if (null != actionBar) {

            int headerLayoutId = this.getHeaderLayoutId();
            if (headerLayoutId <= 0) {
                actionBar.hide();
            } else {
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                FrameLayout customNav = (FrameLayout) getLayoutInflater().inflate(headerLayoutId, new FrameLayout(this));
                ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                actionBar.setCustomView(customNav, layout);
                Toolbar parent = (Toolbar) customNav.getParent();
                parent.setContentInsetsAbsolute(0, 0);
            }
        }
    }

    /**
     * The argument is a color resource id resolved through getResources, not a color value.
     */
    public void setHeaderBackgroundColor(int color) {
        this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(color)));
    }

    /**
     * Both variants on each side share one listener, so subclasses handle taps in onTapLeftButton
     * and onTapRightButton whichever variant is shown.
     */
    private void setupHeaderButtons() {
        View leftBtns[] = { this.getLeftButton(), this.getLeftImageButton() };
        for (View button : leftBtns) {
            if (null != button) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTapLeftButton();
                    }
                });
            }
        }

        View rightBtns[] = { this.getRightButton(), this.getRightImageButton() };
        for (View button : rightBtns) {
            if (null != button) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTapRightButton();
                    }
                });
            }
        }

        // The root and screens started by replaceActivity have no previous title and hide both
        // sides. Pushed screens get a back button; presented screens (SET_TO_BOTTOM) take neither
        // branch.
        if (null == this.prevActivityTitle) {
            this.setLeftButtonVisibility(View.INVISIBLE);
            this.setRightButtonVisibility(View.INVISIBLE);
        } else if (this.finishTransitionType == TransitionType.POP_TO_RIGHT) {
            this.setupBackButton();
        }
    }

    private void setupBackButton() {
        this.setLeftButtonTitle(this.prevActivityTitle);
        this.setBackButtonArrowVisibility(View.VISIBLE);
    }

    /**
     * VISIBLE adds the arrow with its padding, INVISIBLE keeps the padding but no arrow so the
     * label stays put, and any other value removes both. States are matched in the order added, so
     * pressed wins over enabled.
     */
    public void setBackButtonArrowVisibility(final int visibility) {
        Button leftButton = this.getLeftButton();

        if (null != leftButton) {
            Drawable leftCompoundDrawables = null;
            int padding = 0;
            if (visibility == View.VISIBLE) {
                float textSize = leftButton.getTextSize();
                padding = (int) (textSize * BACK_BUTTON_ARROW_PADDING_PER_TEXT_SIZE + 0.5);
                float arrowSize = textSize * BACK_BUTTON_ARROW_SIZE_PER_TEXT_SIZE;
                StateListDrawable d = new StateListDrawable();
                d.addState(new int[]{android.R.attr.state_pressed}, ImageUtil.getDrawableWithPixelSize(this, R.drawable.icon_arrow_back_pressed, 0, arrowSize));
                d.addState(new int[]{android.R.attr.state_enabled}, ImageUtil.getDrawableWithPixelSize(this, R.drawable.icon_arrow_back_default, 0, arrowSize));
                d.addState(new int[]{-1}, ImageUtil.getDrawableWithPixelSize(this, R.drawable.icon_arrow_back_default, 0, arrowSize));
                leftCompoundDrawables = d;
            } else if (visibility == View.INVISIBLE) {
                float textSize = leftButton.getTextSize();
                padding = (int) (textSize * BACK_BUTTON_ARROW_PADDING_PER_TEXT_SIZE + 0.5);
            }
            leftButton.setCompoundDrawablePadding(padding);
            leftButton.setCompoundDrawablesWithIntrinsicBounds(leftCompoundDrawables, null, null, null);
        }
    }

    private void setViewVisibility(View view, int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    private void setViewEnabled(View view, boolean enabled) {
        if (null != view) {
            view.setEnabled(enabled);
        }
    }

    private void setViewText(TextView view, int textId) {
        if (null != view) {
            view.setText(textId);
        }
    }

    /**
     * Unlike the resource-id version, this one also makes the view visible, which is how
     * setupBackButton shows the left button.
     */
    private void setViewText(TextView view, CharSequence text) {
        if (null != view) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Default behaviour, overridable: left cancels and right confirms, both closing the screen
     * with its finish transition.
     */
    protected void onTapLeftButton() {
        this.setResult(Activity.RESULT_CANCELED, new Intent());
        this.popActivity();
    }

    protected void onTapRightButton() {
        this.setResult(Activity.RESULT_OK, new Intent());
        this.popActivity();
    }

    /**
     * Subclasses may return zero or less to hide the action bar altogether.
     */
    protected int getHeaderLayoutId() {
        return R.layout.activity_base_header;
    }

    /**
     * Each launch is dropped silently while the shared timer has not expired; this screen's title
     * becomes the back-button label on the next screen.
     */
    private void startActivityForResult(Class<?> cls, int requestCode, boolean isPush) {
        if (this.canStartActivity()) {
            Intent intent = new Intent(this, cls);
            intent.putExtra(ExtraKey.FINISH_TRANSITION.toString(), (isPush ? TransitionType.POP_TO_RIGHT : TransitionType.SET_TO_BOTTOM).ordinal());
            intent.putExtra(ExtraKey.PREV_ACTIVITY_TITLE.toString(), this.getTitle());
            intent.putExtra(ExtraKey.ACTIVITY_STACK.toString(), (ArrayList<String>) this.activityStack);
            intent.putExtra(ExtraKey.FINISH_TRANSITION_STACK.toString(), (ArrayList<Integer>) this.finishTransitionStack);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            super.startActivityForResult(intent, requestCode);
            this.setPendingTransition(isPush ? TransitionType.PUSH_FROM_RIGHT : TransitionType.RISE_FROM_BOTTOM);
        }
    }
    private void startActivityForResult(Class<?> cls, int requestCode, boolean isPush,int type,Bundle bundle,String id) {
        if (this.canStartActivity()) {
            Intent intent = new Intent(this, cls);
            intent.putExtra(ExtraKey.FINISH_TRANSITION.toString(), (isPush ? TransitionType.POP_TO_RIGHT : TransitionType.SET_TO_BOTTOM).ordinal());
            intent.putExtra(ExtraKey.PREV_ACTIVITY_TITLE.toString(), this.getTitle());
            intent.putExtra(ExtraKey.ACTIVITY_STACK.toString(), (ArrayList<String>) this.activityStack);
            intent.putExtra(ExtraKey.FINISH_TRANSITION_STACK.toString(), (ArrayList<Integer>) this.finishTransitionStack);
            intent.putExtra(ExtraKey.TYPE.toString(), type);
            intent.putExtra(Constants.ARTIST_ID,id);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Bundle extras are added last, so they replace any of the keys above with the same
            // name.
            if (bundle != null){
                intent.putExtras(bundle);
            }
            super.startActivityForResult(intent, requestCode);
            this.setPendingTransition(isPush ? TransitionType.PUSH_FROM_RIGHT : TransitionType.RISE_FROM_BOTTOM);
        }
    }
    /**
     * With the 500 ms timer, a second navigation attempt inside that window is refused and only
     * logged.
     */
    private boolean canStartActivity() {
        boolean canStart = false;

        if (preventStartActivityTimer.isTimeout(PreventTimer.UpdateType.IF_TIMEOUT)) {
            canStart = true;
        } else {
            System.out.println(TAG + " Activity navigation is prevented because preventStartActivityTimer is not expired.");
        }

        return canStart;
    }

    /**
     * A null type omits the TYPE extra entirely, which the present variants rely on.
     */
    private void startActivityForResult(Class<?> cls, int requestCode, boolean isPush, Integer type,Bundle bundle) {
        if (this.canStartActivity()) {
            Intent intent = new Intent(this, cls);
            intent.putExtra(ExtraKey.FINISH_TRANSITION.toString(), (isPush ? TransitionType.POP_TO_RIGHT : TransitionType.SET_TO_BOTTOM).ordinal());
            intent.putExtra(ExtraKey.PREV_ACTIVITY_TITLE.toString(), this.getTitle());
            intent.putExtra(ExtraKey.ACTIVITY_STACK.toString(), (ArrayList<String>) this.activityStack);
            intent.putExtra(ExtraKey.FINISH_TRANSITION_STACK.toString(), (ArrayList<Integer>) this.finishTransitionStack);
            if (type != null) {
                intent.putExtra(ExtraKey.TYPE.toString(), type);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            super.startActivityForResult(intent, requestCode);
            this.setPendingTransition(isPush ? TransitionType.PUSH_FROM_RIGHT : TransitionType.RISE_FROM_BOTTOM);
        }
    }

    /**
     * NONE has no case, so the system default animation plays. The switch needs a non-null value,
     * which setParameters ensures for finishTransitionType.
     */
    private void setPendingTransition(TransitionType transition) {

        switch (transition){
            case PUSH_FROM_RIGHT:{
                overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_left_out);
                break;
            }
            case POP_TO_RIGHT:{
                overridePendingTransition(R.anim.activity_slide_left_in, R.anim.activity_slide_right_out);
                break;
            }
            case RISE_FROM_BOTTOM:{
                overridePendingTransition(R.anim.activity_slide_up_in, R.anim.activity_nothing);
                break;
            }
            case SET_TO_BOTTOM:{
                overridePendingTransition(R.anim.activity_nothing, R.anim.activity_slide_down_out);
                break;
            }
            case FADE:{
                overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                break;
            }
        }
    }

    public SelsaViaApplication getSelsaViaApplication() {
        return SelsaViaApplication.getInstance();
    }

    public PreferenceManager getPreferenceManager() {
        return this.getSelsaViaApplication().getPreferenceManager();
    }

    public void showProgressView() {
    }

    public void dismissProgressView() {
    }

    protected void clearApplicationTransitionPopToActivityClass() {
        if (null != this.getSelsaViaApplication().getApplicationTransitionLogic().getPopToActivityClass()) {
            // Names are compared ignoring case.
            if (this.getSelsaViaApplication().getApplicationTransitionLogic().getPopToActivityClass().getName().equalsIgnoreCase(this.getClass().getName())) {
                this.getSelsaViaApplication().getApplicationTransitionLogic().setPopToActivityClass(null);
            }
        }
    }

    public void onOpenPlayer(View view){
        // Polling stops before the full-screen player opens; onResume restarts it on return if
        // audio is playing.
        stopProgress();
        this.presentActivity(PlayerBigScreenActivity.class);
    }

    public void onPlayPauseClick(View view) {
        // The icon then shows the action available next: play while paused, pause while playing.
        if (MediaController.getInstance(this).isAudioPaused() == false) {
            MediaController.getInstance(this).pauseAudio(MediaController.getInstance(this).getPlayingSongDetail());
            btnPlayPause.setImageResource(R.drawable.ic_play_items);
        } else {
            MediaController.getInstance(this).playAudio(MediaController.getInstance(this).getPlayingSongDetail());
            btnPlayPause.setImageResource(R.drawable.ic_pause_items);
        }
    }

    /**
     * The like state is flipped before the request, and the icon follows that value only on success.
     * A failure leaves the icon unchanged.
     */
    public void onLikeClick(View view) {
        // The item id is read before setLike flips the like state of the current item.
        final String itemID = MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getItemId();
        MediaController.getInstance(this).setLike(MediaController.getInstance(this).getPlayingSongDetail());
        // Captured as final so the callback shows the value that was requested, not whatever the
        // controller holds when the response arrives.
        final boolean likes = MediaController.getInstance(this).getLike();
        likesModule.changeLikeStatus("5", "11", "", itemID, likes, new LikeUpdateOserver() {
            @Override
            public void onUpdateLikeSuccess(int likeCount, String itemId) {
                if (likes) {
                    likeSmallPlayer.setImageResource(R.drawable.ic_like_on);
                } else {
                    likeSmallPlayer.setImageResource(R.drawable.ic_like_off);
                }
            }

            @Override
            public void onUpdateLikeFailed(ErrorResponse errorResponse) {

            }
        });

    }

    public void onShareClick(View view) {
        // The current track is found by the controller's playlist index into its own queue.
        shareContent(MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()));
    }

    public void onMenuClick(View view) {

    }

    public void updateSmallPlayerLikes(String id, boolean isLiked) {
        // Updates the icon only while the bar is visible and the id matches the playing track,
        // compared ignoring case.
        if (playerContainer.getVisibility() == View.VISIBLE && MediaController.getInstance(this).getCurrentMusicID().equalsIgnoreCase(id)) {
            if (isLiked) {
                likeSmallPlayer.setImageResource(R.drawable.ic_like_on);
            } else {
                likeSmallPlayer.setImageResource(R.drawable.ic_like_off);
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Any subscribed event refreshes the whole bar; the updateProgress call only starts a loop
        // if none is running.
        updateData(MediaController.getInstance(this).getPlayingSongDetail());
        updateProgress(MediaController.getInstance(this).getPlayingSongDetail());
    }


    /**
     * Fields are read from the given list at the controller's current playlist index, so the list
     * must be the controller's queue or be indexed the same way.
     */
    public void updateData(final ArrayList<CollectionItem> items) {

        if (MediaController.getInstance(this).isAudioPaused()) {
            btnPlayPause.setImageResource(R.drawable.ic_play_items);
        } else {
            btnPlayPause.setImageResource(R.drawable.ic_pause_items);
        }

        // The share icon marks whether a share link exists; shareContent does nothing when it is
        // empty.
        if (items.get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getShareLink().isEmpty()) {
            shareSmallPlayer.setImageResource(R.drawable.ic_share);
        } else {
            shareSmallPlayer.setImageResource(R.drawable.ic_share_orange);
        }

        songTitleSmallPlayer.setText(items.get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicTitle());
        artistSmallPlayer.setText(items.get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getArtistNameEng());
        if (items.get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getLikeFlag()) {
            likeSmallPlayer.setImageResource(R.drawable.ic_like_on);
        } else {
            likeSmallPlayer.setImageResource(R.drawable.ic_like_off);
        }
        // An image load failure is caught and logged without affecting the text already set.
        try {
            if (!MediaController.getInstance(this).getPlayingSongDetail().get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicImage().isEmpty()) {
            Picasso.with(this).load(items.get(MediaController.getInstance(this).getCurrentPlaylistNum()).getMusic().getMusicImage()).into(songImage);
            } else {
                songImage.setImageResource(R.drawable.ic_song_no_image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // reset progress
        pb.setMax(MediaController.getInstance(this).getDuration());
        pb.setProgress(0);

    }

    /**
     * Only one polling loop runs at a time, and calls made while it runs are ignored. The items
     * passed in are not kept: the loop refreshes from the controller's list at each update, as
     * the queue may have changed since the first call. It repeats every PROGRESS_VIEW_CLOSE_DELAY (1000 ms) until stopProgress clears handler and
     * runnable.
     */
    public void updateProgress(final ArrayList<CollectionItem> items) {
        try {
            if (handler == null && runnable == null) {
                handler = new Handler();
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            pb.setProgress(MediaController.getInstance(ActivityBase.this).getProgress());
                            // check update activeplayer
                            if (MediaController.getInstance(ActivityBase.this).isUpdate()) {
                                MediaController.getInstance(ActivityBase.this).setIsUpdate(false);
                                updateData(MediaController.getInstance(ActivityBase.this).getPlayingSongDetail());
                            }
                            // The repost sits inside the try, so if an earlier step throws, no
                            // further run is scheduled while handler and runnable stay set, and
                            // later updateProgress calls start nothing until stopProgress runs.
                            handler.postDelayed(runnable, PROGRESS_VIEW_CLOSE_DELAY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // The first run happens at once on the UI thread; later runs come from postDelayed
                // on the handler.
                ActivityBase.this.runOnUiThread(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopProgress();
        }

    }

    public void stopProgress() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            // Clearing both fields lets the next updateProgress call start a new loop.
            handler = null;
            runnable = null;
        }
    }

    /**
     * Only 204, 400, 404 and 500 show a dialog; any other code shows nothing.
     */
    private void showDialogError(int codeError) {
        CommonDialog dialog = new CommonDialog(ActivityBase.this);
        switch (codeError) {
            case 204:
                dialog.showDialog(R.string.app_name,R.string.login_error_message_204);
                break;
            case 400:
                dialog.showDialog(R.string.app_name,R.string.login_error_message_400);
                break;
            case 404:
                dialog.showDialog(R.string.app_name,R.string.login_error_message_404);
                break;
            case 500:
                dialog.showDialog(R.string.app_name,R.string.login_error_message_500);
                break;
        }
    }

    public void shareContent(CollectionItem collectionItem) {
        // An empty share link makes this a no-op, matching the grey share icon set in updateData.
        if (!collectionItem.getMusic().getShareLink().isEmpty()) {

            String songTitle = collectionItem.getMusic().getMusicTitle();
            String artistName = collectionItem.getMusic().getArtistNameEng();

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            String shareLink = collectionItem.getMusic().getShareLink();

            // The shared text comes from a string resource template whose song, artist and URL
            // placeholders are replaced in turn.
            String shareText = getString(R.string.share_single_player_url_use_tag);

            shareText = shareText.replace(Constants.REPLACE_SONGS_NAME, songTitle);
            shareText = shareText.replace(Constants.REPLACE_ARTIST_NAME, artistName);

            shareText = shareText.replace(Constants.REPLACE_URL, shareLink);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);

            sharingIntent.setType(Constants.TEXT_PLAIN);
            startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.abc_shareactionprovider_share_with)));
        }
    }
}
