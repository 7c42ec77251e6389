/*
 * Shows one tag as an inflated layout with a text label and a remove icon, for AlphaTagView to
 * place in its rows. Each constructor first fixes the mode and the model, then calls initialize,
 * which inflates the layout, binds its views through ButterKnife and applies the mode and model to
 * them. The label is copied from the model only at that point, and later changes to either the
 * label or the model are not carried over to the other.
 */
package net.cyvarel.player.android.ui.customComponent.alphaTag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.cyvarel.player.android.R;
import net.cyvarel.player.android.ui.customComponent.alphaTag.model.ModelAlphaTagData;

/**
 * タグシステムで使用するタグレイアウトを定義するカスタムビューです。
 * このビューはAlphaTagViewで使用されます。
 *
 * id : @layout/component_alpha_tag_properties
 */

public class AlphaTagProperties extends LinearLayout{

  /*
   * ↓UI関連↓
   */

  /**
   * タグの実態(StringのText)を表すTextViewです。
   */
  @BindView(R.id.alpha_tag_property_content_text)
  TextView tagPropertyText;

  /**
   * 編集モードの際に表示する、タグを削除するためのImageViewです。
   */
  @BindView(R.id.alpha_tag_property_content_image_remove)
  ImageView tagPropertyRemoveButton;

  /**
   * BindView,OnClickに使用される、全体の大枠を表示するためのLinearLayoutです。
   */
  @BindView(R.id.alpha_tag_property_content_body)
  LinearLayout tagPropertyContentBody;

  /*
   * ↓変数関連↓
   */

  /**
   * タグのモードが格納される変数です。
   */
  private AlphaTagView.TagMode mMode;

  /**
   * タグに関する情報が格納されるModelです。
   */
  private ModelAlphaTagData mData;

  /*
   * ↓イベント関連↓
   */

  /**
   * タグをクリックされた際の処理を定義する関数です。
   * タグのタップ処理は動作未決定につき未定義
   *
   * @param view
   */
  @OnClick(R.id.alpha_tag_property_content_body)
  public void onClickTags(View view){
  }

  /**
   * タグの削除ボタンをクリックされた際の処理を定義する関数です。
   * TODO:未定義
   *
   * @param view
   */
  @OnClick(R.id.alpha_tag_property_content_image_remove)
  public void onClickRemoveButton(View view){
  }

  //*****************************************************
  // ↓以下、AlphaTagPropertiesのライフサイクル関数群↓
  //*****************************************************

  /**
   * 読み取りモード、モデルなしで生成します。
   *
   * @param context
   */
  public AlphaTagProperties(Context context) {
    super(context);

    //初期値の設定
    mData = null;
    mMode = AlphaTagView.TagMode.READ_TAG;

    initialize(context);
  }

  /**
   * モードとモデルを指定してタグを生成する場合はこちらのコンストラクタを利用します。
   * キホンAlphaTagViewから呼ばれることを前提としています。
   *
   * @param context
   * @param mode
   * @param data
   */
  public AlphaTagProperties(Context context, AlphaTagView.TagMode mode, ModelAlphaTagData data) {
    super(context);
    mMode = mode;
    mData = data;

    // initialize must come after these two assignments, because it reads mMode and mData to set
    // the icon's visibility and the label; called earlier, it would see null for both.
    initialize(context);
  }

  /**
   * 読み取りモード、モデルなしで生成します。
   *
   * @param context
   * @param attrs
   */
  public AlphaTagProperties(Context context, AttributeSet attrs) {
    super(context, attrs);

    //初期値の設定
    this.mMode = AlphaTagView.TagMode.READ_TAG;
    this.mData = null;
    initialize(context);
  }

  /**
   * 読み取りモード、モデルなしで生成します。
   *
   * @param context
   * @param attrs
   * @param defStyleAttr
   */
  public AlphaTagProperties(Context context, AttributeSet attrs,
                            int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    //初期値の設定
    this.mMode = AlphaTagView.TagMode.READ_TAG;
    this.mData = null;
    initialize(context);
  }

  /**
   * レイアウトファイルをXMLファイルから読み込む処理を定義する関数です。
   *
   * @param context コンテキスト。
   */
  void initialize (Context context)
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Because this view is passed as the root and attached, the layout is added under it and the
    // call returns this view itself, so layout and this are the same object.
    View layout = inflater.inflate(R.layout.component_alpha_tag_properties,  this);

    // Binding fills the three annotated fields and the click handlers, and the lookups below would
    // throw a NullPointerException if they ran before it.
    ButterKnife.bind(this, layout);

    //エディットモードの場合、削除ボタンを表示
    if(mMode == AlphaTagView.TagMode.EDIT_TAG) {
      // Only EDIT_TAG changes the remove icon's visibility; in READ_TAG the icon keeps whatever
      // the layout file sets.
      tagPropertyRemoveButton.setVisibility(View.VISIBLE);
    }

    //モデルの初期値セット
    if(mData != null) {
      // A null model leaves the label as the layout defines it.
      tagPropertyText.setText(mData.getTagText());
    }
  }



  //*****************************************************
  // ↓以下、AlphaTagPropertiesの各種Getter,Setter群 ↓
  //*****************************************************

  public void setTagText(String text) {
    tagPropertyText.setText(text);
  }

  public String getTagText() {
    // Returns the text shown on screen, which can differ from mData's text after setTagText.
    return tagPropertyText.getText().toString();
  }

  public ModelAlphaTagData getData() {
    return mData;
  }

  public void setData(ModelAlphaTagData data) {
    // Replaces the model only, and the label keeps the old text until setTagText is called.
    mData = data;
  }
}
