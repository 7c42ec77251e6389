package net.selsavia.backend;

/**
 * Types of change request.
 */
public enum ChangeRequestType {
    /**
     * Declaration order fixes each constant's ordinal; reordering the constants changes those
     * values.
     */
    CHANGE_PASSWORD,  // for change password
    CHANGE_EMAIL,  // for change email
    UPDATE_PROFILE,  // for update profile
    DELETE_USER,  // for delete user
    MAIL_RE_SEND  // for resend mail
}
