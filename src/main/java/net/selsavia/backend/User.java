/*
 * Immutable holder for a user's account details: the constructor stores ten values as given, with
 * no checks, each getter returns one of them unchanged, and toString prints all ten.
 */
package net.selsavia.backend;

public final class User {
    /**
     * Fields are package-private, so code in this package can read them directly instead of
     * through the getters.
     */
    final String mUserId;

    final String mNameJp;

    final String mNameEn;

    final String mMailAddress;

    final String mMailAuthentication;

    /**
     * Kept as a plain string; nothing here parses or validates its format.
     */
    final String mBirthday;

    /**
     * The only field whose type is not String.
     */
    final Gender mGender;

    final String mCountry;

    final String mCity;

    final String mZipCode;

    /**
     * Any argument may be null; it is stored unchanged and its getter then returns null.
     */
    public User(String userId,
        String nameJp,
        String nameEn,
        String mailAddress,
        String mailAuthentication,
        String birthday,
        Gender gender,
        String country,
        String city,
        String zipCode) {
        this.mUserId = userId;
        this.mNameJp = nameJp;
        this.mNameEn = nameEn;
        this.mMailAddress = mailAddress;
        this.mMailAuthentication = mailAuthentication;
        this.mBirthday = birthday;
        this.mGender = gender;
        this.mCountry = country;
        this.mCity = city;
        this.mZipCode = zipCode;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getNameJp() {
        return mNameJp;
    }

    public String getNameEn() {
        return mNameEn;
    }

    public String getMailAddress() {
        return mMailAddress;
    }

    public String getMailAuthentication() {
        return mMailAuthentication;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public Gender getGender() {
        return mGender;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCity() {
        return mCity;
    }

    public String getZipCode() {
        return mZipCode;
    }

    @Override
    public String toString() {
        // Fields are joined with commas in declaration order, and a null field appears as the text
        // null, for example User{mUserId=null,mNameJp=null,...}.
        return "User{" +
                "mUserId=" + mUserId +
                ",mNameJp=" + mNameJp +
                ",mNameEn=" + mNameEn +
                ",mMailAddress=" + mMailAddress +
                ",mMailAuthentication=" + mMailAuthentication +
                ",mBirthday=" + mBirthday +
                ",mGender=" + mGender +
                ",mCountry=" + mCountry +
                ",mCity=" + mCity +
                ",mZipCode=" + mZipCode +
                "}";
    }
}
