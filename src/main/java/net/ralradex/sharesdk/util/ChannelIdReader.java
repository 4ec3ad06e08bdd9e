package net.ralradex.sharesdk.util;

import android.content.Context;

import net.ralradex.sharesdk.OnlineConfig;

public class ChannelIdReader {

    //按 TD_CHANNEL_ID 渠道读取本地配置的整数值
    public static int getChannelId(Context c, String config_key,int defaultChannelId, boolean tdCustom){
        int channelId = defaultChannelId;
        //渠道定制优先
        if(tdCustom){
            try {
                channelId = Integer.valueOf(OnlineConfig.loadLocalConfig(c, config_key + "_" + getTdChannelId(c)));
                return channelId;
            }
            catch (Exception e){
            }
        }

        try {
            channelId = Integer.valueOf(OnlineConfig.loadLocalConfig(c, config_key));
        }
        catch (Exception e){
        }
        return channelId;
    }



    public static String getTdChannelId(Context c){
        return AppMetaData.getMetaString(c, "TD_CHANNEL_ID", "");
    }


}
