// Stand-in for the amrconvert library's com.pelvavia.amrconvert.AmrConvertUtils (not served by the registries here):
// converts with ws.schild:jave-core, which runs its bundled native ffmpeg.
package com.pelvavia.amrconvert;

import android.content.Context;

import java.io.File;

import ws.schild.jave.Encoder;
import ws.schild.jave.MultimediaObject;
import ws.schild.jave.encode.AudioAttributes;
import ws.schild.jave.encode.EncodingAttributes;

public class AmrConvertUtils {

    /** Converts the AMR file at amrPath to an MP3 at mp3Path; true when the MP3 was written. */
    public static boolean amr2Mp3(Context context, String amrPath, String mp3Path) {
        File target = new File(mp3Path);
        AudioAttributes audio = new AudioAttributes();
        audio.setCodec("libmp3lame");
        EncodingAttributes attributes = new EncodingAttributes();
        attributes.setOutputFormat("mp3");
        attributes.setAudioAttributes(audio);
        try {
            new Encoder().encode(new MultimediaObject(new File(amrPath)), target, attributes);
        } catch (Exception e) {
            return false;
        }
        return target.length() > 0;
    }
}
