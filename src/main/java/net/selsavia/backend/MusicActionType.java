/*
 * Two-value choice between a like and a dislike.
 */
package net.selsavia.backend;

public enum MusicActionType {
    LIKE,
    DIS_LIKE,
}
