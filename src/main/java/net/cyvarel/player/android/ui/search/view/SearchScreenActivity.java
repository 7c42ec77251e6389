/*
 * Runs a search screen around a SearchView. A keyboard search action stores the typed text, clears
 * the field and puts a new SearchArtistsFragment in the fragment container, passing the text under
 * the argument key "query_search". The first search also shows a single results tab, turns the
 * header and background white and the side buttons orange, and the tabAdded flag stops this from
 * repeating. Query-change and close listeners switch the clear icon and show or hide the cancel
 * area (rightView). backButton uses rightView's visibility to choose between clearing the input
 * and popActivity. Views must be bound in onCreate before setupSearchView uses them.
 */
package net.cyvarel.player.android.ui.search.view;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.reflect.Field;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.base.views.ActivityBase;
import net.cyvarel.player.android.ui.search.view.fragments.SearchArtistsFragment;

public class SearchScreenActivity extends ActivityBase {

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.search_screen_tabs_layout)
    FrameLayout tabLayoutContainer;

    @BindView(R.id.search_screen_tabs_result)
    TabLayout tabLayout;

    @BindView(R.id.search_screen_fragments_container)
    FrameLayout fragmentsContainer;

    @BindView(R.id.leftImageButton)
    ImageButton leftImageButton;

    @BindView(R.id.rightButton)
    Button rightButton;

    @BindView(R.id.rightView)
    FrameLayout rightView;

    @BindView(R.id.toolbar_header_container)
    RelativeLayout header;

    @BindView(R.id.search_screen_container)
    LinearLayout searchContainer;

    /**
     * The SearchView's own close button, found by the support library's internal id rather than
     * bound from this layout.
     */
    private AppCompatImageView btnClear;

    private SearchView.SearchAutoComplete editText;
    /**
     * Set by the first keyboard search and never reset, so the results tab is added only once for
     * each activity instance.
     */
    private boolean tabAdded = false;
    /**
     * Holds the text of the last search; it stays empty until the first search action.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_screen);
        // Binding must come after setContentView, because it looks up views in the inflated
        // layout, and before any use of the annotated fields, which are null until then.
        ButterKnife.bind(this);
        setHeaderVisibility(View.GONE);
        leftImageButton.setImageResource(R.drawable.ic_arrow_left_black);
        setupSearchView();
    }

    /**
     * Инициализируем поисковик
     */
    private void setupSearchView(){
        //открываем поиск
        searchView.setIconified(false);
        searchView.setVisibility(View.VISIBLE);

        rightButton.setText(getString(R.string.common_cancel));
        rightButton.setTextColor(getResources().getColor(R.color.common_black));

        //при нажатии на крестик у SearchView очищаем текст
        btnClear = (AppCompatImageView) searchView.findViewById(R.id.search_close_btn);
        // The listener reads editText only when clicked, so it still works even though editText is
        // assigned a few lines below.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        //через рефлексию меняем внешний вид курсора
        editText = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        // Points TextView's private mCursorDrawableRes at a custom drawable. If the field cannot
        // be found or set, the exception is only printed and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(editText, R.drawable.home_screen_searchview_cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // нажатие клавиши search на клавиатуре
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        // устанавливаем цвет фона и вкладку
                        if (tabAdded == false) {
                            tabLayoutContainer.setVisibility(View.VISIBLE);
                            searchContainer.setBackgroundColor(getResources().getColor(R.color.common_white));
                            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.search_screen_artists)));
                            header.setBackgroundColor(getResources().getColor(R.color.common_white));
                            tabAdded = true;

                            rightButton.setTextColor(getResources().getColor(R.color.common_default_orange));
                            leftImageButton.setImageResource(R.drawable.ic_arrow_left_orange);
                        }
                        editText.clearFocus();

                        // The text is read before the field is cleared. For example, for the input
                        // "rock" the fragment gets query_search = "rock" and the field is left
                        // empty.
                        query = editText.getText().toString();

                        editText.setText("");
                        // Each search builds a fresh fragment, and setFragments swaps it in for
                        // the previous results.
                        SearchArtistsFragment fragment = new SearchArtistsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("query_search", query);
                        fragment.setArguments(bundle);
                        setFragments(fragment);
                        hideKeyboard(editText);
                        // Returning true consumes the Search action. Any other action id returns
                        // false, so default editor handling still runs.
                        return true;

                    default:
                        return false;
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returns false so SearchView keeps its default submit handling; results are
                // started by the editor action listener above.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Non-empty text shows the close icon and the cancel area. Empty text, including
                // after the field is cleared, restores the search icon and hides rightView.
                if(s.length() > 0)
                {
                    btnClear.setImageResource(R.drawable.ic_search_close);
                    rightView.setVisibility(View.VISIBLE);
                    rightButton.setVisibility(View.VISIBLE);
                }
                else
                {
                    btnClear.setImageResource(R.drawable.ic_search);
                    rightView.setVisibility(View.GONE);
                }
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                leftImageButton.setImageResource(R.drawable.icon_arrow_back_pressed);
                rightView.setVisibility(View.GONE);
                // Returning false lets SearchView carry out its default close behaviour after the
                // icon and visibility changes.
                return false;
            }
        });
    }

    /**
     * Заменить фрагмент.
     *
     * @param fragment - фрагмент
     */
    private void setFragments(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in the container, so only the latest
        // search's fragment stays.
        fragmentTransaction.replace(R.id.search_screen_fragments_container, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.leftImageButton)
    public void backButton(View view){
        // While the cancel area is showing, the back arrow acts like the cancel button and keeps
        // the screen open.
        if(rightView.getVisibility() == View.VISIBLE){
            cancel(rightView);
        }
        else {
            popActivity();
        }
    }

    @OnClick(R.id.rightButton)
    public void cancel(View view){
        // Hides the keyboard, clears the typed text and hides the cancel area, but leaves the
        // results and the tab as they are.
        hideKeyboard(editText);
        editText.setText("");
        rightView.setVisibility(View.GONE);
    }

    /**
     * Скрыть клавиатуру.
     * @param editText - ссылка на EditText выведенный на устройство
     */
    private void hideKeyboard(EditText editText){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Unlike backButton, the system back key skips the rightView check and always calls
        // popActivity.
        popActivity();
    }
}
