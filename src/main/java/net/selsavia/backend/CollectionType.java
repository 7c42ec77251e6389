/*
 * Kinds of collection: a channel, an album or a play list.
 */
package net.selsavia.backend;

/**
 *   Collection Type
 */
public enum CollectionType {
    CHANNEL,
    ALBUM,
    PLAY_LIST,
}
