/*
 * Immutable holder for six profile values, stored as given by the constructor and returned
 * unchanged by the matching getters; toString prints every one of them.
 */
package net.selsavia.backend;

public final class UserProfile {

    /**
     * Like every field here it is package-private, so same-package code may read it without the
     * getter.
     */
    final String mProfilePicture;

    final String mUserName;

    final String mEmailId;

    final String mCountryName;

    final String mPassword;

    final String mProfileDescription;

    /**
     * No argument is checked, so a null passed in stays null in the field and in its getter.
     */
    public UserProfile(
            String profilePicture,
            String userName,
            String emailId,
            String countryName,
            String password,
            String profileDescription) {
        this.mProfilePicture = profilePicture;
        this.mUserName = userName;
        this.mEmailId = emailId;
        this.mCountryName = countryName;
        this.mPassword = password;
        this.mProfileDescription = profileDescription;
    }

    public String getProfilePicture() {
        return mProfilePicture;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getEmailId() {
        return mEmailId;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getProfileDescription() {
        return mProfileDescription;
    }

    @Override
    public String toString() {
        // Concatenates all six fields in declaration order, the password included, separated by
        // commas; null fields print as the text null.
        return "UserProfile{" +
                "mProfilePicture=" + mProfilePicture +
                ",mUserName=" + mUserName +
                ",mEmailId=" + mEmailId +
                ",mCountryName=" + mCountryName +
                ",mPassword=" + mPassword +
                ",mProfileDescription=" + mProfileDescription +
                "}";
    }
}
