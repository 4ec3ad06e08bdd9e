/*
 * Reads an integer from local config in up to three steps: first under a key suffixed with the
 * TD_CHANNEL_ID meta-data value, then under the plain key, then it falls back to the given
 * default.
 */
package net.ralradex.sharesdk.util;

import android.content.Context;

import net.ralradex.sharesdk.OnlineConfig;

public class ChannelIdReader {

    //按 TD_CHANNEL_ID 渠道读取本地配置的整数值
    public static int getConfigInt(Context c, String configKey,int defaultValue, boolean tdCustom){
        int value = defaultValue;
        //渠道定制优先
        if(tdCustom){
            try {
                // With configKey "limit" and channel id "abc" this looks up "limit_abc"; if the
                // lookup throws or its text is not an integer, control falls through to the plain
                // key.
                value = Integer.valueOf(OnlineConfig.loadLocalConfig(c, configKey + "_" + getTdChannelId(c)));
                return value;
            }
            catch (Exception e){
            }
        }

        try {
            value = Integer.valueOf(OnlineConfig.loadLocalConfig(c, configKey));
        }
        catch (Exception e){
        }
        return value;
    }



    public static String getTdChannelId(Context c){
        return AppMetaData.getMetaString(c, "TD_CHANNEL_ID", "");
    }


}
