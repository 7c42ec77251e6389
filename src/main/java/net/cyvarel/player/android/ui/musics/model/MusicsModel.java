/*
 * Pairs one list row's data with its content kind and the index header string the list groups rows
 * under. The album screen sets the header to the uppercased first letter of the title and always
 * uses ALBUM.
 */
package net.cyvarel.player.android.ui.musics.model;

public class MusicsModel {
    private CONTENTS_TYPE contentsType = null;
    private String indexHeader = null;
    private ModelMusicListElementData data = null;

    public MusicsModel(CONTENTS_TYPE contentsType, String indexHeader, ModelMusicListElementData data) {
        this.contentsType = contentsType;
        this.indexHeader = indexHeader;
        this.data = data;
    }

    public CONTENTS_TYPE getContentsType() {
        return contentsType;
    }

    public void setContentsType(CONTENTS_TYPE contentsType) {
        this.contentsType = contentsType;
    }

    public String getIndexHeader() {
        return indexHeader;
    }

    public void setIndexHeader(String indexHeader) {
        this.indexHeader = indexHeader;
    }

    public ModelMusicListElementData getData() {
        return data;
    }

    public void setData(ModelMusicListElementData data) {
        this.data = data;
    }

    /**
     * Kinds of content a row can represent.
     */
    public enum CONTENTS_TYPE {
        ALBUM,
        ARTIST,
        PLAYLIST,
        SONG
    }

}
