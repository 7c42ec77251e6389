package net.selsavia.backend;

/**
 * What a collection item action or a play count update does. The constant name is what travels
 * on the wire.
 */
public enum ActionType {

    ADD,

    DELETE,

    COLLECTION_PLAY_COUNT,

    MUSIC_PLAY_COUNT;
}
