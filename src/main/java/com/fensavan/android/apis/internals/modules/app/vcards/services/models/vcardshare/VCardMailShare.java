/*
 * Builds the card object that VCardSendService serializes as the data field of its request. The
 * User constructor copies the name, job title, the city from LocationService and the current date
 * and time. It then picks which contact fields to fill: only the type of the VCardManager share
 * action when one is set, otherwise every checked entry from SocialOptionsProvider. Each chosen
 * type goes through setDataType, which either overwrites a single field or appends to one of the
 * lists. Jackson reads the result through the getters, and the no-argument constructor with the
 * setters lets it rebuild an instance from JSON.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardshare;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fensavan.android.apis.internals.modules.app.vcards.services.managers.VCardManager;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardEmail;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardJob;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardPhone;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardSocial;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardWebSite;
import com.fensavan.android.apis.internals.services.location.services.manager.LocationService;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Unknown JSON properties are skipped when reading, and null fields are left out when writing. So
 * youtubeChannelId stays absent from the JSON until it is set, while snapchat and skype start as
 * empty strings and are always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VCardMailShare implements Serializable {
    private static final long serialVersionUID = -682390030938209761L;
    //CUSTOM VCARD PROPERTIES
    private String firstname;
    private String lastname;
    private String snapchat = "";
    private String skype = "";
    private String youtubeChannelId;
    private String metin;
    private String meton;
    private String location;

    /**
     * Lists start empty rather than null, so setDataType can append without allocating, and an
     * unselected list is written as an empty array.
     */
    private List<VCardEmail> mails = new ArrayList<>();
    private List<VCardPhone> phones = new ArrayList<>();
    private List<VCardWebSite> websites = new ArrayList<>();
    private List<VCardJob> jobs = new ArrayList<>();
    private List<VCardSocial> socialNetworks = new ArrayList<>();

    /**
     * Used by Jackson to rebuild an instance from JSON; fields keep their initial values until the
     * setters run.
     */
    public VCardMailShare() {
    }

    /**
     * A null user gives a card with only the field defaults: empty snapchat and skype, empty
     * lists, and every other field null.
     */
    public VCardMailShare(User vCardUser) {
        prepareVCard(vCardUser);
    }


    private void prepareVCard(User vCardUser) {
        if (vCardUser != null) {
            prepare(vCardUser);
        }
    }

    /**
     * The caller must pass a non-null user; prepareVCard checks this before calling.
     */
    private void prepare(User user) {
        // Set to an empty string first so location is always written. It stays empty unless the
        // Address type is chosen with a non-empty address.
        location = "";
        firstname = user.getFirstName();
        lastname = user.getLastName();

        // Only a null title is skipped; an empty title still adds a job.
        if (user.getJobTitle() != null) {
            jobs.add(new VCardJob(user.getJobTitle()));
        }
        // These two are filled whatever types are selected. meton is the current moment in
        // DateFormat's default date-time style, so its text depends on the device locale and time
        // zone.
        metin = LocationService.getCity();
        meton = DateFormat.getDateTimeInstance().format(new Date());


        // A share action with a type takes precedence: only that one type is filled, and the
        // social options are not read at all.
        ShareAction actionAcivity = VCardManager.getInstance().getShareAction();
        if (actionAcivity != null && actionAcivity.getType() != null) {
            setDataType(actionAcivity.getType(), user);
        } else {
            // Otherwise each checked option applies its type in list order. If two checked options
            // have the same type, list entries are added twice, and single fields keep the last
            // value.
            List<SocialOption> socialOptionList = SocialOptionsProvider.getInstance().getSocialOptions();
            for (SocialOption socialOption : socialOptionList) {
                if (socialOption != null && socialOption.isSocialChecked()) {
                    setDataType(socialOption.getSocialType(), user);
                }
            }
        }

    }


    /**
     * Maps a type name to one field, matching the exact case-sensitive strings below; any other
     * name falls to default and changes nothing. The isEmpty check also keeps a null type out of
     * the switch, which would throw on null. Address, Skype, Snapchat and Youtube overwrite only
     * when the user's value is non-empty, while the list cases append without checking the value.
     * For example, type Skype with id abc sets skype to abc, and Phone with an empty phone still
     * adds one VCardPhone.
     */
    private void setDataType(String type, User user) {
        if (!TextUtils.isEmpty(type) && user != null) {
            switch (type) {
                case "Address":
                    if (!TextUtils.isEmpty(user.getAddress())) {
                        location = user.getAddress();
                    }
                    break;
                case "Phone":
                    if (phones != null) {
                        phones.add(new VCardPhone(user.getPhone()));
                    }
                    break;
                case "Mail":
                    if (mails != null) {
                        mails.add(new VCardEmail(user.getEmail()));
                    }
                    break;
                case "Skype":
                    if (!TextUtils.isEmpty(user.getIdSkype())) {
                        skype = user.getIdSkype();
                    }
                    break;

                case "Snapchat":
                    if (!TextUtils.isEmpty(user.getIdSnapchat())) {
                        snapchat = user.getIdSnapchat();
                    }
                    break;
                case "Website":
                    if (websites != null) {
                        websites.add(new VCardWebSite(user.getWebsite()));
                    }
                    break;

                // The channel URL is stored in the field named youtubeChannelId and is written
                // under that name.
                case "Youtube":
                    if (!TextUtils.isEmpty(user.getYoutubeChannelUrl())) {
                        youtubeChannelId = user.getYoutubeChannelUrl();
                    }
                    break;

                // Each social entry carries a fixed label, and the labels differ from the type
                // names. Instagram keeps its capital while the rest are lowercase, and type Google
                // is written as googleplus.
                case "Instagram":
                    if (socialNetworks == null) {
                        initSocialNetwoksList();
                    }
                    socialNetworks.add(new VCardSocial("Instagram", user.getIdInstagram()));
                    break;

                case "Facebook":
                    if (socialNetworks == null) {
                        initSocialNetwoksList();
                    }
                    socialNetworks.add(new VCardSocial("facebook", user.getFacebookProfileUrl()));

                    break;

                case "LinkedIn":
                    if (socialNetworks == null) {
                        initSocialNetwoksList();
                    }
                    socialNetworks.add(new VCardSocial("linkedin", user.getLinkedinProfileUrl()));

                    break;

                case "Twitter":
                    if (socialNetworks == null) {
                        initSocialNetwoksList();
                    }
                    socialNetworks.add(new VCardSocial("twitter", user.getTwitterProfileUrl()));

                    break;

                case "Tumblr":
                    if (socialNetworks == null) {
                        initSocialNetwoksList();
                    }
                    socialNetworks.add(new VCardSocial("tumblr", user.getTumblrProfileUrl()));

                    break;


                case "Google":
                    if (socialNetworks == null) {
                        initSocialNetwoksList();
                    }
                    socialNetworks.add(new VCardSocial("googleplus", user.getgPlusProfileUrl()));

                    break;

                case "Pinterest":
                    if (socialNetworks == null) {
                        initSocialNetwoksList();
                    }
                    socialNetworks.add(new VCardSocial("pinterest", user.getPinterestProfileUrl()));

                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Replaces socialNetworks with a new empty list. The social cases call it only when the list
     * is null, so existing entries are not dropped.
     */
    private void initSocialNetwoksList() {
        socialNetworks = new ArrayList<>();
    }


    /**
     * Jackson derives the JSON keys from these getter names, so renaming a getter renames the key
     * posted by VCardSendService.
     */
    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }


    public String getSnapchat() {
        return snapchat;
    }

    public void setSnapchat(String snapchat) {
        this.snapchat = snapchat;
    }

    public String getSkype() {
        return skype;
    }

    public void setSkype(String skypeId) {
        this.skype = skypeId;
    }


    public String getYoutubeChannelId() {
        return youtubeChannelId;
    }

    public void setYoutubeChannelId(String youtubeChannelId) {
        this.youtubeChannelId = youtubeChannelId;
    }

    public String getMetin() {
        return metin;
    }

    public void setMetin(String metin) {
        this.metin = metin;
    }

    public String getMeton() {
        return meton;
    }

    public void setMeton(String meton) {
        this.meton = meton;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<VCardEmail> getMails() {
        return mails;
    }

    public void setMails(List<VCardEmail> mails) {
        this.mails = mails;
    }

    public List<VCardPhone> getPhones() {
        return phones;
    }

    public void setPhones(List<VCardPhone> phones) {
        this.phones = phones;
    }

    public List<VCardWebSite> getWebsites() {
        return websites;
    }

    public void setWebsites(List<VCardWebSite> websites) {
        this.websites = websites;
    }

    public List<VCardJob> getJobs() {
        return jobs;
    }

    public void setJobs(List<VCardJob> jobs) {
        this.jobs = jobs;
    }

    public List<VCardSocial> getSocialNetworks() {
        return socialNetworks;
    }

    public void setSocialNetworks(List<VCardSocial> socialNetworks) {
        this.socialNetworks = socialNetworks;
    }
}
