/*
 * Maps page positions to enum constants.
 */
package net.cyvarel.player.android.base.common.logic;

public enum PageIndex {

    PLAYLISTS(0), ALBUMS(1), ARTISTS(2),SEARCH(1);


    private final int enumValue;
    PageIndex(int pageIndexValue) {
        enumValue = pageIndexValue;
    }

    /**
     * SEARCH shares raw value 1 with ALBUMS, so fromRaw(1) returns ALBUMS, the first match in
     * declaration order. A value with no match returns null.
     */
    public static PageIndex fromRaw(int value) {

        for (PageIndex index : PageIndex.values()) {
            if (index.rawValue() == value) {
                return index;
            }
        }
            return null;
        }

    public int rawValue(){
        return this.enumValue;
    }
}
