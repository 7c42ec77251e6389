package net.selsavia.backend;

/**
 * Gender options
 */
public enum Gender {
    // 0
    EMPTY,  // empty
    // 1
    MALE,   // male
    // 2
    FEMALE, // female
    // 3
    NOT_SPECIFIED // not specified
}
