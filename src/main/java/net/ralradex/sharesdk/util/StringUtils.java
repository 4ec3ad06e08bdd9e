/*
 * Tests whether text is null, empty or only whitespace, so "  " gives true and " a " gives false.
 */
package net.ralradex.sharesdk.util;

public class StringUtils {

    public static boolean isBlank(String str){
        boolean bRet = true;
        if(str != null) {
            try {
                str = str.trim();
                bRet = str.length() == 0;
            }
            catch (Throwable t) {
                // ignore
            }
        }
        return  bRet;
    }


}
