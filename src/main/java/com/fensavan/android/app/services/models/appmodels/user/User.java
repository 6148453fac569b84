/*
 * Holds a user's profile as plain strings: names, contact details, photo references, the token,
 * and social links and ids. It moves between processes as a Parcel, through the Parcel constructor
 * and writeToParcel, which must agree field by field. getCurrentUsername is the only method that
 * builds a value from several fields. Each other accessor reads or writes a single field.
 */
package com.fensavan.android.app.services.models.appmodels.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fensavan.android.app.services.models.apis.CustomModel;

/**
 * The signed-in user. It is kept as a Java-serialized file (UserDataProvider) and as a serialized
 * column of ShareAction, and travels in parcels inside ShareAction. A non-empty token marks the
 * user as connected.
 */
public class User extends CustomModel {
    /**
     * Keep this value fixed so previously serialized users still deserialize.
     */
    private static final long serialVersionUID = 4162347802561937721L;

    /**
     * Every field can be null and starts null. Because the serialVersionUID stays fixed, a
     * serialized copy written before a field existed reads back with that field null.
     */
    private String firstName;
    private String lastName;
    /**
     * Has a setter but no getter here. It is read only as the fallback of getCurrentUsername and
     * when the user is written to a parcel.
     */
    private String userName;
    private String email;
    private String phone;
    private String address;
    private String website;
    private String jobTitle;
    private String photo;
    private String photoUrl;
    private String token;
    private String facebookProfileUrl;
    private String linkedinProfileUrl;
    private String twitterProfileUrl;
    private String tumblrProfileUrl;
    private String pinterestProfileUrl;
    private String gPlusProfileUrl;
    private String youtubeChannelUrl;
    private String idInstagram;
    private String idSkype;
    private String idSnapchat;
    /**
     * idFacebook and idLikedin have setters but no getters here, so they are read only when the
     * user is written to a parcel.
     */
    private String idFacebook;
    private String idLikedin;

    /**
     * Leaves every field null, so getCurrentUsername returns null until a name is set.
     */
    public User() {
    }

    /**
     * Reads the 23 strings back in exactly the order writeToParcel wrote them. A Parcel carries no
     * field names, so one read out of place shifts every later value into the wrong field; for
     * example, lastName would get userName's text.
     */
    protected User(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.userName = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.address = in.readString();
        this.website = in.readString();
        this.jobTitle = in.readString();
        this.photo = in.readString();
        this.photoUrl = in.readString();
        this.token = in.readString();
        this.facebookProfileUrl = in.readString();
        this.linkedinProfileUrl = in.readString();
        this.twitterProfileUrl = in.readString();
        this.tumblrProfileUrl = in.readString();
        this.pinterestProfileUrl = in.readString();
        this.gPlusProfileUrl = in.readString();
        this.youtubeChannelUrl = in.readString();
        this.idInstagram = in.readString();
        this.idSkype = in.readString();
        this.idSnapchat = in.readString();
        this.idFacebook = in.readString();
        this.idLikedin = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name when it unparcels a User, so it must stay
     * public, static and final.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so the read order lives in one place.
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            // Gives Parcel the typed array it needs when it unparcels an array of users.
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset fields come back
        // unchanged. A new field needs a write here and a read in the Parcel constructor at the
        // same position.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.userName);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeString(this.address);
        dest.writeString(this.website);
        dest.writeString(this.jobTitle);
        dest.writeString(this.photo);
        dest.writeString(this.photoUrl);
        dest.writeString(this.token);
        dest.writeString(this.facebookProfileUrl);
        dest.writeString(this.linkedinProfileUrl);
        dest.writeString(this.twitterProfileUrl);
        dest.writeString(this.tumblrProfileUrl);
        dest.writeString(this.pinterestProfileUrl);
        dest.writeString(this.gPlusProfileUrl);
        dest.writeString(this.youtubeChannelUrl);
        dest.writeString(this.idInstagram);
        dest.writeString(this.idSkype);
        dest.writeString(this.idSnapchat);
        dest.writeString(this.idFacebook);
        dest.writeString(this.idLikedin);
    }

    /**
     * The display name: "first last" from the parts that are set, else the user name (which may
     * be null).
     */
    public String getCurrentUsername() {
        // A missing part counts as empty before the trim. First "Ann" with last null gives "Ann "
        // and then "Ann". When both are null the result is " ", which trims to empty, so the user
        // name is returned.
        String fullName = ((firstName != null ? firstName : "") + " " + (lastName != null ? lastName : "")).trim();
        return TextUtils.isEmpty(fullName) ? userName : fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * The setters store the value as given, with no trimming or checks, so an empty string stays
     * empty and does not become null.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFacebookProfileUrl() {
        return facebookProfileUrl;
    }

    public void setFacebookProfileUrl(String facebookProfileUrl) {
        this.facebookProfileUrl = facebookProfileUrl;
    }

    public String getLinkedinProfileUrl() {
        return linkedinProfileUrl;
    }

    public void setLinkedinProfileUrl(String linkedinProfileUrl) {
        this.linkedinProfileUrl = linkedinProfileUrl;
    }

    public String getTwitterProfileUrl() {
        return twitterProfileUrl;
    }

    public void setTwitterProfileUrl(String twitterProfileUrl) {
        this.twitterProfileUrl = twitterProfileUrl;
    }

    public String getTumblrProfileUrl() {
        return tumblrProfileUrl;
    }

    public void setTumblrProfileUrl(String tumblrProfileUrl) {
        this.tumblrProfileUrl = tumblrProfileUrl;
    }

    public String getPinterestProfileUrl() {
        return pinterestProfileUrl;
    }

    public void setPinterestProfileUrl(String pinterestProfileUrl) {
        this.pinterestProfileUrl = pinterestProfileUrl;
    }

    public String getgPlusProfileUrl() {
        return gPlusProfileUrl;
    }

    public void setgPlusProfileUrl(String gPlusProfileUrl) {
        this.gPlusProfileUrl = gPlusProfileUrl;
    }

    public String getYoutubeChannelUrl() {
        return youtubeChannelUrl;
    }

    public void setYoutubeChannelUrl(String youtubeChannelUrl) {
        this.youtubeChannelUrl = youtubeChannelUrl;
    }

    public String getIdInstagram() {
        return idInstagram;
    }

    public void setIdInstagram(String idInstagram) {
        this.idInstagram = idInstagram;
    }

    public String getIdSkype() {
        return idSkype;
    }

    public void setIdSkype(String idSkype) {
        this.idSkype = idSkype;
    }

    public String getIdSnapchat() {
        return idSnapchat;
    }

    public void setIdSnapchat(String idSnapchat) {
        this.idSnapchat = idSnapchat;
    }

    public void setIdFacebook(String idFacebook) {
        this.idFacebook = idFacebook;
    }

    public void setIdLikedin(String idLikedin) {
        this.idLikedin = idLikedin;
    }

    @Override
    public String toString() {
        // Names only four fields, so phone, address, photo and the social links never appear in
        // this text.
        return "User{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
