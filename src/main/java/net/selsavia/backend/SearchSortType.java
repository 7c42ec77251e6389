/*
 * Five sort orders; ordinals follow declaration order, with NAME_ASC first.
 */
package net.selsavia.backend;

public enum SearchSortType {

    NAME_ASC,

    NAME_DESC,

    HAS_MORE_MUSICS,

    HAS_MORE_LIKES,

    HAS_POPULAR_MUSICS;
}
