/*
 * Holds the data for one tag as a plain mutable bean: an id, display text, a vote count, a type,
 * three int flags and six nullable Integer values. AlphaTagView keeps a list of these and hands
 * each one to an AlphaTagProperties, which reads the text when it builds its label. Nothing here
 * validates or links the values, so callers decide what each number means and which Integer fields
 * may stay null.
 */
package net.cyvarel.player.android.ui.customComponent.alphaTag.model;

public class ModelAlphaTagData {
  private int tagId;
  private String tagText;
  private int voteCount;
  private int tagType;
  private int isRemove;
  private int isEdit;
  private int isDelete;
  /**
   * These Integer fields, unlike the int ones above, can hold null when no value is given, and
   * unboxing one into an int without a check would throw a NullPointerException.
   */
  private Integer moduleId;
  private Integer featureId;
  private Integer functionId;
  private Integer tagOwnerItemId;
  private Integer memberTag;
  private Integer memberId;

/**
 * Leaves every int field at 0 and the text and every Integer field at null, so a caller using the
 * setters must fill in at least the text, which AlphaTagProperties shows as the label.
 */
public ModelAlphaTagData() {
  }

public ModelAlphaTagData(int tagId, String tagText, int voteCount, int tagType, int isRemove, int isEdit, int isDelete, Integer moduleId, Integer featureId, Integer functionId, Integer tagOwnerItemId, Integer memberTag, Integer memberId) {
    this.tagId = tagId;
    this.tagText = tagText;
    this.voteCount = voteCount;
    this.tagType = tagType;
    this.isRemove = isRemove;
    this.isEdit = isEdit;
    this.isDelete = isDelete;
    this.moduleId = moduleId;
    this.featureId = featureId;
    this.functionId = functionId;
    this.tagOwnerItemId = tagOwnerItemId;
    this.memberTag = memberTag;
    this.memberId = memberId;
  }

  public int getTagId() {
    return tagId;
  }

  public void setTagId(int tagId) {
    this.tagId = tagId;
  }

  public String getTagText() {
    return tagText;
  }

  public void setTagText(String tagText) {
    this.tagText = tagText;
  }

  public int getVoteCount() {
    return voteCount;
  }

  public void setVoteCount(int voteCount) {
    this.voteCount = voteCount;
  }

  public int getTagType() {
    return tagType;
  }

  public void setTagType(int tagType) {
    this.tagType = tagType;
  }

  public int getIsRemove() {
    return isRemove;
  }

  public void setIsRemove(int isRemove) {
    this.isRemove = isRemove;
  }

  public int getIsEdit() {
    return isEdit;
  }

  public void setIsEdit(int isEdit) {
    this.isEdit = isEdit;
  }

  public int getIsDelete() {
    return isDelete;
  }

  public void setIsDelete(int isDelete) {
    this.isDelete = isDelete;
  }

  public Integer getModuleId() {
    return moduleId;
  }

  public void setModuleId(Integer moduleId) {
    this.moduleId = moduleId;
  }

  public Integer getFeatureId() {
    return featureId;
  }

  public void setFeatureId(Integer featureId) {
    this.featureId = featureId;
  }

  public Integer getFunctionId() {
    return functionId;
  }

  public void setFunctionId(Integer functionId) {
    this.functionId = functionId;
  }

  public Integer getTagOwnerItemId() {
    return tagOwnerItemId;
  }

  public void setTagOwnerItemId(Integer tagOwnerItemId) {
    this.tagOwnerItemId = tagOwnerItemId;
  }

  public Integer getMemberTag() {
    return memberTag;
  }

  public void setMemberTag(Integer memberTag) {
    this.memberTag = memberTag;
  }

  public Integer getMemberId() {
    return memberId;
  }

  public void setMemberId(Integer memberId) {
    this.memberId = memberId;
  }
}
