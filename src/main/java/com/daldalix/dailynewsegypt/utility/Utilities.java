package com.daldalix.dailynewsegypt.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.client.Response;

public class Utilities {
	public static final String GCM_TAG = "GCM";
	public static final String topStoriesFiles = "topstories.dn", featuredFiles = "featured.dn",
			editorialsFiles = "editorials.dn", videosFiles = "videos.dn", galleryFiles = "gallery.dn",
			listAdFiles = "listads.dn", footerAdFiles = "footerads.dn";
	public static final int
			TYPE_PHONE=1,
			TYPE_TABLET_7=2,
			TYPE_TABLET_10=3;

	/**
	 * Expects d1 to be later than d2, and whole hours are truncated. For example, 150 minutes
	 * gives "2 Hours Ago " and 59 minutes gives "59 Mins Ago". A gap over 24 hours, or a negative
	 * gap of one hour or more, returns null.
	 */
	public static final String getElapsedTimeInHours(Date d1, Date d2) {
		String h = null;
		int oneHour = 3600000, oneMinute = 60000;
		int hour = (int) ((d1.getTime() - d2.getTime()) / (oneHour));

		if (hour == 0) {
			int minutes = (int) ((d1.getTime() - d2.getTime()) / (oneMinute));
			h = minutes + " Mins Ago";
		} else if (hour == 1)
			h = hour + " Hour Ago ";
		else if (24 >= hour && hour >= 2)
			h = hour + " Hours Ago ";

		return h;
	}

	public static boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/*
	 * removes URL from comment
	 */
	// method used to find out any URL Link in the comments and removed
	public static String removeUrl(String commentstr) {
		String regex = "((https?|ftp|gopher|telnet|file|Unsure|http):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";
		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(commentstr);
		// The matcher keeps scanning the original text. Each replace removes every copy of the
		// match and trims the whole result.
		while (m.find()) {
			// literal replacement, the matched URL may contain regex characters
			commentstr = commentstr.replace(m.group(), "").trim();
		}
		return commentstr;
	}

	/**
	 * The month name is parsed in English, whatever the device language. Returns null if parsing
	 * fails.
	 */
	public static Date SDF(String date) {
		SimpleDateFormat df = new SimpleDateFormat("MMMMM dd, yyyy hh:mm aaa", Locale.ENGLISH);
		Date dt = null;
		try {
			dt = df.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}

	public static boolean HaveNetworkConnection(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Only an active network that is connected counts.
		if (ni != null && ni.isConnected())
			return true;
		return false;

	}

	/**
	 * Lines are joined without separators. Returns "" if the body cannot be opened, and partial
	 * text if reading fails midway.
	 */
	public static String convertResponse(Response r) {
		BufferedReader din = null;
		try {
			din = new BufferedReader(new InputStreamReader(r
					.getBody().in()));
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}

		String line = null;
		StringBuilder sb = new StringBuilder();
		try {
			while ((line = din.readLine()) != null) {
				// using StringBuilder to append new content in each line
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Requires max >= min; otherwise nextInt receives a bound of zero or less and throws
	 * IllegalArgumentException.
	 */
	public static int randInt(int min, int max) {

		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	public static String html2text(String html) {
		return Html.fromHtml(html).toString();
	}

	public static long dateToTimeStamp(String oldDate) throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH);
		Date date;
		// A parse failure returns the current time instead of propagating the exception.
		try {
			date = formatter.parse(oldDate);
		} catch (ParseException e) {
			return System.currentTimeMillis();
		}
		return date.getTime();
	}

	public static void setGrayScale(ImageView v)
	{
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);

		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
		v.setColorFilter(cf);
		// Alpha runs from 0 to 255, so 128 is about half opacity. unGrayScale restores 255.
		v.setAlpha(128);
	}
	public static String timeAgo(Activity activity, long time){
		// Only the text before the first comma of the relative string is kept.
		return DateUtils.getRelativeDateTimeString(activity, time, DateUtils.MINUTE_IN_MILLIS, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString().split(",")[0];
	}

	public static void unGrayScale(ImageView v)
	{
		 v.setColorFilter(null);
		 v.setAlpha(255);
	}

	public static String milliToFullTime(double milliseconds) {
		// Shifts the instant back two hours (7,200,000 ms) before formatting it in the device time
		// zone.
		Date d = new Date((long) (milliseconds - (2 * 3600 * 1000)));
		SimpleDateFormat sdf = new SimpleDateFormat("EEE,MMM d, HH:mm");
		sdf.setTimeZone(TimeZone.getDefault());
		return sdf.format(d);

	}

	public static int deviceType(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    /*
     * Roughly determine whether the device's screen is 7" or 10". This is a
     * poor approximation, but seems to work for many devices
     */

		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		float scaleFactor = metrics.density;
		// The smallest side is measured in dp, and both thresholds are strict. For example,
		// 1200x1920 px at density 2.0 is 600x960 dp, which counts as TYPE_PHONE.
		float widthDp = widthPixels / scaleFactor;
		float heightDp = heightPixels / scaleFactor;
		float smallestWidth = Math.min(widthDp, heightDp);

		return smallestWidth > 720 ? TYPE_TABLET_10 : (smallestWidth>600 ? TYPE_TABLET_7 : TYPE_PHONE);
	}

	public static int getOrientation(Activity activity) {
		return activity.getResources().getConfiguration().orientation;
	}

}
