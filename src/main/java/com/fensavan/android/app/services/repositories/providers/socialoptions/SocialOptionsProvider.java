/*
 * Singleton front for stored social options, reading through SocialOptionsReader and writing
 * through SocialOptionsWriter. A checked-status change looks an option up by its social type
 * string, sets its checked flag on that object and writes it back through addSocial.
 * updateCheckedSocialOptions ties this to the user saved by UserDataProvider, unchecking each
 * option whose matching contact field on that user is empty.
 */
package com.fensavan.android.app.services.repositories.providers.socialoptions;

import android.text.TextUtils;

import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.services.repositories.readers.socialoptions.SocialOptionsReader;
import com.fensavan.android.app.services.repositories.writers.socialoptions.SocialOptionsWriter;

import java.util.List;

public class SocialOptionsProvider {

    //region Singleton
    private static SocialOptionsProvider mInstance;

    /**
     * The lock is only taken while the instance is still null; the inner test keeps two racing
     * threads from each constructing a provider.
     */
    public static SocialOptionsProvider getInstance() {
        if(mInstance == null) {
            synchronized (SocialOptionsProvider.class) {
                if(mInstance == null)
                    mInstance = new SocialOptionsProvider();
            }
        }

        return mInstance;
    }
    //endregion

    //region Vars
    private static String TAG = "SocialOptionsProvider";
    private SocialOptionsReader mSocialOptionsReader;
    private SocialOptionsWriter mSocialOptionsWriter;
    //endregion

    //region Constructors
    private SocialOptionsProvider(){
        configure();
    }
    //endregion

    //region Methods
    private void configure(){
        mSocialOptionsWriter = new SocialOptionsWriter();
        mSocialOptionsReader = new SocialOptionsReader();
    }

    public void clear(){
        if(mSocialOptionsWriter != null)
            mSocialOptionsWriter.delete();
    }

    public void addSocialOptions(List<SocialOption> options){
        if(options != null && !options.isEmpty() && mSocialOptionsWriter != null)
            mSocialOptionsWriter.insert(options);
    }

    public List<SocialOption> getSocialOptions(){
        List<SocialOption> options = null;
        if(mSocialOptionsReader != null)
            options = mSocialOptionsReader.findAll();

        return options;
    }

    /**
     * Delegates to the reader's checked-options query; isOneSocialChecked is built on this result.
     */
    public List<SocialOption> getCheckedSocialOptions(){
        List<SocialOption> options = null;
        if(mSocialOptionsReader != null)
            options = mSocialOptionsReader.findCheckedSocialOptions();

        return options;
    }

    /**
     * A null or empty type short-circuits to null without querying the reader.
     */
    public SocialOption socialOptionForType(String socialType){
        SocialOption option = null;
        if(!TextUtils.isEmpty(socialType) && mSocialOptionsReader != null)
            option = mSocialOptionsReader.findSocialOptionForType(socialType);

        return option;
    }

    /**
     * The option is resolved by type first; when no option matches, the overload below receives
     * null and does nothing, so an unknown type is ignored rather than created.
     */
    public void updateSocialCheckedStatus(String socialType, boolean isEnabled){
        if(!TextUtils.isEmpty(socialType)) {
            SocialOption option = socialOptionForType(socialType);
            updateSocialCheckedStatus(option, isEnabled);
        }
    }

    /**
     * The passed object is changed before it is written, so the caller's instance carries the new
     * flag even when the writer is absent and nothing is persisted.
     */
    public void updateSocialCheckedStatus(SocialOption option, boolean isEnabled){
        if(option != null && !TextUtils.isEmpty(option.getSocialType())){
            option.setSocialChecked(isEnabled);
            addSocial(option);
        }
    }

    /**
     * A single option goes through the writer's insert, which the checked-status updates above
     * also use to store a changed option; options without a social type are skipped.
     */
    public void addSocial(SocialOption social){
        if(mSocialOptionsWriter != null && social != null && !TextUtils.isEmpty(social.getSocialType()))
            mSocialOptionsWriter.insert(social);
    }

    /**
     * True only when the checked query returns at least one option; a null or empty result gives
     * false.
     */
    public boolean isOneSocialChecked(){
        List<SocialOption> options = getCheckedSocialOptions();
        return options != null && !options.isEmpty();
    }

    /**
     * Runs only when a saved user has a non-empty token. Each test can only uncheck: an empty
     * field sets that type to false, while a filled field leaves the stored flag as it was. For
     * example, a user with an email but no phone gets Phone unchecked and Mail unchanged. The type
     * strings must equal the stored socialType values, or the lookup finds nothing.
     */
    public void updateCheckedSocialOptions(){
        if(UserDataProvider.isConnected()){
            User user = UserDataProvider.load();
            if(user != null){
                if(TextUtils.isEmpty(user.getLinkedinProfileUrl()))
                    updateSocialCheckedStatus("LinkedIn", false);

                if(TextUtils.isEmpty(user.getFacebookProfileUrl()))
                    updateSocialCheckedStatus("Facebook", false);

                if(TextUtils.isEmpty(user.getgPlusProfileUrl()))
                    updateSocialCheckedStatus("Google", false);

                if(TextUtils.isEmpty(user.getTwitterProfileUrl()))
                    updateSocialCheckedStatus("Twitter", false);

                if(TextUtils.isEmpty(user.getPinterestProfileUrl()))
                    updateSocialCheckedStatus("Pinterest", false);

                if(TextUtils.isEmpty(user.getTumblrProfileUrl()))
                    updateSocialCheckedStatus("Tumblr", false);

                if(TextUtils.isEmpty(user.getYoutubeChannelUrl()))
                    updateSocialCheckedStatus("Youtube", false);

                if(TextUtils.isEmpty(user.getIdSnapchat()))
                    updateSocialCheckedStatus("Snapchat", false);

                if(TextUtils.isEmpty(user.getIdSkype()))
                    updateSocialCheckedStatus("Skype", false);

                if(TextUtils.isEmpty(user.getIdInstagram()))
                    updateSocialCheckedStatus("Instagram", false);

                if(TextUtils.isEmpty(user.getPhone()))
                    updateSocialCheckedStatus("Phone", false);

                if(TextUtils.isEmpty(user.getEmail()))
                    updateSocialCheckedStatus("Mail", false);

                if(TextUtils.isEmpty(user.getWebsite()))
                    updateSocialCheckedStatus("Website", false);

                if(TextUtils.isEmpty(user.getAddress()))
                    updateSocialCheckedStatus("Address", false);
            }
        }
    }
    //endregion
}
