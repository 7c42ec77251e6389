/*
 * Kinds of content passed with collection list and item requests.
 */
package net.selsavia.backend;

public enum ContentType {
    MUSIC,
    TAGS,
    POSTS,
    IMAGES,
    VIDEOS,
}
