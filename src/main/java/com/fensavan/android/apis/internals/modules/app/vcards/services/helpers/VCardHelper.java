/*
 * Writes the vCard to share into one fixed file, vCard.vcf under VCardConstants.VCARD_DATA_PATH,
 * using the ez-vcard library, and offers methods to test for that file and delete it. Every share
 * overwrites the same path, so only one vCard file exists at a time, and a new share replaces the
 * file an earlier share may still point to.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.services.helpers;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardshare.VCardFileShare;
import com.fensavan.android.apis.internals.modules.app.vcards.settings.VCardConstants;

import ezvcard.Ezvcard;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class VCardHelper
{
    // TAG
    private static String TAG = "VCardHelper";


    private VCardHelper()
    {
        throw new IllegalAccessError("VCardHelper is utility class, you cannot instantiate it !");
    }

    /**
     * Returns the written file, or null when writing failed; callers treat null as a share
     * failure.
     */
    public static File createVCardFile(VCardFileShare vCard)
    {
        // Check if there is already a file exist, delete it
        if(VCardHelper.exist())
        {
            VCardHelper.delete();
        }

        // Initial variables
        File vCardFIle = null;

        //Create a directory for all files
        File directory = new File(VCardConstants.VCARD_DATA_PATH);
        // The mkdirs result is ignored; if the directory cannot be created, the write below fails
        // with an exception and the method returns null.
        if (!directory.exists())
        {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }

        // Get input file
        File inputFile = new File(VCardConstants.VCARD_DATA_PATH, "/vCard.vcf");
        // The delete result is ignored, so if removal fails the write below still targets the same
        // path.
        if (inputFile.exists())
        {
            //noinspection ResultOfMethodCallIgnored
            inputFile.delete();
        }

        try
        {
            // go(File) serializes the card to disk; vCardFIle is assigned only after it succeeds,
            // so any I/O failure leaves the result null.
            Ezvcard.write(vCard).go(inputFile);
            vCardFIle = inputFile;
        }
        catch (FileNotFoundException fnfEx)
        {
            LogUtils.errorMessage(TAG, "createVCardFile", "FileNotFoundException", fnfEx.getMessage());
        }
        catch (IOException ioEx)
        {
            LogUtils.errorMessage(TAG, "createVCardFile", "IOException", ioEx.getMessage());
        }

        return vCardFIle;
    }

    // Delete Vcard
    public static boolean delete()
    {
        File inputFile = new File(VCardConstants.VCARD_DATA_PATH, "/vCard.vcf");

        if (!inputFile.exists())
        {
            // A missing file counts as a successful delete, so false is returned only when an
            // existing file could not be removed.
            return true;
        }

        return inputFile.delete();
    }


    // Check exist or not
    public static boolean exist()
    {
        File inputFile = new File(VCardConstants.VCARD_DATA_PATH, "/vCard.vcf");

        return inputFile.exists();
    }
}
