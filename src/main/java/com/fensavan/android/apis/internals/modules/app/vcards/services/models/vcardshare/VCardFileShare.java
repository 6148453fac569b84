/*
 * Builds an ezvcard VCard from a User for sharing. The two-argument constructor stores the user
 * and the share action, and then prepareVcardContent fills the card. getSocialList picks the
 * SocialOption entries that apply, and that single list drives the contact fields, the notes with
 * social ids and the profile URLs, so a selected type appears in the card only when the user has a
 * value for it. Each card built from a user gets a fresh random UID, the current time as its
 * revision and the device location from LocationService, so two cards from the same user differ.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardshare;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensavan.android.apis.internals.services.location.services.manager.LocationService;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;

import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.parameter.EmailType;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Address;
import ezvcard.property.FreeBusyUrl;
import ezvcard.property.Kind;
import ezvcard.property.Note;
import ezvcard.property.Revision;
import ezvcard.property.StructuredName;
import ezvcard.property.Timezone;
import ezvcard.property.Uid;
import ezvcard.property.Url;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class VCardFileShare extends VCard implements Serializable {

    private static final long serialVersionUID = -682390030938209761L;

    /**
     * This is where all card content comes from; when it is null, prepareVCard adds nothing.
     */
    private User vCardUser;

    /**
     * When this has a non-empty type, only the option for that type is shared; otherwise the
     * user's checked options are shared.
     */
    private ShareAction mShareAction;

    /**
     * Builds a card with no user and no share action, so prepareVCard never runs and the card gets
     * no user content.
     */
    public VCardFileShare() {
        super();
        configure();
    }

    // constructor to create VCardFileShare from user data and options to share the vcard
    public VCardFileShare(User user, ShareAction shareAction) {
        super();
        // Both fields are set before prepareVCard runs, because prepareVCard reads vCardUser and
        // getSocialList reads mShareAction; setting them afterwards would leave the card without
        // content.
        this.mShareAction = shareAction;
        this.vCardUser = user;
        configure();
        prepareVCard();
    }

    private void configure() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
    }

    private void prepareVCard() {
        // This null check is the only guard on the user, and prepareVcardContent relies on it when
        // it reads user fields directly.
        if (vCardUser != null) {
            prepareVcardContent(vCardUser);
        }
    }

    /*
    * Prepare VCard content from the user
    * */
    private void prepareVcardContent(User user) {

        setKind(Kind.individual());

        addLanguage("en-US");

        // The family and given names are set even when they are null or empty; only the formatted
        // name below leaves out a missing part, so first "Ana" with last "Lee" gives "Ana Lee" and
        // an empty first name with last "Lee" gives "Lee".
        StructuredName structuredName = new StructuredName();
        structuredName.setFamily(user.getLastName());
        structuredName.setGiven(user.getFirstName());
        setStructuredName(structuredName);

        // A missing part is left out, so first "Ana" with last null gives "Ana".
        setFormattedName(TextUtils.isEmpty(user.getLastName()) ? user.getFirstName()
                : TextUtils.isEmpty(user.getFirstName()) ? user.getLastName() : user.getFirstName() + " " + user.getLastName());

        addTitle(user.getJobTitle());

        // get current user location
        setGeo(LocationService.getLatitude(), LocationService.getLongitude());

        // fixed time zone
        TimeZone timeZone = TimeZone.getTimeZone("America/New_York");
        setTimezone(new Timezone(timeZone));

        // One option list feeds the three steps below, so a share action with a single type limits
        // the fields, the notes and the URLs alike.
        List<SocialOption> socialOptionList = getSocialList();

        addSimpleUserData(user, socialOptionList);

        List<Note> socialIdsNote = getSocialIdsNotes(user, socialOptionList);
        // The id notes go in together through addNoteAlt, which stores them as alternative forms
        // of one note rather than as separate notes.
        addNoteAlt(socialIdsNote);

        List<Url> socialUrls = getSocialProfilesUrls(user, socialOptionList);
        // URLs are added only when at least one profile URL was found; getSocialProfilesUrls
        // returns null when the option list is null.
        if(socialUrls != null && socialUrls.size() != 0) {
            addUrlAlt(socialUrls);
        }

        // generate uuid
        setUid(Uid.random());

        // generate time stamp
        setRevision(Revision.now());

    }

    /**
     * When the share action has a non-empty type, the list holds exactly one entry: whatever
     * socialOptionForType returns for that type, which may be null, and the later loops skip null
     * entries. Otherwise the list is the provider's checked options; if that is null,
     * addSimpleUserData and the URL step add nothing.
     */
    public List<SocialOption> getSocialList() {
        List<SocialOption> socialOptionList;
        if (mShareAction != null && mShareAction.getType() != null && !TextUtils.isEmpty(mShareAction.getType())) {
            socialOptionList = new ArrayList<>();
            SocialOption socialOption = SocialOptionsProvider.getInstance().socialOptionForType(mShareAction.getType());
            socialOptionList.add(socialOption);
        } else {
            socialOptionList = SocialOptionsProvider.getInstance().getCheckedSocialOptions();
        }
        return socialOptionList;
    }

    /**
     * For each option of type Address, Website, Phone or Mail, adds that user value to the card
     * and skips empty values. Both branches of the share-action check run the same switch, so the
     * result depends only on the option list. Each option needs a non-null social type, since a
     * switch on a null string throws NullPointerException. The phone is tagged WORK and CELL, the
     * email is tagged WORK, and the address text is used as both the street and the label.
     */
    private void addSimpleUserData(User user, List<SocialOption> socialOptionList) {
        if (user == null || socialOptionList == null)
            return;
        if (mShareAction != null) {
            for (SocialOption socialOption : socialOptionList) {
                if (socialOption != null) {
                    switch (socialOption.getSocialType()) {
                        case "Address":
                            if (!TextUtils.isEmpty(user.getAddress())) {
                                Address address = new Address();
                                address.setStreetAddress(user.getAddress());
                                address.setLabel(user.getAddress());
                                addAddress(address);
                            }
                            break;
                        case "Website":
                            if (!TextUtils.isEmpty(user.getWebsite())) {
                                addUrl(user.getWebsite());
                            }
                            break;
                        case "Phone":
                            if (!TextUtils.isEmpty(user.getPhone())) {
                                addTelephoneNumber(user.getPhone(), TelephoneType.WORK, TelephoneType.CELL);
                            }
                            break;
                        case "Mail":
                            if (!TextUtils.isEmpty(user.getEmail())) {
                                addEmail(user.getEmail(), EmailType.WORK);
                            }
                            break;
                    }
                }
            }
        } else {
            for (SocialOption socialOption : socialOptionList) {
                if (socialOption != null) {
                    switch (socialOption.getSocialType()) {
                        case "Address":
                            if (!TextUtils.isEmpty(user.getAddress())) {
                                Address address = new Address();
                                address.setStreetAddress(user.getAddress());
                                address.setLabel(user.getAddress());
                                addAddress(address);
                            }
                            break;
                        case "Website":
                            if (!TextUtils.isEmpty(user.getWebsite())) {
                                addUrl(user.getWebsite());
                            }
                            break;
                        case "Phone":
                            if (!TextUtils.isEmpty(user.getPhone())) {
                                addTelephoneNumber(user.getPhone(), TelephoneType.WORK, TelephoneType.CELL);
                            }
                            break;
                        case "Mail":
                            if (!TextUtils.isEmpty(user.getEmail())) {
                                addEmail(user.getEmail(), EmailType.WORK);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns null when the user or the option list is null; otherwise returns a list, which is
     * empty when no option matches or no id is filled in. For example, the Skype option with id
     * "ana.l" gives the note "SkypeId: ana.l".
     */
    private List<Note> getSocialIdsNotes(User user, List<SocialOption> socialOptionList) {
        List<Note> notes;
        if (user == null || socialOptionList == null)
            return null;

        notes = new ArrayList<>();
        for (SocialOption socialOption : socialOptionList) {
            if (socialOption != null) {
                // An option whose id is empty adds no note. Each note is tagged with language "en".
                switch (socialOption.getSocialType()) {
                    case "Instagram":
                        Note note = new Note("InstagramId: " + user.getIdInstagram());
                        note.setLanguage("en");
                        if (!TextUtils.isEmpty(user.getIdInstagram()))
                            notes.add(note);
                        break;
                    case "Skype":
                        Note note2 = new Note("SkypeId: " + user.getIdSkype());
                        note2.setLanguage("en");
                        if (!TextUtils.isEmpty(user.getIdSkype()))
                            notes.add(note2);
                        break;
                    case "Snapchat":
                        Note note3 = new Note("SnapchatId: " + user.getIdSnapchat());
                        note3.setLanguage("en");
                        if (!TextUtils.isEmpty(user.getIdSnapchat()))
                            notes.add(note3);
                        break;
                    case "Youtube":
                        // The YouTube note uses the channel URL as its value, under the label
                        // "Youtube channel Id".
                        Note note4 = new Note("Youtube channel Id: " + user.getYoutubeChannelUrl());
                        note4.setLanguage("en");
                        if (!TextUtils.isEmpty(user.getYoutubeChannelUrl()))
                            notes.add(note4);
                        break;
                }
            }
        }
        return notes;
    }

    /**
     * Returns null when the user or the option list is null; otherwise returns a list that may be
     * empty. The empty check is made on the Url's value, which is the profile string from the
     * user, so a null or empty profile adds nothing.
     */
    private List<Url> getSocialProfilesUrls(User user, List<SocialOption> socialOptionList) {
        List<Url> urls;
        if (user == null || socialOptionList == null)
            return null;

        urls = new ArrayList<>();
        for (SocialOption socialOption : socialOptionList) {
            if (socialOption != null) {
                // Adds one URL per selected profile option that has a value, taken as is. A type
                // listed in more than one place in the options adds a duplicate URL.
                switch (socialOption.getSocialType()) {
                    case "Facebook":
                        Url urlFb = new Url(user.getFacebookProfileUrl());
                        if (!TextUtils.isEmpty(urlFb.getValue()))
                            urls.add(urlFb);
                        break;
                    case "LinkedIn":
                        Url urlLinkedin = new Url(user.getLinkedinProfileUrl());
                        if (!TextUtils.isEmpty(urlLinkedin.getValue()))
                            urls.add(urlLinkedin);
                        break;
                    case "Twitter":
                        Url urlTwitter = new Url(user.getTwitterProfileUrl());
                        if (!TextUtils.isEmpty(urlTwitter.getValue()))
                            urls.add(urlTwitter);
                        break;
                    case "Tumblr":
                        Url urlTumblr = new Url(user.getTumblrProfileUrl());
                        if (!TextUtils.isEmpty(urlTumblr.getValue()))
                            urls.add(urlTumblr);
                        break;
                    case "Google":
                        Url urlGoogle = new Url(user.getgPlusProfileUrl());
                        if (!TextUtils.isEmpty(urlGoogle.getValue()))
                            urls.add(urlGoogle);
                        break;
                    case "Pinterest":
                        Url urlPinterest = new Url(user.getPinterestProfileUrl());
                        if (!TextUtils.isEmpty(urlPinterest.getValue()))
                            urls.add(urlPinterest);
                        break;
                }
            }
        }
        return urls;
    }

    /*Prepare VCard content*/
    private void prepareVcard(User user) {
        // Set name
        StructuredName n = new StructuredName();
        // This builder is separate from prepareVcardContent: it sets name parts only when they are
        // non-empty, and it sets no formatted name.
        if (!TextUtils.isEmpty(user.getLastName())) {
            n.setFamily(user.getLastName());
        }
        if (!TextUtils.isEmpty(user.getFirstName())) {
            n.setGiven(user.getFirstName());
        }
        setStructuredName(n);

        setKind(Kind.individual());

        addLanguage("en-US");

        // The website is added here without a check, and again in the Website case below, so a
        // user who has a website and that option gets the URL twice.
        addUrl(user.getWebsite());
        Url urlSocial = new Url("url");
        urlSocial.setMediaType("Facebook");
        addUrl(urlSocial);
        // Also adds a URL and a free/busy URL whose value is the literal "url" with media type
        // "Facebook", whatever the user data holds.
        FreeBusyUrl socialIntUrl = new FreeBusyUrl("url");
        socialIntUrl.setMediaType("Facebook");
        addFbUrl(socialIntUrl);
        // Unlike prepareVcardContent, which adds the job title without a check, this builder adds
        // it only when it is non-empty.
        if (!TextUtils.isEmpty(user.getJobTitle())) {
            addTitle(user.getJobTitle());
        }

        // get current user location
        setGeo(LocationService.getLatitude(), LocationService.getLongitude());

        // fixed time zone
        TimeZone timeZone = TimeZone.getTimeZone("America/New_York");
        setTimezone(new Timezone(timeZone));

        // This builder takes every provider option from getSocialOptions instead of the selection
        // from getSocialList, so the share action has no effect here. The list is iterated
        // directly, so it must not be null.
        List<SocialOption> socialOptionList = SocialOptionsProvider.getInstance().getSocialOptions();

        for (SocialOption socialOption : socialOptionList) {
            if (socialOption != null) {
                switch (socialOption.getSocialType()) {
                    case "Address":
                        if (!TextUtils.isEmpty(user.getAddress())) {
                            Address address = new Address();
                            address.setStreetAddress(user.getAddress());
                            address.setLabel(user.getAddress());
                            addAddress(address);
                        }
                        break;
                    case "Website":
                        if (!TextUtils.isEmpty(user.getWebsite())) {
                            addUrl(user.getWebsite());
                        }
                        break;
                    case "Phone":
                        if (!TextUtils.isEmpty(user.getPhone())) {
                            // The phone is tagged only WORK here, and the email below has no type,
                            // unlike the WORK and CELL tags in addSimpleUserData.
                            addTelephoneNumber(user.getPhone(), TelephoneType.WORK);
                        }
                        break;
                    case "Mail":
                        if (!TextUtils.isEmpty(user.getEmail())) {
                            addEmail(user.getEmail());
                        }
                        break;
                }
            }
        }

        // generate uuid
        setUid(Uid.random());

        // generate time stamp
        setRevision(Revision.now());

        // Fixes the card version at 3.0, which prepareVcardContent does not set.
        setVersion(VCardVersion.V3_0);

    }

}
