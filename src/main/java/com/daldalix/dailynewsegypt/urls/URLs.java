/*
 * Holds fixed endpoint strings for a news feed API and maps section names to their article list
 * URLs. Strings ending in "pc=" are prefixes, and callers append a page number to them, as
 * getLatestAdded does. HOMEURLS and HOMEURLSORDER are read together by index, so index i of one
 * labels index i of the other. getLink returns null for any name it does not know.
 */
package com.daldalix.dailynewsegypt.urls;

public class URLs {

	public static final String CODE95="http://www.app-studio.example";
	public static final String ROOT_GATE="http://www.partner-agency.example";

    public static final String QUERY_POLITICS="politics";
    public static final String QUERY_BUSINESS="business";
    public static final String QUERY_CULTURE="culture";
    public static final String QUERY_INFOCUS="infocus";
    public static final String QUERY_INTERVIEWS="interviews";
    public static final String QUERY_LIFESTYLE="lifestyle";
    public static final String QUERY_OPINION="opinion";
    public static final String QUERY_SPORTS="sports";
    public static final String QUERY_TECHNOLOGY="technology";
    public static final String QUERY_TOURISM="tourism";


    public static final String DAILY_NEWS_URL="http://www.press-portal.example/";
	/**
	 * Each section constant differs from LATEST_ADDED only by its cat value, and all of them end
	 * in "pc=" so a page number can be appended.
	 */
	public static final String LATEST_ADDED ="http://www.press-portal.example/adf/?articles=true&c=15&pc=",
			DISPLAY_ARTICLE ="http://press-portal.example/adf/?type=single&post_id=",
			DAILY_NEWS_FEATURED="http://www.press-portal.example/adf/?featured=true&c=6",
			GET_ALL_VIDEOS ="http://www.press-portal.example/adf/?c=10&vid=true",
			EDITORIALS ="http://www.press-portal.example/adf/?edit=true&c=25",
			DAILY_NEWS_GALLERY ="http://www.press-portal.example/adf/?galleries=true&c=15&pc=",
			DAILY_SPONSERS ="http://www.press-portal.example/adf/?sponsors=1",
			DAILY_NEWS_ADS ="http://www.press-portal.example/adf/?ads=1&c=101&group=mobile_ads",
	
	POLITICS ="http://www.press-portal.example/adf/?articles=true&c=15&cat=politics&pc=",
	BUSINESS ="http://www.press-portal.example/adf/?articles=true&c=15&cat=business&pc=",
	OPINION ="http://www.press-portal.example/adf/?articles=true&c=15&cat=opinion&pc=",
	LIFESTYLE ="http://www.press-portal.example/adf/?articles=true&c=15&cat=lifestyle&pc=",
	CULTURE ="http://www.press-portal.example/adf/?articles=true&c=15&cat=culture&pc=",
	TECHNOLOGY ="http://www.press-portal.example/adf/?articles=true&c=15&cat=technology&pc=",
	INFOCUS ="http://www.press-portal.example/adf/?articles=true&c=15&cat=infocus&pc=",
	SPORTS ="http://www.press-portal.example/adf/?articles=true&c=15&cat=sports&pc=",
	TOURISM ="http://www.press-portal.example/adf/?articles=true&c=15&cat=tourism&pc=",
	INTERVIEWS ="http://www.press-portal.example/adf/?articles=true&c=15&cat=interviews&pc=";

		/**
		 * Same order as HOMEURLSORDER, so entry 0 is "latest" and entry 4 is "gallery"; keep both
		 * arrays the same length when adding an entry.
		 */
		public static final String[] HOMEURLS={
			"http://www.press-portal.example/adf/?articles=true&c=15&pc=",
			"http://www.press-portal.example/adf/?featured=true&c=6",
			"http://www.press-portal.example/adf/?edit=true&c=25",
			"http://www.press-portal.example/adf/?c=10&vid=true",
			"http://www.press-portal.example/adf/?galleries=true&c=15&pc="
	};
	public static final String[] HOMEURLSORDER={
			"latest","featured","editorials","videos","gallery"
	};
	
	/**
	 * For example, pageNo 2 gives LATEST_ADDED followed by "2".
	 */
	public static String getLatestAdded(int pageNo)
	{
		return "http://www.press-portal.example/adf/?articles=true&c=15&pc="+pageNo;
	}
	
	
	/**
	 * Matching ignores case, and a null linkName throws a NullPointerException. The in-focus
	 * section matches only "in focus" with a space, so QUERY_INFOCUS ("infocus") gets no match and
	 * returns null.
	 */
	public static String getLink(String linkName)
	{
		if(linkName.equalsIgnoreCase("politics"))
		{
			return POLITICS;
		}
		else if(linkName.equalsIgnoreCase("business"))
		{
			return BUSINESS;
		}
		else if(linkName.equalsIgnoreCase("opinion"))
		{
			return OPINION;
		}
		else if(linkName.equalsIgnoreCase("lifestyle"))
		{
			return LIFESTYLE;
		}
		// A plain if acts like else if here, because every earlier branch returns.
		if(linkName.equalsIgnoreCase("culture"))
		{
			return CULTURE;
		}
		else if(linkName.equalsIgnoreCase("technology"))
		{
			return TECHNOLOGY;
		}
		else if(linkName.equalsIgnoreCase("in focus"))
		{
			return INFOCUS;
		}
		else if(linkName.equalsIgnoreCase("sports"))
		{
			return SPORTS;
		}
		else if(linkName.equalsIgnoreCase("tourism"))
		{
			return TOURISM;
		}
		else if(linkName.equalsIgnoreCase("interviews"))
		{
			return INTERVIEWS;
		}
		// Reached for any unmatched name.
		return null;
	}
}
