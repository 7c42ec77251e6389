/*
 * Lays out a list of tag models as wrapped rows of AlphaTagProperties inside the bound area view.
 * Callers store the models with setSelsaViaTags and then rebuild through createTagArea, which runs
 * only when the area's measured width has changed, or through setTagMode, which always runs. A
 * rebuild clears the area, measures each new tag and starts a new horizontal row whenever the next
 * tag and its margin would overflow the area's width. Every tag it creates gets the current mode.
 */
package net.cyvarel.player.android.ui.customComponent.alphaTag.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.customComponent.alphaTag.model.ModelAlphaTagData;

/**
 * 登録したタグをカスタムビューに表示する機能を定義するカスタムビューです。
 * ControllerなどからsetSelsaViaTagsを使用してタグを注入し、
 * getSelsaViaTagsで各Modelを取得できます。
 *
 * id : @layout/component_alpha_tag
 */

public class AlphaTagView extends LinearLayout{

  /*
   * ↓UI関連↓
   */

  /**
   * AlphaTagPropertiesから生成されるタグを展開するためのLinearLayoutです。
   */
  @BindView(R.id.alpha_tag_view_area)
  LinearLayout tagViewContents;


  /**
   * enumをタグの処理でモードで使い分けるために用いるenumです。
   *
   * READ_TAG : 読み取り(表示)モードのタグ
   * EDIT_TAG : 編集モードのタグ
   */
  public enum TagMode{
    /**
     * Only EDIT_TAG shows the remove icon on each tag; apart from that, tags in both modes are
     * laid out the same way.
     */
    READ_TAG,
    EDIT_TAG,
  };

  /*
   * ↓変数関連↓
   */

  /** タグのエリアの幅を格納する変数です。*/
  private int tagAreaWidth;

  /** タグのモードが格納される変数です。*/
  private TagMode mMode;

  /** タグに関する情報が格納されるModelのリストです。 */
  private List<ModelAlphaTagData> mTags = new ArrayList<>();

  //*****************************************************
  // ↓以下、AlphaTagViewのライフサイクル関数群↓
  //*****************************************************

  /**
   * 読み取りモードで生成します。
   *
   * @param context
   */
  public AlphaTagView(Context context) {
    super(context);
    mMode = TagMode.READ_TAG;
    initialize(context);
  }

  /**
   * XML属性の先頭(編集モードかどうか)からタグのモードを決定します。
   *
   * @param context
   * @param attrs
   */
  public AlphaTagView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Reads the tagEditMode attribute with a default of false, so a layout that omits it gets
    // READ_TAG.
    TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AlphaTagView, 0, 0);

    try {
      boolean isEdit = arr.getBoolean(R.styleable.AlphaTagView_tagEditMode, false);
      mMode = isEdit ? TagMode.EDIT_TAG : TagMode.READ_TAG;
    }finally {
      //使い終わったらRecycleしてメモリを開放
      arr.recycle();
    }

    initialize(context);
  }

  /**
   * 読み取りモードで生成します。
   *
   * @param context
   * @param attrs
   * @param defStyleAttr
   */
  public AlphaTagView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Unlike the two-argument constructor, this one does not read tagEditMode, so the mode is
    // READ_TAG whatever attrs holds.
    mMode = TagMode.READ_TAG;
    initialize(context);
  }

  /**
   * 内部で処理をしているレイアウトを読み取る関数です。
   *
   * @param context
   */
  private void initialize (Context context)
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    View layout = inflater.inflate(R.layout.component_alpha_tag,  this);
    ButterKnife.bind(this, layout);
  }

  /**
   * AlphaTagPropertiesをタグエリアに追加するメソッドです。
   * タグエリアの幅に変化があった場合のみ描画されます。
   */
  public void createTagArea() {
    // tagAreaWidth starts at 0, so a call made before the area is measured does nothing. Two calls
    // at the same width, say 720, rebuild only the first time, and changing the tags alone never
    // passes this check.
    if(tagAreaWidth != tagViewContents.getMeasuredWidth()) {
      tagAreaWidth = tagViewContents.getMeasuredWidth();
      createTagAreaDetail();
    }
  }



  private void createTagAreaDetail() {
  /*
   * 当メソッドの実装根拠
   *
   * ①親LinearLayoutの横幅を取得する
   * ②行の横幅にタグとマージンを加えたサイズが①の幅を超える場合に折り返し
   *
   * TODO:より汎用的にする
   */

    if(tagViewContents != null) tagViewContents.removeAllViews();

    //内容を表すLinearLayout
    LinearLayout tagContentLayout = new LinearLayout(getContext());
    tagContentLayout.setOrientation(LinearLayout.HORIZONTAL);

    // The same pixel size is used as each tag's end margin and as the bottom margin between rows.
    int outsideMargin = getResources().getDimensionPixelSize(R.dimen.alpha_tag_property_outside_margin);

    //折り返し処理
    for (ModelAlphaTagData tag : mTags) {
      AlphaTagProperties props = new AlphaTagProperties(getContext(), mMode, tag);

      props.invalidate();
      // measure(0, 0) passes an unspecified spec, so the tag reports its natural width; before
      // this call getMeasuredWidth would still return 0.
      props.measure(0, 0);

      //親Groupより横幅が大きい場合折り返し
      if (tagViewContents.getMeasuredWidth() < tagContentLayout.getMeasuredWidth() + (props.getMeasuredWidth() + outsideMargin)) {

        //下部マージンを追加
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Reached when the row width plus this tag and its margin exceeds the area. Example: with
        // an area 300 wide, a margin of 8 and tags 100 wide, the row measures 216 after two tags,
        // and 216 + 108 = 324 > 300, so the row is closed with a bottom margin and the third tag
        // starts a new one.
        lp.setMargins(lp.leftMargin , lp.topMargin, lp.rightMargin,outsideMargin);
        tagContentLayout.setLayoutParams(lp);
        tagViewContents.addView(tagContentLayout);
        tagContentLayout = new LinearLayout(getContext());
        tagContentLayout.setOrientation(LinearLayout.HORIZONTAL);
      }

      //右部マージンを追加
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      lp.setMarginEnd(outsideMargin);

      //追加
      props.setLayoutParams(lp);
      props.invalidate();
      props.measure(0, 0);

      tagContentLayout.addView(props);
      // Remeasuring the row keeps its width, which includes its children's margins, current for
      // the next tag's overflow check.
      tagContentLayout.measure(0, 0);
    }

    // Adds the last, still open row; an empty tag list leaves the area with no rows.
    if(tagContentLayout.getChildCount() != 0) {
      tagViewContents.addView(tagContentLayout);
    }

    //再描画処理
    tagViewContents.invalidate();
  }

  /**
   * タグをカスタムビュー内に格納するメソッドです。
   *
   * @param tags
   */
  public void setSelsaViaTags(List<ModelAlphaTagData> tags) {
    //内部のメンバに更新
    mTags = tags;
  }

  /**
   * 各タグのModelを保持した内部のメンバ変数を返すメソッドです。
   */
  public List<ModelAlphaTagData> getSelsaViaTags() {
    return mTags;
  }

  /**
   * タグに表示形式(View)をセットするメソッドです(EDIT,READ)。
   * 呼んだタイミングで変えれるようにするためここでも呼び出します。
   * TODO:未検証につき。
   *
   * @param mode
   */

  public void setTagMode(TagMode mode) {
    mMode = mode;
    // Rebuilds without the width check in createTagArea, using the area's current measured width,
    // so this call also redisplays tags that were stored with setSelsaViaTags.
    createTagAreaDetail();
  }


  /**
   * 現在のモードを取得するメソッドです。
   */
  public TagMode getTagMode() {
    return mMode;
  }
}
