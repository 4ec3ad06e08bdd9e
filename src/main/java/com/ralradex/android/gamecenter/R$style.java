/*
 * Gives each style resource an int identifier as a compile-time constant, so other code can name a
 * style by field rather than by raw number. There are no methods, instance state or call order;
 * other code only reads these fields and passes them wherever a style resource ID is expected.
 * Each field is a static final int with a constant initializer, so the Java compiler copies its
 * value into every class that reads it. A changed value therefore reaches a caller only when that
 * caller is recompiled.
 */
package com.ralradex.android.gamecenter;

/**
 * The class is final and has only static members, so it is used through the class name, never
 * subclassed to add or hide entries.
 */
public final class R$style {
    /**
     * Fields are ordered by name, not by value. AnimationActivity is 2131165280 while the next
     * field, AppBaseTheme, is 2131165184, which is 96 lower, so a field's place in this list says
     * nothing about its number.
     */
    public static final int AnimationActivity = 2131165280;
    /**
     * AppBaseTheme holds the smallest value, 2131165184, and ButtonSection the largest,
     * 2131165343. The 160 fields take every value in that span exactly once, so no two fields
     * share an ID. Because the values are distinct constants, any mix of them can serve as case
     * labels in one switch.
     */
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
    /**
     * This is the top of the contiguous block, so the first value above every field is 2131165344.
     * Keeping new values outside 2131165184 to 2131165343 avoids reusing an existing ID.
     */
    public static final int ButtonSection = 2131165343;
    public static final int Buttons = 2131165331;
    public static final int Buttons_Bottom = 2131165332;
    public static final int Buttons_Bottom_Large = 2131165334;
    public static final int Buttons_Bottom_XLarge = 2131165335;
    /**
     * The values do not follow name length or list order. GreenGradient is 2131165337 and
     * GreenGradientNoDimensions, listed after it, is 2131165336, one lower.
     */
    public static final int Buttons_GreenGradient = 2131165337;
    public static final int Buttons_GreenGradientNoDimensions = 2131165336;
    public static final int Buttons_Rating = 2131165338;
    public static final int Buttons_Rating_Divider = 2131165339;
    public static final int Buttons_Rating_Divider_Vertical = 2131165340;
    public static final int Buttons_Rating_Thumbs = 2131165341;
    public static final int Buttons_Rating_Thumbs_Small = 2131165342;
    /**
     * DefaultText is 2131165333, between Buttons_Bottom at 2131165332 and Buttons_Bottom_Large at
     * 2131165334. A group of fields that share a name prefix is therefore not always a gap-free
     * run of values.
     */
    public static final int DefaultText = 2131165333;
    public static final int DialogWindowTitle_Sherlock = 2131165244;
    public static final int DialogWindowTitle_Sherlock_Light = 2131165245;
    /**
     * The GameCenter and GameCenterDefault fields fall between 2131165279 (GameCenterDefault) and
     * 2131165315 (GameCenter_VerticalList_AverageSessionOverlay). AnimationActivity, at
     * 2131165280, sits inside that range too.
     */
    public static final int GameCenter = 2131165287;
    public static final int GameCenterDefault = 2131165279;
    public static final int GameCenterDefault_ActionBar = 2131165283;
    /**
     * The five GameCenter_Footer fields happen to be consecutive in both name order and value.
     * They run from 2131165288 for GameCenter_Footer to 2131165292 for
     * GameCenter_Footer_Separator.
     */
    public static final int GameCenter_Footer = 2131165288;
    public static final int GameCenter_Footer_ButtonSet = 2131165289;
    public static final int GameCenter_Footer_ButtonSet_Installed = 2131165290;
    public static final int GameCenter_Footer_ButtonSet_NotInstalled = 2131165291;
    public static final int GameCenter_Footer_Separator = 2131165292;
    /**
     * The GameInfo fields cover 2131165293 to 2131165301, but in a different order from the list.
     * Title is 2131165294 and Content is 2131165295, both ahead of Button at 2131165300, though
     * Button is listed first.
     */
    public static final int GameCenter_GameInfo = 2131165293;
    public static final int GameCenter_GameInfo_Button = 2131165300;
    public static final int GameCenter_GameInfo_Content = 2131165295;
    public static final int GameCenter_GameInfo_Description = 2131165301;
    public static final int GameCenter_GameInfo_GameIcon = 2131165298;
    public static final int GameCenter_GameInfo_ItemHolder = 2131165297;
    public static final int GameCenter_GameInfo_Price = 2131165296;
    public static final int GameCenter_GameInfo_SubTabs = 2131165299;
    public static final int GameCenter_GameInfo_Title = 2131165294;
    public static final int GameCenter_Guide = 2131165286;
    public static final int GamceCenter_SearchEditText = 2131165282;
    public static final int GameCenter_SeparatorBar = 2131165302;
    public static final int GameCenter_Splash = 2131165284;
    public static final int GameCenter_Stats = 2131165303;
    public static final int GameCenter_Stats_Header = 2131165304;
    public static final int GameCenter_Stats_Text = 2131165305;
    public static final int GameCenter_SubHeader = 2131165306;
    public static final int GameCenter_SubTabs = 2131165307;
    public static final int GameCenter_TabPageIndicatorStype = 2131165281;
    public static final int GameCenter_Text = 2131165308;
    public static final int GameCenter_Text_Default = 2131165309;
    public static final int GameCenter_Text_GameInfo = 2131165311;
    public static final int GameCenter_Text_GameName = 2131165310;
    /**
     * The four VerticalList fields cover 2131165312 to 2131165315. The holder, at 2131165313,
     * comes before GameIcon, at 2131165314, the reverse of their listed order.
     */
    public static final int GameCenter_VerticalList = 2131165312;
    public static final int GameCenter_VerticalList_AverageSessionOverlay = 2131165315;
    public static final int GameCenter_VerticalList_GameIcon = 2131165314;
    public static final int GameCenter_VerticalList_GameIconHolder = 2131165313;
    public static final int GameCenter_pics = 2131165285;
    /**
     * The fifteen GamesHot fields fill 2131165316 to 2131165330 with nothing else in between.
     * Within that run, the GamesHot base is the lowest and GamesHot_StatsText is the highest.
     */
    public static final int GamesHot = 2131165316;
    public static final int GamesHotSpinnerSpinnerItem = 2131165319;
    public static final int GamesHotSpinnerTextStyle = 2131165318;
    public static final int GamesHot_ButtonSeparator = 2131165324;
    public static final int GamesHot_GameNameText = 2131165329;
    public static final int GamesHot_Header = 2131165317;
    public static final int GamesHot_ListView = 2131165321;
    public static final int GamesHot_Loading = 2131165322;
    public static final int GamesHot_MenuSeparator = 2131165325;
    public static final int GamesHot_SectionSeparator = 2131165323;
    public static final int GamesHot_SmallArrowSwipe = 2131165327;
    public static final int GamesHot_SmallArrowSwipeText = 2131165328;
    public static final int GamesHot_Spinner = 2131165320;
    public static final int GamesHot_StatsText = 2131165330;
    public static final int GamesHot_ToggleButtons = 2131165326;
    /**
     * The Sherlock___ fields with three underscores are spread out, from 2131165191
     * (Sherlock___Widget_ActionBar) to 2131165271 (Sherlock___Theme_Dialog). The four
     * Sherlock___Theme fields take 2131165268 to 2131165271, just below the Theme_Sherlock run.
     */
    public static final int Sherlock___TextAppearance_Small = 2131165264;
    public static final int Sherlock___Theme = 2131165268;
    public static final int Sherlock___Theme_DarkActionBar = 2131165270;
    public static final int Sherlock___Theme_Dialog = 2131165271;
    public static final int Sherlock___Theme_Light = 2131165269;
    public static final int Sherlock___Widget_ActionBar = 2131165191;
    public static final int Sherlock___Widget_ActionMode = 2131165212;
    public static final int Sherlock___Widget_ActivityChooserView = 2131165220;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131165231;
    public static final int Sherlock___Widget_Holo_ListView = 2131165228;
    public static final int Sherlock___Widget_Holo_Spinner = 2131165225;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131165241;
    /**
     * The 21 TextAppearance_Sherlock fields lie in 2131165246 to 2131165267. The one value in that
     * span that none of them uses, 2131165264, belongs to Sherlock___TextAppearance_Small.
     */
    public static final int TextAppearance_Sherlock_DialogWindowTitle = 2131165262;
    public static final int TextAppearance_Sherlock_Light_DialogWindowTitle = 2131165263;
    public static final int TextAppearance_Sherlock_Light_Small = 2131165266;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131165257;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131165259;
    public static final int TextAppearance_Sherlock_Small = 2131165265;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131165246;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131165249;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131165250;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131165247;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131165248;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131165253;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131165254;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131165251;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131165252;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131165267;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131165261;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131165255;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131165256;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131165258;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131165260;
    public static final int TextAppearance_TabPageIndicator = 2131165189;
    public static final int Theme_PageIndicatorDefaults = 2131165186;
    /**
     * The seven Theme_Sherlock fields take 2131165272 to 2131165278 with no gaps. The value order
     * differs from the list: NoActionBar is 2131165275 and Light_NoActionBar is 2131165276, both
     * below Theme_Sherlock_Dialog at 2131165277.
     */
    public static final int Theme_Sherlock = 2131165272;
    public static final int Theme_Sherlock_Dialog = 2131165277;
    public static final int Theme_Sherlock_Light = 2131165273;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131165274;
    public static final int Theme_Sherlock_Light_Dialog = 2131165278;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131165276;
    public static final int Theme_Sherlock_NoActionBar = 2131165275;
    /**
     * Widget, at 2131165187, is among the lowest values in the class, next to
     * Theme_PageIndicatorDefaults at 2131165186 and Widget_TabPageIndicator at 2131165188.
     */
    public static final int Widget = 2131165187;
    public static final int Widget_IconPageIndicator = 2131165190;
    /**
     * Plain and Light variants get adjacent values. The ActionBar family runs from 2131165192 to
     * 2131165196: ActionBar, Solid, Light_ActionBar, Light Solid and Light Solid Inverse. The
     * TabView trio, which includes Light and Light Inverse, follows at 2131165197 to 2131165199.
     */
    public static final int Widget_Sherlock_ActionBar = 2131165192;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131165193;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131165200;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131165203;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131165197;
    public static final int Widget_Sherlock_ActionButton = 2131165206;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131165208;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131165210;
    public static final int Widget_Sherlock_ActionMode = 2131165213;
    public static final int Widget_Sherlock_ActivityChooserView = 2131165221;
    public static final int Widget_Sherlock_Button_Small = 2131165223;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131165232;
    public static final int Widget_Sherlock_Light_ActionBar = 2131165194;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131165195;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131165196;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131165201;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131165202;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131165204;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131165205;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131165198;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131165199;
    public static final int Widget_Sherlock_Light_ActionButton = 2131165207;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131165209;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131165211;
    public static final int Widget_Sherlock_Light_ActionMode = 2131165214;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131165215;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131165222;
    public static final int Widget_Sherlock_Light_Button_Small = 2131165224;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131165233;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131165217;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131165230;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131165219;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131165235;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131165237;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131165239;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131165243;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131165227;
    public static final int Widget_Sherlock_ListPopupWindow = 2131165216;
    public static final int Widget_Sherlock_ListView_DropDown = 2131165229;
    public static final int Widget_Sherlock_PopupMenu = 2131165218;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131165234;
    public static final int Widget_Sherlock_ProgressBar = 2131165236;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131165238;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131165242;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131165226;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131165240;
    /**
     * Although it is listed last, Widget_TabPageIndicator is 2131165188, the fifth-lowest value.
     * Code that reads these numbers has them inlined, so it depends on the values staying as they
     * are, not on list order.
     */
    public static final int Widget_TabPageIndicator = 2131165188;
}
