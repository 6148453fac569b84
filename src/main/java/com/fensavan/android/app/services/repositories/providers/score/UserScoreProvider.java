/*
 * Computes and stores the user's score as a UserScore serialized to JSON under the preference key
 * USER_SCORE, written by saveScore and read back by loadScore. initScore seeds the score from the
 * first ScoreLevel. updateScoreShare adds share points for social options. updateLoginScore adds
 * or removes login points and the connected-option count, and then completeDashboardBonus may add
 * a one-time bonus taken from AppSetting. After each change the level is looked up again through
 * ScoreLevelReader, and the score is saved only when a level is found.
 */
package com.fensavan.android.app.services.repositories.providers.score;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.preferencesmanager.PreferencesManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.services.models.appmodels.app.AppSetting;
import com.fensavan.android.app.services.models.appmodels.score.ScoreLevel;
import com.fensavan.android.app.services.models.appmodels.score.ScoreSocialOption;
import com.fensavan.android.app.services.models.appmodels.score.UserScore;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.app.AppSettingsProvider;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.services.repositories.readers.score.ScoreLevelReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
UserScore Provider.
 */
public class UserScoreProvider {

    /*******************
     * Attributes
     *******************/

    private String TAG = "UserScoreProvider";

    /**
     * Built lazily by getInstance with a synchronized second check.
     */
    private static UserScoreProvider mInstance;

    private ScoreLevelReader mScoreLevelReader;

    private Context mContext;

    /*******************
     * Constructors
     *******************/

    public static UserScoreProvider getInstance() {
        if (mInstance == null) {
            synchronized (UserScoreProvider.class) {
                if (mInstance == null) {
                    mInstance = new UserScoreProvider();
                }
            }
        }
        return mInstance;
    }

    private UserScoreProvider() {
        mContext =ApplicationManager.getAppContext() ;
        mScoreLevelReader = new ScoreLevelReader();
    }


    /*******************
     * Methods
     *******************/

    public void initScore() {
        // Nothing is saved unless a first score level exists and a user is loaded. When both
        // exist, the starting score is that first level's getLevel value.
        if (mScoreLevelReader != null && mScoreLevelReader.findFirstScoreLevel() != null && UserDataProvider.load() != null) {
            ScoreLevel scoreLevel = mScoreLevelReader.findFirstScoreLevel();
            UserScore userScore = new UserScore();
            userScore.setScore(scoreLevel.getLevel());
            userScore.setScoreLevel(scoreLevel);
            User connectedUser = UserDataProvider.load();
            // The connected-option count starts at 0 when both profile URLs are null, and at 1
            // when either URL is set.
            if (connectedUser.getFacebookProfileUrl() == null && connectedUser.getLinkedinProfileUrl() == null) {
                userScore.setNbrConnectedShareOption(0);
            }
            else {
                userScore.setNbrConnectedShareOption(1);
            }

            saveScore(userScore);
        }
    }

    public void updateScoreShare(ShareAction shareAction) {
        UserScore userScore = loadScore();
        // Changes nothing unless a stored score exists and the social options list can be read.
        if (mScoreLevelReader != null && userScore != null && SocialOptionsProvider.getInstance() != null && SocialOptionsProvider.getInstance().getSocialOptions() != null) {
            List<SocialOption> socialOptionList = new ArrayList<>();

            // When a share action carries a type, only the matching option earns points, as a
            // reshare. Otherwise every checked option earns them. For example, a score of 20 with
            // two checked options worth 10 and 5 share points becomes 35.
            if (shareAction != null && !TextUtils.isEmpty(shareAction.getType())) {
                SocialOption reshareSocialOption = SocialOptionsProvider.getInstance().socialOptionForType(shareAction.getType());
                if (reshareSocialOption != null) {
                    socialOptionList.add(reshareSocialOption);
                }
            }
            else {
                socialOptionList = SocialOptionsProvider.getInstance().getCheckedSocialOptions();
            }

            Long currentScore = userScore.getScore();
            for (SocialOption socialOption : socialOptionList) {
                if (socialOption != null) {
                    ScoreSocialOption scoreSocialOptions = ScoreSocialOptionsProvider.getInstance().scoreForType(socialOption.getSocialType());
                    // An option type with no ScoreSocialOption record adds nothing and is skipped.
                    if (scoreSocialOptions != null) {
                        Long scoreShare = scoreSocialOptions.getSocialShare();
                        currentScore = currentScore + scoreShare;
                    }
                }
            }
            userScore.setScore(currentScore);

            // The new score is saved only when the reader finds a level for it. Otherwise the
            // addition is dropped, because the score is only held in this local object.
            ScoreLevel scoreLevel = findLevelForScore(userScore);
            if (scoreLevel != null) {
                userScore.setScoreLevel(scoreLevel);
                saveScore(userScore);
            }
        }

    }

    /**
     * Adds (isConnected true) or removes (false) the login points for the given option type and
     * moves the connected-option count by one. It then applies the dashboard bonus and finds the
     * new level. The passed userScore is changed in place. It is saved only when updateScore is
     * true and a level is found. The method returns null when the guards fail or when
     * completeDashboardBonus returns null.
     */
    public UserScore updateLoginScore(UserScore userScore, String socialOptionType, boolean isConnected, boolean updateScore) {

        UserScore userScoreToReturn = null;
        if (mScoreLevelReader != null && userScore != null && !TextUtils.isEmpty(socialOptionType) && ScoreSocialOptionsProvider.getInstance() != null) {
            ScoreSocialOption scoreSocialOptions = ScoreSocialOptionsProvider.getInstance().scoreForType(socialOptionType);
            int nbr = userScore.getNbrConnectedShareOption();
            boolean isShareOptionsCompleteBonus = userScore.isShareOptionsCompleteBonus();

            if (scoreSocialOptions != null) {
                Long currentScore = userScore.getScore();
                Long scoreLogin = scoreSocialOptions.getSocialLogin();

                // For example, a score of 100 with login points of 20 becomes 120 on connect and
                // 80 on disconnect.
                if (isConnected) {
                    currentScore = currentScore + scoreLogin;

                    // Once the completion bonus has been granted, the count is frozen, so later
                    // connects and disconnects no longer move it.
                    if (!isShareOptionsCompleteBonus) {
                        nbr++;
                        userScore.setNbrConnectedShareOption(nbr);
                    }
                }
                else {
                    currentScore = currentScore - scoreLogin;

                    if (!isShareOptionsCompleteBonus) {
                        nbr--;
                        userScore.setNbrConnectedShareOption(nbr);
                    }
                }

                userScore.setScore(currentScore);
            }
            else if (userScore != null) {
                if (isConnected) {

                    if (!isShareOptionsCompleteBonus) {
                        nbr++;
                        userScore.setNbrConnectedShareOption(nbr);
                    }
                }
                else {
                    if (!isShareOptionsCompleteBonus) {
                        nbr--;
                        userScore.setNbrConnectedShareOption(nbr);
                    }
                }
            }
            // Can return null when no AppSetting or no dashboard bonus is stored. In that case no
            // level is set and nothing is saved.
            userScoreToReturn = completeDashboardBonus(userScore);
            ScoreLevel scoreLevel = findLevelForScore(userScoreToReturn);
            if (scoreLevel != null && userScoreToReturn != null) {
                userScoreToReturn.setScoreLevel(scoreLevel);

                if (updateScore) {
                    saveScore(userScoreToReturn);
                }
            }
        }
        return userScoreToReturn;
    }

    /**
     * Grants the AppSetting dashboard bonus once, when the connected count equals the number of
     * social options minus one. For example, with 4 options, a count of 3 and a score of 120, a
     * bonus of 50 gives 170 and sets the flag so it is not granted again. Returns the same object,
     * or null when the score, the AppSetting or its bonus is missing.
     */
    private UserScore completeDashboardBonus(UserScore userScore) {
        UserScore userScoreToReturn = null;
        AppSetting appSetting = AppSettingsProvider.loadAppSettings();
        if (userScore != null && appSetting != null && appSetting.getDashboardBonus() != null) {
            boolean isShareOptionsCompleteBonus = userScore.isShareOptionsCompleteBonus();
            int nbr = userScore.getNbrConnectedShareOption();
            Long currentScore = userScore.getScore();
            if (!isShareOptionsCompleteBonus && SocialOptionsProvider.getInstance() != null && SocialOptionsProvider.getInstance().getSocialOptions() != null ) {
                if (nbr == SocialOptionsProvider.getInstance().getSocialOptions().size() - 1) {
                    currentScore = currentScore + appSetting.getDashboardBonus();
                    userScore.setShareOptionsCompleteBonus(true);
                    userScore.setScore(currentScore);
                }

            }
            userScoreToReturn = userScore;
        }
        return userScoreToReturn;
    }




    /**
     * Returns null when the reader or the score is missing, and otherwise returns whatever level
     * the reader matches to the score.
     */
    private ScoreLevel findLevelForScore(UserScore userScore) {
        ScoreLevel scoreLevel = null;
        if (mScoreLevelReader != null && userScore != null) {
            scoreLevel = mScoreLevelReader.findLevelForScore(userScore);

        }
        return scoreLevel;
    }


    /**
     * The old value is removed only after serialization has succeeded. If Jackson throws, the
     * error is logged and the previously stored score stays in place.
     */
    public void saveScore(UserScore userScore){
        if (userScore != null) {
            try {
                ObjectMapper objectMapperJson = new ObjectMapper();
                String jsonUserScoreInString = objectMapperJson.writeValueAsString(userScore);

                if (!TextUtils.isEmpty(jsonUserScoreInString)) {
                    PreferencesManager.getInstance().remove("USER_SCORE");
                    PreferencesManager.getInstance().putString("USER_SCORE", jsonUserScoreInString);
                }
            } catch (IOException e) {
                LogUtils.errorMessage(TAG,"saveUserScore","IOException",e.getMessage());
            }
        }
    }

    /**
     * Creates the reader again if it is null, so this call works even without the constructor's
     * reader.
     */
    public ScoreLevel loadMaxLevel() {
        //check if reader exist
        if (mScoreLevelReader == null) {
            mScoreLevelReader = new ScoreLevelReader();
        }
        return mScoreLevelReader.findMaxScoreLevel();
    }

    /**
     * Reads the stored JSON, with "" as the default when nothing is stored. Any IOException from
     * parsing is logged and null is returned, and callers such as updateScoreShare then make no
     * change.
     */
    public UserScore loadScore(){

        UserScore userScore = null;
        try {
            ObjectMapper objectMapperJson = new ObjectMapper();
            String jsonUserScoreInString = PreferencesManager.getInstance().getString("USER_SCORE","");
            userScore = objectMapperJson.readValue(jsonUserScoreInString,UserScore.class);


        } catch (IOException e) {
            LogUtils.errorMessage(TAG,"loadUser","IOException",e.getMessage());
        }
        return userScore;
    }

}
